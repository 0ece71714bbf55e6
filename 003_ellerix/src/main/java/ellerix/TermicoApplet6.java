/*
 * Applet that lays out the simulation canvas above a control panel for amplitude, period, scale,
 * metal and four buttons, and drives the canvas through a Hilo thread. init builds everything,
 * loads the two probe arrow images, waits for them and only then starts the thread. Button presses
 * reach the handlers through Accion: Nuevo resets the canvas and enables Empieza, and Empieza
 * reads the fields and choices into MiCanvas.setNuevo and starts a run. Pausa and Paso switch
 * between running and stepping, and the scrollbar writes an amplitude into the text field for
 * Empieza to read.
 */
package ellerix;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import zaldevo.ValidaDouble;

public class TermicoApplet6 extends Applet {
   Panel bevelPanel1 = new Panel();
   Panel bevelPanel2 = new Panel();
   Panel bevelPanel6 = new Panel();
   FlowLayout flowLayout1 = new FlowLayout();
   FlowLayout flowLayout4 = new FlowLayout();
   Label label1 = new Label();
   Button btnEmpieza = new Button();
   Button btnPausa = new Button();
   Button btnPaso = new Button();
   Panel bevelPanel4 = new Panel();
   Panel bevelPanel5 = new Panel();
   BorderLayout borderLayout1 = new BorderLayout();
   TextField textTemperatura = new TextField();
   Panel bevelPanel8 = new Panel();
   Panel bevelPanel9 = new Panel();
   Panel bevelPanel10 = new Panel();
   TextField textPeriodo = new TextField();
   FlowLayout flowLayout5 = new FlowLayout();
   FlowLayout flowLayout6 = new FlowLayout();
   BorderLayout borderLayout4 = new BorderLayout();
   BorderLayout borderLayout5 = new BorderLayout();
   Label label4 = new Label();
   Choice chEscala = new Choice();
   Label label3 = new Label();
   Scrollbar sbTemperatura = new Scrollbar();
   BorderLayout borderLayout2 = new BorderLayout();
   Panel bevelPanel3 = new Panel();
   Label label2 = new Label();
   Choice chMetal = new Choice();
   FlowLayout flowLayout2 = new FlowLayout();
   BorderLayout borderLayout3 = new BorderLayout();
   Button btnNuevo = new Button();
   MiCanvas canvas;
   Hilo hilo;
   /**
    * True while running, when the pause button offers "  Pausa  "; false once paused or stepped.
    */
   boolean bPausa = true;
   final String[] escalas = {"1", "2", "5", "10"};
   /**
    * Probe arrow images that MiCanvas draws at each mark.
    */
   Image marca1, marca2;

   /**Inicializar el applet.*/
  public void init() {
    // Any setup exception is printed, and the rest of jbInit, thread start included, is skipped.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
   /**Componente Inicializar.*/
   public void jbInit() throws Exception {
	// Size comes from the page's WIDTH and HEIGHT parameters; absent or non-numeric values throw
	// NumberFormatException.
	int ancho = Integer.parseInt(getParameter("WIDTH"));
	int alto = Integer.parseInt(getParameter("HEIGHT"));
	setSize(new Dimension(ancho,alto));
      canvas = new MiCanvas(this);
      hilo = new Hilo(this);
      bevelPanel1.setBackground(Color.lightGray);
      bevelPanel2.setBackground(Color.gray);
      bevelPanel2.setLayout(flowLayout1);
      bevelPanel1.setLayout(borderLayout4);
      bevelPanel6.setLayout(flowLayout4);
      flowLayout1.setVgap(1);
      flowLayout4.setAlignment(FlowLayout.RIGHT);
      flowLayout4.setVgap(1);
      setLayout(borderLayout5);
      // This local list shadows the field; Empieza parses the selected entry as the integer zoom.
      String escalas[] = {"1", "2", "5", "10", "20", "50", "100"};
      for(int i=0;i<escalas.length;i++)
         chEscala.addItem(escalas[i]);
      chEscala.select(0);
      String str[] = {"Aluminio", "Acero", "Cobre", "Latón", "Plata", "Plomo"};
      for(int i=0;i<str.length;i++)
         chMetal.addItem(str[i]);
      // Default metal is index 2, passed to the canvas as iMetal.
      chMetal.select(2);
      ValidaDouble valDouble = new ValidaDouble();
      textPeriodo.addFocusListener(valDouble);
      textTemperatura.addFocusListener(valDouble);
      // Accion dispatches on the action command, which for these buttons is their label, so
      // relabelling a button changes which handler runs; the pause button's labels match none of
      // the others and fall through to its handler.
      Accion accion = new Accion(this);
      btnEmpieza.addActionListener(accion);
      btnPaso.addActionListener(accion);
      btnPausa.addActionListener(accion);
      btnNuevo.addActionListener(accion);
      btnPaso.setLabel("Paso");
      btnPaso.setLabel("Empieza");
      btnPaso.setLabel("Paso");
      textTemperatura.setText("15");
      textTemperatura.setColumns(4);
      sbTemperatura.setOrientation(Scrollbar.HORIZONTAL);
      // Value 40 matches the field's initial "15" through the handler's 5 + valor/4.
      sbTemperatura.setValue(40);
      bevelPanel3.setLayout(flowLayout2);
      label2.setText("Metal");
      flowLayout2.setAlignment(FlowLayout.RIGHT);
      flowLayout2.setVgap(1);
      sbTemperatura.addAdjustmentListener(new AdjustmentListener() {
         public void adjustmentValueChanged(AdjustmentEvent e) {
            sbTemperatura_adjustmentValueChanged(e);
         }
      });
      bevelPanel4.setLayout(borderLayout2);
      bevelPanel5.setLayout(borderLayout1);
      label1.setText("Amplitud temperatura");
      bevelPanel8.setLayout(borderLayout3);
      bevelPanel10.setLayout(flowLayout6);
      bevelPanel9.setLayout(flowLayout5);
      textPeriodo.setText("80.0");
      textPeriodo.setColumns(4);
      flowLayout5.setAlignment(FlowLayout.RIGHT);
      flowLayout5.setVgap(1);
      flowLayout6.setAlignment(FlowLayout.RIGHT);
      flowLayout6.setVgap(1);
      label3.setText("Periodo (s)");
      btnEmpieza.setLabel("Empieza");
      add(canvas, BorderLayout.CENTER);
      add(bevelPanel1, BorderLayout.SOUTH);
      bevelPanel1.add(bevelPanel4, BorderLayout.WEST);
      bevelPanel4.add(bevelPanel6,  BorderLayout.CENTER);
      bevelPanel6.add(label1, null);
      bevelPanel6.add(textTemperatura, null);
      bevelPanel4.add(sbTemperatura, BorderLayout.SOUTH);
      bevelPanel1.add(bevelPanel5, BorderLayout.EAST);
      bevelPanel5.add(bevelPanel2, BorderLayout.SOUTH);
      bevelPanel2.add(btnNuevo, null);
      bevelPanel2.add(btnEmpieza, null);
      bevelPanel2.add(btnPausa, null);
      bevelPanel2.add(btnPaso, null);
      bevelPanel5.add(bevelPanel10, BorderLayout.CENTER);
      bevelPanel10.add(label4, null);
      bevelPanel10.add(chEscala, null);
      bevelPanel1.add(bevelPanel8, BorderLayout.CENTER);
      bevelPanel8.add(bevelPanel9, BorderLayout.CENTER);
      bevelPanel9.add(label3, null);
      bevelPanel9.add(textPeriodo, null);
      bevelPanel8.add(bevelPanel3, BorderLayout.SOUTH);
      bevelPanel3.add(label2, null);
      bevelPanel3.add(chMetal, null);
      // Only Nuevo starts enabled, so every run begins with a reset.
      btnPausa.setEnabled(false);
      btnPausa.setLabel("  Pausa  ");
      btnPaso.setEnabled(false);
      btnEmpieza.setEnabled(false);
      label4.setText("Escala");
      // Both images share tracker id 0, so waitForID blocks until each has loaded or failed; an
      // interruption just ends the wait.
      MediaTracker tracker = new MediaTracker(this);
      marca1 = getImage(getDocumentBase(), "marca1.gif");
	tracker.addImage(marca1, 0);
      marca2 = getImage(getDocumentBase(), "marca2.gif");

      sbTemperatura.setMaximum(110);
      btnNuevo.setLabel("Nuevo");
	tracker.addImage(marca2, 0);
    try{tracker.waitForID(0);} catch(InterruptedException e) {}
     // The thread starts once at init and is afterwards only driven by putMsg codes: 0 stops, 1
     // one step, 2 runs; destroy ends it.
     hilo.start();
   }
   /**
    * Halts the run, then puts marks, time and traces back to their defaults and makes Empieza
    * available.
    */
   void btnNuevo_actionPerformed(ActionEvent e){
	   btnEmpieza.setEnabled(true);
	   hilo.putMsg(0);
	   canvas.setInicio();
   }
   /**
    * Non-numeric text in either field throws NumberFormatException before the canvas is changed.
    */
   void btnEmpieza_actionPerformed(ActionEvent e) {
	   btnPausa.setEnabled(true);
	   btnPaso.setEnabled(true);
      btnPausa.setLabel("  Pausa  ");
      bPausa = true;
      double periodo = Double.valueOf(textPeriodo.getText()).doubleValue();
      double temp = Double.valueOf(textTemperatura.getText()).doubleValue();
      int iZoom = Integer.parseInt(chEscala.getSelectedItem());
      int iMetal = chMetal.getSelectedIndex();
      canvas.setNuevo(temp, periodo, iMetal, iZoom);
      hilo.putMsg(2);
   }
   /**
    * Toggles between stopped and running, keeping the label and bPausa in step.
    */
   void btnPausa_actionPerformed(ActionEvent e) {
   if(bPausa){
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa = false;
     }else{
        btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa = true;
     }
   }
   /**
    * Leaves the pause button offering Continua, so its next press resumes running.
    */
   void btnPaso_actionPerformed(ActionEvent e){
      hilo.putMsg(1);
      btnPausa.setLabel("Continua");
      bPausa = false;
   }
   /**Obtener información sobre el applet.*/
   public String getAppletInfo() {
      return "(C) Autor Ejemplo. Universidad Ejemplo (España)";
   }
   /** Ends the Hilo started in init when the page is left. */
   public void destroy() {
      hilo.interrupt();
   }

   /**
    * Amplitude is 5 plus a quarter of the scrollbar value, rounded to two decimals: 40 gives 15.0
    * and 41 gives 15.25.
    */
   void sbTemperatura_adjustmentValueChanged(AdjustmentEvent e) {
      int valor=e.getValue();
      textTemperatura.setText(String.valueOf(5 + (double)Math.round((double)valor*100/4)/100));
   }

}
