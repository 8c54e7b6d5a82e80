import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

/**
 * The panel is its own listener for every button, field, combo box and scroll bar it creates.
 * Instance state such as korrekt, neuesObjekt and the four sweep threads is shared between the
 * listeners and the ...Setzen methods.
 */
class Attribute extends JPanel implements ActionListener, AdjustmentListener {

	private static final long serialVersionUID = 1L;

	@Override
	public Dimension getPreferredSize() {
		// Asks only for a height of 305 pixels and no width of its own.
		return new Dimension(0,305);
	}

	/**
	 * While false, adjustmentValueChanged ignores changes of sSchieber, so setting that slider
	 * from code does not rewrite the construction's stand.
	 */
	static boolean mitSchieber = true;

	/**
	 * Layout of stilPanel; the cards are registered under the names "Schieber", "Daten",
	 * "Funktion", "Leere", "Anima" and "Perspektive".
	 */
	static CardLayout platte;
	/**
	 * Strip at the south edge; the checkbox and combo handlers below call its objektStilSetzen
	 * with the codes 8, 11 and 12.
	 */
	static Attributgraphik attributgraphik;

	/**
	 * zeichenWahl inserts a Greek letter into the focused text field, varWahl copies a variable
	 * letter into nameEingabe, and varWahl1 chooses which value termEingabe edits.
	 */
	static JComboBox zeichenWahl,varWahl,varWahl1;
	/**
	 * The selected index of either combo box is written directly into Operationsleiste.ops, so the
	 * item order is significant.
	 */
	static JComboBox regressWahl,gebietWahl;

	// Regler:
	static JScrollBar tempo;  // Pause der Schieberautomatik
	/**
	 * Each of these sliders covers positions 0..100, mapped linearly onto [x1Wert, x2Wert] of its
	 * parameter.
	 */
	static JScrollBar aSchieber,bSchieber,cSchieber,dSchieber;  // Parameter a, b, c, d
	/**
	 * vSchieber position v sets Geopro.speed to v+1; sSchieber positions 0..199 map onto the
	 * construction's stand between its start and ende.
	 */
	static JScrollBar vSchieber,sSchieber;  // Animation: Tempo und Stand
	/**
	 * A scroll bar built with maximum M and extent 1 only reaches M-1, so x covers 0..100, y and z
	 * cover -50..50, and the distance covers 20..70.
	 */
	static JScrollBar zSchieber,ySchieber,xSchieber,distanzSchieber;  // Perspektive: Hauptpunkt und Distanz

	// Textfelder:
	static JTextField nameEingabe,paraEingabe,termEingabe;

	/**
	 * Five term fields for F(x) to J(x); index i matches Geopro.funkTerm[i] and the confirm button
	 * fb[i].
	 */
	static JTextField[] ft=new JTextField[5];
	/**
	 * Only indices 1..3 and 1..2 are filled. The first index selects the column on screen and the
	 * vector u, v or w; the second selects the row. Row 0 and column 0 stay null.
	 */
	static JTextField[][] mat=new JTextField[4][3];

	// Buttons:
	static JButton ok, ok1,stopp,weiter,anfang,clear;
	/**
	 * Each button starts a sweep thread for its parameter, or stops the one that is already
	 * running.
	 */
	static JButton a1Animation,b1Animation,c1Animation,d1Animation;  // autoschieber++
	static JButton a2Animation,b2Animation,c2Animation,d2Animation;  // autoschieber--
	static JButton intervall;

	/**
	 * fb[i] confirms the term typed into ft[i], just as Enter does in that field.
	 */
	static JButton[] fb=new JButton[5];

	// Checkboxen:
	static JCheckBox def,zeig,math,rand,komp;

	// Labels
	static JLabel nameLabel, paraLabel, varLabel,varLabel1, dauer;

	/**
	 * Holds every card; it is static and created once when the class loads, so building a second
	 * Attribute adds the cards again to the same panel.
	 */
	static JPanel stilPanel=new JPanel();

	JPanel funktionen;

	/**
	 * c1 colours a term that was parsed and stored; c2 colours a term that was rejected or edited
	 * since it was last stored.
	 */
	Color c1=Color.blue,c2=Color.magenta;

	/**
	 * Copied into Geopro.warteArt before each pause is computed with Geopro.warte() in this class.
	 */
	int warteArt=4;   // Zeitmodus in Geopro

	/**
	 * Set by every ...Setzen call; after a successful Enter in paraEingabe the name and parameter
	 * fields are cleared only when it is true.
	 */
	boolean neuesObjekt=false;

	/**
	 * Every ...Setzen method sets this to true first and to false on any parse or range failure;
	 * actionPerformed refreshes and redraws only when it is still true.
	 */
	boolean korrekt=true;
	double schriWert=0.05;


	/**
	 * One slot per parameter a to d. While a slot is non-null, pressing that parameter's button
	 * sets gestoppt on the running thread instead of starting a second one.
	 */
	Autoschieber auto1=null,auto2=null,auto3=null,auto4=null;
	JLabel aLab,bLab,cLab,dLab;

	/**
	 * Written by the Autoschieber constructor and read in its run loop: the sign gives the
	 * direction and the magnitude 1..4 selects a, b, c or d.
	 */
	int schieber=0;

	/**
	 * Last result of Geopro.warte() in milliseconds; it is divided by 1000 for the tooltip in
	 * seconds.
	 */
	int pause=10;

	/**
	 * Every static widget field is assigned here, so none of the static helpers that touch widgets
	 * may run before the first instance exists. As a side effect the constructor clamps
	 * Geopro.speed and sets Geopro.warteArt.
	 */
	Attribute() {

		setLayout(new BorderLayout());

		// Textfelder
		nameEingabe=new JTextField();
		nameEingabe.setFont(new Font("Arial",0,11));
		nameLabel=new JLabel();
		nameLabel.setText("Name:");
		nameLabel.setBounds(5,17,40,16);
		nameLabel.setFont(new Font("Arial",0,10));
		nameLabel.setVisible(false);
		nameEingabe.setBounds(50,15,140,20);
		nameEingabe.addActionListener(this);
		// Eingabelauscher drops the characters '$', ':' and ';' as they are typed into the name.
		nameEingabe.addKeyListener(new Eingabelauscher());
		nameEingabe.setVisible(false);

		// Parameter field whose text feeds all the ...Setzen methods through actionPerformed.
		paraEingabe=new JTextField();
		paraEingabe.setFont(new Font("Arial",0,10));
		paraLabel=new JLabel("");
		paraLabel.setBounds(5,50,80,16);
		paraLabel.setFont(new Font("Arial",0,10));
		paraLabel.setVisible(false);
		paraEingabe.setBounds(90,48,188,20);
		paraEingabe.addActionListener(this);
		paraEingabe.addKeyListener(new Eingabelauscher());
		paraEingabe.setVisible(false);

		// Starts selected; its state reaches every ...Setzen method through defSetzen, which turns
		// the colour code negative when the box is cleared.
		def=new JCheckBox("definiert",true);
		def.setBounds(5,80,85,20);
		def.setFocusable(false);
		def.addActionListener(this);
		def.setFont(new Font("Arial",0,10));
		def.setVisible(false);
		// zeig, math and komp share the same position at x 90 and all start hidden.
		zeig=new JCheckBox("Aktuellen Wert zeigen",false);
		zeig.setBounds(90,80,145,20);
		zeig.setFocusable(false);
		zeig.addActionListener(this);
		zeig.setFont(new Font("Arial",0,10));
		zeig.setVisible(false);
		math=new JCheckBox("kursiv",false);
		math.setBounds(90,80,60,20);
		math.setFocusable(false);
		math.addActionListener(this);
		math.setFont(new Font("Arial",0,10));
		math.setVisible(false);
		komp=new JCheckBox("als komplexe Zahl",false);
		komp.setBounds(90,80,160,20);
		komp.setFocusable(false);
		komp.addActionListener(this);
		komp.setFont(new Font("Arial",0,10));
		komp.setVisible(false);
		rand=new JCheckBox("berandet",false);
		rand.setBounds(155,80,80,20);
		rand.setFocusable(false);
		rand.addActionListener(this);
		rand.setFont(new Font("Arial",0,10));
		rand.setVisible(false);

		zeichenWahl=new JComboBox();
		zeichenWahl.setFont(new Font("Arial",0,11));
		zeichenWahl.setBounds(192,15,90,20);
		// Index 0 is only a heading; actionPerformed inserts nothing while it is selected.
		zeichenWahl.addItem("α β γ ...");
		zeichenWahl.addItem("α");
		zeichenWahl.addItem("β");
		zeichenWahl.addItem("γ");
		zeichenWahl.addItem("δ");
		zeichenWahl.addItem("ε");
		zeichenWahl.addItem("ζ");
		zeichenWahl.addItem("η");
		zeichenWahl.addItem("θ");
		zeichenWahl.addItem("ι");
		zeichenWahl.addItem("κ");
		zeichenWahl.addItem("λ");
		zeichenWahl.addItem("μ");
		zeichenWahl.addItem("ν");
		zeichenWahl.addItem("ξ");
		zeichenWahl.addItem("ο");
		zeichenWahl.addItem("π");
		zeichenWahl.addItem("ρ");
		zeichenWahl.addItem("σ");
		zeichenWahl.addItem("τ");
		zeichenWahl.addItem("φ");
		zeichenWahl.addItem("χ");
		zeichenWahl.addItem("ψ");
		zeichenWahl.addItem("ω");
		zeichenWahl.addActionListener(this);
		// Shown only when Geopro.mitGriechen is set.
		zeichenWahl.setVisible(Geopro.mitGriechen);
		// Not focusable, so choosing a letter leaves keyboard focus in the text field, which
		// actionPerformed checks with hasFocus to decide where the letter goes.
		zeichenWahl.setFocusable(false);

		// Combo-Felder

		regressWahl=new JComboBox();
		regressWahl.setFont(new Font("Arial",0,10));
		regressWahl.setBounds(72,50,150,20);
		regressWahl.setFocusable(false);
		// The item order defines Operationsleiste.ops: 0 for Δy minimal, 1 for orthogonal, 2 for
		// Δx minimal.
		regressWahl.addItem("Δy minimal");
		regressWahl.addItem("orthogonal minimal");
		regressWahl.addItem("Δx minimal");
		regressWahl.setFocusable(false);
		regressWahl.setSelectedIndex(0);
		regressWahl.addActionListener(this);
		regressWahl.setVisible(false);

		gebietWahl=new JComboBox();
		gebietWahl.setFont(new Font("Arial",0,10));
		gebietWahl.setBounds(72,50,120,20);
		gebietWahl.setFocusable(false);
		// Likewise, 0..3 in this order become Operationsleiste.ops.
		gebietWahl.addItem("Durchschnitt");
		gebietWahl.addItem("Vereinigung");
		gebietWahl.addItem("Differenz");
		gebietWahl.addItem("Exklusion");
		gebietWahl.setFocusable(false);
		gebietWahl.setSelectedIndex(0);
		gebietWahl.addActionListener(this);
		gebietWahl.setVisible(false);

		varLabel=new JLabel();
		varLabel.setText("Variable:");
		varLabel.setBounds(5,44,44,16);
		varLabel.setFont(new Font("Arial",0,10));
		varLabel.setVisible(false);

		varWahl=new JComboBox();
		varWahl.setFont(new Font("Arial",0,10));
		varWahl.setBounds(50,44,80,20);
		// Adds one Character item for each of the first Geopro.varzahl characters of
		// Geopro.varterm; toString later yields the single letter.
		for (int i=0; i<Geopro.varzahl; i++)
			varWahl.addItem(Geopro.varterm.charAt(i));
		varWahl.setFocusable(false);
		varWahl.addActionListener(this);
		varWahl.setVisible(false);

		ok=new JButton("OK");
		ok.setFont(new Font("Arial",0,10));
		ok.setForeground(Color.blue);
		ok.setBounds(240,80,35,20);
		ok.addActionListener(this);
		ok.setVisible(false);

		// On osTyp 0 the OK button cannot take focus.
		if (Geopro.osTyp==0) ok.setFocusable(false);

		// Cardlayout

		platte=new CardLayout();

		// Graphik

		attributgraphik=new Attributgraphik();

		// Definition Panel Datenerfassung
		JPanel daten=new JPanel(); // für Operationen allgemein

		// With a null layout every component is placed only by its setBounds call.
		daten.setLayout(null);
		daten.add(nameLabel);
		daten.add(nameEingabe);
		daten.add(zeichenWahl);
		daten.add(regressWahl);
		daten.add(gebietWahl);
		daten.add(varLabel);
		daten.add(varWahl);
		daten.add(paraLabel);
		daten.add(paraEingabe);
		daten.add(ok);
		daten.add(def);
		daten.add(zeig);
		daten.add(math);
		daten.add(rand);
		daten.add(komp);

		int aa=0;
		for (int i=1; i<=3; i++) {
			// The extra 10 pixels separate the third column from the first two. For example, x is
			// 90 for i 1, 130 for i 2 and 180 for i 3, while y is 50 for j 1 and 80 for j 2.
			if (i==3) aa=10; // u+v eng beieinander
			for (int j=1; j<=2; j++) {
				mat[i][j]=new JTextField();
				mat[i][j].setFont(new Font("Arial",0,10));
				mat[i][j].setBounds(50+aa+i*40,50+(j-1)*30,40,18);
				mat[i][j].addActionListener(this);
				mat[i][j].setVisible(false);
				daten.add(mat[i][j]);
			}
		}

		// Only empties the six matrix fields; it does not touch the stored map.
		clear=new JButton("CL");
		clear.setFont(new Font("Arial",0,10));
		clear.setBounds(240,50,35,20);
		clear.addActionListener(this);
		clear.setToolTipText("Löscht alle Elemente der Abbildung.");
		clear.setVisible(false);
		clear.setFocusable(false);
		daten.add(clear);

		// Definition des Panels für Gleitschieber a, b, c und d

		int l=10,o=8,b=100,ls=60,a=25,u=80,d=16,ss=60;

		Geopro.warteArt=warteArt;
		// Clamping speed to 10..190 keeps t=(190-speed)/3 within 0..60, the range of tempo. For
		// example, speed 100 gives t 33, and the listener turns position 33 back into 190-99=91,
		// so integer division does not always round-trip.
		if (Geopro.speed<10) Geopro.speed=10;
		else if (Geopro.speed>190) Geopro.speed=190;

		int t=(190-Geopro.speed)/3;

		// The constructor of a scroll bar throws IllegalArgumentException if the initial value
		// lies outside minimum..maximum-extent, so t must stay within 0..60.
		tempo=new JScrollBar(JScrollBar.VERTICAL,t,1,0,61);
		// Uses the warteArt written just above.
		pause=Geopro.warte();

		tempo.setToolTipText("Pause: "+Skalar.runde(pause/1000.0,2)+"s");
		tempo.setBounds(248,o,18,60);
		tempo.addAdjustmentListener(this);

		aLab=new JLabel("a = "+Skalar.runde(Geopro.aWert,2));
		aLab.setBounds(5,o,ss,12);
		aLab.setFont(new Font("Arial",0,10));
		// The a to d sliders start at the midpoint 50 whatever the current values are;
		// paraSchieberAnpassen moves a slider to match its value.
		aSchieber=new JScrollBar(JScrollBar.HORIZONTAL,50,1,0,101);
		aSchieber.setBounds(ls,o,100,14);
		aSchieber.addAdjustmentListener(this);
		// Starts or stops the upward sweep of a; the button just right of it does the same
		// downward.
		a1Animation=new JButton("⏵");
		a1Animation.setBounds(ls+115,o,a,14);
		a1Animation.addActionListener(this);
		a2Animation=new JButton("⏴");
		a2Animation.setBounds(ls+145,o,a,14);
		a2Animation.addActionListener(this);
		bLab=new JLabel("b = "+Skalar.runde(Geopro.bWert,2));
		bLab.setBounds(5,o+d,ss,12);
		bLab.setFont(new Font("Arial",0,10));
		bSchieber=new JScrollBar(JScrollBar.HORIZONTAL,50,1,0,101);
		bSchieber.setBounds(ls,o+d,100,14);
		bSchieber.addAdjustmentListener(this);
		b1Animation=new JButton("⏵");
		b1Animation.setBounds(ls+115,o+d,a,14);
		b1Animation.addActionListener(this);
		b2Animation=new JButton("⏴");
		b2Animation.setBounds(ls+145,o+d,a,14);
		b2Animation.addActionListener(this);
		cLab=new JLabel("c = "+Skalar.runde(Geopro.cWert,2));
		cLab.setBounds(5,o+2*d,ss,12);
		cLab.setFont(new Font("Arial",0,10));
		cSchieber=new JScrollBar(JScrollBar.HORIZONTAL,50,1,0,101);
		cSchieber.setBounds(ls,o+2*d,100,14);
		cSchieber.addAdjustmentListener(this);
		c1Animation=new JButton("⏵");
		c1Animation.setBounds(ls+115,o+2*d,a,14);
		c1Animation.addActionListener(this);
		c2Animation=new JButton("⏴");
		c2Animation.setBounds(ls+145,o+2*d,a,14);
		c2Animation.addActionListener(this);
		dLab=new JLabel("d = "+Skalar.runde(Geopro.dWert,2));
		dLab.setBounds(5,o+3*d,ss,12);
		dLab.setFont(new Font("Arial",0,10));
		dSchieber=new JScrollBar(JScrollBar.HORIZONTAL,50,1,0,101);
		dSchieber.setBounds(ls,o+3*d,100,14);
		dSchieber.addAdjustmentListener(this);
		d1Animation=new JButton("⏵");
		d1Animation.setBounds(ls+115,o+3*d,a,14);
		d1Animation.addActionListener(this);
		d2Animation=new JButton("⏴");
		d2Animation.setBounds(ls+145,o+3*d,a,14);
		d2Animation.addActionListener(this);

		varWahl1=new JComboBox();
		varWahl1.setFont(new Font("Arial",0,10));
		varWahl1.setBounds(5,u,108,20);
		// Index 0 is a heading, 1 edits Geopro.aktLang, 2 edits Geopro.aktWink, and each index k
		// from 3 on edits variable k-3 in Geopro.term and Geopro.wert.
		varWahl1.addItem("Variable ↓");
		varWahl1.addItem("Länge aktuell");
		varWahl1.addItem("Winkel aktuell");
		for (int i=0; i<Geopro.varzahl; i++) varWahl1.addItem(Geopro.varterm.charAt(i));
		varWahl1.setFocusable(false);
		varWahl1.addActionListener(this);
		varWahl1.setVisible(true);

		JLabel gleich=new JLabel("=");
		gleich.setBounds(115,u,15,20);

		termEingabe=new JTextField();
		termEingabe.setFont(new Font("Arial",0,10));
		termEingabe.setBounds(133,u,100,20);
		termEingabe.addActionListener(this);

		ok1=new JButton("OK");
		ok1.setFont(new Font("Arial",0,10));
		ok1.setForeground(Color.blue);
		ok1.setBounds(239,u,35,20);
		ok1.addActionListener(this);

		JPanel variable=new JPanel(null);
		variable.add(aLab);
		variable.add(aSchieber);
		variable.add(a1Animation);
		variable.add(a2Animation);
		variable.add(bLab);
		variable.add(bSchieber);
		variable.add(b1Animation);
		variable.add(b2Animation);
		variable.add(cLab);
		variable.add(cSchieber);
		variable.add(c1Animation);
		variable.add(c2Animation);
		variable.add(dLab);
		variable.add(dSchieber);
		variable.add(d1Animation);
		variable.add(d2Animation);
		variable.add(tempo);
		variable.add(varWahl1);
		variable.add(gleich);
		variable.add(termEingabe);
		variable.add(ok1);

		// Panel für 3-D Modus

		JPanel perspektive=new JPanel(null);
		JLabel labX=new JLabel("vorne → hinten");
		labX.setBounds(l,o,b,12);
		labX.setFont(new Font("Arial",0,9));
		perspektive.add(labX);
		// Bildtafel.xHaupt must already lie in 0..100, and yHaupt, zHaupt and distanz in the
		// ranges of their sliders below, or building the slider throws.
		xSchieber=new JScrollBar(JScrollBar.HORIZONTAL,Bildtafel.xHaupt,1,0,101);
		xSchieber.setToolTipText("Hauptpunkt: x = "+Bildtafel.xHaupt);
		xSchieber.setBounds(120,o,100,14);
		xSchieber.addAdjustmentListener(this);
		perspektive.add(xSchieber);
		JLabel labY=new JLabel("rechts → links");
		labY.setBounds(l,o+a,b,12);
		labY.setFont(new Font("Arial",0,9));
		perspektive.add(labY);
		ySchieber=new JScrollBar(JScrollBar.HORIZONTAL,Bildtafel.yHaupt,1,-50,51);
		ySchieber.setToolTipText("Hauptpunkt: y = "+Bildtafel.yHaupt);
		ySchieber.setBounds(120,o+a,100,14);
		ySchieber.addAdjustmentListener(this);
		perspektive.add(ySchieber);
		JLabel labZ=new JLabel("oben → unten");
		labZ.setBounds(l,o+2*a,b,12);
		labZ.setFont(new Font("Arial",0,9));
		perspektive.add(labZ);
		zSchieber=new JScrollBar(JScrollBar.HORIZONTAL,Bildtafel.zHaupt,1,-50,51);
		zSchieber.setToolTipText("Hauptpunkt: z = "+Bildtafel.zHaupt);
		zSchieber.setBounds(120,o+2*a,100,14);
		zSchieber.addAdjustmentListener(this);
		perspektive.add(zSchieber);
		JLabel dist=new JLabel("Auge vor Bildebene:");
		dist.setBounds(l,o+3*a,b,12);
		dist.setFont(new Font("Arial",0,9));
		perspektive.add(dist);
		distanzSchieber=new JScrollBar(JScrollBar.HORIZONTAL,Bildtafel.distanz,1,20,71);
		distanzSchieber.setToolTipText("Distanz: "+Bildtafel.distanz);
		distanzSchieber.setBounds(120,o+3*a,100,14);
		distanzSchieber.addAdjustmentListener(this);
		perspektive.add(distanzSchieber);

		// Definition des Panels für Animation

		o=10;

		JPanel anima=new JPanel(null);

		JLabel langsam=new JLabel("langsam");
		langsam.setFont(new Font("Arial",0,9));
		langsam.setBounds(25,o,100,12);
		anima.add(langsam);

		JLabel schnell=new JLabel("schnell");
		schnell.setFont(new Font("Arial",0,9));
		schnell.setBounds(220,o,50,12);
		anima.add(schnell);

		// Geopro.speed has already been clamped to 10..190, inside this slider's range of 0..199.
		vSchieber=new JScrollBar(JScrollBar.HORIZONTAL,Geopro.speed,1,0,200);
		vSchieber.setToolTipText("Animationsgeschwindigkeit regeln");
		vSchieber.setBounds(25,o+15,226,14);
		vSchieber.addAdjustmentListener(this);
		anima.add(vSchieber);
		// Pause for the current speed, shown in seconds with two decimals.
		dauer=new JLabel(Skalar.runder(Geopro.warte()/1000.0,2)+" s");
		dauer.setFont(new Font("Arial",0,9));
		dauer.setBounds(125,o,50,12);
		anima.add(dauer);

		JLabel rueck=new JLabel("❮");
		rueck.setFont(new Font("Arial",0,9));
		rueck.setBounds(15,o+75,10,12);
		anima.add(rueck);
		JLabel vorw=new JLabel("❯");
		vorw.setFont(new Font("Arial",0,9));
		vorw.setBounds(256,o+75,10,12);
		anima.add(vorw);

		// Positions 0..199 cover the construction; the slider starts at the beginning.
		sSchieber=new JScrollBar(JScrollBar.HORIZONTAL,0,1,0,200);
		sSchieber.setToolTipText("Konstruktion scrollen");
		sSchieber.setBounds(25,o+75,226,14);
		sSchieber.addAdjustmentListener(this);
		anima.add(sSchieber);

		// Stops a running slideshow and sets the object bar to stand 0.
		anfang=new JButton("Anfang");
		anfang.setToolTipText("Konstruktion an den Anfang setzen");
		anfang.setFont(new Font("Arial",0,9));
		anfang.setBounds(20,o+40,79,24);
		anfang.addActionListener(this);
		anima.add(anfang);

		// Stops a running slideshow and calls stand(6) on the object bar.
		weiter=new JButton("Weiter");
		weiter.setToolTipText("Konstruktion vorwärts animieren");
		weiter.setFont(new Font("Arial",0,9));
		weiter.setBounds(100,o+40,79,24);
		weiter.addActionListener(this);
		anima.add(weiter);

		// Stops the slideshow, syncs sSchieber with the current stand and clears the animation and
		// movement flags.
		stopp=new JButton("Stoppen");
		stopp.setToolTipText("Animation stoppen");
		stopp.setFont(new Font("Arial",0,9));
		stopp.setBounds(180,o+40,79,24);
		stopp.addActionListener(this);
		anima.add(stopp);

		// Definition des leeren Panels

		JPanel leer=new JPanel(null);

		// Definition des Panels zum Funktionen graphisch darstellen

		funktionen=new JPanel(null);

		// ll left margin, oo top, h row height, s font size of the function card.
		int ll=5,oo=5,h=20,s=9;

		JLabel ff=new JLabel("F(x) = "); ff.setFont(new Font("Arial",0,s)); ff.setBounds(ll,oo,30,18);
		JLabel gg=new JLabel("G(x) = "); gg.setFont(new Font("Arial",0,s)); gg.setBounds(ll,oo+h,50,18);
		JLabel hh=new JLabel("H(x) = "); hh.setFont(new Font("Arial",0,s)); hh.setBounds(ll,oo+2*h,50,18);
		JLabel ii=new JLabel("I(x) = "); ii.setFont(new Font("Arial",0,s)); ii.setBounds(ll,oo+3*h,50,18);
		JLabel jj=new JLabel("J(x) = "); jj.setFont(new Font("Arial",0,s)); jj.setBounds(ll,oo+4*h,50,18);
		funktionen.add(ff); funktionen.add(gg); funktionen.add(hh); funktionen.add(ii); funktionen.add(jj);

		// Width of each term field.
		int bb=200;
		// Each listener keeps the index of its own field, so one class can serve all five fields.
		Farblauscher[] fl=new Farblauscher[5];
		for (int i=0; i<5; i++) {
			ft[i]=new JTextField();
			ft[i].setFont(new Font("Arial",0,10));
			ft[i].setBounds(ll+40,oo+i*h,bb,18);
			ft[i].setForeground(c2);
			ft[i].addActionListener(this);
			fl[i]=new Farblauscher(i);
			ft[i].addKeyListener(fl[i]); // Tastendruck Textfeld
			funktionen.add(ft[i]);
			fb[i]=new JButton("OK");
			fb[i].setFont(new Font("Arial",0,s));
			fb[i].setBounds(ll+245,oo+i*h,25,18);
			fb[i].addActionListener(this);
			fb[i].setFocusable(false);
			funktionen.add(fb[i]);
		}

		// Graphik <=> Panels

		stilPanel.setLayout(platte);

		// The names are the keys that CardLayout.show needs to bring a card to the front.
		stilPanel.add(variable,"Schieber");
		stilPanel.add(daten,"Daten");
		stilPanel.add(funktionen,"Funktion");
		stilPanel.add(leer,"Leere");
		stilPanel.add(anima,"Anima");
		stilPanel.add(perspektive,"Perspektive");

		// Container.add(String, Component) passes the region name to BorderLayout.
		add("Center",stilPanel);
		add("South",attributgraphik);
	}

	// Funktion defTest prüft, ob Default gefordert ist
	static int defTest (int f) {
		if (!def.isSelected() && Geopro.objektArt>0) {
			if (f==0) return -20;
			else return -f;
		}
		return f;
	}

	/**
	 * Moves a slider to the position matching its parameter value:
	 * round(100*(value-low)/(high-low)). For example, a in [-5;5] with value 2 gives position 70.
	 * The interval must not be empty, and positions outside 0..100 are clamped by the scroll bar
	 * model. If the position changes, the adjustment event writes the quantised value
	 * low+position*(high-low)/100 back into Geopro.
	 */
	static void paraSchieberAnpassen(int nr) {
		switch (nr) {
		case 1: aSchieber.setValue(Skalar.runde(100*(Geopro.aWert-Geopro.a1Wert)/(Geopro.a2Wert-Geopro.a1Wert)));
		aSchieber.setToolTipText("a in ["+Skalar.runde(Geopro.a1Wert)+";"+Skalar.runde(Geopro.a2Wert)+"]"); break;
		case 2: bSchieber.setValue(Skalar.runde(100*(Geopro.bWert-Geopro.b1Wert)/(Geopro.b2Wert-Geopro.b1Wert)));
		bSchieber.setToolTipText("b in ["+Skalar.runde(Geopro.b1Wert)+";"+Skalar.runde(Geopro.b2Wert)+"]"); break;
		case 3: cSchieber.setValue(Skalar.runde(100*(Geopro.cWert-Geopro.c1Wert)/(Geopro.c2Wert-Geopro.c1Wert)));
		cSchieber.setToolTipText("c in ["+Skalar.runde(Geopro.c1Wert)+";"+Skalar.runde(Geopro.c2Wert)+"]"); break;
		case 4: dSchieber.setValue(Skalar.runde(100*(Geopro.dWert-Geopro.d1Wert)/(Geopro.d2Wert-Geopro.d1Wert)));
		dSchieber.setToolTipText("d in ["+Skalar.runde(Geopro.d1Wert)+";"+Skalar.runde(Geopro.d2Wert)+"]"); break;
		}
	}

	/**
	 * Sets sSchieber to round(200*stand/ende); for example, stand 3 of ende 12 gives 50. Unless
	 * mitSchieber is false, the resulting adjustment event sets stand again to
	 * round((50+1)/200*12) = 3.
	 */
	static void schieberAnpassen() {
		double sta=Geopro.konstruktion[Konstruktion.nummer].stand;
		double end=Geopro.konstruktion[Konstruktion.nummer].ende;
		int s=(int)Math.round(200*sta/end);
		sSchieber.setValue(s);
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent e) {
		Object obj=e.getSource();

		// Zeitschieber
		if (obj==tempo) {
			Geopro.warteArt=warteArt;
			// Inverse of the constructor's mapping: positions 0..60 give speeds 190 down to 10,
			// and position 30 gives 100.
			Geopro.speed=190-3*tempo.getValue();
			pause=Geopro.warte();
			tempo.setToolTipText("Pause: "+Skalar.runde(pause/1000.0,2)+"s");
		}

		// a-Modulationsschieber
		else if (obj==aSchieber) {
			// m is one hundredth of the interval width; for example, [0;10] with position 25 gives
			// a = 2.5.
			double m=(Geopro.a2Wert-Geopro.a1Wert)/100.0;
			Geopro.aWert=Geopro.a1Wert+m*aSchieber.getValue();
			aLab.setText("a = "+Skalar.runde(Geopro.aWert,2));
			Geopro.konstruktion[Konstruktion.nummer].auffrischen();
		}

		// b-Modulationsschieber
		else if (obj==bSchieber) {
			double m=(Geopro.b2Wert-Geopro.b1Wert)/100.0;
			Geopro.bWert=Geopro.b1Wert+m*bSchieber.getValue();
			bLab.setText("b = "+Skalar.runde(Geopro.bWert,2));
			Geopro.konstruktion[Konstruktion.nummer].auffrischen();
		}

		else if (obj==cSchieber) {
			double m=(Geopro.c2Wert-Geopro.c1Wert)/100.0;
			Geopro.cWert=Geopro.c1Wert+m*cSchieber.getValue();
			cLab.setText("c = "+Skalar.runde(Geopro.cWert,2));
			Geopro.konstruktion[Konstruktion.nummer].auffrischen();
		}

		else if (obj==dSchieber) {
			double m=(Geopro.d2Wert-Geopro.d1Wert)/100.0;
			Geopro.dWert=Geopro.d1Wert+m*dSchieber.getValue();
			dLab.setText("d = "+Skalar.runde(Geopro.dWert,2));
			Geopro.konstruktion[Konstruktion.nummer].auffrischen();
		}

		// Animation Geschwindigkeit

		else if (obj==vSchieber) {
			// Adds one so that position 0 still gives speed 1.
			Geopro.speed=vSchieber.getValue()+1;
			dauer.setText(Skalar.runder(Geopro.warte()/1000.0,2)+" s");
		}

		// Animation scrollen
		else if (obj==sSchieber && mitSchieber) {
			// Position p gives fraction (p+1)/200, so 199 reaches the full ende; with ende 40,
			// position 99 gives stand 20.
			double s=(sSchieber.getValue()+1)/200.0;
			Geopro.konstruktion[Konstruktion.nummer].stand=Skalar.runde(s*Geopro.konstruktion[Konstruktion.nummer].ende);
			Geopro.konstruktion[Konstruktion.nummer].auffrischen();
			// The object bar is repainted as well as the construction.
			Geopro.objektLeiste.repaint();
		}

		// 3_D-Modus
		else if (obj==xSchieber) {
			// Bildtafel's principal point and distance are static, so every drawing uses the new
			// value after the refresh.
			Bildtafel.xHaupt=xSchieber.getValue();
			xSchieber.setToolTipText("Hauptpunkt: x = "+Bildtafel.xHaupt);
			Geopro.konstruktion[Konstruktion.nummer].auffrischen();
		}

		else if (obj==ySchieber) {
			Bildtafel.yHaupt=ySchieber.getValue();
			ySchieber.setToolTipText("Hauptpunkt: y = "+Bildtafel.yHaupt);
			Geopro.konstruktion[Konstruktion.nummer].auffrischen();
		}

		else if (obj==zSchieber) {
			Bildtafel.zHaupt=zSchieber.getValue();
			zSchieber.setToolTipText("Hauptpunkt: z = "+Bildtafel.zHaupt);
			Geopro.konstruktion[Konstruktion.nummer].auffrischen();
		}

		else if (obj==distanzSchieber) {
			Bildtafel.distanz=distanzSchieber.getValue();
			distanzSchieber.setToolTipText("Distanz: "+Bildtafel.distanz);
			Geopro.konstruktion[Konstruktion.nummer].auffrischen();
		}

	}

	// Schieberautomatik

    class Autoschieber extends Thread {
        /**
         * Set from the event thread by pressing the same button again or the intervall button;
         * checked before each step and again after the loop to decide whether the values are
         * restored.
         */
        boolean gestoppt=false;
         	
        /**
         * Stores its direction and parameter number in the panel's shared schieber field.
         */
        Autoschieber(int nr) {
            schieber=nr;
            gestoppt=false;
        }
 
        @Override
        public void run() { // Schieberautomatik für a, b, c oder d
        	
            Geopro.warteArt=warteArt;
            // Saves all four parameter values so that a completed sweep can put them back.
            double aWert=Geopro.aWert;
            double bWert=Geopro.bWert;
            double cWert=Geopro.cWert;
            double dWert=Geopro.dWert;
             	
            try {
                // Runs at most 101 steps and leaves early once gestoppt is set.
                for (int i=0; i<=100 && !gestoppt; i++) {
                    // The pause is recomputed at every step, so changing tempo takes effect during
                    // a sweep.
                    pause=Geopro.warte();
                    Geopro.neuGraphik();
                    switch (schieber) {
                    case  1:  Geopro.aWert=Skalar.runder(Geopro.a1Wert+0.01*(Geopro.a2Wert-Geopro.a1Wert),1); aSchieber.setValue(       i); break; // AUF
                    case  2:  Geopro.bWert=Skalar.runder(Geopro.b1Wert+0.01*(Geopro.b2Wert-Geopro.b1Wert),1); bSchieber.setValue(       i); break; // AUF
                    case  3:  Geopro.cWert=Skalar.runder(Geopro.c1Wert+0.01*(Geopro.c2Wert-Geopro.c1Wert),1); cSchieber.setValue(       i); break; // AUF
                    case  4:  Geopro.dWert=Skalar.runder(Geopro.d1Wert+0.01*(Geopro.d2Wert-Geopro.d1Wert),1); dSchieber.setValue(       i); break; // AUF

                    case -1:  Geopro.aWert=Skalar.runder(Geopro.a2Wert-0.01*(Geopro.a2Wert-Geopro.a1Wert),1); aSchieber.setValue(100 - i); break; // AB
                    case -2:  Geopro.bWert=Skalar.runder(Geopro.b2Wert-0.01*(Geopro.b2Wert-Geopro.b1Wert),1); bSchieber.setValue(100 - i); break; // AB
                    case -3:  Geopro.cWert=Skalar.runder(Geopro.c2Wert-0.01*(Geopro.c2Wert-Geopro.c1Wert),1); cSchieber.setValue(100 - i); break; // AB
                    case -4:  Geopro.dWert=Skalar.runder(Geopro.d2Wert-0.01*(Geopro.d2Wert-Geopro.d1Wert),1); dSchieber.setValue(100 - i); break; // AB
                    }
                    sleep(pause);
                }
                // Runs whether the loop finished or was stopped. It empties all four slots, not
                // just its own, so the next button press starts a new thread.
                auto1=null; auto2=null; auto3=null; auto4=null;
                // After 5 seconds the construction is marked with unsauber, and unless stopped,
                // the values are restored.
                sleep(5000);
                Geopro.unsauber();
            }
            catch (Exception e) {};

            // Only a sweep that was not stopped restores a to d and moves every slider back with
            // paraSchieberAnpassen; a stopped sweep leaves the parameter where it ended.
            if (!gestoppt) {
			Geopro.aWert=aWert; paraSchieberAnpassen(1);
			Geopro.bWert=bWert; paraSchieberAnpassen(2);
			Geopro.cWert=cWert; paraSchieberAnpassen(3);
			Geopro.dWert=dWert; paraSchieberAnpassen(4);
			Geopro.konstruktion[Konstruktion.nummer].auffrischen();
			Geopro.neuZeichnen();
            }
        }
    }

	// Klasse zur Reaktion auf Tastendruck im Bereich Funktionen
	class Farblauscher implements KeyListener {

		/**
		 * Index into ft of the field this listener belongs to.
		 */
		int f;

		Farblauscher(int f) {
			this.f=f;
		}

		@Override
		public void keyTyped(KeyEvent k) {
			char c=k.getKeyChar();
			// Changing the key character of the KEY_TYPED event makes the text field insert '^'
			// instead.
			if (c=='"') k.setKeyChar('^');
			// Any key except Enter colours the field c2; Enter instead triggers actionPerformed,
			// which sets c1 or c2 from the parse result.
			if (c!='\n') ft[f].setForeground(c2);
		}

		@Override
		public void keyPressed(KeyEvent k) {}
		@Override
		public void keyReleased(KeyEvent k) {}
	}

	/**
	 * Keeps '$', ':' and ';' out of the name and parameter fields; consuming the KEY_TYPED event
	 * stops the field from inserting the character.
	 */
	class Eingabelauscher implements KeyListener {

		void tastenDruck(KeyEvent k) {
			char c=k.getKeyChar();
			switch (c) {
			case '$':
			case ':':
			case ';': k.consume(); break;
			}
		}

		@Override
		public void keyTyped(KeyEvent k) {tastenDruck(k);}
		@Override
		public void keyPressed(KeyEvent k) {}
		@Override
		public void keyReleased(KeyEvent k) {}

	}

	/**
	 * Splits a line equation in the form m x + q into the strings m and q. '*' becomes a space,
	 * and only the first 'x' counts. "2*x+3" gives "2 " and "+3"; "-x+1" gives "-1" and "+1"; "x"
	 * gives "1" and "0"; "5" without x gives "0" and "5". With x at index 1, only the single
	 * character before it is taken.
	 */
	String[] geradenParameter (String ein) {
		String [] par=new String[2];
		String ms="1", qs="0";
		ein=ein.replace('*',' ');
		int X=ein.indexOf("x"); // ohne x -> y = 0*x+q
		if (X<0) {ms="0"; qs=ein;}
		else {
			if (X==1) {
				ms=(ein.charAt(0))+"";
				if (ms.equals("-")) ms="-1";
			}
			else if (X>1) ms=ein.substring(0,X);
			qs=ein.substring(X+1);
			if (qs.length()==0) qs="0";
		}
		par[0]=ms; par[1]=qs;
		return par;
	}

	/**
	 * Resets the marked index of all ten object kinds to -1, so no object counts as selected, then
	 * repaints the protocol.
	 */
	static void markierungenEntfernen() {
		Punkt.markiert=-1;
		Gerade.markiert=-1;
		Vieleck.markiert=-1;
		Messen.markiert=-1;
		Abbild.markiert=-1;
		Ebene.markiert=-1;
		Koerper.markiert=-1;
		Marke.markiert=-1;
		Ortslinie.markiert=-1;
		Gebiet.markiert=-1;
		Geopro.protokoll.repaint();
	}

	/**
	 * Ends an entry: clears the marks and the name, puts txt into the parameter field and lets the
	 * operation bar propose a name for the current object kind.
	 */
	static void paraEingabeAbschliessen(String txt) {
		markierungenEntfernen();
		nameEingabe.setText("");
		paraEingabe.setText(txt);
		Geopro.operationsLeiste.namenVorschlagen(Geopro.objektArt);
	}

	/**
	 * Sets the stroke from s%10: 1 gives a solid line; 2 dashes of 2+d with gaps of 1+d; 3 dots of
	 * 1 with gaps of 1+d; 4 dash, gap, dot, gap. For d 2, case 4 gives 6, 4, 1, 4. Any other value
	 * leaves the current stroke unchanged. The width comes from Text.dicke(d).
	 */
	static void stilmuster (Graphics2D g, int s, int d) {
		final float mb=1.0f;
		float[] muster=new float[4];
		switch (s%10) {
		case 1:  g.setStroke(new BasicStroke(Text.dicke(d),BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND)); break;
		case 2:  muster[0]=2+d; muster[1]=mb+d;
		g.setStroke(new BasicStroke(Text.dicke(d),BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND,10.0f,muster,0.0f));
		break;
		case 3:  muster[0]=mb; muster[1]=mb+d;
		g.setStroke(new BasicStroke(Text.dicke(d),BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND,10.0f,muster,0.0f));
		break;
		case 4:  muster[0]=4+d; muster[1]=2+d; muster[2]=mb; muster[3]=2+d; // 5,3,1,3
		g.setStroke(new BasicStroke(Text.dicke(d),BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND,10.0f,muster,0.0f));
		break;
		}
	}

	/**
	 * Level 1 gives 1.0 and levels 2..7 fall from 0.75 to 0.1; level 0 and any value outside 0..7
	 * give 0.0.
	 */
	static float transparenz (int v) {
		float tp=0.0f;
		switch (v) {
		case 0: tp=0.0f; break;
		case 1: tp=1.0f; break;
		case 2: tp=0.75f; break;
		case 3: tp=0.5f; break;
		case 4: tp=0.4f; break;
		case 5: tp=0.3f; break;
		case 6: tp=0.2f; break;
		case 7: tp=0.1f; break;
		}
		return tp;
	}


	/**
	 * Encodes the default flag in the sign of a colour code: def true gives the absolute value,
	 * def false the negative one. Zero has no sign, so it is stored as -12 and -12 decodes to 0.
	 * For example, 305 becomes -305 with def false and comes back as 305 with def true.
	 */
	static int defSetzen(boolean def, int f) {
		int ff=f;
		if (def) {
			if (f==-12) ff=0;
			else ff=Math.abs(f);
		}
		else
			if (f==0) ff=-12;
			else ff=-Math.abs(f);
		return ff;
	}

	/**
	 * Beeps, puts the rejected text back and selects it with focus so it can be retyped at once.
	 */
	void fehler(String txt) {
		Geopro.beep();
		paraEingabe.setText(txt);
		paraEingabe.selectAll();
		paraEingabe.requestFocus();
	}

	/**
	 * Parses the three coordinate strings with Skalar.zahl and fails if any is not a valid number.
	 * A new point is stored at index punktZahl of the current construction: mode 198 creates type
	 * 100, which keeps the strings, and mode 199 creates type 101, which keeps the numbers. For
	 * the marked point, type 100 receives the strings and type 101 its tripel; any other mode or
	 * type fails.
	 */
	void punktSetzen(String name, String xs, String ys, String zs,
			boolean neu, int ff, int dd, int[] ll) {

		double x=0, y=0, z=0;
		x=Skalar.zahl(xs); y=Skalar.zahl(ys); z=Skalar.zahl(zs);

		if (!Skalar.unkorrekt(x) && !Skalar.unkorrekt(y) && !Skalar.unkorrekt(z)) {
			if (neu) {
				if (Geopro.punktModus==198)
					Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl]=new Punkt(100,name,xs,ys,zs,ff,dd,ll,0,0);
				else if (Geopro.punktModus==199)
					Geopro.punkt[Geopro.konstruktion[Konstruktion.nummer].punktZahl]=new Punkt(101,name,x,y,z,ff,dd,ll,0,0);
				else korrekt=false;
			}
			else if (Geopro.punkt[Punkt.markiert].typ==100) {
				Geopro.punkt[Punkt.markiert].xs=xs; Geopro.punkt[Punkt.markiert].ys=ys; Geopro.punkt[Punkt.markiert].zs=zs;
				Geopro.punkt[Punkt.markiert].neueWerte();
			}
			else if (Geopro.punkt[Punkt.markiert].typ==101) {
				Geopro.punkt[Punkt.markiert].tripel.x=x; Geopro.punkt[Punkt.markiert].tripel.y=y;
				Geopro.punkt[Punkt.markiert].tripel.z=z;
				Geopro.punkt[Punkt.markiert].neueWerte(x,y,z);
			}
			else korrekt=false;
		}
		else korrekt=false;
	}

	/**
	 * Reads point input from paraEingabe. "x, y" or "x, y, z" must give exactly Geopro.dimension
	 * tokens; in complex mode the text is one complex number. A single number only edits marked
	 * points of some types. Style, colour and layer come from the current Geopro settings.
	 */
	void punktSetzen(String ein, boolean neu) {
		neuesObjekt=neu;
		korrekt=true;
		boolean def=Attribute.def.isSelected();
		boolean komp=Attribute.komp.isSelected();

		// Name:
		String name=nameEingabe.getText(), xs, ys, zs;
		// An empty name is stored as "_".
		if (name.length()==0) name="_";

		// Farbe:
		int ff=Geopro.aktRand;

		// Default-Parameter auf negativ setzen:
		ff=defSetzen(def, ff);
		// Style digit plus ten times the foot style: for example, aktStil 13 and aktFuss 2 give
		// 3+20=23.
		int dd=Geopro.aktStil%10+10*Geopro.aktFuss;

		// Layerzuordnungen
		int[] ll=new int[5];  // Inhalt zusammenbasteln

		// Copies into a new array, so later changes to Geopro.aktLayer do not affect this object.
		for (int j=0; j<5; j++) ll[j]=Geopro.aktLayer[j];

		String zs0="0"; // zs bereitstellen für Dreibein

		// When editing, name, colour, style and layers are written before the input is parsed, so
		// they change even when the coordinates are rejected.
		if (!neu) {
			Geopro.punkt[Punkt.markiert].def=def;
			Geopro.punkt[Punkt.markiert].name=name;
			Geopro.punkt[Punkt.markiert].farbe=ff;
			Geopro.punkt[Punkt.markiert].stil=dd;
			Geopro.punkt[Punkt.markiert].layer=ll;
		}

		if (komp) {
			// Complex.korrekt 0 marks a successful parse; the real and imaginary parts become x
			// and y, and z is "0".
			Complex c=Complex.komplex(ein);
			if (Complex.korrekt==0) {
				xs=Complex.rea(c); ys=Complex.img(c);
				punktSetzen(name,xs,ys,zs0,neu,ff,dd,ll);
			}
			else korrekt=false;
		}

		else {
			// Both comma and space separate tokens, so "3, 4" gives two tokens but "3 + 4" gives
			// three and fails the dimension check.
			StringTokenizer st=new StringTokenizer(ein,", ");
			int n=st.countTokens();

			if (n==Geopro.dimension) {
				try {
					xs=st.nextToken().trim(); ys=st.nextToken().trim();
					// In 2-D, zs falls back to "0".
					if (st.hasMoreTokens()) zs=st.nextToken().trim();
					else zs=zs0;
					punktSetzen(name,xs,ys,zs,neu,ff,dd,ll);
				}
				catch (Exception ex) {korrekt=false;}

			}

			else if (n==1) {
				double t=Skalar.zahl(ein);
				if (!neu && !Skalar.unkorrekt(t)) {
					if (Geopro.punkt[Punkt.markiert].typ==123) {
						Geopro.punkt[Punkt.markiert].abTerm=ein;
						Geopro.punkt[Punkt.markiert].neueWerte();
					}
					else if (Geopro.punkt[Punkt.markiert].typ==124) {
						Geopro.punkt[Punkt.markiert].anTerm=ein;
						Geopro.punkt[Punkt.markiert].neueWerte();
					}
					else if (Geopro.punkt[Punkt.markiert].typ==102)
						Geopro.punkt[Punkt.markiert].neueWerte(t);
					else if (Geopro.punkt[Punkt.markiert].typ==129)
						Geopro.punkt[Punkt.markiert].neueWerte(t);
					else korrekt=false;
				}
				else korrekt=false;
			}

			else korrekt=false;
		}
		// Every failure path above ends here.
		if (!korrekt) fehler(ein);
	}

	/**
	 * Creates a line of type 218 from an equation, or edits the marked line: its style and layers
	 * always, plus its equation or one numeric parameter depending on the type.
	 */
	void geradeSetzen (String ein, boolean neu) {
		neuesObjekt=neu;
		korrekt=true;
		boolean def=Attribute.def.isSelected();

		// Name:
		String name=nameEingabe.getText();
		if (name.length()==0) name="_";

		int rr=Geopro.aktRand;
		int ii=Geopro.aktFlaeche;
		int dd=Geopro.aktDicke;
		int sp=Geopro.aktStrich+10*Geopro.aktPfeil;
		int vv=Geopro.aktVoll;
		int[] ll=new int[5];

		for (int j=0; j<5; j++) ll[j]=Geopro.aktLayer[j];

		// Fill and border share one code: for example, fill 3 and border 5 give 305.
		int ff=100*ii+rr;

		// Default-Parameter auf negativ setzen:
		ff=defSetzen(def, ff);

		// Only an equation creates a new line; empty input fails.
		if (neu) {
			if (ein.length()>0) {
				String [] par=geradenParameter(ein);

				String ms=par[0], qs=par[1];
				double m=Skalar.zahl(ms);
				double q=Skalar.zahl(qs);

				if (!Skalar.unkorrekt(m) && !Skalar.unkorrekt(q)) {
					Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl]
							=new Gerade(218,name,ms,qs,ff,dd,sp,vv,ll,0,0);
					// geradenZahl is read again after the new line is stored, and the term is
					// written one slot below that count.
					Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl-1].term=ein;
				}
				else korrekt=false;
			}
			else korrekt=false;
		}

		else { // Änderung

			// As with points, the attributes are written before the input is checked.
			Geopro.gerade[Gerade.markiert].def=def;
			Geopro.gerade[Gerade.markiert].name=name;
			Geopro.gerade[Gerade.markiert].farbe=ff;
			Geopro.gerade[Gerade.markiert].dicke=dd;
			Geopro.gerade[Gerade.markiert].strich=sp;
			Geopro.gerade[Gerade.markiert].voll=vv;
			Geopro.gerade[Gerade.markiert].layer=ll;

			// For a type 218 line the equation is split again and stored as strings; neueWerte
			// recomputes the line.
			if (Geopro.gerade[Gerade.markiert].typ==218) {
				String [] par=geradenParameter(ein);
				Geopro.gerade[Gerade.markiert].ms=par[0]; Geopro.gerade[Gerade.markiert].qs=par[1];
				Geopro.gerade[Gerade.markiert].term=ein;
				Geopro.gerade[Gerade.markiert].neueWerte();
			}
			else {
				StringTokenizer st=new StringTokenizer(ein,", ");
				if (st.countTokens()==1) {
					String ts=st.nextToken();
					// Evaluates the single token as a term with x = 0.0.
					double t=Skalar.termwert(ts,0.0);
					if (!Skalar.unkorrekt(t)) {
						int her1, her2;
						Vektor3D v;
						switch (Geopro.gerade[Gerade.markiert].typ) {
						case 202:
							her1=Geopro.gerade[Gerade.markiert].her1;
							her2=Geopro.gerade[Gerade.markiert].her2;
							// For type 202 the second defining point is moved to the first plus t
							// times the unit direction, so t = 3 places it 3 units away along the
							// line.
							v=Vektor3D.mal(t,Vektor3D.eins(Geopro.gerade[Gerade.markiert].richtung));
							Geopro.punkt[her2].tripel=Vektor3D.und(Geopro.punkt[her1].tripel,v);
							break;
						case 220:
							Geopro.gerade[Gerade.markiert].radTerm=ts;
							break;
						// Type 225 takes the term only in 2-D.
						case 225: if (Geopro.dimension==2) Geopro.gerade[Gerade.markiert].radTerm=ts;
						break;
						case 227: case 228: case 232:
							Geopro.gerade[Gerade.markiert].winkTerm=ts;
							break;
						case 234:
							// Type 234 stores the number and also makes it the current length
							// proposal aktLang.
							Geopro.gerade[Gerade.markiert].radius=Skalar.zahl(ts);
							Geopro.aktLang=Skalar.doubleString(Geopro.gerade[Gerade.markiert].radius);
							break;
						}
					}
					else korrekt=false;
				}
			}
		}
		if (!korrekt) fehler(ein);
	}

	/**
	 * Edits only the marked polygon. Name and attributes are stored first, then one or more tokens
	 * change the corner count or the triangle data.
	 */
	void vieleckSetzen(String ein, boolean neu) {
		neuesObjekt=neu;
		korrekt=true;
		boolean def=Attribute.def.isSelected();

		// Name:
		String name=nameEingabe.getText();
		if (name.length()==0) name="_";
		Geopro.vieleck[Vieleck.markiert].name=name;

		int rr=Geopro.aktRand;
		int ii=Geopro.aktFlaeche;
		int dd=Geopro.aktDicke;
		int ss=Geopro.aktStrich;
		int vv=Geopro.aktVoll;
		int ff=100*ii+rr;

		// Default-Parameter auf negativ setzen:
		ff=defSetzen(def, ff);

		int[] ll=new int[5];

		for (int j=0; j<5; j++) ll[j]=Geopro.aktLayer[j];

		Geopro.vieleck[Vieleck.markiert].def=def;
		Geopro.vieleck[Vieleck.markiert].farbe=ff;
		Geopro.vieleck[Vieleck.markiert].dicke=dd;
		Geopro.vieleck[Vieleck.markiert].strich=ss;
		Geopro.vieleck[Vieleck.markiert].voll=vv;
		Geopro.vieleck[Vieleck.markiert].layer=ll;

		// Separators are comma, semicolon and space, so "3,4,5;30" gives four tokens, the last
		// being the angle phi.
		StringTokenizer st=new StringTokenizer(ein,",; ");
		int n=st.countTokens();

		if (n==1) {
			try {
				String es=st.nextToken();
				double e=Skalar.termwert(es,0.0);
				if (!Skalar.unkorrekt(e)) {
					// The value is truncated: 6.7 gives 6 corners; counts above 96 are rejected.
					int ecken=(int)e;
					// Vieleck.aktEcken keeps the count as the next proposal.
					if (ecken<=96) {Geopro.vieleck[Vieleck.markiert].eck=ecken; Vieleck.aktEcken=ecken;}
					else korrekt=false;
				}
				else korrekt=false;
			}
			catch (Exception ex) {korrekt=false;}
		}

		else if (n>=3) {

			// Type 305 takes three sides and an optional angle that defaults to "0".
			if (Geopro.vieleck[Vieleck.markiert].typ==305) {
				try {
					String aktA=st.nextToken();
					String aktB=st.nextToken();
					String aktC=st.nextToken();
					String aktPhi="0";
					if (st.hasMoreTokens()) aktPhi=st.nextToken();
					double a=Skalar.zahl(aktA);
					double b=Skalar.zahl(aktB);
					double c=Skalar.zahl(aktC);
					double w=Skalar.zahl(aktPhi);
					if (!Skalar.unkorrekt(a) && !Skalar.unkorrekt(b) && !Skalar.unkorrekt(c) && !Skalar.unkorrekt(w)) {
						// All sides must be positive and each pair must be longer than the third:
						// 3, 4, 5 passes, while 1, 2, 3 fails because 1+2 is not greater than 3.
						if (a>0 && b>0 && c>0 && a+b>c && b+c>a && c+a>b){

							// The strings are stored, not the parsed numbers.
							Geopro.vieleck[Vieleck.markiert].a=aktA;
							Geopro.vieleck[Vieleck.markiert].b=aktB;
							Geopro.vieleck[Vieleck.markiert].c=aktC;
							Geopro.vieleck[Vieleck.markiert].phi=aktPhi;
						}
						else korrekt=false;
					}
					else korrekt=false;
				}
				catch (Exception ex) {korrekt=false;}
			}

			else if (Geopro.vieleck[Vieleck.markiert].typ==308) {
				try {
					String aktA=st.nextToken();
					String aktPsi=st.nextToken();
					String aktC=st.nextToken();
					String aktPhi="0";
					if (st.hasMoreTokens()) aktPhi=st.nextToken();
					double a=Skalar.zahl(aktA);
					double psi=Skalar.zahl(aktPsi);
					double c=Skalar.zahl(aktC);
					double w=Skalar.zahl(aktPhi);
					if (!Skalar.unkorrekt(a) && !Skalar.unkorrekt(psi) && !Skalar.unkorrekt(c) && !Skalar.unkorrekt(w)) {
						if (a>0 && c>0){

							Geopro.vieleck[Vieleck.markiert].a=aktA;
							Geopro.vieleck[Vieleck.markiert].psi=aktPsi;
							Geopro.vieleck[Vieleck.markiert].c=aktC;
							Geopro.vieleck[Vieleck.markiert].phi=aktPhi;
						}
						else korrekt=false;
					}
					else korrekt=false;
				}
				catch (Exception ex) {korrekt=false;}
			}

			else korrekt=false;
		}
		if (!korrekt) fehler(ein);
	}


	/**
	 * Edits the marked plane's attributes. A single number sets the radius only for type 420; any
	 * other input changes nothing more.
	 */
	void ebeneSetzen(String ein, boolean neu) {
		neuesObjekt=neu;
		korrekt=true;

		boolean def=Attribute.def.isSelected();

		// Name:
		String name=nameEingabe.getText();
		if (name.length()==0) name="_";
		Geopro.ebene[Ebene.markiert].name=name;

		int rr=Geopro.aktRand;
		int ii=Geopro.aktFlaeche;
		int dd=Geopro.aktDicke;
		int ss=Geopro.aktStrich;
		int vv=Geopro.aktVoll;
		int ff=100*ii+rr;

		// Default-Parameter auf negativ setzen:
		ff=defSetzen(def, ff);

		int[] ll=new int[5];
		for (int j=0; j<5; j++) ll[j]=Geopro.aktLayer[j];

		Geopro.ebene[Ebene.markiert].def=def;
		Geopro.ebene[Ebene.markiert].farbe=ff;
		Geopro.ebene[Ebene.markiert].dicke=dd;
		Geopro.ebene[Ebene.markiert].strich=ss;
		Geopro.ebene[Ebene.markiert].voll=vv;
		Geopro.ebene[Ebene.markiert].layer=ll;

		StringTokenizer st=new StringTokenizer(ein,", ");
		int n=st.countTokens();
		if (n==1 && Geopro.ebene[Ebene.markiert].typ==420) {
			String ts=ein;
			// The whole input is parsed, not just the first token.
			double t=Skalar.zahl(ts);
			if (!Skalar.unkorrekt(t)) {
				switch (Geopro.ebene[Ebene.markiert].typ) {
				case 420: Geopro.ebene[Ebene.markiert].radius=t; break;
				}
			}
			else korrekt=false;
		}
		if (!korrekt) fehler(ein);
	}

	
	/**
	 * Edits the marked solid. One number sets the edge of type 500 or the half-length of types
	 * 508..512; three numbers set the edges of a type 501 box.
	 */
	void koerperSetzen(String ein, boolean neu) {
		neuesObjekt=neu;
		korrekt=true;

		boolean def=Attribute.def.isSelected();

		// Name:
		String name=nameEingabe.getText();
		if (name.length()==0) name="_";
		Geopro.koerper[Koerper.markiert].name=name;

		int rr=Geopro.aktRand;
		int ii=Geopro.aktFlaeche;
		int dd=Geopro.aktDicke;
		int ss=Geopro.aktStrich;
		int vv=Geopro.aktVoll;
		int ff=100*ii+rr;

		// Default-Parameter auf negativ setzen:
		ff=defSetzen(def, ff);

		int[] ll=new int[5];
		for (int j=0; j<5; j++) ll[j]=Geopro.aktLayer[j];

		Geopro.koerper[Koerper.markiert].def=def;
		Geopro.koerper[Koerper.markiert].farbe=ff;
		Geopro.koerper[Koerper.markiert].dicke=dd;
		Geopro.koerper[Koerper.markiert].strich=ss;
		Geopro.koerper[Koerper.markiert].voll=vv;
		Geopro.koerper[Koerper.markiert].layer=ll;

		StringTokenizer st=new StringTokenizer(ein,", ");
		int n=st.countTokens();
		if (n==1) {
			String ts=ein;
			double t=Skalar.zahl(ts);
			if (!Skalar.unkorrekt(t)) {
				switch (Geopro.koerper[Koerper.markiert].typ) {
				case 500: Geopro.koerper[Koerper.markiert].seite=ts; break;
				case 508: case 509: case 510: case 511: case 512:
					Geopro.koerper[Koerper.markiert].halb=ts; break;
				}
				// Called after any valid single number, whatever the type.
				Geopro.koerper[Koerper.markiert].neueWerte();
			}
			else korrekt=false;
		}

		else if (n==3) {
			if (Geopro.koerper[Koerper.markiert].typ==501) {
				String aktA=st.nextToken();
				String aktB=st.nextToken();
				String aktC=st.nextToken();
				double aS=Skalar.zahl(aktA);
				double bS=Skalar.zahl(aktB);
				double cS=Skalar.zahl(aktC);
				if (!Skalar.unkorrekt(aS) && !Skalar.unkorrekt(bS) && !Skalar.unkorrekt(cS)) {

					Geopro.koerper[Koerper.markiert].xSeite=aktA;
					Geopro.koerper[Koerper.markiert].ySeite=aktB;
					Geopro.koerper[Koerper.markiert].zSeite=aktC;
				}
				else korrekt=false;
			}
			else korrekt=false;
		}

		if (!korrekt) fehler(ein);
	}

	/**
	 * Creates a map from the matrix fields (mode 719) or from a term (mode 720), or edits the
	 * marked map.
	 */
	void abbildSetzen(String ein, boolean neu) {
		neuesObjekt=neu;
		korrekt=true;

		boolean def=Attribute.def.isSelected();
		double f;

		String fs="0";

		// Name:
		String name=nameEingabe.getText();
		if (name.length()==0) name="_";

		int rr=Geopro.aktRand;
		int ff=rr;
		int[] ll=new int[5];

		for (int j=0; j<5; j++) ll[j]=Geopro.aktLayer[j];

		if (neu) {

			int modus=Geopro.abbildModus;

			switch (modus) {
			// In the new-map path the colour code is taken from aktRand without passing through
			// defSetzen.
			case 719: // Matrix aus den Eingabefeldern; linearer Anteil darf nicht ganz null sein

				double mat[][]=new double[4][3];
				boolean ok=true;
				String z="";

				for (int i=1; i<=3; i++) {
					for (int j=1; j<=2; j++) {
						z=Attribute.mat[i][j].getText();
						// An empty field counts as 0.
						if (z.length()==0) z="0";
						mat[i][j]=Skalar.zahl(z);
						if (Skalar.unkorrekt(mat[i][j])) ok=false;
					}
				}
				// Rejects input where all four entries of u and v are near zero according to
				// Skalar.klein.
				if (ok && (
						Skalar.klein(mat[1][1]) &&
						Skalar.klein(mat[1][2]) &&
						Skalar.klein(mat[2][1]) &&
						Skalar.klein(mat[2][2])
						)) ok=false;

				if (ok) {
					// u and v carry the linear part and w the shift with 1 as its third entry. For
					// example, 1,0 / 0,1 / 2,3 gives u (1,0,0), v (0,1,0), w (2,3,1) and vekt
					// (2,3,0).
					Vektor3D u=new Vektor3D(mat[1][1],mat[1][2],0);
					Vektor3D v=new Vektor3D(mat[2][1],mat[2][2],0);
					Vektor3D w=new Vektor3D(mat[3][1],mat[3][2],1);
					Matrix3D matr=new Matrix3D(u,v,w);
					Vektor3D vekt=new Vektor3D(mat[3][1],mat[3][2],0);
					Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl]=new Abbild(719,name,matr,vekt,ff,ll);
				}
				else korrekt=false;
				if (korrekt) {
					// Clears the fields only after a successful creation, so rejected input stays
					// visible.
					for (int i=1; i<=3; i++) {
						for (int j=1; j<=2; j++) {
							Attribute.mat[i][j].setText("");
						}
					}
				}

				break;
			case 720:
				Geopro.abbild[Geopro.konstruktion[Konstruktion.nummer].abbildZahl]=new Abbild(720,name,ein,ff,ll);
				break;
			}
		}

		else { // Änderung

			// Unlike the new-map path, editing passes the colour through defSetzen.
			ff=defSetzen(def, ff);

			Geopro.abbild[Abbild.markiert].name=name;
			Geopro.abbild[Abbild.markiert].def=def;
			Geopro.abbild[Abbild.markiert].farbe=ff;
			Geopro.abbild[Abbild.markiert].layer=ll;

			StringTokenizer st=new StringTokenizer(ein,", ");
			int n=st.countTokens();
			// With one token, type 720 stores the text as its term, while types 701 and 705 need a
			// valid number for the angle or stretch term.
			if (n==1) {
				fs=ein;
				if (Geopro.abbild[Abbild.markiert].typ==720) // w(x,y)
					Geopro.abbild[Abbild.markiert].wTerm=ein;

				else {
					f=Skalar.zahl(fs);

					if (!Skalar.unkorrekt(f)) {

						if (Geopro.abbild[Abbild.markiert].typ==701)
							Geopro.abbild[Abbild.markiert].winkTerm=fs;
						else if (Geopro.abbild[Abbild.markiert].typ==705)
							Geopro.abbild[Abbild.markiert].streckTerm=fs;
					}
					else korrekt=false;
				}
			}

			else if (Geopro.abbild[Abbild.markiert].typ==719) {
				double mat[][]=new double[4][3]; boolean ok=true; String z="";
				for (int i=1; i<=3; i++) {
					for (int j=1; j<=2; j++) {
						z=Attribute.mat[i][j].getText();
						if (z.length()==0) z="0";
						mat[i][j]=Skalar.zahl(z);
						if (Skalar.unkorrekt(mat[i][j])) ok=false;
					}
				}
				if (ok && (
						Skalar.klein(mat[1][1]) &&
						Skalar.klein(mat[1][2]) &&
						Skalar.klein(mat[2][1]) &&
						Skalar.klein(mat[2][2])
						)) ok=false;

				if (ok) {
					Vektor3D u=new Vektor3D(mat[1][1],mat[1][2],0);
					Vektor3D v=new Vektor3D(mat[2][1],mat[2][2],0);
					Vektor3D w=new Vektor3D(mat[3][1],mat[3][2],1);
					Matrix3D matr=new Matrix3D(u,v,w);
					Vektor3D vekt=new Vektor3D(mat[3][1],mat[3][2],0);
					Geopro.abbild[Abbild.markiert].matr=matr;
					Geopro.abbild[Abbild.markiert].vekt=vekt;
				}
				else korrekt=false;
			}
		}
		if (!korrekt) fehler(ein);
	}

	/**
	 * Edits the marked measurement: name, colour, fill and layers, with the rand box choosing font
	 * code 10 or 0.
	 */
	void massSetzen(String ein, boolean neu) {
		neuesObjekt=neu;
		korrekt=true;

		boolean def=Attribute.def.isSelected();

		// Name:
		String name=nameEingabe.getText();
		if (name.length()==0) name="_";
		Geopro.mass[Messen.markiert].name=name;

		int rr=Geopro.aktRand;
		int ii=Geopro.aktFlaeche;
		int ff=100*ii+rr;

		// Default-Parameter auf negativ setzen:
		ff=defSetzen(def, ff);

		int vv=Geopro.aktVoll;
		int[] ll=new int[5];
		for (int j=0; j<5; j++) ll[j]=Geopro.aktLayer[j];

		Geopro.mass[Messen.markiert].def=def;
		Geopro.mass[Messen.markiert].farbe=ff;
		Geopro.mass[Messen.markiert].voll=vv;
		Geopro.mass[Messen.markiert].layer=ll;
		boolean rand=Attribute.rand.isSelected();
		int s=0;
		if (rand) s=10;
		Geopro.mass[Messen.markiert].schrift=s;
		// weitere Parameter gibt's erstmal gar nicht

		if (!korrekt) fehler(ein);
	}

	/**
	 * Edits the marked label. The name field holds its text; the radius or the font style is set
	 * depending on the type.
	 */
	void markeSetzen(String ein, boolean neu) {
		neuesObjekt=neu;
		korrekt=true;

		boolean def=Attribute.def.isSelected();
		double f;
		String fs="0";

		// Text:
		String text=nameEingabe.getText();
		if (text.length()==0) text="_";
		Geopro.marke[Marke.markiert].text=text;

		int rr=Geopro.aktRand;
		int ii=Geopro.aktFlaeche;
		int dd=Geopro.aktDicke;
		int vv=Geopro.aktVoll;
		int ww=Geopro.aktWinkel;

		int ff=100*ii+rr;

		ff=defSetzen(def, ff);

		int[] ll=new int[5];
		for (int j=0; j<5; j++) ll[j]=Geopro.aktLayer[j];

		Geopro.marke[Marke.markiert].def=def;
		Geopro.marke[Marke.markiert].farbe=ff;
		Geopro.marke[Marke.markiert].dicke=dd;
		Geopro.marke[Marke.markiert].voll=vv;
		Geopro.marke[Marke.markiert].art=ww;
		Geopro.marke[Marke.markiert].layer=ll;

		// Types above 803 except 807 take no font style; of these, only type 806 reads a radius
		// from one number.
		if (Geopro.marke[Marke.markiert].typ>803 && Geopro.marke[Marke.markiert].typ!=807) {
			if (Geopro.marke[Marke.markiert].typ==806) {
				StringTokenizer st=new StringTokenizer(ein,", ");
				int n=st.countTokens();
				if (n==1) {
					fs=ein; f=Skalar.zahl(fs);
					if (!Skalar.unkorrekt(f)) Geopro.marke[Marke.markiert].rad=f;
					else korrekt=false;
				}
			}
		}

		else {
			// Schriftstil auslesen:
			boolean math=Attribute.math.isSelected();
			boolean rand=Attribute.rand.isSelected();
			int s=0;
			// math adds 1 and rand adds 10, so both together give 11.
			if (!math && !rand) s=0;
			else if (math && !rand) s=1;
			else if (!math && rand) s=10;
			else if (math && rand) s=11;
			Geopro.marke[Marke.markiert].schrift=s;
		}
		if (!korrekt) fehler(ein);
	}

	/**
	 * Maps a step width to a fineness index and point count via the truncated thousandths: 0.005
	 * gives index 3 with 1000 points, 0.01 gives 2 with 500, 0.05 gives 1 with 200, and 0.1 gives
	 * 0 with 100. Any other value leaves aktAnzahl as it is, and index 1 is stored.
	 */
	static int schrittIndex(double sch) {
		int ind=1;
		int i=(int)(1000*sch);
		switch (i) {
		case   5: ind=3; Geopro.aktAnzahl=1000; break;
		case  10: ind=2; Geopro.aktAnzahl= 500; break;
		case  50: ind=1; Geopro.aktAnzahl= 200; break;
		case 100: ind=0; Geopro.aktAnzahl= 100;
		}
		Geopro.aktFein=ind;
		return ind;
	}

	/**
	 * Sets step width and point count for an index: 0 gives 0.1 and 100, 1 gives 0.05 and 200, 2
	 * gives 0.01 and 500, 3 gives 0.001 and 1000; other indices change nothing.
	 */
	static void feinWerte(int i) {
		switch (i) {
		case 0: Geopro.aktWeite=0.1; Geopro.aktAnzahl= 100; break;
		case 1: Geopro.aktWeite=0.05; Geopro.aktAnzahl= 200; break;
		case 2: Geopro.aktWeite=0.01; Geopro.aktAnzahl= 500; break;
		case 3: Geopro.aktWeite=0.001; Geopro.aktAnzahl=1000; break;
		}
	}


	/**
	 * Input is "terms" or "terms; from, to". The terms are a single y, or x and y, or three terms
	 * in 2-D, and x, y and z in 3-D. Each term is checked with Funktion before a curve is created
	 * or the marked one is changed.
	 */
	void ortslinieSetzen(String ein, boolean neu) {
		neuesObjekt=neu;
		korrekt=true;

		boolean def=Attribute.def.isSelected();

		// Name:
		String name=nameEingabe.getText();
		if (name.length()==0) name="_";

		int rr=Geopro.aktRand;
		int ii=Geopro.aktFlaeche;
		int dd=Geopro.aktDicke;
		int ss=Geopro.aktStrich;
		int vv=Geopro.aktVoll;
		int aa=Geopro.aktAnzahl;
		int ff=100*ii+rr;

		ff=defSetzen(def, ff);

		int[] ll=new int[5];
		for (int j=0; j<5; j++) ll[j]=Geopro.aktLayer[j];

		boolean ok=true;
		String
		xs="t", ys="0", zs="0", // Standard für komplizierte Vorgaben
		as="0", bs="0";
		double w;

		// as als Intervallanfang interpretieren:
		// Defaultbereich = Sichtbereich

		feinWerte(Geopro.aktFein);
		w=Geopro.aktWeite;

		if (ein.length()>0) {
			StringTokenizer st=new StringTokenizer(ein,";");
			int n=st.countTokens();
			String komponenten=st.nextToken();
			StringTokenizer kst=new StringTokenizer(komponenten,",");

			// An explicit interval must give exactly two number strings.
			if (n==2) {
				String intervall=st.nextToken();
				StringTokenizer ist=new StringTokenizer(intervall,",");
				if (ist.countTokens()==2) {
					as=ist.nextToken().trim(); if (!Skalar.istZahl(as)) ok=false;
					bs=ist.nextToken().trim(); if (!Skalar.istZahl(bs)) ok=false;
				}
				else ok=false;
			}
			else if (n==1) {
				// defaultbereich vom Sichtbereich ausgehen
				double X0=Geopro.zoom*Geopro.mitteX;
				double fx=Geopro.zoom*Geopro.cm/Geopro.xFaktor;
				int L=Geopro.konstruktion[Konstruktion.nummer].links;
				int R=L+Geopro.konstruktion[Konstruktion.nummer].breite;

				if (Geopro.skalenart==2) { // Bogen
					// On scale type 2 the unit becomes π and the bounds get a π suffix, for
					// example "-1π".
					fx*=Math.PI;
					as=(int)((L-X0)/fx+0.1)+"\u03C0";
					bs=(int)((R-X0)/fx-0.1)+"\u03C0";
				}
				else {
					as=((int)((L-X0)/fx+0.1))+"";
					bs=((int)((R-X0)/fx-0.1))+"";
				}
			}
			else ok=false;

			if (ok) { // Parameter in TERM übernehmen

				int m=0;

				try {
					// Funktion.korrekt is static and is read right after each umwandeln; any value
					// above 0 rejects the whole input.
					m=kst.countTokens(); // Komponentenzahl
					// ein auf Term überprüfen
					if (Geopro.dimension==2) {
						if (m==1) { // y
							ys=kst.nextToken().trim();
							Funktion f=new Funktion(ys);
							f.psfix=f.umwandeln();
							if (Funktion.korrekt>0) ok=false;
						}
						else if (m==2) { // x , y
							xs=kst.nextToken().trim();
							Funktion f=new Funktion(xs);
							f.psfix=f.umwandeln();
							if (Funktion.korrekt>0) ok=false;

							ys=kst.nextToken().trim();
							f=new Funktion(ys);
							f.psfix=f.umwandeln();
							if (Funktion.korrekt>0) ok=false;
						}
						else if (m==3) {
							String s1=kst.nextToken().trim();
							Funktion f=new Funktion(s1);
							f.psfix=f.umwandeln();
							if (Funktion.korrekt>0) ok=false;
							String s2=kst.nextToken().trim();
							f=new Funktion(s2);
							f.psfix=f.umwandeln();
							if (Funktion.korrekt>0) ok=false;
							String s3=kst.nextToken().trim();
							f=new Funktion(s3);
							f.psfix=f.umwandeln();
							if (Funktion.korrekt>0) ok=false;
							// The three terms are kept together in ys, separated by commas.
							ys=s1+","+s2+","+s3;
						}
						else ok=false;
					}
					else {
						if (m==3) {
							xs=kst.nextToken().trim();
							Funktion f=new Funktion(xs);
							f.psfix=f.umwandeln();
							if (Funktion.korrekt>0) ok=false;

							ys=kst.nextToken().trim();
							f=new Funktion(ys);
							f.psfix=f.umwandeln();
							if (Funktion.korrekt>0) ok=false;

							zs=kst.nextToken().trim();
							f=new Funktion(zs);
							f.psfix=f.umwandeln();
							if (Funktion.korrekt>0) ok=false;
						}
						else ok=false;
					}
				}
				catch (Exception ex) {ok=false;}

				if (ok) {
					if (neu) {
						// One term, or three terms in 2-D, gives type 900 with ys; otherwise the
						// type is 900 plus the dimension, with separate x, y and z terms.
						if (m==1 || (m==3 && Geopro.dimension==2))
							Geopro.ortslinie[Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl]
									=new Ortslinie(900,name,
											ys,as,bs,w,ff,dd,ss,vv,ll,0,0);
						else Geopro.ortslinie[Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl]
								=new Ortslinie(900+Geopro.dimension,name,xs,ys,zs,as,bs,w,ff,dd,ss,ll,0,0);
					}
					else {
						Geopro.ortslinie[Ortslinie.markiert].def=def;
						Geopro.ortslinie[Ortslinie.markiert].name=name;
						Geopro.ortslinie[Ortslinie.markiert].farbe=ff;
						Geopro.ortslinie[Ortslinie.markiert].dicke=dd;
						Geopro.ortslinie[Ortslinie.markiert].strich=ss;
						Geopro.ortslinie[Ortslinie.markiert].layer=ll;
						// Which fields change depends on the marked curve's type; types outside
						// the listed ones fail.
						if (Geopro.ortslinie[Ortslinie.markiert].typ==901) {
							Geopro.ortslinie[Ortslinie.markiert].anzahl=aa;
						}
						else if (Geopro.ortslinie[Ortslinie.markiert].typ==900) {
							// Type 900 is reset to x = t and z = 0 with the new y term.
							Geopro.ortslinie[Ortslinie.markiert].xTerm="t";
							Geopro.ortslinie[Ortslinie.markiert].fTerm=ys;
							Geopro.ortslinie[Ortslinie.markiert].zTerm="0";
							Geopro.ortslinie[Ortslinie.markiert].von=as;
							Geopro.ortslinie[Ortslinie.markiert].bis=bs;
							Geopro.ortslinie[Ortslinie.markiert].voll=vv;
							Geopro.ortslinie[Ortslinie.markiert].schrittweite=w;
						}
						else if (Geopro.ortslinie[Ortslinie.markiert].typ==902 ||
								Geopro.ortslinie[Ortslinie.markiert].typ==903) {
							Geopro.ortslinie[Ortslinie.markiert].xTerm=xs;
							Geopro.ortslinie[Ortslinie.markiert].yTerm=ys;
							Geopro.ortslinie[Ortslinie.markiert].zTerm=zs;
							Geopro.ortslinie[Ortslinie.markiert].von=as;
							Geopro.ortslinie[Ortslinie.markiert].bis=bs;
							Geopro.ortslinie[Ortslinie.markiert].schrittweite=w;
						}
						else if (Geopro.ortslinie[Ortslinie.markiert].typ==904) {
							Geopro.ortslinie[Ortslinie.markiert].voll=vv;
							Geopro.ortslinie[Ortslinie.markiert].anzahl=aa;
						}
						else if (Geopro.ortslinie[Ortslinie.markiert].typ==905 ||
								Geopro.ortslinie[Ortslinie.markiert].typ==912) {
							Geopro.ortslinie[Ortslinie.markiert].anzahl=aa;
						}
						else korrekt=false;
					}
				}
				else korrekt=false;
			}
			else korrekt=false;
		}
		else korrekt=false;
		if (!korrekt) fehler(ein);
	}

	/**
	 * Edits the marked region's name, colour, thickness, fill, kind and layers; the parameter text
	 * is not read.
	 */
	void gebietSetzen(String ein, boolean neu) {
		neuesObjekt=neu;
		korrekt=true;

		boolean def=Attribute.def.isSelected();

		// Name:
		String name=nameEingabe.getText();
		if (name.length()==0) name="_";
		Geopro.gebiet[Gebiet.markiert].name=name;

		int rr=Geopro.aktRand;
		int ii=Geopro.aktFlaeche;
		int dd=Geopro.aktDicke;
		int vv=Geopro.aktVoll;
		int ww=Geopro.aktWinkel;

		int ff=100*ii+rr;

		ff=defSetzen(def, ff);

		int[] ll=new int[5];
		for (int j=0; j<5; j++) ll[j]=Geopro.aktLayer[j];

		Geopro.gebiet[Gebiet.markiert].def=def;
		Geopro.gebiet[Gebiet.markiert].farbe=ff;
		Geopro.gebiet[Gebiet.markiert].dicke=dd;
		Geopro.gebiet[Gebiet.markiert].voll=vv;
		Geopro.gebiet[Gebiet.markiert].art=ww;
		Geopro.gebiet[Gebiet.markiert].layer=ll;

		if (!korrekt) fehler(ein);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		Object obj=e.getSource();
		// Enter in the name, parameter or any matrix field, or OK, applies the current entry.
		if (obj==nameEingabe || obj==paraEingabe || obj==ok
				|| obj==mat[1][1] || obj==mat[1][2] || obj==mat[2][1] || obj==mat[2][2] || obj==mat[3][1] || obj==mat[3][2]) {

			String ein=paraEingabe.getText();
			switch (Geopro.objektArt) {
			// Editing goes to the first kind with a marked index of 0 or more, checked in this
			// order.
			case 0: // Änderung eines selektierten Objektes
			if (Punkt.markiert>=0) punktSetzen(ein,false);
			else if (Gerade.markiert>=0) geradeSetzen(ein,false);
			else if (Vieleck.markiert>=0) vieleckSetzen(ein,false);
			else if (Ebene.markiert>=0) ebeneSetzen(ein,false);
			else if (Koerper.markiert>=0) koerperSetzen(ein,false);
			else if (Abbild.markiert>=0) abbildSetzen(ein,false);
			else if (Messen.markiert>=0) massSetzen(ein,false);
			else if (Marke.markiert>=0) markeSetzen(ein,false);
			else if (Ortslinie.markiert>=0) ortslinieSetzen(ein,false);
			else if (Gebiet.markiert>=0) gebietSetzen(ein,false);
			break;
			// New objects are created only in the listed modes. For any other objektArt no
			// ...Setzen method runs, so korrekt still holds the outcome of the previous call.
			case 1:
				if (Geopro.punktModus==198 || Geopro.punktModus==199)
					punktSetzen(ein,true);
				break;
			case 2:
				if (Geopro.geradenModus==218)  {
					geradeSetzen(ein,true);
				}
				break;
			case 7:
				if (Geopro.abbildModus==719)  {
					abbildSetzen(ein,true);
				}
				else if (Geopro.abbildModus==720) abbildSetzen(ein,true);
				break;

			case 9:
				if (Geopro.ortslinienModus==900
						|| Geopro.ortslinienModus==902
						|| Geopro.ortslinienModus==903)
					ortslinieSetzen(ein,true);
				break;
			}
			// OK ends the entry, clearing marks and fields and hiding names, while Enter after a
			// new object only clears the fields for the next one. Both refresh, redraw and update
			// the report.
			if (e.getSource()==ok || e.getSource()==paraEingabe) {
				if (korrekt) {
					if (obj==ok) {
						paraEingabeAbschliessen("");
						Objektleiste.namenZeigen(false);
					}
					else if (neuesObjekt) {
						paraEingabe.setText("");
						nameEingabe.setText("");
					}
					Geopro.konstruktion[Konstruktion.nummer].auffrischen();
					Geopro.neuZeichnen();
					Geopro.neuBerichten();
				}
			}
			else if (e.getSource()==mat[1][1] || obj==mat[1][2] || obj==mat[2][1] || obj==mat[2][2]
					|| obj==mat[3][1] || obj==mat[3][2]) {
				if (korrekt) {
					Geopro.konstruktion[Konstruktion.nummer].auffrischen();
					Geopro.neuZeichnen();
					Geopro.neuBerichten();
				}
			}
			else if (e.getSource()==nameEingabe && korrekt) {
				// Focus stays in the name field so that further names can be typed.
				nameEingabe.requestFocus();
				Geopro.konstruktion[Konstruktion.nummer].auffrischen();
				Geopro.neuZeichnen();
				Geopro.neuBerichten();
			}
		}

		// Button zum Leeren der Matrixeingaben
		else if (obj==clear) {
			for (int i=1; i<=3; i++) for (int j=1; j<=2; j++) mat[i][j].setText("");
			// Returns at once; no refresh is needed because nothing stored has changed.
			return;
		}

		else if (obj==zeichenWahl) {
			// Replaces the selection in the focused name field, or otherwise in the parameter
			// field, and places the caret after the letter. For example, "abc" with "b" selected
			// and α chosen gives "aαc" with the caret at 2.
			if (zeichenWahl.getSelectedIndex()>0) {
				String c=zeichenWahl.getSelectedItem().toString();
				if (nameEingabe.hasFocus()) {
					String ein=nameEingabe.getText();
					int s1=nameEingabe.getSelectionStart();
					int s2=nameEingabe.getSelectionEnd();
					String ein1=ein.substring(0,s1);
					String ein2=ein.substring(s2);
					nameEingabe.setText(ein1+c+ein2);
					nameEingabe.setCaretPosition(s1+1);
				}
				else {
					String ein=paraEingabe.getText();
					int s1=paraEingabe.getSelectionStart();
					int s2=paraEingabe.getSelectionEnd();
					String ein1=ein.substring(0,s1);
					String ein2=ein.substring(s2);
					paraEingabe.setText(ein1+c+ein2);
					paraEingabe.setCaretPosition(s1+1);
				}
			}
		}
		else if (obj==intervall) {
			// Switches to analysis mode and stops every running sweep.
			Geopro.analytModus=true;
			if (auto1!=null) auto1.gestoppt=true;
			if (auto2!=null) auto2.gestoppt=true;
			if (auto3!=null) auto3.gestoppt=true;
			if (auto4!=null) auto4.gestoppt=true;
		}

		else if (obj==a1Animation) {
			// Starts a sweep if none exists for a; a second press only sets gestoppt, and the
			// thread clears the slot itself when it ends.
			if (auto1==null) {auto1=new Autoschieber( 1); auto1.start();}
			else auto1.gestoppt=true;
		}

		else if (obj==b1Animation) {
			if (auto2==null) {auto2=new Autoschieber( 2); auto2.start();}
			else auto2.gestoppt=true;
		}

		else if (obj==c1Animation) {
			if (auto3==null) {auto3=new Autoschieber( 3); auto3.start();}
			else auto3.gestoppt=true;
		}

		else if (obj==d1Animation) {
			if (auto4==null) {auto4=new Autoschieber( 4); auto4.start();}
			else auto4.gestoppt=true;
		}

		else if (obj==a2Animation) {
			if (auto1==null) {auto1=new Autoschieber(-1); auto1.start();}
			else auto1.gestoppt=true;
		}

		else if (obj==b2Animation) {
			if (auto2==null) {auto2=new Autoschieber(-2); auto2.start();}
			else auto2.gestoppt=true;
		}

		else if (obj==c2Animation) {
			if (auto3==null) {auto3=new Autoschieber(-3); auto3.start();}
			else auto3.gestoppt=true;
		}

		else if (obj==d2Animation) {
			if (auto4==null) {auto4=new Autoschieber(-4); auto4.start();}
			else auto4.gestoppt=true;
		}

		else if (obj==varWahl) {
			// A selected index of -1 means nothing is chosen.
			if (varWahl.getSelectedIndex()>=0) {
				String var=varWahl.getSelectedItem().toString();
				nameEingabe.setText(var);
			}
		}

		else if (obj==varWahl1) {
			String txt="";
			int ind=varWahl1.getSelectedIndex();
			// Loads the current text of the chosen value into termEingabe; for a variable with an
			// empty term the field is cleared.
			switch (ind) {
			case 0: txt=""; termEingabe.setText(txt); break;
			case 1: txt=Geopro.aktLang; termEingabe.setText(txt); break;
			case 2: txt=Geopro.aktWink; termEingabe.setText(txt); break;
			default: txt=Geopro.term[ind-3];
			if (txt.length()==0) termEingabe.setText("");
			else  {
				termEingabe.setText(txt);
				termEingabe.selectAll();
			}
			break;
			}
			termEingabe.requestFocus();
		}

		else if (obj==ok1 || obj==termEingabe) {
			int ind=varWahl1.getSelectedIndex();
			// Index 0 is the heading and is refused with a beep.
			if (ind>0) {
				String ein=termEingabe.getText();
				if (ein.length()>0) {
					// The term is evaluated with x = 0; an invalid result keeps the text selected
					// for correction.
					double x0=0, r=Skalar.termwert(ein,x0);
					if (Skalar.unkorrekt(r)) {
						Geopro.beep();
						termEingabe.selectAll();
						termEingabe.requestFocus();
					}
					else {
						switch (ind) {
						case 0: break;
						case 1: Geopro.aktLang=ein; break;
						case 2: Geopro.aktWink=ein; break;
						// A variable keeps both its number and its term text.
						default: Geopro.wert[ind-3]=r; Geopro.term[ind-3]=ein; break;
						}
						// setSelectedIndex fires the combo's action event, which clears
						// termEingabe before focus moves to ok1.
						varWahl1.setSelectedIndex(0);
						Geopro.konstruktion[Konstruktion.nummer].auffrischen();
						Geopro.neuZeichnen();
						ok1.requestFocus();
					}
				}
				else Geopro.beep();
			}
			else Geopro.beep();
		}

		// Funktionen: Term prüfen und übernehmen
		else if (obj==fb[0] || obj==ft[0]) {
			// The term is stored only if it parses; its colour then shows c1 for accepted or c2
			// for rejected.
			Funktion f=new Funktion(ft[0].getText());
			f.psfix=f.umwandeln();
			if (Funktion.korrekt==0) {
				Geopro.funkTerm[0]=ft[0].getText();
				ft[0].setForeground(c1);
				Geopro.konstruktion[Konstruktion.nummer].auffrischen();
			}
			else ft[0].setForeground(c2);
		}

		else if (obj==fb[1] || obj==ft[1]) {

			Funktion f=new Funktion(ft[1].getText());
			f.psfix=f.umwandeln();
			if (Funktion.korrekt==0) {
				Geopro.funkTerm[1]=ft[1].getText();
				ft[1].setForeground(c1);
				Geopro.konstruktion[Konstruktion.nummer].auffrischen();
			}
			else ft[1].setForeground(c2);
		}

		else if (obj==fb[2] || obj==ft[2]) {
			Funktion f=new Funktion(ft[2].getText());
			f.psfix=f.umwandeln();
			if (Funktion.korrekt==0) {
				Geopro.funkTerm[2]=ft[2].getText();
				ft[2].setForeground(c1);
				Geopro.konstruktion[Konstruktion.nummer].auffrischen();
			}
			else ft[2].setForeground(c2);
		}

		else if (obj==fb[3] || obj==ft[3]) {
			Funktion f=new Funktion(ft[3].getText());
			f.psfix=f.umwandeln();
			if (Funktion.korrekt==0) {
				Geopro.funkTerm[3]=ft[3].getText();
				ft[3].setForeground(c1);
				Geopro.konstruktion[Konstruktion.nummer].auffrischen();
			}
			else ft[3].setForeground(c2);
		}

		else if (obj==fb[4] || obj==ft[4]) {
			Funktion f=new Funktion(ft[4].getText());
			f.psfix=f.umwandeln();
			if (Funktion.korrekt==0) {
				Geopro.funkTerm[4]=ft[4].getText();
				ft[4].setForeground(c1);
				Geopro.konstruktion[Konstruktion.nummer].auffrischen();
			}
			else ft[4].setForeground(c2);
		}

		// Checkboxen
		else if (obj==math || obj==rand) {
			attributgraphik.objektStilSetzen(12);
		}

		else if (obj==komp) {
			// In 2-D the label shows the complex or the pair format; in 3-D it always asks for x,
			// y, z.
			String lab="";
			if (Geopro.dimension==2) {
				if (komp.isSelected()) lab="x + yi =";
				else lab="x,y =";
			}
			else lab="x,y,z =";
			paraLabel.setText(lab);
			paraLabel.setVisible(true);
			paraEingabe.requestFocus();
		}

		else if (obj==zeig) {
			// When checked, the parameter field is filled with the current value for the active
			// operation mode. For example, mode 305 gives "a,b,c;phi" from the current triangle
			// values; modes not listed give an empty text.
			Geopro.massVorschlag=zeig.isSelected();
			if (Geopro.massVorschlag) {
				String s="";
				switch (Geopro.operationsModus) {
				case 123: case 220: case 225: case 234: case 420: s=Geopro.aktLang; break;
				case 124: case 227: case 228: case 232: case 701: s=Geopro.aktWink; break;
				case 303: case 306: s=Vieleck.aktEcken+""; break;
				case 305: s=Vieleck.aktAseite+","+Vieleck.aktBseite+","+Vieleck.aktCseite+";"+Vieleck.aktPhi; break;
				case 308: s=Vieleck.aktAseite+","+Vieleck.aktPsi+","+Vieleck.aktCseite+";"+Vieleck.aktPhi; break;
				case 500: s=Koerper.aktSeite; break;
				case 501: s=Koerper.aktXseite+","+Koerper.aktYseite+","+Koerper.aktZseite; break;
				case 508: case 509: case 510: case 511: case 512: s=Koerper.aktHalb; break;
				case 705: s=Abbild.aktStrecker; break;
				case 806: s=Marke.aktRad+""; break;
				}
				paraEingabe.setText(s);
				paraEingabe.selectAll();
				paraEingabe.requestFocus();
			}
			else {
				paraEingabe.setText("");
				nameEingabe.selectAll();
				nameEingabe.requestFocus();
			}
		}

		else if (obj==def) {
			attributgraphik.objektStilSetzen(8);
		}

		else if (obj==math || obj==rand) {
			attributgraphik.objektStilSetzen(12);
		}

		else if (obj==regressWahl) {
			// The selected index becomes the operation variant; the bars are repainted and the
			// style strip is updated.
			Operationsleiste.ops=regressWahl.getSelectedIndex();
			Geopro.operationsLeiste.repaint();
			Geopro.infoLeiste.repaint();
			attributgraphik.objektStilSetzen(11);
		}

		else if (obj==gebietWahl) {
			Operationsleiste.ops=gebietWahl.getSelectedIndex();
			Geopro.operationsLeiste.repaint();
			Geopro.infoLeiste.repaint();
			attributgraphik.objektStilSetzen(11);
		}

		// Animation kontrollieren

		else if (obj==anfang) {
			Objektleiste.diaStoppen();
			Geopro.objektLeiste.stand(0);
		}

		else if (obj==weiter) {
			Objektleiste.diaStoppen();
			Geopro.objektLeiste.stand(6);
		}

		else if (obj==stopp) {
			Objektleiste.diaStoppen();
			// Brings sSchieber to the stand where the animation stopped.
			schieberAnpassen();
			Animation.animiert=false;
			Bewegung.bewegt=false;
		}

	}
}
