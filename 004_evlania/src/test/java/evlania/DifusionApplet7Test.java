/*
 * Tests the erfc diffusion applet, opened 600 by 400, waiting until the canvas has a width.
 * Gráfica draws one point per pixel column, so grafica waits until the polygon holds wAncho
 * points. The tests check the initial step curve, one erfc height, when the previous curve is
 * kept, the two bars and erfcc itself.
 */
package evlania;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.util.Arrays;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DifusionApplet7Test {
  DifusionApplet7 applet;
  MiCanvas canvas;

  @BeforeEach
  void abre() {
    applet = visor.Pruebas.abre("evlania.DifusionApplet7", 600, 400);
    canvas = applet.canvas;
    espera(() -> canvas.wAncho > 0);
  }

  @AfterEach
  void cierra() {
    visor.Pruebas.cierra(applet);
  }

  /** Types D and t, presses Gráfica and returns the heights of the curve once drawn. */
  int[] grafica(String d, String horas) {
    applet.textDifusion.setText(d);
    applet.textTiempo.setText(horas);
    pulsa(applet.btnDibuja);
    // Waiting for a full polygon avoids reading a curve that is still being drawn on another
    // thread.
    espera(() -> canvas.pol.npoints == canvas.wAncho);
    return Arrays.copyOf(canvas.pol.ypoints, canvas.pol.npoints);
  }

  @Test
  void abreConElEscalonInicial() {
    espera(() -> canvas.pol.npoints == 4);
    assertEquals(canvas.orgX, canvas.pol.xpoints[1]);
    // The step's top corner sits at the origin's x, one full escalaY above the axis, which is
    // concentration 1.
    assertEquals(canvas.orgY - (int) canvas.escalaY, canvas.pol.ypoints[1]);
    assertEquals(canvas.orgY, canvas.pol.ypoints[2]);
  }

  @Test
  void graficaDibujaErfcYGuardaLaAnteriorSoloConLaMismaD() {
    int[] primera = grafica("50.0", "10.0");
    // 10 hours become 10 × 3600 = 36000 seconds.
    assertEquals(36000, canvas.t);
    int x1 = canvas.orgX + 20;
    // The height 20 pixels right of the origin is expected to be erfc(x / (2√(Dt))) / 2. Here D is
    // 50e-9 from the typed 50.0, t is 36000, and x is the 20 pixels divided by escalaX.
    double c = canvas.erfcc(20 / canvas.escalaX / (2 * Math.sqrt(50e-9 * 36000))) / 2;
    assertEquals(canvas.orgY - (int) (c * canvas.escalaY), primera[x1]);
    // The first graph has no earlier curve to keep.
    assertEquals(0, canvas.polOld.npoints);
    grafica("50.0", "20.0");
    assertArrayEquals(primera, Arrays.copyOf(canvas.polOld.ypoints, canvas.polOld.npoints));
    // A repaint by the system still labels the blue curve with the previous time, 10 h.
    repinta(canvas);
    assertEquals(36000, canvas.tOld);
    // A different D drops the previous curve.
    grafica("20.0", "20.0");
    assertEquals(0, canvas.polOld.npoints);
  }

  @Test
  void lasBarrasEscribenCadaUnaSuCampo() {
    mueve(applet.sbTiempo, 12);
    mueve(applet.sbDifusion, 37);
    assertEquals("12.0", applet.textTiempo.getText());
    assertEquals("37.0", applet.textDifusion.getText());
  }

  @Test
  void unCampoNoNumericoQuedaSeleccionado() {
    assertTrue(rechaza(applet.textTiempo, "abc"));
    assertFalse(rechaza(applet.textDifusion, "4.5"));
  }

  @Test
  void erfccValeUnoEnCeroYEsSimetrica() {
    assertEquals(1, canvas.erfcc(0), 1e-6);
    // erfc(1) ≈ 0.157299, and erfc(-x) = 2 - erfc(x).
    assertEquals(0.157299, canvas.erfcc(1), 1e-6);
    assertEquals(2 - canvas.erfcc(0.7), canvas.erfcc(-0.7), 1e-12);
  }
}
