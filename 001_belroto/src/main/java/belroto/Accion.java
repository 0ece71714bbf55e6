/*
 * Sends each button click to the applet's handler chosen by its action command: "Empieza" and
 * "Paso" have their own handlers, and any other command goes to the pause handler.
 */
package belroto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Accion implements ActionListener
{
    DifusionApplet1 applet;

    public Accion(DifusionApplet1 applet)
    {
        this.applet = applet;
    }

    public void actionPerformed(ActionEvent e)
    {
        String titulo = e.getActionCommand();
        if(titulo.equals("Empieza"))
            applet.btnEmpieza_actionPerformed(e);
        else if(titulo.equals("Paso"))
            applet.btnPaso_actionPerformed(e);
        else
            applet.btnPausa_actionPerformed(e);
    }
}
