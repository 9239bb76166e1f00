/*
 * Runs a fill-in-the-blanks sentence exercise as a Swing applet. Up to three sentences are read
 * from parametros.cfg, each with words marked between $ signs, and the player picks each hidden
 * word from one of ten combo boxes. init loads the configuration through CargaParametros, syncs
 * the score with the host page's SCORM functions through JSObject, builds the combos and calls
 * cargaValores to fill them for the current sentence. A thread started by start repaints on a
 * fixed tick; update draws into an off-screen image, and paintFrame either lays out the sentence
 * with pintaFrase or steps the ending states held in modoXogo. pinchaCombo judges each pick,
 * updating colocadas, acertos, intentos, tempo and puntuacionTotal, and moves indiceFrase on
 * through cargaValores once every blank of a sentence is placed.
 */
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.UIManager;

import netscape.javascript.JSObject;

public class ArdoraCompleta extends JApplet implements Runnable {

	/**
	 * Set from the CheckScorm line. While true, init and paintFrame call the page's doLMSGetValue
	 * and doLMSSetValue functions, and each ending branch clears it after its final report so
	 * later frames send nothing more.
	 */
	boolean ActScorm = false;
/**
 * Points added to puntuacionTotal for each correct pick in pinchaCombo; quitaScorm below is
 * subtracted for each wrong pick.
 */
double sumaScorm =0.0;
double quitaScorm =0.0;
/**
 * Running score sent as cmi.core.score.raw on every frame while ActScorm is true and the value is
 * above -1; init reloads it from the LMS when a finished attempt may not be redone.
 */
double puntuacionTotal =0.0;
/**
 * True unless the FacerSiFeita digit is 1; when false, an attempt already marked completed reopens
 * on the finished screen instead of being reset.
 */
boolean facerSiFeitaScorm = true; 
boolean benPtos=true;
/**
 * Score forced on a correct finish when benPtos is false, that is when SCORMBen_ptos is 1.
 */
double benPuntuaScorm = 0d; 
/**
 * When false, an attempt stored as failed reopens in its failure ending instead of starting over.
 */
boolean facerSiErroScorm = true; 
/**
 * When false, the too-many-tries and time-out endings report a score of 0.
 */
boolean malPtos=true;
/**
 * Argument text for the next doLMSGetValue or doLMSSetValue call, rebuilt before each eval.
 */
String fun;	


	String estado = "";

	/**
	 * Static, so PantaX and PantaY from the config replace these defaults; init then uses them for
	 * marxeD, resize and the back buffer, and the drawing methods use them for clearing and
	 * centring.
	 */
	static int anchoPantalla = 700;
	static int altoPantalla = 350;

	int fondoR;
	int fondoG;
	int fondoB;

	int seleccionR;
	int seleccionG;
	int seleccionB;

	int botonR;
	int botonG;
	int botonB;

	int fonteR;
	int fonteG;
	int fonteB;

	/**
	 * Built at the end of CargaParametros from the R, G and B fields above, or set to fixed
	 * defaults when no FondoR line was read.
	 */
	Color colorFondo;
	Color colorSeleccion;
	Color colorBoton;
	Color colorFonte;

	/**
	 * Both become 10 + 2 times the single digit at index 26 of the tamaAct and tamaMensaxe lines;
	 * a digit 3 gives 16 points. init sets 12 and 18 before the config is read.
	 */
	int tamaFonteAct;
	int tamaFonteMen;

	String EtempoKO;
	String EintentosMen;

	/**
	 * Wrong-pick message; this and the other message texts, when empty, make their ending skip the
	 * message and its pause.
	 */
	String Merro1;
	/**
	 * Pages opened by lanzaURL when an ending or error pause runs out; an empty string opens
	 * nothing.
	 */
	String urlFelicitacion;
	String urlTempo;
	String urlErro;
	String urlIntentos;

	/**
	 * Each is 0, 1 or 2 from the Combo lines, which lanzaURL maps to the _blank, _self or _parent
	 * window.
	 */
	int destinoFelicitacion;
	int destinoTempo;
	int destinoErro;
	int destinoIntentos;

	String Epalabras;
	String Edefinicions;
	String Eresumo;
	String Etempo;
	String Eintentos;
	String Emensaxe;
	String Eaceptar;
	String Eacertos;
	String Ecorrecto;

	/**
	 * 1 makes a wrong pick end the game once intentos exceeds maxIntentos; 0 lets the player keep
	 * trying after every miss.
	 */
	int rematarIntentos;

	/**
	 * tempo is reset to tempoInicial when modoTempo 1 restarts the clock; bonificacion is added to
	 * tempo for each correct pick.
	 */
	int tempoInicial;
	int bonificacion;

	/**
	 * When true, the correct-finish branch draws pintaResumen with the tries and elapsed seconds
	 * once its pause ends.
	 */
	boolean porResumo;

	// 0 = cada combo coas súas variantes, 1 = todos os combos coas solucións
	int ModoSolucion;
	/**
	 * Only consulted when rematarIntentos is 1.
	 */
	int maxIntentos;

	// 0 = xogando
	// 1 = erro
	// 2 = frases completadas
	// 3, 4 e 5 = tempo acabado
	int modoXogo = 0;
/**
 * Taken when the applet object is created; the correct-finish branch turns it into elapsed
 * milliseconds, which pintaResumen divides by 1000.
 */
double tempoInicio = System.currentTimeMillis();

	/**
	 * retardo counts down painted frames during a message pause and is set to espera, 30 frames,
	 * when an error or ending begins; at one paint per 100 ms tick that is roughly three seconds.
	 */
	int retardo = 3;
	int espera = 30;

	/**
	 * Left edge of the right-hand column for the clock and counters; init recomputes it after the
	 * config is read, and pintaFrase wraps text before it.
	 */
	int marxeD = 630;

	/**
	 * While true, update draws the whole frame; after four frames it turns false and update copies
	 * only the strip right of marxeD to the screen.
	 */
	boolean pinto = true;
	int MayusMin = 0;
	/**
	 * Remaining clock in frames: paintFrame takes one per frame and pintaTempo draws it as an arc
	 * of tempo degrees, so 360 is a full circle and 180 a half.
	 */
	int tempo = 360;

	int modoIntentos = 0; // 1- Visualiza controles de intentos
	int intentos = 0;
	int modoTempo = 0; // 0- remata, 1- sigue, 2-remata e atopar solución
	boolean controloTempo = true;
	/**
	 * Running y offset in the right-hand column: pintaTempo leaves it at 95 below the clock box
	 * and pintaIntentos stacks its two boxes from there.
	 */
	int profundidade = 0;
	int acertos = 0;

	private JComboBox Palabra1;
	private JComboBox Palabra2;
	private JComboBox Palabra8;
	private JComboBox Palabra9;
	private JComboBox Palabra10;
	private JComboBox Palabra3;
	private JComboBox Palabra4;
	private JComboBox Palabra5;
	private JComboBox Palabra6;
	private JComboBox Palabra7;

	int aguanta = 0;
	int delay;
	int frame = 0;

	/**
	 * Which of frase1, frase2 and frase3 is active, 0 to 2; it also picks the row of Variantes.
	 */
	int indiceFrase = 0;

	Image offImage;
	Graphics offGraphics;
	Thread animator;
	String proba = "N";

	String frase;
	/**
	 * 1 at index i once blank i of the current sentence has been answered correctly; reset to 0
	 * when the sentence changes.
	 */
	int colocadas[];

	/**
	 * Row height in pixels: text baselines fall at multiples of 45 and each combo is 35 pixels
	 * tall.
	 */
	int anchoFila = 45;
	int indiceAnimacion = 0;

	/**
	 * Correct word for each blank of the current sentence; unused slots hold the "XXX" literal,
	 * and every check compares against that literal with == or !=.
	 */
	String solucion[];

	// Esas son para coller a parte correspondente do parametros.cfg
	String frase1, frase2, frase3;
	/**
	 * One row per sentence and one column per blank, holding the slash-separated choices that
	 * cargaValores splits in ModoSolucion 0.
	 */
	String Variantes[][];
	String chivata = "NON";
	/**
	 * Combo font; pintaIntentos and pintaTempo restore it after drawing with their own fonts, and
	 * calculaAncho measures items with it.
	 */
	Font font2;

	/**
	 * Order matters: arrays and defaults come first, CargaParametros fills Variantes and may
	 * change the screen size, the margin and SCORM setup read what it loaded, and cargaValores
	 * runs only after the combos exist and are added.
	 */
	public void init() {
		
System.gc();
System.runFinalization();

		// One slot per combo box, so a sentence uses at most ten blanks; "XXX" marks a slot with
		// no blank yet.
		colocadas = new int[10];
		solucion = new String[10];
		Variantes = new String[3][10];

		for (int bucle = 0; bucle < 10; bucle++) {
			colocadas[bucle] = 0;
			solucion[bucle] = "XXX";
		}

		Etempo = "";
		Eintentos = "";
		Emensaxe = "";
		Eaceptar = "";
		Eacertos = "";
		Ecorrecto = "";
		EtempoKO = "";
		EintentosMen = "";
		Merro1 = "";
		urlFelicitacion = "";
		urlTempo = "";
		urlErro = "";
		urlIntentos = "";

		tamaFonteMen = 18;
		tamaFonteAct = 12;

		tempoInicial = 360; // por defecto.
		bonificacion = 30; // por defecto.

		// Must run before the margin, SCORM and colour setup below, which all read values it
		// loads.
		CargaParametros();

		// Para ver se deixamos o sitio para o tempo.
		if ((controloTempo == false) && (modoIntentos != 1)) {
			marxeD = anchoPantalla - 10;
		} else {
			marxeD = anchoPantalla - 100;
		}

		// Reads the LMS lesson status to decide whether this attempt reopens a stored ending or
		// starts fresh.
		if (ActScorm) {
	JSObject win = JSObject.getWindow (this);

fun = "\"cmi.core.exit\", \"\"";
win.eval ("doLMSSetValue(" + fun+")");

			// A completed attempt with facerSiFeitaScorm false reloads its stored score and opens
			// in modoXogo 2, the finished screen; otherwise the score is reset to 0 and play
			// starts over.
			if (win.eval("doLMSGetValue(\"cmi.core.lesson_status\")")
					.toString().equals("completed")) {
				if (facerSiFeitaScorm == false) {
					fun = "\"cmi.core.score.raw\"";
					puntuacionTotal = Double.parseDouble(win.eval(
							"doLMSGetValue(" + fun + ")").toString());
					modoXogo = 2;
				} else {
					puntuacionTotal = 0.0;
					fun = "\"cmi.core.score.raw\", 0";
					win.eval("doLMSSetValue(" + fun + ")");
				}
			} else {

				if (win.eval("doLMSGetValue(\"cmi.core.lesson_status\")")
						.toString().equals("failed")) {
					// A failure stored with lesson_location "time" reopens in modoXogo 3, the
					// time-out ending; any other failure reopens in modoXogo 1.
					if (win.eval(
							"doLMSGetValue(\"cmi.core.lesson_location\")")
							.toString().equals("time")) {
						if (facerSiErroScorm == false) {
							fun = "\"cmi.core.score.raw\"";
							puntuacionTotal = Double.parseDouble(win.eval(
									"doLMSGetValue(" + fun + ")").toString());
							modoXogo = 3;
						} else {
							puntuacionTotal = 0.0;
							fun = "\"cmi.core.score.raw\", 0";
							win.eval("doLMSSetValue(" + fun + ")");
						}

					} else {
						if (facerSiErroScorm == false) {
							fun = "\"cmi.core.score.raw\"";
							puntuacionTotal = Double.parseDouble(win.eval(
									"doLMSGetValue(" + fun + ")").toString());
							// intentos 999 exceeds an ordinary maxIntentos, so the error branch in
							// paintFrame treats the attempt as out of tries when rematarIntentos
							// is 1.
							intentos = 999; // para que saia rematado.
							retardo = 0;
							modoXogo = 1;
						} else {
							puntuacionTotal = 0.0;
							fun = "\"cmi.core.score.raw\", 0";
							win.eval("doLMSSetValue(" + fun + ")");
						}
					}
				} else {
					// inicializamos tamén o cmi.core.lesson_location
					fun = "\"cmi.core.lesson_location\", \" \"";
					win.eval("doLMSSetValue(" + fun + ")");
					// A fresh attempt is marked incomplete with a raw score of 0.
					fun = "\"cmi.core.lesson_status\", \"incomplete\"";
					win.eval("doLMSSetValue(" + fun + ")");
					puntuacionTotal = 0d;
					fun = "\"cmi.core.score.raw\", 0";
					win.eval("doLMSSetValue(" + fun + ")");
				}
			}
		}

		// These UIManager defaults are set before the combos are constructed, so each new
		// JComboBox picks up the configured border, background and selection colours.
		UIManager.put("ComboBox.border", BorderFactory.createMatteBorder(2, 2,
				2, 2, colorBoton));
		UIManager.put("ComboBox.background", colorFondo);
		UIManager.put("ComboBox.selectionBackground", colorSeleccion);
		UIManager.put("ComboBox.selectionForeground", colorFonte);

		frase = "Esta é a frase coa $primeira$ palabra e coa que sería a $segunda$ tamén, e, por que non unha $terceira$ mais, pero queremos facela ainda máis longa para ver canto da de sí a pantalla";

		// Each combo starts with a single " " item at index 0; pinchaCombo trims a solved combo
		// back to that item and calculaAncho skips index 0 when measuring.
		String [] baleiro = {" "};
		Palabra1 = new JComboBox(baleiro);
		Palabra2 = new JComboBox(baleiro);
		Palabra3 = new JComboBox(baleiro);
		Palabra4 = new JComboBox(baleiro);
		Palabra5 = new JComboBox(baleiro);
		Palabra6 = new JComboBox(baleiro);
		Palabra7 = new JComboBox(baleiro);
		Palabra8 = new JComboBox(baleiro);
		Palabra9 = new JComboBox(baleiro);
		Palabra10 = new JComboBox(baleiro);

		Palabra1.setOpaque(true);
		Palabra2.setOpaque(true);
		Palabra3.setOpaque(true);
		Palabra4.setOpaque(true);
		Palabra5.setOpaque(true);
		Palabra6.setOpaque(true);
		Palabra7.setOpaque(true);
		Palabra8.setOpaque(true);
		Palabra9.setOpaque(true);
		Palabra10.setOpaque(true);

		getContentPane().add(Palabra1);
		getContentPane().add(Palabra2);
		getContentPane().add(Palabra3);
		getContentPane().add(Palabra4);
		getContentPane().add(Palabra5);
		getContentPane().add(Palabra6);
		getContentPane().add(Palabra7);
		getContentPane().add(Palabra8);
		getContentPane().add(Palabra9);
		getContentPane().add(Palabra10);

		// Each listener passes its combo's blank index, 0 to 9, to pinchaCombo; the tenth combo
		// does the same through PinchaComboListener.
		Palabra1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				pinchaCombo(ev, 0);
			}
		});

		Palabra2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				pinchaCombo(ev, 1);
			}
		});

		Palabra3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				pinchaCombo(ev, 2);
			}
		});

		Palabra4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				pinchaCombo(ev, 3);
			}
		});

		Palabra5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				pinchaCombo(ev, 4);
			}
		});

		Palabra6.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				pinchaCombo(ev, 5);
			}
		});

		Palabra7.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				pinchaCombo(ev, 6);
			}
		});

		Palabra8.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				pinchaCombo(ev, 7);
			}
		});

		Palabra9.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				pinchaCombo(ev, 8);
			}
		});

		Palabra10.addActionListener(new PinchaComboListener(this));

		// Resizing before createImage gives the back buffer the configured size; the null layout
		// lets pintaFrase place each combo with setBounds.
		resize(anchoPantalla, altoPantalla);

		offImage = createImage(anchoPantalla, altoPantalla);
		getContentPane().setLayout(null);

		// Fills the combos for the first sentence whose text is not empty.
		cargaValores();

		// estes delay hai que axustalos un pouquito a ollo
		delay = 100;

		Font font = new Font("Arial", Font.PLAIN, tamaFonteAct);
		font2 = font;

		// Cambia a fonte dos combo. Esta é a que utilizamos.
		Palabra1.setFont(font);
		Palabra2.setFont(font);
		Palabra3.setFont(font);
		Palabra4.setFont(font);
		Palabra5.setFont(font);
		Palabra6.setFont(font);
		Palabra7.setFont(font);
		Palabra8.setFont(font);
		Palabra9.setFont(font);
		Palabra10.setFont(font);
		getContentPane().setBackground(colorFondo);
	}

	/**
	 * Reads parametros.cfg from the class's resource location line by line; each key is matched by
	 * prefix and its value starts at index 26. Most values end one character before the line end,
	 * so a 30-character line yields substring(26, 29), three characters; Etempo and Resumo keep
	 * the last character.
	 */
	public void CargaParametros() {
		// Set to 1 only by a FondoR line; without it every configured colour is ignored and the
		// fixed defaults below are used.
		int modoAceptaColores = 0;
    int t1;
	String t5;

		// try-with-resources closes the reader and stream; an IOException is only printed, leaving
		// the defaults set in init.
		try (InputStream is = ArdoraCompleta.class
					.getResourceAsStream("parametros.cfg");
			BufferedReader br = new BufferedReader(new InputStreamReader(is))) {

			String linea;

			while ((linea = br.readLine()) != null) {
				linea.trim();
				t1 = 0;

				// Cargamos os textos do applet.
				if (linea.startsWith("Texto1 ")) {
					// The text runs from column 26 to the first '@'. A line without '@'
					// throws StringIndexOutOfBoundsException.
					t5 = "";
					for (t1 = 26; linea.charAt(t1) != '@'; t1++) {
						t5 = t5 + linea.charAt(t1);
					}
					frase1 = t5.trim();
				}
				if (linea.startsWith("Texto2 ")) {
					t5 = "";
					for (t1 = 26; linea.charAt(t1) != '@'; t1++) {
						t5 = t5 + linea.charAt(t1);
					}
					frase2 = t5.trim();
				}
				if (linea.startsWith("Texto3 ")) {
					t5 = "";
					for (t1 = 26; linea.charAt(t1) != '@'; t1++) {
						t5 = t5 + linea.charAt(t1);
					}
					frase3 = t5.trim();
				}

				// Cargamos as variantes.
				if (linea.startsWith("PanelFrases1 ")) {
					t1 = 26;
					t5 = "";
          int i = 0;
					for (; linea.charAt(t1) != '}'; t1++) {
						for (; linea.charAt(t1) != '#'; t1++) {
							t5 = t5 + linea.charAt(t1);
						}

						t5.trim();
						if (t5 != "") {
							Variantes[0][i] = t5;
							t5 = "";
						}
						i++;

					}
					t1++;
          int j = 0;
					for (; linea.charAt(t1) != '}'; t1++) {
						for (; linea.charAt(t1) != '#'; t1++) {
							t5 = t5 + linea.charAt(t1);
						}

						t5.trim();
						if (t5 != "") {
							Variantes[0][j] = Variantes[0][j] + " / " + t5
									+ " / ";
							t5 = "";
						}
						j++;

					}
					t1++;
				}
				// Same two-group layout as PanelFrases1, filling row 2 of Variantes for the third
				// sentence.
				if (linea.startsWith("PanelFrases3 ")) {
					t1 = 26;
					t5 = "";
          int i = 0;
					for (; linea.charAt(t1) != '}'; t1++) {
						for (; linea.charAt(t1) != '#'; t1++) {
							t5 = t5 + linea.charAt(t1);
						}

						t5.trim();
						if (t5 != "") {
							Variantes[2][i] = t5;
							t5 = "";
						}
						i++;

					}
					t1++;
          int j = 0;
					for (; linea.charAt(t1) != '}'; t1++) {
						for (; linea.charAt(t1) != '#'; t1++) {
							t5 = t5 + linea.charAt(t1);
						}

						t5.trim();
						if (t5 != "") {
							Variantes[2][j] = Variantes[2][j] + " / " + t5
									+ " / ";
							t5 = "";
						}
						j++;

					}
					t1++;
				}
				// Same two-group layout, filling row 1 for the second sentence.
				if (linea.startsWith("PanelFrases2 ")) {
					t1 = 26;
					t5 = "";
          int i = 0;
					for (; linea.charAt(t1) != '}'; t1++) {
						for (; linea.charAt(t1) != '#'; t1++) {
							t5 = t5 + linea.charAt(t1);
						}

						t5.trim();
						if (t5 != "") {
							Variantes[1][i] = t5;
							t5 = "";
						}
						i++;

					}
					t1++;
          int j = 0;
					for (; linea.charAt(t1) != '}'; t1++) {
						for (; linea.charAt(t1) != '#'; t1++) {
							t5 = t5 + linea.charAt(t1);
						}

						t5.trim();
						if (t5 != "") {
							Variantes[1][j] = Variantes[1][j] + " / " + t5
									+ " / ";
							t5 = "";
						}
						j++;

					}
					t1++;
				}

				// Cores fondo, letras, etc,.
				if (linea.startsWith("FondoR ")) {
					modoAceptaColores = 1;
					fondoR = Integer
							.parseInt(linea.substring(26, linea.length() - 1));
				}
				if (linea.startsWith("FondoG ")) {
					fondoG = Integer
							.parseInt(linea.substring(26, linea.length() - 1));
				}
				if (linea.startsWith("FondoB ")) {
					fondoB = Integer
							.parseInt(linea.substring(26, linea.length() - 1));
				}

				if (linea.startsWith("SeleccionR ")) {
					seleccionR = Integer.parseInt(linea.substring(26, linea
							.length() - 1));
				}
				if (linea.startsWith("SeleccionG ")) {
					seleccionG = Integer.parseInt(linea.substring(26, linea
							.length() - 1));
				}
				if (linea.startsWith("SeleccionB ")) {
					seleccionB = Integer.parseInt(linea.substring(26, linea
							.length() - 1));
				}

				if (linea.startsWith("BotonR ")) {
					botonR = Integer.parseInt(linea.substring(26,
							linea.length() - 1));
				}
				if (linea.startsWith("BotonG ")) {
					botonG = Integer.parseInt(linea.substring(26,
							linea.length() - 1));
				}
				if (linea.startsWith("BotonB ")) {
					botonB = Integer.parseInt(linea.substring(26,
							linea.length() - 1));
				}

				if (linea.startsWith("FonteR ")) {
					fonteR = Integer.parseInt(linea.substring(26,
							linea.length() - 1));
				}
				if (linea.startsWith("FonteG ")) {
					fonteG = Integer.parseInt(linea.substring(26,
							linea.length() - 1));
				}
				if (linea.startsWith("FonteB ")) {
					fonteB = Integer.parseInt(linea.substring(26,
							linea.length() - 1));
				}

				// Tamaño das fontes do applet.
				if (linea.startsWith("tamaAct ")) {
					tamaFonteAct = 10 + 2
							* Integer.parseInt(linea.substring(26, 27));
				}
				if (linea.startsWith("tamaMensaxe ")) {
					tamaFonteMen = 10 + 2
							* Integer.parseInt(linea.substring(26, 27));
				}

				// Os textos visibles do applet.
				if (linea.startsWith("MensaxeFelicitacion ")) {
					Ecorrecto = linea.substring(26, linea.length() - 1);
				}
				if (linea.startsWith("MensaxeTempo ")) {
					EtempoKO = linea.substring(26, linea.length() - 1);
				}
				if (linea.startsWith("MensaxeIntentos ")) {
					EintentosMen = linea.substring(26, linea.length() - 1);
				}
				if (linea.startsWith("MErro_1 ")) {
					Merro1 = linea.substring(26, linea.length() - 1);
				}

				if (linea.startsWith("URLFelicitacion ")) {
					urlFelicitacion = linea.substring(26, linea.length() - 1);
				}
				if (linea.startsWith("URLTempo ")) {
					urlTempo = linea.substring(26, linea.length() - 1);
				}
				if (linea.startsWith("URLErro ")) {
					urlErro = linea.substring(26, linea.length() - 1);
				}
				if (linea.startsWith("URLIntentos ")) {
					urlIntentos = linea.substring(26, linea.length() - 1);
				}

				// Character 26 picks the window: '1' and '2' give 1 and 2, any other character
				// leaves 0.
				if (linea.startsWith("ComboFelicitacion ")) {
					destinoFelicitacion = 0;
					if (linea.charAt(26) == '1') {
						destinoFelicitacion = 1;
					}
					if (linea.charAt(26) == '2') {
						destinoFelicitacion = 2;
					}
				}
				if (linea.startsWith("ComboTempo ")) {
					destinoTempo = 0;
					if (linea.charAt(26) == '1') {
						destinoTempo = 1;
					}
					if (linea.charAt(26) == '2') {
						destinoTempo = 2;
					}
				}
				if (linea.startsWith("ComboErro ")) {
					destinoErro = 0;
					if (linea.charAt(26) == '1') {
						destinoErro = 1;
					}
					if (linea.charAt(26) == '2') {
						destinoErro = 2;
					}
				}
				if (linea.startsWith("ComboIntentos ")) {
					destinoIntentos = 0;
					if (linea.charAt(26) == '1') {
						destinoIntentos = 1;
					}
					if (linea.charAt(26) == '2') {
						destinoIntentos = 2;
					}
				}

				// SCORM
				if (linea.startsWith("CheckScorm ")) {

					// Only '1' at index 26 enables SCORM; any other character turns it off.
					ActScorm = false;
					if (linea.charAt(26) == '1') {
						ActScorm = true;
					}
				}
				if (linea.startsWith("FacerSiFeita ")) {

					facerSiFeitaScorm = true;
					if (linea.charAt(26) == '1') {
						facerSiFeitaScorm = false; // Aquí estamos invirtiendo os parametros que temos para o deseño, para que sexa máis fácil para o lector.
						// 1 -> Se xa foi feita, non deixa voltar a facela.
					}
				}
				// Points per correct and per wrong pick, parsed as doubles.
				if (linea.startsWith("SumaPun ")) {
					sumaScorm = Double.parseDouble(linea.substring(26,
							linea.length() - 1));
				}
				if (linea.startsWith("QuitaPun ")) {
					quitaScorm = Double.parseDouble(linea.substring(26, linea
							.length() - 1));
				}

				if (linea.startsWith("FacerSiErro ")) {
					facerSiErroScorm = true;
					if (linea.charAt(26) == '1') {
						facerSiErroScorm = false; // Aquí estamos invirtiendo os parametros que temos para o deseño, para que sexa máis fácil para o lector.
						// 1 -> Se marcou que o tempo para facelo acabou, non deixa voltar a facelo.
					}
				}

				if (linea.startsWith("SCORMBen_ptos ")) {
					benPtos = true;
					if (linea.charAt(26) == '1') {
						benPtos = false; // Aquí estamos invirtiendo os parametros que temos para o deseño, para que sexa máis fácil para o lector.
						// 1 -> Ao rematar ben, a puntuación é a de SCORMB_puntuacion.
					}
				}

				if (linea.startsWith("SCORMB_puntuacion ")) {
					benPuntuaScorm = Double.parseDouble(linea.substring(26,
							linea.length() - 1));
				}

				if (linea.startsWith("SCORMMal_ptos ")) {
					malPtos = true;
					if (linea.charAt(26) == '1') {
						malPtos = false; // Aquí estamos invirtiendo os parametros que temos para o deseño, para que sexa máis fácil para o lector.
						// 1 -> Ao fallar, a puntuación queda a 0.
					}
				}

				// Etempo and Resumo keep the final character, unlike the keys that drop it.
				if (linea.startsWith("Etempo ")) {
					Etempo = linea.substring(26, linea.length());
				}
				if (linea.startsWith("Resumo ")) {
					Eresumo = linea.substring(26, linea.length());
				}

				if (linea.startsWith("Eacertos ")) {
					Eacertos = linea.substring(26, linea.length() - 1);
				}
				// Digits other than 0 or 1 at index 26 leave the previous value; the same holds
				// for the other two-way flags below.
				if (linea.startsWith("PanelIntentosRematar ")) {
					if (linea.charAt(26) == '1')
						rematarIntentos = 1;
					if (linea.charAt(26) == '0')
						rematarIntentos = 0;
				}

				// Sets both the running clock and the value modoTempo 1 resets it to, counted in
				// frames.
				if (linea.startsWith("TempoInicial ")) {
					tempo = Integer.parseInt(linea.substring(26,
							linea.length() - 1));
					tempoInicial = tempo;
				}

				if (linea.startsWith("TempoBonificacion ")) {
					bonificacion = Integer.parseInt(linea.substring(26,
							linea.length() - 1));
				}

				if (linea.startsWith("PanelIntentos ")) {
					if (linea.charAt(26) == '1')
						modoIntentos = 1;
					if (linea.charAt(26) == '0')
						modoIntentos = 0;
				}

				if (linea.startsWith("PanelResumo ")) {
					// panelResumo= 0 ou 1: resume ao final.
					if (linea.charAt(26) == '1')
						porResumo = true;
					if (linea.charAt(26) == '0')
						porResumo = false;
				}
				if (linea.startsWith("Eintentos ")) {
					Eintentos = linea.substring(26, linea.length() - 1);
				}

				// 0 ends the game at time-out, 1 restarts the clock and 2 ends and shows the
				// solution; paintFrame handles these as modoXogo 3, 4 and 5.
				if (linea.startsWith("PanelOpcionTempo ")) {
					if (linea.charAt(26) == '0')
						modoTempo = 0;
					if (linea.charAt(26) == '1')
						modoTempo = 1;
					if (linea.charAt(26) == '2') {
						modoTempo = 2;
					}
				}

				if (linea.startsWith("Completa1Metodo ")) {
					if (linea.charAt(26) == '0')
						ModoSolucion = 0;
					if (linea.charAt(26) == '1')
						ModoSolucion = 1;
				}

				if (linea.startsWith("PanelTempo ")) {
					if (linea.charAt(26) == '1')
						controloTempo = true;
					if (linea.charAt(26) == '0')
						controloTempo = false;
				}

				if (linea.startsWith("maxIntentos ")) {
					maxIntentos = Integer.parseInt(linea.substring(26, linea
							.length() - 1));
				}

				// PantaX and PantaY change the static screen size, which init reads afterwards for
				// marxeD, resize and the back buffer.
				if (linea.startsWith("PantaX ")) {
					anchoPantalla = Integer.parseInt(linea.substring(26, linea
							.length() - 1));
				}
				if (linea.startsWith("PantaY ")) {
					altoPantalla = Integer.parseInt(linea.substring(26, linea
							.length() - 1));
				}
			}

		}

		catch (IOException err) {
			System.out.print(err + "Erro en carga de parámetros");
		}

		// Colours are only built after the whole file is read, so the R, G and B lines may appear
		// in any order.
		if (modoAceptaColores == 1) {
			colorFondo = new Color(fondoR, fondoG, fondoB);
			colorSeleccion = new Color(seleccionR, seleccionG, seleccionB);
			colorBoton = new Color(botonR, botonG, botonB);
			colorFonte = new Color(fonteR, fonteG, fonteB);
		} else {
			colorFondo = Color.white;
			colorFonte = Color.black;
			colorSeleccion = new Color(192, 192, 230);
			colorBoton = Color.orange;

		}
	}

	/**
	 * Prepares the combos for the sentence at indiceFrase: it hides every combo and parks it
	 * off-screen, moves past sentences with empty text, then fills the combos from that sentence's
	 * Variantes in mode 0 or with all of its answers in shuffled order in mode 1. Items are
	 * appended, so solved combos depend on pinchaCombo having trimmed them back to their first
	 * item.
	 */
	public void cargaValores() {
		String[] orden = new String[10];

		int t3;
		String t5;

		String[] opcion = new String[5];
		for (int i = 0; i < 10; i++) {
			orden[i] = "XXX";
		}

		// Hidden and parked at (1000, 600) with zero size until pintaFrase gives an open blank its
		// place.
		Palabra1.show(false);
		Palabra2.show(false);
		Palabra3.show(false);
		Palabra4.show(false);
		Palabra5.show(false);
		Palabra6.show(false);
		Palabra7.show(false);
		Palabra8.show(false);
		Palabra9.show(false);
		Palabra10.show(false);

		Palabra1.setBounds(1000, 600, 0, 0);
		Palabra2.setBounds(1000, 600, 0, 0);
		Palabra3.setBounds(1000, 600, 0, 0);
		Palabra4.setBounds(1000, 600, 0, 0);
		Palabra5.setBounds(1000, 600, 0, 0);
		Palabra6.setBounds(1000, 600, 0, 0);
		Palabra7.setBounds(1000, 600, 0, 0);
		Palabra8.setBounds(1000, 600, 0, 0);
		Palabra9.setBounds(1000, 600, 0, 0);
		Palabra10.setBounds(1000, 600, 0, 0);

		int j,t4;
		t5 = "";

		// 0=1a, 1=2a, 2=3a
		if (indiceFrase == 0) {
			// Each block can move indiceFrase on, and they run in order, so a sentence moved past
			// falls through to the next; past the third, modoXogo 2 ends the game.
			if (frase1.trim() == "") {
				indiceFrase = 1;
			} else {
				frase = frase1;
			}
		}

		if (indiceFrase == 1) {
			if (frase2.trim() == "") {
				indiceFrase = 2;
			} else {
				frase = frase2;
			}
		}

		if (indiceFrase == 2) {
			if (frase3.trim() == "") {
				retardo = espera;
				modoXogo = 2;
			} else {
				frase = frase3;
			}
		}

		// Mode 0: for each blank i the slash-separated text splits into up to five options; pieces
		// of two characters or fewer are dropped and any piece after the fifth overwrites the
		// fifth. "sol / lua / " yields sol and lua.
		if (ModoSolucion == 0) {
			for (int i = 0; i < 10; i++) {
				for (j = 0; j < 5; j++) {
					// "@@@" marks an empty option slot.
					opcion[j] = "@@@";
				}
				t3 = 0;
				t5 = "";
				for (t4 = 0; t4 < Variantes[indiceFrase][i].length(); t4++) {
					if (Variantes[indiceFrase][i].charAt(t4) == '/') {
						t5.trim();
						if (t5.length() > 2) {
							opcion[t3] = t5.trim();

							if (t3 < 4) {
								t3++;
							}

						}
						t5 = "";
					} else {
						t5 = t5 + Variantes[indiceFrase][i].charAt(t4);
					}
				}

				// A random start j in 0 to 4 walks forward, wrapping at 5, to the first filled
				// option; items are then added from j to the end and from 0 to j-1, so the list is
				// rotated. With options at 0 and 1 and j = 3, j wraps to 0 and the order stays as
				// parsed.
				j = (int) (Math.random() * 5);
				while (opcion[j] == "@@@") {
					j++;
					if (j == 5)
						j = 0;
				}

				// Each of the ten blocks applies the same rotation to combo i+1 and shows it.
				if (i == 0) {
					for (t4 = j; t4 < 5; t4++) {
						if (opcion[t4] != "@@@") {
							Palabra1.addItem(opcion[t4]);
						}
					}
					if (j > 0) {
						for (t4 = 0; t4 < j; t4++) {
							if (opcion[t4] != "@@@") {
								Palabra1.addItem(opcion[t4]);
							}
						}
					}

					Palabra1.show(true);
				}
				if (i == 1) {
					for (t4 = j; t4 < 5; t4++) {
						if (opcion[t4] != "@@@") {
							Palabra2.addItem(opcion[t4]);
						}
					}
					if (j > 0) {
						for (t4 = 0; t4 < j; t4++) {
							if (opcion[t4] != "@@@") {
								Palabra2.addItem(opcion[t4]);
							}
						}
					}

					Palabra2.show(true);
				}
				if (i == 2) {
					for (t4 = j; t4 < 5; t4++) {
						if (opcion[t4] != "@@@") {
							Palabra3.addItem(opcion[t4]);
						}
					}
					if (j > 0) {
						for (t4 = 0; t4 < j; t4++) {
							if (opcion[t4] != "@@@") {
								Palabra3.addItem(opcion[t4]);
							}
						}
					}

					Palabra3.show(true);
				}
				if (i == 3) {
					for (t4 = j; t4 < 5; t4++) {
						if (opcion[t4] != "@@@") {
							Palabra4.addItem(opcion[t4]);
						}
					}
					if (j > 0) {
						for (t4 = 0; t4 < j; t4++) {
							if (opcion[t4] != "@@@") {
								Palabra4.addItem(opcion[t4]);
							}
						}
					}

					Palabra4.show(true);
				}

				if (i == 4) {
					for (t4 = j; t4 < 5; t4++) {
						if (opcion[t4] != "@@@") {
							Palabra5.addItem(opcion[t4]);
						}
					}
					if (j > 0) {
						for (t4 = 0; t4 < j; t4++) {
							if (opcion[t4] != "@@@") {
								Palabra5.addItem(opcion[t4]);
							}
						}
					}

					Palabra5.show(true);
				}

				if (i == 5) {
					for (t4 = j; t4 < 5; t4++) {
						if (opcion[t4] != "@@@") {
							Palabra6.addItem(opcion[t4]);
						}
					}
					if (j > 0) {
						for (t4 = 0; t4 < j; t4++) {
							if (opcion[t4] != "@@@") {
								Palabra6.addItem(opcion[t4]);
							}
						}
					}

					Palabra6.show(true);
				}

				if (i == 6) {
					for (t4 = j; t4 < 5; t4++) {
						if (opcion[t4] != "@@@") {
							Palabra7.addItem(opcion[t4]);
						}
					}
					if (j > 0) {
						for (t4 = 0; t4 < j; t4++) {
							if (opcion[t4] != "@@@") {
								Palabra7.addItem(opcion[t4]);
							}
						}
					}

					Palabra7.show(true);
				}
				if (i == 7) {
					for (t4 = j; t4 < 5; t4++) {
						if (opcion[t4] != "@@@") {
							Palabra8.addItem(opcion[t4]);
						}
					}
					if (j > 0) {
						for (t4 = 0; t4 < j; t4++) {
							if (opcion[t4] != "@@@") {
								Palabra8.addItem(opcion[t4]);
							}
						}
					}

					Palabra8.show(true);
				}

				if (i == 8) {
					for (t4 = j; t4 < 5; t4++) {
						if (opcion[t4] != "@@@") {
							Palabra9.addItem(opcion[t4]);
						}
					}
					if (j > 0) {
						for (t4 = 0; t4 < j; t4++) {
							if (opcion[t4] != "@@@") {
								Palabra9.addItem(opcion[t4]);
							}
						}
					}

					Palabra9.show(true);
				}

				if (i == 9) {
					for (t4 = j; t4 < 5; t4++) {
						if (opcion[t4] != "@@@") {
							Palabra10.addItem(opcion[t4]);
						}
					}
					if (j > 0) {
						for (t4 = 0; t4 < j; t4++) {
							if (opcion[t4] != "@@@") {
								Palabra10.addItem(opcion[t4]);
							}
						}
					}
					Palabra10.show(true);
				}

			}
		}

		// Aquí activamos os controles correspondentes e enchémolos
		// coas solucións desordenadas.

		if (ModoSolucion == 1) {
      // Mode 1 scans the sentence token by token: each $...$ token becomes solucion[c] and shows
      // combo c+1, in order of appearance.
      int i = 0;
			j = 0;
			t5 = "";
			char fin = '$';
			char carOk = ' ';
			int c = 0;

			for (i = 0; i < frase.length(); i++) {
				t5 = "";

				if (frase.charAt(i) == fin) {
					t5 = t5 + fin;
					j = i + 1;
					while (frase.charAt(j) != fin) {
						t5 = t5 + frase.charAt(j);
						j++;
					}
					// i lands just past the closing $, and the for loop's i++ then skips the
					// character after it, expected to be a space.
					i = j + 1;
				} else {
					while (i < frase.length() && frase.charAt(i) != carOk) {
						t5 = t5 + frase.charAt(i);
						i++;
					}
				}

				t5.trim();
				if (t5.charAt(0) == fin) {
					solucion[c] = t5.substring(1, t5.length());

					if ((c == 0) && (solucion[0] != "XXX")) {
						Palabra1.show(true);
					}
					if ((c == 1) && (solucion[1] != "XXX")) {
						Palabra2.show(true);
					}

					if ((c == 2) && (solucion[2] != "XXX")) {
						Palabra3.show(true);
					}

					if ((c == 3) && (solucion[3] != "XXX")) {
						Palabra4.show(true);
					}

					if ((c == 4) && (solucion[4] != "XXX")) {
						Palabra5.show(true);
					}

					if ((c == 5) && (solucion[5] != "XXX")) {
						Palabra6.show(true);
					}

					if ((c == 6) && (solucion[6] != "XXX")) {
						Palabra7.show(true);
					}
					if ((c == 7) && (solucion[7] != "XXX")) {
						Palabra8.show(true);
					}
					if ((c == 8) && (solucion[8] != "XXX")) {
						Palabra9.show(true);
					}

					if ((c == 9) && (solucion[9] != "XXX")) {
						Palabra10.show(true);
					}

					c++;
				}
			}

			// Each answer goes to a random free slot of orden: j starts in 0 to 8 and walks
			// forward, wrapping at 10, to the next "XXX". With j = 8 and slots 8 and 9 taken, it
			// wraps to 0.
			for (i = 0; i < 10; i++) {
				if (solucion[i] != "XXX") {
					j = (int) (Math.random() * 9);
					while (orden[j] != "XXX") {
						j++;
						if (j == 10)
							j = 0;

					}
					orden[j] = solucion[i];

				}
			}

			// Every combo gets the full shuffled list, so any blank can receive any answer;
			// pinchaCombo compares the pick with solucion for that blank.
			for (i = 0; i < 10; i++) {
				if (orden[i] != "XXX") {
					Palabra1.addItem(orden[i]);
					Palabra2.addItem(orden[i]);
					Palabra3.addItem(orden[i]);
					Palabra4.addItem(orden[i]);
					Palabra5.addItem(orden[i]);
					Palabra6.addItem(orden[i]);
					Palabra7.addItem(orden[i]);
					Palabra8.addItem(orden[i]);
					Palabra9.addItem(orden[i]);
					Palabra10.addItem(orden[i]);
				}
			}
		}

		// Forces full repaints so the new items and combo positions reach the screen.
		pinto = true;
	}

	/**
	 * A pick equal to solucion[num] marks the blank placed, hides the combo and trims it, then
	 * adds a hit, bonificacion frames of clock and sumaScorm points; any other pick counts a try,
	 * subtracts quitaScorm and starts the modoXogo 1 error pause.
	 */
	public void pinchaCombo(ActionEvent ev, int num) {
		chivata = "entro";
		String sol = " ";
		int fraseCompleta;

		if (ev.getSource() instanceof JComboBox) {
			JComboBox caixa = (JComboBox) ev.getSource();

			// The leading " " item is compared like any other choice.
			sol = caixa.getSelectedItem().toString();
			caixa.repaint();

			if (sol.equals(solucion[num])) {
				colocadas[num] = 1;

				if (num == 0) {
					Palabra1.show(false);
					Palabra1.getItemCount();
					// Removing at index 1 until one item remains keeps the leading " " item, so
					// cargaValores can append the next sentence's choices behind it.
					while (Palabra1.getItemCount() > 1) {
						Palabra1.removeItemAt(1);
					}
					Palabra1.setBounds(1000, 600, 0, 0);
				}

				if (num == 1) {
					Palabra2.show(false);
					Palabra2.getItemCount();
					while (Palabra2.getItemCount() > 1) {
						Palabra2.removeItemAt(1);
					}
					Palabra2.setBounds(1000, 600, 0, 0);
				}

				if (num == 2) {
					Palabra3.show(false);
					Palabra3.getItemCount();
					while (Palabra3.getItemCount() > 1) {
						Palabra3.removeItemAt(1);
					}
					Palabra3.setBounds(1000, 600, 0, 0);
				}

				if (num == 3) {
					Palabra4.show(false);
					Palabra4.getItemCount();
					while (Palabra4.getItemCount() > 1) {
						Palabra4.removeItemAt(1);
					}
					Palabra4.setBounds(1000, 600, 0, 0);
				}

				if (num == 4) {
					Palabra5.show(false);
					Palabra5.getItemCount();
					while (Palabra5.getItemCount() > 1) {
						Palabra5.removeItemAt(1);
					}
					Palabra5.setBounds(1000, 600, 0, 0);
				}

				if (num == 5) {
					Palabra6.show(false);
					Palabra6.getItemCount();
					while (Palabra6.getItemCount() > 1) {
						Palabra6.removeItemAt(1);
					}
					Palabra6.setBounds(1000, 600, 0, 0);
				}

				if (num == 6) {
					Palabra7.show(false);
					Palabra7.getItemCount();
					while (Palabra7.getItemCount() > 1) {
						Palabra7.removeItemAt(1);
					}
					Palabra7.setBounds(1000, 600, 0, 0);
				}

				if (num == 7) {
					Palabra8.show(false);
					Palabra8.getItemCount();
					while (Palabra8.getItemCount() > 1) {
						Palabra8.removeItemAt(1);
					}
					Palabra8.setBounds(1000, 600, 0, 0);
				}

				if (num == 8) {
					Palabra9.show(false);
					Palabra9.getItemCount();
					while (Palabra9.getItemCount() > 1) {
						Palabra9.removeItemAt(1);
					}
					Palabra9.setBounds(1000, 600, 0, 0);
				}

				if (num == 9) {
					Palabra10.show(false);
					Palabra10.getItemCount();
					while (Palabra10.getItemCount() > 1) {
						Palabra10.removeItemAt(1);
					}
					Palabra10.setBounds(1000, 600, 0, 0);
				}

				// With the default bonificacion of 30, each hit gives 30 more frames of clock.
				acertos++;
				tempo = tempo + bonificacion;
				puntuacionTotal = puntuacionTotal + sumaScorm;

			} else {
				intentos++;
				// The score may drop below zero here; paintFrame stops sending it once it is -1 or
				// lower.
				puntuacionTotal = puntuacionTotal - quitaScorm;

				// modoXogo 1 starts an error pause of espera frames in paintFrame.
				retardo = espera;
				modoXogo = 1;
			}

			// fraseCompleta stays 1 only when every blank that exists has been answered. The arrays
			// are then reset and the next sentence is loaded; after the third sentence the game
			// finishes.
			fraseCompleta = 1;
			if ((solucion[0] != "XXX") && (colocadas[0] == 0)) {
				fraseCompleta = 0;
			}
			if ((solucion[1] != "XXX") && (colocadas[1] == 0)) {
				fraseCompleta = 0;
			}
			if ((solucion[2] != "XXX") && (colocadas[2] == 0)) {
				fraseCompleta = 0;
			}

			if ((solucion[3] != "XXX") && (colocadas[3] == 0)) {
				fraseCompleta = 0;
			}

			if ((solucion[4] != "XXX") && (colocadas[4] == 0)) {
				fraseCompleta = 0;
			}

			if ((solucion[5] != "XXX") && (colocadas[5] == 0)) {
				fraseCompleta = 0;
			}

			if ((solucion[6] != "XXX") && (colocadas[6] == 0)) {
				fraseCompleta = 0;
			}

			if ((solucion[7] != "XXX") && (colocadas[7] == 0)) {
				fraseCompleta = 0;
			}

			if ((solucion[8] != "XXX") && (colocadas[8] == 0)) {
				fraseCompleta = 0;
			}

			if ((solucion[9] != "XXX") && (colocadas[9] == 0)) {
				fraseCompleta = 0;
			}

			if (fraseCompleta == 1) {

				// Resetting solucion to "XXX" keeps the old answers out of the next sentence;
				// cargaValores in mode 1 and pintaFrase refill it.
				for (int j = 0; j < 10; j++) {
					colocadas[j] = 0;
					solucion[j] = "XXX";
				}

				if (indiceFrase == 0) {
					indiceFrase = 1;
				} else {

					if (indiceFrase == 1) {
						indiceFrase = 2;
					} else {
						// After the third sentence, modoXogo 2 with a full pause starts the
						// finishing screen; cargaValores still runs below.
						retardo = espera;
						modoXogo = 2;
					}

				}
				cargaValores();
			}
		}
		pinto = true;
	}

	/**
	 * Hides the combos and interrupts the animator thread; start() makes a new one.
	 */
	public void stop() {

		// Escondemos todos os combos.
		Palabra1.show(false);
		Palabra2.show(false);
		Palabra3.show(false);
		Palabra4.show(false);
		Palabra5.show(false);
		Palabra6.show(false);
		Palabra7.show(false);
		Palabra8.show(false);
		Palabra9.show(false);
		Palabra10.show(false);
		// interrupt wakes the sleep in run, whose catch leaves the loop.
		animator.interrupt();

	}

	public void start() {
		// Each call makes a new thread; run loops only while its thread is the one stored in
		// animator, so a newer start retires the older loop after its next wake-up.
		animator = new Thread(this, "ArdoraCompleta");
		animator.start();
	}

	public void run() {
		// Sleeps to a fixed schedule: tm advances by delay each tick and the sleep covers only
		// what is left, so slow paints don't add up. With delay 100 and a paint taking 30 ms, the
		// thread sleeps about 70 ms.
		long tm = System.currentTimeMillis();

		while (Thread.currentThread() == animator) {

			repaint();

			try {
				tm += delay;
				Thread.sleep(Math.max(0, tm - System.currentTimeMillis()));
			} catch (InterruptedException e) {
				break;
			}
			frame++;
		}
	}

	public void update(Graphics g) { // double buffering

		// The whole buffer is cleared to the background colour before each frame.
		offGraphics = offImage.getGraphics();
		offGraphics.setColor(colorFondo);
		offGraphics.fillRect(0, 0, anchoPantalla, altoPantalla);
		
			// Full mode lasts four consecutive frames, aguanta going 0, 1, 2, 3, then pinto turns
			// false and aguanta restarts at 0.
			if (pinto == true) {
				paintFrame(offGraphics);
				g.drawImage(offImage, 0, 0, null);

				// Damoslle tempo para redibuxar...
				if (aguanta > 2) {
					pinto = false;
					aguanta = 0;
				} else
					aguanta++;
			}

			// redibuxado cos controles.
			else {
				// The finished screen is drawn in full on every frame.
				if (modoXogo == 2) {
					paintFrame(offGraphics);
					g.drawImage(offImage, 0, 0, null);
				}

				else {
					// Partial mode: the frame is still painted off-screen, then the strip from
					// marxeD to the right edge is moved to x = 0 of the image and drawn at marxeD,
					// so only the clock and counter column reaches the screen. With width 700 and
					// marxeD 600 that strip is 100 pixels wide.
					paintFrame(offGraphics);

					offImage.getGraphics()
							.copyArea(marxeD, 0, anchoPantalla - marxeD,
									altoPantalla, -marxeD, 0);
					g.drawImage(offImage, marxeD, 0, null);
				}
			}
		
	}

	/**
	 * AWT paint requests take the same double-buffered path as update.
	 */
	public void paint(Graphics g) {

		update(g);

	}

	/**
	 * Draws one frame and steps the game's states; it runs once per update, so every countdown
	 * here is in frames. Play draws the sentence and runs the clock, and every other state shows a
	 * message for retardo frames and then opens its URL, resumes play or stops the animator.
	 */
	public void paintFrame(Graphics g) {

		g.setColor(colorFonte);
		g.setFont(font2);

		if (ActScorm) {
	JSObject win = JSObject.getWindow (this);
			// Scores of -1 or lower are not sent: from 0, two misses at quitaScorm 0.5 reach -1.0
			// and the updates stop.
			if (puntuacionTotal>-1) {
				fun = "\"cmi.core.score.raw\"," + String.valueOf (puntuacionTotal);
				win.eval ("doLMSSetValue(" + fun+")");
			}
			
		}

		if (modoXogo == 0) {

			pintaFrase(g);

			Palabra1.repaint();
			Palabra2.repaint();
			Palabra3.repaint();
			Palabra4.repaint();
			Palabra5.repaint();
			Palabra6.repaint();
			Palabra7.repaint();
			Palabra8.repaint();
			Palabra9.repaint();
			Palabra10.repaint();

			if (controloTempo == true) {
				// The clock drops by one per frame and only the value 0 triggers an ending, so it
				// fires on the frame tempo reaches 0; modoTempo picks which ending.
				tempo--;

				pintaTempo(g);
				if (tempo == 0) {
					if (modoTempo == 0) {
						retardo = espera;
						modoXogo = 3;
					}

					if (modoTempo == 1) {
						retardo = espera;
						modoXogo = 4;
					}

					if (modoTempo == 2) {
						retardo = espera;
						modoXogo = 5; // mostra a solución
					}

				}
			}

			if (modoIntentos == 1) {
				pintaIntentos(g);
			}

		}

		else {
			// Any non-play state forces full repaints so messages drawn over the sentence reach
			// the screen.
			aguanta = 0;
			pinto = true;
			if (modoXogo == 1) {
				if (rematarIntentos == 1) {
					// Out of tries: report failed with location "attempted" once, show
					// EintentosMen for the pause, then open urlIntentos and stop the animator;
					// modoXogo 19 matches no branch, so later paints do nothing more.
					if (intentos > maxIntentos) {
						
						if (ActScorm) {
				JSObject win = JSObject.getWindow (this);
						
							if (malPtos == false)
								puntuacionTotal = 0;
							fun = "\"cmi.core.lesson_status\", \"failed\"";
							win.eval ("doLMSSetValue(" + fun+")");
							if (puntuacionTotal>-1) {
								fun = "\"cmi.core.score.raw\"," + String.valueOf (puntuacionTotal);
								win.eval ("doLMSSetValue(" + fun+")");
							}
							fun = "\"cmi.core.lesson_location\", \"attempted\"";
							win.eval ("doLMSSetValue(" + fun+")");
							
							ActScorm = false; // para que nonxuguen a enviar máis datos.
							
						}

						if (EintentosMen.length() > 0) {
							escondePalabras();
							pintaMensaxe(g, EintentosMen, colorSeleccion);
							retardo--;
						}

						else {
							retardo = 0;
						}
						if (retardo == 0) {
							lanzaURL(urlIntentos, destinoIntentos);
							animator.stop();
							modoXogo = 19;

						}
					} else { // se ainda nos quedan intentos

						// Tries left: show Merro1 for the pause, then open urlErro and return to
						// play.
						if (Merro1.length() > 0) {
							pintaMensaxe(g, Merro1, colorSeleccion);
							retardo--;
						}

						else {
							retardo = 0;
						}

						// ao rematar o retardo pásase a url relacionada co
						// erro
						// e continúa o test.
						if (retardo == 0) {
							lanzaURL(urlErro, destinoErro);
							modoXogo = 0;
						}

					}

				} else { // se falla e non está rematar Intentos...

					// Same error pause when no try limit is set.
					if (Merro1.length() > 0) {
						pintaMensaxe(g, Merro1, colorSeleccion);
						retardo--;
					}

					else {
						retardo = 0;
					}
					
					// ao rematar o retardo pásase a url relacionada co
					// erro
					// e continúa o test.
					if (retardo == 0) {
						lanzaURL(urlErro, destinoErro);
						modoXogo = 0;
					}

				}

			}

			else
			if (modoXogo == 2) {
					// On a win, SCORM gets completed and the final score, or benPuntuaScorm when
					// benPtos is false.
					if (ActScorm) {
				JSObject win = JSObject.getWindow (this);	
						if (benPtos == false) 
							puntuacionTotal = benPuntuaScorm;
						fun = "\"cmi.core.lesson_status\", \"completed\"";
						win.eval ("doLMSSetValue(" + fun+")");
						if (puntuacionTotal>-1) {
							fun = "\"cmi.core.score.raw\"," + String.valueOf (puntuacionTotal);
							win.eval ("doLMSSetValue(" + fun+")");
						}
						ActScorm = false; // para que nonxuguen a enviar máis datos.
					}			

				// The finished screen replaces the sentence and combos with all three sentences,
				// answers highlighted.
				g.clearRect(0, 0, anchoPantalla, altoPantalla);
				escondePalabras();
				pintaSolucion(g);

				if (Ecorrecto.length() > 0) {
					// Ecorrecto shows only in the second half of the pause: starting from 30, it
					// appears once retardo falls below 15.
					if (retardo < espera / 2) {
						pintaMensaxe(offGraphics, Ecorrecto, colorBoton);
					}
					retardo--;
				}

				else {
					retardo = 0;
				}

				if (retardo == 0) {
					lanzaURL(urlFelicitacion, destinoFelicitacion);
					if (porResumo == true) {
						// tempoInicio becomes elapsed milliseconds just before pintaResumen prints
						// it.
						tempoInicio = System.currentTimeMillis() - tempoInicio;
						pintaResumen(g);
					}

					animator.stop();
				}

			}

			else
			if (modoXogo == 3) {
					// Time-out end: SCORM gets failed with location "time", which init reads to
					// reopen this state.
					if (ActScorm) {
				JSObject win = JSObject.getWindow (this);	
						if (malPtos == false)
							puntuacionTotal = 0;
						fun = "\"cmi.core.lesson_status\", \"failed\"";
						win.eval ("doLMSSetValue(" + fun+")");
						if (puntuacionTotal>-1) {
							fun = "\"cmi.core.score.raw\"," + String.valueOf (puntuacionTotal);
							win.eval ("doLMSSetValue(" + fun+")");
						}						
						fun = "\"cmi.core.lesson_location\", \"time\"";
						win.eval ("doLMSSetValue(" + fun+")");
						
						
						ActScorm = false; // para que nonxuguen a enviar máis datos.
					}
				escondePalabras();

				if (EtempoKO.length() > 0) {
					pintaMensaxe(offGraphics, EtempoKO, colorSeleccion);
					retardo--;
				}

				else {
					retardo = 0;
				}
				// ao rematar o retardo queda modoXogo a 19 que é só visualizar.
				if (retardo == 0) {
					lanzaURL(urlTempo, destinoTempo);
					modoXogo = 19;
					animator.stop();
				}

			}

			else
			if (modoXogo == 4) {
				// No SCORM report here: after the message, the clock is refilled from tempoInicial
				// and play resumes.
				if (EtempoKO.length() > 0) {
					pintaMensaxe(offGraphics, EtempoKO, colorSeleccion);
					retardo--;
				}

				else {
					retardo = 0;
				}

				// o retardo pasa á opción de facer o test outra vez. (repite
				// visualizar e naturalmente ter un novo tempo.
				if (retardo == 0) {
					lanzaURL(urlTempo, destinoTempo);
					modoXogo = 0;
					tempo = tempoInicial;
				}

			}

			else
			if (modoXogo == 5) {
					if (ActScorm) {
				JSObject win = JSObject.getWindow (this);
						if (malPtos == false)
							puntuacionTotal = 0;
						fun = "\"cmi.core.lesson_status\", \"failed\"";
						win.eval ("doLMSSetValue(" + fun+")");
						if (puntuacionTotal>-1) {
							fun = "\"cmi.core.score.raw\"," + String.valueOf (puntuacionTotal);
							win.eval ("doLMSSetValue(" + fun+")");
						}
							fun = "\"cmi.core.lesson_location\", \"time\"";
							win.eval ("doLMSSetValue(" + fun+")");
						
						
						ActScorm = false; // para que nonxuguen a enviar máis datos.
					}
				// The pause is split: while retardo is above espera / 2 the time-out message
				// shows, then the solution. Starting from 30, frames at 30 down to 16 show the
				// message and 15 down to 1 the solution, and the frame reaching 0 opens urlTempo.
				if (retardo > espera / 2) {
					if (EtempoKO.length() > 0) {
						pintaMensaxe(offGraphics, EtempoKO, colorSeleccion);
						retardo--;
					}

					else {
						retardo = 0;
					}
				} else {

					if (retardo > 0) {
						retardo--;
					}
					pintaSolucion(g);
					escondePalabras();

					// ao rematar o retardo non visualiza a solución e
					// bótase fóra
					if (retardo == 0) {
						lanzaURL(urlTempo, destinoTempo);
						modoXogo = 9;
						animator.stop();
					}
				}

			}
		}
	} // Fin da función.

	/**
	 * Hides all ten combos without clearing their items or moving them.
	 */
	public void escondePalabras() {
		Palabra1.show(false);
		Palabra2.show(false);
		Palabra3.show(false);
		Palabra4.show(false);
		Palabra5.show(false);
		Palabra6.show(false);
		Palabra7.show(false);
		Palabra8.show(false);
		Palabra9.show(false);
		Palabra10.show(false);
	}

	/**
	 * Draws the tries and hits boxes in the right column starting at profundidade, each 75 pixels
	 * below the last; after pintaTempo that is 95, below the clock box, and without a clock the
	 * boxes start at the top.
	 */
	public void pintaIntentos(Graphics g) {

		Font font1 = new Font("Arial", Font.PLAIN, 10);
		Font fontContador = new Font("Arial", Font.PLAIN, 32);
		if (controloTempo == false)
			profundidade = 0;

		if (modoIntentos == 1) {
			g.setColor(Color.black);
			g.drawRect(marxeD, profundidade, 80, 70);
			g.setColor(colorBoton);
			g.fill3DRect(marxeD + 2, profundidade + 2, 76, 66, true);

			g.setColor(Color.white);
			g.drawLine(marxeD + 6, profundidade + 18, marxeD + 6 + 66,
					profundidade + 18);

			g.fill3DRect(marxeD + 6, profundidade + 22, 69, 43, true);
			g.setColor(colorFonte);
			g.setFont(font1);
			g.drawString(Eintentos, marxeD + 4, profundidade + 14);
			g.setFont(fontContador);
			g.setColor(Color.black);
			g.drawString(String.valueOf(intentos), marxeD + 18,
					profundidade + 58);
			profundidade = profundidade + 75;

			g.setColor(Color.black);
			g.drawRect(marxeD, profundidade, 80, 70);
			g.setColor(colorBoton);
			g.fill3DRect(marxeD + 2, profundidade + 2, 76, 66, true);

			g.setColor(Color.white);
			g.drawLine(marxeD + 6, profundidade + 18, marxeD + 6 + 66,
					profundidade + 18);

			g.fill3DRect(marxeD + 6, profundidade + 22, 69, 43, true);
			g.setColor(colorFonte);
			g.setFont(font1);
			g.drawString(Eacertos, marxeD + 4, profundidade + 14);
			g.setFont(fontContador);
			g.setColor(Color.black);
			g.drawString(String.valueOf(acertos), marxeD + 18, profundidade + 58);
			profundidade = profundidade + 95;

		}

		g.setFont(font2);
	}

	/**
	 * Draws a framed message centred horizontally with its top at altoPantalla / 2 - 50, which is
	 * 125 for a height of 350. A message narrower than anchoPantalla - 50 is drawn as one line in
	 * two nested frames; a longer one is word-wrapped at anchoPantalla - 70 in two passes, the
	 * first measuring the box and the second drawing the lines.
	 */
	public void pintaMensaxe(Graphics g, String mensaxe, Color cor) {
		g.setColor(colorFondo);
		g.setFont(new Font("Arial", Font.PLAIN, tamaFonteMen));

    // Posición x das liñas; no primeiro percorrido queda a menor.
    int xNueva = 1000;
    int maxLong=0;
    int yNueva= altoPantalla / 2 - 50;

    char c = ' ';// Este é o separador, carácter espazo en blanco.
    String palabra = "";
    String otraLinea="";
    String linActual = "";

		if (g.getFontMetrics().stringWidth(mensaxe) < anchoPantalla - 50) {
			// The outer box is the text width plus 20 and the inner one plus 10, both centred; a
			// 200-pixel message on a width of 700 starts its outer box at x 240.
			int xx = anchoPantalla / 2 - g.getFontMetrics().stringWidth(mensaxe) / 2 - 10;
			int yy = altoPantalla / 2 - 50;
			int ancho = g.getFontMetrics().stringWidth(mensaxe) + 20;
			int alto = tamaFonteMen + 20;
			g.setColor(cor);

			g.fillRect(xx, yy, ancho, alto);

			g.setColor(colorFonte);
			int xxMarco = anchoPantalla / 2
					- g.getFontMetrics().stringWidth(mensaxe) / 2 - 10;
			int yyMarco = altoPantalla / 2 - 50;

			int altoMarco = tamaFonteMen + 20;

			int anchoMarco = g.getFontMetrics().stringWidth(mensaxe) + 20;
			g.drawRect(xxMarco, yyMarco, anchoMarco, altoMarco);

			g.setColor(colorFondo);

			int xx2 = anchoPantalla / 2
					- g.getFontMetrics().stringWidth(mensaxe) / 2 - 5;
			int yy2 = altoPantalla / 2 - 50 + 5;

			ancho = g.getFontMetrics().stringWidth(mensaxe) + 10;
			alto = tamaFonteMen + 10;
			g.fillRect(xx2, yy2, ancho, alto);

			g.setColor(colorFonte);
			int xMarco = anchoPantalla / 2 - g.getFontMetrics().stringWidth(mensaxe)
					/ 2 - 5;

			int yMarco = altoPantalla / 2 - 50 + 5;

			altoMarco = tamaFonteMen + 10;

			anchoMarco = g.getFontMetrics().stringWidth(mensaxe) + 10;
			g.drawRect(xMarco, yMarco, anchoMarco, altoMarco);
			int x = anchoPantalla / 2 - g.getFontMetrics().stringWidth(mensaxe)
					/ 2 - 5;
			int y = altoPantalla / 2 - 50 + 5 + tamaFonteMen + 5;

			g.drawString(mensaxe, x + 8, y);

		}else{

      int i=0;

      g.setColor(colorFonte);
			// First pass measures: whenever the next word would overflow, the current line's width
			// sets xNueva as the smallest left edge and maxLong as the widest line plus 20.
			for (i = 0; i < mensaxe.length(); i++) {
				palabra = "";

				while (i < mensaxe.length() && mensaxe.charAt(i) != c) {
					palabra = palabra + mensaxe.charAt(i);
					i++;
				}

				if ((g.getFontMetrics().stringWidth(linActual)
						+ g.getFontMetrics().stringWidth(" ") + g
						.getFontMetrics().stringWidth(palabra)) > anchoPantalla-70) {

          if ((anchoPantalla/2-g.getFontMetrics().stringWidth(linActual)/2-10)<xNueva){
            xNueva=anchoPantalla/2-g.getFontMetrics().stringWidth(linActual)/2-10;
          }

          if ((g.getFontMetrics().stringWidth(linActual) + 20) > maxLong) {

            maxLong = g.getFontMetrics().stringWidth(linActual) + 20;

          }
        } else{

          linActual=linActual + " "+palabra;
        }
			}

      palabra = "";

      otraLinea = "";
      g.setColor(colorFonte);
			// Second pass draws: each overflow draws the line built so far at xNueva + 10 on a
			// cleared band, moves down tamaFonteMen + 10 and starts a new line with the
			// overflowing word.
			for (i = 0; i < mensaxe.length(); i++) {
				palabra = "";

				while (i < mensaxe.length() && mensaxe.charAt(i) != c) {
					palabra = palabra + mensaxe.charAt(i);
					i++;
				}

				if ((g.getFontMetrics().stringWidth(otraLinea)
						+ g.getFontMetrics().stringWidth(" ") + g
						.getFontMetrics().stringWidth(palabra)) > anchoPantalla-70) {

          yNueva=yNueva+tamaFonteMen + 10;
          g.setColor(colorFondo);

					g.fillRect(xNueva, yNueva-tamaFonteMen - 10, g.getFontMetrics().stringWidth(otraLinea)+10,tamaFonteMen + 30);

          g.setColor(colorFonte);

          g.drawString(otraLinea, xNueva+10, yNueva);

          otraLinea=palabra;
        } else{

          otraLinea=otraLinea + " "+palabra;
        }
			}

    // The last line is drawn after the loop, and yNueva then marks the frame's bottom edge.
    yNueva=yNueva+tamaFonteMen + 10;
          g.drawString(otraLinea, xNueva+10, yNueva);
    yNueva=yNueva+10;

          // A light grey strip offset by 2 pixels along the bottom and right gives a shadow; the
          // four strips in cor and the two rectangles in colorFonte form the frame.
          g.setColor(Color.LIGHT_GRAY);
					g.fillRect(xNueva+2, (yNueva-5)+2, maxLong, 5);
          g.fillRect(xNueva+maxLong -5+2, (altoPantalla/2-50)+2, 5, yNueva-(altoPantalla/2 - 50));
          g.setColor(cor);

          g.fillRect(xNueva, altoPantalla/2-50, maxLong, 5);
          g.fillRect(xNueva, altoPantalla/2-50, 5, yNueva-(altoPantalla/2 - 50));

          g.fillRect(xNueva, yNueva-5, maxLong, 5);
          g.fillRect(xNueva+maxLong -5, altoPantalla/2-50, 5, yNueva-(altoPantalla/2 - 50));
          g.setColor(colorFonte);
          g.drawRect(xNueva, altoPantalla/2-50, maxLong, yNueva-(altoPantalla/2 - 50));
          g.drawRect(xNueva+5, (altoPantalla/2-50)+5, maxLong-10, yNueva-(altoPantalla/2 - 50)-10);

		}

	}

	public void lanzaURL(String urlTexto, int destino) {

		URL laUrl = null;
		AppletContext paxina = getAppletContext();

		if (urlTexto.length() > 0) {
			try {
				if (!urlTexto.startsWith("http://") && !urlTexto.startsWith("https://")) {
					laUrl = new URL(getCodeBase() + urlTexto);
				} else
					laUrl = new URL(urlTexto);
			}

			catch (MalformedURLException e) {
				showStatus("URL error: " + urlTexto);
			}
			if (laUrl != null) {

				// destino values other than 0, 1 or 2 open nothing.
				if (destino == 0)
					paxina.showDocument(laUrl, "_blank");
				if (destino == 1)
					paxina.showDocument(laUrl, "_self");
				if (destino == 2)
					paxina.showDocument(laUrl, "_parent");
			}
		}
	}

	/**
	 * Clears the whole area, prints Eresumo in colorSeleccion, then the tries and the elapsed
	 * seconds from tempoInicio; 12345 ms prints as 12.345 seg.
	 */
	public void pintaResumen(Graphics g) {

		g.setColor(colorFondo);
		g.fillRect(0, 0, anchoPantalla, altoPantalla);

    int y;
		Font font = new Font("Arial", Font.PLAIN, 24);
		Font font1 = new Font("Arial", Font.PLAIN, 16);

		g.setColor(colorFonte);
		g.setFont(font);

		y = 30;
		g.setColor(colorSeleccion);
		g.drawString(Eresumo, 20, y);

		g.setFont(font1);
		g.setColor(colorFonte);

		y = y + 20;
		g.drawString(Eintentos + ": " + String.valueOf(intentos), 20, y);

		y = y + 20;
		g.drawString(Etempo + " " + String.valueOf(tempoInicio / 1000.0)
				+ " seg.", 20, y);
	}

	public void pintaSolucion(Graphics g) {

		int t1, t2, t3;

		Font font1 = new Font("Arial", Font.PLAIN, 14);
		g.setFont(new Font("Arial", Font.PLAIN, 30));

		g.setColor(colorBoton);
		g.fillRect(2, 2, anchoPantalla - 5, altoPantalla - 5);

		g.setColor(colorFondo);
		g.fillRect(7, 7, anchoPantalla - 15, altoPantalla - 15);
		g.setColor(colorFonte);
		g.drawRect(2, 2, anchoPantalla - 5, altoPantalla - 5);
		g.drawRect(7, 7, anchoPantalla - 15, altoPantalla - 15);

		t1 = 0;

		g.setFont(font1);
		String t5 = "";

		int t6 = g.getFontMetrics().getHeight();
		t1 = 1;
		String frase;
		t5 = "";

		for (int b = 0; b < 3; b++) {

			frase = "";
			if (b == 0) {
				frase = frase1;
				t1 = t1 + 1;

			}

			if (b == 1) {
				frase = frase2;
				t1 = t1 + 1;
				t1 = t1 + 1;

			}

			if (b == 2) {
				frase = frase3;
				t1 = t1 + 1;
				t1 = t1 + 1;

			}
			// Each sentence starts at x 10, and wrapped lines restart there.
			t2 = 10;
			char fin = '$';
			char carOk = ' ';
			frase.trim();
			for (t3 = 0; t3 < frase.length(); t3++) {
				t5 = "";
				if (frase.charAt(t3) == fin) {
					t5 = t5 + fin;

					// For a $ token, t3 steps past the opening $, collects up to the closing $ and
					// steps past it; the loop's t3++ then skips the following space.
					t3 = t3 + 1;
					while (frase.charAt(t3) != fin) {
						t5 = t5 + frase.charAt(t3);
						t3++;
					}
					t3 = t3 + 1;
				} else {

					while (t3 < frase.length() && frase.charAt(t3) != carOk) {
						t5 = t5 + frase.charAt(t3);
						t3++;
					}
				}

				t5.trim();

				// Se a palabra mais o seu espazo non entran na mesma linea,
				// dáa por rematada e pásao á seguinte.
				if ((g.getFontMetrics().stringWidth(t5) + t2) > anchoPantalla - 20) {
					t2 = 10;
					t1 = t1 + 1;
				}

				// The leading $ kept in t5 marks an answer and is dropped before drawing.
				if (t5.charAt(0) == fin) {
					g.setColor(colorSeleccion);

					g.drawString(t5.substring(1, t5.length()), t2, t1 * t6);
					g.setColor(Color.black);
				} else {
					g.drawString(t5, t2, t1 * t6);
				}

				// x advances by the word plus one space width.
				t2 = t2 + g.getFontMetrics().stringWidth(t5)
						+ g.getFontMetrics().stringWidth(" ");

			}
		}

	}

	/**
	 * Draws Ecorrecto and the three sentences in a fixed 690 by 240 panel, answers in orange and
	 * rows anchoFila apart, then sets pinto and stops the animator. The first sentence starts on
	 * row 2 and each later one one row below where the previous ended, wrapping at anchoPantalla -
	 * 10.
	 */
	public void pintaCorrecto(Graphics g) {

		int t1, t2, t3;

		Font font1 = new Font("Arial", Font.PLAIN, 14);
		g.setFont(new Font("Arial", Font.PLAIN, 30));

		g.setColor(Color.orange);
		g.drawString(Ecorrecto, 10, 40);
		g.setColor(new Color(204, 204, 255));
		g.fillRect(0, 50, 690, 240);

		g.setColor(Color.white);
		g.fillRect(5, 55, 680, 230);

		g.setColor(Color.black);
		g.drawRect(0, 50, 690, 240);
		g.drawRect(5, 55, 680, 230);
		g.setFont(font1);
		t1 = 1;
    String frase;
		String t5 = "";

		for (int i = 0; i < 3; i++) {

			frase = "";
			if (i == 0) {
				frase = frase1;
				t1 = t1 + 1;

			}

			if (i == 1) {
				frase = frase2;

				t1 = t1 + 1;

			}

			if (i == 2) {
				frase = frase3;

				t1 = t1 + 1;

			}
			t2 = 10;
			char fin = '$';
			char carOk = ' ';
			frase.trim();
			for (t3 = 0; t3 < frase.length(); t3++) {
				t5 = "";
				if (frase.charAt(t3) == fin) {
					t5 = t5 + fin;

					t3 = t3 + 1;
					while (frase.charAt(t3) != fin) {
						t5 = t5 + frase.charAt(t3);
						t3++;
					}
					t3 = t3 + 1;

				} else {

					while (t3 < frase.length() && frase.charAt(t3) != carOk) {
						t5 = t5 + frase.charAt(t3);
						t3++;
					}
				}
				t5.trim();
				if ((g.getFontMetrics().stringWidth(t5) + t2) > anchoPantalla - 10) {
					t2 = 10;
					t1 = t1 + 1;
				}

				if (t5.charAt(0) == fin) {
					g.setColor(Color.orange);

					g.drawString(t5.substring(1, t5.length()), t2, t1 * anchoFila);
					g.setColor(Color.black);
				} else {
					g.drawString(t5, t2, t1 * anchoFila);
				}

				t2 = t2 + g.getFontMetrics().stringWidth(t5)
						+ g.getFontMetrics().stringWidth(" ");

			}
		}
		pinto = true;
		animator.stop();

	}
	
	
	/**
	 * Width for a combo: the widest item from index 1 on, measured in font2, plus 10, since index
	 * 0 holds the " " item. Items 50 and 72 pixels wide give 82, and a combo holding only its " "
	 * item gets width 0.
	 */
	int calculaAncho (Graphics g, JComboBox caixa){
		 int i,ancho;
		 String texto;
		g.setFont(font2);
    ancho = 0;
    texto = "";
    for (i = 1; i < caixa.getItemCount(); i++) {
      texto = caixa.getItemAt(i).toString();

      if ((g.getFontMetrics().stringWidth(texto) + 10) > ancho) {
        ancho = g.getFontMetrics().stringWidth(texto) + 10;

      }
    }

		return ancho;
	}

	/**
	 * Lays out the current sentence on every frame. Plain words are drawn, a placed blank is drawn
	 * in orange, and an open blank gets its combo positioned there. It also refills solucion[oco]
	 * from the $word$ tokens, which is where pinchaCombo finds the answers in ModoSolucion 0.
	 */
	public void pintaFrase(Graphics g) {

	int fila=0, x=0, j=0,oco=0;
	String palabra;
		
		g.setFont(new Font("Arial", Font.PLAIN, tamaFonteAct));
		g.setColor(colorFonte);

		fila = 1;
		x = 0;
		oco = 0;
		palabra = "";

		String frase = this.frase;
		char fin = '$';
		char carOk = ' ';
		frase.trim();

		for (int i = 0; i < frase.length(); i++) {
			palabra = "";

			// A $ token runs to the next $; i moves past the closing $ and the for loop's i++
			// skips the character after it, so a blank must be followed by a space or the end of
			// the text.
			if (frase.charAt(i) == fin) {
				palabra = palabra + fin;

				j = i + 1;
				while (frase.charAt(j) != fin) {
					palabra = palabra + frase.charAt(j);
					j++;
				}
				i = j + 1;
			} else {
				while (i < frase.length() && frase.charAt(i) != carOk) {
					palabra = palabra + frase.charAt(i);
					i++;
				}
			}

			palabra.trim();

			// Se a palabra mais o seu espazo non entran na mesma linea, dáa por
			// rematada e pásao á seguinte.
			if ((g.getFontMetrics().stringWidth(palabra) + x) > marxeD - 5) {
				x = 0;
				fila = fila + 1;
			}

			if (palabra.charAt(0) == fin) {
				solucion[oco] = palabra.substring(1, palabra.length());

				// A placed blank advances x by the width of its token, which still includes the $
				// sign, so it takes slightly more room than the word drawn.
				if (colocadas[oco] == 1) {
					g.setColor(Color.orange);
					g.drawString(solucion[oco], x, fila * anchoFila);
					g.setColor(Color.black);
					x = x + g.getFontMetrics().stringWidth(palabra)
							+ g.getFontMetrics().stringWidth(" ");
				} else {
					if ((oco == 0) && (solucion[0] != "XXX")) {
						// Row fila has its baseline at fila*45 and its combo at y=(fila-1)*45+10
						// with height 35. For example, row 1 puts the combo at y 10..45 under
						// baseline 45.
						Palabra1.setBounds(x, ((anchoFila * fila) + 10)
								- anchoFila, calculaAncho(g,Palabra1), (anchoFila-10));
		
						// x advances by the combo width from calculaAncho plus a space, so text
						// after a combo starts to its right.
						x = x + calculaAncho(g,Palabra1)
								+ g.getFontMetrics().stringWidth(" ");
					}

					if ((oco == 1) && (solucion[1] != "XXX")) {
						Palabra2.setBounds(x, ((anchoFila * fila) + 10)
								- anchoFila, calculaAncho(g,Palabra2), (anchoFila-10));
						x = x + calculaAncho(g,Palabra2)
								+ g.getFontMetrics().stringWidth(" ");
					}

					if ((oco == 2) && (solucion[2] != "XXX")) {
						Palabra3.setBounds(x, ((anchoFila * fila) + 10)
								- anchoFila, calculaAncho(g,Palabra3), (anchoFila-10));
						x = x + calculaAncho(g,Palabra3)
								+ g.getFontMetrics().stringWidth(" ");
					}

					if ((oco == 3) && (solucion[3] != "XXX")) {
						Palabra4.setBounds(x, ((anchoFila * fila) + 10)
								- anchoFila, calculaAncho(g,Palabra4), (anchoFila-10));

						x = x + calculaAncho(g,Palabra4)
								+ g.getFontMetrics().stringWidth(" ");
					}

					if ((oco == 4) && (solucion[4] != "XXX")) {
						Palabra5.setBounds(x, ((anchoFila * fila) + 10)
								- anchoFila, calculaAncho(g,Palabra5), (anchoFila-10));

						x = x + calculaAncho(g,Palabra5)
								+ g.getFontMetrics().stringWidth(" ");
					}

					if ((oco == 5) && (solucion[5] != "XXX")) {
						Palabra6.setBounds(x, ((anchoFila * fila) + 10)
								- anchoFila, calculaAncho(g,Palabra6), (anchoFila-10));

						x = x + calculaAncho(g,Palabra6)
								+ g.getFontMetrics().stringWidth(" ");
					}

					if ((oco == 6) && (solucion[6] != "XXX")) {
						Palabra7.setBounds(x, ((anchoFila * fila) + 10)
								- anchoFila, calculaAncho(g,Palabra7), (anchoFila-10));

						x = x + calculaAncho(g,Palabra7)
								+ g.getFontMetrics().stringWidth(" ");
					}

					if ((oco == 7) && (solucion[7] != "XXX")) {
						Palabra8.setBounds(x, ((anchoFila * fila) + 10)
								- anchoFila, calculaAncho(g,Palabra8), (anchoFila-10));

						x = x + calculaAncho(g,Palabra8)
								+ g.getFontMetrics().stringWidth(" ");
					}

					if ((oco == 8) && (solucion[8] != "XXX")) {
						Palabra9.setBounds(x, ((anchoFila * fila) + 10)
								- anchoFila, calculaAncho(g,Palabra9), (anchoFila-10));

						x = x + calculaAncho(g,Palabra9)
								+ g.getFontMetrics().stringWidth(" ");
					}

					if ((oco == 9) && (solucion[9] != "XXX")) {
						Palabra10.setBounds(x, ((anchoFila * fila) + 10)
								- anchoFila, calculaAncho(g,Palabra10), (anchoFila-10));
						x = x + calculaAncho(g,Palabra10)
								+ g.getFontMetrics().stringWidth(" ");
					}
				}
				// oco counts every blank in order, placed or not, so blank k pairs with combo k+1
				// and with solucion[k].
				oco++;
			} else {
				g.drawString(palabra, x, fila * anchoFila);

				x = x + g.getFontMetrics().stringWidth(palabra)
						+ g.getFontMetrics().stringWidth(" ");
			}

		}

		// Slots still "XXX" after the scan have no blank in this sentence, so their combos are
		// hidden.
		if (solucion[0] == "XXX")
			Palabra1.show(false);

		if (solucion[1] == "XXX")
			Palabra2.show(false);

		if (solucion[2] == "XXX")
			Palabra3.show(false);

		if (solucion[3] == "XXX")
			Palabra4.show(false);

		if (solucion[4] == "XXX")
			Palabra5.show(false);

		if (solucion[5] == "XXX")
			Palabra6.show(false);

		if (solucion[6] == "XXX")
			Palabra7.show(false);

		if (solucion[7] == "XXX")
			Palabra8.show(false);

		if (solucion[8] == "XXX")
			Palabra9.show(false);

		if (solucion[9] == "XXX")
			Palabra10.show(false);

	}

	/**
	 * Draws the clock box at the top of the right column: a black disc with a gradient pie of
	 * tempo degrees, white at the bottom fading to colorSeleccion at the top. With tempo 180 half
	 * the disc is filled, from the 3 o'clock position counter-clockwise. It leaves profundidade at
	 * 95 for pintaIntentos.
	 */
	public void pintaTempo(Graphics g) {

		profundidade = 0;
		Graphics2D g2D = (Graphics2D) g;
		GradientPaint gp = new GradientPaint(marxeD + 40, 70, Color.white,
				marxeD + 40, 0, colorSeleccion);
		Font font = new Font("Arial", Font.PLAIN, 10);
		Font font1 = new Font("Helvetica", Font.PLAIN, 12);
		g.setColor(Color.black);
		g.drawRect(marxeD, profundidade, 80, 90);
		g.setColor(colorBoton);

		g.fill3DRect(marxeD + 2, profundidade + 2, 76, 86, true);

		g.setColor(Color.black);
		g.fillOval(marxeD + 10, profundidade + 19, 60, 60);
		g2D.setColor(Color.white);
		g2D.drawArc(marxeD + 10, profundidade + 19, 60, 60, 0, 360);
		g2D.setPaint(gp);
		g2D.fillArc(marxeD + 14, profundidade + 23, 52, 52, 0, tempo);

		g.setColor(colorFonte);
		g.setFont(font);
		g.drawString(Etempo, marxeD + 4, profundidade + 14);
		g.setFont(font1);
		profundidade = profundidade + 95;
		g.setFont(font2);

	}
}
