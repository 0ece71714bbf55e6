/*
 * On focus loss, keeps the text field focused with its text selected until the text parses as an
 * integer.
 */
package calvetro;

import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ValidaInt extends FocusAdapter {

	public void focusLost(FocusEvent ev){
		TextField tEntrada = (TextField) ev.getSource();
		try	{
			Integer.parseInt(tEntrada.getText().trim());	
		}
		catch (NumberFormatException e) {
			tEntrada.requestFocus();
			tEntrada.selectAll();
		}
	}
}
