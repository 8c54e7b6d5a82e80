/*
 * Shows a modal dialog in which the user enters geometric objects by their equations and drives
 * the four global parameters a, b, c and d. The constructor builds one tab per object kind and
 * uses Geopro.dimension to decide which tabs exist. objektArt turns the selected tab into the mode
 * number that the Loeschen and Ausfuehren buttons switch on. In each object tab, the chooser's
 * first entry is Neu and every other entry carries an array index after a dot. Selecting an entry
 * copies that object into the fields through the matching Setzen method, and Ausfuehren parses the
 * fields back, either appending a new object at the current count of the Konstruktion arrays or
 * overwriting the chosen one. Slider positions 0 to 200 map linearly onto each parameter's range,
 * and Autoschieber threads step a parameter across that range until the shared gestoppt flag is
 * set.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The dialog is its own listener for the combo boxes, buttons, check boxes, sliders and tab pane
 * it registers on. Each handler tells the components apart by comparing the event source with
 * these fields, so a new component needs a branch in the matching handler.
 */
class AnalytFenster extends Dialog implements ActionListener, ItemListener,
		AdjustmentListener, ChangeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * The first letter groups the choosers by tab: F for y=F(x), f for parameter curves, p for
	 * points, g for lines, k for circles, e for planes and s for spheres. The Grenzen boxes pick
	 * the range of parameters a to d. A stored colour, width or dash value is the selected index
	 * of these menus, so the item order in the Menue methods is part of the stored data format.
	 */
	@SuppressWarnings("rawtypes")
	JComboBox FObjektWahl, fObjektWahl, pObjektWahl, gObjektWahl, kObjektWahl,
			eObjektWahl, sObjektWahl, aGrenzen, bGrenzen, cGrenzen,
			dGrenzen, FRandfarbeWahl, fRandfarbeWahl, pRandfarbeWahl,
			gRandfarbeWahl, kRandfarbeWahl, eRandfarbeWahl, sRandfarbeWahl,
			FFlachfarbeWahl, kFlachfarbeWahl, eFlachfarbeWahl, sFlachfarbeWahl,
			FVollWahl, kVollWahl, eVollWahl, sVollWahl, FDickeWahl,
			fDickeWahl, gDickeWahl, kDickeWahl, eDickeWahl, sDickeWahl,
			FStrichWahl, fStrichWahl, gStrichWahl, kStrichWahl, eStrichWahl,
			sStrichWahl, pStilWahl;
	/**
	 * Each scroll bar has minimum 0, maximum 201 and extent 1, so the user can reach values 0 to
	 * 200, which schieberWert and the SchieberSetzen methods map onto the parameter range.
	 */
	JScrollBar aSchieber, bSchieber, cSchieber, dSchieber;
	/**
	 * When a ganz box is ticked, the matching SchieberSetzen method passes the value through
	 * Skalar.runde instead of Skalar.runder, and Autoschieber switches to whole steps.
	 */
	JCheckBox aGanz, bGanz, cGanz, dGanz;
	JButton aKnopf, bKnopf, cKnopf, dKnopf;
	JTabbedPane tab;
	JPanel pan0, pan1, pan2, pan3, pan4, pan5, pan6, pan7;
	/**
	 * basispunkt decides whether a point is stored with type 100 (coordinate texts) or 101
	 * (evaluated numbers). neuesobjekt mirrors Geopro.neuObjekt.
	 */
	JCheckBox basispunkt, neuesobjekt;
	/**
	 * The fields ending in n hold the object name. The numbered fields hold terms or coefficients
	 * in the order they appear on screen; for example, ef1 to ef4 are a, b, c and d of
	 * ax+by+cz+d=0.
	 */
	JTextField Fn, fn, pn, gn, kn, en, sn, Ff1, Ff2, Ff3, Ff4, Ff5, ff1, ff2,
			ff3, ff4, ff5, pf1, pf2, pf3, gf1, gf2, gf3, gf4, gf5, gf6, kf1,
			kf2, kf3, ef1, ef2, ef3, ef4, sf1, sf2, sf3, sf4;
	/**
	 * These strings keep the text of the last Ausfuehren per field and feed the Felder methods
	 * when they are called with false. They are all empty when the constructor builds the text
	 * fields.
	 */
	String Fs = "", fs = "", ps = "", gs = "", ks = "", es = "", ss = "",
			Fs1 = "", Fs2 = "", Fs3 = "", Fs4 = "", Fs5 = "", fs1 = "",
			fs2 = "", fs3 = "", fs4 = "", fs5 = "", ps1 = "", ps2 = "",
			ps3 = "", gs1 = "", gs3 = "", gs4 = "", gs5 = "", gs6 = "",
			gs2 = "", ks1 = "", ks2 = "", ks3 = "", es1 = "", es2 = "",
			es3 = "", es4 = "", ss1 = "", ss2 = "", ss3 = "", ss4 = "";
	/**
	 * aS to dS show the current parameter values. The Info labels show the hint for each tab, and
	 * the boolean Aktiv overloads turn a hint red after a failed check.
	 */
	JLabel aS, bS, cS, dS, vInfo, FInfo, fInfo, pInfo, gInfo, kInfo, eInfo,
			sInfo;
	/**
	 * ab closes the dialog, neu clears the fields of the current tab, wider undoes, stoppen ends
	 * animations and ok stores the entered object.
	 */
	JButton ab, neu, wider, stoppen, ok;
	int dim = Geopro.dimension;
	/**
	 * modus is recomputed by objektArt at the start of every actionPerformed. gross is the font
	 * size used by the attribute menus.
	 */
	int modus = 0, gross = 9;
	boolean fest = false;
	/**
	 * Superscript two, used to build labels such as x² + y².
	 */
	char h2 = '\u00b2';
	/**
	 * These are start values for the attribute menus, copied from the current global attributes.
	 * strich is reduced by one because line styles are stored counting from 1 while the menu
	 * counts from 0. stil keeps only the last decimal digit.
	 */
	int rand = Geopro.aktRand, flaeche = Geopro.aktFlaeche,
			dicke = Geopro.aktDicke, strich = Geopro.aktStrich - 1,
			stil = Geopro.aktStil % 10, voll = Geopro.aktVoll;
	String Neu = "", Name = "";
	/**
	 * There is one animation thread per parameter a to d. A null handle means no animation is
	 * running for that parameter, and only then does its animieren button start a new one.
	 */
	Autoschieber auto1 = null, auto2 = null, auto3 = null, auto4 = null;
	/**
	 * This flag is shared by all Autoschieber threads and the Stoppen button. A new Autoschieber
	 * clears it, and setting it ends every running animation at its next step.
	 */
	boolean gestoppt = true;
	/**
	 * Step width menus for the function and parameter curve tabs. Their handlers pass
	 * Geopro.aktFein to Attribute.feinWerte.
	 */
	@SuppressWarnings("rawtypes")
	static JComboBox FSchrittWahl, fSchrittWahl;
	
	// *****************************************************

	@SuppressWarnings("unchecked")
	void farbMenue(@SuppressWarnings("rawtypes") JComboBox w, int art) {
		// Fills a colour menu. Callers unpack a stored colour as farbe % 100 for the line and
		// farbe / 100 for the fill, so both numbers are indices into this list. art only picks the
		// tooltip.
		w.setFont(new Font("Arial", Font.PLAIN, gross));
		// art 1 means line colour, 2 fill colour and 3 point colour; any other value leaves the
		// tooltip unset.
		switch (art) {
		case 1: {
			w.setToolTipText("Linienfarbe");
			break;
		}
		case 2: {
			w.setToolTipText("Flächenfarbe");
			break;
		}
		case 3: {
			w.setToolTipText("Punktfarbe");
			break;
		}
		}
		w.addItem("blei");
		w.addItem("hellgruen");
		w.addItem("gruen");
		w.addItem("hellblau");
		w.addItem("blau");
		w.addItem("gelb");
		w.addItem("orange");
		w.addItem("braun");
		w.addItem("magenta");
		w.addItem("rot");
		// Indices 10 and 11 swap their labels with Geopro.hellHinten. A stored colour index
		// therefore stays the same while the name shown for it follows that setting.
		if (Geopro.hellHinten == 1) {
			w.addItem("schwarz");
			w.addItem("weiss");
		} else {
			w.addItem("weiss");
			w.addItem("schwarz");
		}
		w.addItem("grau");
		w.addItem("wahl");
		// Preselects rand, which holds Geopro.aktRand from construction. The constructor selects
		// Geopro.aktRand again after each call.
		w.setSelectedIndex(rand);
	}

	@SuppressWarnings("unchecked")
	void dickeMenue(@SuppressWarnings("rawtypes") JComboBox w) {
		// Eight widths, indices 0 to 7. Objects store the index, not the width printed here.
		w.setFont(new Font("Arial", Font.PLAIN, gross));
		w.setToolTipText("Liniendicke");
		w.addItem("0.125");
		w.addItem("0.25");
		w.addItem("0.5");
		w.addItem("0.75");
		w.addItem("1.0");
		w.addItem("2.0");
		w.addItem("3.0");
		w.addItem("4.0");
		w.setSelectedIndex(dicke);
	}

	@SuppressWarnings("unchecked")
	void strichMenue(@SuppressWarnings("rawtypes") JComboBox w) {
		// Four line styles at indices 0 to 3; stored strich values are these indices plus one.
		w.setFont(new Font("Arial", Font.PLAIN, gross));
		w.setToolTipText("Linienstil");
		w.addItem("volle Linie");
		w.addItem("gestrichelt");
		w.addItem("punktiert");
		w.addItem("strichpunktiert");
		w.setSelectedIndex(strich);
	}

	@SuppressWarnings("unchecked")
	void stilMenue(@SuppressWarnings("rawtypes") JComboBox w) {
		// Eight point styles, indices 0 to 7. Stored stil values are reduced with % 10 before they
		// are used as an index.
		w.setFont(new Font("Arial", Font.PLAIN, gross));
		w.setToolTipText("Punktstil");
		w.addItem("Pünktlein");
		w.addItem("Ringlein leer");
		w.addItem("Ringlein voll");
		w.addItem("Kreuz 1");
		w.addItem("Kreuz 2");
		w.addItem("Quadrat leer");
		w.addItem("Quadrat voll");
		w.addItem("Raute leer");
		w.setSelectedIndex(stil % 10);
	}

	@SuppressWarnings("unchecked")
	void vollMenue(@SuppressWarnings("rawtypes") JComboBox w) {
		// Opacity menu. Stored voll values use an inverted scale: index 0 stays 0, and any other
		// index i is stored as 8 - i. So 100% at index 7 is stored as 1, and 10% at index 1 is
		// stored as 7. Because the same formula turns a stored value back into an index, every
		// reader and writer uses it.
		w.setFont(new Font("Arial", Font.PLAIN, gross));
		w.setToolTipText("Deckkraft");
		w.addItem("0%");
		w.addItem("10%");
		w.addItem("20%");
		w.addItem("30%");
		w.addItem("40%");
		w.addItem("50%");
		w.addItem("75%");
		w.addItem("100%");
		w.setSelectedIndex(voll);
	}

	/**
	 * Creates the hint label. The constructor calls it before adding vInfo to the panel, because
	 * the label does not exist until then.
	 */
	void vAktiv() { // Variablenbereich aktiv
		vInfo = new JLabel("Nur Parameter a, b, c, d moeglich!");
		vInfo.setForeground(Color.blue);
	}

	/**
	 * Like the other no-argument Aktiv methods, this creates a new info label, so it belongs in
	 * the constructor before the label is added. It then focuses the name field and selects its
	 * first characters; select limits the range to the text actually present.
	 */
	void FAktiv() { // y=F(x) aktiv
		FInfo = new JLabel(
				"Funktionen: abs, rnd, rad, qua, kub, exp, ln, lg, sin, cos, tan, asin, acos, atan, sinh, cosh, tanh, asinh, acosh, atanh");
		FInfo.setForeground(Color.blue);
		Fn.requestFocus();
		Fn.select(0, 10);
	}

	void fAktiv() { // Parameterdarstellung aktiv
		fInfo = new JLabel(
				"Funktionen: abs, rnd, rad, qua, kub, exp, ln, lg, sin, cos, tan, asin, acos, atan, sinh, cosh, tanh, asinh, acosh, atanh");
		fInfo.setForeground(Color.blue);
		fn.requestFocus();
		fn.select(0, 10);
	}

	void pAktiv() { // Punkte aktiv
		pInfo = new JLabel("Festpunkte auch mit Parametern a, b, c und d!");
		pInfo.setForeground(Color.blue);
		pn.requestFocus();
		pn.select(0, 10);
	}

	/**
	 * The hint text depends on dim, because the 2D tab takes y=mx+q and the 3D tab takes a point
	 * with a direction vector.
	 */
	void gAktiv() { // Geraden aktiv
		if (dim == 2)
			gInfo = new JLabel("Gleichung: y=mx+q (Parameter a, b möglich)");
		else
			gInfo = new JLabel("Gleichungen: x=a+tu, y=b+tv, z=c+tw");
		gInfo.setForeground(Color.blue);
		gn.requestFocus();
		gn.select(0, 10);
	}

	/**
	 * Only recolours the label made by gAktiv(), so it must not run before that label exists. The
	 * boolean Aktiv overloads for circles, planes and spheres are used the same way by Ausfuehren.
	 */
	void gAktiv(boolean gut) { // Geraden checken
		if (gut)
			gInfo.setForeground(Color.blue);
		else
			gInfo.setForeground(Color.red);
	}

	/**
	 * The condition shown is the one case 5 of actionPerformed checks. Completing the squares
	 * gives radius² = (a² + b²)/4 - c, which is positive exactly when a² + b² - 4c > 0.
	 */
	void kAktiv() { // Kreise aktiv
		kInfo = new JLabel("Gleichung: x" + h2 + "+y" + h2 + "+ax+by+c=0  ("
				+ "a" + h2 + "+" + "b" + h2 + "-4c>0)");
		kInfo.setForeground(Color.blue);
		kn.requestFocus();
		kn.select(0, 10);
	}

	void kAktiv(boolean gut) { // Kreise checken
		if (gut)
			kInfo.setForeground(Color.blue);
		else
			kInfo.setForeground(Color.red);
	}

	/**
	 * The normal vector [a, b, c] must not be zero. Ausfuehren checks this as |a| + |b| + |c| > 0.
	 */
	void eAktiv() { // Ebenen aktiv
		eInfo = new JLabel("Gleichung: ax+by+cz+d=0  ([a,b,c]\u2260[0,0,0])");
		en.requestFocus();
		en.select(0, 10);
	}

	void eAktiv(boolean gut) { // Ebenen checken
		if (gut)
			eInfo.setForeground(Color.blue);
		else
			eInfo.setForeground(Color.red);
	}

	/**
	 * Ausfuehren checks this hint's condition as a² + b² + c² - 4d > 0 before storing a sphere.
	 */
	void sAktiv() { // Kugeln aktiv
		sInfo = new JLabel("Gleichung: x" + h2 + "+y" + h2 + "+z" + h2
				+ "+ax+by+c=0  (a" + h2 + "+" + "b" + h2 + "+" + "c" + h2
				+ "-4d>0)");
		sn.requestFocus();
		sn.select(0, 10);
	}

	void sAktiv(boolean gut) { // Kugeln checken
		if (gut)
			sInfo.setForeground(Color.blue);
		else
			sInfo.setForeground(Color.red);
	}

	/**
	 * With true, clears the name, term and range fields of the function tab. With false, writes
	 * the kept strings back into the fields.
	 */
	void FFelder(boolean l) { // y=F(x)-Felder
		if (l) {
			Fn.setText("");
			Ff1.setText("");
			Ff2.setText("");
		} else {
			Fn.setText(fs);
			Ff1.setText(Fs1);
			Ff2.setText(Fs2);
			Ff4.setText(Fs4);
			Ff5.setText(Fs5);
		}
	}

	/**
	 * ff3 is only added to the layout in 3D, so it is cleared or restored only when dim is 3.
	 */
	void fFelder(boolean l) { // Parameterdarstellung-Felder
		if (l) {
			fn.setText("");
			ff1.setText("");
			ff2.setText("");
			if (dim == 3)
				ff3.setText("");
		} else {
			fn.setText(fs);
			ff1.setText(fs1);
			ff2.setText(fs2);
			ff4.setText(fs4);
			ff5.setText(fs5);
			if (dim == 3)
				ff3.setText(fs3);
		}
	}

	/**
	 * Same pattern for points: pf3 is only touched in 3D, because the z field is only shown there.
	 */
	void pFelder(boolean l) { // Punkt-Felder
		if (l) {
			pn.setText("");
			pf1.setText("");
			pf2.setText("");
			if (dim == 3)
				pf3.setText("");
		} else {
			pn.setText(ps);
			pf1.setText(ps1);
			pf2.setText(ps2);
			if (dim == 3)
				pf3.setText(ps3);
		}
	}

	/**
	 * In 2D only gf1 (slope) and gf2 (intercept) exist on screen; in 3D gf1 to gf6 hold point and
	 * direction for x, y and z.
	 */
	void gFelder(boolean l) { // Gerade-Felder
		if (l) {
			gn.setText("");
			gf1.setText("");
			gf2.setText("");
			if (dim == 3) {
				gf3.setText("");
				gf4.setText("");
				gf5.setText("");
				gf6.setText("");
			}
		} else {
			gn.setText(gs);
			gf1.setText(gs1);
			gf2.setText(gs2);
			if (dim == 3) {
				gf3.setText(gs3);
				gf4.setText(gs4);
				gf5.setText(gs5);
				gf6.setText(gs6);
			}
		}
	}

	/**
	 * Clears or restores the name and the three circle coefficients.
	 */
	void kFelder(boolean l) { // Kreis-Felder
		if (l) {
			kn.setText("");
			kf1.setText("");
			kf2.setText("");
			kf3.setText("");
		} else {
			kn.setText(ks);
			kf1.setText(ks1);
			kf2.setText(ks2);
			kf3.setText(ks3);
		}
	}

	/**
	 * Clears or restores the name and the four plane coefficients.
	 */
	void eFelder(boolean l) { // Ebenen-Felder
		if (l) {
			en.setText("");
			ef1.setText("");
			ef2.setText("");
			ef3.setText("");
			ef4.setText("");
		} else {
			en.setText(es);
			ef1.setText(es1);
			ef2.setText(es2);
			ef3.setText(es3);
			ef4.setText(es4);
		}
	}

	/**
	 * Clears or restores the name and the four sphere coefficients.
	 */
	void sFelder(boolean l) { // Kugelflächen
		if (l) {
			sn.setText("");
			sf1.setText("");
			sf2.setText("");
			sf3.setText("");
			sf4.setText("");
		} else {
			sn.setText(ss);
			sf1.setText(ss1);
			sf2.setText(ss2);
			sf3.setText(ss3);
			sf4.setText(ss4);
		}
	}

	/**
	 * Linear map from the range [x1, x2] onto slider positions 0 to 200, truncated toward zero by
	 * the int cast. Example: x = 2.5 in [-10, 10] gives m = 10 and q = 100, so the position is
	 * 125. The SchieberSetzen methods perform the inverse mapping.
	 */
	int schieberWert(double x, double x1, double x2) {
		double m = 200. / (x2 - x1), q = -m * x1;
		return (int) (m * x + q);
	}

	// *****************************************************

	AnalytFenster(JFrame w, String t, int tb, int objNr) { // AnalytFenster
		// *****************************************************
		super(w, t, true);
		// The super call above makes the dialog modal over the given frame. Closing the window is
		// handled by the DialogLauscher registered here.
		addWindowListener(new DialogLauscher());
		// The dialog can only be resized when Geopro.osTyp is 0.
		if (Geopro.osTyp == 0)
			setResizable(true);
		else
			setResizable(false);
		// dim is read again here and decides the size, the position and, further down, which tabs
		// and fields exist. The 3D dialog is slightly larger.
		dim = Geopro.dimension;
		if (dim == 2) {
			setSize(800, 270);
			setLocation(400, 465);
		} else {
			setSize(880, 280);
			setLocation(400, 445);
		}

		// Replaces the title passed in as t.
		setTitle("Gleichungen");
		Neu = "Neu";
		Name = "Name:";
		// Field initialisers run before this body, so every text field starts from an empty
		// string. The numbers are column widths: 4 for names, 14 for terms, 3 for range limits and
		// 7 for coefficients.
		Fn = new JTextField(fs, 4);
		fn = new JTextField(fs, 4);
		pn = new JTextField(ps, 4);
		gn = new JTextField(gs, 4);
		kn = new JTextField(ks, 4);
		en = new JTextField(es, 4);
		sn = new JTextField(ss, 4);
		Ff1 = new JTextField(Fs1, 14);
		Ff2 = new JTextField(Fs2, 14);
		Ff3 = new JTextField(Fs3, 14);
		Ff4 = new JTextField(Fs4, 3);
		Ff5 = new JTextField(Fs5, 3);
		ff1 = new JTextField(fs1, 14);
		ff2 = new JTextField(fs2, 14);
		ff3 = new JTextField(fs3, 14);
		ff4 = new JTextField(fs4, 3);
		ff5 = new JTextField(fs5, 3);
		pf1 = new JTextField(ps1, 7);
		pf2 = new JTextField(ps2, 7);
		pf3 = new JTextField(ps3, 7);
		gf1 = new JTextField(gs1, 7);
		gf2 = new JTextField(gs2, 7);
		gf3 = new JTextField(gs3, 7);
		gf4 = new JTextField(gs4, 7);
		gf5 = new JTextField(gs5, 7);
		gf6 = new JTextField(gs6, 7);
		kf1 = new JTextField(ks1, 7);
		kf2 = new JTextField(ks2, 7);
		kf3 = new JTextField(ks3, 7);
		ef1 = new JTextField(es1, 7);
		ef2 = new JTextField(es2, 7);
		ef3 = new JTextField(es3, 7);
		ef4 = new JTextField(es4, 7);
		sf1 = new JTextField(ss1, 7);
		sf2 = new JTextField(ss2, 7);
		sf3 = new JTextField(ss3, 7);
		sf4 = new JTextField(ss4, 7);

		// Spacing strings used to indent the labels in the flow layouts.
		String l = " ", ll = "            ";
		char bu = '\u00b7'; // mittlerer Punkt

		// stateChanged reads every chooser and name field, so they must all exist before the tab
		// selection changes. For that reason the tabs are added only at the end of the
		// constructor, even though the listener is registered here.
		tab = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
		tab.setForeground(Color.black);
		tab.addChangeListener(this);

		JPanel pan = new JPanel(new BorderLayout());

		// Variablenbereiche

		vAktiv();
		String ganz = "ganz", ani = "animieren", in = "in";

		pan0 = new JPanel(new BorderLayout());
		JPanel v1 = new JPanel();

		// A null layout with absolute bounds puts the four parameter rows at y = 0, 30, 60 and 90,
		// with the same x positions in every row.
		v1.setLayout(null);
		JLabel aLab = new JLabel("a = ");
		aLab.setBounds(10, 0, 30, 24);
		v1.add(aLab);
		JLabel bLab = new JLabel("b = ");
		bLab.setBounds(10, 30, 30, 24);
		v1.add(bLab);
		JLabel cLab = new JLabel("c = ");
		cLab.setBounds(10, 60, 30, 24);
		v1.add(cLab);
		JLabel dLab = new JLabel("d = ");
		dLab.setBounds(10, 90, 30, 24);
		v1.add(dLab);

		// Shows the current global values of a to d, formatted according to Geopro.exakt.
		aS = new JLabel(Skalar.doubleZahl(Geopro.exakt, Geopro.aWert));
		aS.setBounds(40, 0, 45, 24);
		v1.add(aS);
		bS = new JLabel(Skalar.doubleZahl(Geopro.exakt, Geopro.bWert));
		bS.setBounds(40, 30, 45, 24);
		v1.add(bS);
		cS = new JLabel(Skalar.doubleZahl(Geopro.exakt, Geopro.cWert));
		cS.setBounds(40, 60, 45, 24);
		v1.add(cS);
		dS = new JLabel(Skalar.doubleZahl(Geopro.exakt, Geopro.dWert));
		dS.setBounds(40, 90, 45, 24);
		v1.add(dS);

		// The order of these ranges must match the switch blocks in actionPerformed, where index 0
		// sets [-10, 10] and index 5 sets [0, 200].
		String g[] = { "[ -10 ; 10 ]", "[ -20 ; 20 ]", "[ 0 ; 1 ]",
				"[ 0 ; 10 ]", "[ 0 ; 20 ]", "[ 0 ; 200 ]" };

		aGrenzen = new JComboBox<String>(g);
		aGrenzen.setFont(new Font("Arial", Font.PLAIN, gross + 1));
		aGrenzen.setBounds(115, 0, 110, 24);
		// The stored range choice is selected before the action listener is added, so building the
		// dialog does not run the range handler.
		aGrenzen.setSelectedIndex(Geopro.aWahl);
		aGrenzen.addActionListener(this);
		v1.add(aGrenzen);
		bGrenzen = new JComboBox<String>(g);
		bGrenzen.setFont(new Font("Arial", Font.PLAIN, gross + 1));
		bGrenzen.setBounds(115, 30, 110, 24);
		bGrenzen.setSelectedIndex(Geopro.bWahl);
		bGrenzen.addActionListener(this);
		v1.add(bGrenzen);
		cGrenzen = new JComboBox<String>(g);
		cGrenzen.setFont(new Font("Arial", Font.PLAIN, gross + 1));
		cGrenzen.setBounds(115, 60, 110, 24);
		cGrenzen.setSelectedIndex(Geopro.cWahl);
		cGrenzen.addActionListener(this);
		v1.add(cGrenzen);
		dGrenzen = new JComboBox<String>(g);
		dGrenzen.setFont(new Font("Arial", Font.PLAIN, gross + 1));
		dGrenzen.setBounds(115, 90, 110, 24);
		dGrenzen.setSelectedIndex(Geopro.dWahl);
		dGrenzen.addActionListener(this);
		v1.add(dGrenzen);
		JLabel aBereich = new JLabel(in);
		aBereich.setBounds(85, 0, 30, 24);
		v1.add(aBereich);
		JLabel bBereich = new JLabel(in);
		bBereich.setBounds(85, 30, 30, 24);
		v1.add(bBereich);
		JLabel cBereich = new JLabel(in);
		cBereich.setBounds(85, 60, 30, 24);
		v1.add(cBereich);
		JLabel dBereich = new JLabel(in);
		dBereich.setBounds(85, 90, 30, 24);
		v1.add(dBereich);

		// The start position comes from the current value and range of a. The adjustment listener
		// is added after construction, so this initial value fires no event.
		aSchieber = new JScrollBar(JScrollBar.HORIZONTAL, schieberWert(
				Geopro.aWert, Geopro.a1Wert, Geopro.a2Wert), 1, 0, 201);
		aSchieber.setBounds(240, 0, 201, 24);
		aSchieber.addAdjustmentListener(this);
		bSchieber = new JScrollBar(JScrollBar.HORIZONTAL, schieberWert(
				Geopro.bWert, Geopro.b1Wert, Geopro.b2Wert), 1, 0, 201);
		bSchieber.setBounds(240, 30, 201, 24);
		bSchieber.addAdjustmentListener(this);
		cSchieber = new JScrollBar(JScrollBar.HORIZONTAL, schieberWert(
				Geopro.cWert, Geopro.c1Wert, Geopro.c2Wert), 1, 0, 201);
		cSchieber.setBounds(240, 60, 201, 24);
		cSchieber.addAdjustmentListener(this);
		dSchieber = new JScrollBar(JScrollBar.HORIZONTAL, schieberWert(
				Geopro.dWert, Geopro.d1Wert, Geopro.d2Wert), 1, 0, 201);
		dSchieber.setBounds(240, 90, 201, 24);
		dSchieber.addAdjustmentListener(this);
		// Ticking or clearing a ganz box makes itemStateChanged call the matching SchieberSetzen
		// method, which recomputes and re-rounds the current value.
		aGanz = new JCheckBox(ganz);
		aGanz.setBounds(450, 0, 75, 24);
		aGanz.addItemListener(this);
		v1.add(aGanz);
		bGanz = new JCheckBox(ganz);
		bGanz.setBounds(450, 30, 75, 24);
		bGanz.addItemListener(this);
		v1.add(bGanz);
		cGanz = new JCheckBox(ganz);
		cGanz.setBounds(450, 60, 75, 24);
		cGanz.addItemListener(this);
		v1.add(cGanz);
		dGanz = new JCheckBox(ganz);
		dGanz.setBounds(450, 90, 75, 24);
		dGanz.addItemListener(this);
		v1.add(dGanz);
		// Each animieren button starts an Autoschieber for its parameter through actionPerformed.
		aKnopf = new JButton(ani);
		aKnopf.setBounds(530, 0, 100, 24);
		aKnopf.addActionListener(this);
		v1.add(aKnopf);
		bKnopf = new JButton(ani);
		bKnopf.setBounds(530, 30, 100, 24);
		bKnopf.addActionListener(this);
		v1.add(bKnopf);
		cKnopf = new JButton(ani);
		cKnopf.setBounds(530, 60, 100, 24);
		cKnopf.addActionListener(this);
		v1.add(cKnopf);
		dKnopf = new JButton(ani);
		dKnopf.setBounds(530, 90, 100, 24);
		dKnopf.addActionListener(this);
		v1.add(dKnopf);

		v1.add(aSchieber);
		v1.add(bSchieber);
		v1.add(cSchieber);
		v1.add(dSchieber);
		// Old-style string constraints for BorderLayout, used throughout the dialog.
		pan0.add("Center", v1);
		JPanel v2 = new JPanel(new FlowLayout(FlowLayout.CENTER));
		v2.add(vInfo);
		pan0.add("South", v2);

		// y=F(x)

		FAktiv();

		pan1 = new JPanel(new BorderLayout());
		JPanel F1 = new JPanel(new FlowLayout(FlowLayout.LEFT));

		// Only loci of type 900 (graphs of y=F(x)) are offered. Each entry is "K." plus the array
		// index, which ortslinieSetzen1 and Ausfuehren read back by splitting at the dot.
		FObjektWahl = new JComboBox();

		FObjektWahl.addItem(Neu);
		for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++) {
			if (Geopro.ortslinie[i].typ == 900) {
				FObjektWahl.addItem("K." + i);
			}
		}
		FObjektWahl.addItemListener(this);
		FObjektWahl.setSelectedIndex(0);
		F1.add(FObjektWahl);
		F1.add(new JLabel(l));
		F1.add(new JLabel(Name));
		F1.add(Fn);
		Fn.addActionListener(this);
		F1.add(new JLabel(l));
		F1.add(new JLabel("Attribute:"));
		// Attribute menus follow the same steps in every tab: fill, listen, then select the global
		// current value.
		FRandfarbeWahl = new JComboBox();
		farbMenue(FRandfarbeWahl, 1);
		FRandfarbeWahl.addItemListener(this);
		FRandfarbeWahl.setSelectedIndex(Geopro.aktRand);
		F1.add(FRandfarbeWahl);
		FDickeWahl = new JComboBox();
		dickeMenue(FDickeWahl);
		FDickeWahl.addItemListener(this);
		FDickeWahl.setSelectedIndex(Geopro.aktDicke);
		F1.add(FDickeWahl);
		FStrichWahl = new JComboBox();
		strichMenue(FStrichWahl);
		FStrichWahl.addItemListener(this);
		FStrichWahl.setSelectedIndex(Geopro.aktStrich - 1);
		F1.add(FStrichWahl);
		FFlachfarbeWahl = new JComboBox();
		farbMenue(FFlachfarbeWahl, 2);
		FFlachfarbeWahl.addItemListener(this);
		FFlachfarbeWahl.setSelectedIndex(Geopro.aktFlaeche);
		F1.add(FFlachfarbeWahl);
		FVollWahl = new JComboBox();
		vollMenue(FVollWahl);
		FVollWahl.addItemListener(this);
		int voll1 = 0;
		// Same inverse opacity mapping as in the Setzen methods. The circle, plane and sphere tabs
		// use the same mapping.
		if (Geopro.aktVoll > 0)
			voll1 = 8 - Geopro.aktVoll;
		// Example: a stored aktVoll of 3 selects index 5, which is 50%.
		FVollWahl.setSelectedIndex(voll1);
		F1.add(FVollWahl);
		pan1.add("North", F1);
		JPanel F2 = new JPanel(new BorderLayout());
		JPanel F21 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel F22 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		F21.add(new JLabel(ll + "y(x) ="));
		F21.add(Ff1);
		F22.add(new JLabel(ll + "x" + '\u2081' + " ="));
		F22.add(Ff4);
		F22.add(new JLabel(l + "x" + '\u2082' + " ="));
		F22.add(Ff5);
		F22.add(new JLabel(l + '\u2206' + "x ="));
		// The selected step index is taken from Geopro.aktFein.
		FSchrittWahl = new JComboBox();
		FSchrittWahl.addItem("0.1 (grob)");
		FSchrittWahl.addItem("0.05 (mittel)");
		FSchrittWahl.addItem("0.01 (fein)");
		FSchrittWahl.addItem("0.005 (dicht)");
		FSchrittWahl.addActionListener(this);
		FSchrittWahl.setSelectedIndex(Geopro.aktFein);
		F22.add(FSchrittWahl);
		F2.add("North", F21);
		F2.add("Center", F22);
		pan1.add("Center", F2);
		JPanel F3 = new JPanel(new FlowLayout(FlowLayout.CENTER));
		F3.add(FInfo);
		pan1.add("South", F3);

		// Parameterdarstellungen

		fAktiv();

		// The parameter curve tab lists loci of types 902 (2D) and 903 (3D).
		pan2 = new JPanel(new BorderLayout());
		JPanel f1 = new JPanel(new FlowLayout(FlowLayout.LEFT));

		fObjektWahl = new JComboBox();
		fObjektWahl.addItem(Neu);
		for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++) {
			if ((Geopro.ortslinie[i].typ == 902)
					|| (Geopro.ortslinie[i].typ == 903)) {
				fObjektWahl.addItem("K." + i);
			}
		}
		fObjektWahl.addItemListener(this);
		fObjektWahl.setSelectedIndex(0);
		f1.add(fObjektWahl);
		f1.add(new JLabel(l));
		f1.add(new JLabel(Name));
		f1.add(fn);
		fn.addActionListener(this);
		f1.add(new JLabel(l));
		f1.add(new JLabel("Attribute:"));
		fRandfarbeWahl = new JComboBox();
		farbMenue(fRandfarbeWahl, 1);
		fRandfarbeWahl.addItemListener(this);
		fRandfarbeWahl.setSelectedIndex(Geopro.aktRand);
		f1.add(fRandfarbeWahl);
		fDickeWahl = new JComboBox();
		dickeMenue(fDickeWahl);
		fDickeWahl.addItemListener(this);
		fDickeWahl.setSelectedIndex(Geopro.aktDicke);
		f1.add(fDickeWahl);
		fStrichWahl = new JComboBox();
		strichMenue(fStrichWahl);
		fStrichWahl.addItemListener(this);
		fStrichWahl.setSelectedIndex(Geopro.aktStrich - 1);
		f1.add(fStrichWahl);
		pan2.add("North", f1);
		JPanel f2 = new JPanel(new BorderLayout());
		JPanel f21 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel f22 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// x(t) = t is the default term of a new curve. itemStateChanged sets it again whenever Neu
		// is chosen.
		ff1.setText("t");
		f21.add(new JLabel(ll + "x(t) ="));
		f21.add(ff1);
		f21.add(new JLabel(l + "y(t) ="));
		f21.add(ff2);
		// Only 3D curves get a z term.
		if (dim == 3) {
			f21.add(new JLabel(l + "z(t) ="));
			f21.add(ff3);
		}
		f22.add(new JLabel(ll + "t" + '\u2081' + " ="));
		f22.add(ff4);
		f22.add(new JLabel(l + "t" + '\u2082' + " ="));
		f22.add(ff5);
		f22.add(new JLabel(l + '\u2206' + "t ="));
		fSchrittWahl = new JComboBox();
		fSchrittWahl.addItem("0.1 (grob)");
		fSchrittWahl.addItem("0.05 (mittel)");
		fSchrittWahl.addItem("0.01 (fein)");
		fSchrittWahl.addItem("0.005 (dicht)");
		fSchrittWahl.setSelectedIndex(Geopro.aktFein);
		fSchrittWahl.addActionListener(this);
		f22.add(fSchrittWahl);
		f2.add("North", f21);
		f2.add("Center", f22);
		pan2.add("Center", f2);
		JPanel f3 = new JPanel(new FlowLayout(FlowLayout.CENTER));
		f3.add(fInfo);
		pan2.add("South", f3);

		// Punkte

		pAktiv();

		pan3 = new JPanel(new BorderLayout());
		JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// Points of type 100 and 101 are listed, along with any other type number up to 101. The
		// entry label carries the index into Geopro.punkt.
		pObjektWahl = new JComboBox();
		pObjektWahl.addItem(Neu);
		for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].punktZahl; i++) {
			if (Geopro.punkt[i].typ <= 101) {
				pObjektWahl.addItem("P." + i);
			}
		}
		pObjektWahl.addItemListener(this);
		pObjektWahl.setSelectedIndex(0);
		p1.add(pObjektWahl);
		p1.add(new JLabel(l));
		p1.add(new JLabel(Name));
		p1.add(pn);
		pn.addActionListener(this);
		p1.add(new JLabel(l));
		p1.add(new JLabel("Attribute:"));
		pRandfarbeWahl = new JComboBox();
		// The item listener is attached before farbMenue fills and preselects this menu, so
		// filling it already runs itemStateChanged. For this source that handler only calls
		// markierungWeg.
		pRandfarbeWahl.addItemListener(this);
		farbMenue(pRandfarbeWahl, 3);
		pRandfarbeWahl.setSelectedIndex(Geopro.aktRand);
		p1.add(pRandfarbeWahl);
		pStilWahl = new JComboBox();
		stilMenue(pStilWahl);
		pStilWahl.addItemListener(this);
		pStilWahl.setSelectedIndex(Geopro.aktStil % 10);
		p1.add(pStilWahl);
		pan3.add("North", p1);
		JPanel p2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		p2.add(new JLabel(ll + "x ="));
		p2.add(pf1);
		p2.add(new JLabel(l + "y ="));
		p2.add(pf2);
		if (dim == 3) {
			p2.add(new JLabel(l + "z ="));
			p2.add(pf3);
		}
		p2.add(new JLabel(l));
		// Starts unticked because fest is false at construction.
		basispunkt = new JCheckBox("Festpunkt" + l, fest);
		p2.add(basispunkt);
		basispunkt.addItemListener(this);
		pan3.add("Center", p2);
		JPanel p3 = new JPanel(new FlowLayout(FlowLayout.CENTER));
		p3.add(pInfo);
		pan3.add("South", p3);

		// Geraden

		gAktiv();

		pan4 = new JPanel(new BorderLayout());
		JPanel g1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// Lists lines of types 218 (2D, slope form) and 219 (3D, point-direction form).
		gObjektWahl = new JComboBox();
		gObjektWahl.addItem(Neu);
		for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++) {
			if ((Geopro.gerade[i].typ == 218) || (Geopro.gerade[i].typ == 219)) {
				gObjektWahl.addItem("L." + i);
			}
		}
		gObjektWahl.addItemListener(this);
		gObjektWahl.setSelectedIndex(0);
		g1.add(gObjektWahl);
		g1.add(new JLabel(l));
		g1.add(new JLabel(Name));
		g1.add(gn);
		gn.addActionListener(this);
		g1.add(new JLabel(l));
		g1.add(new JLabel("Attribute:"));
		gRandfarbeWahl = new JComboBox();
		gRandfarbeWahl.addItemListener(this);
		farbMenue(gRandfarbeWahl, 1);
		gRandfarbeWahl.setSelectedIndex(Geopro.aktRand);
		g1.add(gRandfarbeWahl);
		gDickeWahl = new JComboBox();
		dickeMenue(gDickeWahl);
		gDickeWahl.addItemListener(this);
		gDickeWahl.setSelectedIndex(Geopro.aktDicke);
		g1.add(gDickeWahl);
		gStrichWahl = new JComboBox();
		strichMenue(gStrichWahl);
		gStrichWahl.addItemListener(this);
		gStrichWahl.setSelectedIndex(Geopro.aktStrich - 1);
		g1.add(gStrichWahl);
		pan4.add("North", g1);
		JPanel g2;
		// In 2D the fields read y = gf1·x + gf2. In 3D they read x = gf1 + t·gf2, y = gf3 + t·gf4
		// and z = gf5 + t·gf6.
		if (dim == 2) {
			g2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			g2.add(new JLabel(ll + "y ="));
			g2.add(gf1);
			g2.add(new JLabel(bu + "x +"));
			g2.add(gf2);
		} else {
			g2 = new JPanel(new BorderLayout());
			JPanel g21 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			JPanel g22 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			JPanel g23 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			g21.add(new JLabel(ll + "x ="));
			g21.add(gf1);
			g21.add(new JLabel("+ t " + bu));
			g21.add(gf2);
			g22.add(new JLabel(ll + "y ="));
			g22.add(gf3);
			g22.add(new JLabel("+ t " + bu));
			g22.add(gf4);
			g23.add(new JLabel(ll + "z ="));
			g23.add(gf5);
			g23.add(new JLabel("+ t " + bu));
			g23.add(gf6);
			g2.add("North", g21);
			g2.add("Center", g22);
			g2.add("South", g23);
		}
		pan4.add("Center", g2);
		JPanel g3 = new JPanel(new FlowLayout(FlowLayout.CENTER));
		g3.add(gInfo);
		pan4.add("South", g3);

		// Kreise

		kAktiv();

		pan5 = new JPanel(new BorderLayout());
		JPanel k1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// Circles are kept in the Geopro.gerade array with type 229. That is why they use the "L."
		// prefix and Gerade.autoName.
		kObjektWahl = new JComboBox();
		kObjektWahl.addItem(Neu);
		for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++) {
			if (Geopro.gerade[i].typ == 229) {
				kObjektWahl.addItem("L." + i);
			}
		}
		kObjektWahl.addItemListener(this);
		kObjektWahl.setSelectedIndex(0);
		k1.add(kObjektWahl);
		k1.add(new JLabel(l));
		k1.add(new JLabel(Name));
		k1.add(kn);
		kn.addActionListener(this);
		k1.add(new JLabel(l));
		k1.add(new JLabel("Attribute:"));
		kRandfarbeWahl = new JComboBox();
		kRandfarbeWahl.addItemListener(this);
		farbMenue(kRandfarbeWahl, 1);
		kRandfarbeWahl.setSelectedIndex(Geopro.aktRand);
		k1.add(kRandfarbeWahl);
		kDickeWahl = new JComboBox();
		dickeMenue(kDickeWahl);
		kDickeWahl.addItemListener(this);
		kDickeWahl.setSelectedIndex(Geopro.aktDicke);
		k1.add(kDickeWahl);
		kStrichWahl = new JComboBox();
		strichMenue(kStrichWahl);
		kStrichWahl.addItemListener(this);
		kStrichWahl.setSelectedIndex(Geopro.aktStrich - 1);
		k1.add(kStrichWahl);
		kFlachfarbeWahl = new JComboBox();
		farbMenue(kFlachfarbeWahl, 2);
		kFlachfarbeWahl.addItemListener(this);
		kFlachfarbeWahl.setSelectedIndex(Geopro.aktFlaeche);
		k1.add(kFlachfarbeWahl);
		kVollWahl = new JComboBox();
		vollMenue(kVollWahl);
		kVollWahl.addItemListener(this);
		// Same inverted opacity mapping as in the function tab.
		kVollWahl.setSelectedIndex(Geopro.aktVoll > 0 ? 8 - Geopro.aktVoll : 0);
		k1.add(kVollWahl);
		pan5.add("North", k1);
		JPanel k2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		k2.add(new JLabel(ll + "x" + h2 + " + y" + h2 + " +"));
		k2.add(kf1);
		k2.add(new JLabel(bu + "x +"));
		k2.add(kf2);
		k2.add(new JLabel(bu + "y +"));
		k2.add(kf3);
		k2.add(new JLabel("= 0"));
		pan5.add("Center", k2);
		JPanel k3 = new JPanel(new FlowLayout(FlowLayout.CENTER));
		k3.add(kInfo);
		pan5.add("South", k3);

		// Ebenen

		eAktiv();

		pan6 = new JPanel(new BorderLayout());
		JPanel e1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		@SuppressWarnings("unused")
		boolean eAlt = (tb == 3);
		eObjektWahl = new JComboBox();
		eObjektWahl.addItem(Neu);
		// Planes are kept in Geopro.ebene with type 419. Spheres share that array with type 429.
		int n = Geopro.konstruktion[Konstruktion.nummer].ebenenZahl;
		for (int i = 0; (i < n); i++) {
			if (Geopro.ebene[i].typ == 419) {
				eObjektWahl.addItem("F." + i);
			}
		}
		eObjektWahl.addItemListener(this);
		eObjektWahl.setSelectedIndex(0);
		e1.add(eObjektWahl);
		e1.add(new JLabel(l));
		e1.add(new JLabel(Name));
		e1.add(en);
		en.addActionListener(this);
		e1.add(new JLabel(l));
		e1.add(new JLabel("Attribute:"));
		eRandfarbeWahl = new JComboBox();
		eRandfarbeWahl.addItemListener(this);
		farbMenue(eRandfarbeWahl, 1);
		eRandfarbeWahl.setSelectedIndex(Geopro.aktRand);
		e1.add(eRandfarbeWahl);
		eDickeWahl = new JComboBox();
		dickeMenue(eDickeWahl);
		eDickeWahl.addItemListener(this);
		eDickeWahl.setSelectedIndex(Geopro.aktDicke);
		e1.add(eDickeWahl);
		eStrichWahl = new JComboBox();
		strichMenue(eStrichWahl);
		eStrichWahl.addItemListener(this);
		eStrichWahl.setSelectedIndex(Geopro.aktStrich - 1);
		e1.add(eStrichWahl);
		eFlachfarbeWahl = new JComboBox();
		eFlachfarbeWahl.addItemListener(this);
		farbMenue(eFlachfarbeWahl, 2);
		eFlachfarbeWahl.setSelectedIndex(Geopro.aktFlaeche);
		e1.add(eFlachfarbeWahl);
		eVollWahl = new JComboBox();
		vollMenue(eVollWahl);
		eVollWahl.addItemListener(this);
		eVollWahl.setSelectedIndex(Geopro.aktVoll > 0 ? 8 - Geopro.aktVoll : 0);
		e1.add(eVollWahl);
		pan6.add("North", e1);
		// The row reads ef1·x + ef2·y + ef3·z + ef4 = 0.
		JPanel e2 = new JPanel(new FlowLayout(FlowLayout.LEFT));

		e2.add(new JLabel(l));
		e2.add(ef1);
		e2.add(new JLabel(bu + "x +"));
		e2.add(ef2);
		e2.add(new JLabel(bu + "y +"));
		e2.add(ef3);
		e2.add(new JLabel(bu + "z +"));
		e2.add(ef4);
		e2.add(new JLabel("= 0"));
		pan6.add("Center", e2);
		JPanel e3 = new JPanel(new FlowLayout(FlowLayout.CENTER));
		e3.add(eInfo);
		pan6.add("South", e3);

		// Kugelflächen

		sAktiv();

		pan7 = new JPanel(new BorderLayout());
		JPanel s1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		sObjektWahl = new JComboBox();
		sObjektWahl.addItem(Neu);
		for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ebenenZahl; i++) {
			if (Geopro.ebene[i].typ == 429) {
				sObjektWahl.addItem("F."
						+ i);
			}
		}
		sObjektWahl.addItemListener(this);
		sObjektWahl.setSelectedIndex(0);
		s1.add(sObjektWahl);
		s1.add(new JLabel(l));
		s1.add(new JLabel(Name));
		s1.add(sn);
		sn.addActionListener(this);
		s1.add(new JLabel(l));
		s1.add(new JLabel("Attribute:"));
		sRandfarbeWahl = new JComboBox();
		sRandfarbeWahl.addItemListener(this);
		farbMenue(sRandfarbeWahl, 1);
		sRandfarbeWahl.setSelectedIndex(Geopro.aktRand);
		s1.add(sRandfarbeWahl);
		sDickeWahl = new JComboBox();
		dickeMenue(sDickeWahl);
		sDickeWahl.addItemListener(this);
		sDickeWahl.setSelectedIndex(Geopro.aktDicke);
		s1.add(sDickeWahl);
		sStrichWahl = new JComboBox();
		strichMenue(sStrichWahl);
		sStrichWahl.addItemListener(this);
		sStrichWahl.setSelectedIndex(Geopro.aktStrich - 1);
		s1.add(sStrichWahl);
		sFlachfarbeWahl = new JComboBox();
		sFlachfarbeWahl.addItemListener(this);
		farbMenue(sFlachfarbeWahl, 2);
		sFlachfarbeWahl.setSelectedIndex(Geopro.aktFlaeche);
		s1.add(sFlachfarbeWahl);
		sVollWahl = new JComboBox();
		vollMenue(sVollWahl);
		sVollWahl.addItemListener(this);
		sVollWahl.setSelectedIndex(Geopro.aktVoll > 0 ? 8 - Geopro.aktVoll : 0);
		s1.add(sVollWahl);
		pan7.add("North", s1);
		// The fields sf1 to sf4 give the coefficients before x, y, z and the constant of x² + y² +
		// z² + …·x + …·y + …·z + … = 0.
		JPanel s2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		s2.add(new JLabel(ll + "x" + h2 + " + y" + h2 + " + z" + h2 + " +"));
		s2.add(sf1);
		s2.add(new JLabel(l));
		s2.add(sf1);
		s2.add(new JLabel(bu + "x +"));
		s2.add(sf2);
		s2.add(new JLabel(bu + "y +"));
		s2.add(sf3);
		s2.add(new JLabel(bu + "z +"));
		s2.add(sf4);
		s2.add(new JLabel("= 0"));
		pan7.add("Center", s2);
		JPanel s3 = new JPanel(new FlowLayout(FlowLayout.CENTER));
		s3.add(sInfo);
		pan7.add("South", s3);

		// **************************************************

		JPanel unten = new JPanel();
		// Every button reports to actionPerformed, which identifies it by comparing the source.
		ab = new JButton("Abbrechen");
		neu = new JButton("Loeschen");
		wider = new JButton("Widerrrufen");
		stoppen = new JButton("Stoppen");
		ok = new JButton("Ausführen");
		// When ticked, a successful Ausfuehren returns the chooser to Neu and clears the fields.
		// Otherwise the stored object stays selected.
		neuesobjekt = new JCheckBox("... und 'Neu' wählen", Geopro.neuObjekt);
		unten.add(ab);
		ab.addActionListener(this);
		unten.add(neu);
		neu.addActionListener(this);
		unten.add(wider);
		wider.addActionListener(this);
		unten.add(stoppen);
		stoppen.addActionListener(this);
		unten.add(ok);
		ok.addActionListener(this);
		unten.add(neuesobjekt);
		neuesobjekt.addActionListener(this);
		// In 2D the tabs are Parameter, Funktionen, Parameterdarstellungen, Punkte, Geraden and
		// Kreise, and their indices equal the modes 0 to 5. In 3D the tabs are Parameter,
		// Parameterdarstellungen, Punkte, Geraden, Ebenen and Kugeln, and objektArt shifts their
		// indices onto the modes 0, 2, 3, 4, 6 and 7.
		tab.add("Parameter", pan0);
		if (dim == 2)
			tab.add("Funktionen", pan1);
		tab.add("Parameterdarstellungen", pan2);
		tab.add("Punkte", pan3);
		tab.add("Geraden", pan4);
		if (dim == 2)
			tab.add("Kreise", pan5);
		if (dim == 3)
			tab.add("Ebenen", pan6);
		if (dim == 3)
			tab.add("Kugeln", pan7);
		// tb must be a valid index for the tabs of the current dimension. In both cases there are
		// six tabs, indices 0 to 5.
		tab.setSelectedIndex(tb);
		pan.add("Center", tab);
		pan.add("South", unten);
		add(pan);
	}

	// *****************************************************

	double dickewert(int ind) {
		// Turns a width menu index into a width value. Index 0 gives 0, indices 1 to 6 give 0.25
		// to 3, and any other index keeps the start value 0.25. Example: index 5 gives 2.
		double dick = 0.25;
		switch (ind) {
		case 0: {
			dick = 0;
			break;
		}
		case 1: {
			dick = .25;
			break;
		}
		case 2: {
			dick = .5;
			break;
		}
		case 3: {
			dick = .75;
			break;
		}
		case 4: {
			dick = 1;
			break;
		}
		case 5: {
			dick = 2;
			break;
		}
		case 6: {
			dick = 3;
			break;
		}
		}
		return dick;
	}

	void markierungWeg() {
		// Every handler calls this method first, so a highlight set by a Setzen method lasts only
		// until the next event. The Setzen methods set it again after this reset.
		Punkt.markiert = -1;
		Gerade.markiert = -1;
		Vieleck.markiert = -1;
		Messen.markiert = -1;
		Abbild.markiert = -1;
		Ebene.markiert = -1;
		Koerper.markiert = -1;
		Marke.markiert = -1;
		Ortslinie.markiert = -1;
		// Repaints the protocol view so the removed highlights disappear.
		Geopro.protokoll.repaint();
	}

	// *****************************************************

	int objektArt() {
		// Turns the tab index into a fixed object kind: 0 parameters, 1 function, 2 parameter
		// curve, 3 point, 4 line, 5 circle, 6 plane, 7 sphere. In 2D the index already is the
		// mode.
		int oArt = 0;
		int index = tab.getSelectedIndex();
		if (dim == 2)
			oArt = index;
		else {
			// Example in 3D: index 4 (Ebenen) gives 4 + 2 = 6, the plane case of Ausfuehren. Index
			// 1 (Parameterdarstellungen) gives 2.
			switch (index) {
			case 0: {
				oArt = index;
				break;
			}
			case 1:
			case 2:
			case 3: {
				oArt = index + 1;
				break;
			}
			case 4:
			case 5: {
				oArt = index + 2;
				break;
			}
			}
		}
		return oArt;
	}

	// *****************************************************
	// Auffuellen der Felder entsprechend der Auswahl

	@Override
	public void stateChanged(ChangeEvent e) {
		// Any tab switch puts all choosers back to Neu. A chooser whose selection actually changes
		// runs itemStateChanged, which clears its fields.
		markierungWeg();
		FObjektWahl.setSelectedIndex(0);
		fObjektWahl.setSelectedIndex(0);
		pObjektWahl.setSelectedIndex(0);
		// With Geopro.mitNamen set, a fresh automatic name is proposed for points, lines, circles,
		// planes and spheres. The function and curve tabs get none.
		if (Geopro.mitNamen)
			pn.setText(Punkt.autoName());
		pn.requestFocus();
		gObjektWahl.setSelectedIndex(0);
		if (Geopro.mitNamen)
			gn.setText(Gerade.autoName());
		gn.requestFocus();
		kObjektWahl.setSelectedIndex(0);
		if (Geopro.mitNamen)
			kn.setText(Gerade.autoName());
		kn.requestFocus();
		eObjektWahl.setSelectedIndex(0);
		if (Geopro.mitNamen)
			en.setText(Ebene.autoName());
		en.requestFocus();
		sObjektWahl.setSelectedIndex(0);
		if (Geopro.mitNamen)
			sn.setText(Ebene.autoName());
		sn.requestFocus();
	}

	// ********** Eintragen ueber ObjektWahl *****

	// *** y=F(x)-Feld einsetzen *******************************

	void ortslinieSetzen1(int item) {
		// The label "K.7" splits at the literal dot (escaped because split takes a regular
		// expression) into "K" and "7", so nr is 7, the index into Geopro.ortslinie.
		String ind[] = FObjektWahl.getItemAt(item).toString().split("\\.");
		int nr = Integer.parseInt(ind[1]);
		Fn.setText(Geopro.ortslinie[nr].name);
		// The packed colour holds the line colour in the last two digits and the fill above them.
		// Example: farbe 305 gives line index 5 and fill index 3.
		FRandfarbeWahl.setSelectedIndex(Geopro.ortslinie[nr].farbe % 100);
		FFlachfarbeWahl.setSelectedIndex(Geopro.ortslinie[nr].farbe / 100);
		FDickeWahl.setSelectedIndex(Geopro.ortslinie[nr].dicke);
		// Line styles are stored counting from 1, so one is subtracted to get the menu index.
		FStrichWahl.setSelectedIndex(Geopro.ortslinie[nr].strich - 1);
		// The voll field is overwritten with the loaded opacity before it is turned into a menu
		// index.
		voll = Geopro.ortslinie[nr].voll;
		int voll1 = 0;
		if (voll > 0)
			voll1 = 8 - voll;
		FVollWahl.setSelectedIndex(voll1);
		Ff1.setText(Geopro.ortslinie[nr].fTerm);
		Ff4.setText(Geopro.ortslinie[nr].von);
		Ff5.setText(Geopro.ortslinie[nr].bis);
		// Highlights the loaded locus. markierungWeg has already run at the start of
		// itemStateChanged.
		Ortslinie.markiert = nr;
	}

	// *** Parameterangabe-Feld einsetzen **********************

	void ortslinieSetzen2(int item) {
		// Parameter curves carry no fill colour or opacity, so only line attributes, the terms and
		// the range are loaded.
		String ind[] = fObjektWahl.getItemAt(item).toString().split("\\.");
		int nr = Integer.parseInt(ind[1]);
		fn.setText(Geopro.ortslinie[nr].name);
		fRandfarbeWahl.setSelectedIndex(Geopro.ortslinie[nr].farbe % 100);
		fDickeWahl.setSelectedIndex(Geopro.ortslinie[nr].dicke);
		fStrichWahl.setSelectedIndex(Geopro.ortslinie[nr].strich - 1);
		ff1.setText(Geopro.ortslinie[nr].xTerm);
		ff2.setText(Geopro.ortslinie[nr].yTerm);
		// The z term is written even in 2D, where ff3 is not part of the layout.
		ff3.setText(Geopro.ortslinie[nr].zTerm);
		ff4.setText(Geopro.ortslinie[nr].von);
		ff5.setText(Geopro.ortslinie[nr].bis);
		Ortslinie.markiert = nr;
	}

	// *** Punkte Einsetzen ******************************

	void punktSetzen(int item) {
		String ind[] = pObjektWahl.getItemAt(item).toString().split("\\.");
		int nr = Integer.parseInt(ind[1]);
		pn.setText(Geopro.punkt[nr].name);
		// Math.abs keeps the index non-negative, because Java's % keeps the sign of a negative
		// colour value. Example: -7 % 100 is -7, which becomes 7.
		pRandfarbeWahl.setSelectedIndex(Math.abs(Geopro.punkt[nr].farbe % 100));
		pStilWahl.setSelectedIndex(Geopro.punkt[nr].stil % 10);
		pf1.setText(Geopro.punkt[nr].xs);
		pf2.setText(Geopro.punkt[nr].ys);
		pf3.setText(Geopro.punkt[nr].zs);
		// Ticked exactly for type 100 points; any other listed type leaves the box clear.
		basispunkt.setSelected(Geopro.punkt[nr].typ == 100);
		Punkt.markiert = nr;
	}

	// *** Geraden Einsetzen ******************************

	void geradeSetzen(int item) {
		String ind[] = gObjektWahl.getItemAt(item).toString().split("\\.");
		int nr = Integer.parseInt(ind[1]);
		gn.setText(Geopro.gerade[nr].name);
		gRandfarbeWahl.setSelectedIndex(Geopro.gerade[nr].farbe % 100);
		gDickeWahl.setSelectedIndex(Geopro.gerade[nr].dicke);
		gStrichWahl.setSelectedIndex(Geopro.gerade[nr].strich - 1);
		// 2D lines keep slope and intercept texts, while 3D lines keep point and direction texts;
		// this matches the field layout built in the constructor.
		if (dim == 2) {
			gf1.setText(Geopro.gerade[nr].ms);
			gf2.setText(Geopro.gerade[nr].qs);
		} else {
			gf1.setText(Geopro.gerade[nr].as);
			gf2.setText(Geopro.gerade[nr].us);
			gf3.setText(Geopro.gerade[nr].bs);
			gf4.setText(Geopro.gerade[nr].vs);
			gf5.setText(Geopro.gerade[nr].cs);
			gf6.setText(Geopro.gerade[nr].ws);
		}
		Gerade.markiert = nr;
	}

	// *** Kreise Einsetzen *******************************

	void kreisSetzen(int item) {
		// Circles are read from Geopro.gerade, and their coefficients a, b, c sit in the as, bs
		// and cs fields.
		String ind[] = kObjektWahl.getItemAt(item).toString().split("\\.");
		int nr = Integer.parseInt(ind[1]);
		kn.setText(Geopro.gerade[nr].name);
		kRandfarbeWahl.setSelectedIndex(Geopro.gerade[nr].farbe % 100);
		kDickeWahl.setSelectedIndex(Geopro.gerade[nr].dicke);
		kStrichWahl.setSelectedIndex(Geopro.gerade[nr].strich - 1);
		// The fill colour and opacity are unpacked the same way as for functions.
		kFlachfarbeWahl.setSelectedIndex(Geopro.gerade[nr].farbe / 100);
		voll = Geopro.gerade[nr].voll;
		int voll1 = 0;
		if (voll > 0) {
			voll1 = 8 - voll;
		}
		kVollWahl.setSelectedIndex(voll1);
		kf1.setText(Geopro.gerade[nr].as);
		kf2.setText(Geopro.gerade[nr].bs);
		kf3.setText(Geopro.gerade[nr].cs);
		Gerade.markiert = nr;
	}

	// *** Ebene Einsetzen *******************************

	void ebeneSetzen(int index) {
		// Loads a plane from Geopro.ebene, using the same colour and opacity unpacking as circles.
		String ind[] = eObjektWahl.getItemAt(index).toString().split("\\.");
		int nr = Integer.parseInt(ind[1]);
		en.setText(Geopro.ebene[nr].name);
		eRandfarbeWahl.setSelectedIndex(Geopro.ebene[nr].farbe % 100);
		eDickeWahl.setSelectedIndex(Geopro.ebene[nr].dicke);
		eStrichWahl.setSelectedIndex(Geopro.ebene[nr].strich - 1);
		eFlachfarbeWahl.setSelectedIndex(Geopro.ebene[nr].farbe / 100);
		voll = Geopro.ebene[nr].voll;
		int voll1 = 0;
		if (voll > 0) {
			voll1 = 8 - voll;
		}
		eVollWahl.setSelectedIndex(voll1);
		ef1.setText(Geopro.ebene[nr].as);
		ef2.setText(Geopro.ebene[nr].bs);
		ef3.setText(Geopro.ebene[nr].cs);
		ef4.setText(Geopro.ebene[nr].ds);
		Ebene.markiert = nr;
	}

	// *** Kugeln Einsetzen *******************************

	void kugelSetzen(int item) {
		// Loads a sphere from Geopro.ebene with its four coefficients.
		String ind[] = sObjektWahl.getItemAt(item).toString().split("\\.");
		int nr = Integer.parseInt(ind[1]);
		sn.setText(Geopro.ebene[nr].name);
		sRandfarbeWahl.setSelectedIndex(Geopro.ebene[nr].farbe % 100);
		sDickeWahl.setSelectedIndex(Geopro.ebene[nr].dicke);
		sStrichWahl.setSelectedIndex(Geopro.ebene[nr].strich - 1);
		sFlachfarbeWahl.setSelectedIndex(Geopro.ebene[nr].farbe / 100);
		voll = Geopro.ebene[nr].voll;
		int voll1 = 0;
		if (voll > 0)
			voll1 = 8 - voll;
		sVollWahl.setSelectedIndex(voll1);
		sf1.setText(Geopro.ebene[nr].as);
		sf2.setText(Geopro.ebene[nr].bs);
		sf3.setText(Geopro.ebene[nr].cs);
		sf4.setText(Geopro.ebene[nr].ds);
		Ebene.markiert = nr;
	}

	// *****************************************************

	@Override
	public void itemStateChanged(ItemEvent e) {
		// A combo box change sends one event for the old item and one for the new. Both calls read
		// the current selected index, so the second call ends in the same state as the first.
		markierungWeg();
		Object obj = e.getSource();
		int item = 0;

		if (obj == FObjektWahl) {
			item = FObjektWahl.getSelectedIndex();
			// Index 0 is Neu and clears the fields; any other index loads the listed object.
			if (item > 0)
				ortslinieSetzen1(item);
			else {
				FFelder(true);
			}
		} else if (obj == fObjektWahl) {
			item = fObjektWahl.getSelectedIndex();
			if (item > 0)
				ortslinieSetzen2(item);
			else {
				// Clearing removes the default term as well, so it is written back.
				fFelder(true);
				ff1.setText("t");
			}
		} else if (obj == pObjektWahl) {
			item = pObjektWahl.getSelectedIndex();
			if (item > 0) {
				punktSetzen(item);
			} else {
				pFelder(true);
				if (Geopro.mitNamen)
					pn.setText(Punkt.autoName());
				// A new point starts as type 101 unless the box is ticked again.
				basispunkt.setSelected(false);
			}
		} else if (obj == gObjektWahl) {
			item = gObjektWahl.getSelectedIndex();
			if (item > 0) {
				geradeSetzen(item);
			} else {
				gFelder(true);
				if (Geopro.mitNamen)
					gn.setText(Gerade.autoName());
			}
		} else if (obj == kObjektWahl) {
			item = kObjektWahl.getSelectedIndex();
			if (item > 0) {
				kreisSetzen(item);
			} else {
				kFelder(true);
				if (Geopro.mitNamen)
					kn.setText(Gerade.autoName());
			}
		} else if (obj == eObjektWahl) {
			item = eObjektWahl.getSelectedIndex();
			if (item > 0) {
				ebeneSetzen(item);
			} else {
				eFelder(true);
				if (Geopro.mitNamen)
					en.setText(Ebene.autoName());
			}
		} else if (obj == sObjektWahl) {
			item = sObjektWahl.getSelectedIndex();
			if (item > 0) {
				kugelSetzen(item);
			} else {
				sFelder(true);
				if (Geopro.mitNamen)
					sn.setText(Ebene.autoName());
			}
		} else if (obj == aGanz) {
			// Toggling ganz only re-rounds the value and updates the label. The construction is
			// not re-evaluated here.
			aSchieberSetzen();
		} else if (obj == bGanz) {
			bSchieberSetzen();
		} else if (obj == cGanz) {
			cSchieberSetzen();
		} else if (obj == dGanz) {
			dSchieberSetzen();
		}
	}

	// *****************************************************

	void aSchieberSetzen() {
		// Inverse of schieberWert: value = a1 + (a2 - a1)/200 · position. Example: range [-10, 10]
		// and position 125 give m = 0.1 and a = -10 + 12.5 = 2.5.
		double m = (Geopro.a2Wert - Geopro.a1Wert) / 200.;
		Geopro.aWert = Geopro.a1Wert + m * aSchieber.getValue();
		if (aGanz.isSelected())
			Geopro.aWert = Skalar.runde(Geopro.aWert);
		else
			Geopro.aWert = Skalar.runder(Geopro.aWert, 2);
		// The label always uses the non-exact format, unlike the constructor, which passes
		// Geopro.exakt.
		aS.setText(Skalar.doubleZahl(false, Geopro.aWert));
		// Passes the parameter number 1 to 4 on to Attribute.paraSchieberAnpassen.
		Attribute.paraSchieberAnpassen(1);
	}

	void bSchieberSetzen() {
		// Same mapping as for a, using b's range and b's ganz box.
		double m = (Geopro.b2Wert - Geopro.b1Wert) / 200.;
		Geopro.bWert = Geopro.b1Wert + bSchieber.getValue() * m;
		if (bGanz.isSelected())
			Geopro.bWert = Skalar.runde(Geopro.bWert);
		else
			// keine ganzen Werte
			Geopro.bWert = Skalar.runder(Geopro.bWert, 2);
		bS.setText(Skalar.doubleZahl(false, Geopro.bWert));
		Attribute.paraSchieberAnpassen(2);
	}

	void cSchieberSetzen() {
		// Same mapping as for a, using c's range and c's ganz box.
		double m = (Geopro.c2Wert - Geopro.c1Wert) / 200.;
		Geopro.cWert = Geopro.c1Wert + cSchieber.getValue() * m;
		if (cGanz.isSelected())
			Geopro.cWert = Skalar.runde(Geopro.cWert);
		else
			// keine ganzen Werte
			Geopro.cWert = Skalar.runder(Geopro.cWert, 2);
		cS.setText(Skalar.doubleZahl(false, Geopro.cWert));
		Attribute.paraSchieberAnpassen(3);
	}

	void dSchieberSetzen() {
		// Same mapping as for a, using d's range and d's ganz box.
		double m = (Geopro.d2Wert - Geopro.d1Wert) / 200.;
		Geopro.dWert = Geopro.d1Wert + dSchieber.getValue() * m;
		if (dGanz.isSelected())
			Geopro.dWert = Skalar.runde(Geopro.dWert);
		else
			// keine ganzen Werte
			Geopro.dWert = Skalar.runder(Geopro.dWert, 2);
		dS.setText(Skalar.doubleZahl(false, Geopro.dWert));
		Attribute.paraSchieberAnpassen(4);
	}

	// *** alle Varaiblen an die Konstrukion hängen

	void variableAnpassen() {
		// Re-evaluates all Geopro.varzahl variable terms, which may use a to d, before the
		// construction is recomputed from them.
		for (int j = 0; j < Geopro.varzahl; j++) {
			Geopro.wert[j] = Skalar.termwert(Geopro.term[j], 0.0);
		}
		// The construction is refreshed after the variables, so its objects see the new values
		// when it is drawn.
		Geopro.konstruktion[Konstruktion.nummer].auffrischen();
		Geopro.neuZeichnen();
	}

	// *****************************************************

	@Override
	public void adjustmentValueChanged(AdjustmentEvent e) {
		// Programmatic setValue calls, such as those in Autoschieber.run and the Widerrufen
		// branch, arrive here too. Each one recomputes the parameter from the slider position and
		// re-evaluates the variables.
		Object i = e.getSource();
		if (i == aSchieber) {
			aSchieberSetzen();
		} else if (i == bSchieber) {
			bSchieberSetzen();
		} else if (i == cSchieber) {
			cSchieberSetzen();
		} else if (i == dSchieber) {
			dSchieberSetzen();
		}
		variableAnpassen();
	}

	// *****************************************************
	// Operation in die Objektleiste übernehmen
	// aktualisieren, Protokoll eintragen
	// *****************************************************

	void auffrischen() {
		// Runs after every successful Ausfuehren, in this order: repaint the object bar, recompute
		// the construction, redraw, update the reports, add the step to the protocol, and mark the
		// document as changed.
		Geopro.objektLeiste.repaint();
		Geopro.konstruktion[Konstruktion.nummer].auffrischen();
		Geopro.neuZeichnen();
		Geopro.neuBerichten();
		Protokoll.einsetzen();
		Geopro.unsauber();
	}

	// *****************************************************

	class Autoschieber extends Thread {
		/**
		 * nummer 1 to 4 selects which of the parameters a to d is animated.
		 */
		int nummer = 0;
		/**
		 * The range bounds are copied once at construction, so a range change during the animation
		 * does not alter the running sweep.
		 */
		double e1, e2;

		// *****************************************************

		Autoschieber(int nr) { // Autoschieber
			// Clearing the shared flag before the thread starts keeps an earlier Stoppen from
			// ending the new run at once.
			nummer = nr;
			gestoppt = false;
			autoschieben(nummer);

		} // Autoschieber


		/**
		 * Copies the range of the chosen parameter. Any other number leaves both bounds at 0.
		 */
		void autoschieben(int nr) { // autoschieben
			switch (nr) {
			case 1: {
				e1 = Geopro.a1Wert;
				e2 = Geopro.a2Wert;
				break;
			}
			case 2: {
				e1 = Geopro.b1Wert;
				e2 = Geopro.b2Wert;
				break;
			}
			case 3: {
				e1 = Geopro.c1Wert;
				e2 = Geopro.c2Wert;
				break;
			}
			case 4: {
				e1 = Geopro.d1Wert;
				e2 = Geopro.d2Wert;
				break;
			}
			}
		}

		// *****************************************************

		@Override
		public void run() { // run
			// Remembers the value before the sweep. Unless the run is stopped, the parameter
			// returns to this value at the end.
			double e = 0;
			switch (nummer) {
			case 1: {
				e = Geopro.aWert;
				break;
			}
			case 2: {
				e = Geopro.bWert;
				break;
			}
			case 3: {
				e = Geopro.cWert;
				break;
			}
			case 4: {
				e = Geopro.dWert;
				break;
			}
			}
			// Starts with steps of 0.1 every 50 ms, so a sweep over [-10, 10] takes about 200
			// steps, roughly ten seconds.
			double delta = 0.1;
			int tempo = 50;
			try {
				// The sweep runs from the lower bound upward, whatever the current value is, and
				// the loop also ends as soon as gestoppt is set.
				for (double ee = e1; (ee <= e2) && (!gestoppt); ee = ee
						+ delta) {
					// Any exception, including an interrupt during sleep, leaves the loop through
					// the empty catch. The restore block after it still runs.
					sleep(tempo);
					switch (nummer) {
					case 1: {
						// Once ganz is ticked, the step becomes 1 and the delay 500 ms for the
						// rest of this run. Unticking it does not switch back.
						if (aGanz.isSelected()) {
							delta = 1;
							tempo = 500;
						}
						aSchieber.setValue(schieberWert(ee, e1, e2));
						Geopro.aWert = ee;
						break;
					}
					case 2: {
						if (bGanz.isSelected()) {
							delta = 1;
							tempo = 500;
						}
						bSchieber.setValue(schieberWert(ee, e1, e2));
						Geopro.bWert = ee;
						break;
					}
					case 3: {
						if (cGanz.isSelected()) {
							delta = 1;
							tempo = 500;
						}
						cSchieber.setValue(schieberWert(ee, e1, e2));
						Geopro.cWert = ee;
						break;
					}
					case 4: {
						if (dGanz.isSelected()) {
							delta = 1;
							tempo = 500;
						}
						dSchieber.setValue(schieberWert(ee, e1, e2));
						Geopro.dWert = ee;
						break;
					}
					}
					// On a stop, all four handles are cleared so every animieren button works
					// again. e takes the current step value, so the final block leaves the
					// parameter where the sweep stopped.
					if (gestoppt) {
						auto1 = null;
						auto2 = null;
						auto3 = null;
						auto4 = null;
						e = ee;
					}

					// Each step recomputes and redraws the construction with the new parameter
					// value.
					Geopro.konstruktion[Konstruktion.nummer].auffrischen();
					Geopro.neuZeichnen();
				}
			} catch (Exception ex) {
			}
			// Writes the final value back, moves the slider there and releases this thread's
			// handle so its button can start it again.
			switch (nummer) {
			case 1: {
				Geopro.aWert = e;
				aSchieber.setValue(schieberWert(e, e1, e2));
				auto1 = null;
				break;
			}
			case 2: {
				Geopro.bWert = e;
				bSchieber.setValue(schieberWert(e, e1, e2));
				auto2 = null;
				break;
			}
			case 3: {
				Geopro.cWert = e;
				cSchieber.setValue(schieberWert(e, e1, e2));
				auto3 = null;
				break;
			}
			case 4: {
				Geopro.dWert = e;
				dSchieber.setValue(schieberWert(e, e1, e2));
				auto4 = null;
				break;
			}
			}

		} // run

	} // Autoschieber

	// *****************************************************
	// Ausführen
	// *****************************************************

	@Override
	public void actionPerformed(ActionEvent e) { // Button
		// The ok flags start true, and only the fields checked by the current mode can clear them,
		// so flags a mode does not use never block it.
		markierungWeg();
		boolean ok1 = true, ok2 = true, ok3 = true, ok4 = true, ok5 = true, ok6 = true;
		Object o = e.getSource();
		int item = 0;
		int nr = 0;
		// This array is replaced by Geopro.aktLayer before use.
		int layer[] = new int[5];
		String name[] = new String[2];
		// The mode is taken from the tab shown when the button was pressed.
		modus = objektArt();

		// **** Variablenbereiche

		if (o == aGrenzen) { // aGrenzen
			// The range index follows the order of the g array built in the constructor.
			Geopro.aWahl = aGrenzen.getSelectedIndex();
			switch (Geopro.aWahl) {
			case 0: {
				Geopro.a1Wert = -10;
				Geopro.a2Wert = 10;
				break;
			}
			case 1: {
				Geopro.a1Wert = -20;
				Geopro.a2Wert = 20;
				break;
			}
			case 2: {
				Geopro.a1Wert = 0;
				Geopro.a2Wert = 1;
				break;
			}
			case 3: {
				Geopro.a1Wert = 0;
				Geopro.a2Wert = 10;
				break;
			}
			case 4: {
				Geopro.a1Wert = 0;
				Geopro.a2Wert = 20;
				break;
			}
			case 5: {
				Geopro.a1Wert = 0;
				Geopro.a2Wert = 200;
				break;
			}
			} // switch
			// The slider position stays the same, so the value is recomputed under the new bounds.
			// Example: position 125 with the new range [0, 200] gives 125. Then the variables are
			// re-evaluated.
			aSchieberSetzen();
			variableAnpassen();
		} // aGrenzen

		// A new if chain starts here, separate from the aGrenzen check above. Because an event has
		// a single source, at most one branch of the two chains runs.
		if (o == bGrenzen) { // bGrenzen
			Geopro.bWahl = bGrenzen.getSelectedIndex();
			switch (Geopro.bWahl) {
			case 0: {
				Geopro.b1Wert = -10;
				Geopro.b2Wert = 10;
				break;
			}
			case 1: {
				Geopro.b1Wert = -20;
				Geopro.b2Wert = 20;
				break;
			}
			case 2: {
				Geopro.b1Wert = 0;
				Geopro.b2Wert = 1;
				break;
			}
			case 3: {
				Geopro.b1Wert = 0;
				Geopro.b2Wert = 10;
				break;
			}
			case 4: {
				Geopro.b1Wert = 0;
				Geopro.b2Wert = 20;
				break;
			}
			case 5: {
				Geopro.b1Wert = 0;
				Geopro.b2Wert = 200;
				break;
			}
			} // switch
			bSchieberSetzen();
			variableAnpassen();
		} else if (o == cGrenzen) { // cGrenzen
			Geopro.cWahl = cGrenzen.getSelectedIndex();
			switch (Geopro.cWahl) {
			case 0: {
				Geopro.c1Wert = -10;
				Geopro.c2Wert = 10;
				break;
			}
			case 1: {
				Geopro.c1Wert = -20;
				Geopro.c2Wert = 20;
				break;
			}
			case 2: {
				Geopro.c1Wert = 0;
				Geopro.c2Wert = 1;
				break;
			}
			case 3: {
				Geopro.c1Wert = 0;
				Geopro.c2Wert = 10;
				break;
			}
			case 4: {
				Geopro.c1Wert = 0;
				Geopro.c2Wert = 20;
				break;
			}
			case 5: {
				Geopro.c1Wert = 0;
				Geopro.c2Wert = 200;
				break;
			}
			} // switch
			cSchieberSetzen();
			variableAnpassen();
		} else if (o == dGrenzen) { // dGrenzen
			Geopro.dWahl = dGrenzen.getSelectedIndex();
			switch (Geopro.dWahl) {
			case 0: {
				Geopro.d1Wert = -10;
				Geopro.d2Wert = 10;
				break;
			}
			case 1: {
				Geopro.d1Wert = -20;
				Geopro.d2Wert = 20;
				break;
			}
			case 2: {
				Geopro.d1Wert = 0;
				Geopro.d2Wert = 1;
				break;
			}
			case 3: {
				Geopro.d1Wert = 0;
				Geopro.d2Wert = 10;
				break;
			}
			case 4: {
				Geopro.d1Wert = 0;
				Geopro.d2Wert = 20;
				break;
			}
			case 5: {
				Geopro.d1Wert = 0;
				Geopro.d2Wert = 200;
				break;
			}
			} // switch
			dSchieberSetzen();
			variableAnpassen();
		} else

		// *********************************

		if (o == aKnopf) { // Autoschieber a
			// A second press while an animation is running is ignored, because run clears the
			// handle only when it ends.
			if (auto1 == null) {
				auto1 = new Autoschieber(1);
				auto1.start();
			}
		} else if (o == bKnopf) {
			if (auto2 == null) {
				auto2 = new Autoschieber(2);
				auto2.start();
			}
		} else if (o == cKnopf) {
			if (auto3 == null) {
				auto3 = new Autoschieber(3);
				auto3.start();
			}
		} else if (o == dKnopf) {
			if (auto4 == null) {
				auto4 = new Autoschieber(4);
				auto4.start();
			}
		}

		// *** Schrittweite ***************************

		else if (o == FSchrittWahl) {
			// Both step menus only hand the current global step choice to Attribute.feinWerte.
			FSchrittWahl.getSelectedIndex();
			Attribute.feinWerte(Geopro.aktFein);
		} else if (o == fSchrittWahl) {
			fSchrittWahl.getSelectedIndex();
			Attribute.feinWerte(Geopro.aktFein);
		} else if (o == neuesobjekt) {
			// Stores the preference globally, so later dialogs start with the same choice.
			Geopro.neuObjekt = neuesobjekt.isSelected();
		} else if (o == ab) { // Abbrechen
			// Leaves analytic mode and releases the dialog.
			Geopro.analytModus = false;
			setVisible(false);
			dispose();
		} else if (o == wider) { // Widerrufen
			// After the undo, the sliders are moved to the restored parameter values and every
			// chooser is rebuilt from the current arrays. This keeps every "K.", "P.", "L." and
			// "F." entry pointing at an object that still exists.
			Geopro.objektLeiste.widerrufen();
			aSchieber.setValue(schieberWert(Geopro.aWert, Geopro.a1Wert,
					Geopro.a2Wert));
			bSchieber.setValue(schieberWert(Geopro.bWert, Geopro.b1Wert,
					Geopro.b2Wert));
			cSchieber.setValue(schieberWert(Geopro.cWert, Geopro.c1Wert,
					Geopro.c2Wert));
			dSchieber.setValue(schieberWert(Geopro.dWert, Geopro.d1Wert,
					Geopro.d2Wert));
			// removeAllItems and addItem change the selection, so itemStateChanged runs while the
			// lists are rebuilt.
			FObjektWahl.removeAllItems();
			FObjektWahl.addItem(Neu);
			for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++) {
				if (Geopro.ortslinie[i].typ == 900) {
					FObjektWahl.addItem("K." + i);
				}
			}
			fObjektWahl.removeAllItems();
			fObjektWahl.addItem(Neu);
			for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++) {
				if (Geopro.ortslinie[i].typ >= 902) {
					fObjektWahl.addItem("K." + i);
				}
			}
			pObjektWahl.removeAllItems();
			pObjektWahl.addItem(Neu);
			for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].punktZahl; i++) {
				if (Geopro.punkt[i].typ <= 101) {
					pObjektWahl.addItem("P." + i);
				}
			}
			gObjektWahl.removeAllItems();
			gObjektWahl.addItem(Neu);
			for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++) {
				if (Geopro.gerade[i].typ == 218)
					gObjektWahl.addItem("L." + i);
				if (Geopro.gerade[i].typ == 219)
					gObjektWahl.addItem("L." + i);
			}
			kObjektWahl.removeAllItems();
			kObjektWahl.addItem(Neu);
			for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++) {
				if (Geopro.gerade[i].typ == 229)
					kObjektWahl.addItem("L." + i);
			}
			eObjektWahl.removeAllItems();
			eObjektWahl.addItem(Neu);
			for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ebenenZahl; i++) {
				if (Geopro.ebene[i].typ == 419)
					eObjektWahl.addItem("F." + i);
			}
			sObjektWahl.removeAllItems();
			sObjektWahl.addItem(Neu);
			for (int i = 0; i < Geopro.konstruktion[Konstruktion.nummer].ebenenZahl; i++) {
				if (Geopro.ebene[i].typ == 429)
					sObjektWahl.addItem("F." + i);
			}
			// Returns right away; nothing after the chain needs to run.
			return;

		} // Widerrufen

		else if (o == neu) { // Löschen
			// Clears only the fields of the current tab. Mode 0, the parameter tab, has no branch
			// and changes nothing.
			switch (modus) {
			case 1:
				FFelder(true);
				break;
			case 2:
				fFelder(true);
				break;
			case 3:
				pFelder(true);
				break;
			case 4:
				gFelder(true);
				break;
			case 5:
				kFelder(true);
				break;
			case 6:
				eFelder(true);
				break;
			case 7:
				sFelder(true);
				break;
			}

		} // Neu
		else if (o == stoppen) { // Stop
			// Each running Autoschieber sees the flag at its next step and leaves its loop.
			gestoppt = true;

		} else if (o == ok) { // Ausfuehren

			// *** y=F(x) ****************************

			switch (modus) {

			// *****************************************************

			case 1: { // y = F(x)

				// Every mode of Ausfuehren first calls Bildtafel.alteKonstruktion when
				// Geopro.operationsLeiste.anfang is set.
				if (Geopro.operationsLeiste.anfang) {
					Bildtafel.alteKonstruktion();
				}
				// An empty name is stored as "_".
				Fs = Fn.getText();
				if (Fs.length() == 0)
					Fs = "_";
				// The term is checked by converting it with Funktion.umwandeln. The static
				// Funktion.korrekt is read right after each conversion, and any value above 0
				// marks the term as invalid.
				Fs1 = Ff1.getText();
				if (Fs1.length() == 0)
					ok1 = false;
				else {
					Funktion f = new Funktion(Fs1);
					f.psfix = f.umwandeln();
					if (Funktion.korrekt > 0)
						ok1 = false;
				}
				// An empty range defaults to 0 to 10 before the number check.
				Fs4 = Ff4.getText();
				Fs5 = Ff5.getText();
				if (Fs4.length() == 0)
					Fs4 = "0";
				if (Fs5.length() == 0)
					Fs5 = "10";
				ok4 = Skalar.istZahl(Fs4);
				ok5 = Skalar.istZahl(Fs5);
				// ok2 and ok3 stay true in this mode because it has no second or third term.
				if (ok1 && ok2 && ok3 && ok4 && ok5) {
					item = FObjektWahl.getSelectedIndex();
					int rand = FRandfarbeWahl.getSelectedIndex();
					int flach = FFlachfarbeWahl.getSelectedIndex();
					int farbe = 100 * flach + rand;
					int dicke = FDickeWahl.getSelectedIndex();
					int strich = FStrichWahl.getSelectedIndex() + 1;
					// Turns the menu index back into the stored inverted opacity; index 0 is
					// stored as 0.
					int voll1 = FVollWahl.getSelectedIndex();
					if (voll1 > 0)
						voll = 8 - voll1;
					else
						voll = 0;
					layer = Geopro.aktLayer;
					double sch = Geopro.aktWeite;
					// A new locus goes into the slot at the current count. The chooser label uses
					// that same index, so selecting it later finds the same array entry.
					if (item == 0) {
						nr = Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl;
						Geopro.ortslinie[nr] = new Ortslinie(900, Fs, Fs1, Fs4,
								Fs5, sch, farbe, dicke, strich, voll, layer,
								0, 0);
						FObjektWahl.addItem("K." + nr);
						// With neuObjekt, the chooser returns to Neu and the fields are emptied.
						// Otherwise the new entry is selected, which reloads its values through
						// itemStateChanged.
						if (Geopro.neuObjekt) {
							FObjektWahl.setSelectedIndex(0);
							FFelder(true);
						} else {
							int z = FObjektWahl.getItemCount() - 1;
							FObjektWahl.setSelectedIndex(z);
						}
					} else {
						// Editing overwrites the chosen locus in place. neueWerte then recomputes
						// it from the new texts.
						name = FObjektWahl.getItemAt(item).toString()
								.split("\\.");
						nr = Integer.parseInt(name[1]);
						Geopro.ortslinie[nr].name = Fs;
						Geopro.ortslinie[nr].farbe = farbe;
						Geopro.ortslinie[nr].dicke = dicke;
						Geopro.ortslinie[nr].strich = strich;
						Geopro.ortslinie[nr].voll = voll;
						Geopro.ortslinie[nr].fTerm = Fs1;
						Geopro.ortslinie[nr].von = Fs4;
						Geopro.ortslinie[nr].bis = Fs5;
						Geopro.ortslinie[nr].schrittweite = sch;
						Geopro.ortslinie[nr].neueWerte();
						if (Geopro.neuObjekt) {
							FObjektWahl.setSelectedIndex(0);
							FFelder(true);
						}
					}
					auffrischen();
				} else {
					// Focuses the first field that failed its check, in the order of the ok flags.
					if (!ok1)
						Ff1.requestFocus();
					else if (!ok2)
						Ff2.requestFocus();
					else if (!ok3)
						Ff3.requestFocus();
					else if (!ok4)
						Ff4.requestFocus();
					else if (!ok5)
						Ff5.requestFocus();
				}
				break;

			} // y = F(x)

				// *****************************************************

			case 2: { // p(t)

				// Parameter curves: an empty x term becomes "t", and an empty y or z term becomes
				// "0". Each term is converted and checked separately.
				if (Geopro.operationsLeiste.anfang)
					Bildtafel.alteKonstruktion();
				fs = fn.getText();
				if (fs.length() == 0)
					fs = "_";
				fs1 = ff1.getText();
				fs2 = ff2.getText();
				if (fs1.length() == 0)
					fs1 = "t";
				if (fs2.length() == 0)
					fs2 = "0";
				// A fresh Funktion is made for each term. Funktion.korrekt is static, so it is
				// read right after each umwandeln call.
				Funktion f = new Funktion(fs1);
				f.psfix = f.umwandeln();
				if (Funktion.korrekt > 0)
					ok1 = false;
				f = new Funktion(fs2);
				f.psfix = f.umwandeln();
				if (Funktion.korrekt > 0)
					ok2 = false;
				if (dim == 3) {
					fs3 = ff3.getText();
					if (fs3.length() == 0)
						fs3 = "0";
					f = new Funktion(fs3);
					f.psfix = f.umwandeln();
					if (Funktion.korrekt > 0)
						ok3 = false;
				}
				fs4 = ff4.getText();
				ok4 = Skalar.istZahl(fs4);
				fs5 = ff5.getText();
				ok5 = Skalar.istZahl(fs5);
				if (fs4.length() == 0)
					fs4 = "0";
				if (fs5.length() == 0)
					fs5 = "10";

				if (ok1 && ok2 && ok3 && ok4 && ok5) {
					item = fObjektWahl.getSelectedIndex();
					int farbe = fRandfarbeWahl.getSelectedIndex();
					int dicke = fDickeWahl.getSelectedIndex();
					int strich = fStrichWahl.getSelectedIndex() + 1;
					layer = Geopro.aktLayer;
					double sch = Geopro.aktWeite;
					if (item == 0) {
						nr = Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl;
						// The type and constructor overload depend on dim: 902 takes x and y
						// terms, while 903 also takes the z term.
						if (dim == 2)
							Geopro.ortslinie[nr] = new Ortslinie(902, fs, fs1,
									fs2, fs4, fs5, sch, farbe, dicke, strich,
									layer, 0, 0);
						else
							Geopro.ortslinie[nr] = new Ortslinie(903, fs, fs1,
									fs2, fs3, fs4, fs5, sch, farbe, dicke,
									strich, layer, 0, 0);
						fObjektWahl.addItem("K." + nr);
						if (Geopro.neuObjekt) {
							fObjektWahl.setSelectedIndex(0);
							fFelder(true);
						} else {
							int z = fObjektWahl.getItemCount() - 1;
							fObjektWahl.setSelectedIndex(z);
						}
					} else {
						name = fObjektWahl.getItemAt(item).toString()
								.split("\\.");
						nr = Integer.parseInt(name[1]);
						Geopro.ortslinie[nr].name = fs;
						Geopro.ortslinie[nr].farbe = farbe;
						Geopro.ortslinie[nr].dicke = dicke;
						Geopro.ortslinie[nr].strich = strich;
						Geopro.ortslinie[nr].xTerm = fs1;
						Geopro.ortslinie[nr].yTerm = fs2;
						Geopro.ortslinie[nr].zTerm = fs3;
						Geopro.ortslinie[nr].von = fs4;
						Geopro.ortslinie[nr].bis = fs5;
						Geopro.ortslinie[nr].schrittweite = sch;
						Geopro.ortslinie[nr].neueWerte();
						if (Geopro.neuObjekt) {
							fObjektWahl.setSelectedIndex(0);
							fFelder(true);
						}
					}
					auffrischen();
				} else {
					if (!ok1)
						ff1.requestFocus();
					else if (!ok2)
						ff2.requestFocus();
					else if (!ok3)
						ff3.requestFocus();
					else if (!ok4)
						ff4.requestFocus();
					else if (!ok5)
						ff5.requestFocus();
				}
				break;

				// *** Punkte **********************************
			}

				// *****************************************************

			case 3: {
				// Points: an empty coordinate becomes "0", and each coordinate must pass
				// Skalar.istZahl. In 2D the z text is set to "0".
				if (Geopro.operationsLeiste.anfang)
					Bildtafel.alteKonstruktion();
				ps = pn.getText();
				if (ps.length() == 0)
					ps = "_";
				ps1 = pf1.getText();
				if (ps1.length() == 0)
					ps1 = "0";
				ok1 = Skalar.istZahl(ps1);
				ps2 = pf2.getText();
				if (ps2.length() == 0)
					ps2 = "0";
				ok2 = Skalar.istZahl(ps2);
				if (dim == 3) {
					ps3 = pf3.getText();
					if (ps3.length() == 0)
						ps3 = "0";
					ok3 = Skalar.istZahl(ps3);
				} else
					ps3 = "0";
				if (ok1 && ok2 && ok3) {
					item = pObjektWahl.getSelectedIndex();
					int farbe = pRandfarbeWahl.getSelectedIndex();
					int stil = pStilWahl.getSelectedIndex();
					fest = basispunkt.isSelected();
					layer = Geopro.aktLayer;
					// Festpunkt gives type 100, which keeps the coordinate texts. Any other point
					// gets type 101 and is built from the numbers that Skalar.zahl produces.
					int tp = 101;
					if (fest)
						tp = 100;
					if (item == 0) {
						nr = Geopro.konstruktion[Konstruktion.nummer].punktZahl;
						if (fest)
							Geopro.punkt[nr] = new Punkt(100, ps, ps1, ps2,
									ps3, farbe, stil, layer, 0, 0);
						else {
							double x = Skalar.zahl(ps1);
							double y = Skalar.zahl(ps2);
							double z = 0.0;
							if (dim == 3)
								z = Skalar.zahl(ps3);
							Geopro.punkt[nr] = new Punkt(101, ps, x, y, z,
									farbe, stil, layer, 0, 0);
						}
						pObjektWahl.addItem("P." + nr);
						// The fields are cleared before the neuObjekt choice. Without neuObjekt,
						// selecting the new entry reloads them from the stored point.
						pFelder(true);
						if (Geopro.neuObjekt) {
							pObjektWahl.setSelectedIndex(0);
							pFelder(true);
						} else {
							int z = pObjektWahl.getItemCount() - 1;
							pObjektWahl.setSelectedIndex(z);
						}
					} else {
						name = pObjektWahl.getItemAt(item).toString()
								.split("\\.");
						nr = Integer.parseInt(name[1]);
						Geopro.punkt[nr].name = ps;
						// Editing can switch a point between types 100 and 101. The texts are
						// stored either way, and type 101 also gets the evaluated coordinates
						// through neueWerte(x, y, z).
						Geopro.punkt[nr].typ = tp;
						Geopro.punkt[nr].farbe = farbe;
						Geopro.punkt[nr].stil = stil % 10;
						if (tp == 100) {
							Geopro.punkt[nr].xs = ps1;
							Geopro.punkt[nr].ys = ps2;
							Geopro.punkt[nr].zs = ps3;
							Geopro.punkt[nr].neueWerte();
						} else {
							Geopro.punkt[nr].xs = ps1;
							Geopro.punkt[nr].ys = ps2;
							Geopro.punkt[nr].zs = ps3;
							double x = Skalar.zahl(ps1);
							double y = Skalar.zahl(ps2);
							double z = Skalar.zahl(ps3);
							Geopro.punkt[nr].neueWerte(x, y, z);
						}
						if (Geopro.neuObjekt) {
							pObjektWahl.setSelectedIndex(0);
							pFelder(true);
						}
					}
					auffrischen();
				} else {
					if (!ok1)
						pf1.requestFocus();
					else if (!ok2)
						pf2.requestFocus();
					else if (!ok3)
						pf3.requestFocus();
				}
				break;
				// *** Geraden *********************************
			}

				// *****************************************************

			case 4: {
				// Lines: empty coefficients become "0". In 3D all six fields are checked, while in
				// 2D ok3 to ok6 stay true.
				if (Geopro.operationsLeiste.anfang)
					Bildtafel.alteKonstruktion();
				gs = gn.getText();
				if (gs.length() == 0)
					gs = "_";
				gs1 = gf1.getText();
				if (gs1.length() == 0)
					gs1 = "0";
				ok1 = Skalar.istZahl(gs1);
				gs2 = gf2.getText();
				if (gs2.length() == 0)
					gs2 = "0";
				ok2 = Skalar.istZahl(gs2);
				if (dim == 3) {
					gs3 = gf3.getText();
					if (gs3.length() == 0)
						gs3 = "0";
					ok3 = Skalar.istZahl(gs3);
					gs4 = gf4.getText();
					if (gs4.length() == 0)
						gs4 = "0";
					ok4 = Skalar.istZahl(gs4);
					gs5 = gf5.getText();
					if (gs5.length() == 0)
						gs5 = "0";
					ok5 = Skalar.istZahl(gs5);
					gs6 = gf6.getText();
					if (gs6.length() == 0)
						gs6 = "0";
					ok6 = Skalar.istZahl(gs6);
				}
				if (ok1 && ok2 && ok3 && ok4 && ok5 && ok6) {
					item = gObjektWahl.getSelectedIndex();
					int farbe = gRandfarbeWahl.getSelectedIndex();
					int dicke = gDickeWahl.getSelectedIndex();
					int strich = gStrichWahl.getSelectedIndex() + 1;
					layer = Geopro.aktLayer;
					if (item == 0) {
						nr = Geopro.konstruktion[Konstruktion.nummer].geradenZahl;
						// The 3D constructor gets the point texts gs1, gs3 and gs5 first, then the
						// direction texts gs2, gs4 and gs6. This differs from the on-screen order,
						// which pairs each coordinate with its direction.
						if (dim == 2)
							Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(
									218, gs, gs1, gs2, farbe, dicke, strich, 0,
									layer, 0, 0);
						else
							Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(
									219, gs, gs1, gs3, gs5, gs2, gs4, gs6,
									farbe, dicke, strich, 0, layer, 0, 0);
						gObjektWahl.addItem("L." + nr);
						if (Geopro.neuObjekt) {
							gObjektWahl.setSelectedIndex(0);
							gFelder(true);
						} else {
							int z = gObjektWahl.getItemCount() - 1;
							gObjektWahl.setSelectedIndex(z);
						}
					} else {
						name = gObjektWahl.getItemAt(item).toString()
								.split("\\.");
						nr = Integer.parseInt(name[1]);
						Geopro.gerade[nr].name = gs;
						Geopro.gerade[nr].farbe = farbe;
						Geopro.gerade[nr].dicke = dicke;
						Geopro.gerade[nr].strich = strich;
						if (dim == 2) {
							// Editing also resets the type, so a line matches the current
							// dimension's form after it is stored.
							Geopro.gerade[nr].typ = 218;
							Geopro.gerade[nr].ms = gs1;
							Geopro.gerade[nr].qs = gs2;
						} else {
							Geopro.gerade[nr].typ = 219;
							Geopro.gerade[nr].as = gs1;
							Geopro.gerade[nr].us = gs2;
							Geopro.gerade[nr].bs = gs3;
							Geopro.gerade[nr].vs = gs4;
							Geopro.gerade[nr].cs = gs5;
							Geopro.gerade[nr].ws = gs6;
						}
						Geopro.gerade[nr].neueWerte();
						if (Geopro.neuObjekt) {
							gObjektWahl.setSelectedIndex(0);
							gFelder(true);
						}
					}
					auffrischen();
				} else {
					if (!ok1)
						gf1.requestFocus();
					else if (!ok2)
						gf2.requestFocus();
					else if (!ok3)
						gf3.requestFocus();
					else if (!ok4)
						gf4.requestFocus();
					else if (!ok5)
						gf5.requestFocus();
					else if (!ok6)
						gf6.requestFocus();
				}
				break;
				// *** Kreise **********************************
			}

				// *****************************************************

			case 5: {
				// Circles take x² + y² + ax + by + c = 0. Empty coefficients become "0".
				if (Geopro.operationsLeiste.anfang)
					Bildtafel.alteKonstruktion();
				ks = kn.getText();
				if (ks.length() == 0)
					ks = "_";
				ks1 = kf1.getText();
				if (ks1.length() == 0)
					ks1 = "0";
				ok1 = Skalar.istZahl(ks1);
				ks2 = kf2.getText();
				if (ks2.length() == 0)
					ks2 = "0";
				ok2 = Skalar.istZahl(ks2);
				ks3 = kf3.getText();
				if (ks3.length() == 0)
					ks3 = "0";
				ok3 = Skalar.istZahl(ks3);
				double a = Skalar.zahl(ks1);
				double b = Skalar.zahl(ks2);
				double c = Skalar.zahl(ks3);
				// Completing the squares gives centre (-a/2, -b/2) and radius √d / 2. Example: a =
				// -2, b = 4, c = 1 gives d = 4 + 16 - 4 = 16, so the centre is (1, -2) and the
				// radius is 2.
				double d = a * a + b * b - 4 * c;
				if (ok1 && ok2 && ok3) {
					// If d is not positive, nothing is stored and the hint turns red. A later
					// valid entry turns it blue again.
					if (d > 0) {
						kAktiv(true);
						item = kObjektWahl.getSelectedIndex();
						int rand = kRandfarbeWahl.getSelectedIndex();
						int flach = kFlachfarbeWahl.getSelectedIndex();
						int farbe = 100 * flach + rand;
						int dicke = kDickeWahl.getSelectedIndex();
						int strich = kStrichWahl.getSelectedIndex() + 1;
						int voll1 = kVollWahl.getSelectedIndex();
						if (voll1 > 0) { // Deckkraft
							voll = 8 - voll1;
						} else
							voll = 0;
						layer = Geopro.aktLayer;
						if (item == 0) {
							// A new circle takes the next free slot of Geopro.gerade, and its "L."
							// entry carries that index.
							nr = Geopro.konstruktion[Konstruktion.nummer].geradenZahl;
							Geopro.gerade[Geopro.konstruktion[Konstruktion.nummer].geradenZahl] = new Gerade(
									229, ks, ks1, ks2, ks3, farbe, dicke,
									strich, voll, layer, 0, 0);
							kObjektWahl.addItem("L." + nr);
							if (Geopro.neuObjekt) {
								kObjektWahl.setSelectedIndex(0);
								kFelder(true);
							} else {
								int z = kObjektWahl.getItemCount() - 1;
								kObjektWahl.setSelectedIndex(z);
							}
						} else {
							name = kObjektWahl.getItemAt(item).toString()
									.split("\\.");
							nr = Integer.parseInt(name[1]);
							Geopro.gerade[nr].name = ks;
							Geopro.gerade[nr].farbe = farbe;
							Geopro.gerade[nr].dicke = dicke;
							Geopro.gerade[nr].strich = strich;
							Geopro.gerade[nr].voll = voll;
							Geopro.gerade[nr].typ = 229;
							Geopro.gerade[nr].as = ks1;
							Geopro.gerade[nr].bs = ks2;
							Geopro.gerade[nr].cs = ks3;
							if (Geopro.neuObjekt) {
								kObjektWahl.setSelectedIndex(0);
								kFelder(true);
							}
						}
						auffrischen();
					} else
						kAktiv(false);
				} else {
					if (!ok1)
						kf1.requestFocus();
					else if (!ok2)
						kf2.requestFocus();
					else if (!ok3)
						kf3.requestFocus();
				}
				break;

				// *****************************************************

			}
			// Planes take ax + by + cz + d = 0. Empty coefficients become "0".
			case 6: {
				if (Geopro.operationsLeiste.anfang)
					Bildtafel.alteKonstruktion();
				es = en.getText();
				if (es.length() == 0)
					es = "_";
				es1 = ef1.getText();
				if (es1.length() == 0)
					es1 = "0";
				ok1 = Skalar.istZahl(es1);
				es2 = ef2.getText();
				if (es2.length() == 0)
					es2 = "0";
				ok2 = Skalar.istZahl(es2);
				es3 = ef3.getText();
				if (es3.length() == 0)
					es3 = "0";
				ok3 = Skalar.istZahl(es3);
				es4 = ef4.getText();
				if (es4.length() == 0)
					es4 = "0";
				ok4 = Skalar.istZahl(es4);

				double a = Skalar.zahl(es1);
				double b = Skalar.zahl(es2);
				double c = Skalar.zahl(es3);
				Skalar.zahl(es4);
				// The sum of absolute values is zero only when the normal vector [a, b, c] is
				// zero. Example: 0, 0, 0, 5 gives D = 0, so the input is rejected.
				double D = Math.abs(a) + Math.abs(b) + Math.abs(c);
				if (ok1 && ok2 && ok3 && ok4) {
					if (D > 0) {
						eAktiv(true);
						item = eObjektWahl.getSelectedIndex();
						int rand = eRandfarbeWahl.getSelectedIndex();
						int flach = eFlachfarbeWahl.getSelectedIndex();
						int farbe = 100 * flach + rand;
						int dicke = eDickeWahl.getSelectedIndex();
						int strich = eStrichWahl.getSelectedIndex() + 1;
						int voll1 = eVollWahl.getSelectedIndex();
						if (voll1 > 0) { // Deckkraft
							voll = 8 - voll1;
						} else
							voll = 0;
						layer = Geopro.aktLayer;
						if (item == 0) {
							// A new plane takes the next free slot of Geopro.ebene, which planes
							// share with spheres.
							nr = Geopro.konstruktion[Konstruktion.nummer].ebenenZahl;
							Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(
									419, es, es1, es2, es3, es4, farbe, dicke,
									strich, voll, layer, 0, 0);
							eObjektWahl.addItem("F." + nr);
							if (Geopro.neuObjekt) {
								eObjektWahl.setSelectedIndex(0);
								eFelder(true);
							} else {
								int z = eObjektWahl.getItemCount() - 1;
								eObjektWahl.setSelectedIndex(z);
							}
						} else {
							name = eObjektWahl.getItemAt(item).toString()
									.split("\\.");
							nr = Integer.parseInt(name[1]);
							Geopro.ebene[nr].name = es;
							Geopro.ebene[nr].farbe = farbe;
							Geopro.ebene[nr].dicke = dicke;
							Geopro.ebene[nr].strich = strich;
							Geopro.ebene[nr].voll = voll;
							Geopro.ebene[nr].typ = 419;
							Geopro.ebene[nr].as = es1;
							Geopro.ebene[nr].bs = es2;
							Geopro.ebene[nr].cs = es3;
							Geopro.ebene[nr].ds = es4;
							Geopro.ebene[nr].neueWerte();
							if (Geopro.neuObjekt) {
								eObjektWahl.setSelectedIndex(0);
								eFelder(true);
							}
						}
						auffrischen();
					} else
						eAktiv(false);
				} else {
					if (!ok1)
						ef1.requestFocus();
					else if (!ok2)
						ef2.requestFocus();
					else if (!ok3)
						ef3.requestFocus();
					else if (!ok4)
						ef4.requestFocus();
				}
				break;

				// *****************************************************

			}
			// Spheres take the four coefficients sf1 to sf4. Empty fields become "0".
			case 7: {
				if (Geopro.operationsLeiste.anfang)
					Bildtafel.alteKonstruktion();
				ss = sn.getText();
				if (ss.length() == 0)
					ss = "_";
				ss1 = sf1.getText();
				if (ss1.length() == 0)
					ss1 = "0";
				ok1 = Skalar.istZahl(ss1);
				ss2 = sf2.getText();
				if (ss2.length() == 0)
					ss2 = "0";
				ok2 = Skalar.istZahl(ss2);
				ss3 = sf3.getText();
				if (ss3.length() == 0)
					ss3 = "0";
				ok3 = Skalar.istZahl(ss3);
				ss4 = sf4.getText();
				if (ss4.length() == 0)
					ss4 = "0";
				ok4 = Skalar.istZahl(ss4);

				double a = Skalar.zahl(ss1);
				double b = Skalar.zahl(ss2);
				double c = Skalar.zahl(ss3);
				double d = Skalar.zahl(ss4);
				// Completing the squares gives centre (-a/2, -b/2, -c/2) and radius √D / 2.
				// Example: a = 2, b = c = 0, d = -3 gives D = 4 + 12 = 16, so the centre is (-1,
				// 0, 0) and the radius is 2.
				double D = a * a + b * b + c * c - 4 * d;

				if (ok1 && ok2 && ok3 && ok4) {
					// If D is not positive, nothing is stored and sAktiv(false) turns the hint
					// red.
					if (D > 0) {
						sAktiv(true);
						item = sObjektWahl.getSelectedIndex();
						int rand = sRandfarbeWahl.getSelectedIndex();
						int flach = sFlachfarbeWahl.getSelectedIndex();
						int farbe = 100 * flach + rand;
						int dicke = sDickeWahl.getSelectedIndex();
						int strich = sStrichWahl.getSelectedIndex() + 1;
						int voll1 = sVollWahl.getSelectedIndex();
						if (voll1 > 0) { // Deckkraft
							voll = 8 - voll1;
						} else
							voll = 0;
						layer = Geopro.aktLayer;
						if (item == 0) {
							nr = Geopro.konstruktion[Konstruktion.nummer].ebenenZahl;
							// Type 429 marks the entry as a sphere within the shared ebene array,
							// which is how the sphere chooser and the Widerrufen rebuild tell it
							// apart from planes.
							Geopro.ebene[Geopro.konstruktion[Konstruktion.nummer].ebenenZahl] = new Ebene(
									429, ss, ss1, ss2, ss3, ss4, farbe, dicke,
									strich, voll, layer, 0, 0);
							sObjektWahl.addItem("F." + nr);
							if (Geopro.neuObjekt) {
								sObjektWahl.setSelectedIndex(0);
								sFelder(true);
							} else {
								int z = sObjektWahl.getItemCount() - 1;
								sObjektWahl.setSelectedIndex(z);
							}
						} else {
							name = sObjektWahl.getItemAt(item).toString()
									.split("\\.");
							nr = Integer.parseInt(name[1]);
							Geopro.ebene[nr].name = ss;
							Geopro.ebene[nr].farbe = farbe;
							Geopro.ebene[nr].dicke = dicke;
							Geopro.ebene[nr].strich = strich;
							Geopro.ebene[nr].voll = voll;
							Geopro.ebene[nr].typ = 429;
							Geopro.ebene[nr].as = ss1;
							Geopro.ebene[nr].bs = ss2;
							Geopro.ebene[nr].cs = ss3;
							Geopro.ebene[nr].ds = ss4;
							Geopro.ebene[nr].neueWerte();
							if (Geopro.neuObjekt) {
								sObjektWahl.setSelectedIndex(0);
								sFelder(true);
							}
						}
						auffrischen();
					} else
						sAktiv(false);
				} else {
					if (!ok1)
						sf1.requestFocus();
					else if (!ok2)
						sf2.requestFocus();
					else if (!ok3)
						sf3.requestFocus();
					else if (!ok4)
						sf4.requestFocus();
				}
				break;

				// *****************************************************

			}
			} // switch;

		} // ok

	} // Button
} // AnalytFenster
