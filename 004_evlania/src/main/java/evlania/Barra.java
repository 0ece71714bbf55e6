package evlania;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

// Escuchador de las dos barras: pasa cada evento al método de la barra que lo envía
class Barra implements AdjustmentListener {
  DifusionApplet7 parent;

  public Barra(DifusionApplet7 p) {
    parent = p;
  }

  public void adjustmentValueChanged(AdjustmentEvent e) {
    // Any source other than sbTiempo, not only sbDifusion, goes to the difusion handler.
    if (e.getSource() == parent.sbTiempo)
      parent.sbTiempo_adjustmentValueChanged(e);
    else
      parent.sbDifusion_adjustmentValueChanged(e);
  }
}
