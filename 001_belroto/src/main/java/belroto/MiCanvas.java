/*
 * Plots both box counts over time and draws a picture of the two boxes, advancing the model held
 * in sis. paint only redraws the axes and recomputes origin and scales, and setNuevo replaces the
 * system and resets the plot. Each mover call advances one tick, extends the red N1 and blue N2
 * lines, runs five transfers and redraws the boxes. Curves go straight to getGraphics, so any
 * repaint erases them.
 */
package belroto;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Canvas para dibujar las gráficas y las representaciones de los pares de cajas.
 */
public class MiCanvas extends Canvas
{
    DifusionApplet1 parent;
    /**
     * x1, y1 and y2 hold the last plotted pixel of the two curves, and tInicial is the tick of the
     * last wrap. multiplicar counts wraps and adds 100 per wrap to the t labels.
     */
    int
            wAncho,
            wAlto,
            cAlto,
            cAncho,
            orgX,
            orgY,
            escalaX,
            escalaY,
            t = 0,
            tInicial,
            multiplicar = 0,
            y1,
            y2,
            x1;
    Sistema sis;
    Image imag;
    Graphics gBuffer;
    /**
     * Constructor
     * @param applet padre
     */
    public MiCanvas(DifusionApplet1 applet)
    {
        parent = applet;
        setBackground(Color.white);
    }

    /**
     * Redimensiona - llamado desde paint()
     */
    void origenEscalas(Graphics g)
    {
        wAncho = this.getSize().width;
        wAlto = this.getSize().height;
        cAlto = g.getFontMetrics().getHeight();
        cAncho = g.getFontMetrics().stringWidth("0");
        //Margen izquierdo de 5 caracteres
        orgX = 5 * cAncho;
        // Example: a 500x300 canvas with 15-pixel lines and 7-pixel digits gives orgX 35, orgY
        // 285, escalaX (500-35)/10 = 46 and escalaY (285-30)/10 = 25. One unit of N is then 2.5
        // pixels.
        orgY = wAlto - cAlto;
        escalaX = (wAncho - orgX) / 10;
        escalaY = (orgY - 2 * cAlto) / 10;
    }

    /**
     * Dibuja ejes graduados (t,N)
     */
    void dibujaEjes(Graphics g)
    {
        origenEscalas(g);
        g.setColor(Color.black);
        g.drawLine(orgX, orgY, wAncho, orgY);
        for(int i = 0; i < 10; i++)
        {
            int x1 = orgX + escalaX * i;
            g.drawLine(x1, orgY - 2, x1, orgY + 2);
            String
                    texto = String.valueOf(10 * i + multiplicar * 100);
            g.drawString(texto, x1 - g.getFontMetrics().stringWidth(texto) / 2, orgY + cAlto);
        }
        g.drawString("N", orgX + cAncho, cAlto);
        g.drawLine(orgX, orgY, orgX, 0);
        for(int i = 1; i < 11; i++)
        {
            int y1 = orgY - i * escalaY;
            g.drawLine(orgX - 2, y1, orgX + 2, y1);
            String
                    texto = String.valueOf(10 * i);
            g.drawString(texto,
                    orgX - cAncho - g.getFontMetrics().stringWidth(texto),
                    y1 + cAlto / 2);
        }
        g.drawString("t", wAncho - cAncho, orgY);
    }

    /**
     * Construye un nuevo sistema con los parámetros dados.
     *
     * @param n1 número de partículas en la caja 1 (5-100).
     * @param n2 número de partículas en la caja 2 (0-100).
     */
    void setNuevo(int n1, int n2)
    {
        sis = new Sistema(n1, n2);
        t = 0;
        tInicial = 0;
        // Depends on orgY and escalaY from an earlier paint. With orgY 285 and escalaY 25, n1 = 20
        // gives y1 = 285 - 50 = 235.
        y1 = orgY - (int) ((double) escalaY * n1 / 10);
        y2 = orgY - (int) ((double) escalaY * n2 / 10);
        x1 = orgX;
        multiplicar = 0;
        this.repaint();
    }

    /**
     * Elige aleatoriamente partículas de una u otra caja y las transfiere.
     */
    void mover()
    {
        t++;
        Graphics g = this.getGraphics();
        //Al llegar al borde derecho se reinicia la gráfica
        if(x1 > wAncho)
        {
            // Setting tInicial to t puts the next point back at orgX. The repaint clears the old
            // curves and shifts the t labels by the next hundred.
            tInicial = t;
            x1 = orgX;
            multiplicar++;
            this.repaint();
        }
        // Each tick advances escalaX/10 pixels, so ten ticks span one division labelled 10. The
        // heights use the counts from before this tick's transfers.
        int
                xx1 = orgX + (t - tInicial) * escalaX / 10,
                yy1 = orgY - (int) ((double) escalaY * sis.N1 / 10),
                yy2 = orgY - (int) ((double) escalaY * sis.N2 / 10);
        g.setColor(Color.red);
        g.drawLine(x1, y1, xx1, yy1);
        g.setColor(Color.blue);
        g.drawLine(x1, y2, xx1, yy2);
        x1 = xx1;
        y1 = yy1;
        y2 = yy2;
        // The boxes drawn next show the counts after these five transfers, one step ahead of the
        // plotted point.
        sis.evolucion(5);
        dibujaCajas(g);
        g.dispose();
    }

    /**
     * Llamado desde mover() - Dibuja la evolución de la  distribución.
     */
    void dibujaCajas(Graphics g)
    {
        int
                ancho = 20 * cAncho,
                alto = 3 * cAlto;
        // Created once with its size taken from the first call's font metrics, then reused.
        if(gBuffer == null)
        {
            imag = createImage(2 * ancho + 8, alto + 4 + cAlto);
            gBuffer = imag.getGraphics();
        }
        gBuffer.setColor(getBackground());
        gBuffer.fillRect(0, 0, 2 * ancho + 8, alto + 4 + cAlto);
        gBuffer.setColor(Color.black);
        gBuffer.drawRect(0, 0, ancho + 2, alto + 2);
        gBuffer.drawRect(1, 1, ancho, alto);
        gBuffer.drawRect(ancho + 2, 0, ancho + 2, alto + 2);
        gBuffer.drawRect(ancho + 3, 1, ancho, alto);
        //Tabique central
        if(sis != null)
        {
            gBuffer.setColor(Color.white);
            gBuffer.fillRect(ancho, alto / 2 - 2, 4, 4);
        }
        gBuffer.setColor(Color.red);
        for(int i = 0; i < sis.N1; i++)
        {
            // Dot positions are drawn afresh each call, so the boxes show how many particles each
            // holds, not where they are.
            int
                    x = (int) (Math.random() * (ancho - 2)),
                    y = (int) (Math.random() * (alto - 2));
            gBuffer.fillRect(x + 2, y + 2, 2, 2);
        }
        String
                texto = "N1= " + sis.N1;
        gBuffer.drawString(texto,
                ancho / 2 - gBuffer.getFontMetrics().stringWidth(texto) / 2,
                alto + cAlto);
        gBuffer.setColor(Color.blue);
        for(int i = 0; i < sis.N2; i++)
        {
            int
                    x = (int) (Math.random() * (ancho - 2)),
                    y = (int) (Math.random() * (alto - 2));
            gBuffer.fillRect(ancho + 4 + x, y + 2, 2, 2);
        }
        texto = "N2= " + sis.N2;
        gBuffer.drawString(texto,
                ancho + ancho / 2 - gBuffer.getFontMetrics().stringWidth(texto) / 2,
                alto + cAlto);
        g.drawImage(imag, wAncho - 41 * cAncho, cAlto / 2, null);
    }

    /**
     * Only the axes are drawn here. Calling origenEscalas first makes the sizes and scales follow
     * the current canvas and font.
     */
    public void paint(Graphics g)
    {
        dibujaEjes(g);
    }
}
