/*
 * Dispatches each button press by its action command: "Empieza", "Paso" and "Nuevo" go to their
 * applet handlers, and every other command falls through to the pause handler.
 */
package ellerix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Accion implements ActionListener {
	TermicoApplet6 applet;

	public Accion(TermicoApplet6 applet) {
		this.applet = applet;
	}
	public void actionPerformed(ActionEvent e) {
		String titulo = e.getActionCommand();
		if(titulo.equals("Empieza"))
		   applet.btnEmpieza_actionPerformed(e);
		else if (titulo.equals("Paso"))
			applet.btnPaso_actionPerformed(e);
		else if(titulo.equals("Nuevo"))
			applet.btnNuevo_actionPerformed(e);
		else
		   applet.btnPausa_actionPerformed(e);
	}
}
