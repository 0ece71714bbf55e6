/*
 * Tests the second diffusion applet, which is opened 500 by 400 before each test and stopped and
 * closed after it. Most tests work its buttons, its automatic checkbox and its steps field through
 * visor.Pruebas and watch the system time. The last test steps Sistema directly. It checks that
 * particles leave through both end boxes while the previous distribution is kept in Nold.
 */
package calvetro;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DifusionApplet2Test {
  DifusionApplet2 applet;

  @BeforeEach
  void abre() {
    applet = visor.Pruebas.abre("calvetro.DifusionApplet2", 500, 400);
  }

  @AfterEach
  void cierra() {
    applet.hilo.putMsg(0);
    visor.Pruebas.cierra(applet);
  }

  /** Empieza, then Pausa past the first automatic refresh; returns the time once stopped. */
  double enPausa() {
    // Waiting for t above 27 puts the pause past step 25, the default in the steps field.
    return visor.Pruebas.enPausa(applet.btnEmpieza, applet.btnPausa, () -> applet.canvas.sis.t, 27);
  }

  @Test
  void abreConTodasEnLaCajaCentralYAutomatico() {
    // The 500 particles start together in the middle box, index nCajas / 2, with automatic refresh
    // on.
    assertEquals(500, applet.canvas.sis.N[Sistema.nCajas / 2]);
    assertTrue(applet.chkAutomatico.getState());
    assertEquals("25", applet.tTiempo.getText());
  }

  @Test
  void empiezaRefrescaActualYAnteriorCadaPasos() {
    // The starting Sistema is kept so the test can show that Empieza replaces it with a new one.
    Sistema inicial = applet.canvas.sis;
    enPausa();
    Sistema sis = applet.canvas.sis;
    assertNotSame(inicial, sis);
    // At step 25 "anterior" took the starting distribution and "actual" the one reached.
    assertEquals(500, sis.Nold[Sistema.nCajas / 2]);
    assertTrue(sis.N[Sistema.nCajas / 2] < 500);
  }

  @Test
  void pausaDetieneYContinuaReanuda() {
    pausaYContinua(applet.btnEmpieza, applet.btnPausa, () -> applet.canvas.sis.t);
  }

  @Test
  void pasoDaUnPasoYQuedaEnPausa() {
    unPaso(applet.btnEmpieza, applet.btnPausa, applet.btnPaso, () -> applet.canvas.sis.t, 1);
  }

  @Test
  void pasoAntesDeEmpiezaYUnIntervaloCeroNoParanElMovimiento() {
    // Paso pressed before Empieza still makes one step. After that, a zero interval in the steps
    // field must not keep Empieza from running on.
    pulsa(applet.btnPaso);
    espera(() -> applet.canvas.sis.t == 1);
    applet.tTiempo.setText("0");
    pulsa(applet.btnEmpieza);
    espera(() -> applet.canvas.sis.t > 1);
  }

  @Test
  void manualRefrescaEnElPasoSiguienteYQuitaElAutomatico() {
    double t = enPausa();
    int[] actual = applet.canvas.sis.N.clone();
    // Manual clears the automatic checkbox. On the next step, the distribution captured at the
    // pause must then appear in Nold.
    pulsa(applet.btnManual);
    assertFalse(applet.chkAutomatico.getState());
    pulsa(applet.btnPaso);
    espera(() -> applet.canvas.sis.t == t + 1);
    assertArrayEquals(actual, applet.canvas.sis.Nold);
  }

  @Test
  void automaticoCuentaDesdeAhoraYElFocoEnPasosLoQuita() {
    double t = enPausa();
    applet.tTiempo.setText("10");
    // setState alone fires no item event, so one is sent by hand for the applet's listener to run.
    applet.chkAutomatico.setState(true);
    envia(applet.chkAutomatico, new ItemEvent(applet.chkAutomatico, ItemEvent.ITEM_STATE_CHANGED,
        applet.chkAutomatico, ItemEvent.SELECTED));
    // Ticking automatic restarts the count at the current time, using the 10 steps now in the
    // field.
    assertEquals(t, applet.canvas.iniPasos);
    assertEquals(10, applet.canvas.pasos);
    // Giving focus to the steps field unticks automatic.
    foco(applet.tTiempo, FocusEvent.FOCUS_GAINED);
    assertFalse(applet.chkAutomatico.getState());
  }

  @Test
  void unNumeroNoEnteroQuedaSeleccionado() {
    assertTrue(rechaza(applet.tTiempo, "2.5"));
  }

  @Test
  void elSistemaPierdePorLosExtremosYGuardaLaInstantaneaAnterior() {
    Sistema sis = new Sistema();
    int total = Sistema.nParticulas;
    for (int k = 0; k < 300; k++) {
      int[] antes = sis.N.clone();
      // Each round is one evolution of 100, then actualizacion, then distribucion. Afterwards Nold
      // must equal N from before the round, the total can only fall, and both end boxes stay
      // empty.
      sis.evolucion(100);
      sis.actualizacion();
      sis.distribucion();
      assertArrayEquals(antes, sis.Nold);
      int suma = 0;
      for (int n : sis.N) suma += n;
      assertTrue(suma <= total);
      total = suma;
      assertEquals(0, sis.N[0]);
      assertEquals(0, sis.N[Sistema.nCajas]);
    }
    // After 300 rounds, some particles have been lost.
    assertTrue(total < Sistema.nParticulas);
  }
}
