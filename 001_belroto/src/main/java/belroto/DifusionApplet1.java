/*
 * Builds the AWT interface of a two-box diffusion simulation and passes button presses to a Hilo
 * thread as numeric messages. jbInit sizes the applet from its WIDTH and HEIGHT parameters,
 * creates the Hilo and the MiCanvas, and places the canvas above a control strip with the two
 * count fields and three buttons. It then starts the thread. Empieza reads the fields into a new
 * system on the canvas and sends 2, Pausa switches between sending 0 and 2, and Paso sends 1. The
 * bPausa flag and the Pausa button's label are kept in step across these handlers.
 */
package belroto;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;

/**
 * Applet para simulación de procesos de difusión.
 */
public class DifusionApplet1 extends Applet
{

    /**
     * Created and started in jbInit, fed 0, 1 or 2 through putMsg by the button handlers, and
     * interrupted in destroy.
     */
    Hilo hilo;

    /**
     * True while the Pausa button reads "Pausa", which is after Empieza or Continua. False after a
     * pause or a single step, which is what btnPausa_actionPerformed tests.
     */
    boolean
            bPausa = true;
    MiCanvas canvas;
    Panel bevelPanel1 = new Panel();
    Panel bevelPanel2 = new Panel();
    Panel bevelPanel4 = new Panel();
    Panel bevelPanel5 = new Panel();
    FlowLayout flowLayout1 = new FlowLayout();
    FlowLayout flowLayout2 = new FlowLayout();
    FlowLayout flowLayout3 = new FlowLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    Label labelControl1 = new Label();
    TextField tN1 = new TextField();
    Label labelControl2 = new Label();
    TextField tN2 = new TextField();
    Button btnEmpieza = new Button();
    Button btnPausa = new Button();
    Button btnPaso = new Button();

    /**
     * Inicia el applet.
     */
    public void init()
    {
        // If jbInit throws, for example because WIDTH or HEIGHT is absent or not numeric, the
        // trace is printed and the rest of the layout and the thread start are skipped.
        try
        {
            jbInit();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Define componentes y métodos de respuesta.
     */
    public void jbInit() throws Exception
    {
        int
                ancho = Integer.parseInt(getParameter("WIDTH")),
                alto = Integer.parseInt(getParameter("HEIGHT"));
        this.setSize(new Dimension(ancho, alto));
        hilo = new Hilo(this);

        canvas = new MiCanvas(this);

        bevelPanel1.setBackground(SystemColor.control);
        bevelPanel2.setBackground(Color.gray);
        bevelPanel1.setLayout(borderLayout2);
        bevelPanel5.setLayout(flowLayout3);
        bevelPanel4.setLayout(flowLayout2);
        bevelPanel2.setLayout(flowLayout1);
        this.setLayout(borderLayout1);
        flowLayout1.setVgap(2);
        flowLayout2.setVgap(2);
        flowLayout3.setVgap(2);
        labelControl1.setText("N1 (5-100)");
        tN1.setColumns(4);
        tN1.setText("20");
        labelControl2.setText("N2 (0-100)");
        tN2.setColumns(4);
        tN2.setText("100");

        ValidaInt valInt = new ValidaInt();
        tN1.addFocusListener(valInt);
        tN2.addFocusListener(valInt);

        Accion accion = new Accion(this);
        btnEmpieza.addActionListener(accion);
        btnPaso.addActionListener(accion);
        btnPausa.addActionListener(accion);

        //Las etiquetas de lOS botones de control
        btnEmpieza.setLabel("Empieza");
        btnPausa.setLabel("  Pausa  ");
        btnPaso.setLabel("Paso");

        this.add(canvas, BorderLayout.CENTER);
        this.add(bevelPanel1, BorderLayout.SOUTH);
        bevelPanel1.add(bevelPanel5, BorderLayout.CENTER);
        bevelPanel1.add(bevelPanel2, BorderLayout.EAST);
        bevelPanel1.add(bevelPanel4, BorderLayout.WEST);
        bevelPanel4.add(labelControl1, null);
        bevelPanel4.add(tN1, null);
        bevelPanel5.add(labelControl2, null);
        bevelPanel5.add(tN2, null);
        bevelPanel2.add(btnEmpieza, null);
        bevelPanel2.add(btnPausa, null);
        bevelPanel2.add(btnPaso, null);
        // Pausa and Paso stay disabled until Empieza has built a system for the canvas to move.
        btnPausa.setEnabled(false);
        btnPaso.setEnabled(false);
        //Empieza el hilo de --movimiento--
        hilo.start();
    }

    /**
     * Responde a la pulsación del botón Empieza
     */
    void btnEmpieza_actionPerformed(ActionEvent e)
    {
        btnPausa.setEnabled(true);
        btnPaso.setEnabled(true);
        btnPausa.setLabel("  Pausa  ");
        // Each start returns to running mode, so the next Pausa press sends 0.
        bPausa = true;
        int
                n1 = Integer.parseInt(tN1.getText().trim()),
                n2 = Integer.parseInt(tN2.getText().trim());
        // Replaces the system and restarts the plot at t = 0 before the thread is told to run.
        canvas.setNuevo(n1, n2);
        //Movimiento continuo
        hilo.putMsg(2);
    }

    /**
     * Pausa / continuación
     */
    void btnPausa_actionPerformed(ActionEvent e)
    {
        if(bPausa == true)
        {
            //Detiene el movimiento
            hilo.putMsg(0);
            btnPausa.setLabel("Continua");
            bPausa = false;
        } else
        {
            btnPausa.setLabel("  Pausa  ");
            hilo.putMsg(2);
            bPausa = true;
        }
    }

    /**
     * Da un paso cuando está en pausa.
     */
    void btnPaso_actionPerformed(ActionEvent e)
    {
        hilo.putMsg(1);
        // After a step the button offers Continua, so its next press sends 2 and resumes.
        btnPausa.setLabel("Continua");
        bPausa = false;
    }

    /**
     * Copyright
     * @return texto informativo
     */
    public String getAppletInfo()
    {
        return "(C) Marta Ruiz Soto. Universidad de Ejemplo (España)";
    }

    /**
     * Ends the Hilo started in init when the page is left.
     */
    public void destroy()
    {
        hilo.interrupt();
    }
}
