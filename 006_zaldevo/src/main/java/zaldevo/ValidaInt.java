/*
 * Keeps focus in a TextField whose trimmed text does not parse as an int, selecting all of it for
 * retyping.
 */
package zaldevo;

import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ValidaInt extends FocusAdapter {
  public void focusLost(FocusEvent ev) {
    TextField tEntrada = (TextField) ev.getSource();
    try {
      Integer.parseInt(tEntrada.getText().trim());
    }
    catch (NumberFormatException e)
    {
      tEntrada.requestFocus();
      tEntrada.selectAll();
    }
  }

}
