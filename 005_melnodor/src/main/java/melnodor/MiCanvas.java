/*
 * Plots the one-dimensional diffusion profile exp(-x²/4Dt)/sqrt(4Dt) from -0.5 to 0.5 m, with the
 * current curve in red and the previous curve in blue. setNuevo stores the coefficient index and
 * the time sent by DifusionApplet8, then requests a repaint. paint recomputes the geometry through
 * origen. update then draws through dispositivo into an off-screen image and copies that image to
 * the screen. The geometry fields set by origen are shared with dispositivo, so they hold whatever
 * the last paint computed.
 */
package melnodor;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas {
  DifusionApplet8 parent;
  int wAncho;
  int wAlto;
  int cAlto;
  int cAncho;
  int orgY;
  int orgX;
  /**
   * Pixels per metre horizontally, and pixels per unit of f vertically.
   */
  double escalaX;
  double escalaY;

  // metros2/segundo
  final double cDifusion[] = {64e-6, // hidrogeno aire
                               18e-6, // oxigeno  aire
                               10e-6, // alcohol  aire
                               8e-6,  // benceno  aire
                              0.36e-9, // azucar en agua
                              1.1e-9,  // sal en agua
                              0.8e-9}; // alcohol en agua

  /**
   * Index into cDifusion, kept in step with the applet's choice list.
   */
  int iDifusion = 0;
  /**
   * Time in seconds. It starts at 1, so the first paint already draws a curve.
   */
  double t = 1.00;
  double tOld;

  /**
   * pol holds the curve for t in pixel coordinates, and polOld holds the curve drawn before it.
   */
  Polygon pol = new Polygon();
  Polygon polOld = new Polygon();

  Image imag;
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas(DifusionApplet8 parentApplet) {
    parent = parentApplet;
    setBackground(Color.white);
  }

  void origen (Graphics g) {
    wAncho = getSize().width;
    wAlto = getSize().height;
    cAlto = g.getFontMetrics().getHeight();
    cAncho = g.getFontMetrics().stringWidth("0");
    orgX = wAncho/2;
    orgY = wAlto - 2*cAlto - cAncho;
    // The x axis spans 1 m, so this is pixels per metre. Example: a width of 600 and a digit width
    // of 7 give 586 px/m.
    escalaX = (wAncho - 2*cAncho)/1.0;
    // Example: hydrogen at t = 60 s gives f(0) = 1/sqrt(4·64e-6·60) ≈ 8.07, so its peak sits about
    // 8 divisions up. A smaller Dt gives a taller peak, which can go past the top.
    escalaY = ((double)(orgY - 2*cAncho)) / 10; // 10 divisiones verticales
  }

  void setNuevo (int indice, double t) {
    // Switching substance empties the old curve. Keeping the same substance copies the last drawn
    // points so the two times can be compared.
    if (iDifusion != indice) {
      iDifusion = indice;
      polOld  = new Polygon();
    } else {
      polOld  = new Polygon(pol.xpoints, pol.ypoints, pol.npoints);
    }
    // The time drawn until now becomes the previous one.
    tOld = this.t;
    this.t = t;
    // The old curve is gone at once; dispositivo draws the new one on the next paint.
    pol.npoints = 0;
    repaint();
  }

  void dispositivo (Graphics g) {

    g.setColor(Color.black);

    // eje y
    g.drawLine(orgX, orgY, orgX, 0);
    g.drawString("c", orgX + cAncho, cAlto);

    // eje x
    g.drawLine(0, orgY, wAncho, orgY);
    // Divisiones
    for (int i = -5; i <= 5; i++) {
      int x1 = orgX + (int) (i*escalaX/10);
      g.drawLine(x1, orgY, x1, orgY + cAncho);
      String str = String.valueOf((double)(i)/10);
      g.drawString (str, x1 - g.getFontMetrics().stringWidth(str)/2, orgY + cAlto + cAncho -2);
      for ( int j = 1; j < 10; j++) {
        x1 = orgX + (int) ((i + (double)j/10)*escalaX/10);
        g.drawLine (x1, orgY, x1, orgY  + cAncho/2);
        if ( j == 5) g.drawLine(x1, orgY, x1, orgY + 3*cAncho/4);
      }
    }
    g.drawString("m", wAncho - 3*cAncho, orgY - cAlto/2);

    g.drawLine(orgX, 0, orgX, orgY);

    // Dibujamos las campanas de Gauss
    pol.npoints = 0;
    // A t of 0, the field's default, would divide by zero in f. Below 1e-4 s the profile is drawn
    // instead as a vertical spike at the origin.
    if (t < 1e-4) {
      // instante inicial: toda la sustancia en el origen

      pol.addPoint(0, orgY);
      pol.addPoint(orgX, orgY);
      pol.addPoint(orgX, 0);
      pol.addPoint(orgX, orgY);
      pol.addPoint(wAncho, orgY);

    } else {
      // About 200 samples, spaced 5 mm apart across the axis.
      for (double x = -0.5; x < 0.5; x+=0.005) {
        int x1 = orgX + (int) (x*escalaX);
        int y1 = orgY - (int) (f(x)*escalaY);
        pol.addPoint(x1, y1);
      }

    }

    // Clears the bottom text row before the spread bar is drawn into it.
    g.setColor(Color.white);
    g.fillRect(0, wAlto-cAlto, wAncho, cAlto);

    // dibujo el signo para la extension

    double extension = java.lang.Math.sqrt(2*cDifusion[iDifusion]*t);
    g.setColor(Color.red);
    int x1 = orgX - (int)(extension*escalaX);
    int x2 = orgX + (int)(extension*escalaX);
    g.fillRect(x1, wAlto-cAlto + 2, x2 - x1, cAlto/2);
    g.setColor(Color.black);
    String texto = (double)java.lang.Math.round(2*extension*100)/100 + "m";
    g.drawString(texto, cAncho, cAlto);

    g.setColor(Color.blue);

    g.drawPolyline(polOld.xpoints, polOld.ypoints, polOld.npoints);
    // Legend swatches: blue for the previous curve and red for the current curve, each followed by
    // its time.
    g.fillRect (orgX + 30*cAncho, cAlto/2, cAlto, cAncho/2);
    g.setColor(Color.red);
    g.drawPolyline(pol.xpoints, pol.ypoints, pol.npoints);
    g.fillRect (orgX + 10*cAncho, cAlto/2, cAlto, cAncho/2);

    g.setColor(Color.black);
    // Times are shown in minutes to one decimal, whatever unit the applet uses. Example: t = 150 s
    // gives 2.5.
    String str = String.valueOf((double)java.lang.Math.round(t/60*10)/10);
    g.drawString(str, orgX + 11*cAncho + cAlto, cAlto);
    str = String.valueOf((double)java.lang.Math.round(tOld/60*10)/10);
    g.drawString(str, orgX + 31*cAncho + cAlto, cAlto);
  }

  /**
   * Concentration at x metres for the current coefficient and time. t must be above zero, which
   * dispositivo checks before calling.
   */
  double f (double x) {
    return java.lang.Math.exp(-x*x/(4*cDifusion[iDifusion]*t))/
           java.lang.Math.sqrt(4*cDifusion[iDifusion]*t);
  }

  /**
   * Computes the geometry, then draws through update. Geometry must exist before update is first
   * called.
   */
  public void paint(Graphics g) {
    origen(g);
    update(g);
  }

  public void update(Graphics g) {
    Dimension d     = getSize();

    // The gBuffer null test comes first, so dim is never read before it is set. A resize replaces
    // the off-screen image.
    if ((gBuffer == null) || ( d.width != dim.width )
                         || (d.height != dim.height)) {
      dim = d;
      if (gBuffer != null) gBuffer.dispose();
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }

    // Overriding update and filling the whole buffer, background included, before a single
    // drawImage skips AWT's default clear and the flicker of drawing in place.
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    dispositivo(gBuffer);
    g.drawImage(imag, 0, 0, null);
  }
}
