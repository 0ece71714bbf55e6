/*
 * Applet that lays out a drawing canvas above a control panel with an automatic-mode checkbox, a
 * step-count field and four buttons, then starts its Hilo. Button clicks pass through one Accion
 * to the btn*_actionPerformed methods, which reset or reconfigure the canvas and send numbered
 * messages to hilo through putMsg. bPausa and the Pausa button's label change together, so that
 * one button alternates between sending 0 and 2. Focus and checkbox events on the field keep the
 * canvas's snapshot period in step with the field.
 */
package calvetro;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class DifusionApplet2 extends Applet {
	/**
	 * True while the Pausa button reads "Pausa"; its next press then sends 0 and switches the
	 * label to Continua.
	 */
	boolean bPausa=true;
	MiCanvas canvas;
	Hilo hilo;
	Panel bevelPanel1= new Panel();
	Panel bevelPanel2= new Panel();
	Panel bevelPanel5= new Panel();
	Panel bevelPanel9= new Panel();
	Panel bevelPanel10= new Panel();
	BorderLayout borderLayout3= new BorderLayout();
	FlowLayout flowLayout1= new FlowLayout();
	BorderLayout borderLayout5= new BorderLayout();
	FlowLayout flowLayout5= new FlowLayout();
	FlowLayout flowLayout6= new FlowLayout();
	BorderLayout borderLayout1= new BorderLayout();
	BorderLayout borderLayout4= new BorderLayout();
	Label labelControl1= new Label();
	Label labelControl5= new Label();
	TextField tTiempo= new TextField();
	Checkbox chkAutomatico= new Checkbox();
	Button btnEmpieza= new Button();
	Button btnManual= new Button();
	Button btnPausa= new Button();
	Button btnPaso= new Button();

	public void init() {
		// Any exception from jbInit, such as a missing WIDTH or HEIGHT parameter, is only printed,
		// and the rest of the layout and the start of hilo are then skipped.
		try {
			jbInit();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		//Valores iniciales del tamaño del applet
		int ancho=Integer.parseInt(getParameter("WIDTH"));
		int alto=Integer.parseInt(getParameter("HEIGHT"));
		this.setSize(new Dimension(ancho, alto));
		
		// The canvas must exist before the layout adds it, and hilo is started only as the last
		// step, after all components are in place.
		canvas=new MiCanvas(this);
		hilo= new Hilo(this);
		bevelPanel10.setBackground(Color.gray);
		bevelPanel1.setBackground(Color.lightGray);
		bevelPanel1.setLayout(borderLayout3);
		bevelPanel2.setLayout(borderLayout5);
		bevelPanel5.setLayout(flowLayout1);
		bevelPanel10.setLayout(flowLayout6);
		bevelPanel9.setLayout(flowLayout5);
		this.setLayout(borderLayout4);
		flowLayout5.setVgap(1);
		flowLayout1.setVgap(1);
		flowLayout6.setHgap(10);
		flowLayout6.setVgap(1);
		labelControl1.setFont(new Font("Dialog", Font.BOLD, 14));
		labelControl1.setText("Simulación de la difusión"); 
		labelControl5.setText("Automático"); 
		tTiempo.setColumns(4);
		// The field has two focus listeners: gaining focus unchecks automatic mode, and ValidaInt
		// keeps focus on loss until the text is an integer.
		tTiempo.addFocusListener(new DifusionApplet2_tTiempo_focusAdapter(this));
		tTiempo.setText("25"); 
		ValidaInt valInt = new ValidaInt();
		tTiempo.addFocusListener(valInt);
		Accion accion=new Accion(this);
		btnEmpieza.addActionListener(accion);
		btnPaso.addActionListener(accion);
		btnPausa.addActionListener(accion);
		btnManual.addActionListener(accion);
		btnManual.setLabel("Manual");
		btnEmpieza.setLabel("Empieza");
		btnPausa.setLabel("  Pausa  ");
		btnPaso.setLabel("Paso");
		chkAutomatico.setState(true);
		chkAutomatico.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				chkAutomatico_itemStateChanged(e);
			}
		});
		
		add(canvas, BorderLayout.CENTER);
		add(bevelPanel1, BorderLayout.SOUTH);
		bevelPanel1.add(bevelPanel2, BorderLayout.EAST);
		bevelPanel2.add(bevelPanel9, BorderLayout.CENTER);
		bevelPanel9.add(chkAutomatico, null);
		bevelPanel9.add(labelControl5, null);
		bevelPanel9.add(tTiempo, null);
		bevelPanel2.add(bevelPanel10, BorderLayout.SOUTH);
		bevelPanel10.add(btnEmpieza, null);
		bevelPanel10.add(btnPausa, null);
		bevelPanel10.add(btnPaso, null);
		bevelPanel10.add(btnManual, null);
		bevelPanel1.add(bevelPanel5, BorderLayout.CENTER);
		bevelPanel5.add(labelControl1, null);
		// Pausa stays disabled until Empieza is first pressed.
		btnPausa.setEnabled(false);
		hilo.start();
	}

	/**
	 * Makes the canvas take a snapshot on its next mover call and switches off the automatic
	 * period.
	 */
	void btnManual_actionPerformed(ActionEvent e) {
		canvas.setManual();
		chkAutomatico.setState(false);
	}

	/**
	 * Starts over with a fresh Sistema whose period is the field's value, and resets the toggle so
	 * the next Pausa press sends 0.
	 */
	void btnEmpieza_actionPerformed(ActionEvent e) {
		btnPausa.setEnabled(true);
		btnPausa.setLabel("  Pausa  ");
		bPausa=true;
		// Throws if the field does not hold an integer.
		int pasos=Integer.parseInt(tTiempo.getText().trim());
		canvas.setNuevo(pasos);
		hilo.putMsg(2);
	}

	void btnPausa_actionPerformed(ActionEvent e) {
		if (bPausa) {
			hilo.putMsg(0);
			btnPausa.setLabel("Continua");
			bPausa=false;
		}
		else {
			btnPausa.setLabel("  Pausa  ");
			hilo.putMsg(2);
			bPausa=true;
		}
	}

	/**
	 * After message 1 the Pausa button offers Continua, so its next press sends 2.
	 */
	void btnPaso_actionPerformed(ActionEvent e) {
		hilo.putMsg(1);
		btnPausa.setLabel("Continua");
		bPausa=false;
	}

	public String getAppletInfo() {
		return "(C) Autor Ficticio. Centro Ejemplo (España)";
	}

	/** Ends the Hilo started in init when the page is left. */
	public void destroy() {
		hilo.interrupt();
	}

	void tTiempo_focusGained(FocusEvent e) {
		chkAutomatico.setState(false);
	}

	/**
	 * Runs on checking and unchecking alike; in both cases the canvas restarts its period count
	 * from the current step with the field's value.
	 */
	void chkAutomatico_itemStateChanged(ItemEvent e) {
		int pasos=Integer.parseInt(tTiempo.getText().trim());
		canvas.setPasos(pasos);
	}

}
