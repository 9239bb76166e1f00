/*
 * Loads the sample activity through Xogo and checks what the applet reads from parametros.cfg: its
 * size and colours, the parsed sentences and the words each gap's combo offers.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Dimension;
import java.util.List;

import org.junit.jupiter.api.Test;

class CargaTest {

	@Test
	void cargaActividade() throws Exception {
		// With no changes, the sample parametros.cfg is used as it stands, and one frame is
		// painted before the combos are checked.
		Xogo xogo = new Xogo();
		ArdoraCompleta a = xogo.applet;
		xogo.frames(1);

		assertEquals(new Dimension(700, 350), a.getSize());
		assertEquals(new Color(255, 255, 230), a.getContentPane().getBackground());
		assertEquals(16, xogo.combo(0).getFont().getSize());
		assertEquals(a.frase1, a.frase);
		assertEquals(List.of("estrela", "lua", "sol"), xogo.opcions(0));
		assertEquals(List.of("leste", "norte", "sur"), xogo.opcions(1));
		assertEquals(List.of("norte", "oeste", "sur"), xogo.opcions(2));
		// There are ten combos, but only the first three, which have options, are visible.
		for (int i = 0; i < 10; i++) {
			assertEquals(i < 3, xogo.combo(i).isVisible());
		}
	}

	@Test
	void lecturaDasClaves() throws Exception {
		// The null drops FondoR, so the default colours are expected. tamaAct 9 without @ and
		// tamaMensaxe 0 are expected to give 28 and 10. Texto1 loses its leading spaces and
		// everything from @ on, while Etempo keeps its @.
		ArdoraCompleta a = new Xogo("FondoR", null, "tamaAct", "9", "tamaMensaxe", "0@",
				"Texto1", "  O $sol$ sae@ e mais", "Etempo", "Tempo@", "ComboTempo", "x@").applet;
		assertEquals(Color.white, a.colorFondo);
		assertEquals(Color.black, a.colorFonte);
		assertEquals(Color.orange, a.colorBoton);
		assertEquals(28, a.tamaFonteAct);
		assertEquals(10, a.tamaFonteMen);
		assertEquals("O $sol$ sae", a.frase1);
		assertEquals("Tempo@", a.Etempo);
		assertEquals("Acabouse o tempo", a.EtempoKO);
		assertEquals(0, a.destinoTempo);
		assertEquals(1, a.destinoFelicitacion);
		assertEquals(600, a.tempo);
		assertEquals("sol / lua / estrela / ", a.Variantes[0][0]);
		assertEquals("conxela / seca / queima / ", a.Variantes[1][1]);
		assertEquals("- / - / ", a.Variantes[2][9]);
	}

	@Test
	void variantesDeCadaOco() throws Exception {
		Xogo xogo = new Xogo("PanelFrases1",
				"sol#e#oeste#-#-#-#-#-#-#-#}a / lua / estrela / ceo / mar#ou / xa#-#-#-#-#-#-#-#-#}");
		assertEquals(List.of("a", "estrela", "lua", "mar", "sol"), xogo.opcions(0));
		assertEquals(List.of("ou", "xa"), xogo.opcions(1));
		assertEquals(List.of("-"), xogo.opcions(3));
	}
}
