/*
 * Runs the applet in a plain window instead of a browser page; lookups of images, clips, applets
 * and streams give null or do nothing.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JFrame;

/**
 * Stand-in for the web page in a browser that holds the applet, and the program's start. It is the
 * applet's AppletStub and AppletContext: code and document base are the working directory;
 * showDocument and showStatus print what they got; closing the window stops the applet and exits.
 */
public class Navegador extends JFrame implements AppletStub, AppletContext {

	final ArdoraCompleta applet = new ArdoraCompleta();

	Navegador() {
		super("ArdoraCompleta");
		applet.setStub(this);
		add(applet);
		// As in a browser, the applet is on the page before init, so it can create its image.
		pack();
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.stop();
				System.exit(0);
			}
		});
	}

	public static void main(String[] args) {
		Navegador navegador = new Navegador();
		navegador.applet.init();
		navegador.setVisible(true);
		navegador.applet.start();
	}

	public void appletResize(int width, int height) {
		applet.setPreferredSize(new Dimension(width, height));
		pack();
	}

	public URL getCodeBase() {
		try {
			return Paths.get("").toAbsolutePath().toUri().toURL();
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}

	public URL getDocumentBase() {
		return getCodeBase();
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public boolean isActive() {
		return true;
	}

	/**
	 * Every parameter is null here, whereas a browser gives the page's param values.
	 */
	public String getParameter(String name) {
		return null;
	}

	public void showDocument(URL url) {
		showDocument(url, "_self");
	}

	public void showDocument(URL url, String target) {
		System.out.println("showDocument " + url + " " + target);
	}

	public void showStatus(String status) {
		System.out.println("showStatus " + status);
	}

	public AudioClip getAudioClip(URL url) {
		return null;
	}

	public Image getImage(URL url) {
		return null;
	}

	public Applet getApplet(String name) {
		return null;
	}

	public Enumeration<Applet> getApplets() {
		return null;
	}

	public void setStream(String key, InputStream stream) {
	}

	public InputStream getStream(String key) {
		return null;
	}

	public Iterator<String> getStreamKeys() {
		return null;
	}
}
