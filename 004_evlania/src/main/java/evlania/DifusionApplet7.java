/*
 * Builds an applet with a MiCanvas plot in the centre and a bottom strip holding a
 * diffusion-coefficient field with its scrollbar, an hours field with its scrollbar, and a Gráfica
 * button. Both scrollbars report to one Barra listener that is given this applet, and both text
 * fields share one ValidaDouble focus listener. The button reads both fields and passes them to
 * the canvas through setNuevo, converting the time to seconds.
 */
package evlania;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import zaldevo.ValidaDouble;

public class DifusionApplet7 extends Applet {
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel4 = new Panel();
  FlowLayout flowLayout3 = new FlowLayout();
  Button btnDibuja = new Button();
  Panel bevelPanel6 = new Panel();
  Panel bevelPanel7 = new Panel();
  Label label1 = new Label();
  TextField textDifusion = new TextField();
  Scrollbar sbDifusion = new Scrollbar();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel3 = new Panel();
  Label label2 = new Label();
  TextField textTiempo = new TextField();
  Scrollbar sbTiempo = new Scrollbar();
  FlowLayout flowLayout1 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  /**
   * Created inside jbInit, so it stays null if an exception stops that method before this point.
   */
  MiCanvas canvas;

  //Inicializa el componente
  public void init() {
    try  {
      // Any exception during setup, such as a missing WIDTH or HEIGHT parameter making
      // Integer.parseInt fail, is printed, and the applet is left partly built.
      jbInit();
    } catch (Exception exc)  {
      exc.printStackTrace();
    }
  }

  public void jbInit() throws Exception {
  // The applet's own WIDTH and HEIGHT parameters set its size, so both must be integer strings.
  int ancho = Integer.parseInt(getParameter("WIDTH"));
  int alto = Integer.parseInt(getParameter("HEIGHT"));
  setSize(new Dimension(ancho, alto));
    canvas=new MiCanvas(this);
    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel4.setBackground(Color.gray);
    bevelPanel1.setLayout(borderLayout3);
    bevelPanel4.setLayout(flowLayout3);
    flowLayout3.setVgap(10);
    setLayout(borderLayout4);

    // Asigna los escuchadores a las cajas de texto
    ValidaDouble valDouble=new ValidaDouble();
    textDifusion.addFocusListener(valDouble);
    textTiempo.addFocusListener(valDouble);

    // Asigna los escuchadores a las barras de desplazamiento
    Barra barra = new Barra(this);
    sbTiempo.addAdjustmentListener(barra);
    sbDifusion.addAdjustmentListener(barra);

    // Asigna el escuchador al botón
    btnDibuja.setFont(new Font("Dialog", Font.BOLD, 12));
    btnDibuja.setLabel("Gráfica");
    btnDibuja.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnDibuja_actionPerformed(e);
      }
    });

    // Asigna valores iniciales a los Textfield y a los scrollbar
    label2.setText("Tiempo (h)");
    textTiempo.setText("0.0");
    textTiempo.setColumns(3);
    sbTiempo.setOrientation(Scrollbar.HORIZONTAL);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setVgap(1);
    bevelPanel6.setLayout(borderLayout2);
    bevelPanel7.setLayout(flowLayout4);
    label1.setText("Coef. difusión (·e-9)");
    textDifusion.setText("50.0");
    textDifusion.setColumns(4);
    // The scrollbars are built without arguments, so they keep AWT's default visible amount of 10.
    // The thumb can therefore reach only the maximum minus 10: 100 for this bar with its range of
    // 1 to 110, and 90 for the time bar left at the default 0 to 100.
    sbDifusion.setValue(50);
    sbDifusion.setMaximum(110);
    flowLayout4.setAlignment(FlowLayout.RIGHT);
    flowLayout4.setVgap(1);
    bevelPanel2.setLayout(borderLayout1);
    bevelPanel3.setLayout(flowLayout1);
    sbDifusion.setOrientation(Scrollbar.HORIZONTAL);
    sbDifusion.setMinimum(1);

     //Añade los componentes a cada uno de los contenedores
    add(bevelPanel1, BorderLayout.SOUTH);
    add(canvas, BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel4, BorderLayout.EAST);
    bevelPanel4.add(btnDibuja, null);
    bevelPanel1.add(bevelPanel6, BorderLayout.WEST);
    bevelPanel6.add(bevelPanel7, BorderLayout.CENTER);
    bevelPanel7.add(label1, null);
    bevelPanel7.add(textDifusion, null);
    bevelPanel6.add(sbDifusion, BorderLayout.SOUTH);
    bevelPanel1.add(bevelPanel2, BorderLayout.CENTER);
    bevelPanel2.add(bevelPanel3, BorderLayout.CENTER);
    bevelPanel3.add(label2, null);
    bevelPanel3.add(textTiempo, null);
    bevelPanel2.add(sbTiempo, BorderLayout.SOUTH);

  }

  //Invocado cuando el usuario pulsa el botón "Gráfica"
  void btnDibuja_actionPerformed(ActionEvent e)  {
    // Both fields are parsed on each press. Text that is not a number makes Double.valueOf throw
    // NumberFormatException, and the canvas is left unchanged.
    double dif=Double.valueOf(textDifusion.getText()).doubleValue();
    double tiempo=Double.valueOf(textTiempo.getText()).doubleValue();

    // The field holds hours and the canvas works in seconds, so 1.5 h is sent as 5400.0.
    canvas.setNuevo(dif, tiempo*3600);
  }

  public String getAppletInfo()  {
    return "(C) Autor Ficticio. Universidad del País Vasco (España)";
  }

  // Invocado cuando la barra de difusion es movida
  void sbDifusion_adjustmentValueChanged(AdjustmentEvent e)  {
  double valor;
  // The factor 90.0/90 is 1, so the text mirrors the bar value rounded to one decimal: a thumb at
  // 37 shows 37.0.
  valor=90.0*sbDifusion.getValue()/90;
  textDifusion.setText(String.valueOf((double) Math.round(valor*10)/10));
  }

  void sbTiempo_adjustmentValueChanged(AdjustmentEvent e)  {
    // The bar's integer value is shown as whole hours, so 12 becomes 12.0.
    textTiempo.setText(sbTiempo.getValue()+".0");

  }
}
