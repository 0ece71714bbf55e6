/*
 * Forwards button presses to DifusionApplet8.btnDibuja_actionPerformed, which holds the handling
 * logic.
 */
package melnodor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DifusionApplet8_btnDibuja_actionAdapter implements ActionListener {
  DifusionApplet8 adaptee;

  DifusionApplet8_btnDibuja_actionAdapter(DifusionApplet8 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnDibuja_actionPerformed(e);
  }
}
