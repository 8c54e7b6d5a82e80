/*
 * Dialog for grid and axis display options whose controls write straight into static fields of
 * Geopro the moment they fire; there is no separate apply step. The constructor seeds each control
 * from those same fields, so the dialog opens showing the current state. Every event, including
 * the OK button that only hides the dialog, ends by refreshing the axis settings, the info bar and
 * the drawing.
 */
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

class GitterachsenFenster extends Dialoge {
	private static final long serialVersionUID = 1L;

	JCheckBox gitter, achsen;

	/**
	 * Each combo box's selected index is stored as is in Geopro, so the order of the added items
	 * fixes what each stored number means; reordering items changes what existing values select.
	 */
	JComboBox achsenBeschriftung, skalenBeschriftung, skalenGroesse,
			achsenVerhaeltnis;

	JButton ok;


	GitterachsenFenster(JFrame f, String t, boolean m) {
		super(f, t, m);
		setFont(new Font("Arial", Font.PLAIN, 12));
		setSize(300, 290);
		setLocation(450, 150);
		setResizable(false);
		// With no layout manager, every component is placed only by its own setBounds call, sized
		// to fit the fixed 300 by 290 window.
		setLayout(null);
		gitter = new JCheckBox("Gitter im Hintergrund", Geopro.gitterhinten);
		gitter.setBounds(20, 20, 200, 20);
		gitter.setFocusable(false);
		gitter.addActionListener(this);
		add(gitter);
		achsen = new JCheckBox("Achsen im Hintergrund", Geopro.achsenhinten);
		achsen.setBounds(20, 50, 200, 20);
		achsen.setFocusable(false);
		achsen.addActionListener(this);
		add(achsen);
		JLabel aText = new JLabel("Achsenbeschriftung:");
		aText.setBounds(20, 90, 150, 20);
		add(aText);
		JLabel sText = new JLabel("Skalenart:");
		sText.setBounds(20, 120, 150, 20);
		add(sText);
		JLabel rText = new JLabel("Grössenanpassung:");
		rText.setBounds(20, 150, 150, 20);
		add(rText);
		JLabel vText = new JLabel("Verhältnis X : Y =");
		vText.setBounds(20, 180, 150, 20);
		add(vText);
		achsenBeschriftung = new JComboBox();
		achsenBeschriftung.addItem("keine");
		achsenBeschriftung.addItem("x, y");
		achsenBeschriftung.addItem("t, y");
		achsenBeschriftung.addItem("t, x");
		achsenBeschriftung.addItem("t, s");
		achsenBeschriftung.addItem("Re, Im");
		achsenBeschriftung.setBounds(180, 90, 105, 20);
		achsenBeschriftung.addActionListener(this);
		achsenBeschriftung.setFocusable(false);
		achsenBeschriftung.setSelectedIndex(Geopro.achsenart);
		add(achsenBeschriftung);
		skalenBeschriftung = new JComboBox();
		skalenBeschriftung.addItem("keine");
		skalenBeschriftung.addItem("normal");
		skalenBeschriftung.addItem("trigonometrisch");
		skalenBeschriftung.setBounds(180, 120, 105, 20);
		skalenBeschriftung.addActionListener(this);
		skalenBeschriftung.setFocusable(false);
		skalenBeschriftung.setSelectedIndex(Geopro.skalenart);
		add(skalenBeschriftung);
		skalenGroesse = new JComboBox();
		skalenGroesse.addItem("Standard");
		skalenGroesse.addItem("+1 px");
		skalenGroesse.addItem("+2 px");
		skalenGroesse.addItem("+3 px");
		skalenGroesse.addItem("+4 px");
		skalenGroesse.setBounds(180, 150, 105, 20);
		skalenGroesse.setToolTipText("Die Grösse der Skalenbeschriftung wird angepasst.");
		skalenGroesse.addActionListener(this);
		skalenGroesse.setFocusable(false);
		skalenGroesse.setSelectedIndex(Geopro.skalenschriftZugabe);
		add(skalenGroesse);
		achsenVerhaeltnis = new JComboBox();
		achsenVerhaeltnis.addItem("20 : 1");
		achsenVerhaeltnis.addItem("10 : 1");
		achsenVerhaeltnis.addItem("5 : 1");
		achsenVerhaeltnis.addItem("2 : 1");
		achsenVerhaeltnis.addItem("1 : 1");
		achsenVerhaeltnis.addItem("1 : 2");
		achsenVerhaeltnis.addItem("1 : 5");
		achsenVerhaeltnis.addItem("1 : 10");
		achsenVerhaeltnis.addItem("1 : 20");
		achsenVerhaeltnis.setBounds(180, 180, 105, 20);
		achsenVerhaeltnis.addActionListener(this);
		achsenVerhaeltnis.setFocusable(false);
		// Geopro.skalenverhalten runs from -4 to 4, with 0 for 1 : 1, so it is shifted by 4 onto
		// the item index; e.g. -2 selects "5 : 1".
		achsenVerhaeltnis.setSelectedIndex(Geopro.skalenverhalten + 4);
		add(achsenVerhaeltnis);
		ok = new JButton("OK");
		ok.setBounds(100, 220, 100, 24);
		ok.addActionListener(this);
		add(ok);
	}


	/**
	 * Finds the control that fired and copies its new state into the matching Geopro field; only
	 * the ratio box also derives further values and refreshes the current construction.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == gitter)
			Geopro.gitterhinten = gitter.isSelected();
		else if (e.getSource() == achsen)
			Geopro.achsenhinten = achsen.isSelected();
		else if (e.getSource() == achsenBeschriftung)
			Geopro.achsenart = achsenBeschriftung.getSelectedIndex();
		else if (e.getSource() == skalenBeschriftung)
			Geopro.skalenart = skalenBeschriftung.getSelectedIndex();
		else if (e.getSource() == skalenGroesse)
			Geopro.skalenschriftZugabe = skalenGroesse.getSelectedIndex();
		else if (e.getSource() == achsenVerhaeltnis) {
			int i = achsenVerhaeltnis.getSelectedIndex();
			// Items 0 to 3 keep xFaktor at 1 and raise yFaktor, while items 5 to 8 keep yFaktor at
			// 1 and raise xFaktor; e.g. item 6, "1 : 5", gives xFaktor 5, yFaktor 1 and
			// skalenverhalten 2.
			switch (i) {
			case 0:
				Geopro.xFaktor = 1;
				Geopro.yFaktor = 20;
				break;
			case 1:
				Geopro.xFaktor = 1;
				Geopro.yFaktor = 10;
				break;
			case 2:
				Geopro.xFaktor = 1;
				Geopro.yFaktor = 5;
				break;
			case 3:
				Geopro.xFaktor = 1;
				Geopro.yFaktor = 2;
				break;

			case 4:
				Geopro.xFaktor = 1;
				Geopro.yFaktor = 1;
				break;

			case 5:
				Geopro.xFaktor = 2;
				Geopro.yFaktor = 1;
				break;

			case 6:
				Geopro.xFaktor = 5;
				Geopro.yFaktor = 1;
				break;

			case 7:
				Geopro.xFaktor = 10;
				Geopro.yFaktor = 1;
				break;

			case 8:
				Geopro.xFaktor = 20;
				Geopro.yFaktor = 1;
				break;
			}
			Geopro.skalenverhalten = i - 4;
			// Refreshes the construction selected by Konstruktion.nummer only after the new
			// factors and skalenverhalten are set, so it sees the changed ratio.
			Geopro.konstruktion[Konstruktion.nummer].auffrischen();
		} else if (e.getSource() == ok)
			setVisible(false);
		// Runs after every branch, so even a click on OK redraws.
		Geopro.achsenArt();
		Geopro.infoLeiste.repaint();
		Geopro.neuZeichnen();
	}
}
