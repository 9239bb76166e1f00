import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class ScormTest {

	/**
	 * Reads the file afresh each time, so every check sees what the last SetValue stored.
	 */
	static Properties le(Path lms) throws Exception {
		Properties datos = new Properties();
		try (Reader in = Files.newBufferedReader(lms)) {
			datos.load(in);
		}
		return datos;
	}

	static void resultado(Path lms, String estado, String lugar, String puntos) throws Exception {
		Properties datos = le(lms);
		assertEquals(estado, datos.getProperty("cmi.core.lesson_status"));
		assertEquals(lugar, datos.getProperty("cmi.core.lesson_location"));
		assertEquals(puntos, datos.getProperty("cmi.core.score.raw"));
	}

	@Test
	void informaAoLMS() throws Exception {
		Path lms = Xogo.lms();
		// Emptying Texto2 and Texto3 leaves only the first sentence, so filling its gaps ends the
		// lesson.
		Xogo xogo = new Xogo(lms, "CheckScorm", "1@", "SCORMBen_ptos", "1@", "Texto2", "@", "Texto3", "@");
		resultado(lms, "incomplete", " ", "0");
		xogo.frames(1);
		xogo.escolle(0, "sol");
		xogo.frames(1);
		// The score runs 10 for sol, then 5 after the wrong norte, then 100 once every gap is
		// right.
		resultado(lms, "incomplete", " ", "10.0");
		xogo.escolle(1, "norte");
		xogo.frames(1);
		resultado(lms, "incomplete", " ", "5.0");
		xogo.frames(xogo.applet.espera);
		xogo.escolle(1, "leste");
		xogo.escolle(2, "oeste");
		xogo.frames(1);
		resultado(lms, "completed", " ", "100.0");
		// With the file deleted, any further SetValue would recreate it, so its absence shows that
		// nothing is sent in the frames after completion.
		Files.delete(lms);
		xogo.frames(xogo.applet.espera);
		assertFalse(Files.exists(lms));

		lms = Xogo.lms();
		// A TempoInicial of 1 runs out within two frames and is reported as failed at location
		// time.
		xogo = new Xogo(lms, "CheckScorm", "1@", "PanelOpcionTempo", "0@", "TempoInicial", "1@");
		xogo.frames(2);
		resultado(lms, "failed", "time", "0.0");

		lms = Xogo.lms();
		// With maxIntentos 0, the single wrong choice, norte, fails the lesson at attempted with
		// score 0, despite the right sol.
		xogo = new Xogo(lms, "CheckScorm", "1@", "SCORMMal_ptos", "1@", "maxIntentos", "0@");
		xogo.frames(1);
		xogo.escolle(0, "sol");
		xogo.escolle(1, "norte");
		xogo.frames(1);
		resultado(lms, "failed", "attempted", "0.0");
	}

	@Test
	void retomaALeccion() throws Exception {
		Path lms = Xogo.lms();
		Files.write(lms, List.of("cmi.core.lesson_status=completed", "cmi.core.score.raw=42.0"));
		// A completed lesson with FacerSiFeita reopens in modoXogo 2 with the stored score;
		// without it, the game restarts and the stored score is reset to 0.
		ArdoraCompleta a = new Xogo(lms, "CheckScorm", "1@", "FacerSiFeita", "1@").applet;
		assertEquals(2, a.modoXogo);
		assertEquals(42.0, a.puntuacionTotal);

		a = new Xogo(lms, "CheckScorm", "1@").applet;
		assertEquals(0, a.modoXogo);
		assertEquals(0.0, a.puntuacionTotal);
		assertEquals("0", le(lms).getProperty("cmi.core.score.raw"));

		Files.write(lms, List.of("cmi.core.lesson_status=failed", "cmi.core.lesson_location=time",
				"cmi.core.score.raw=7.0"));
		a = new Xogo(lms, "CheckScorm", "1@", "FacerSiErro", "1@").applet;
		assertEquals(3, a.modoXogo);
		assertEquals(7.0, a.puntuacionTotal);

		Files.write(lms, List.of("cmi.core.lesson_status=failed", "cmi.core.lesson_location=attempted",
				"cmi.core.score.raw=7.0"));
		a = new Xogo(lms, "CheckScorm", "1@", "FacerSiErro", "1@").applet;
		assertEquals(1, a.modoXogo);
		assertTrue(a.intentos > a.maxIntentos);
	}
}
