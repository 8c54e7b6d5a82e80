/*
 * Builds the algebra dialog: an input area on top, an output pane below, an examples pane on the
 * right, and rows of menus, buttons and check boxes. Typing '$' or pressing a button calls
 * laufen(), which starts a Lauf thread that runs allesInterpretieren over the whole input. Each
 * token goes to Skalar.casWert, and the results are written as plain text, collected HTML, or
 * $-wrapped LaTeX, depending on Geopro.form. The settings the interpreter reads are held in static
 * Geopro fields: form, stellen, exakt, kompakt and zerlegt. The static abbruch flag and the lauf
 * field keep at most one run going from laufen() and let stoppen() end it.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

// Algebra-Fenster
class AlgebraFenster extends Dialoge implements ActionListener
{
	private static final long serialVersionUID = 1L;

	/**
	 * Thread of the interpretation currently running, or null. laufen() starts a new thread only
	 * while this is null. Lauf.run() and stoppen() set it back to null.
	 */
	Lauf lauf;
	
	JPanel         pan = new JPanel(new BorderLayout());
	JTextArea      algebraEingabe;	
 	JTextArea      hilfe;
 	JEditorPane    algebraAusgabe;	
 	JCheckBox      sichern, kompakt, zerlegt, nett, zeitmessung, hilfefenster;
 	JButton        stoppKnopf, latexKnopf, loeschKnopf, widerKnopf, allesKnopf;
 	JComboBox<Object> umgebung, schriftgross, sonderzeichen, stellen, ausgabeform;  
 	JScrollPane    hilfeText;

 	
 	/**
 	 * Length of the last text line or result written. unterstreichen() uses it, so a following '='
 	 * line underlines exactly that width.
 	 */
 	int zeichenzahl  = 0;
 	/**
 	 * Index into the input lines of the next line that zeileInterpretieren() will run. laufen()
 	 * resets it to 0, and it wraps to 0 after the last line.
 	 */
 	int aktZeile    = 0; 	
 	/**
 	 * Font size in points. htmlText() uses it in the CSS rule, and the font menu sets it as the
 	 * selected index plus 10, so index 1 gives 11 and index 6 gives 16.
 	 */
 	int htmlGross   = 11; 

 	/**
 	 * Start states of the timing and examples check boxes. bsp is updated whenever the examples
 	 * box is toggled.
 	 */
 	boolean       zeit 			= false;
 	boolean       bsp        = true;
 	boolean       wider      = true;
 	/**
 	 * Input text saved before the last delete or undo. widerrufen() swaps it with the current
 	 * input.
 	 */
 	String        letzteEingabe = "";
 	
 	/**
 	 * Static stop flag, checked before each token in allesInterpretieren. stoppen() sets it, and
 	 * laufen() clears it only when it starts a fresh thread.
 	 */
 	static boolean abbruch = false;
 	
 	/**
 	 * Assignment arrow character. The Tab key and the special-character menu insert it with a
 	 * space on each side, and texString() turns it into \zu.
 	 */
 	static String  zuweisung = "\u27a4";
  
 // Erzeugen des Fensters
 	AlgebraFenster(JFrame frame, String title, boolean modal) {
 		super(frame, title, modal);
 		
 	// Fenster-Attribute
 		setLocation(3, 60);   setSize(1220, 765);
 		addWindowListener(Geopro.fensterLauscher);
 		
 	// Geteiltes Fenster fuer Ein- und Ausgabe
 	   JSplitPane algebraPane = new JSplitPane();
 		algebraPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
 		// Puts the divider 340 pixels from the top, giving the input area the upper part of the
 		// split.
 		algebraPane.setDividerLocation(340);
 		
 		JPanel algebraPanel = new JPanel(new BorderLayout());	
 		
 	//Texteingabe-Fenster
 		algebraEingabe = new JTextArea(24,0);
 		// The listener turns Tab into an assignment arrow, Ctrl alone into '^', '*' into a middle
 		// dot, '$' into a full run and '£' into a single-line step.
 		algebraEingabe.addKeyListener(new Algebralauscher());
		algebraEingabe.setFont(new Font("Courier", Font.PLAIN, 11));
		
		ZugLauscher zugLauscher = new ZugLauscher();
		// The DropTarget constructor attaches itself to algebraEingabe, with zugLauscher as its
		// drop listener.
		new DropTarget(algebraEingabe, zugLauscher);
		
		JScrollPane rollEinText = new JScrollPane(algebraEingabe);
 	
 	// Fenster fuer Algebra-Ausgabe
 		algebraAusgabe = new JEditorPane();
		// The red colour applies to plain-text and LaTeX output. HTML output gets its red from the
		// CSS rule in htmlText().
		algebraAusgabe.setForeground(Color.red);			
 		algebraAusgabe.setFont(new Font("Courier", Font.PLAIN, 11));
		JScrollPane rollAusText = new JScrollPane(algebraAusgabe);

 		
 	// Infofenster fuer Beispiele
  		hilfe = new JTextArea(0,40);
  		hilfe.setForeground(Color.gray);
  		hilfe.setFont(new Font("Courier", Font.PLAIN, 10));
  		hilfeText = new JScrollPane(hilfe);
  		// Field initializers run before this constructor body, so beispiele is still empty here.
  		// The examples are filled in by the call to beispiele() at the end of the constructor.
  		hilfe.setText(beispiele);
    				
	// Algebra-Buttons  
 		JPanel algbraButtons = new JPanel();
 		algbraButtons.setMaximumSize(new Dimension(0, 30));
 		algbraButtons.setLayout(new FlowLayout(FlowLayout.CENTER, 10,5)); 
 	  
  		schriftgross = new JComboBox<Object>();
 		schriftgross.setToolTipText("Schriftgr\u00f6sse im Ein- und Ausgabefenster setzen.");
  		schriftgross.setFont(new Font("Arial", Font.PLAIN, 11));
 		schriftgross.setBounds (185, 7, 60, 22);
 		schriftgross.addItem("Schriftgr\u00f6sse");
 		// Index 0 is the prompt entry. Indices 1 to 6 hold sizes 11 to 16, which actionPerformed
 		// maps back by adding 10 to the index.
 		for (int i = 0; i <= 5; i++) schriftgross.addItem(11+i);
 		schriftgross.setSelectedIndex(0);
 	  	schriftgross.addActionListener(this);
 	  	// Because the menus and buttons cannot take focus, the caret and selection stay in the
 	  	// input area, and einsetzen() relies on that selection.
 	  	schriftgross.setFocusable(false);
  		algbraButtons.add (schriftgross);
  	
 	   sonderzeichen = new JComboBox<Object>();
 	   sonderzeichen.setFont(new Font("Courier", Font.PLAIN, 11));
  		sonderzeichen.addItem("Sonderzeichen");
  		// The arrow is padded to three characters, and actionPerformed moves the caret past the
  		// full string length.
  		sonderzeichen.addItem(" "+zuweisung+" ");
  		sonderzeichen.addItem("^");
  		sonderzeichen.addItem(Geopro.grad);
  		sonderzeichen.addItem("\u2229");
  		sonderzeichen.addItem("\u222A");
  		sonderzeichen.addItem("\u2193");
  		sonderzeichen.addItem("\u2022");
  		sonderzeichen.addItem("\u00D7");
  		sonderzeichen.addItem("\u2261");
  		sonderzeichen.addItem("\u00AC");
  		sonderzeichen.addItem("\u2227");
  		sonderzeichen.addItem("\u2228");
  		sonderzeichen.addItem("\u22BB");
  		sonderzeichen.addItem("\u2192");
  		sonderzeichen.addActionListener(this);
 	   sonderzeichen.setFocusable(false);
  		algbraButtons.add (sonderzeichen);

  		
  		allesKnopf = new JButton("Interpretieren ($)");
 	  	allesKnopf.setToolTipText("Alle Zeilen werden interpretiert. (auch mit $)");
 	  	allesKnopf.setFont(new Font("Arial", Font.PLAIN, 11));
 	  	allesKnopf.addActionListener(this);
 	  	allesKnopf.setFocusable(false);
  		algbraButtons.add (allesKnopf);

  		
  		loeschKnopf = new JButton("L\u00F6schen");
 	 	loeschKnopf.setToolTipText("Eingabe und Ausgabe werden gel\u00F6scht.");
 	 	loeschKnopf.setFont(new Font("Arial", Font.PLAIN, 11));
 	 	loeschKnopf.addActionListener(this);
 	 	loeschKnopf.setFocusable(false);
  		algbraButtons.add (loeschKnopf);

  		
  		widerKnopf = new JButton("Widerrufen");
 	  	widerKnopf.setToolTipText("Eingabe und Ausgabe werden widerrufen.");
 	  	widerKnopf.setFont(new Font("Arial", Font.PLAIN, 11));
 	   widerKnopf.addActionListener(this);
 	   widerKnopf.setFocusable(false);
 	   algbraButtons.add (widerKnopf);
  
  		
  		sichern = new JCheckBox("... \u00FCbernehmen in Datei", false);
 	  	sichern.setToolTipText("Inhalt des Eingabefensters wird in die Geopro-Datei \u00FCbernommen.");
 	  	sichern.setFont(new Font("Arial", Font.PLAIN, 11));
 	  	sichern.addActionListener(this);
 	  	sichern.setFocusable(false);
  		algbraButtons.add (sichern);		
   
  	// Optionen unten
  		JPanel algbraOption = new JPanel();
 		algbraOption.setMaximumSize(new Dimension(0, 30));
 		algbraOption.setLayout(new FlowLayout(FlowLayout.CENTER, 10,5));	
 		  
 		stellen = new JComboBox<Object>();
 		stellen.setFont(new Font("Arial", Font.PLAIN, 12));
 		stellen.addItem("0 Stellen");
 		stellen.addItem("1 Stelle");   
 		stellen.addItem("2 Stellen");
 		stellen.addItem("3 Stellen");  
 		stellen.addItem("4 Stellen");
 		stellen.addItem("5 Stellen");  
 		stellen.addItem("10 Stellen");
 		stellen.addItem("exakt");  
 		// Maps the global settings to a menu index. exakt selects 7, stellen 10 selects 6, and
 		// stellen 0 to 5 selects the same index; for example stellen 3 selects "3 Stellen". The
 		// listener is added afterwards, so this first selection starts no action.
 		stellen.setSelectedIndex (Geopro.exakt ? 7 : (Geopro.stellen == 10 ? 6 : Geopro.stellen));
 		stellen.addActionListener (this);
 		stellen.setFocusable(false);
 		algbraOption.add (stellen);   

 		ausgabeform = new JComboBox<Object>();
 		ausgabeform.setToolTipText("Ausgabeform waehlen.");
 	  	ausgabeform.setFont(new Font("Arial", Font.PLAIN, 11));
 	  	ausgabeform.setBounds (185, 7, 60, 22);
 		// The item order sets the meaning of Geopro.form in voreinstellungen(): 0 is plain text, 1
 		// is HTML built by htmlText(), and 2 is LaTeX lines produced by texString().
 		ausgabeform.addItem("Text-Format");
 		ausgabeform.addItem("Pretty-Format");
 		ausgabeform.addItem("LaTeX-Format");
 		ausgabeform.addActionListener(this);
 		ausgabeform.setFocusable(false);
  		algbraOption.add (ausgabeform);
  		
  		latexKnopf = new JButton("LaTeX-Export...");
 	  	latexKnopf.setToolTipText("Ausgabe als LaTeX-Datei exportieren");
 	  	latexKnopf.setFont(new Font("Arial", Font.PLAIN, 11));
 	  	latexKnopf.addActionListener(this);
 	  	latexKnopf.setFocusable(false);
  		algbraOption.add (latexKnopf);

 	   // The kompakt and zerlegt boxes start from the global Geopro flags, and toggling them
 	   // writes back to those flags and reruns the input.
 	   kompakt = new JCheckBox("... kompakt", Geopro.kompakt);
 	  	kompakt.setToolTipText("Terme mit Abstand und Malpunkten schreiben.");
 	  	kompakt.setFont(new Font("Arial", Font.PLAIN, 11));
 	  	kompakt.addActionListener(this);
 	  	kompakt.setFocusable(false);
  		algbraOption.add (kompakt);
  		
  		zerlegt = new JCheckBox("... zerlegt", Geopro.zerlegt);
 	  	zerlegt.setToolTipText("Polynome in zerlegter Form schreiben");
 	  	zerlegt.setFont(new Font("Arial", Font.PLAIN, 11));
 	  	zerlegt.addActionListener(this);
 	  	zerlegt.setFocusable(false);
  		algbraOption.add (zerlegt);
  	
  	   zeitmessung = new JCheckBox("...Gesamtdauer anzeigen", zeit);
 	  	zeitmessung.setToolTipText("Dauer einer Operation in ms messen.");
 	  	zeitmessung.setFont(new Font("Arial", Font.PLAIN, 11));
 	  	zeitmessung.addActionListener(this);
 	  	zeitmessung.setFocusable(false);
  		algbraOption.add (zeitmessung);  	
  		
 	  	hilfefenster = new JCheckBox("... mit Beispielen", bsp);
 	  	hilfefenster.setToolTipText("Beispiele ein-/ausschalten.");
 	  	hilfefenster.setFont(new Font("Arial", Font.PLAIN, 11));
 	  	hilfefenster.addActionListener(this);
 	  	hilfefenster.setFocusable(false);
  		algbraOption.add (hilfefenster);  	
 	  	
  		// Input scrolls in the top half of the split and output in the bottom half. The examples
  		// pane sits on the east side of pan, so the examples check box can hide it on its own.
  		algebraPane.setTopComponent(rollEinText);
 		algebraPane.setBottomComponent(rollAusText);
 		algebraPanel.add("North", algbraButtons);
 		algebraPanel.add("Center", algebraPane);
 		
 		algebraPanel.add("South", algbraOption);
 		pan.add("Center", algebraPanel);		
 		pan.add("East", hilfeText);
 	  	add(pan);	
 	  	
 	// Fensterueberschriften
 		TitledBorder eingabeTitel = BorderFactory.createTitledBorder("Eingabe");
 		eingabeTitel.setTitleColor(Color.blue);
 		eingabeTitel.setTitleFont(new Font("Arial", Font.ITALIC, 12));
 		
 		TitledBorder ausgabeTitel = BorderFactory.createTitledBorder("Ausgabe");
 		ausgabeTitel.setTitleColor(Color.blue);
 		ausgabeTitel.setTitleFont(new Font("Arial", Font.ITALIC, 12));
 
 		TitledBorder beispielTitel = BorderFactory.createTitledBorder("Beispiele");
 		beispielTitel.setTitleColor(Color.blue);
 		beispielTitel.setTitleFont(new Font("Arial", Font.ITALIC, 12));
 		
 		rollEinText.setBorder(eingabeTitel) ;
 		rollAusText.setBorder(ausgabeTitel) ;
 		hilfeText. setBorder(beispielTitel) ;   
 		
 		// Fills the examples text and shows it in the hilfe area.
 		beispiele();
 	}
  
 	
 // Beispiele
 	String beispiele = "";
 	/**
 	 * Each call appends to beispiele, so a second call would list every example twice. Each
 	 * example keeps its note after a tab and '#'. Those characters are tokenizer delimiters in
 	 * allesInterpretieren, so pasting "GZ(100!)\t# Fakultaet" gives the tokens "GZ(100!)" and "
 	 * Fakultaet". The second token starts with a space and is treated as a blank line.
 	 */
 	void beispiele() { 
 		beispiele += "DIVERSES"                     + Geopro.cr;
 		beispiele += "========"                     + Geopro.cr; 		
 		// These first lines document the line prefixes that allesInterpretieren checks: a double
 		// quote for a text line, '§' to stop, and a leading space for a blank line.
 		beispiele += "\"Text\t\t# Textzeile einfuegen"  + Geopro.cr;
 		beispiele += "\u00A7\t\t# Interpretation anhalten"  + Geopro.cr;
 		beispiele += " Leerzeile\t# Leerzeile durch Einruecken"       + Geopro.cr;
 		beispiele += "2 " + zuweisung + " f\t\t# Zuweisung (mit Tabulator)"  + Geopro.cr + Geopro.cr;
 	   beispiele += "ZAHLENTHEORIE (+ \u2013 * / : % ^ \u2229 \u222A ! \u2193)"         + Geopro.cr;
 		beispiele += "====================================="             + Geopro.cr;
 		beispiele += "GF(p)\t\t# Galois-Feld mit Primzahl p"                    + Geopro.cr;
 		beispiele += "GZ(123^45)\t# Ganze Zahl"                                 + Geopro.cr;
 		beispiele += "GZ(1+2//3+4)\t# Bruchzahl"                              + Geopro.cr;
 		beispiele += "GZ((4/3)^21)\t# Grosse Bruchzahl"                        + Geopro.cr;
 		beispiele += "GZ(24\u222932)\t# ggT"                                      + Geopro.cr;
 		beispiele += "GZ(24\u222A32)\t# kgV"                                      + Geopro.cr;
 		beispiele += "GZ(100!)\t# Fakultaet"                                     + Geopro.cr;
 		beispiele += "GZ(100\u219350)\t# Binomialkoeffizient"                          + Geopro.cr;
     	beispiele += "Pfz(1000!)\t# Primfaktorzerlegung"                           + Geopro.cr;
    	beispiele += "Prim(100!+1)\t# Primtest"                                 + Geopro.cr;
    	beispiele += "GZ(2/3)\u20264\t# Rundung einer Zahl mit Stellenzahl"                    + Geopro.cr+Geopro.cr;
   
 		beispiele += "ALGEBRA (+ \u2013 * / : % ^)"                                          + Geopro.cr;
 		beispiele += "======================="                                            + Geopro.cr;
 		beispiele += "GF(p)\t\t\t# Galois-Feld mit Ordnung p"                                   + Geopro.cr;
 		beispiele += "Simp(\u2026)\t\t\t# Univariate Polynome bzw. Bruchterme von Polynomen" + Geopro.cr;
 		beispiele += "Simp(x^3+1//x+1)\t# Bruchterm vereinfachen"                        + Geopro.cr;
 		beispiele += "Zae(x^3+1//x-1)\t\t# Zaehler eines Bruchterms"                        + Geopro.cr;
 		beispiele += "Nen(x^3+1//x-1)\t\t# Nenner eines Bruchterms"                         + Geopro.cr;
 		beispiele += "Div(x^3+1,x-1)\t\t# Division ohne Rest der Division"                  + Geopro.cr;
 		beispiele += "Mod(x^3+1,x-1)\t\t# Rest der Division"                                + Geopro.cr;
 		beispiele += "Ggt(x^3+1,x^2-1)\t# GgT von Polynomen"                               + Geopro.cr;
 		beispiele += "Kgv(x^3+1,x^2-1)\t# KgV von Polynomen"                               + Geopro.cr;
 		beispiele += "Dif(x+1//x+2)\t\t# Ableitung eines Bruchterms"                      + Geopro.cr;
 		beispiele += "Int(x^2)\t\t# Stammfunktion eines Polynoms"                     + Geopro.cr;
 		beispiele += "Eval(x+1//x+2,3)\t# Auswertung eines Bruchterms an einer Stelle"     + Geopro.cr;
 		beispiele += "Eval(x+1//x+2,4)\u20265\t# Auswertung eines Bruchterms an einer Stelle als Dezimalzahl mit Stellenzahl" + Geopro.cr;
 		beispiele += "Faktor(x^5-1)\t\t# Faktorisierung eines Polynoms"                    + Geopro.cr;
 		beispiele += "Null(x^2-x-2)\t\t# Nullstellen eines Polynoms "                       + Geopro.cr;
 		beispiele += "Var(z)\t\t\t# Variable f, g, ..., z statt x definieren"           + Geopro.cr;	
 		beispiele += "Simp((z+1)^3) "+zuweisung+" F (G, ...,J)"                             + Geopro.cr;
 	
 	 	beispiele += "==================" + Geopro.cr;	
 		beispiele += "Poly(\u2026)\t\t\t# Multivariate Polynome"                     + Geopro.cr;
 		beispiele += "Poly((a+b+c)^3)\t\t# Polynom vereinfachen"                  + Geopro.cr;
 		beispiele += "Poly(Div(x^2,x+1))\t# Division ohne Rest der Division"  + Geopro.cr;
 		beispiele += "Poly(Mod(x^2,x+1))\t# Rest der Division"                + Geopro.cr;
 		beispiele += "Poly(Dif(ax^2))\t\t# Polynom (nach x) ableiten"             + Geopro.cr;
 		beispiele += "Poly(Dif(ax^2,1))\t# Polynom (nach x) ableiten an Stelle 1" + Geopro.cr;
 		beispiele += "Poly(Dif(ax^2,a))\t# Polynom (nach a) ableiten"             + Geopro.cr;
 		beispiele += "Poly(Int(ax^2))\t\t# Polynom (nach x) integrieren"             + Geopro.cr;
 		beispiele += "Poly(Int(ax^2,1))\t# Polynom (nach x) integrieren an Stelle 1"  + Geopro.cr;
 		beispiele += "Poly(Int(ax^2,1,2))\t# Polynom (nach x) integrieren von 1 bis 2"+ Geopro.cr;
 		beispiele += "Poly(Int(ax^2,a))\t# Polynom (nach a) integrieren"             + Geopro.cr + Geopro.cr;
 
 		beispiele += "ARITHMETIK (+ \u2013 * / : % ^)"                                       + Geopro.cr;
 		beispiele += "========================="                                         + Geopro.cr;
 		beispiele += "abs(-1)\t\t# Absolutbetrag"                                      + Geopro.cr;
 		beispiele += "rnd(1.5)\t# Ganzzahlrundung"                                     + Geopro.cr;
 		beispiele += "sqr(2)\t\t# Quadratwurzel"                                    + Geopro.cr;
 		beispiele += "qua(3)\t\t# Quadratzahl"                                      + Geopro.cr;
 		beispiele += "kub(4)\t\t# Kubikzahl"                                        + Geopro.cr; 		
 		beispiele += "exp(1)\t\t# Exponentialfunktion"                              + Geopro.cr; 		
 		beispiele += "ln(e)\t\t# Natuerlicher Logarithmus"                          + Geopro.cr; 		
 		beispiele += "lg(100)\t\t# Zehnerlogarithmus"                               + Geopro.cr;	
 		beispiele += "sin(30"+Geopro.grad+")\t# Sinus"                              		+ Geopro.cr;
 		beispiele += "cos(\u03c0)\t\t# Cosinus"                         		+ Geopro.cr;
 		beispiele += "tan(45"+Geopro.grad+")\t# Tangens"                              	+ Geopro.cr;
 		beispiele += "ang(\u03c0)\t\t# Umwandlung in Gradmass (auch ')"  		+ Geopro.cr;
 		beispiele += "arc(90)\t\t# Umwandlung in Bogenmass (auch "+Geopro.grad+")"  + Geopro.cr;		
 		beispiele += "asn(-1)\t\t# Arcusinus"                              			+ Geopro.cr;
 		beispiele += "acs(-1)\t\t# Arcuscosinus"                              		+ Geopro.cr;
 		beispiele += "atn(1)\t\t# Arcustangens"                              			+ Geopro.cr;
 		beispiele += "snh(0)\t\t# Sinushyperbolicus"                               + Geopro.cr;
 		beispiele += "csh(0)\t\t# Cosinushyperbolicus"                             + Geopro.cr;
 		beispiele += "tnh(0)\t\t# Tangenshyperbolicus"                             + Geopro.cr;
 		beispiele += "ash(1)\t\t# Areasinushyperbolicus"                            + Geopro.cr;
 		beispiele += "ach(1)\t\t# Areacosinushyperbolicus"                          + Geopro.cr;
 		beispiele += "ath(0.5)\t# Areatangenshyperbolicus"                          + Geopro.cr;
 		beispiele += "\u03A6(0)\t\t# Stand. Normalverteilung"                                  + Geopro.cr; 
 		beispiele += "\u03A8(0.95)\t\t# Umkehrung von \u03A6"                                        + Geopro.cr; 
 		beispiele += "7/13\u20264\t\t# Rundung einer Zahl mit Stellenzahl"                                    + Geopro.cr; 
 		beispiele += "7/13 "+zuweisung+" f (g, ...,z)"                                  + Geopro.cr + Geopro.cr; 

 		beispiele += "KOMPLEXE ZAHLEN (+ \u2013 * / // ^)"                                    + Geopro.cr;
 		beispiele += "=================================="                                      + Geopro.cr;
 		beispiele += "CZ(cis(\u03c0/2))\t# cis-Form mit Winkel"                             + Geopro.cr; 
 		beispiele += "CZ(3+4i)\t# Komplexe Zahl mit imaginaerer Einheit i"                    + Geopro.cr; 
 		beispiele += "CZ(kon(3+4i))\t# Konjugiert-komplexe Zahl"                            + Geopro.cr;  
 		beispiele += "CZ(abs(3+4i))\t# Betrag"                                              + Geopro.cr;
 		beispiele += "CZ(arg(3+4i))\t# Polarwinkel im Bogenmass"                            + Geopro.cr;
 		beispiele += "CZ(sqr(3+4i))\t# Quadratwurzel"                                       + Geopro.cr; 			
 		beispiele += "CZ(exp(3+4i))\t# Exponential-Funktion"                                + Geopro.cr; 		
 		beispiele += "CZ(log(3+4i))\t# Logarithmus-Funktion"                                + Geopro.cr; 		
 		beispiele += "CZ(sin(3+4i))\t# Sinus-Funktion"                                      + Geopro.cr;	
 		beispiele += "CZ(cos(3+4i))\t# Cosinus-Funktion"                                    + Geopro.cr;
 		beispiele += "CZ(tan(3+4i))\t# Tangens-Funktion"                                    + Geopro.cr;
 		beispiele += "CZ(2/3+4/7i)\u20264\t# Rundung einer Zahl mit Stellenzahl <16"                 + Geopro.cr + Geopro.cr; 
 	
 		beispiele += "LOGIK (\u2261 < > \u00AC \u2227 \u2228 \u22BB \u2192)" + Geopro.cr;
 		beispiele += "=======================" + Geopro.cr;
 		beispiele += "a\u2261b" + Geopro.cr;
 		beispiele += "if(\u03c0^e>e^\u03c0,1,2)" + Geopro.cr + Geopro.cr;
 		
 		beispiele += "NUMERIK" + Geopro.cr;
 		beispiele += "=======" + Geopro.cr;
 		beispiele += "null(x^3-2,1)" + Geopro.cr;
 		beispiele += "sum(x,1,100)" + Geopro.cr;
 		beispiele += "lim((1+x)^(1/x),0)" + Geopro.cr; 
 		beispiele += "dif(tan(x),0)" + Geopro.cr; 
 		beispiele += "dif2(exp(x),1)" + Geopro.cr; 
 		beispiele += "int(sin(x),0,\u03c0)" + Geopro.cr + Geopro.cr; 
 		
 		
 		beispiele += "VEKTOREN (+ - * / \u2022 \u00D7)"                  + Geopro.cr;
 		beispiele += "======================"                         + Geopro.cr;
 		beispiele += "[1,2,3]+[4,5,6]"                                 + Geopro.cr;
 		beispiele += "[1,2,3]-[4,5,6]"                                 + Geopro.cr;
 		beispiele += "4*[1,2,3]"                                       + Geopro.cr;
 		beispiele += "[1,2,3]/4"                                       + Geopro.cr;
 		beispiele += "[1,2,3]\u2022[4,5,6]"                               + Geopro.cr;
 		beispiele += "[1,2,3]\u00D7[4,5,6]"                               + Geopro.cr;
 		beispiele += "[1,2,3] "+zuweisung+" U (V, ...,Z)"              + Geopro.cr + Geopro.cr;
 		
 		beispiele += "MATRIZEN (+ - * / \u2022)"                    + Geopro.cr;
 		beispiele += "===================="                         + Geopro.cr;
 		beispiele += "[1,2;3,4]+[5,6;7,8]"                             + Geopro.cr;
 		beispiele += "[1,2;3,4]-[5,6;7,8]"                             + Geopro.cr;
 		beispiele += "[1,2;3,4]\u2022[5,6;7,8]"                           + Geopro.cr;
 		beispiele += "5*[1,2;3,4]"                                     + Geopro.cr;
 		beispiele += "[1,2;3,4]/5"                                     + Geopro.cr;
 		beispiele += "det([1,2;3,4])"                                  + Geopro.cr;
 		beispiele += "inv([1,2;3,4])"                                  + Geopro.cr;
 		beispiele += "inv([1,2,3;4,5,6;7,8,10])"                       + Geopro.cr;
 		beispiele += "trp([1,2;3,4])"                                      ;
 		
 		hilfe.setText(beispiele);
 	}
 	
 	
 // Fehlermeldung fuer Algebra-Fenster 
 	static String fehler(int nr) {	 		
 		// Maps an error number to its German message. Numbers without a case, such as 20, 25, 39,
 		// 0 or negative values, give the generic "Fehler".
 		String s = "";
 		switch (nr) {
 			case 1:  s = "Syntaxfehler"; break;
 			case 2:  s = "Klammern stimmen nicht."; break;
 			case 3:  s = "Funktion bzw. Operation hat zu viele Argumente."; break;
 			case 4:  s = "Ein Argument ist nicht rational."; break;
 			case 5:  s = "Index ist nicht definiert."; break;
 			case 6:  s = "Argument ist kein nichtkonstantes Polynom."; break;
 			case 7:  s = "Argument ist keine positive ganze Zahl."; break;
 			case 8:  s = "GZ ist nicht definiert fuer das Argument."; break;
 			case 9:  s = "Funktion oder Operation ist nicht bekannt."; break;
 			case 10: s = "Funktionswert ist zu gross."; break;
 			case 11: s = "Funktionswert ist nicht definiert f\u00fcr dieses Argument."; break;
 			case 12: s = "Operation ist nicht definiert mit diesen Argumenten."; break;
 			case 13: s = "Division durch 0 ist nicht definiert."; break;
 			case 14: s = "Argument ist zu gross."; break;
 			case 15: s = "Argument darf nicht negativ sein."; break;
 			case 16: s = "Funktion ist nicht definiert."; break;
 			case 17: s = "Variable ist nicht definiert."; break;
 			case 18: s = "Funktion bzw. Operation mit diesen Argumenten ist nicht bekannt."; break;
 			case 19: s = "Operation ist nicht bekannt."; break;
 			case 21: s = "Vorzeichen ist nicht bekannt."; break;
 			case 22: s = "Funktion ist fuer dieses Argument nicht bekannt."; break;
 			case 23: s = "Operation ist nicht bekannt."; break;
 			case 24: s = "Kein Polynom."; break;
 			case 26: s = "Eval ben\u00f6tigt Zahl als Eingabe."; break;
 			case 27: s = "Stellenzahl muss ganzzahlig sein und zwischen 0 und 10 liegen."; break;
 			case 28: s = "Modulus muss ganzzahlig sein."; break;
 			case 29: s = "Nenner ist irreduzibel."; break;
 			case 30: s = "Keine Partialbruchzerlegung moeglich."; break;
 			case 31: s = "Stellenzahl muss ganzzahlig sein und zwischen 0 und 15 liegen."; break;
 			case 32: s = "Zuweisung ist nicht erlaubt."; break;
 			case 33: s = "Loesung existiert nicht."; break;
 			case 34: s = "Exponent ist nicht ganzzahlig."; break;
 			case 35: s = "Exponent ist nicht positiv."; break;
 			case 36: s = "Exponent muss ganzzahlig sein."; break;
 			case 37: s = "Polynomdivision ist nicht moeglich."; break;
 			case 38: s = "Eine Eingabe ist fehlerhaft."; break;
 			case 40: s = "Keine Stammfunktion gefunden."; break;
 			case 41: s = "Kann nicht integriert werden an der Stelle."; break;
 			case 42: s = "Kann nicht integriert werden mit den Grenzen."; break;
 			case 43: s = "Kann nicht ausgewertet werden an der Stelle."; break;
 			default: s = "Fehler"; break;
 		}
 		return s;
 	}
 	
	
// Mauszeiger aendern
  	void cursor(int nr) {
 	  	// 0 shows the text cursor and 1 the wait cursor on the input area. Any other value leaves
 	  	// the cursor unchanged.
 	  	switch(nr) {
 			case 0: algebraEingabe.setCursor(Cursor.getPredefinedCursor (Cursor.TEXT_CURSOR)); break;
 			case 1: algebraEingabe.setCursor(Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));    break;		
 	  	}
 	}   
  	
 	
// Zeile unterstreichen
 	String unterstreichen() {
 		// Builds a line of '=' characters as long as zeichenzahl. For example, after the text line
 		// "\"Ergebnis", zeichenzahl is 8 and this returns "========".
 		String s = "";
 		for (int i=0; i<zeichenzahl; i++) s+="=";
 		return s;
 	}
 	

// Zeile in die Ausgabe schreiben
 	void setzeZeile(String txt) {
 		// Appends a line by reading the whole output text and setting it again. Form 0 appends the
 		// line as is, and form 2 wraps it as $…$ after texString(). Form 1 writes nothing here,
 		// because allesInterpretieren collects HTML lines and passes them to htmlText() once at
 		// the end.
 		String s = algebraAusgabe.getText();
 		switch (Geopro.form) {
 			case 0:
 				algebraAusgabe.setText(s+txt+Geopro.cr);
 				break;
 			case 2: algebraAusgabe.setText(s+"$"+texString(txt)+"$"+Geopro.cr); break;
 		}
 	}
 	
 	
 // Schreibe Html Text und formatiere ihn 		
 	void htmlText(String text) {
       // This method is called from the Lauf thread, so the Swing update is queued onto the event
       // dispatch thread. Line separators become <br>, and the text is wrapped in an html/body
       // document.
       SwingUtilities.invokeLater(new Runnable() {			
 			public void run() {
 				String hText = text;
 				hText = text.replace(Geopro.cr, "<br>");
 				HTMLEditorKit kit = new HTMLEditorKit();
 			   algebraAusgabe.setEditorKit(kit );
 				StyleSheet css = kit.getStyleSheet();
				// The rule is added before createDefaultDocument(), so the new document picks up
				// the current htmlGross. nowrap keeps long results on a single line.
				css.addRule("body {color:red; font:"+htmlGross+"pt courier; margin:0px; white-space: nowrap;}"); 
 				
			   Document doc = kit.createDefaultDocument();	
 			   // A fresh kit and document are installed on every call, which replaces the whole
 			   // previous output.
 			   algebraAusgabe.setDocument(doc);
 			   String htmlTxt = "<html>\n<body>\n" + hText + "\n"+ "</body>\n"+"</html>\n";
 			   algebraAusgabe.setText(htmlTxt);
 			}
 		});
 	}
 	
 	
// Voreinstellungen fuer die Algebra-Interpretation
 	void voreinstellungen() {
 		// Runs before each interpretation. It clears the output, stores the selected output form
 		// globally, enables LaTeX export only for form 2, matches the content type to the form,
 		// and resets Geopro.modul to 0.
 		algebraAusgabe.setText("");
 		Geopro.form = ausgabeform.getSelectedIndex();
 		latexKnopf.setEnabled(Geopro.form == 2);
 		if (Geopro.form == 1) algebraAusgabe.setContentType("text/html");
 		else algebraAusgabe.setContentType("text/plain"); 			
 		Geopro.modul = 0;
 	}	

 	
 // Eine Zeile der Eingabe interpretieren
 	void zeileInterpretieren() {
 		// Splits on Geopro.cr, used as a regular expression. Empty input gives one empty line, and
 		// nothing is interpreted for it.
 		String eingabe = algebraEingabe.getText();
 		String[] zeilen = eingabe.split(Geopro.cr);
 		int anzZeilen = zeilen.length;
 		String zeile = "";
 			if (aktZeile <=  anzZeilen)
 			{
 			if (aktZeile >= anzZeilen) aktZeile = 0;
 			zeile = zeilen[aktZeile];
 			// Runs on the calling thread with alles false, so blank and '=' lines produce no
 			// output. voreinstellungen() also clears the output, so only this line's result is
 			// shown.
 			allesInterpretieren(zeile, false);
 			aktZeile ++;
 			}
 	}
 	

 // Alle Texte in der Eingabe interpretieren
 	void allesInterpretieren(String eingabe, boolean alles) {  		
 		// Settings and output are reset before any line is written, so the output form is fixed
 		// for the whole run.
 		voreinstellungen(); 
 		cursor(1);
 	  	String text = "";
 		int l = eingabe.length();
 		if (l > 0) {
 			// For full runs the input is made to end with a newline, both in the string and in the
 			// text area itself.
 			if (alles && eingabe.charAt(l-1) != '\n') {
 				eingabe += Geopro.cr;
 				algebraEingabe.append(Geopro.cr);
 				
 			}
 			// The delimiters are the characters of Geopro.cr, backslash, '#' and tab. Runs of
 			// delimiters are skipped, so empty lines give no token, and text after a tab or '#'
 			// becomes its own token.
 			StringTokenizer st = new StringTokenizer(eingabe, Geopro.cr+"\\#"+"\t");
 			String ein = "", aus = "";

 			long startTotal = 0L;
 			boolean stopp = false;
 			
 			// startTotal stays 0 when timing is off, and that zero is what skips the duration
 			// block afterwards.
 			if (zeitmessung.isSelected()) startTotal = System.currentTimeMillis();
 			try {
   			while (!abbruch && st.hasMoreTokens() && !stopp) {
 					// Sleeps one millisecond per token. An interrupt throws InterruptedException
 					// into the catch below, which ends the run.
 					Thread.sleep(1L);
 					ein = st.nextToken();	
 					// StringTokenizer never returns empty tokens, so charAt(0) is always valid
 					// here.
 					if (ein.charAt(0)=='"') {
 						// A text line sets zeichenzahl to its length without the quote, so a
 						// following '=' line underlines only the visible text.
 						zeichenzahl = ein.substring(1).length();					
 						if (Geopro.form == 1) text += "<b>"+ein.substring(1)+"</b>"+Geopro.cr;
 						else setzeZeile(ein.substring(1));
 					}
 				// Leere Zeile	
 					else if (ein.charAt(0)==' ') {         
 						// A token starting with a space is a blank line, and it is written only in
 						// full runs.
 						if (alles) {
 							if (Geopro.form == 1) text += Geopro.cr;
 							else setzeZeile("");
 						}
 					}
 				//  Zeile unterstreichen
 					else if (ein.charAt(0)=='=') {             
 						if (alles) {
 							if (Geopro.form == 1) text += ""                 ;
 							else setzeZeile(unterstreichen());
 						}
 					}
 				//  Unterbrechung der Interpretation
 					else if (ein.charAt(0)=='\u00a7') stopp = true;
 					
 				// Sonst: Algebraische Operation durchfuehren;
 					else {  					
 						// Everything else is evaluated by Skalar.casWert, using the
 						// exact-arithmetic setting. zeichenzahl takes the result length, so '='
 						// can underline a result as well.
 						if (ein.length() > 0) aus = Skalar.casWert(ein, Geopro.exakt, true);
 						zeichenzahl=aus.length();
 						if (Geopro.form == 1) text += aus+Geopro.cr;
 						else setzeZeile(aus);
 					}
 				}
 			
   			// Durations under 1000 ms are shown in milliseconds. Longer ones are shown in whole
   			// seconds by integer division, so 2750 ms becomes "2s".
   			long stopTotal = 0L, dauerTotal = 0L;
 				if (startTotal > 0L) {
    				stopTotal = System.currentTimeMillis();
    				dauerTotal = stopTotal-startTotal;
 					if (dauerTotal < 1000L) {
 						 if (Geopro.form == 1)  text += ("Dauer: "+dauerTotal+"ms");
 						 else setzeZeile("Dauer: "+dauerTotal+"ms");
 					}
 					else { 
 						 if (Geopro.form == 1)  text += ("Dauer: "+dauerTotal/1000+"s");
 						 else setzeZeile("Dauer: "+dauerTotal/1000+"s");
 					}
    			}	
 			}
 			catch (Exception e) { }
 		}
 		// In HTML form the collected text is shown only here, after all tokens have been
 		// processed.
 		if (Geopro.form == 1) htmlText(text);
 		// With the "übernehmen" box checked, every run calls Geopro.unsauber().
 		if (sichern.isSelected()) Geopro.unsauber();
 		cursor(0);
 		algebraEingabe.setSelectionStart(1000);
 		algebraAusgabe.setSelectionStart(100000);			
 	}  

 	
 // Eingabe löschen
 	void loeschen() { 			
 		// The current input is saved first so that Widerrufen can bring it back. laufen() then
 		// also clears the output.
 		letzteEingabe = algebraEingabe.getText();
 		algebraEingabe.setText("");
 		laufen();
 	}

 	
// Eingabe widerrufen
 	void widerrufen() {
 		// Swaps the current and saved input, so pressing the button twice returns to the starting
 		// text.
 		String letzte = algebraEingabe.getText();
 		algebraEingabe.setText(letzteEingabe);
 		letzteEingabe = letzte;
 	}
 	
 	
// Hilfsfunktionen
 	boolean ziffer(char c) {
 	  	// Only the ASCII digits '0' to '9' count.
 	  	if (c >= '0' && c <= '9') return true;
 	  	else return false;
 	}	
 	
 	
 // String fuer LaTeX
 	String texString(String s) {
 		// Each replaceAll replacement "\\\\Name" is the Java string \\Name, which the regex
 		// replacement turns into a literal \Name. For example, "sin(30°) ➤ f" becomes
 		// "\sin(30^{\circ}) \zu f". Replacements run in the order shown, and each one acts on the
 		// result of the ones before it.
 		String ss = s;
 		ss = ss.replaceAll("Poly",  "\\\\Poly");
 		ss = ss.replaceAll("Simp",  "\\\\Simp");
 		ss = ss.replaceAll("Faktor",  "\\\\Faktor");
 		ss = ss.replaceAll("Null",  "\\\\Null");
 		ss = ss.replaceAll("Dif",  "\\\\Dif");
 		ss = ss.replaceAll("Int",  "\\\\Int");
 		ss = ss.replaceAll("Eval",  "\\\\Eval");
 		ss = ss.replaceAll("Ggt",  "\\\\Ggt");
 		ss = ss.replaceAll("Zae",  "\\\\Zae");
 		ss = ss.replaceAll("Nen",  "\\\\Nen");
 		ss = ss.replaceAll("GZ",   "\\\\GZ");
 		ss = ss.replaceAll("Prim", "\\\\Prim");
 		ss = ss.replaceAll("Pfz",  "\\\\Pfz");	
 		ss = ss.replaceAll("abs",  "\\\\abs");
 		ss = ss.replaceAll("rnd",  "\\\\rnd");
 		ss = ss.replaceAll("sqr",  "\\\\sqr");
 		ss = ss.replaceAll("qua",  "\\\\qua");
 		ss = ss.replaceAll("kub",  "\\\\kub");
 		ss = ss.replaceAll("exp",  "\\\\exp");
 		ss = ss.replaceAll("ln",   "\\\\ln");
 		ss = ss.replaceAll("lg",   "\\\\lg");
 		ss = ss.replaceAll("sin",  "\\\\sin");
 		ss = ss.replaceAll("cos",  "\\\\cos");
 		ss = ss.replaceAll("tan",  "\\\\tan");
 		ss = ss.replaceAll("snh",  "\\\\snh");
 		ss = ss.replaceAll("csh",  "\\\\csh");
 		ss = ss.replaceAll("tnh",  "\\\\tnh");
 		ss = ss.replaceAll("asn",  "\\\\asn");
 		ss = ss.replaceAll("acs",  "\\\\acs");
 		ss = ss.replaceAll("atn",  "\\\\atn");
 		ss = ss.replaceAll("ash",  "\\\\ash");
 		ss = ss.replaceAll("ach",  "\\\\ach");
 		ss = ss.replaceAll("ath",  "\\\\ath");
 		ss = ss.replaceAll("ang",  "\\\\ang");
 		ss = ss.replaceAll("arc",  "\\\\arc");	
 		ss = ss.replaceAll("num",  "\\\\num");
 		ss = ss.replaceAll("GF",   "\\\\GF");
 		ss = ss.replaceAll("mod",   "\\\\mod");
 		
 		// These lines map the en dash to '-', the assignment arrow to \zu, the middle dot (typed
 		// for '*') to \cdot, the degree sign to ^{\circ} and π to \pi. Geopro.falsch is replaced
 		// by "f". Each pattern is used as a regular expression.
 		ss = ss.replaceAll("\u2013",    "-");
 		ss = ss.replaceAll(zuweisung, "\\\\zu");
 		ss = ss.replaceAll("\u00b7",    "\\\\cdot ");
 		ss = ss.replaceAll(""+Geopro.grad,"^{\\\\circ}");
 		ss = ss.replaceAll("\u03c0",    "\\\\pi");
 		ss = ss.replaceAll(Geopro.falsch, "f");
 		
 		return ss;
 	}
 
 	
// Ausgabe als LaTeX exportieren
 	void latex() {
 		String text = "";
 		// The header with the window title comes first, then a body built by Tex.casRumpf from the
 		// current output text. The combined text is passed to Ablage.algebraExportAls.
 		text+=Tex.casKopf("{\\large \\bf Algebra-Fenster}\\\\[0.25cm]");
 		text+=Tex.casRumpf(algebraAusgabe.getText()); 		
 		Ablage.algebraExportAls(text);
 	}
 	

// Start Interpretation
 	void laufen() {
 		// The output is always cleared. A new run starts only when no Lauf thread exists;
 		// otherwise the request does nothing beyond clearing the output.
 		algebraAusgabe.setText("");
 		if (lauf == null) {
 			abbruch = false;
 			lauf = new Lauf();
 			lauf.start();		
 			aktZeile = 0;
 		}
 	}

 	
// Stop Interpretation
 	void stoppen() {
 		// The running loop exits at its next token check. Dropping the reference lets the next
 		// laufen() clear abbruch and start a new thread.
 		abbruch = true;
 		lauf = null;
 	}

 	
// Lauf
 	class Lauf extends Thread implements Runnable
 	{
 		/**
 		 * Interprets the whole input with alles true, then clears lauf so that laufen() can start
 		 * again.
 		 */
 		public void run() { 			
 			allesInterpretieren(algebraEingabe.getText(), true);
 			lauf = null;
 		}
 	}
 	
 	
// Aktionen
 	public void itemStateChanged(ItemEvent e) {
 		// A change whose source is the output-form menu reruns the input.
 		Object obj = e.getSource();
 		if (obj == ausgabeform) laufen();
 	}

 	public void actionPerformed(ActionEvent e) {		
 		Object obj = e.getSource(); 
 	 	if (obj == schriftgross) {
 			// Index 0 is the prompt and is ignored. Resetting to 0 fires this handler again, and
 			// the s > 0 check makes that second call do nothing. The reset also lets the same size
 			// be chosen again.
 			int s = schriftgross.getSelectedIndex();
 			if (s > 0) {  				
 				htmlGross = schriftgross.getSelectedIndex()+10;
 				algebraEingabe.setFont(new Font("Courier", Font.PLAIN, htmlGross));  
 				algebraAusgabe.setFont(new Font("Courier", Font.PLAIN, htmlGross)); 
 				// The examples pane uses a font one point smaller than the input and output areas.
 				hilfe.setFont(new Font("Courier", Font.PLAIN, htmlGross-1));	
 				schriftgross.setSelectedIndex(0);		
 				laufen();
 			}
 		}	
 		else if (obj == sonderzeichen) {
 			// Same pattern as the font menu: index 0 does nothing, and the reset to 0 makes the
 			// next choice fire again. The caret is moved past the whole inserted string.
 			int index = sonderzeichen.getSelectedIndex();
 			if (index > 0) {
 				String s = sonderzeichen.getItemAt(index).toString();
 	      	int l = s.length();
 				einsetzen(s, l);
 			}
 			sonderzeichen.setSelectedIndex(0);
 		}	
 		else if (obj == allesKnopf) laufen();
		else if (obj == loeschKnopf) loeschen();
		else if (obj == widerKnopf) widerrufen();   		
 		else if (obj == sichern) Geopro.unsauber();
 	   else if (obj == stellen) {
 	   	// Maps the menu index back to settings. Indices 0 to 5 set stellen to the index, 6 sets
 	   	// 10, and 7 sets exakt while leaving stellen unchanged.
 	   	int aktStellen = Geopro.stellen;
 	   	Geopro.exakt = false;
 	   	int wahl = stellen.getSelectedIndex();
 	   	switch (wahl) {
 	   		case 6:  Geopro.stellen = 10; break;
 	   		case 7:  Geopro.exakt = true; break;
 	   		default: Geopro.stellen = wahl; break;
 	   	}
 	   	// The same index is passed to the info-bar and calculator menus when they exist.
 	   	if (Infoleiste.zahlWahl != null) Infoleiste.zahlWahl.setSelectedIndex(wahl);
 	   	if (Geopro.rechnerFenster != null) Geopro.rechnerFenster.stellen.setSelectedIndex(wahl);
 	   	// Geopro.unsauber() is called only when the number of places changes. For example, with
 	   	// stellen 3, choosing "exakt" sets exakt but makes no call.
 	   	if (Geopro.stellen != aktStellen) Geopro.unsauber();
 	   }
 		else if (obj == ausgabeform) laufen();
 		else if (obj == latexKnopf) latex();
	   else if (obj == kompakt) {
	   	// Writes the check box state to the global flag that the interpreter reads, then reruns
	   	// the input so the output reflects the new setting.
	   	Geopro.kompakt=kompakt.isSelected(); 	 
	 		laufen(); 	 	
	   }
	   else if (obj == zerlegt) {
	   	Geopro.zerlegt=zerlegt.isSelected();
	   	laufen();
	   }
 	   else if (obj == hilfefenster) {
 	   	// Shows or hides the examples pane on the east side, then calls updateUI() on pan.
 	   	bsp = hilfefenster.isSelected();
 	   	if (bsp) hilfeText.setVisible(true);
 	   	else hilfeText.setVisible(false);
 	   	pan.updateUI();
 	   }
 	}

 	
// String an der Cursor-Position einsetzen
 	void einsetzen(String txt, int add) {
 		// Replaces the selected range [s1, s2) with txt and puts the caret add characters after
 		// s1. For example, with "abc", the caret at 2 and no selection, inserting " ➤ " with add 3
 		// gives "ab ➤ c" with the caret at 5.
 		String ein = algebraEingabe.getText();
 		int s1 = algebraEingabe.getSelectionStart();
 		int s2 = algebraEingabe.getSelectionEnd();
 		String ein1 = ein.substring(0, s1);
 		String ein2 = ein.substring(s2);
 		algebraEingabe.setText(ein1 + txt + ein2);
 	    		
 		algebraEingabe.setCaretPosition(s1+add);
 		// Focus returns to the input so that typing can continue after a menu choice.
 		algebraEingabe.requestFocus();
 	}
 	
 	
// KeyListener für Algebra-Fenster
 	class Algebralauscher implements KeyListener
 	{
 		/**
 		 * True only while Ctrl (key code 17) is held with no other key pressed. Pressing and
 		 * releasing Ctrl alone inserts '^'. With Ctrl+C, the C key press resets the flag, so
 		 * releasing Ctrl inserts nothing.
 		 */
 		boolean nurStrg = false;
 		void tastenDruck2(KeyEvent k) {
 			nurStrg = false;
 			if (k.getKeyCode() == KeyEvent.VK_TAB) {
 				// The Tab key is consumed so that no tab character enters the input, and the
 				// padded assignment arrow is inserted instead.
 				k.consume(); 				
 				einsetzen(" "+zuweisung+" ", 3);
 			}	
 			else if (k.getKeyCode()==17) nurStrg = true;
 		}
 		
 		void tastenDruck1(KeyEvent k) {
 			// setKeyChar changes the typed character, so '*' appears as a middle dot. '$' and '£'
 			// are consumed, so they never appear in the text; '$' runs everything and '£' runs the
 			// next line.
 			if (k.getKeyChar() == '*') k.setKeyChar('\u00b7');
 			else if (k.getKeyChar() == '$') { 				
 				k.consume();
 				laufen();
 			} 			
 			else if (k.getKeyChar() == '\u00a3') { 				
 				k.consume(); 				
 				zeileInterpretieren(); 
 			}
 		}

 		public void keyTyped(KeyEvent k)    { tastenDruck1(k); }
 		public void keyPressed(KeyEvent k)  { tastenDruck2(k); }
 		public void keyReleased(KeyEvent k) {
 			if (k.getKeyCode()==17 && nurStrg) einsetzen("^", 1);
 			nurStrg = false;
 		}
 	}
 	
 	
 // Algebra-Fenster schliessen	
 	void algebraSchliessen() {
 		// Acts only when there is input. With the save box checked, only Geopro.mitAlgebra is set.
 		// Otherwise the user is asked, with "Ja doch" as the default button. "Nein" hides the
 		// window and clears mitAlgebra, "Ja" checks the box and sets mitAlgebra, and closing the
 		// dialog returns -1, which matches neither case.
 		if (algebraEingabe.getText().length() > 0)
 		{	
 			if (sichern.isSelected()) Geopro.mitAlgebra = true;
 			else
 			{
 				Object options [] = { "Nein, nicht \u00FCbernehmen", "Ja doch, \u00FCbernehmen"};
 				// This local variable named pan shadows the panel field only inside this block.
 				int pan = JOptionPane.showOptionDialog(
 					null, "Willst du die Eingabezeilen wirklich nicht\nin die aktuelle GeoPro-Datei \u00FCbernehmen ?",
 					"Algebra-Fenster schliessen", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
 					null, options, options[1]);

 				switch (pan) {
 					case 0: Geopro.algebraFenster.setVisible(false);
 							  Geopro.mitAlgebra = false;
 							  break;
 					case 1: sichern.setSelected(true);  
 							  Geopro.mitAlgebra = true; break; 										
 				}
 			}
 			// The output is cleared and Geopro.unsauber() is called whatever choice was made, as
 			// long as the input is non-empty.
 			algebraAusgabe.setText("");
 			Geopro.unsauber();
 		}
 	}
 }
