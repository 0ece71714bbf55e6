package zaldevo;

import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * ValidaInt's twin for decimal fields, shared by the applets that read a field with
 * Double.valueOf. Focus is pulled back and the text selected until it parses that way.
 */
public class ValidaDouble extends FocusAdapter {
  public void focusLost(FocusEvent ev) {
    TextField tEntrada = (TextField) ev.getSource();
    try {
      // Any text Double.valueOf takes passes, such as " 3 ", "1e3" or "NaN"; an empty field is
      // sent back.
      Double.valueOf(tEntrada.getText());
    }
    catch (NumberFormatException e)
    {
      tEntrada.requestFocus();
      tEntrada.selectAll();
    }
  }

}
