/*
 * A Swing calculator dialog that builds a fixed-position panel of buttons and combo boxes around
 * an input line and a scrollable output area. Most buttons only splice their label, or a call
 * template, into the input line at the current selection and then place the caret. Evaluation
 * happens in ausgabe, reached from the Eingabe button, the Enter key or a typed '$'. ausgabe wraps
 * or extends the input according to the mode box and any chosen variable or function, passes it to
 * Skalar.casWert, and then either appends the result or marks the input as faulty. Settings and
 * variable stores live in static Geopro fields that this dialog reads and writes. einText keeps
 * the last submitted input for the copy action.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

// Komplexer Taschenrechner

class Rechner extends Dialoge
{
	private static final long serialVersionUID = 1L;
	
	// Schnittstelle
	
	JTextField eingabeFeld;
	JTextArea ausgabeFeld;
	JComboBox variable, funktion, stellen, griechen, math;
	/**
	 * The constructor fills indices 0 to 44 in five rows of nine, so a button's row is index/9 and
	 * its column is index%9. actionPerformed relies on these index ranges to decide whether to
	 * append "()" and where to put the caret.
	 */
	JButton[] knopf = new JButton[47], fKnopf = new JButton[5];
	JButton nullstelle, summe, limes, differenzial1, differenzial2, integral, var, loeser, nuller, faktorisieren,
			differenzial, stammfunktion, evaluieren, protokollieren, termieren, loeschen, abbrechen,
			grad, arkus, fakultaet, binomial, strich, last, kopie, clear;
	boolean editierbar = true;
	
	/**
	 * Layout metrics in pixels. A grid button in column c starts at x = 19 + 59*c, so column 8
	 * starts at 491 and ends at 544, inside the 560-pixel dialog. zeileCas works out to 150 + 25 =
	 * 175, the row just below the numeric CAS functions.
	 */
	int
		randLinks = 19,
		zeileOben = 20,
		knopfBreite = 53,
		knopfHoehe = 20,
		abstand = 6,
		zeilenAbstand = 25,
		breiteGross = 80,
		zeileVariablen = 240,
		zeileFunktionen = 150,
		zeileCas = zeileFunktionen + zeilenAbstand;
	
	/**
	 * sinh through atanh are both the labels and the names inserted for the hyperbolic buttons.
	 * The constructor replaces the first three when osTyp is 1.
	 */
	String
		einText = "",
		sinh = "snh", cosh = "csh", tanh = "tnh",
		asinh = "ash", acosh = "ach", atanh = "ath";
	/**
	 * The symbolic CAS buttons are drawn in this colour, while the numeric function buttons are
	 * drawn in blue.
	 */
	Color casFarbe = Geopro.farbe[2];
	
	/**
	 * modus is overwritten from the mode box on every evaluation. Index 0 leaves the input as
	 * typed, and 1 to 4 wrap it in GZ, CZ, Simp or Poly. kompakt is static and is initialised from
	 * Geopro.kompakt, and its state is written back before each evaluation.
	 */
	static int modus = 0;
	static JCheckBox kompakt;
	
	// Konstruktor
	
	Rechner(JFrame fenster, String titel, boolean modal)
	{
		super(fenster, titel, modal);
		setSize(560, 450);
		setLocation(405, 135);
		setResizable(false);
		getContentPane().setBackground(Color.lightGray);
		// With no layout manager every component is placed only by its own setBounds call, so a
		// component added without bounds would not show.
		setLayout(null);
		
		// The loop starts at 1, so slot 0 keeps its term and value while all other variable slots
		// are emptied and set to undef each time the dialog is built.
		for (int j = 1; j < Geopro.varzahl; j++) // j=0: Dauervarable
		{
			Geopro.term[j] = "";
			Geopro.wert[j] = Geopro.undef;
		}
		
		/** std. Knöpfe 0 - 44 */
		
		Font font;

		// Schriftart für Knöpfe
		
		if (Geopro.osTyp == 0)
			font = new Font(Geopro.schriftart[1], Font.PLAIN, 12);
		else
			font = new Font(Geopro.schriftart[1], Font.PLAIN, 10);
		
		// Only the three plain hyperbolic labels change on osTyp 1. The area-hyperbolic names are
		// the same on both branches.
		if (Geopro.osTyp == 1)
		{
			sinh = "sih";			cosh = "coh";			tanh = "tah";
			asinh = "ash";			acosh = "ach";			atanh = "ath";
		}
		
		// 1.Leiste - 9 Knöpfe
		
		for (int i=0; i < 9; i++)
		{
			// Each grid button is non-focusable, so clicking it leaves keyboard focus, and so the
			// selection that the insert logic reads, with the input line.
			knopf[i] = new JButton();
			knopf[i].setForeground(Color.blue);
			knopf[i].setFont(font);
			// Row 1 uses i directly as its column. For example, i = 3 gives x = 19 + 59*3 = 196
			// and y = 20.
			knopf[i].setBounds(
							randLinks + (abstand + knopfBreite)*i,
									zeileOben,
									knopfBreite,
									knopfHoehe);
			knopf[i].addActionListener(this);
			knopf[i].setFocusable(false);
			add(knopf[i]);
		}
		// The label text is exactly what actionPerformed inserts, so changing a label here also
		// changes what the button types.
		knopf[0].setText("()");						knopf[0].setToolTipText("Klammern für Terme");
		knopf[1].setText("[]");						knopf[1].setToolTipText("Klammern für Vektoren und Matrizen, z.B. [1,2] bzw. [1,2;3,4]");
		knopf[2].setText("+");						knopf[2].setToolTipText("Addition, auch von Vektoren und Matrizen, z.B. [1,2,3]+[4,5,6]");
		knopf[3].setText("\u2013");					knopf[3].setToolTipText("Subtraktion, auch von Vektoren und Matrizen, z.B. [1,2,3]\u2013[4,5,6]");
		knopf[4].setText("\u00b7");					knopf[4].setToolTipText("Multiplikation");
		knopf[5].setText("/");						knopf[5].setToolTipText("Division, auch mit Vektoren und Matrizen, z.B. [1,2;3,4]/4");
		knopf[6].setText("^");						knopf[6].setToolTipText("Potenzieren (auch mit \" oder control), z.B. 2^3");
		knopf[7].setText("\u2022");					knopf[7].setToolTipText("Skalarprodukt, z.B. [1,2,3]\u2022[4,5,6]");
		knopf[8].setText("\u00d7");					knopf[8].setToolTipText("Vektorprodukt, z.B. [1,2,3]\u00d7[4,5,6]");
		
		// 2.Leiste - 9 Knöpfe
		
		for (int i=9; i < 18; i++)
		{
			knopf[i] = new JButton();
			knopf[i].setForeground(Color.blue);
			knopf[i].setFont(font);
			// i%9 maps indices 9 to 17 onto columns 0 to 8. For example, index 13 lands at x =
			// 255, and every button in this row sits at y = 25 + 20 = 45.
			knopf[i].setBounds(
							randLinks + (abstand + knopfBreite)*(i%9),
									zeilenAbstand + zeileOben,
									knopfBreite,
									knopfHoehe);
			knopf[i].addActionListener(this);
			knopf[i].setFocusable(false);
			add(knopf[i]);
		}
		knopf[ 9].setText("abs");					knopf[ 9].setToolTipText("Absolutbetrag, z.B. abs(-1.23)");
		knopf[10].setText("rnd");					knopf[10].setToolTipText("Gerundete Ganzzahl, z.B. rnd(4.5)");
		knopf[11].setText("sqr");					knopf[11].setToolTipText("Quadratwurzel, z.B. sqr(6)");
		knopf[12].setText("qua");					knopf[12].setToolTipText("Quadrieren, z.B. qua(7)");
		knopf[13].setText("kub");					knopf[13].setToolTipText("Dritte Potenz, z.B. kub(8)");
		knopf[14].setText("exp");					knopf[14].setToolTipText("Exponentialfunktion, z.B. exp(1)");
		knopf[15].setText("ln" );					knopf[15].setToolTipText("Natürlicher Logarithmus, z.B. ln(2)");
		knopf[16].setText("lg");					knopf[16].setToolTipText("Zehnerlogarithmus, z.B lg(100)");
		knopf[17].setText("det");					knopf[17].setToolTipText("Determinante, z.B det([1,2;3,4])");
		
		// 3.Leiste - 9 Knöpfe
		
		for (int i=18; i < 27; i++)
		{
			knopf[i] = new JButton();
			knopf[i].setForeground(Color.blue);
			knopf[i].setFont(font);
			knopf[i].setBounds(
							randLinks + (abstand + knopfBreite)*(i%9),
									2*zeilenAbstand + zeileOben,
									knopfBreite,
									knopfHoehe);
			knopf[i].addActionListener(this);
			knopf[i].setFocusable(false);
			add(knopf[i]);
		}
		knopf[18].setText("sin");					knopf[18].setToolTipText("Sinus, z.B. sin(\u03c0/2) (Bogenmass) bzw. sin(90" + Geopro.grad + ") (Gradmass)");
		knopf[19].setText("cos");					knopf[19].setToolTipText("Cosinus, z.B. cos(\u03c0/2) (Bogenmass) bzw. cos(90" + Geopro.grad + ") (Gradmass)");
		knopf[20].setText("tan");					knopf[20].setToolTipText("Tangens, z.B. tan(\u03c0/4) (Bogenmass) bzw. tan(45" + Geopro.grad + ") (Gradmass)");
		// Labels 21 to 23 and 30 to 32 come from the fields, so the operating-system switch above
		// applies to both the label and the inserted name.
		knopf[21].setText(sinh);					knopf[21].setToolTipText("Sinushyperbolicus, z.B. snh(1)");
		knopf[22].setText(cosh);					knopf[22].setToolTipText("Cosinushyperbolicus, z.B. csh(1)");
		knopf[23].setText(tanh);					knopf[23].setToolTipText("Tangenshyperbolicus, z.B. tnh(1)");
		knopf[24].setText("arc");					knopf[24].setToolTipText("Winkel ins Bogenmass (auch mit °) verwandeln");
		knopf[25].setText("ang");					knopf[25].setToolTipText("Winkel ins Gradmass (auch mit ') verwandeln");
		knopf[26].setText("inv");					knopf[26].setToolTipText("Inverse einer Matrix, z.B inv([1,2;3,4]) oder [1,2;3,4]^-1");
		
		// 4.Leiste - 9 Knöpfe
		
		for (int i=27; i < 36; i++)
		{
			knopf[i] = new JButton();
			knopf[i].setForeground(Color.blue);
			knopf[i].setFont(font);
			knopf[i].setBounds(
							randLinks + (abstand + knopfBreite)*(i%9),
									3*zeilenAbstand + zeileOben,
									knopfBreite,
									knopfHoehe);
			knopf[i].addActionListener(this);
			knopf[i].setFocusable(false);
			add(knopf[i]);
		}
		knopf[27].setText("asn");					knopf[27].setToolTipText("Arcussinus, z.B. asn(1) (Bogenmass) bzw. asn(1)' (Gradmass)");
		knopf[28].setText("acs");					knopf[28].setToolTipText("Arcuscosinus, z.B. acs(1) (Bogenmass) bzw. acs(1)' (Gradmass)\");");
		knopf[29].setText("atn");					knopf[29].setToolTipText("Arcustangens, z.B. atn(1) (Bogenmass) bzw. atn(1)' (Gradmass)\");");
		knopf[30].setText(asinh);					knopf[30].setToolTipText("Areasinushyperbolicus, z.B. ash(1)");
		knopf[31].setText(acosh);					knopf[31].setToolTipText("Areacosinushyperbolicus, z.B. ach(1)");
		knopf[32].setText(atanh);					knopf[32].setToolTipText("Areatangenshyperbolicus, z.B. ath(0.5)");
		knopf[33].setText("\u03a6");				knopf[33].setToolTipText("Kumulierte Standard-Normalverteilung, z.B. \u03a6(0)");
		knopf[34].setText("\u03a8");				knopf[34].setToolTipText("Kritische Grenze der stand. Normalverteilung, z.B. \u03a8(0.5)");
		knopf[35].setText("trp");					knopf[35].setToolTipText("Transponierte einer Matrix, z.B trp([1,2;3,4])");
		
		// 5.Leiste - 9 Knöpfe
		
		for (int i=36; i < 45; i++)
		{
			knopf[i] = new JButton();
			knopf[i].setForeground(Color.blue);
			knopf[i].setFont(font);
			knopf[i].setBounds(
							randLinks + (abstand + knopfBreite)*(i%9),
									4*zeilenAbstand + zeileOben,
									knopfBreite,
									knopfHoehe);
			knopf[i].addActionListener(this);
			knopf[i].setFocusable(false);
			add(knopf[i]);
		}
		knopf[36].setText("if");					knopf[36].setToolTipText("Bedingung, z.B. if(a<b,1,2)");
		knopf[37].setText("\u2261");				knopf[37].setToolTipText("Gleichheit testen, z.B. a\u2261b");
		knopf[38].setText("<");						knopf[38].setToolTipText("Kleiner testen, z.B. a<b");
		knopf[39].setText(">");						knopf[39].setToolTipText("Grösser testen, z.B. a>b");
		knopf[40].setText("\u00ac");				knopf[40].setToolTipText("Negation testen, z.B. \u00ac(a>0)");
		knopf[41].setText("\u2227");				knopf[41].setToolTipText("Konjunktion, z.B. (a>0)\u2227(a<1)");
		knopf[42].setText("\u2228");				knopf[42].setToolTipText("Disjunktion, z.B. (a<0)\u2228(a>1)");
		knopf[43].setText("\u22bb");				knopf[43].setToolTipText("Kontravalenz, z.B. (a>0)\u22bb(b>0)");
		knopf[44].setText("\u2192");				knopf[44].setToolTipText("Implikation, z.B. (a>0)\u2192(b>0)");
		
		/** CAS - Funktionen */
		
		// Funktionen
		
		nullstelle = new JButton("null");
		nullstelle.setForeground(Color.blue);
		nullstelle.setFont(font);
		// The six CAS function buttons use small per-button pixel corrections. They start at 19,
		// 108, 196, 284, 373 and 461 with widths of 83 or 82, which leaves 6-pixel gaps and a
		// right edge of 544, flush with the grid above.
		nullstelle.setBounds(randLinks, zeileFunktionen, breiteGross + 3, knopfHoehe);
		nullstelle.addActionListener(this);
		nullstelle.setFocusable(false);
		nullstelle.setToolTipText("Berechnet Nullstelle einer Funktion mit Startwert, z.B.: null(x^2-3,1)");
		add(nullstelle);
		
		summe = new JButton("sum");
		summe.setForeground(Color.blue);
		summe.setFont(font);
		summe.setBounds(randLinks + 2*abstand + 1*breiteGross - 3, zeileFunktionen, breiteGross + 2, knopfHoehe);
		summe.addActionListener(this);
		summe.setFocusable(false);
		summe.setToolTipText("Berechnet Summe von Funktionswerten von ganzzahligen x-Werten, z.B.: sum(x^2,1,3)");
		add(summe);
		
		limes = new JButton("lim");
		limes.setForeground(Color.blue);
		limes.setFont(font);
		limes.setBounds(randLinks + 3*abstand + 2*breiteGross - 1, zeileFunktionen, breiteGross + 2, knopfHoehe);
		limes.addActionListener(this);
		limes.setFocusable(false);
		limes.setToolTipText("Berechnet Grenzwert an einer Stelle, z.B.: lim((x^2-1)/(x-1),1)");
		add(limes);
		
		differenzial1 = new JButton("dif");
		differenzial1.setForeground(Color.blue);
		differenzial1.setFont(font);
		differenzial1.setBounds(randLinks + 4*abstand + 3*breiteGross + 1, zeileFunktionen, breiteGross + 3, knopfHoehe);
		differenzial1.addActionListener(this);
		differenzial1.setFocusable(false);
		differenzial1.setToolTipText("Berechnet 1. Ableitung an einer Stelle, z.B.: dif(x^2,3)");
		add(differenzial1);
		
		differenzial2 = new JButton("dif2");
		differenzial2.setForeground(Color.blue);
		differenzial2.setFont(font);
		differenzial2.setBounds(randLinks + 5*abstand + 4*breiteGross + 4, zeileFunktionen, breiteGross + 2, knopfHoehe);
		differenzial2.addActionListener(this);
		differenzial2.setFocusable(false);
		differenzial2.setToolTipText("Berechnet 2. Ableitung an einer Stelle, z.B.: dif2(x^2,3)");
		add(differenzial2);
		
		integral = new JButton("int");
		integral.setForeground(Color.blue);
		integral.setFont(font);
		integral.setBounds(randLinks + 6*abstand + 5*breiteGross + 6, zeileFunktionen, breiteGross + 3, knopfHoehe);
		integral.addActionListener(this);
		integral.setFocusable(false);
		integral.setToolTipText("Berechnet best. Integral zwischen Grenzen, z.B.: int(x^2,1,3)");
		add(integral);
		
		/** CAS - Knöpfe */
		
		faktorisieren = new JButton("Faktor");
		// The second CAS row repeats the same x positions and widths at y = 175.
		faktorisieren.setForeground(casFarbe);
		faktorisieren.setFont(font);
		faktorisieren.setBounds(randLinks, zeileCas, breiteGross + 2, knopfHoehe);
		faktorisieren.addActionListener(this);
		faktorisieren.setFocusable(false);
		faktorisieren.setToolTipText("Faktorisiert (univariates) Polynom, z.B.: Faktor(x^4-1)");
		add(faktorisieren);
		
		nuller = new JButton("Null");
		nuller.setForeground(casFarbe);
		nuller.setFont(font);
		nuller.setBounds(randLinks + 2*abstand + 1*breiteGross - 3, zeileCas, breiteGross + 2, knopfHoehe);
		nuller.addActionListener(this);
		nuller.setFocusable(false);
		nuller.setToolTipText("Bestimmt Nullstellen eines (univariaten) Polynoms bzw. Bruchterms, z.B.: Null(x^3-2x^2-5x+6)");
		add(nuller);
		
		loeser = new JButton("Löse");
		loeser.setForeground(casFarbe);
		loeser.setFont(font);
		loeser.setBounds(randLinks + 3*abstand + 2*breiteGross - 1, zeileCas, breiteGross + 3, knopfHoehe);
		loeser.addActionListener(this);
		loeser.setFocusable(false);
		loeser.setToolTipText("Löst (univariate) polynomiale Gleichungen, z.B. Löse(x^3-2x^2 = 5x-6)");
		add(loeser);
		
		differenzial = new JButton("Dif");
		differenzial.setForeground(casFarbe);
		differenzial.setFont(font);
		differenzial.setBounds(randLinks + 4*abstand + 3*breiteGross + 1, zeileCas, breiteGross + 3, knopfHoehe);
		differenzial.addActionListener(this);
		differenzial.setFocusable(false);
		differenzial.setToolTipText("Differenziert (univariates) Polynom bzw. Bruchterm nach x, z.B.: Dif(2x^3-4x+5)");
		add(differenzial);
		
		stammfunktion = new JButton("Int");
		stammfunktion.setForeground(casFarbe);
		stammfunktion.setFont(font);
		stammfunktion.setBounds(randLinks + 5*abstand + 4*breiteGross + 4, zeileCas, breiteGross + 2, knopfHoehe);
		stammfunktion.addActionListener(this);
		stammfunktion.setFocusable(false);
		stammfunktion.setToolTipText("Integriert (univariates) Polynom nach x, z.B.: Int(2x^3-4x+5)");
		add(stammfunktion);
		
		evaluieren = new JButton("Eval");
		evaluieren.setForeground(casFarbe);
		evaluieren.setFont(font);
		evaluieren.setBounds(randLinks + 6*abstand + 5*breiteGross + 6, zeileCas, breiteGross + 3, knopfHoehe);
		evaluieren.addActionListener(this);
		evaluieren.setFocusable(false);
		evaluieren.setToolTipText("Berechnet Wert eines (univariaten) Polynoms bzw. Bruchterms, z.B.: Eval(x^2,3)");
		add(evaluieren);
		
		/** Boxen - Listen */
		
		variable = new JComboBox <>();
		variable.setToolTipText("Wahl von Variablennamen");
		variable.setFont(new Font("Arial",Font.PLAIN,12));
		variable.addItem("Variable:");
		for (int i=0; i < Geopro.varzahl; i++)
			variable.addItem(Geopro.varterm.charAt(i) + " = ");
		variable.addItem("Vektoren:");
		for (int i=0; i < Geopro.vekzahl; i++)
			variable.addItem(Geopro.vekterm.charAt(i) + " = ");
		variable.setBounds(randLinks, zeileVariablen - 30, 114, 24);
		variable.setFocusable(false);
		variable.addItemListener(this);
		add(variable);
		
		// Item 0 is a header, and entries have the form "<letter>(x) = ". ausgabe uses only the
		// leading letter.
		funktion = new JComboBox <>();
		funktion.setToolTipText("Wahl von Funktionsnamen");
		funktion.setFont(new Font("Arial",Font.PLAIN,12));
		funktion.addItem("Funktion:");
		for (int i=0; i < Geopro.funzahl; i++)
			funktion.addItem(Geopro.funterm.charAt(i) + "(x) = ");
		funktion.setBounds(randLinks, zeileVariablen, 114, 24);
		funktion.setFocusable(false);
		funktion.addItemListener(this);
		add(funktion);
		
		// Indices 0 to 5 stand for that many digits, index 6 for 10 digits and index 7 for exact
		// output. actionPerformed decodes them in this order.
		stellen = new JComboBox <>();
		stellen.setFont(new Font("Arial",Font.PLAIN,12));
		stellen.addItem("0 Stellen");
		stellen.addItem("1 Stelle");
		stellen.addItem("2 Stellen");
		stellen.addItem("3 Stellen");
		stellen.addItem("4 Stellen");
		stellen.addItem("5 Stellen");
		stellen.addItem("10 Stellen");
		stellen.addItem("exakt");
		stellen.addActionListener(this);
		stellen.setSelectedIndex(Geopro.stellen);
		stellen.setBounds(randLinks, zeileVariablen + 30, 114, 24);
		stellen.setFocusable(false);
		add(stellen);
		
		// Mathematik-Modus
		
		math = new JComboBox <>();
		math.setFont(new Font("Arial",Font.PLAIN,12));
		math.setForeground(Color.red);
		math.addItem("Arithmetik");
		math.addItem("GZ(...)");
		math.addItem("CZ(...)");
		math.addItem("Simp(...)");
		math.addItem("Poly(...)");
		math.setSelectedIndex(0);
		math.setBounds(randLinks, zeileVariablen + 90, 114, 24);
		math.setFocusable(false);
		math.setToolTipText("Modus einstellen");
		add(math);
		
		// Ausgabebereich
		
		ausgabeFeld = new JTextArea();
		ausgabeFeld.setFont(new Font("Courier",Font.PLAIN,11));
		ausgabeFeld.setForeground(Color.blue);
		ausgabeFeld.setEditable(true);
		
		JScrollPane pan = new JScrollPane(ausgabeFeld);
		pan.setBounds(138, zeileVariablen - 30, 400, 76);
		add(pan);
		
		// Eingabebereich
		
		eingabeFeld = new JTextField();
		
		eingabeFeld.setBounds(135, zeileVariablen + 86, 338, 28);
		eingabeFeld.setFont(new Font("Courier",Font.PLAIN,12));
		eingabeFeld.setForeground(Color.magenta);
		eingabeFeld.addActionListener(this);
		eingabeFeld.addKeyListener(new Eingabelauscher());
		add(eingabeFeld);
		
		/** Sonderzeichen */
		
		griechen = new JComboBox <>();
		griechen.addItem("@"); // letzter Zahlwert
		griechen.addItem("\u00ae"); // Zufallszahl
		griechen.addItem("\u03c0");
		griechen.addItem("\u03b1");
		griechen.addItem("\u03b2");
		griechen.addItem("\u03b3");
		griechen.addItem("\u03b4");
		griechen.addItem("\u03b5");
		griechen.addItem("\u03c6");
		griechen.addItem("\u03bc");
		griechen.addItem("\u03c3");
		griechen.setFocusable(false);
		griechen.addActionListener(this);
		griechen.setToolTipText("Sonderzeichen (@: letzter Zahlwert, \u00ae: ganze Zufallszahl)");
		add(griechen);
		griechen.setBounds(190, zeileVariablen + 60, 65, 24);
		
		grad = new JButton(Geopro.grad + "");
		grad.setForeground(Color.blue);
		grad.setFont(font);
		grad.setBounds(270, zeileVariablen + 60, 45, knopfHoehe);
		grad.addActionListener(this);
		grad.setToolTipText("Gradmass in Bogenmass umwandeln, z.B. 45" + Geopro.grad);
		grad.setFocusable(false);
		add(grad);
		
		arkus = new JButton("'");
		arkus.setForeground(Color.blue);
		arkus.setFont(font);
		arkus.setBounds(320, zeileVariablen + 60, 45, knopfHoehe);
		arkus.addActionListener(this);
		arkus.setToolTipText("Bogenmass in Gradmass umwandeln, z.B. \u03c0'");
		arkus.setFocusable(false);
		add(arkus);
		
		fakultaet = new JButton("!");
		fakultaet.setForeground(Color.blue);
		fakultaet.setFont(font);
		fakultaet.setBounds(375, zeileVariablen + 60, 45, knopfHoehe);
		fakultaet.addActionListener(this);
		fakultaet.setToolTipText("Berechnet Fakultäät einer natürlichen Zahl, z.B. 5! oder besser GZ(5!)");
		fakultaet.setFocusable(false);
		add(fakultaet);
		
		binomial = new JButton("\u2193");
		binomial.setForeground(Color.blue);
		binomial.setFont(font);
		binomial.setBounds(425, zeileVariablen + 60, 45, knopfHoehe);
		binomial.addActionListener(this);
		binomial.setToolTipText("Berechnet Binomialkoeffizienten n:k, z.B. 5\u21933 oder besser GZ(5\u21933)");
		binomial.setFocusable(false);
		add(binomial);
		
		/** Felder und Knöpfe für Status - Steuerung */
		
		kompakt = new JCheckBox("kompakt", Geopro.kompakt);
		kompakt.setFont(font);
		kompakt.setBounds(20, zeileVariablen + 58, 120, 24);
		kompakt.addItemListener(this);
		kompakt.setFocusable(false);
		kompakt.setToolTipText("Setzt kompakte Schreibweise bei Polynomen bzw. Bruchtermen.");
		add(kompakt);
		
		kopie = new JButton("\u2b07");
		kopie.setFont(font);
		kopie.setBounds(138, zeileVariablen + 60, 45, knopfHoehe);
		kopie.addActionListener(this);
		kopie.setFocusable(false);
		kopie.setToolTipText("Kopiert letzte Eingabe bzw. Auswahl im Ausgabefeld in Eingabezeile.");
		add(kopie);
		
		clear = new JButton("Clear");
		clear.setBounds(480, zeileVariablen + 60, 57, knopfHoehe);
		clear.addActionListener(this);
		clear.setFocusable(false);
		clear.setToolTipText("Das Ausgabefenster wird gelöscht.");
		add(clear);
		
		last = new JButton("\u232b");
		last.setFont(font);
		last.setBounds(480, zeileVariablen + 90, 57, knopfHoehe);
		last.addActionListener(this);
		last.setFocusable(false);
		last.setToolTipText("Löscht Eingabe in Eingabezeile.");
		add(last);
		
		abbrechen = new JButton("Beenden");
		abbrechen.setBounds(20, zeileVariablen + 125, 120, 40);
		abbrechen.addActionListener(this);
		abbrechen.setToolTipText("Der Rechner wird versteckt.");
		abbrechen.setFocusable(false);
		add(abbrechen);
		
		loeschen = new JButton("Reset");
		loeschen.setBounds(154, zeileVariablen + 125, 120, 40);
		loeschen.addActionListener(this);
		loeschen.setToolTipText("Löscht alle Variablenspeicher.");
		loeschen.setFocusable(false);
		add(loeschen);
		
		termieren = new JButton("Terme");
		termieren.setBounds(288, zeileVariablen + 125, 120, 40);
		termieren.addActionListener(this);
		termieren.setToolTipText("Alle (definierten) Terme werden angezeigt.");
		termieren.setFocusable(false);
		add(termieren);
		
		protokollieren = new JButton("Eingabe");
		protokollieren.setForeground(Color.magenta);
		protokollieren.setBounds(422, zeileVariablen + 125, 120, 40);
		protokollieren.addActionListener(this);
		protokollieren.setToolTipText("Die Eingabe wird ausgewertet (auch mit $- oder CR-Taste).");
		// Eingabe is the only focusable button in the dialog.
		protokollieren.setFocusable(true);
		add(protokollieren);
		
		protokollieren.requestFocus();
		
	}
	
	/** Inhalte */
	
	class Eingabelauscher implements KeyListener
	{
		/**
		 * nurStrg is true only while the most recent key press was Control itself. Any other press
		 * clears it. So Ctrl+C goes press Ctrl (true), press C (false), release Ctrl, and inserts
		 * nothing, while a lone tap of Control inserts "^".
		 */
		boolean nurStrg = false;
		
		/**
		 * art 0 comes from keyTyped and rewrites the character before the field inserts it: '*'
		 * becomes a middle dot and '"' becomes '^'. '$' is consumed, so it never appears, and it
		 * triggers evaluation. art 1 comes from keyPressed and only tracks Control.
		 */
		void tastenDruck(KeyEvent k, int art)
		{
			if (art == 0)
			{
				char zeichen = k.getKeyChar();
				
				if (zeichen == '*')
					k.setKeyChar('\u00b7');
				else
					if (zeichen == '"')
						k.setKeyChar('^');
					else
						if (zeichen == '$')
						{
							k.consume();
							ausgabe();
						}
			}
			else
				nurStrg = k.getKeyCode() == KeyEvent.VK_CONTROL;
		}
		
		public void keyTyped(KeyEvent k)
		{ tastenDruck(k, 0); }
		
		public void keyPressed(KeyEvent k)
		{ tastenDruck(k, 1); }
		
		/**
		 * A Control release inserts "^" only after a lone Control press. The flag is cleared on
		 * every release, so the next press starts fresh.
		 */
		public void keyReleased(KeyEvent k)
		{
			if (k.getKeyCode() == KeyEvent.VK_CONTROL && nurStrg)
				einsetzen("^", 1);
			nurStrg = false;
		}
		
	}
	
	/** Hilfsroutinen */
	
	void ausgabe()
	{
		// Geopro.form is saved, forced to 0 for the evaluation, and restored at the end. The
		// restore also happens when the input is empty and nothing is evaluated.
		int form = Geopro.form;
		Geopro.form = 0;
		int weg = -1;
		String var = "";
		
		String aus = "", ein = eingabeFeld.getText();
		
		if (ein.length() > 0)
		{
			// Only the text before the first '←' is evaluated. For example, "3+4←x" is reduced to
			// "3+4".
			StringTokenizer st = new StringTokenizer(ein, "\u2190");
			ein = st.nextToken();
			
			ein = ein.replaceAll(" ", "");
			
			String modusEin = ein;
			modus = math.getSelectedIndex();
			
			// The mode wraps the whole input. For example, mode 1 turns "5!" into "GZ(5!)".
			switch (modus)
			{
				case 0:
						modusEin = ein;
						break;
				case 1:
						modusEin = "GZ(" + ein + ")";
						break;
				case 2:
						modusEin = "CZ(" + ein + ")";
						break;
				case 3:
						modusEin = "Simp(" + ein + ")";
						break;
				case 4:
						modusEin = "Poly(" + ein + ")";
						break;
			}
			
			String z = "";
			
			// With a variable chosen, the assignment operator and the variable's letter are
			// appended. For example, "x^2" with "y = " becomes "x^2" + zuweisung + "y". modusEin
			// is then replaced by this text, so mode wrapping never applies to assignments.
			// Letters outside 'f' to 'z' and 'U' to 'Z' get no suffix but still lose the wrapping.
			if (variable.getSelectedIndex() > 0)
			{
				z = variable.getSelectedItem().toString();
				
				if ( z.charAt(0) >= 'f' && z.charAt(0) <= 'z')
					ein = ein + AlgebraFenster.zuweisung + z.charAt(0);
				else
					if ( z.charAt(0) >= 'U' && z.charAt(0) <= 'Z')
						ein = ein + AlgebraFenster.zuweisung + z.charAt(0);
				
				modusEin = ein;
			}
			else
				if (funktion.getSelectedIndex() > 0)
				{
					z = funktion.getSelectedItem().toString();
					
					if (z.charAt(0) >= 'F' && z.charAt(0) <= 'J')
						ein = ein + AlgebraFenster.zuweisung + z.charAt(0);
					
					modusEin = ein;
				}
			
			// einText is stored before evaluation and includes any assignment suffix, so the copy
			// button brings back exactly what was submitted.
			einText = ein;
			Geopro.kompakt = kompakt.isSelected();
			// The decimal-or-exact choice comes from Geopro.exakt, which the stellen box sets.
			aus = Skalar.casWert(modusEin, Geopro.exakt, false);
			
			// A result containing Geopro.falsch counts as a failure. The input stays in the field
			// in red with the marker appended after a space, and only the input part is selected,
			// so typing replaces it but leaves the marker.
			if (aus.contains(Geopro.falsch))
			{
				eingabeFeld.setForeground(Color.red);
				eingabeFeld.setText(ein + " " + Geopro.falsch);
				eingabeFeld.select(0, ein.length());
				Geopro.beep();
			}
			else
			{
				// On success the input is cleared and both target selectors return to their
				// headers, so the next input is not assigned again by accident.
				eingabeFeld.setForeground(Color.magenta);
				eingabeFeld.setText("");
				ausgabeFeld.append(aus + "\n");
				
				variable.setSelectedIndex(0);
				funktion.setSelectedIndex(0);
			}
			
			// JTextComponent.select clamps positions to the text length, so while the output is
			// shorter than 1000 characters this moves the caret to the end.
			ausgabeFeld.select(1000, 1000);
			eingabeFeld.requestFocus();
			
		}
		
		Geopro.form = form;
	}
	
	/**
	 * A non-empty selection in the output is copied with spaces and Multinom.pkt removed, so
	 * selecting "2 x" inserts "2x". With no selection, the last submitted input einText is
	 * inserted instead. Either way, the caret lands after the inserted text.
	 */
	void kopieren()
	{
		String aus = ausgabeFeld.getText();
		int s1 = ausgabeFeld.getSelectionStart();
		int s2 = ausgabeFeld.getSelectionEnd();
		String sub = aus.substring(s1, s2);
		sub = sub.replace(" ", "");
		sub = sub.replace(Multinom.pkt, "");
		if (Math.abs(s2 - s1) > 0)
			einsetzen(sub, sub.length());
		else
			einsetzen(einText, einText.length());
		eingabeFeld.requestFocus();
	}
	
	/**
	 * Replaces the input line's selection with einText and leaves the caret right after it, which
	 * has the same effect as einsetzen(einText, einText.length()).
	 */
	void letzte()
	{
		String ein = eingabeFeld.getText();
		int s1 = eingabeFeld.getSelectionStart();
		int s2 = eingabeFeld.getSelectionEnd();
		String ein1 = ein.substring(0, s1);
		String ein2 = ein.substring(s2);
		eingabeFeld.setText(ein1 + einText + ein2);
		eingabeFeld.setCaretPosition(s1 + einText.length());
		eingabeFeld.requestFocus();
	}
	
	/**
	 * Replaces the current selection, or inserts at the caret when nothing is selected, and puts
	 * the caret add characters after the selection start. For example, an empty field plus
	 * einsetzen("null(,)", 5) gives "null(,)" with the caret after "null(".
	 */
	void einsetzen(String txt, int add)
	{
		String ein = eingabeFeld.getText();
		int s1 = eingabeFeld.getSelectionStart();
		int s2 = eingabeFeld.getSelectionEnd();
		String ein1 = ein.substring(0, s1);
		String ein2 = ein.substring(s2);
		eingabeFeld.setText(ein1 + txt + ein2);
		eingabeFeld.setCaretPosition(s1 + add);
		eingabeFeld.requestFocus();
	}
	
	/** Ereignisse */
	
	public void actionPerformed(ActionEvent e)
	{
		Object obj = e.getSource();
		int i;
		
		// exakt is reset first, so choosing any digit entry leaves exact mode. Index 7 sets exact
		// mode but keeps the old digit count, and index 6 means 10 digits. The other two digit
		// selectors are synced to the same index. unsauber runs only when the digit count changes,
		// so switching from 2 digits to exact does not call it.
		if (obj == stellen)
		{
			int wahl, stelle = Geopro.stellen;
			Geopro.exakt = false;
			wahl = stellen.getSelectedIndex();
			
			switch (wahl)
			{
				case 6: Geopro.stellen = 10;
					break;
				case 7: Geopro.exakt = true;
					break;
				default: Geopro.stellen = wahl;
			}
			
			if (Infoleiste.zahlWahl != null)
				Infoleiste.zahlWahl.setSelectedIndex(wahl);
			
			if (Geopro.algebraFenster.stellen != null)
				Geopro.algebraFenster.stellen.setSelectedIndex(wahl);
			
			if (Geopro.stellen != stelle)
				Geopro.unsauber();
		}
		else // Sonderzeichen und Knöpfe
		{
			// Single-symbol buttons insert one character and leave the caret after it.
			if (obj == grad)
				einsetzen(Geopro.grad + "", 1);
			else
				if (obj == arkus)
					einsetzen("'", 1);
				else
					if (obj == fakultaet)
						einsetzen("!", 1);
					else
						if (obj == binomial)
							einsetzen("\u2193", 1);
						else
							if (obj == griechen)
							{
								String grieche = griechen.getSelectedItem().toString();
								einsetzen(grieche, 1);
							}
							else
								if (obj == last)
									eingabeFeld.setText("");
								else
									if (obj == kopie)
										kopieren();
									else
										if (obj == loeschen)
										{
											// Reset marks every variable slot, including slot 0,
											// and every vector with "?", and sets values to undef.
											// Function terms are not touched.
											for (i = 0; i < Geopro.varzahl; i++)
											{
												Geopro.term[i] = "?";
												Geopro.wert[i] = Geopro.undef;
											}
											
											for (i = 0; i < Geopro.vekzahl; i++)
												Geopro.vekTerm[i] = "?";

											ausgabeFeld.append("Alle Variablen wurden gelöscht!\n");
										}
										else
											if (obj == abbrechen)
												Geopro.rechnerFenster.setVisible(false);
											else
												if (obj == clear)
													ausgabeFeld.setText("");
												else
													if (obj == termieren) // alle Variablen anzeigen
													{
														// Lists a to d rounded to two places, then each
														// variable, function and vector whose term is
														// neither empty nor "?".
														String ter = "";
														
														ter = "a = " + Skalar.runde(Geopro.aWert, 2) + "\n";
														ter += "b = " + Skalar.runde(Geopro.bWert, 2) + "\n";
														ter += "c = " + Skalar.runde(Geopro.cWert, 2) + "\n";
														ter += "d = " + Skalar.runde(Geopro.dWert, 2) + "\n";

														for (i = 0; i < Geopro.varzahl; i++)
															if (Geopro.term[i].length() > 0 && !Geopro.term[i].equals("?"))
															{
																ter += Geopro.varterm.charAt(i) + " = ";
																ter += Geopro.term[i] + "\n";
															}

														for (i = 0; i < Geopro.funzahl; i++)
															if (Geopro.funkTerm[i].length() > 0 && !Geopro.funkTerm[i].equals("?"))
															{
																ter += Geopro.funterm.charAt(i) + " = ";
																ter += Geopro.funkTerm[i] + "\n";
															}

														for (i = 0; i < Geopro.vekzahl; i++)
															if (Geopro.vekTerm[i].length() > 0 && !Geopro.vekTerm[i].equals("?"))
															{
																ter += Geopro.vekterm.charAt(i) + " = ";
																ter += Geopro.vekTerm[i] + "\n";
															}

														ausgabeFeld.append(ter);
														
													}
													else
														if (obj == protokollieren || obj == eingabeFeld)
															ausgabe();
														
														else
														{
															// Each template puts the caret after the opening
															// parenthesis, so the first argument can be typed at
															// once. For example, "sum(,,)" uses offset 4 and
															// "dif2(,)" uses offset 5.
															if (obj == nullstelle)
																einsetzen("null(,)", 5);
															else
																if (obj == summe)
																	einsetzen("sum(,,)", 4);
																else
																	if (obj == limes)
																		einsetzen("lim(,)", 4);
																	else
																		if (obj == differenzial1)
																			einsetzen("dif(,)", 4);
																		else
																			if (obj == differenzial2)
																				einsetzen("dif2(,)", 5);
																			else
																				if (obj == integral)
																					einsetzen("int(,,)", 4);
																				else
																					if (obj == faktorisieren)
																						einsetzen("Faktor()", 7);
																					else
																						if (obj == loeser)
																							einsetzen("Löse()", 5);
																						else
																							if (obj == nuller)
																								einsetzen("Null()", 5);
																							else
																								if (obj == differenzial)
																									einsetzen("Dif()", 4);
																								else
																									if (obj == stammfunktion)
																										einsetzen("Int()", 4);
																									else
																										if (obj == evaluieren)
																											einsetzen("Eval()", 5);
																										
																										else
																											for (i = 0; i <= 45; i++)
																												if (obj == knopf[i])
																												{
																													// The inserted text starts from the button's current
																													// label.
																													String k = knopf[i].getText();

																													// Hyperbelfunktionen je nach Betriebssystem
																													if (Geopro.osTyp == 1)
																														switch (i)
																														{
																															// Indices 21 to 23 are the hyperbolic buttons and 30
																															// to 32 the area-hyperbolic ones.
																															case 21: k = sinh; break;
																															case 22: k = cosh; break;
																															case 23: k = tanh; break;
																															case 30: k = asinh; break;
																															case 31: k = acosh; break;
																															case 32: k = atanh; break;

																														}
																													
																													// Indices 9 to 36 cover the function rows and "if",
																													// which all take an argument, so "()" is appended.
																													// For example, "sin" becomes "sin()".
																													if (i >= 9 && i <= 36)
																														k += "()";
																													// This is the same splice as einsetzen, done inline
																													// because the caret offset depends on the button
																													// index.
																													String ein = eingabeFeld.getText();
																													int s1 = eingabeFeld.getSelectionStart();
																													int s2 = eingabeFeld.getSelectionEnd();
																													String ein1 = ein.substring(0, s1);
																													String ein2 = ein.substring(s2);
																													eingabeFeld.setText(ein1 + k + ein2);

																													// Brackets (0 and 1) and function names (9 to 36)
																													// put the caret one place before the end, between
																													// the parentheses, so "sin()" inserted at 0 leaves
																													// the caret at 4. Operators put the caret after the
																													// symbol.
																													if (i >= 0 && i <= 1)
																														eingabeFeld.setCaretPosition(s1 + k.length() - 1);
																													else
																														if (i >= 9 && i <= 36)
																															eingabeFeld.setCaretPosition(s1 + k.length() - 1);
																														else
																															if (i == 45)
																																eingabeFeld.setCaretPosition(s1 + k.length() - 2);
																															else
																																eingabeFeld.setCaretPosition(s1 + k.length());
																														
																														// Focus returns to the input line after every grid
																														// button insert.
																														eingabeFeld.requestFocus();

																												}
																		}
		}
	}
	
}
