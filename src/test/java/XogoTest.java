/*
 * Plays the sample activity through Xogo and checks the game's rules: which words each combo
 * offers, scoring, the wait of a.espera frames before a page opens, moving through sentences, time
 * running out, running out of attempts, opening pages and leaving the page.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.List;

import org.junit.jupiter.api.Test;

class XogoTest {

	@Test
	void todasAsSolucionsEnCadaCombo() throws Exception {
		// Completa1Metodo 1 makes every combo offer all ten answers; placing dez in gap 9 counts
		// as a hit without using an attempt.
		Xogo xogo = new Xogo("Completa1Metodo", "1@",
				"Texto1", "$um$ $dous$ $tres$ $catro$ $cinco$ $seis$ $sete$ $oito$ $nove$ $dez$@");
		List<String> todas = List.of("catro", "cinco", "dez", "dous", "nove", "oito", "seis", "sete",
				"tres", "um");
		for (int i = 0; i < 10; i++) {
			assertTrue(xogo.combo(i).isVisible());
			assertEquals(todas, xogo.opcions(i));
		}
		xogo.escolle(9, "dez");
		assertEquals(1, xogo.applet.colocadas[9]);
		assertEquals(1, xogo.applet.acertos);
		assertEquals(0, xogo.applet.intentos);
	}

	@Test
	void respostaErradaEAcertada() throws Exception {
		Xogo xogo = new Xogo();
		ArdoraCompleta a = xogo.applet;
		xogo.frames(1);
		Insets borde = xogo.combo(0).getInsets();
		// The combo must be taller than its border, so there is room for its text.
		assertTrue(borde.top + borde.bottom < xogo.combo(0).getHeight());

		xogo.escolle(0, "lua");
		assertEquals(1, a.intentos);
		// A wrong choice costs 5 points and one attempt; the error page opens only on frame
		// a.espera, in _blank.
		assertEquals(-5.0, a.puntuacionTotal);
		xogo.frames(a.espera - 1);
		assertEquals(1, a.modoXogo);
		assertTrue(xogo.abertas.isEmpty());
		xogo.frames(1);
		assertEquals(0, a.modoXogo);
		assertEquals(List.of(a.getCodeBase() + "erro.html _blank"), xogo.abertas);

		int tempo = a.tempo;
		xogo.escolle(0, "sol");
		assertEquals(1, a.acertos);
		assertEquals(1, a.intentos);
		// A right choice adds 30 to tempo and 10 points, so -5 + 10 = 5. The combo is emptied,
		// hidden and moved outside the 700 by 350 area.
		assertEquals(tempo + 30, a.tempo);
		assertEquals(5.0, a.puntuacionTotal);
		assertEquals(1, xogo.combo(0).getItemCount());
		assertFalse(xogo.combo(0).isVisible());
		assertEquals(new Rectangle(1000, 600, 0, 0), xogo.combo(0).getBounds());
		xogo.frames(1);
		boolean posta = false;
		// After the next frame, some pixel in the band at the top left must be orange.
		for (int x = 0; x < 100; x++) {
			for (int y = 10; y < 45; y++) {
				posta |= xogo.pantalla.getRGB(x, y) == Color.orange.getRGB();
			}
		}
		assertTrue(posta);
	}

	@Test
	void rematarAsFrases() throws Exception {
		Xogo xogo = new Xogo("Texto2", "@");
		ArdoraCompleta a = xogo.applet;
		xogo.frames(1);
		xogo.escolle(0, "sol");
		xogo.escolle(1, "leste");
		xogo.escolle(2, "oeste");
		// With Texto2 empty, the game goes from the first sentence straight to frase3; finishing
		// that sentence sets modoXogo 2.
		assertEquals(a.frase3, a.frase);
		xogo.frames(1);
		xogo.escolle(0, "ano");
		xogo.escolle(1, "meses");
		xogo.escolle(2, "semanas");
		assertEquals(2, a.modoXogo);

		xogo.frames(a.espera);
		assertEquals(List.of(a.getCodeBase() + "felicitacion.html _self"), xogo.abertas);
		assertTrue(a.tempoInicio < 60000);
		assertTrue(xogo.parado());
	}

	@Test
	void acabaOTempo() throws Exception {
		int[] modos = {19, 0, 9};
		for (int opcion = 0; opcion < 3; opcion++) {
			// For options 0, 1 and 2, a TempoInicial of 3 runs out on the third frame, giving
			// modoXogo 3, 4 and 5, and after a.espera more frames 19, 0 and 9. Only option 1
			// resets tempo and keeps the frame loop running.
			Xogo xogo = new Xogo("PanelOpcionTempo", opcion + "@", "TempoInicial", "3@");
			ArdoraCompleta a = xogo.applet;
			xogo.frames(2);
			assertEquals(0, a.modoXogo);
			xogo.frames(1);
			assertEquals(3 + opcion, a.modoXogo);
			xogo.frames(a.espera);
			assertEquals(modos[opcion], a.modoXogo);
			assertEquals(List.of(a.getCodeBase() + "tempo.html _parent"), xogo.abertas);
			if (opcion == 1) {
				assertEquals(3, a.tempo);
				assertTrue(a.animator.isAlive());
			} else {
				assertTrue(xogo.parado());
			}
		}
	}

	@Test
	void esgotarOsIntentos() throws Exception {
		Xogo xogo = new Xogo();
		ArdoraCompleta a = xogo.applet;
		xogo.frames(1);
		// There are four wrong choices; erro.html is expected only once, and the fourth choice
		// ends the game with intentos.html.
		xogo.escolle(0, "lua");
		xogo.escolle(0, "estrela");
		xogo.escolle(1, "norte");
		xogo.frames(a.espera);
		assertEquals(0, a.modoXogo);
		xogo.escolle(1, "sur");
		xogo.frames(a.espera);
		assertEquals(19, a.modoXogo);
		assertEquals(List.of(a.getCodeBase() + "erro.html _blank", a.getCodeBase() + "intentos.html _self"),
				xogo.abertas);
		assertTrue(xogo.parado());
	}

	@Test
	void abrirPaxinas() throws Exception {
		Xogo xogo = new Xogo();
		ArdoraCompleta a = xogo.applet;
		Xogo.noFio(() -> {
			// The second argument picks _blank, _self or _parent. Relative names resolve against
			// the code base, and an empty name opens nothing.
			a.lanzaURL("paxina.html", 0);
			a.lanzaURL("http://localhost/paxina.html", 1);
			a.lanzaURL("", 1);
			a.lanzaURL("outra.html", 2);
		});
		assertEquals(List.of(a.getCodeBase() + "paxina.html _blank", "http://localhost/paxina.html _self",
				a.getCodeBase() + "outra.html _parent"), xogo.abertas);
	}

	@Test
	void deixarAPaxina() throws Exception {
		Xogo xogo = new Xogo();
		// Stopping the applet hides all ten combos.
		Xogo.noFio(xogo.applet::stop);
		for (int i = 0; i < 10; i++) {
			assertFalse(xogo.combo(i).isVisible());
		}
	}
}
