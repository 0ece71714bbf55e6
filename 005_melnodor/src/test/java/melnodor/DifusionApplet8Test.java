/*
 * Tests the applet that draws Gaussian concentration profiles for a chosen substance pair, opened
 * 600 by 400. The helpers pick an item by sending the item event by hand, and draw for a typed
 * time, waiting for at least 200 points. The tests check the starting labels, the peak height,
 * when the previous curve is kept, a system repaint, the time unit for each item, and the bar.
 */
package melnodor;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.event.ItemEvent;
import java.util.Arrays;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DifusionApplet8Test {
  DifusionApplet8 applet;
  MiCanvas canvas;

  @BeforeEach
  void abre() {
    applet = visor.Pruebas.abre("melnodor.DifusionApplet8", 600, 400);
    canvas = applet.canvas;
    espera(() -> canvas.wAncho > 0);
  }

  @AfterEach
  void cierra() {
    visor.Pruebas.cierra(applet);
  }

  void elige(int indice) {
    applet.chDisoluciones.select(indice);
    // Choice.select alone fires no item event, so the applet's listener gets one by hand.
    envia(applet.chDisoluciones, new ItemEvent(applet.chDisoluciones,
        ItemEvent.ITEM_STATE_CHANGED, applet.chDisoluciones.getItem(indice), ItemEvent.SELECTED));
  }

  /** Types the time, presses Gráfica and returns the heights of the curve once drawn. */
  int[] grafica(String tiempo) {
    applet.textTiempo.setText(tiempo);
    pulsa(applet.btnDibuja);
    // The test waits for 200 points so that it does not read a curve that is still being built.
    espera(() -> canvas.pol.npoints >= 200);
    return Arrays.copyOf(canvas.pol.ypoints, canvas.pol.npoints);
  }

  @Test
  void abreConHidrogenoPrimeroYTiempoCeroEnMinutos() {
    assertEquals("Hidrógeno en aire", applet.chDisoluciones.getItem(0));
    assertEquals(0, applet.chDisoluciones.getSelectedIndex());
    assertEquals("0.0", applet.textTiempo.getText());
    assertEquals("Tiempo (min)", applet.label2.getText());
  }

  @Test
  void graficaDibujaLaGaussianaYGuardaLaAnteriorSoloConLaMismaSustancia() {
    int[] primera = grafica("2.0");
    // 2 minutes become 120 seconds.
    assertEquals(120, canvas.t);
    // Hydrogen in air after 120 s peaks at c(0) = 1 / sqrt(4 * 64e-6 * 120).
    int cima = Arrays.stream(primera).min().getAsInt();
    // 1 / √(4 · 64e-6 · 120) ≈ 5.7054. The smallest y is the highest point on screen, which must
    // lie within 1.5 pixels of that height.
    assertEquals(canvas.orgY - 5.7054 * canvas.escalaY, cima, 1.5);
    grafica("3.0");
    assertArrayEquals(primera, Arrays.copyOf(canvas.polOld.ypoints, canvas.polOld.npoints));
    elige(1);
    grafica("3.0");
    // Another substance drops the previous curve, even at the same time.
    assertEquals(0, canvas.polOld.npoints);
  }

  @Test
  void unRepintadoDelSistemaDibujaLaMismaGrafica() {
    // Black x axis: the canvas is drawn when first shown, not only after Gráfica.
    assertEquals(0xff000000, repinta(canvas).getRGB(0, canvas.orgY));
    grafica("2.0");
    grafica("3.0");
    int puntos = canvas.pol.npoints;
    repinta(canvas);
    // The repaint must neither add nor lose points. The blue curve must still carry the first
    // time, 120 s.
    assertEquals(puntos, canvas.pol.npoints);
    assertEquals(120, canvas.tOld);
  }

  @Test
  void unLiquidoPasaADiasYUnGasAMinutos() {
    elige(4);
    // Item 4 counts time in days, 86400 s each. Item 3 counts it in minutes, 60 s each, and its
    // label carries a trailing space.
    assertEquals(24 * 60 * 60, applet.conver);
    assertEquals("Tiempo(dias)", applet.label2.getText());
    elige(3);
    assertEquals(60, applet.conver);
    assertEquals("Tiempo(min) ", applet.label2.getText());
  }

  @Test
  void laBarraEscribeElTiempo() {
    mueve(applet.sbTiempo, 7);
    assertEquals("7.0", applet.textTiempo.getText());
  }

  @Test
  void unTiempoNoNumericoQuedaSeleccionado() {
    assertTrue(rechaza(applet.textTiempo, "abc"));
  }
}
