/*
 * Draws the state of a Sistema and advances it. Each mover call may copy N into Nold and the
 * system's working counts into N, then runs ten random exchanges and repaints. A frame shows the
 * 21 central boxes as a strip of particle dots along the bottom, with red and blue step outlines
 * above it for the current and previous counts. paint computes the layout values that update,
 * which draws through an offscreen image, then reuses.
 */
package calvetro;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class MiCanvas extends Canvas {
	DifusionApplet2 parent;
	Sistema sis=new Sistema();
	int wAncho;
	int wAlto;
	int cAlto,cAncho; //tamaño del caracter
	int orgX; //origen x
	int orgYY,orgY; //origen Y
	double escalaY;
	double dimCaja;
	boolean bActualizar=false;

///Para el OffScreenBuffer
   Image imag;
   Graphics gBuffer;
   Dimension dim;

	/**
	 * Box 0 is centred; boxes -10 to 10 are drawn, mapped to Sistema indices 5 to 25 around
	 * nCajas/2.
	 */
	final int nCajasVisibles=20;
//gráfico de las N(x)	
	int[] xN;
	int[] yN;
	int pasos;
	int iniPasos; //t inicio del automático
	
	public MiCanvas(DifusionApplet2 p) {
		parent=p;
		this.setBackground(Color.white);
		// Each outline uses 40 points: a start, two per inner edge for boxes -9 to 9, and an end.
		xN= new int[2*(nCajasVisibles)+2];
		yN= new int[2*(nCajasVisibles)+2];
	}
	

//método para iniciar sistema
	void setNuevo(int pasos) {
		this.pasos=pasos;
		iniPasos=0;
		sis= new Sistema();
		repaint();
	}
	void setManual() {
		bActualizar=true;
	}
	/**
	 * The automatic period now counts from the current step; at t=37 with pasos 25, snapshots fall
	 * at t=37, 62, 87.
	 */
	void setPasos(int pasos) {
		iniPasos=sis.t;
		this.pasos=pasos;
	}
	/**
	 * A 400-pixel-wide canvas gives dimCaja 20, so box j is centred at x=200+20j with its edges 10
	 * pixels to either side.
	 */
	void origenEscalas(Graphics g) {
		wAncho=getSize().width;
		wAlto=getSize().height; 
		cAlto=g.getFontMetrics().getHeight();
		cAncho=g.getFontMetrics().stringWidth("0");
		orgX=wAncho/2;
		// The particle strip fills the bottom three text rows from orgYY, and the graph baseline
		// orgY sits one and a half rows above it.
		orgY=wAlto-5*cAlto+cAlto/2; 
		orgYY=wAlto-3*cAlto; 
		dimCaja=(double)wAncho/nCajasVisibles;
		// A box holding every particle reaches one text row below the top.
		escalaY=(double)(orgY-cAlto)/Sistema.nParticulas;
	}

	void dibujaCajas(Graphics g) {
		int x1,y1;
		y1=0;
		g.setColor(Color.black);
		// Labels and ticks mark the centres of boxes -9 to 9 and separators their left edges, so
		// the right edge of box 9 is drawn after the loop.
		for (int i=-nCajasVisibles/2+1;i<(nCajasVisibles/2);i++) {
			x1=orgX+(int)((i)*dimCaja);
			String texto=String.valueOf(i);
			g.drawString(texto,x1-g.getFontMetrics().stringWidth(texto)/2,orgYY-cAlto/2);
			g.drawLine(x1,orgYY-2, x1, orgYY);
			x1=orgX+(int)(-dimCaja/2+i*dimCaja);
			g.drawLine(x1,orgYY, x1, wAlto);
		}
		
		x1=orgX+(int)(-dimCaja/2+(nCajasVisibles/2)*dimCaja);
		g.drawLine(x1,orgYY, x1, wAlto);
		
		
		g.drawLine(0,orgYY, wAncho, orgYY);
		g.drawLine(0,wAlto-1, wAncho, wAlto-1);
		if (sis!=null) {
			g.setColor(this.getBackground());
			g.fillRect(0,orgYY+3*cAlto/2, wAncho, cAncho/2);
		}

	}
	void particulasCaja(Graphics g) {
		g.setColor(Color.red);
		// Dots are placed at random again on every paint, one pixel per particle in the box.
		for (int j=-nCajasVisibles/2;j<=nCajasVisibles/2;j++) {
			int iCaja=j+Sistema.nCajas/2;
			for (int i=0;i<sis.N[iCaja];i++) {
				int x1=orgX+(int)(-dimCaja/2+j*dimCaja)+1+(int)(Math.random()*(dimCaja-2));
				int y1=orgYY+1+(int)(Math.random()*(3*cAlto-2));
				g.fillRect(x1,y1,1,1);
			}
		}
	}
	void dibujaGrafico(Graphics g) {
		particulasCaja(g);
		int k=0,j,iCaja;
//dibuja lineas antes
		j=-nCajasVisibles/2;
		iCaja=j+Sistema.nCajas/2;
		k=0;
		// Each inner edge gets two points at the same x, the left box's height and then the right
		// box's, which makes vertical steps; a count n plots at orgY-n*escalaY.
		xN[k]=orgX+(int)(-dimCaja/2+j*dimCaja); 
		yN[k]=orgY-(int)(sis.Nold[iCaja]*escalaY);
		for (j=-nCajasVisibles/2+1;j<(nCajasVisibles/2);j++) {
			iCaja=j+Sistema.nCajas/2;
			k++;
			xN[k]=orgX+(int)(-dimCaja/2+j*dimCaja); 
			yN[k]=orgY-(int)(sis.Nold[iCaja-1]*escalaY);
			k++;
			xN[k]=orgX+(int)(-dimCaja/2+j*dimCaja); 
			yN[k]=orgY-(int)(sis.Nold[iCaja]*escalaY);
		}
		k++;
		j=nCajasVisibles/2;
		iCaja=j+Sistema.nCajas/2;
		xN[k]=orgX+(int)(-dimCaja/2+j*dimCaja); 
		yN[k]=orgY-(int)(sis.Nold[iCaja]*escalaY);
		g.setColor(Color.blue);
		g.drawPolyline(xN,yN,k+1);

//Ahora dibuja las actuales
		k=0;
		j=-nCajasVisibles/2;
		iCaja=j+Sistema.nCajas/2;
		xN[k]=orgX+(int)(-dimCaja/2+j*dimCaja); 
		yN[k]=orgY-(int)(sis.N[iCaja]*escalaY);
		for (j=-nCajasVisibles/2+1;j<(nCajasVisibles/2);j++) {
			iCaja=j+Sistema.nCajas/2;
			k++;
			xN[k]=orgX+(int)(-dimCaja/2+j*dimCaja); 
			yN[k]=orgY-(int)(sis.N[iCaja-1]*escalaY);
			k++;
			xN[k]=orgX+(int)(-dimCaja/2+j*dimCaja); 
			yN[k]=orgY-(int)(sis.N[iCaja]*escalaY);
		}
		k++;
		j=nCajasVisibles/2;
		iCaja=j+Sistema.nCajas/2;
		xN[k]=orgX+(int)(-dimCaja/2+j*dimCaja); 
		yN[k]=orgY-(int)(sis.N[iCaja]*escalaY);
		g.setColor(Color.red);
		g.drawPolyline(xN,yN,k+1);

// ahora el t
		g.setColor(Color.black);
		String texto="pasos: "+sis.t;
		g.drawString(texto,wAncho-g.getFontMetrics().stringWidth(texto)-cAncho,cAlto);
//leyendita
		g.setColor(Color.red);
		g.fillRect(cAncho,1,2*cAncho,cAlto);
		g.setColor(Color.black);
		g.drawString("actual",4*cAncho,cAlto);
		g.setColor(Color.blue);
		g.fillRect(10*cAncho,1,2*cAncho,cAlto);
		g.setColor(Color.black);
		g.drawString("anterior",13*cAncho,cAlto);
	}
	void mover() {
//en automático, actualiza cada 'pasos' pasos
		if (parent.chkAutomatico.getState() && (pasos==0 || (sis.t-iniPasos)%pasos==0)) bActualizar=true;
		if (bActualizar) {
			// N is saved into Nold before it is overwritten, so the blue outline shows the
			// previous snapshot.
			sis.actualizacion();
			sis.distribucion();
			bActualizar=false;
		}
		// Ten exchanges run on every call, with or without a snapshot, and the step count grows by
		// one.
		sis.evolucion(10);
		repaint();
	}

	public void paint(Graphics g) {
		origenEscalas(g);
		dibujaCajas(g);
		dibujaGrafico(g);
	}
	/**
	 * Overrides update so the screen is not cleared first; drawing goes to an offscreen image that
	 * is rebuilt when the size changes. It relies on the origins and scales from the last paint,
	 * since it does not call origenEscalas.
	 */
	public void update(Graphics g) {
		Dimension d = getSize();
		// The null test comes first, so dim is never read before it is set.
		if (gBuffer==null ||d.width != dim.width||d.height != dim.height) {
			dim=d;
			if (gBuffer!=null) gBuffer.dispose();
			imag=createImage(d.width,d.height);
			gBuffer= imag.getGraphics();
		}
		gBuffer.setColor(getBackground());
		gBuffer.fillRect(0,0,d.width, d.height);
		gBuffer.setColor(Color.black);
		dibujaCajas(gBuffer);
		dibujaGrafico(gBuffer);
		g.drawImage(imag,0,0,null);
	}
}
