/*
 * Builds a 40-pixel-high bar that holds four combo boxes for zoom, typeface, type size and decimal
 * places, plus a row of drawn toggle buttons, and keeps Geopro's settings in step with both. start
 * must run first, because it creates the static combo boxes and the Infographik panel that
 * actionPerformed and neueOptionen use. A combo selection passes through actionPerformed into
 * Geopro fields, calls Geopro.unsauber when the value really differs, and always ends in
 * Geopro.neuZeichnen. Infographik paints its buttons from Geopro flags and uses the same slot
 * geometry to turn mouse moves into hint text and mouse presses into flag toggles.
 */
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Arc2D;
import java.awt.image.BufferedImage;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

// Knöpfe für elementare Optionen
class Infoleiste extends JPanel implements ActionListener {
	
	private static final long serialVersionUID = 1L;
	/**
	 * These are static so that neueOptionen and actionPerformed can reach them; they stay null
	 * until start has run.
	 */
	static JComboBox faktorWahl; // zur Wahl des Zoomfaktors
	static JComboBox schriftWahl; // zur Wahl der Schriftart
	static JComboBox groessenWahl; // zur Wahl der Schriftgrösse
	static JComboBox zahlWahl; // zur Wahl der Anzahl der Dezimalstellen
	static String infoZeile=""; // untere Zeile der Info-Anzeige
	static String statusZeile=""; // obere Zeile der Info-Anzeige
	/**
	 * Shown in red in place of statusZeile only while Geopro.fehler is true; resetting the flag
	 * does not empty it.
	 */
	static String fehlerZeile=""; // Hinweise im Fehlerfall
	static Infographik infographik; // Programmknöpfe
	/**
	 * Copied from the current construction on every paint and read by both mouse handlers, so slot
	 * 0 reacts only if the last painted state had a picture.
	 */
	static boolean hatBild=false; // es gibt Bild
	
	Infoleiste() {
		this.setBackground(Geopro.rahmen);
		this.setLayout(new BorderLayout());
	}
    
    // bevorzugte Grösse
	public Dimension getPreferredSize() {
		// Requests a fixed height of 40 pixels; the zero width leaves the horizontal size to the
		// enclosing layout.
		return new Dimension(0,40);
	}
	
	// Fehlermeldung
	void fehlerMeldung(String meldung) {
		// The text is set before the flag, so the next paint shows fehlerZeile in red and draws
		// the info button in its error form until ohneFehlerMeldung or a click on the info button
		// clears the flag.
		Geopro.beep();
		fehlerZeile=meldung; // entsprechender Randtext
		Geopro.fehler=true; // Merker für Fehlermeldung
		repaint(); // sofort anzeigen
	}
	
	// Fehlermeldung beseitigen
	void ohneFehlerMeldung() {
		// Only the flag is reset; fehlerZeile keeps its text but is no longer drawn.
		Geopro.fehler=false;
		repaint();
	}
	
	// Aufruf von GEOPRO: Infoleiste vorbereiten
	void start() {
		// With a null layout, every combo box is placed by setBounds at y 7, side by side from x
		// 15 to x 340 with 5-pixel gaps.
		JPanel pz = new JPanel(); pz.setLayout(null);
		pz.setBackground(Geopro.rahmen);
		
		// Auswahlliste der Vergrösserungsfaktoren
		faktorWahl = new JComboBox();
		faktorWahl.setFont(new Font("Arial", Font.PLAIN, 9));
		faktorWahl.setBounds(15, 7, 75, 22);
		faktorWahl.addItem("10%");
		faktorWahl.addItem("20%");
		faktorWahl.addItem("30%");
		faktorWahl.addItem("40%");
		faktorWahl.addItem("50%");
		faktorWahl.addItem("60%");
		faktorWahl.addItem("70%");
		faktorWahl.addItem("80%");
		faktorWahl.addItem("90%");
		faktorWahl.addItem("100%");
		faktorWahl.addItem("150%");
		faktorWahl.addItem("200%");
		faktorWahl.addItem("250%");
		faktorWahl.addItem("300%");
		faktorWahl.addItem("350%");
		faktorWahl.addItem("400%");
		faktorWahl.addItem("450%");
		faktorWahl.addItem("500%");
		faktorWahl.setSelectedIndex(9); // 100%
		// The listener is added after the items and the initial selection, so filling the list
		// does not run actionPerformed; the other three boxes follow the same order.
		faktorWahl.addActionListener(this);
		// Not focusable, so clicking the list does not take keyboard focus.
		faktorWahl.setFocusable(false);
		pz.add(faktorWahl);
		
		// Wahl der Schriftart
		schriftWahl = new JComboBox();
        schriftWahl.setFont(new Font("Arial", Font.PLAIN, 9));
		schriftWahl.setBounds(95, 7, 85, 22);
        schriftWahl.addItem(Geopro.schriftart[0]);
        schriftWahl.addItem(Geopro.schriftart[1]);
        schriftWahl.addItem(Geopro.schriftart[2]);
        schriftWahl.addItem(Geopro.schriftart[3]);
        schriftWahl.addItem(Geopro.schriftart[4]);
        schriftWahl.addItem(Geopro.schriftart[5]);
        if (Geopro.mitWahlschrift)
        	schriftWahl.addItem(Geopro.schriftart[6]);
        // Entries 0 to 5 are always present and entry 6 only with Geopro.mitWahlschrift, so
        // Geopro.schriftArt must be below the item count or setSelectedIndex throws.
        schriftWahl.setSelectedIndex(Geopro.schriftArt);
		schriftWahl.addActionListener(this);
		schriftWahl.setFocusable(false);
		pz.add(schriftWahl);
		
		// Wahl der Schriftgrösse 
		groessenWahl = new JComboBox();
        groessenWahl.setFont(new Font("Arial", Font.PLAIN, 9));
		groessenWahl.setBounds(185, 7, 60, 22);
        groessenWahl.addItem(Geopro.schriftgross[0]);
        groessenWahl.addItem(Geopro.schriftgross[1]);
        groessenWahl.addItem(Geopro.schriftgross[2]);
        groessenWahl.addItem(Geopro.schriftgross[3]);
        groessenWahl.addItem(Geopro.schriftgross[4]);
        groessenWahl.addItem(Geopro.schriftgross[5]);
        groessenWahl.addItem(Geopro.schriftgross[6]);
        groessenWahl.addItem(Geopro.schriftgross[7]);
        groessenWahl.setSelectedIndex(Geopro.schriftGross);
		groessenWahl.addActionListener(this);
		groessenWahl.setFocusable(false);
		pz.add(groessenWahl);
		
		// Wahl der Anzahl der Dezimalstellen
		zahlWahl = new JComboBox();
        zahlWahl.setFont(new Font("Arial", Font.PLAIN, 9));
        // The index order matters: actionPerformed and neueOptionen map indexes 0 to 5 to that
        // many digits, 6 to 10 digits and 7 to exakt.
        zahlWahl.addItem("0 Stellen");
        zahlWahl.addItem("1 Stelle");
        zahlWahl.addItem("2 Stellen");
        zahlWahl.addItem("3 Stellen");
        zahlWahl.addItem("4 Stellen");
        zahlWahl.addItem("5 Stellen");
        zahlWahl.addItem("10 Stellen");
        zahlWahl.addItem("exakt");
		zahlWahl.setBounds(250, 7, 90, 22);
		// Geopro.stellen is used directly as the index here, so it must already lie in 0 to 7;
		// neueOptionen shows the full mapping for 10 digits and exakt.
		zahlWahl.setSelectedIndex(Geopro.stellen);
		zahlWahl.addActionListener(this);
		zahlWahl.setFocusable(false);
		pz.add(zahlWahl);
		
		// Leiste mit Option-Icons
		infographik=new Infographik();
		// The buttons take the west side at their preferred width, and the combo panel fills the
		// rest.
		this.add("West",infographik);
		this.add("Center",pz);
		// The upper line starts out showing Geopro.osName until something else sets statusZeile.
		statusZeile=Geopro.osName;
	}
	
	// Klick auf JComboListe
	public void actionPerformed(ActionEvent ereignis) {
		// The source is compared by identity to tell the four boxes apart; whichever one fired,
		// the drawing is redrawn at the end.
		Object obj=ereignis.getSource();
		if (obj==faktorWahl) {
			// The old zoom is kept to detect a real change. For example, index 10 sets zoom 1.5
			// and faktor 1.5 times Geopro.cm, while re-picking the current entry does not call
			// unsauber.
			double zoom=Geopro.zoom;
			int m=faktorWahl.getSelectedIndex();
			switch (m) {
				case 0:Geopro.zoom=0.1;break;
				case 1:Geopro.zoom=0.2;break;
				case 2:Geopro.zoom=0.3;break;
				case 3:Geopro.zoom=0.4;break;
				case 4:Geopro.zoom=0.5;break;
				case 5:Geopro.zoom=0.6;break;
				case 6:Geopro.zoom=0.7;break;
				case 7:Geopro.zoom=0.8;break;
				case 8:Geopro.zoom=0.9;break;
				case 9:Geopro.zoom=1.0;break;
				case 10:Geopro.zoom=1.5;break;
				case 11:Geopro.zoom=2.0;break;
				case 12:Geopro.zoom=2.5;break;
				case 13:Geopro.zoom=3.0;break;
				case 14:Geopro.zoom=3.5;break;
				case 15:Geopro.zoom=4.0;break;
				case 16:Geopro.zoom=4.5;break;
				case 17:Geopro.zoom=5;break;
			} // switch
			Geopro.faktor=Geopro.zoom*Geopro.cm;
			if (Geopro.zoom!=zoom)
				Geopro.unsauber();
		}
		else if (obj==schriftWahl) {
			int schriftart=Geopro.schriftArt;
			int m=schriftWahl.getSelectedIndex();
			// Index 6 is accepted only with mitWahlschrift; any other index leaves schriftArt as
			// it was. Both comment fonts are reset on every event, at 12 points, bold for the
			// title and plain for the field.
			if (m<=6) {
				if (m<6)
					Geopro.schriftArt=m;
				if (m==6 && Geopro.mitWahlschrift)
					Geopro.schriftArt=6;
			} // if (m<=6)
			Geopro.kommentarTitel.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.BOLD,12));
			Geopro.kommentarFeld.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.PLAIN,12));
			if (Geopro.schriftArt!=schriftart)
				Geopro.unsauber();
		} // if (obj==schriftWahl)
		else if (obj==groessenWahl) {
			int schriftgross=Geopro.schriftGross;
			// The index itself is stored, not the size text from Geopro.schriftgross.
			Geopro.schriftGross=groessenWahl.getSelectedIndex();
			if (Geopro.schriftGross!=schriftgross)
				Geopro.unsauber();
		}
		else if (obj==zahlWahl) {
			int stelle=Geopro.stellen;
			// exakt is cleared first and set again only for index 7, which leaves stellen at its
			// previous count; index 6 means 10 digits.
			Geopro.exakt=false;
			int wahl=zahlWahl.getSelectedIndex();
			switch (wahl) {
				case 6: 
					Geopro.stellen=10; 
					break;
				case 7: 
					Geopro.exakt=true; 
					break;
				default:
					Geopro.stellen=wahl; 
					break;
			} // switch
			// The raw index is passed to the stellen lists of Geopro.rechnerFenster and
			// Geopro.algebraFenster when they exist, so all three lists show the same choice.
			if (Geopro.rechnerFenster!=null)
				Geopro.rechnerFenster.stellen.setSelectedIndex(wahl);
			if (Geopro.algebraFenster!=null)
				Geopro.algebraFenster.stellen.setSelectedIndex(wahl);
			if (Geopro.stellen!=stelle)
				Geopro.unsauber();
		} // if (obj==zahlWahl)
		Geopro.neuZeichnen();
	}
	
	// Programmknöpfe als kleine Graphiken
	class Infographik extends Objektleiste {
		
		private static final long serialVersionUID = 1L;
		/**
		 * This geometry is shared by painting and hit testing. Slot n of the option row starts at
		 * l1+n*(a+s), so slots are 32 pixels apart, and each slot spans 27 pixels from y 7.
		 */
		int s=27; // Kantenlänge
		int l=5; // Abstand links
		/**
		 * This is only a start value: paintComponent sets l1 to 110 in demo mode and 550 otherwise
		 * on every paint, and the mouse handlers use whatever the last paint set.
		 */
		int l1=570; // Abstand links der Optionsknöpfe
		int o=7; // Abstand oben
		int a=5; // Abstand zwischen Knöpfen
		
		// bevorzugte Grösse
		public Dimension getPreferredSize() {
			// Fixed at 870 pixels wide, which gives this panel its width in the west area of
			// Infoleiste.
			return new Dimension(870,40);
		}
		
		// Hinweistext zum Programmknopf (Positionen fest einkodiert)
		void ikonText(int nummer, boolean status) {
			// The chosen line is read first, so numbers without a case (12, 13, 15 to 19, above
			// 20) leave it unchanged, while 14 empties it.
			String s;
			if (status)
				s=statusZeile;
			else
				s=infoZeile;
			// The texts for 3, 4 and 5 depend on Geopro.dimension, and the modifier-key hints
			// appear only in 2D.
			switch (nummer) {
				case 0: s="Bild ein/aus";
					break;
				case 1: s="Bleistiftmodus ein/aus";
					break;
				case 2: s="Hintergrund hell/dunkel ([SHIFT]: mit Wahlfarbe, [CTRL]: Picker)";
					break;
				case 3: if (Geopro.dimension==2) 
					s="Gitter ein/aus ([SHIFT]: Gitter hinten/vorne, [CTRL]: Einstellungen)";
				else 
					s="Gitter ein/aus";
				break;
				case 4: if (Geopro.dimension==2) 
					s="Achsen ein/aus ([SHIFT]: Achsen hinten/vorne, [CTRL]: Einstellungen)";
				else 
					s="Koordinatenachsen ein/aus";
				break;
				case 5: 
					if (Geopro.dimension==2) 
						s="Magnetlinie (bzw. [SHIFT]: Transporteur) ein/aus";
					else 
						s="Würfel ein/aus";
					break;
				case 6: s="Bereich ein/aus";
					break;
				case 7: s="Automatische Namen ein/aus oder [SHIFT]: Namen kursiv/gerade";
					break;
				case 8: s="Koordinaten ein/aus";
					break;
				case 9: s="Mit Protokoll ein/aus";
					break;
				case 10: s="LATEX ein/aus";
					break;
				case 11: s="Lampe ein/aus";
					break;
				case 14: s="";
					break;
				case 20: s="Info ein/aus";
					break;
			} // switch
			if (status)
				statusZeile=s;
			else
				infoZeile=s;
		} // ikonText
		
		// Info-Knopf
		void InfoKnopf(Graphics g) {
			// The info button sits at l, apart from the option row, and is drawn with different
			// knopf arguments while Geopro.fehler is set.
			int ll=l, oo=o;
			if (Geopro.fehler)
				knopf(g, s, ll, oo, Geopro.status!=0, 12,3);
			else
				knopf(g, s, ll, oo, !Geopro.mitInfo, 12,2);
		}
		
		// Bild-Knopf
		void BildKnopf(Graphics g) {
			// Slot 0 shows a yellow disk, covered by the construction's picture scaled to 19 by 19
			// pixels when one exists.
			int ll=l1, oo=o;
			knopf(g, s, ll, oo, !Geopro.mitBild);
			g.setColor(Color.yellow);
			g.fillOval(ll+5,oo+5,s-10,s-10);
			g.setColor(Color.orange);
			g.drawOval(ll+5,oo+5,s-10,s-10);
			BufferedImage bf=Geopro.konstruktion[Konstruktion.nummer].bild;
			if (bf!=null)
				g.drawImage(bf, ll+4, oo+4, s-8, s-8, this);

		}
		
		// Bleistift-Knopf
		void BleistiftKnopf(Graphics g) {
			// Slot 1 is three stacked ovals; when it is off, a gray layer at alpha 0.75 is painted
			// over the white oval before the outline goes on top.
			int ll=l1+1*(a+s), oo=o;
			knopf(g, s, ll, oo, !Geopro.mitBleistift);
			g.setColor(Color.white);
			g.fillOval(ll+3, oo+7, s-6, s-14);
			g.setColor(new Color(0, 130, 160));
			g.fillOval(ll+8, oo+8, s-15, s-15);
			g.setColor(Color.darkGray);
			g.fillOval(ll+11, oo+11, s-21,s-21);
			if (!Geopro.mitBleistift) {
				Color c=Color.gray; // z.B. rot, grau, ...
				float tp=(float)0.75; // Transparenz
				g.setColor(new Color((float)(c.getRed()/255.0),(float)(c.getGreen()/255.0),(float)(c.getBlue()/255.0),tp)) ;
				g.fillOval(ll+3, oo+7, s-6, s-14);
			}
			g.setColor(Color.darkGray);
			g.drawOval(ll+3, oo+7, s-6, s-14);
		}
		
		// Hinter-Knopf
		void HinterKnopf(Graphics g) {
			// The inner 21-pixel square is filled with Geopro.hinter, the background colour that
			// neueOptionen sets.
			knopf(g, s, l1+2*(a+s), o, (Geopro.hellHinten==0)); // Tasteneindruck, wenn hinten dunkel ist
			g.setColor(Geopro.hinter);
			g.fillRect(l1+2*(a+s)+3, o+3, 21, 21);
		}
		
		// Punkt im Gitter-Knopf
		void gitterPunkt(Graphics g) {
			// Draws the marker dot of slot 3, centred at offset 11 when Geopro.mitGitterfang is
			// set and at offset 8 otherwise.
			int ll=l1;
			int oo=o;
			g.setColor(Color.white);
			if (Geopro.mitGitterfang) {
				g.fillOval(ll+3*(s+a)+11,oo+11,4,4);
				g.setColor(Color.darkGray);
				g.drawOval(ll+3*(s+a)+11,oo+11,4,4);
			}
			else {
				g.fillOval(ll+3*(s+a)+8,oo+8,4,4);
				g.setColor(Color.darkGray);
				g.drawOval(ll+3*(s+a)+8,oo+8,4,4);
			}
		} // gitterPunkt
		
		// Gitter-Knopf
		void GitterKnopf(Graphics g) {
			int ll=l1+3*(a+s), oo=o;
			knopf(g, s, ll, oo, !Geopro.mitGitter);
			// The dot is drawn before the lines when the grid is in front and after them when it
			// is behind, so its layering shows that setting; in 3D with gitterhinten set, no dot
			// appears.
			if (!Geopro.gitterhinten)
				gitterPunkt(g);
			g.setColor(Color.gray);
			g.drawLine(ll+3   , oo+3 ,ll+23, oo+3 );
			// xFaktor and yFaktor equal to 1 add the lines at 8 and 18, giving five lines per
			// direction instead of three.
			if (Geopro.xFaktor==1)
				g.drawLine(ll+3 , oo+8, ll+23, oo+8);
			g.drawLine(ll+3 , oo+13,ll+23, oo+13);
			if (Geopro.xFaktor==1)
				g.drawLine(ll+3  , oo+18,ll+23, oo+18);
			g.drawLine(ll+3   , oo+23,ll+23, oo+23);
			g.drawLine(ll+3   , oo+3 ,ll+3, oo+23);
			if (Geopro.yFaktor==1)
				g.drawLine(ll+8, oo+3, ll+8, oo+23);
			g.drawLine(ll+13, oo+3, ll+13, oo+23);
			if (Geopro.yFaktor==1)
				g.drawLine(ll+18, oo+3, ll+18, oo+23);
			g.drawLine(ll+23, oo+3, ll+23, oo+23);
			if (Geopro.dimension==2 && Geopro.gitterhinten)
				gitterPunkt(g);
		}
		
		// Würfel-Knopf
		void WuerfelKnopf(Graphics g) {
			// Shares slot 5 with HilfsKnopf, and paintComponent draws one or the other depending
			// on the dimension.
			int ll=l1+5*(a+s), oo=o;
			knopf(g, s, ll, oo, !Geopro.mitWuerfel);
			g.setColor(Color.darkGray);
			g.drawRect(ll+10, oo+6, 10,10);
			g.drawRect(ll+6 , oo+10, 10,10);
			g.drawLine(ll+10, oo+6, ll+6,oo+10);
			g.drawLine(ll+20, oo+6, ll+16,oo+10);
			g.drawLine(ll+10, oo+16, ll+6,oo+20);
			g.drawLine(ll+20, oo+16, ll+16,oo+20);
		}
		
		// Achsen-Knopf
		void achsenPunkt(Graphics g) {
			int ll=l1,oo=o;
			g.setColor(Color.white);
			g.fillOval(ll+4*(s+a)+11,oo+11,4,4);
			g.setColor(Color.darkGray);
			g.drawOval(ll+4*(s+a)+11,oo+11,4,4);
		} // achsenPunkt
		/**
		 * In 2D this draws two arrows with the same front/back dot rule as GitterKnopf; in 3D it
		 * draws three oblique axes with no dot.
		 */
		void AchsenKnopf(Graphics g) {
			int ll=l1+4*(a+s), oo=o;
			knopf(g, s, ll, oo, !Geopro.mitAchsen);
			if (Geopro.dimension==2) {
				if (!Geopro.achsenhinten)
					achsenPunkt(g);
				g.setColor(Color.darkGray);
				g.drawLine(ll+3, oo+13, ll+23, oo+13);
				g.drawLine(ll+23, oo+13, ll+21, oo+15);
				g.drawLine(ll+23, oo+13, ll+21, oo+11);
				g.drawLine(ll+13, oo+3, ll+13, oo+24);
				g.drawLine(ll+13, oo+3, ll+11,oo+5);
				g.drawLine(ll+13, oo+3, ll+15, oo+5);
				if (Geopro.achsenhinten)
					achsenPunkt(g);
			}
			else {
				g.setColor(Color.darkGray);
				g.drawLine(ll+10, oo+16, ll+20, oo+16);
				g.drawLine(ll+20, oo+16, ll+18, oo+14);
				g.drawLine(ll+20, oo+16, ll+18, oo+18);
				g.drawLine(ll+10, oo+16, ll+10, oo+6);
				g.drawLine(ll+10, oo+6, ll+8, oo+8);
				g.drawLine(ll+10, oo+6, ll+12, oo+8);
				g.drawLine(ll+10, oo+16, ll+6, oo+20);
				g.drawLine(ll+6, oo+20, ll+6, oo+18);
				g.drawLine(ll+6, oo+20, ll+8, oo+20);
			}
		} // AchsenKnopf
		
		// Hilfs-Knopf
		void HilfsKnopf(Graphics g) {
			// hilfslinien carries two facts: a negative sign passes true to knopf, and the
			// magnitude chooses the symbol, 1 for a line with a half circle and 2 for a line with
			// a dot.
			int n=5; // Nummer
			knopf(g, s, l1+n*(a+s), o, Geopro.hilfslinien<0);
			Graphics2D gg = (Graphics2D)g;
			g.setColor(Color.gray);
			if (Math.abs(Geopro.hilfslinien)==1) {
				g.drawLine(l1+n*(a+s)+22, o+4,l1+n*(a+s)+4,o+22);
				g.drawLine(l1+n*(a+s)+23, o+5,l1+n*(a+s)+5,o+23);
				g.setColor(Color.lightGray);
				gg.fill(new Arc2D.Double(l1+n*(a+s)+6, o+6, 14, 14, 45, 180, Arc2D.OPEN));
				g.setColor(Color.darkGray);
				gg.draw(new Arc2D.Double(l1+n*(a+s)+6, o+6, 14, 14, 45, 180, Arc2D.OPEN));
			}
			else {
				g.fillOval(l1+n*(a+s)+12, o+12,3,3);
				g.drawLine(l1+n*(a+s)+22, o+4,l1+n*(a+s)+4,o+22);
			}
		}
		
		// Bereichs-Knopf
		void BereichKnopf(Graphics g) {
			int n=6; // Nummer
			knopf(g, s, l1+n*(a+s), o, !Geopro.mitBereich);
			g.setColor(Color.darkGray);
			g.drawRect(l1+n*(s+a)+6, o+7, 15, 14);
			g.fillRect(l1+n*(s+a)+18, o+18, 3, 3);
		}
		
		// NamenKnopf
		void NamensKnopf(Graphics g) {
			int n=7; // Nummer
			// Slot 7 is drawn in both modes, and the letters turn italic with
			// Geopro.schriftKursiv.
			knopf(g, s, l1+n*(a+s), o, !Geopro.mitNamen);
			g.setColor(Color.gray);
			if (Geopro.schriftKursiv)
				g.setFont(new Font("Arial", Font.BOLD|Font.ITALIC, 11));
			else
				g.setFont(new Font("Arial", Font.BOLD, 11));
			g.drawString("A", l1+n*(a+s)+7, o+15);
			g.drawString("B", l1+n*(a+s)+14, o+20);
		}
		
		// KoordKnopf
		void KoordKnopf(Graphics g) {
			int n=8; // Nummer
			knopf(g, s, l1+n*(a+s), o, !Geopro.mitKoordinaten);
			g.setColor(Color.gray);
			g.setFont(new Font("Arial", Font.BOLD, 11));
			g.drawString("x,y", l1+n*(s+a)+6, o+12);
			// The z is added below x,y only in 3D.
			if (Geopro.dimension==3)
				g.drawString("z", l1+n*(s+a)+11, o+21);
		}
		
		// Lampe-Knopf
		void LampenKnopf(Graphics g) {
			int n=9; // Nummer
			knopf(g, s, l1+n*(a+s), o, !Geopro.mitLampe);
			g.setColor(Color.darkGray);
			g.drawLine(l1+n*(a+s)+13, o+12, l1+n*(a+s)+13, o+22);
			g.drawLine(l1+n*(a+s)+14, o+12, l1+n*(a+s)+14, o+22);
			// The bulb is yellow only while the lamp is on.
			if (Geopro.mitLampe)
				g.setColor(Color.yellow);
			else
				g.setColor(Color.darkGray);
			g.fillOval(l1+n*(a+s)+10,o+5,7,7);
			g.setColor(Color.darkGray);
			g.drawLine(l1+n*(a+s)+10, o+22, l1+n*(a+s)+17, o+22);
		} // LampenKnopf
		
		// Kurztext-Knopf
		void KurzKnopf(Graphics g) {
			// Slot 5 when Geopro.anna is set, drawn entirely by knopf with the extra arguments 0
			// and 24; TexKnopf does the same in slot 6 with 23.
			int n=5; // Nummer
			knopf(g, s, l1+n*(a+s), o, Geopro.kurztext,0,24);
			g.setColor(Color.darkGray);
		}
		
		// TeX-Knopf
		void TexKnopf(Graphics g) {
			int n=6; // Nummer
			knopf(g, s, l1+n*(a+s), o, Geopro.mathetext==0,0,23);
			g.setColor(Color.darkGray);
		}
		
		// Optionen in Info-Leiste anzeigen
		public void paintComponent(Graphics grafik) {
			// Antialiasing is on, and the frame colour covers old content only when
			// Geopro.mitFarbe is set.
			Graphics2D g=(Graphics2D) grafik;
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
			g.setColor(Geopro.rahmen);
			g.setStroke(new BasicStroke(0.5f,BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND)); 
			if (Geopro.mitFarbe)
				g.fillRect(0, 0, getBounds().width, getBounds().height); // Hintergrundfarbe überkleben
			// l1 is recomputed before any button is drawn, so painting and the next mouse event
			// share the same offset.
			if (Geopro.demo)
				l1=110;
			else
				l1=550;
			int ll=77; // Position der Info-Texte
			
			// Schaltknöpfe
			if (!Geopro.demo)
				InfoKnopf(g);
			hatBild=(Geopro.konstruktion[Konstruktion.nummer].hatBild); // neues Bild verfügbar (z.B. Konstruktion geladen)
			// Without anna, slots 1 to 4 and 6 to 8 are drawn, slot 0 only with a picture, slot 5
			// by dimension, and slot 9 in 3D; with anna, only slots 5, 6 and 7 are drawn.
			if (!Geopro.anna) {
				if (hatBild)
					BildKnopf(g);
				BleistiftKnopf(g);
				HinterKnopf(g);
				GitterKnopf(g);
				AchsenKnopf(g);
				GitterKnopf(g);
				BereichKnopf(g);
				NamensKnopf(g);
				KoordKnopf(g);
				if (Geopro.dimension==2)
					HilfsKnopf(g);
				else {
					WuerfelKnopf(g);
					LampenKnopf(g);
				} // else 3D
			} // if !anna
			else {
				KurzKnopf(g);
				TexKnopf(g);
				NamensKnopf(g);
			} // else anna
			
			// Info-Zeile
			if (!Geopro.demo && Geopro.mitInfo) {
				g.setFont(new Font("Arial", Font.BOLD, 11));
				g.setColor(new Color(255,255,200));
				// The pale box spans x 74 to 534, so it ends before l1 of 550. Text starts at x
				// 97, with status or error at y 17 and infoZeile at y 29.
				g.fillRect(74, 5, 460, 29); // Hintergrund
				g.setColor(Color.blue);
				g.drawRect(74, 5, 460, 29); // mit Rand
				g.setColor(Color.darkGray);
				g.drawString(infoZeile, ll+20, 29);
				
				// Zusatz-Zeile
				if (Geopro.fehler) {
					g.setColor(Color.red);
					g.drawString(fehlerZeile, ll+20, 17);
				}
				else {
					g.setColor(Color.blue);
					g.drawString(statusZeile, ll+20, 17);
				}
				
				int lll=60;
				
				// aktueller Objektknopf in Infoleiste
				g.setColor(Geopro.aktiv);
				g.fillOval(lll,5,29,29);
				g.setColor(Color.blue);
				g.drawOval(lll,5,29,29);
				// If objektModus is above 0, the icon is row 0 at bildNr. Otherwise a positive
				// objektArt with bildNr not negative uses row objektArt, shifted 4 columns per
				// area type when objektArt is 10; for example, bildNr 1 and area index 2 give
				// column 9. Any other case shows row 0, column 0.
				if (Geopro.objektModus>0) // Puffermodus
					g.drawImage(Geopro.bild[0][Geopro.bildNr], lll+3,8,this);
				else 
					if (Geopro.objektArt>0 && Geopro.bildNr>=0) { 
					int go=0; // Gebietart
					if (Geopro.objektArt==10)
						go=Attribute.gebietWahl.getSelectedIndex();
					g.drawImage(Geopro.bild[Geopro.objektArt][Geopro.bildNr+4*go], lll+3,8,this);
						}
				else // Lupe
					g.drawImage(Geopro.bild[0][0],lll+3,8,this);
			} // if !demo
		} // paintComponent
		/**
		 * Clicks, releases, enter, exit and drags do nothing; only moves and presses act.
		 */
		public void mouseClicked(MouseEvent e) {}
		public void mouseReleased(MouseEvent e){}
		public void mouseEntered(MouseEvent e) {}
		public void mouseDragged(MouseEvent e) {}
		public void mouseExited(MouseEvent e) {}
		
		// Maus über Infoleiste
		public void mouseMoved(MouseEvent e) {
			// The hint is emptied first and then replaced by the text of the button under the
			// pointer. The tests are strict, so the gaps between buttons leave it empty; with l1
			// 550, X 600 falls in slot 1 (582 to 609) and shows the pencil hint.
			int X=e.getX(), Y=e.getY();
			ikonText(14,false);
			// The else chain attaches to the info-button test, so every slot test runs only inside
			// the button row, between y 7 and 34.
			if (Y>o && Y<o+s) // Zeile
				if (X>l && X<l+s)
					ikonText(20,false);
			else if (hatBild && X>l1+0*(a+s) && X<l1+1*s+0*a)
				ikonText(0,false);
			else if (X>l1+1*(a+s) && X<l1+2*s+1*a)
				ikonText(1,false);
			else if (X>l1+2*(a+s) && X<l1+3*s+2*a)
				ikonText(2,false);
			else if (X>l1+3*(a+s) && X<l1+4*s+3*a)
				ikonText(3,false);
			else if (X>l1+4*(a+s) && X<l1+5*s+4*a)
				ikonText(4,false);
			else if (X>l1+5*(a+s) && X<l1+6*s+5*a) {
				// With Geopro.anna set, slots 5 and 6 show texts 9 and 10 instead of 5 and 6.
				if (Geopro.anna)
					ikonText(9,false);
				else
					ikonText(5,false);
			}
			else if (X>l1+6*(a+s) && X<l1+7*s+6*a) {
				if (Geopro.anna)
					ikonText(10,false);
				else
					ikonText(6,false);
			}
			else if (X>l1+7*(a+s) && X<l1+8*s+7*a)
				ikonText(7,false);
			else if (X>l1+8*(a+s) && X<l1+9*s+8*a)
				ikonText(8,false);
			else if (Geopro.dimension==3 && X>l1+9*(a+s) && X<l1+10*s+9*a)
				ikonText(11,false);
			else
				ikonText(14,false);
			// Repaints so the new infoZeile appears at once.
			repaint();
		} // mouseMoved
		
		// neue Farben und Optionen nach Umschalten des Hintergrundes
		void neueOptionen() {
			// Cases 0 and 2 share the dark grid, axes and light text and differ only in the
			// background, which for 2 is Geopro.farbe[13], the entry the CTRL click edits; 1 gives
			// the light set, and other values keep the current colours.
			switch (Geopro.hellHinten) {
				case 0: Geopro.hinter=Geopro.dunkel;
						Geopro.gitter=Geopro.dunklesGitter;
						Geopro.achsen=Geopro.dunkleAchsen;
						Geopro.auswahl=Color.white;
						Geopro.knopf=Geopro.dunkleAchsen;
						Geopro.schrift=Geopro.helleSchrift;
						break;
				case 1: Geopro.hinter=Geopro.hell;
						Geopro.gitter=Geopro.hellesGitter;
						Geopro.achsen=Geopro.helleAchsen;
						Geopro.auswahl=Color.black;
						Geopro.knopf=Color.white;
						Geopro.schrift=Geopro.dunkleSchrift;
						break;
				case 2: Geopro.hinter=Geopro.farbe[13];
						Geopro.gitter=Geopro.dunklesGitter;
						Geopro.achsen=Geopro.dunkleAchsen;
						Geopro.auswahl=Color.white;
						Geopro.knopf=Geopro.dunkleAchsen;
						Geopro.schrift=Geopro.helleSchrift;
						break;
			} // switch
			Geopro.farbmodell(Geopro.rgb);
			schriftWahl.setSelectedIndex(Geopro.schriftArt);
			groessenWahl.setSelectedIndex(Geopro.schriftGross);
			// Turns stellen back into a list index. A negative count means exakt, so -3 gives
			// stellen 3 and index 7; 10 gives index 6; 0 to 5 select themselves.
			int wahl=Geopro.stellen;
			if (wahl<0) {
				Geopro.stellen=-wahl;
				wahl=7;
				Geopro.exakt=true;
			}
			else
				Geopro.exakt=false;
			if (wahl==10)
				wahl=6; // 10 Stellen
			zahlWahl.setSelectedIndex(wahl);
		} // neueOptionen
		
		// Maus geklickt
		public void mousePressed(MouseEvent e) {
			// Uses the same strict areas as mouseMoved; a press outside the row does nothing, and
			// any press inside it ends in a repaint.
			int X=e.getX(), Y=e.getY();
			boolean shift=e.isShiftDown(), ctrl=e.isControlDown();
			if (Y>o && Y<o+s) { // Zeile
				if (X>l && X<l+s) {
					// A click on the info button first only clears an error; only the next click
					// toggles the info display.
					if (Geopro.fehler)
						Geopro.fehler=false;
					else
						Geopro.mitInfo=!Geopro.mitInfo;
					}
				else if (hatBild && X>l1+0*(a+s) && X<l1+1*s+0*a) {
					Geopro.mitBild=!Geopro.mitBild;
					Geopro.neuZeichnen();
					Geopro.unsauber();
				}
				else if (X>l1+1*(a+s) && X<l1+2*s+1*a) {
					Geopro.mitBleistift=!Geopro.mitBleistift;
					Geopro.attribute.repaint();
					Geopro.neuZeichnen();
					Geopro.unsauber();
				} 
				else if (X>l1+2*(a+s) && X<l1+3*s+2*a) { // Hintergrundfarbe
					// SHIFT switches to the chosen colour, CTRL opens the colour dialog on entry
					// 13 without changing hellHinten, and a plain click goes to light from 0 and
					// to dark from 1 or 2. neueOptionen then runs in all three cases.
					if (shift)
						Geopro.hellHinten=2; // mit Wahlfarbe
					else if (ctrl){
						Geopro.farbenFenster=new FarbenFenster(new JFrame(), "", true);
						Geopro.farbenFenster.farbenSetzen(Geopro.rgb,13);
						Geopro.farbenFenster.setVisible(true);
					}
					else 
					if (Geopro.hellHinten==0)
						Geopro.hellHinten=1; // weiss
					else
						Geopro.hellHinten=0; //dunkel, 
					neueOptionen();
					Attribute.attributgraphik.repaint();
					Geopro.neuZeichnen();
					Geopro.unsauber();
				}
				else if (X>l1+3*(a+s) && X<l1+4*s+3*a) { // Gitter
					// In 2D, SHIFT moves the grid behind or in front and CTRL opens
					// Geopro.gitterachsenFenster, followed by Menues.neuCheck; in 3D every click
					// toggles the grid.
					if (Geopro.dimension==2) {
						if (shift)
							Geopro.gitterhinten=!Geopro.gitterhinten;
						else if (ctrl)
							Geopro.gitterachsenFenster.setVisible(true);
						else
							Geopro.mitGitter=!Geopro.mitGitter;
						Menues.neuCheck();
					}
					else
						Geopro.mitGitter=!Geopro.mitGitter;
					Geopro.neuZeichnen();
					Geopro.unsauber();
				}
				else if (X>l1+4*(a+s) && X<l1+5*s+4*a) { // Achsen
					if (Geopro.dimension==2) {
						if (shift)
							Geopro.achsenhinten=!Geopro.achsenhinten;
						else if (ctrl)
							Geopro.gitterachsenFenster.setVisible(true);
						else
							Geopro.mitAchsen=!Geopro.mitAchsen; 
						Menues.neuCheck();
				    }
					else
						if (shift)
							Geopro.mitGitter=!Geopro.mitGitter;
						else
							Geopro.mitAchsen=!Geopro.mitAchsen;
					Geopro.neuZeichnen();
					Geopro.unsauber();
				}
				else if (X>l1+5*(a+s) && X<l1+6*s+5*a) { // WÜRFEL bzw. Hilfslinien
					// With Geopro.anna set, slot 5 toggles kurztext and calls Protokoll.einsetzen,
					// with no redraw and no unsauber call.
					if (Geopro.anna) { 
						Geopro.kurztext=!Geopro.kurztext;
						Protokoll.einsetzen();
					}
					else {
						if (Geopro.dimension==2) {
							// SHIFT swaps the magnitude between 1 and 2 and keeps the sign, so -1
							// becomes -2; a plain click flips the sign, so 2 becomes -2.
							if (shift) {
								if (Geopro.hilfslinien==-2)
									Geopro.hilfslinien=-1;
								else if (Geopro.hilfslinien==2)
									Geopro.hilfslinien=1;
								else if (Geopro.hilfslinien==-1)
									Geopro.hilfslinien=-2;
								else if (Geopro.hilfslinien==1)
									Geopro.hilfslinien=2;
							}
							else
								Geopro.hilfslinien=Geopro.hilfslinien*(-1);
						} // if dimension==2		
						else
							Geopro.mitWuerfel=!Geopro.mitWuerfel;
						Geopro.neuZeichnen();
						Geopro.unsauber();
					} // else anna
				}
				else if (X>l1+6*(a+s) && X<l1+7*s+6*a) { // BEREICH bzw. LATEX
					// mathetext becomes 1 only from 0, and every other value becomes 0; unsauber
					// runs in both modes here.
					if (Geopro.anna) {
						if (Geopro.mathetext==0)
							Geopro.mathetext=1;
						else
							Geopro.mathetext=0;
						Protokoll.einsetzen();
					}
					else {
						Geopro.mitBereich=!Geopro.mitBereich;
						Geopro.neuZeichnen();
					}
					Geopro.unsauber();
				}
				else if (X>l1+7*(a+s) && X<l1+8*s+7*a) {
					// SHIFT toggles italic names and redraws; a plain click toggles names and asks
					// operationsLeiste for a name proposal for the current objektArt, without a
					// redraw.
					if (shift) {
						Geopro.schriftKursiv=!Geopro.schriftKursiv;
						Menues.neuCheck();
						Geopro.neuZeichnen();
					}
					else {
						Geopro.mitNamen=!Geopro.mitNamen;
						Geopro.operationsLeiste.namenVorschlagen(Geopro.objektArt);
					}
			    }
				else if (X>l1+8*(a+s) && X<l1+9*s+8*a) { // KOORDINATEN
					Geopro.mitKoordinaten=!Geopro.mitKoordinaten;
					// Switching coordinates off resets the parameter label and empties the
					// parameter input in Attribute.
					if (!Geopro.mitKoordinaten) {
						Attribute.paraLabel.setText("(Parameter)");
						Attribute.paraEingabe.setText("");
					}
			    }
				else if (Geopro.dimension==3 && X>l1+9*(a+s) && X<l1+10*s+9*a) {
						// Slot 9 responds only in 3D, matching where LampenKnopf is drawn.
						Geopro.mitLampe=!Geopro.mitLampe;
						Geopro.neuZeichnen();
						Geopro.unsauber();
					}
					repaint();
			} // if Zeile
		} // mousePressed
	} // Infographik
} // Infoleiste
