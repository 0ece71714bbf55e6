/*
 * Tests the thermal applet, opened 700 by 450. Before each test it waits until the canvas scale is
 * positive, because marker pixels are computed from it. Empieza starts disabled and only Nuevo
 * enables it, so runs begin with Nuevo. Markers are dragged along the bar with mouse events sent
 * straight to the canvas. The tests check the data read on Empieza, the 0.25 s step, the trace
 * kept to one period, how markers snap and clamp, and that funcion's amplitude falls with
 * distance.
 */
package ellerix;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.event.MouseEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TermicoApplet6Test {
  TermicoApplet6 applet;
  MiCanvas canvas;

  @BeforeEach
  void abre() {
    applet = visor.Pruebas.abre("ellerix.TermicoApplet6", 700, 450);
    canvas = applet.canvas;
    espera(() -> canvas.escala > 0);
  }

  @AfterEach
  void cierra() {
    applet.hilo.putMsg(0);
    visor.Pruebas.cierra(applet);
  }

  /** Nuevo, Empieza, then Pausa; returns the time once the movement has stopped. */
  double enPausa() {
    pulsa(applet.btnNuevo);
    // Pausa is pressed only once t has passed 1, so at least a few steps have run.
    return visor.Pruebas.enPausa(applet.btnEmpieza, applet.btnPausa, () -> canvas.t, 1);
  }

  /** Presses the mouse on a marker's hit box, drags it and lets it go at x. */
  void arrastra(java.awt.Rectangle flecha, int x) {
    // The press lands two pixels inside the marker's hit box, so it catches the marker. Drag and
    // release keep the same height.
    int y = flecha.y + 2;
    envia(canvas, raton(MouseEvent.MOUSE_PRESSED, flecha.x + 2, y));
    envia(canvas, raton(MouseEvent.MOUSE_DRAGGED, x, y));
    envia(canvas, raton(MouseEvent.MOUSE_RELEASED, x, y));
  }

  MouseEvent raton(int id, int x, int y) {
    // The mouse event has no modifiers, a click count of 1 and no popup trigger, and is stamped
    // with the current time.
    return new MouseEvent(canvas, id, System.currentTimeMillis(), 0, x, y, 1, false);
  }

  @Test
  void abreConLasDosMarcasSobreLaBarraYSinEmpezar() {
    assertEquals(8, applet.marca1.getWidth(null));
    assertEquals(16, applet.marca2.getHeight(null));
    // The markers start at bar positions 8 and 16.
    assertEquals(8, canvas.nMarca1);
    assertEquals(16, canvas.nMarca2);
    assertFalse(applet.btnEmpieza.isEnabled());
    assertFalse(applet.btnPausa.isEnabled());
    assertFalse(applet.btnPaso.isEnabled());
  }

  @Test
  void nuevoDetieneYBorraElTiempoYLasTrazas() {
    pulsa(applet.btnNuevo);
    pulsa(applet.btnEmpieza);
    // The run must pass t of 2 with more than two trace points, so the second Nuevo has something
    // to clear.
    espera(() -> canvas.t > 2 && canvas.pol_1.npoints > 2);
    pulsa(applet.btnNuevo);
    duerme(300);
    assertEquals(0, canvas.t);
    assertTrue(canvas.pol_1.npoints <= 1);
    assertTrue(applet.btnEmpieza.isEnabled());
  }

  @Test
  void empiezaTomaLosDatosYTrazaUnPeriodo() {
    applet.textTemperatura.setText("10");
    applet.textPeriodo.setText("5");
    // Metal index 0 and scale index 1 are chosen. The scale choice reads back as iZoom 2.
    applet.chMetal.select(0);
    applet.chEscala.select(1);
    pulsa(applet.btnNuevo);
    double t = visor.Pruebas.enPausa(applet.btnEmpieza, applet.btnPausa, () -> canvas.t, 6);
    assertEquals(10, canvas.T0);
    assertEquals(5, canvas.periodo);
    assertEquals(0, canvas.iMetal);
    assertEquals(2, canvas.iZoom);
    // T1 and T2 are funcion at 0.08 and 0.16, the starting marker positions 8 and 16 read in
    // hundredths.
    assertEquals(canvas.funcion(0.08, t), canvas.T1);
    assertEquals(canvas.funcion(0.16, t), canvas.T2);
    // Points are only added in the first period: at most one for each step of 0.25 s.
    int puntos = canvas.pol_1.npoints;
    // 5 / 0.25 + 1 = 21 is the most points a 5 s period allows.
    assertTrue(puntos > 1 && puntos <= 5 / 0.25 + 1);
    pulsa(applet.btnPaso);
    espera(() -> canvas.t == t + 0.25);
    duerme(200);
    // t is already past the 5 s period, so this step adds no point.
    assertEquals(puntos, canvas.pol_1.npoints);
  }

  @Test
  void pausaDetieneYContinuaReanuda() {
    pulsa(applet.btnNuevo);
    pausaYContinua(applet.btnEmpieza, applet.btnPausa, () -> canvas.t);
  }

  @Test
  void pasoAvanzaUnCuartoDeSegundoYQuedaEnPausa() {
    pulsa(applet.btnNuevo);
    unPaso(applet.btnEmpieza, applet.btnPausa, applet.btnPaso, () -> canvas.t, 0.25);
  }

  @Test
  void laBarraEscribeLaAmplitud() {
    mueve(applet.sbTemperatura, 41);
    assertEquals("15.25", applet.textTemperatura.getText());
  }

  @Test
  void arrastrarUnaMarcaCambiaDondeSeCalculaT() {
    enPausa();
    // Dropped 20.4 scale units along the bar, the marker snaps to whole position 20. Its hit box
    // moves to the pixel for 20.
    arrastra(canvas.flecha1, canvas.orgX + (int) (20.4 * canvas.escala));
    // A repaint by the system, as after an expose, leaves the marker where it was dropped.
    repinta(canvas);
    assertEquals(20, canvas.nMarca1);
    assertEquals(canvas.orgX + (int) (20 * canvas.escala), canvas.flecha1.x);
    double t = canvas.t;
    pulsa(applet.btnPaso);
    // The next step computes T1 at 0.20, the marker's new place, at time t + 0.25.
    espera(() -> canvas.T1 == canvas.funcion(0.20, t + 0.25));
  }

  @Test
  void unPeriodoOUnaAmplitudNoNumericosQuedanSeleccionados() {
    assertTrue(rechaza(applet.textPeriodo, "abc"));
    assertFalse(rechaza(applet.textTemperatura, "12.5"));
  }

  @Test
  void unaMarcaSoltadaFueraDeLaBarraQuedaEnSuExtremo() {
    // Dropped at 60, past the bar's end, marker 2 is held at 50. Dropped left of the origin,
    // marker 1 is held at 0.
    arrastra(canvas.flecha2, canvas.orgX + (int) (60 * canvas.escala));
    assertEquals(50, canvas.nMarca2);
    assertEquals(canvas.orgX + (int) (50 * canvas.escala), canvas.flecha2.x);
    arrastra(canvas.flecha1, canvas.orgX - 30);
    assertEquals(0, canvas.nMarca1);
    assertEquals(canvas.orgX, canvas.flecha1.x);
  }

  @Test
  void laAmplitudCaeConLaDistancia() {
    double antes = Double.MAX_VALUE;
    // Starting at 0.02 and going in steps of 0.04 below 0.3, the peak of |funcion| over one period
    // sampled every 0.25 s must fall at each position.
    for (double x = 0.02; x < 0.3; x += 0.04) {
      double maximo = 0;
      for (double t = 0; t < canvas.periodo; t += 0.25) {
        maximo = Math.max(maximo, Math.abs(canvas.funcion(x, t)));
      }
      assertTrue(maximo < antes);
      antes = maximo;
    }
  }
}
