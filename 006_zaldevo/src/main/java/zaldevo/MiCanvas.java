/*
 * Plots two temperatures against steps as red and blue traces over labelled axes, with a box pane
 * showing each group's particles as random dots. setNuevo builds a fresh Sistema and resets the
 * trace to the left edge. Each mover call then draws one segment from the stored previous points,
 * evolves the system by five exchanges and redraws the pane. paint only redraws the axes, while
 * origenEscalas stores the geometry in fields that setNuevo and mover reuse, so a paint must run
 * before them.
 */
package zaldevo;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

public class MiCanvas extends Canvas {
  int wAncho;
  int wAlto;
  int cAlto;
  int cAncho;
  int orgX; // coordenadas del origen de las escalas
  int orgY;
  int escalaX;
  int escalaY;
  int t=0;
  int tIni=0;
  Sistema sis;
  int multiplicar=0;
  int y1;
  int y2;
  int x1;
  Image imag;
  Graphics gBuffer;

  public MiCanvas() {
    this.setBackground(Color.white);
  }

  /**
   * Example: a 400x300 canvas with 7-pixel digits and 15-pixel lines gives orgX 28, escalaX 37,
   * orgY 285 and escalaY 25, leaving two text lines above the top tick.
   */
  void origenEscalas(Graphics g) {
    wAncho = this.getSize().width;
    wAlto = this.getSize().height;
    cAlto = g.getFontMetrics().getHeight();
    cAncho = g.getFontMetrics().stringWidth("0");
    orgX = 4*cAncho;
    orgY = wAlto - cAlto;
    escalaX = (wAncho - orgX)/10;
    escalaY = (orgY - 2*cAlto)/10;
  }

  void dibujaEjes(Graphics g) {
    origenEscalas(g);
    g.setColor(Color.black);
    g.drawLine(orgX,orgY,wAncho,orgY);
    for (int i=0; i<10 ; i++) {
      int x1= orgX + escalaX*i;
      g.drawLine(x1,orgY-2,x1,orgY+2);
      // After each wrap in mover, multiplicar shifts these labels by 100, so the second pass reads
      // 100 to 190.
      String texto = String.valueOf(10*i +100*multiplicar);
      g.drawString(texto, x1 - g.getFontMetrics().stringWidth(texto)/2,
        orgY + cAlto);
    }
    g.drawString("T", orgX + cAncho, cAlto);
    g.drawLine(orgX,orgY,orgX,0);
    for (int i=1; i<11 ; i++) {
      int y1 = orgY -i*escalaY;
      g.drawLine(orgX-2,y1 , orgX+2, y1);
      String texto = String.valueOf(10*i);
      g.drawString(texto, orgX - cAncho - g.getFontMetrics().stringWidth(texto),
        y1 + cAlto/2);
    }
    g.drawString("t", wAncho - cAncho, orgY);
  }

  void setNuevo(int n1, int n2, double t1, double t2) {
    sis = new Sistema(n1,n2,t1,t2);
    t=0;
    tIni=0;
    // Temperature maps 10 units per tick: t1=20 with escalaY 25 gives y = 285-50 = 235.
    y1= orgY-(int)(escalaY*t1/10);
    y2= orgY-(int)(escalaY*t2/10);
    x1 = orgX;
    multiplicar=0;
    repaint();
  }

  void mover() {
    t++;
    Graphics g = this.getGraphics();
    // Past the right edge, setting tIni to t restarts the x offset at orgX, and repaint redraws
    // the axes with labels one hundred higher.
    if (x1 > wAncho) {
      tIni = t;
      x1 = orgX;
      multiplicar++;
      repaint();
    }
    // Each call moves the trace one tenth of a tick to the right, as a tick is 10 calls.
    int xx1 = orgX + (t-tIni)*escalaX/10;
    int yy1 = orgY - (int)(escalaY * sis.T1/10);
    int yy2 = orgY - (int)(escalaY*sis.T2/10);
    g.setColor(Color.red);
    g.drawLine(x1,y1,xx1, yy1);
    g.setColor(Color.blue);
    g.drawLine(x1,y2,xx1, yy2);
    x1 = xx1;
    y1 = yy1;
    y2 = yy2;
    sis.evolucion(5);
    if (sis!=null) dibujaCajas(g);
    g.dispose();
  }

  void dibujaCajas(Graphics g) {
    int ancho = 12 * cAncho;
    int alto = 3 *cAlto;
    // The image is made once, at the size the font metrics give on the first call, then cleared
    // and redrawn on every call.
    if (gBuffer==null) {
      imag = createImage(2*ancho +8, alto+ 4 + cAlto);
      gBuffer = imag.getGraphics();
    }
    gBuffer.setColor(Color.white);
    gBuffer.fillRect(0,0,2*ancho +8, alto + 4 + cAlto);
    gBuffer.setColor(Color.black);
    gBuffer.drawRect(0,0,ancho + 2, alto + 2);
    gBuffer.drawRect(1,1,ancho, alto);
    gBuffer.drawRect(ancho+2,0,ancho + 2, alto + 2);
    gBuffer.drawRect(ancho+3,1,ancho, alto);
    gBuffer.setColor(Color.red);
    // Truncates to one decimal: 23.47 becomes floor(234.7)/10 = 23.4.
    String texto = "T1= " + Math.floor(sis.T1*10)/10;
    gBuffer.drawString(texto,ancho/2 - gBuffer.getFontMetrics().
      stringWidth(texto)/2, alto + cAlto);
    // Dots are placed anew on each call, so their count shows N1 but their positions carry no
    // data.
    for (int i=0; i< sis.N1; i++)
      {
      int x = (int) (Math.random() * (ancho-2));
      int y = (int) (Math.random() * (alto-2));
      gBuffer.fillRect(x+2,y+2,1,1);
    }
    gBuffer.setColor( Color.blue);
    texto = "T2= " + Math.floor(sis.T2*10)/10;
    gBuffer.drawString(texto, ancho+ancho/2 - gBuffer.getFontMetrics().
      stringWidth(texto)/2, alto + cAlto);
    for (int i=0; i< sis.N2; i++)
      {
      int x = (int) (Math.random() * (ancho-2));
      int y = (int) (Math.random() * (alto-2));
      gBuffer.fillRect(ancho+4+x,y+2,1,1);
    }

    g.drawImage(imag,wAncho - 2*ancho- cAncho, cAlto/2,null);
  }

  public void paint(Graphics g) {
    dibujaEjes(g);
  }
}
