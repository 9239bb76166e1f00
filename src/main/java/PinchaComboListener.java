/*
 * Forwards the tenth combo's action events to pinchaCombo with blank index 9.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PinchaComboListener implements ActionListener {

	final ArdoraCompleta completa;

	PinchaComboListener(ArdoraCompleta completa) {
		this.completa = completa;
	}

	public void actionPerformed(ActionEvent ev) {
		completa.pinchaCombo(ev, 9);
	}
}
