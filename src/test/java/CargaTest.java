import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.util.List;

import org.junit.jupiter.api.Test;

class CargaTest {

	@Test
	void cargaActividade() throws Exception {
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
		for (int i = 0; i < 10; i++) {
			assertEquals(i < 3, xogo.combo(i).isVisible());
		}
	}
}
