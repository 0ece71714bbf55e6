/*
 * Builds an AWT applet where the user picks one of seven substance and medium pairs and a time,
 * then asks a MiCanvas to plot the diffusion profile. jbInit puts the canvas above a control
 * strip. The choice listener sets the time unit, and the scrollbar writes its value into the time
 * field. The button converts that field to seconds and passes it, with the selected index, to the
 * canvas.
 */
package melnodor;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import zaldevo.ValidaDouble;

public class DifusionApplet8 extends Applet {
  Panel bevelPanel1 = new Panel();
  Button btnDibuja = new Button();
  BorderLayout borderLayout5 = new BorderLayout();
  Panel bevelPanel3 = new Panel();
  Panel bevelPanel2 = new Panel();
  Label label1 = new Label();
  Choice chDisoluciones = new Choice();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  Panel bevelPanel4 = new Panel();
  Label label2 = new Label();
  TextField textTiempo = new TextField();
  FlowLayout flowLayout3 = new FlowLayout();
  Panel bevelPanel5 = new Panel();
  Scrollbar sbTiempo = new Scrollbar();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();

  /**
   * The order must match cDifusion in MiCanvas, because the selected index is used directly as an
   * index into that array. The first four entries are gases, and chDisoluciones_itemStateChanged
   * relies on that.
   */
  final String disoluciones [] = {"Hidrógeno en aire",
                                  "Oxígeno en aire",
                                  "Vapor de alcohol en aire",
                                  "Vapor de benceno en aire",
                                  "Azúcar en agua",
                                  "Sal común en agua",
                                  "Alcohol en agua"
  };

  MiCanvas canvas;
  /**
   * Seconds per unit of the time field: 60 while minutes are shown and 86400 for days. It starts
   * at 60 to match the entry selected first.
   */
  int conver = 60;

  public void init() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception {
    // If WIDTH or HEIGHT is absent or not an integer, parseInt throws, and init only prints the
    // stack trace without building the layout.
    int ancho = Integer.parseInt(getParameter("WIDTH"));
    int alto = Integer.parseInt(getParameter("HEIGHT"));
    setSize(new Dimension(ancho, alto));

    for (int i=0; i < disoluciones.length; i++){
      chDisoluciones.addItem(disoluciones[i]);
    }
    chDisoluciones.select(0);

    // The canvas keeps this applet as its parent, and it fills the centre region added below.
    canvas = new MiCanvas(this);
    chDisoluciones.addItemListener(new ChoiceItemListener());

    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel1.setLayout(borderLayout2);
    setLayout(borderLayout5);
    ValidaDouble valDouble = new ValidaDouble();
    textTiempo.addFocusListener(valDouble);
    
    btnDibuja.setLabel("Gráfica");
    btnDibuja.addActionListener(new DifusionApplet8_btnDibuja_actionAdapter(this));
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    add(canvas, BorderLayout.CENTER);
    add(bevelPanel1, BorderLayout.SOUTH);
    sbTiempo.setOrientation(Scrollbar.HORIZONTAL);
    sbTiempo.addAdjustmentListener(new ScrollAdjustmentListener());

    bevelPanel3.setBackground(Color.gray);
    flowLayout2.setVgap(1);
    bevelPanel3.setLayout(flowLayout2);
    flowLayout1.setVgap(1);
    bevelPanel2.setLayout(flowLayout1);
    bevelPanel5.setLayout(borderLayout1);
    flowLayout3.setVgap(1);
    bevelPanel4.setLayout(flowLayout3);
    // Pressing the button without changing this value sends t = 0, which MiCanvas draws as all the
    // substance at the origin.
    textTiempo.setText("0.0");
    textTiempo.setColumns(5);
    label2.setText("Tiempo (min)");

    bevelPanel1.add(bevelPanel3, BorderLayout.EAST);
    bevelPanel3.add(btnDibuja, null);
    bevelPanel1.add(bevelPanel2, BorderLayout.WEST);
    bevelPanel2.add(chDisoluciones, null);
    bevelPanel1.add(bevelPanel5,  BorderLayout.CENTER);
    bevelPanel5.add(sbTiempo, BorderLayout.CENTER);
    bevelPanel5.add(bevelPanel4,  BorderLayout.WEST);
    bevelPanel4.add(label2, null);
    bevelPanel4.add(textTiempo, null);
  }

  class ChoiceItemListener implements ItemListener {
    public void itemStateChanged(ItemEvent e) {
      chDisoluciones_itemStateChanged(e);
    }
  }

  class ScrollAdjustmentListener implements AdjustmentListener {
    public void adjustmentValueChanged(AdjustmentEvent e) {
      sbTiempo_adjustmentValueChanged(e);
    }
  }

  void btnDibuja_actionPerformed(ActionEvent e) {
    // Non-numeric text makes Double.valueOf throw NumberFormatException, and then the canvas is
    // not updated. Example: 2.5 with minutes shown gives 2.5*60 = 150 seconds.
    double t = Double.valueOf(textTiempo.getText()).doubleValue();
    int indice = chDisoluciones.getSelectedIndex();
    canvas.setNuevo(indice,  t*conver);
  }

  void chDisoluciones_itemStateChanged(ItemEvent e) {
    int indice = chDisoluciones.getSelectedIndex();

    // Indices 0 to 3 are the gases, which are timed in minutes, and the liquids are timed in days.
    // Only the label and the factor change here, and the canvas redraws only when the button is
    // pressed.
    if (indice<4) {
      label2.setText("Tiempo(min) ");
      conver = 60;
    } else {
      label2.setText("Tiempo(dias)");
      conver = 24*60*60;
    }
  }

  public String getAppletInfo(){
    return "(C) Juan Pérez Ruiz. Universidad de Ejemplo (España)";
  }

  void sbTiempo_adjustmentValueChanged(AdjustmentEvent e) {
    // Scrollbar values are whole numbers, so ".0" is appended to keep the field in decimal form.
    // The field is read back only on a button press, in whatever unit the label then shows.
    textTiempo.setText(sbTiempo.getValue() + ".0");
  }
}
