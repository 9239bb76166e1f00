/*
 * Tests build one Xogo per game, drive it only through frames and escolle, and read results
 * through combo, opcions and parado, always waiting on the event thread.
 */
import java.awt.image.BufferedImage;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

/**
 * Plays an activity as the page does: the sample parametros.cfg with some keys changed is put in
 * the test classes, ahead of the program's own, then Navegador joins the applet, init and start.
 * Frames are painted on the event thread into an image; the pages opened are kept in abertas.
 */
class Xogo {

	final List<String> abertas = new ArrayList<>();
	final BufferedImage pantalla = new BufferedImage(700, 350, BufferedImage.TYPE_INT_RGB);
	Navegador navegador;
	ArdoraCompleta applet;

	/** cambios: key, value pairs; a null value leaves the key out. */
	Xogo(Path lms, String... cambios) throws Exception {
		List<String> lineas = new ArrayList<>();
		for (String linea : Files.readAllLines(Paths.get("src/main/resources/parametros.cfg"))) {
			// Each sample line is a 26-character key column followed by the value; a shorter line
			// would make substring throw.
			String valor = linea.substring(26);
			// A key matches only a line that starts with it and a space. Keys absent from the file
			// add nothing, and for a repeated key the last value wins.
			for (int i = 0; i < cambios.length; i += 2) {
				if (linea.startsWith(cambios[i] + " ")) {
					valor = cambios[i + 1];
				}
			}
			if (valor != null) {
				lineas.add(linea.substring(0, 26) + valor);
			}
		}
		// The file is rewritten on each construction, so a game sees only this Xogo's changes.
		Files.write(Paths.get(Xogo.class.getResource("/").toURI()).resolve("parametros.cfg"), lineas);
		System.setProperty("lms", lms.toString());
		noFio(() -> {
			navegador = new Navegador() {
				public void showDocument(URL url, String target) {
					abertas.add(url + " " + target);
				}
			};
			applet = navegador.applet;
			applet.init();
			applet.start();
		});
	}

	Xogo(String... cambios) throws Exception {
		this(lms(), cambios);
	}

	/** A new LMS data file, in a folder of its own. */
	static Path lms() throws Exception {
		return Files.createTempDirectory("lms").resolve("lms.properties");
	}

	void frames(int n) throws Exception {
		noFio(() -> {
			for (int i = 0; i < n; i++) {
				// Each update is one frame; the tests count waits in these calls, for example
				// a.espera frames.
				applet.update(pantalla.getGraphics());
			}
		});
	}

	JComboBox combo(int n) {
		return (JComboBox) applet.getContentPane().getComponent(n);
	}

	void escolle(int n, String palabra) throws Exception {
		noFio(() -> combo(n).setSelectedItem(palabra));
	}

	List<String> opcions(int n) {
		List<String> opcions = new ArrayList<>();
		// Item 0 is skipped and the rest are sorted in natural order, so lists compare regardless
		// of the combo's own order.
		for (int i = 1; i < combo(n).getItemCount(); i++) {
			opcions.add(combo(n).getItemAt(i).toString());
		}
		opcions.sort(null);
		return opcions;
	}

	/** Whether the frame loop has ended. */
	boolean parado() throws InterruptedException {
		applet.animator.join(10000);
		return !applet.animator.isAlive();
	}

	static void noFio(Runnable accion) throws Exception {
		SwingUtilities.invokeAndWait(accion);
	}
}
