/*
 * Draws the concentration profile c = erfc(x / (2·sqrt(D·t))) / 2 for x from −0.5 to 0.5 m, where
 * D is the given coefficient times 1e-9 and t is in seconds. Below the axes, a strip is shaded
 * column by column according to c. setNuevo stores the new values, keeps the previous curve when
 * the coefficient is unchanged, and asks for a repaint. paint computes the origin and scales in
 * origen and then calls update, which draws into an offscreen image through dispositivo and copies
 * that image to the screen. A repaint reaches update directly, so it reuses the scales from the
 * last paint.
 */
package evlania;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas{
DifusionApplet7 parent;
int wAncho;
int wAlto;
int cAlto;
int cAncho;
int orgY;
int orgX;
/**
 * Pixels per metre along x and pixels per unit of concentration along y, both set by origen.
 */
double escalaX;
double escalaY;

/**
 * Current time in seconds; values below 0.001 are drawn as the initial step.
 */
double t=0;
double tOld;
/**
 * Coefficient before scaling by 1e-9; setNuevo compares the new value against it to decide whether
 * the previous curve is kept.
 */
double dif=5;
final int rojo[]={
0, 4, 6, 9, 13, 15, 17, 21,
23, 26, 32, 34, 36, 40, 43, 45,
47, 51, 53, 55, 60, 62, 64, 66,
70, 72, 74, 79, 81, 83, 85, 89,
91, 94, 98, 102, 106, 108, 111, 113,
117, 119, 121, 125, 128, 130, 132, 136,
138, 140, 145, 147, 149, 151, 155, 157,
159, 164, 166, 168, 170, 174, 176, 179,
183, 185, 187, 191, 193, 196, 198, 202,
204, 206, 210, 213, 215, 217, 221, 223,
225, 230, 232, 234, 236, 240,
242, 244, 249, 251, 253, 255};

/**
 * pol is the current curve, drawn in red and rebuilt on each dispositivo call; polOld is the
 * previous curve, drawn in blue.
 */
Polygon pol=new Polygon();
Polygon polOld=new Polygon();
Image imag;
Graphics gBuffer;
Dimension dim;

public MiCanvas(DifusionApplet7 p) {
  parent = p;
  setBackground(Color.white);
}

//Determina el origen de coordenadas en cada momento
void origen(Graphics g){
wAncho=getSize().width;
wAlto=getSize().height;
cAlto=g.getFontMetrics().getHeight();
cAncho=g.getFontMetrics().stringWidth("0");
orgX=wAncho/2;
// Leaves three text heights and three digit widths below the x axis for the tick marks, the tick
// labels and the colour strip.
orgY=wAlto-3*cAlto-3*cAncho;
// Places x = ±0.5 m one digit width inside each edge. For example, a 400-pixel width with cAncho 7
// gives orgX 200 and escalaX 193/0.5 = 386 pixels per metre.
escalaX=(orgX-cAncho)/0.5;
escalaY=(orgY-cAncho)/1.0;
}

//Cambia los valores de los parámetros para el nuevo ajuste
void setNuevo(double d, double t){
// The time drawn until now becomes the previous one.
tOld=this.t;
this.t=t;
// A new coefficient drops the old curve; otherwise the points drawn last become the blue curve.
if(dif!=d) polOld=new Polygon();
else polOld=new Polygon(pol.xpoints, pol.ypoints,pol.npoints);
dif=d;
pol.npoints=0;
repaint();
}

void dispositivo(Graphics g)  {
int x1,y1;

g.setColor(Color.black);

// Dibuja los ejes y valores en el eje x
g.drawLine(0, orgY, wAncho, orgY);
g.drawString("x(m)",wAncho-3*cAncho, orgY-2);
for(int i=-5; i<=5; i++) {
  x1=orgX+(int) (i*escalaX/10);
  g.drawLine(x1, orgY, x1, orgY+cAncho);
  String str=String.valueOf((double) i/10);
  g.drawString(str, x1-g.getFontMetrics().stringWidth(str)/2,orgY+cAlto+cAncho);
  // Dibuja los subintervalos
  for(int j=1; j<10; j++){
    x1=orgX+(int) ((i+(double) j/10)*escalaX/10);
    g.drawLine(x1, orgY, x1, orgY+cAncho/2);
    // The midpoint tick at j = 5 is drawn again, longer, over the short one.
    if(j==5) g.drawLine(x1, orgY, x1, orgY+3*cAncho/4);
  }
}
// Dibuja los ejes y valores en el eje de ordenadas
g.drawLine(orgX,0,orgX,orgY);
g.drawString("c",orgX-cAncho,cAlto);
for(int i=0; i<=10; i++) {
  y1=orgY-(int) (i*escalaY/10);
  g.drawLine(orgX, y1, orgX+cAncho, y1);
  String str=String.valueOf((double) i/10);
  g.drawString(str, orgX+cAncho, y1+cAlto/2);
  // Dibuja los subintervalos
  for(int j=1; j<5; j++){
    y1=orgY-(int) ((i+(double) j/5)*escalaY/10);
    g.drawLine(orgX, y1, orgX+cAncho/2, y1);
  }
}

pol.npoints=0;
// Near t = 0 the square root in the formula would be zero, so the initial step is built directly:
// c = 1 left of the origin and 0 right of it, with the strip half red and half white.
if(t<0.001){
  y1=orgY-(int) (1*escalaY);
  pol.addPoint(0, y1);
  pol.addPoint(orgX, y1);
  pol.addPoint(orgX, orgY);
  pol.addPoint(wAncho, orgY);

  g.setColor(Color.red);
  g.fillRect(0,wAlto-cAlto-cAncho, orgX, cAlto);

  g.setColor(Color.white);
  g.fillRect(orgX+1,wAlto-cAlto-cAncho, wAncho-orgX, cAlto);

}
else{
  for(x1=0; x1<wAncho; x1++){
    double x = (x1-orgX)/escalaX;
    // For example, D = 50 and t = 3600 s give 2·sqrt(D·t·1e-9) ≈ 0.0268 m. At x = 0 this yields c
    // = 0.5, and at x ≈ 0.0268 m it yields c ≈ erfc(1)/2 ≈ 0.079.
    double y=erfcc(x/(2*Math.sqrt(dif*t*1e-9)))/2;
    y1=orgY-(int) (y*escalaY);
    pol.addPoint(x1,y1);
    // c = 1 gives index 0 and c = 0 gives the last index, so higher concentrations take the first
    // entries of rojo.
    int nivel=(int) ((rojo.length-1)-(rojo.length-1)*y);
    g.setColor(new Color(255,rojo[nivel], rojo[nivel]));
    g.fillRect(x1,wAlto-cAlto-cAncho, 1, cAlto);
  }
}


// Dibuja la función anterior
g.setColor(Color.blue);
g.drawPolyline(polOld.xpoints, polOld.ypoints,polOld.npoints);
g.fillRect(orgX+30*cAncho,cAlto/2, cAlto, cAncho/2);

// Dibuja la función actual
g.setColor(Color.red);
g.drawPolyline(pol.xpoints, pol.ypoints,pol.npoints);
g.fillRect(orgX+10*cAncho,cAlto/2, cAlto, cAncho/2);

g.setColor(Color.black);
// Dibuja los valores de t y tOld
String str=String.valueOf((double) Math.round(t/3600*10)/10);
g.drawString(str, orgX+11*cAncho+cAlto, cAlto);
str=String.valueOf((double) Math.round(tOld/3600*10)/10);
g.drawString(str, orgX+31*cAncho+cAlto, cAlto);

}

double erfcc(double x)
// Devuelve el complemento de la función error de x
{
  double z = Math.abs(x);
  // This local t is separate from the time field of the same name.
  double t = 1.0/(1.0+0.5*z);
  double ans = t*Math.exp(-z*z-1.26551223+t*(1.00002368+t*(0.37409196+t*(0.09678418+t*
  (-0.18628806+t*(0.27886807+t*(-1.13520398+t*(1.48851587+t*(-0.82215223+t*0.17087277)))))))));
  // The approximation is evaluated on |x|, and negative arguments use erfc(−x) = 2 − erfc(x).
  return x >= 0.0 ? ans : 2.0-ans;
}
public void paint(Graphics g){
origen(g);
update(g);
}

public void update(Graphics g) {
  Dimension d = getSize();
  // The offscreen image is created on first use and again whenever the size changes, with the old
  // Graphics disposed first.
  if((gBuffer == null) || (d.width != dim.width) || (d.height != dim.height)) {
    dim = d;
    if(gBuffer != null) gBuffer.dispose();
    imag = createImage(d.width, d.height);
    gBuffer = imag.getGraphics();
  }

  // The whole buffer is cleared each time so that earlier curves and strips do not show through.
  gBuffer.setColor(getBackground());
  gBuffer.fillRect(0, 0, d.width, d.height);

 // Dibuja el dispositivo
 dispositivo(gBuffer);

// Dibuja la imagen fuera de pantalla
   g.drawImage(imag, 0, 0, null);
 }
}
