/*
 * Draws and animates a bar with two movable temperature probes, a 0–50 cm ruler, three readouts
 * and a graph of both probe temperatures over one period. The end of the bar follows a square wave
 * of amplitude T0, and funcion sums its odd Fourier harmonics, each damped and delayed with depth,
 * to get the temperature at a probe. Each mover call advances t by dt, recomputes T1 and T2 and
 * repaints, and update redraws the whole scene into an offscreen image. Layout values set by
 * origenEscalas during paint feed the drawing methods, setNuevo and the mouse handlers, so a paint
 * must happen before those positions make sense.
 */
package ellerix;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class MiCanvas extends Canvas implements MouseListener, MouseMotionListener{
	TermicoApplet6 parent;
	/**
	 * Canvas size in pixels, refreshed by origenEscalas on each paint.
	 */
	int wAncho, wAlto;
	/**
	 * Font line height and the width of "0", used as layout units throughout.
	 */
	int cAlto, cAncho;
	/**
	 * Left end and baseline of the ruler; the bar sits one text line above orgY.
	 */
	int orgX, orgY;
	/**
	 * Origin of the graph; the time axis runs along orgYY from orgXX.
	 */
	int orgXX, orgYY;
	/**
	 * Pixels per centimetre on the 50 cm ruler.
	 */
	double escala;
	/**
	 * Pixels per second and per degree; escalaY fits ±T0 into the space below the ruler.
	 */
	double escalaX;
	double escalaY;
	/**
	 * One entry per metal, indexed by iMetal, which comes from the metal choice's selected index;
	 * funcion multiplies it into each harmonic's wave number.
	 */
	final double[] difusividad = {11352, 79733, 8909, 37778, 5768, 42457};
   int iMetal;
	double t;
	/**
	 * Simulated seconds added by each mover call.
	 */
	final double dt = .25;
	double T1 = 0;
	double T2 = 0;
	double T0 = 15.;
   double periodo = 80.;
   /**
    * True during the first half of each period; picks blue or red for the block at the bar's end.
    */
   boolean bCambia = false;
	/**
	 * Probe positions in whole centimetres, kept within 0 to 50.
	 */
	int nMarca1 = 8;
	int nMarca2 = 16;
	boolean bArrastrar1 = false;
	boolean bArrastrar2 = false;
	/**
	 * 8 by 16 hit boxes for the probe arrows; x holds the pixel position of the mark.
	 */
	Rectangle flecha1 = new Rectangle();
	Rectangle flecha2 = new Rectangle();
	/**
	 * Traces of T1 and T2, collected during the first period only.
	 */
	Polygon pol_1 = new Polygon();
	Polygon pol_2 = new Polygon();
	/**
	 * Vertical magnification: temperatures are plotted times iZoom and axis labels are divided by
	 * it.
	 */
	int iZoom = 1;
	Image imag;
	Graphics gBuffer;
	Dimension dim;
	public MiCanvas(TermicoApplet6 p) {
		parent = p;
		setBackground(Color.white);
		addMouseListener(this);
		addMouseMotionListener(this);
		flecha1.setSize(8, 16);
		flecha2.setSize(8, 16);
	}
	/**
	 * Derives all layout from the current size and font. Example with width 500, cAlto 15 and
	 * cAncho 7: orgX is 30, escala is (500−7−30)/50 = 9.26, and mark 8 lands at x = 30 + 74 = 104.
	 */
	void origenEscalas(Graphics g){
		wAncho = getSize().width;
		wAlto = getSize().height;
		cAlto = g.getFontMetrics().getHeight();
		cAncho = g.getFontMetrics().stringWidth("0");
		orgY = 3 * cAlto + 2 * cAncho;
		orgX = 2 * cAlto;
		escala = (wAncho - cAncho - orgX) / 50.;
		orgXX = 6 * cAncho;
		orgYY = orgY + ((wAlto - orgY)/2) + cAlto;
		escalaX = (wAncho - orgXX - 2 * cAncho) /periodo;
		escalaY = (wAlto - orgY -3 * cAlto) / (2*T0);
		flecha1.x = orgX + (int)(nMarca1*escala);
		flecha2.x = orgX + (int)(nMarca2*escala);
		flecha1.y=flecha2.y=orgY - cAlto;
	}
	/**
	 * Restores the default marks at 8 and 16 cm and clears time, traces and the colour flag.
	 */
	void setInicio(){
	   nMarca1 = 8; nMarca2 = 16;
		flecha1.x = orgX + (int)(nMarca1*escala);
		flecha2.x = orgX + (int)(nMarca2*escala);
		flecha1.y=flecha2.y=orgY - cAlto;
		t = 0;
		pol_1.npoints = 0;
		pol_2.npoints = 0;
		bCambia = false;
		repaint();
	}
	/**
	 * Stores the new run settings, clears time and traces, and rescales both graph axes with the
	 * new period and amplitude, reusing sizes from the last origenEscalas.
	 */
	void setNuevo(double temp, double periodo, int iMetal, int iZoom){
	   T0 = temp;
		this.iMetal = iMetal;
		this.periodo = periodo;
		this.iZoom = iZoom;
	   t = 0;
	   bCambia = false;
		pol_1.npoints = 0;
		pol_2.npoints = 0;
		escalaX = (wAncho - orgXX - 2 * cAncho) /periodo;
		escalaY = (wAlto - orgY -3 * cAlto) / (2*T0);
	}
	void dispositivo(Graphics g){
		g.setColor(Color.lightGray);
		int x1 = (int)(50*escala);
		g.fillRect(orgX, orgY - cAlto, x1, cAlto);
		g.setColor(Color.black);
		g.drawRect(orgX, orgY - cAlto, x1, cAlto);
		g.drawString("cm", orgX + x1, orgY + cAncho + cAlto);
		// Labelled ticks every 5 cm and short ticks for each centimetre between them; the break
		// stops minor ticks past 50.
		for(int i=0; i<=50; i+=5){
 		   x1 = orgX + (int)(i*escala);
		   g.drawLine(x1, orgY, x1, orgY + cAncho);
			String texto = String.valueOf(i);
			g.drawString(texto, x1 - g.getFontMetrics().stringWidth(texto)/2, orgY + cAncho + cAlto);
			if(i==50) break;
			for(int j=1; j<5; j++){
				x1 = orgX + (int)((i+j)*escala);
				g.drawLine(x1, orgY, x1, orgY + cAncho/2);
			}
		}
		g.setColor(Color.lightGray);
		g.fillRoundRect(cAncho, (orgY - cAlto)/2 - cAlto, 10*cAncho, 2*cAlto, cAncho, cAncho);
		g.setColor(Color.black);
		g.drawRoundRect(cAncho, (orgY - cAlto)/2 - cAlto, 10*cAncho, 2*cAlto, cAncho, cAncho);
		g.drawLine(5*cAncho, (orgY - cAlto)/2 + cAlto, orgX - cAncho, orgY - cAlto);
		if(bCambia){
			g.setColor(Color.blue);
         g.fillRect(orgX - 2 * cAncho, orgY - cAlto, 2 * cAncho, cAlto);
		} else {
			g.setColor(Color.red);
         g.fillRect(orgX - 2 * cAncho, orgY - cAlto, 2 * cAncho, cAlto);
		}
		g.drawImage(parent.marca1, flecha1.x - flecha1.width/2, flecha1.y, this);
	   g.drawImage(parent.marca2, flecha2.x - flecha2.width/2, flecha2.y, this);
		g.setColor(Color.pink);
		// The pink box on the right shows T2, the cyan box on the left shows T1.
		g.fillRoundRect(wAncho/2 + 2*cAlto, (orgY - cAlto)/2 - cAlto, 10*cAncho, 2*cAlto, cAncho, cAncho);
		g.setColor(Color.black);
		g.drawRoundRect(wAncho/2 + 2*cAlto, (orgY - cAlto)/2 - cAlto, 10*cAncho, 2*cAlto, cAncho, cAncho);
		g.setColor(Color.cyan);
		g.fillRoundRect(wAncho/2 - 2*cAlto - 10*cAncho, (orgY - cAlto)/2 - cAlto, 10*cAncho, 2*cAlto, cAncho, cAncho);
		g.setColor(Color.black);
		g.drawRoundRect(wAncho/2 - 2*cAlto - 10*cAncho, (orgY - cAlto)/2 - cAlto, 10*cAncho, 2*cAlto, cAncho, cAncho);
		g.setColor(Color.black);
      Font oldFont = g.getFont();
		Font fuente = new Font("Times", Font.BOLD, 14);
		g.setFont(fuente);
		// Rounds to three decimals and pads one zero when only two show: 1.25 becomes "1.250",
		// while 1.2 stays "1.2".
		String texto = String.valueOf((double)Math.round(T2*1000)/1000);
		if(texto.substring(texto.indexOf(".")).length() == 3)
			texto = texto + "0";
		g.drawString(texto, wAncho/2 + 2 * cAlto + 5 * cAncho - g.getFontMetrics().stringWidth(texto)/2,
			(orgY - cAlto)/2 + g.getFontMetrics().getHeight()/2);
      texto = String.valueOf((double)Math.round(T1*1000)/1000);
		if(texto.substring(texto.indexOf(".")).length() == 3)
			texto = texto + "0";
		g.drawString(texto, wAncho/2 - 2 * cAlto - 5 * cAncho - g.getFontMetrics().stringWidth(texto)/2,
			(orgY - cAlto)/2 + g.getFontMetrics().getHeight()/2);
      texto = String.valueOf((double)Math.round(t*10)/10);
		if(texto.substring(texto.indexOf(".")).length() == 1)
			texto = texto + "0";
		g.drawString(texto,	6 * cAncho - g.getFontMetrics().stringWidth(texto)/2,
			(orgY - cAlto)/2 +g.getFontMetrics().getHeight()/2);
		g.setFont(oldFont);
		grafica(g);
	}
	/**
	 * Each call also appends the current point while t is under one period, so the traces cover
	 * only the first period and afterwards the dots cycle over them through t % periodo.
	 */
	void grafica(Graphics g){
		g.setColor(Color.black);
		g.drawLine(orgXX, orgYY, wAncho, orgYY);
		g.drawString("t", wAncho - 2*cAncho, orgYY - 2);
		for(int i=1; i<=10; i++){
			int x1 = orgXX + (int)(i*periodo*escalaX/10);
			g.drawLine(x1, orgYY, x1, orgYY + cAncho);
            String texto = String.valueOf(i*periodo/10);
			g.drawString(texto, x1 - g.getFontMetrics().stringWidth(texto)/2, orgYY + cAncho + cAlto);
		}
		g.drawLine(orgXX, wAlto, orgXX, wAlto/4);
		g.drawString("T", orgXX + cAncho, orgY + 2 * cAlto);
		for(int i=-10; i<=10; i+=2){
			int y1 = orgYY - (int)(i*T0*escalaY/10);
            // Labels are divided by iZoom to match the magnified plot: with T0 15 and iZoom 2, the
            // top tick gives 10·15·100/20 = 750, shown as 7.5.
            String texto = String.valueOf((double)Math.round(i*T0*100/(10*iZoom))/100);
			g.drawString(texto, orgXX - cAncho - g.getFontMetrics().stringWidth(texto), y1 + cAlto/4);
			g.drawLine(orgXX, y1, orgXX - cAncho/2, y1);
			if(Math.abs(i) == 5)
				g.drawLine(orgXX, y1, orgXX - cAncho, y1);
		}
		int x1 = orgXX + (int)((t % periodo)*escalaX);
		int y1 = orgYY - (int)(T1 * escalaY * iZoom);
		int y2 = orgYY - (int)(T2 * escalaY * iZoom);
		if(t < periodo) {
			pol_1.addPoint(x1, y1);
			pol_2.addPoint(x1, y2);
		}
		g.setColor(Color.blue);
		g.drawPolyline(pol_1.xpoints, pol_1.ypoints, pol_1.npoints);
		g.fillOval(x1 - 2, y1 - 2,4,4);
		g.setColor(Color.red);
		g.drawPolyline(pol_2.xpoints, pol_2.ypoints, pol_2.npoints);
		g.fillOval(x1 - 2, y2 - 2,4,4);
	}
	/**
	 * Sums odd harmonics 1 to 99 at depth x metres and time t. Harmonic i has angular frequency w
	 * = 2πi/periodo and amplitude 4T0/(iπ), damped by exp(−kx) and lagging by kx, with k =
	 * sqrt(w·difusividad/2), so higher harmonics fade faster with depth.
	 */
	double funcion(double x, double t){
		double suma = 0;
		for(int i=1; i<100; i+=2) {
	       double w = 2 * i * Math.PI / periodo;
	       double k = Math.sqrt(w * difusividad[iMetal] / 2);
	       double A = 4 * T0 * Math.exp(-k * x) / (i * Math.PI);
	       suma +=   A * Math.sin(w * t - k * x);
		}
		return suma;
	}
	/**
	 * Marks in centimetres are divided by 100 before evaluation; bCambia is set for the first half
	 * of each period.
	 */
	void mover(){
		t += dt;
		bCambia = false;
           T1 = funcion((double)nMarca1/100,t);
           T2 = funcion((double)nMarca2/100,t);
           if(t % periodo < periodo/2) bCambia = true;
           repaint();
    }
	/**
	 * Recomputes layout before drawing; repaint() leads AWT to call update directly, which skips
	 * this, so sizes stay as of the last paint.
	 */
	public void paint(Graphics g){
		origenEscalas(g);
        update(g);
	}
    /**
     * The whole scene is drawn offscreen and copied with one drawImage, and update does not clear
     * the screen first.
     */
    public void update(Graphics g) {
        Dimension d = getSize();
        if ((gBuffer == null) || (d.width != dim.width) || (d.height != dim.height)) {
            dim = d;
            if (gBuffer != null) gBuffer.dispose();
            imag = createImage(d.width, d.height);
            gBuffer = imag.getGraphics();
        }
        gBuffer.setColor(getBackground());
        gBuffer.fillRect(0, 0, d.width, d.height);
       dispositivo(gBuffer);
       g.drawImage(imag, 0, 0, null);
    }
	/**
	 * A drag starts only when the press falls inside an arrow's hit box.
	 */
	public void mousePressed(MouseEvent ev){
	   if(flecha1.contains(ev.getX(),ev.getY())) bArrastrar1 = true;
	   if(flecha2.contains(ev.getX(),ev.getY())) bArrastrar2 = true;
	}
	/**
	 * Snaps a dropped arrow to the nearest whole centimetre and clamps it to 0–50. Example with
	 * orgX 30 and escala 9.26: a release at x 120 gives round(90/9.26) = 10 cm and x = 122.
	 */
	public void mouseReleased(MouseEvent ev){
		int x1 = orgX + (int)(50*escala);
	    if(bArrastrar1){
			nMarca1 = (int)Math.round((ev.getX() - orgX) / escala);
			flecha1.x = orgX + (int)(nMarca1*escala);
			bArrastrar1 = false;
			if(flecha1.x < orgX) {flecha1.x = orgX; nMarca1 = 0;}
                       if(flecha1.x > x1) {flecha1.x = x1; nMarca1 = 50;}
		   repaint();
	   }
	   if(bArrastrar2){
			nMarca2 = (int)Math.round((ev.getX() - orgX) / escala);
			flecha2.x = orgX + (int)(nMarca2*escala);
			bArrastrar2 = false;
			if(flecha2.x < orgX) {flecha2.x = orgX; nMarca2 = 0;}
                       if(flecha2.x > x1) {flecha2.x = x1; nMarca2 = 50;}
			repaint();
	   }
	}
	/**
	 * A held arrow follows the pointer only while it is over the ruler; the mark value changes
	 * only on release.
	 */
	public void mouseDragged(MouseEvent ev){
		int x1 = orgX + (int)(50*escala);
	    if(ev.getX() >= orgX && ev.getX() <= x1){
			if(bArrastrar1) {flecha1.x = ev.getX(); repaint();}
			if(bArrastrar2) {flecha2.x = ev.getX(); repaint();}
	    }else
			return;
	}
	public void mouseClicked(MouseEvent ev){}
	public void mouseEntered(MouseEvent ev){}
	public void mouseExited(MouseEvent ev){}
	public void mouseMoved(MouseEvent ev){
    }
}
