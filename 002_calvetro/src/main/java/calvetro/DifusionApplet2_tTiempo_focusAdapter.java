/*
 * Forwards focus gain on the step field to the applet, which then unchecks automatic mode.
 */
package calvetro;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DifusionApplet2_tTiempo_focusAdapter extends FocusAdapter {
	DifusionApplet2 adaptee;

	DifusionApplet2_tTiempo_focusAdapter(DifusionApplet2 adaptee) {
		this.adaptee = adaptee;
	}
	public void focusGained(FocusEvent e) {
		adaptee.tTiempo_focusGained(e);
	}
}
