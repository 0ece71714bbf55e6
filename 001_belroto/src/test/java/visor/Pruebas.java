package visor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;
import java.util.function.DoubleSupplier;

/**
 * Shared by the tests of the six parts: opens an applet through the host and works its controls
 * on the event thread, as a user's clicks would.
 */
public class Pruebas {
  @SuppressWarnings("unchecked")
  public static <T extends Applet> T abre(String clase, int ancho, int alto) {
    try {
      Applet applet = VisorApplet.abre(clase, String.valueOf(ancho), String.valueOf(alto));
      espera(applet::isShowing);
      return (T) applet;
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  public static void cierra(Applet applet) {
    // Dispose, not a close request: the viewer exits the program when its window is closing.
    enEventos(() -> ((Frame) applet.getParent()).dispose());
  }

  public static void enEventos(Runnable accion) {
    try {
      // The test waits until the action has run; whatever the action throws comes back wrapped and
      // fails the test.
      EventQueue.invokeAndWait(accion);
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  /** Sends the component an event, which reaches the listeners the applet gave it. */
  public static void envia(Component c, AWTEvent e) {
    enEventos(() -> c.dispatchEvent(e));
  }

  /** Paints the component as the system does after an expose, into an image it returns. */
  public static BufferedImage repinta(Component c) {
    BufferedImage imagen =
        new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
    // Paint runs at once into the image rather than through repaint, so nothing appears on screen.
    enEventos(() -> c.paint(imagen.getGraphics()));
    return imagen;
  }

  public static void pulsa(Button b) {
    envia(b, new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
  }

  public static void mueve(Scrollbar sb, int valor) {
    // setValue fires no AdjustmentEvent, so one is sent by hand to reach the applet's listener.
    sb.setValue(valor);
    envia(sb, new AdjustmentEvent(sb, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
        AdjustmentEvent.TRACK, valor));
  }

  /** Focus events go straight to the field's listeners: the focus manager drops unasked ones. */
  public static void foco(TextField t, int id) {
    FocusEvent e = new FocusEvent(t, id);
    enEventos(() -> {
      for (FocusListener l : t.getFocusListeners()) {
        if (id == FocusEvent.FOCUS_GAINED) l.focusGained(e);
        else l.focusLost(e);
      }
    });
  }

  /** Types the text and leaves the field; true when the field kept it selected for retyping. */
  public static boolean rechaza(TextField t, String texto) {
    t.setText(texto);
    foco(t, FocusEvent.FOCUS_LOST);
    return texto.equals(t.getSelectedText());
  }

  /** Empieza, then Pausa once the time t is past desde; returns t once the movement stopped. */
  public static double enPausa(Button empieza, Button pausa, DoubleSupplier t, double desde) {
    pulsa(empieza);
    espera(() -> t.getAsDouble() > desde);
    pulsa(pausa);
    return parado(t);
  }

  /** Pausa stops the movement and offers Continua, which resumes it. */
  public static void pausaYContinua(Button empieza, Button pausa, DoubleSupplier t) {
    double t0 = enPausa(empieza, pausa, t, 0);
    assertEquals("Continua", pausa.getLabel());
    // 300 ms would hold several 40 ms steps if Pausa had not stopped the thread.
    duerme(300);
    assertEquals(t0, t.getAsDouble());
    pulsa(pausa);
    assertEquals("  Pausa  ", pausa.getLabel());
    espera(() -> t.getAsDouble() > t0);
  }

  /** From a pause, Paso makes exactly one step of dt and leaves Continua offered. */
  public static void unPaso(Button empieza, Button pausa, Button paso, DoubleSupplier t,
      double dt) {
    double t0 = enPausa(empieza, pausa, t, 0);
    pulsa(paso);
    espera(() -> t.getAsDouble() == t0 + dt);
    duerme(300);
    assertEquals(t0 + dt, t.getAsDouble());
    assertEquals("Continua", pausa.getLabel());
  }

  public static void espera(BooleanSupplier condicion) {
    // Polls every 20 ms for up to 20 s; the final check still lets a late success pass.
    long fin = System.currentTimeMillis() + 20000;
    while (!condicion.getAsBoolean() && System.currentTimeMillis() < fin) duerme(20);
    assertTrue(condicion.getAsBoolean(), "no llegó a tiempo");
  }

  /** Waits until the value stops changing, and returns it. */
  public static double parado(DoubleSupplier valor) {
    // NaN equals nothing, so the loop reads the value at least twice, 300 ms apart.
    double antes = Double.NaN;
    long fin = System.currentTimeMillis() + 20000;
    while (antes != valor.getAsDouble() && System.currentTimeMillis() < fin) {
      antes = valor.getAsDouble();
      duerme(300);
    }
    assertTrue(antes == valor.getAsDouble(), "no se paró");
    return antes;
  }

  public static void duerme(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }
}
