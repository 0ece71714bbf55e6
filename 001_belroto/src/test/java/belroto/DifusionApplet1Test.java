/*
 * Drives the applet through visor.Pruebas, opening it at a chosen width and 350 pixels high and
 * pressing its buttons on the event thread while watching the canvas time. The last test checks
 * Sistema alone, with no window.
 */
package belroto;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DifusionApplet1Test {
  DifusionApplet1 applet;

  void abre(int ancho) {
    applet = visor.Pruebas.abre("belroto.DifusionApplet1", ancho, 350);
  }

  @AfterEach
  void cierra() {
    // The Sistema-only test never opens the applet, so there is nothing to stop or close.
    if (applet == null) return;
    // Message 0 makes the thread wait before its next step, so it stops moving the canvas before
    // the frame is disposed.
    applet.hilo.putMsg(0);
    visor.Pruebas.cierra(applet);
  }

  @Test
  void abreConLosCamposYSoloEmpiezaActivo() {
    abre(500);
    assertEquals("20", applet.tN1.getText());
    assertEquals("100", applet.tN2.getText());
    assertTrue(applet.btnEmpieza.isEnabled());
    assertFalse(applet.btnPausa.isEnabled());
    assertFalse(applet.btnPaso.isEnabled());
  }

  @Test
  void empiezaMueveElSistemaYReiniciaLaTrazaEnElBorde() {
    // The window is only 200 pixels wide.
    abre(200);
    applet.tN1.setText("30");
    applet.tN2.setText("60");
    pulsa(applet.btnEmpieza);
    espera(() -> applet.canvas.multiplicar == 1);
    pulsa(applet.btnPausa);
    parado(() -> applet.canvas.t);
    Sistema sis = applet.canvas.sis;
    // The 30 and 60 typed in the fields give 90 in all. The steps move units between the two
    // counts without adding or losing any.
    assertEquals(90, sis.N1 + sis.N2);
    // The ten ticks are ten steps apart, so the trace wraps after about 100 steps.
    assertEquals(100, applet.canvas.tInicial, 10);
    assertTrue(applet.canvas.x1 <= applet.canvas.wAncho);
  }

  @Test
  void pausaDetieneYContinuaReanuda() {
    abre(500);
    pausaYContinua(applet.btnEmpieza, applet.btnPausa, () -> applet.canvas.t);
  }

  @Test
  void pasoDaUnPasoYQuedaEnPausa() {
    abre(500);
    unPaso(applet.btnEmpieza, applet.btnPausa, applet.btnPaso, () -> applet.canvas.t, 1);
  }

  @Test
  void unNumeroNoEnteroQuedaSeleccionado() {
    abre(500);
    // 2.5 is not an integer, so the field keeps it selected. 40 passes and is left alone.
    assertTrue(rechaza(applet.tN1, "2.5"));
    assertFalse(rechaza(applet.tN2, "40"));
  }

  @Test
  void laEvolucionConservaLasParticulasSinVaciarBajoCero() {
    // All five start in the first count. Each of the 2000 steps must keep the total at 5, with
    // neither count below zero.
    Sistema sis = new Sistema(5, 0);
    for (int k = 0; k < 2000; k++) {
      sis.evolucion(1);
      assertEquals(5, sis.N1 + sis.N2);
      assertTrue(sis.N1 >= 0 && sis.N2 >= 0);
    }
  }
}
