// Stand-in for a browser's applet viewer, which no registry serves here. It is not part of the
// applets: it starts one of them in a window, as the viewer would.
// Uso: java visor.VisorApplet <clase del applet> <WIDTH> <HEIGHT>
package visor;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

public class VisorApplet implements AppletStub, AppletContext {
  String ancho, alto;
  URL base;

  public static void main(String[] args) throws Exception {
    abre(args[0], args[1], args[2]);
  }

  /**
   * Creates the named applet in a frame whose inside is WIDTH x HEIGHT, runs init and start and
   * shows it. Closing the window ends the program.
   */
  public static Applet abre(String nombre, String ancho, String alto) throws Exception {
    Class<?> clase = Class.forName(nombre);
    Applet applet = (Applet) clase.getDeclaredConstructor().newInstance();
    VisorApplet visor = new VisorApplet();
    visor.ancho = ancho;
    visor.alto = alto;
    // The folder of the applet's class, where its images lie, as a page beside it would be.
    visor.base = new URL(clase.getResource(clase.getSimpleName() + ".class"), ".");
    applet.setStub(visor);
    Frame marco = new Frame(nombre);
    marco.add(applet);
    applet.init();
    applet.setPreferredSize(new Dimension(Integer.parseInt(ancho), Integer.parseInt(alto)));
    marco.pack();
    marco.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    applet.start();
    marco.setVisible(true);
    return applet;
  }

  public String getParameter(String nombre) {
    if ("WIDTH".equals(nombre)) return ancho;
    if ("HEIGHT".equals(nombre)) return alto;
    return null;
  }

  public URL getDocumentBase() { return base; }

  public URL getCodeBase() { return base; }

  public AppletContext getAppletContext() { return this; }

  public Image getImage(URL url) {
    return Toolkit.getDefaultToolkit().getImage(url);
  }

  /**
   * Always true in this stub, even during init; a real viewer marks the applet active only from
   * just before start until just before stop.
   */
  public boolean isActive() { return true; }

  public void appletResize(int ancho, int alto) {}

  public AudioClip getAudioClip(URL url) { return null; }

  public Applet getApplet(String nombre) { return null; }

  public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }

  public void showDocument(URL url) {}

  public void showDocument(URL url, String destino) {}

  public void showStatus(String estado) {}

  public void setStream(String clave, InputStream flujo) {}

  public InputStream getStream(String clave) { return null; }

  public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
