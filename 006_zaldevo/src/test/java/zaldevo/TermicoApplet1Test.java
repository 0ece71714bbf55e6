/*
 * Tests the two-body temperature applet, opened 600 by 400 and stopped and closed after each test.
 * It checks the default fields, pausing and resuming, the single Paso, and rejection of a
 * non-integer N or a non-numeric T. On Sistema alone, it checks that steps keep N1·T1 + N2·T2 and
 * keep each T as the mean of its E values.
 */
package zaldevo;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TermicoApplet1Test {
  TermicoApplet1 applet;

  @BeforeEach
  void abre() {
    applet = visor.Pruebas.abre("zaldevo.TermicoApplet1", 600, 400);
  }

  @AfterEach
  void cierra() {
    applet.hilo.putMsg(0);
    visor.Pruebas.cierra(applet);
  }

  @Test
  void abreConLosCamposYSinPausaNiPaso() {
    assertEquals("50", applet.tN1.getText());
    assertEquals("20", applet.tT1.getText());
    assertEquals("200", applet.tN2.getText());
    assertEquals("90", applet.tT2.getText());
    assertFalse(applet.btnPausa.isEnabled());
    assertFalse(applet.btnPaso.isEnabled());
  }

  @Test
  void empiezaAcercaLasTemperaturasConservandoLaEnergia() {
    // Pausa waits until t passes 60, which gives the temperatures time to draw together.
    double t = enPausa(applet.btnEmpieza, applet.btnPausa, () -> applet.canvas.t, 60);
    MiCanvas canvas = applet.canvas;
    // The trace stands at the time t on the axis, whose ticks are ten steps apart.
    assertEquals(canvas.orgX + canvas.escalaX * t / 10, canvas.x1, 1);
    Sistema sis = canvas.sis;
    assertEquals(50, sis.N1);
    assertEquals(200, sis.N2);
    // 50·20 + 200·90 = 19000 must be unchanged by the run.
    assertEquals(50 * 20 + 200 * 90, sis.N1 * sis.T1 + sis.N2 * sis.T2, 1e-6);
    // The two bodies started 70 degrees apart.
    assertTrue(Math.abs(sis.T1 - sis.T2) < 50);
  }

  @Test
  void pausaDetieneYContinuaReanuda() {
    pausaYContinua(applet.btnEmpieza, applet.btnPausa, () -> applet.canvas.t);
  }

  @Test
  void pasoDaUnPasoYQuedaEnPausa() {
    unPaso(applet.btnEmpieza, applet.btnPausa, applet.btnPaso, () -> applet.canvas.t, 1);
  }

  @Test
  void unNNoEnteroOUnaTNoNumericaQuedanSeleccionados() {
    // 5.5 is rejected for N, which must be an integer. abc is rejected for T. 36.6 is accepted as
    // a T.
    assertTrue(rechaza(applet.tN1, "5.5"));
    assertTrue(rechaza(applet.tT1, "abc"));
    assertFalse(rechaza(applet.tT2, "36.6"));
  }

  @Test
  void laEvolucionConservaLaEnergiaYLasMediasDeCadaCuerpo() {
    // 3 units at 10 and 7 at 80 give a weighted total of 30 + 560 = 590, which the 5000 steps must
    // keep.
    Sistema sis = new Sistema(3, 7, 10, 80);
    sis.evolucion(5000);
    double e1 = 0, e2 = 0;
    for (double e : sis.E1) e1 += e;
    for (double e : sis.E2) e2 += e;
    assertEquals(3 * 10 + 7 * 80, 3 * sis.T1 + 7 * sis.T2, 1e-6);
    // After the run, T1 and T2 must equal the means of E1 and E2.
    assertEquals(e1 / 3, sis.T1, 1e-6);
    assertEquals(e2 / 7, sis.T2, 1e-6);
  }
}
