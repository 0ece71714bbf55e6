/*
 * Builds a control applet around a MiCanvas, with fields for the two particle counts and
 * temperatures and Empieza, Pausa and Paso buttons whose handlers post messages to a Hilo built
 * with this applet. Empieza reads the fields, makes the canvas build a new system and posts 2.
 * Pausa toggles between posting 0 and 2, and Paso posts 1. The Hilo is started at the end of setup
 * and interrupted in destroy.
 */
package zaldevo;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

public class TermicoApplet1 extends Applet {
  Hilo hilo;
  boolean bPausa=true;
  MiCanvas canvas;
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel3 = new Panel();
  Panel bevelPanel4 = new Panel();
  Panel bevelPanel5 = new Panel();
  Panel bevelPanel6 = new Panel();
  Panel bevelPanel7 = new Panel();
  Panel bevelPanel8 = new Panel();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  FlowLayout flowLayout5 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  Label labelControl1 = new Label();
  TextField tN1 = new TextField();
  Label labelControl2 = new Label();
  TextField tT1 = new TextField();
  Label labelControl3 = new Label();
  TextField tN2 = new TextField();
  Label labelControl4 = new Label();
  TextField tT2 = new TextField();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();




  /**
   * A failure in setup is only printed, so the applet keeps whatever part of the layout was built
   * before it.
   */
  public void init() {
    try  {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception{
    // WIDTH and HEIGHT must be integer parameters; getParameter gives null when one is absent, and
    // parseInt then throws, ending setup here.
    int ancho = Integer.parseInt(getParameter("WIDTH"));
    int alto = Integer.parseInt(getParameter("HEIGHT"));
    this.setSize(new Dimension(ancho, alto));
    hilo = new Hilo(this);
    canvas = new MiCanvas();
    bevelPanel3.setBackground(Color.gray);
    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel1.setLayout(borderLayout3);
    bevelPanel4.setLayout(borderLayout2);
    bevelPanel2.setLayout(borderLayout1);
    bevelPanel5.setLayout(flowLayout4);
    bevelPanel6.setLayout(flowLayout5);
    bevelPanel3.setLayout(flowLayout1);
    this.setLayout(borderLayout4);
    flowLayout1.setVgap(15);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(1);
    flowLayout4.setAlignment(FlowLayout.RIGHT);
    flowLayout4.setVgap(1);
    flowLayout5.setAlignment(FlowLayout.RIGHT);
    flowLayout5.setVgap(1);
    labelControl1.setText("N1 (50-1000)");
    tN1.setColumns(4);
    tN1.setText("50");
    labelControl2.setText("T1 (0-100)");
    tT1.setColumns(4);
    tT1.setText("20");
    bevelPanel7.setLayout(flowLayout2);
    labelControl3.setText("N2 (50-1000)");
    tN2.setColumns(4);
    tN2.setText("200");
    bevelPanel8.setLayout(flowLayout3);
    labelControl4.setText("T2 (0-100)");
    tT2.setColumns(4);
    tT2.setText("90");
    ValidaDouble valDouble = new ValidaDouble();
    tT1.addFocusListener(valDouble);
    tT2.addFocusListener(valDouble);
    // ValidaInt keeps no state, so one instance serves both count fields.
    ValidaInt valInt = new ValidaInt();
    tN1.addFocusListener(valInt);
    tN2.addFocusListener(valInt);
    // One Accion, given this applet, receives events from all three buttons.
    Accion accion = new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    this.add(canvas,BorderLayout.CENTER);
    this.add(bevelPanel1,BorderLayout.SOUTH);
    bevelPanel1.add(bevelPanel2,BorderLayout.WEST);
    bevelPanel2.add(bevelPanel5,BorderLayout.NORTH);
    bevelPanel5.add(labelControl1, null);
    bevelPanel5.add(tN1, null);
    bevelPanel2.add(bevelPanel6,BorderLayout.CENTER);
    bevelPanel6.add(labelControl2, null);
    bevelPanel6.add(tT1, null);
    bevelPanel1.add(bevelPanel3,BorderLayout.EAST);
    bevelPanel3.add(btnEmpieza, null);
    bevelPanel3.add(btnPausa, null);
    bevelPanel3.add(btnPaso, null);
    bevelPanel1.add(bevelPanel4,BorderLayout.CENTER);
    bevelPanel4.add(bevelPanel7,BorderLayout.CENTER);
    bevelPanel7.add(labelControl3, null);
    bevelPanel7.add(tN2, null);
    bevelPanel4.add(bevelPanel8,BorderLayout.SOUTH);
    bevelPanel8.add(labelControl4, null);
    bevelPanel8.add(tT2, null);
    // Pausa and Paso stay off until Empieza enables them, so the user's first message comes with a
    // new system.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    hilo.start();
  }

  void btnEmpieza_actionPerformed(ActionEvent e) {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    // Empieza always leaves the applet in the running state, with label Pausa and bPausa true,
    // matching the 2 it posts below.
    btnPausa.setLabel("  Pausa  ");
    bPausa = true;
    // N1 and N2 size the arrays in Sistema and scale its random indexes, so both must be at least
    // 1; else no system is built. Text that does not parse throws here.
    int n1 = Integer.parseInt(tN1.getText().trim());
    int n2 = Integer.parseInt(tN2.getText().trim());
    if (n1 < 1 || n2 < 1) return;
    // Non-numeric temperature text throws here, before setNuevo, so the canvas keeps its previous
    // system.
    double t1 = Double.valueOf(tT1.getText()).doubleValue();
    double t2 = Double.valueOf(tT2.getText()).doubleValue();
    canvas.setNuevo(n1,n2,t1,t2);
    hilo.putMsg(2);
  }

  void btnPausa_actionPerformed(ActionEvent e) {
    // bPausa true means the label reads Pausa: pressing posts 0 and shows Continua, and pressing
    // again posts 2 and shows Pausa.
    if (bPausa) {
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa = false;
    }
    else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa = true;
    }
  }

  void btnPaso_actionPerformed(ActionEvent e) {
    // Paso leaves the button at Continua with bPausa false, so the next Pausa press posts 2.
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa = false;
  }
  /** obtiene información del applet. */
  public String getAppletInfo() {
        return "(C) Autor Ejemplo. Instituto Ejemplo";
    }
  /** Ends the Hilo started in init when the page is left. */
  public void destroy() {
    hilo.interrupt();
  }
}
