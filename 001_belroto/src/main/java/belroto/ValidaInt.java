/*
 * Focus listener shared by both count fields. When a field loses focus while holding a
 * non-integer, the listener takes focus back and selects the text for retyping.
 */
package belroto;

import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ValidaInt extends FocusAdapter
{
    public void focusLost(FocusEvent ev)
    {
        TextField tEntrada = (TextField) ev.getSource();
        try
        {
            //Sólo comprueba que el texto sea un entero
            Integer.parseInt(tEntrada.getText().trim());
        } 
        catch(NumberFormatException e)
        {
            tEntrada.requestFocus();
            tEntrada.selectAll();
        }
    }
}
