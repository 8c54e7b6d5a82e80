import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

//Ausgabe-Dialog:
// - Auswahl des Spezifischen "Druckerdialogs"
// - für GeoPro spezifische Ausgabe-Parameter (Drucken, PDF,...)
class DruckerDialog extends Dialoge {
  private static final long serialVersionUID = 1L;
  // relevante Elemente des Dialogs
  // Beschriftungen
  JLabel txt1, txt2, txt3;
  // Buttons
  JButton ok,normal;
  JButton abbrechen,dialog,drucken;
  // Auswahl über Eingabefelder
  JTextField skalierung, unterschrift;
  JRadioButton vertikal, horizontal;
  JCheckBox box,blei,mit;
  // Vorschaubild
  Vorschaugraphik vorschau = new Vorschaugraphik();
  
  // vorschau stellt die "Seite" für den Ausdruck dar. Mit den Parameter kann 
  // man die Seitengrösse einstellen
  // L,O linker,oberer Rand der Seite
  // B,H Breite, Höhe der Seite in Pixel
  // R "Reserve" für schattiges Papier
  class Vorschaugraphik extends JPanel {
    int L=50,O=10;
    int B=210,H=297;
    int R=20,s=2;
    Vorschaugraphik() {
    }

    @Override
    public void paint(Graphics gg) {
      // für schönere Darstellung
      Graphics2D g=(Graphics2D) gg;
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
      // Hintergrundrechteck Grau für den Schatten
      g.setColor(Color.gray);
      // The shadow rectangle is offset by 2 pixels and painted first, so the paper fill below
      // covers all of it except a 2-pixel strip on the right and bottom.
      if (Geopro.hochformat) {
        g.fillRect(L+2,O+2,B,H);
      } else {
        // In landscape, width and height are swapped: the page is H wide and B tall.
        g.fillRect(L+2,O+2,H,B);
      }  
      // "Papier" weiss
      g.setColor(new Color(245,245,245));
      if (Geopro.hochformat) {
        g.fillRect(L,O,B,H);
      } else {
        g.fillRect(L,O,H,B);
      }
      // den beidseitigen Rand der Papierseiten markieren
      g.setColor(Color.gray);
      if (Geopro.hochformat) {
        g.drawRect(L,O,B,H);
      } else {
        g.drawRect(L,O,H,B);
      }
      // den absolut druckbaren Bereich weiss ausfüllen (Platz für die Zeichnung)
      g.setColor(Color.white);
      if (Geopro.hochformat) {
        g.fillRect(L+R,O+R,B-2*R,H-2*R);
        // The clip keeps the drawing inside the printable area, R pixels in from every edge of the
        // page.
        g.setClip(L+R,O+R,B-2*R,H-2*R);
      } else {
        g.fillRect(L+R,O+R,H-2*R,B-2*R);
        g.setClip(L+R,O+R,H-2*R,B-2*R);
      }  
      // Umrechnungsfaktor der Zeichnung
      double f=0.1/Geopro.cm;
      // Ursprungskoordinaten der Zeichnung
      int l=Geopro.konstruktion[Konstruktion.nummer].links;
      int o=Geopro.konstruktion[Konstruktion.nummer].oben;
      int b=Geopro.konstruktion[Konstruktion.nummer].breite;
      int h=Geopro.konstruktion[Konstruktion.nummer].hoehe;
      // Vorschaugraphik oder nur das Vorschaurechteck definieren
      if (Ablage.mitGraphik) {
        // Blickpunkt setzen
        g.translate(L+R,O+R);
        // Skalierung der Zeichnung
        double sk=f*Geopro.skalierung;
        // Scaling follows the first translate, so the drawing origin sits at the inner corner of
        // the margin and the drawing is scaled about that point.
        g.scale(sk,sk);
        // die Zeichnung wird um links,oben nach links,oben verschoben 
        g.translate(-l,-o);
        // Beschnitt auf den Konstruktions-Abmessungen
        g.clipRect(l,o,b+1,h+1);
        // Only the 2D plan view, or the first projection (riss 1) in 3D, is drawn; every other
        // view shows a red notice instead.
        if (Geopro.dimension==2) { 
          Geopro.plantafel.zeichnen(g,false);
        } else {
          if (Geopro.riss==1) {
            Geopro.bildtafel.zeichnen(g,false);
          } else {
            g.setFont(new Font("Arial",Font.PLAIN,24));
            g.setColor(Color.red);
            g.drawString("Kein Ausdruck in dieser Darstellungsart!",10,220);
          }
        }
        // den Bildschirm-Blickpunkt und die Skalierung wiederherstellen
        g.translate(l,o);
        // The transforms are undone in reverse order, so the frame drawn next uses screen
        // coordinates again. The clip set above stays in effect.
        g.scale(1.0/sk,1.0/sk);
        // mit der reserve R verschieben 
        g.translate(-(L+R),-(O+R));
      } else {
        // Text für Vorschaurechteck in mm
        g.setFont(new Font("Arial",Font.PLAIN,9));
        g.setColor(Color.red);
        // The size in mm is 10*b/cm. If cm is pixels per centimetre, a width of 400 with cm=40
        // gives "100mm".
        g.drawString(""+(int)(10*b/Geopro.cm)+"mm x "+(int)(10*h/Geopro.cm)+"mm",L+R+5,O+2*R);
      }  
      // Rechteck der Zeichnung
      g.setStroke(new BasicStroke(0.5f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND,10f,Geopro.muster3,0.0f));
      // The dashed frame is drawn in both modes, using the same f times skalierung as the scaled
      // drawing, so it shows the printed size.
      double BB=f*Geopro.konstruktion[Konstruktion.nummer].breite;
      double HH=f*Geopro.konstruktion[Konstruktion.nummer].hoehe;
      g.setColor(Color.red);
      g.draw(new Rectangle2D.Double(L+R,O+R,BB*Geopro.skalierung,HH*Geopro.skalierung));
    }      
  }

  // Konstruktor
  DruckerDialog(JFrame f,String t,boolean m) {
    // Name des Dialogs
    super(f,t,m);
    setLocation(400,130);
    // Grösse ändern
    setSize(400,530);
    // Nicht Skalierbar
    setResizable(false);
    // Layout mit drei Bereichen
    setLayout(new BorderLayout());
    // Oberer Bereich für Eingabeelemente
    JPanel pan1=new JPanel();
    // A null layout means every component is placed only by its own setBounds call; the preferred
    // height of 130 reserves room for the rows at y=20 to y=105.
    pan1.setLayout(null);
    pan1.setPreferredSize(new Dimension(0,130));
    // Beschriftungen
    txt1=new JLabel("Orientierung:");txt1.setBounds(20,20,100,20);
    txt2=new JLabel("Skalierung:");txt2.setBounds(20,50,100,20);
    txt3=new JLabel("%");txt3.setBounds(201,50,20,20);
    pan1.add(txt1); pan1.add(txt2); pan1.add(txt3);
    // Orientierung  
    vertikal=new JRadioButton("Hochformat",Geopro.hochformat);
    vertikal.setBounds(140,20,120,20);vertikal.addActionListener(this);vertikal.setFocusable(false);
    horizontal=new JRadioButton("Querformat",!Geopro.hochformat);
    horizontal.setBounds(270,20,120,20);horizontal.addActionListener(this);horizontal.setFocusable(false);
    // Radio-Buttons zu einer Gruppe
    ButtonGroup bg=new ButtonGroup();
    // The ButtonGroup keeps exactly one of the two orientations selected.
    bg.add(vertikal); bg.add(horizontal);
    // Buttons auf Panel positionieren
    pan1.add(vertikal); pan1.add(horizontal);
    skalierung=new JTextField();
    skalierung.setToolTipText("Eingabe mit [Return]-Taste!");
    // A text field only fires ActionEvents on Return, so typed values take effect only on Return
    // or when another button calls skalierung().
    skalierung.setText(""+Geopro.skalierung);
    skalierung.setBounds(146,50,53,20);skalierung.addActionListener(this);
    pan1.add(skalierung);
    normal=new JButton("Originalgrösse");
    normal.setToolTipText("Die Skalierung wird auf 100% gesetzt.");
    normal.setBounds(225,49,155,24);
    normal.addActionListener(this);normal.setFocusable(false);
    pan1.add(normal);
    // Linie aktive oder Recheck für die Vorschau
    box=new JCheckBox("mit Vorschaugraphik",Ablage.mitGraphik);
    box.setToolTipText("mit oder ohne Vorschaugraphik");
    box.setBounds(45,80,170,20);box.addActionListener(this);box.setFocusable(false);
    pan1.add(box);
    // Bleistiftlinien
    blei=new JCheckBox("mit Bleistiftlinien",Geopro.mitBleistift);
    blei.setToolTipText("mit oder ohne 'Bleistiftlinien'");
    blei.setBounds(225,80,200,20);blei.addActionListener(this);blei.setFocusable(false);
    pan1.add(blei);
    // Unterschrift: an/aus
    mit=new JCheckBox("",Geopro.mitUnterschrift);
    mit.setToolTipText("mit oder ohne 'Unterschrift' (keine Kommas und Strichpunkte erlaubt!)");
    mit.setBounds(45,105,25,20);mit.addActionListener(this);mit.setFocusable(false);
    pan1.add(mit);
    unterschrift=new JTextField(Geopro.unterschrift);
    unterschrift.setBounds(70,105,255,20);
    unterschrift.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.ITALIC,10));
    unterschrift.addActionListener(this);
    pan1.add(unterschrift);
    ok=new JButton("OK");
    ok.setToolTipText("Neue Unterschrift wird definiert.");
    ok.setBounds(330,104,50,24);ok.addActionListener(this);ok.setFocusable(false);
    pan1.add(ok);
    // Das Management auf south
    JPanel pan3=new JPanel(null);
    pan3.setPreferredSize(new Dimension(0,55));
    // Auswahl-Buttons
    abbrechen=new JButton("Abbrechen");
    // Cancel still stores orientation and scaling through druck(false); it only skips printing.
    abbrechen.setToolTipText("Alle aktuellen Eingaben werden übernommen.");
    abbrechen.setBounds(20,15,100,24);
    abbrechen.addActionListener(this);
    pan3.add(abbrechen);
    dialog=new JButton("Druckerdialog...");
    dialog.setToolTipText("Der Druckerdialog wird angezeigt.");
    dialog.setBounds(125,15,150,24);
    dialog.addActionListener(this);
    pan3.add(dialog);
    drucken=new JButton("Drucken");
    drucken.setToolTipText("Die Zeichnung wird direkt gedruckt.");
    drucken.setBounds(280,15,100,24);
    drucken.addActionListener(this);
    pan3.add(drucken);
    // Alle Bereiche 
    add("North",pan1); add("Center",vorschau);  add("South",pan3);
  }
    
  // Skalierung verarbeiten
  void skalierung(boolean direkt) {
    // String erfassen  
    String txt=skalierung.getText();
    // The value 100 is what is used if parsing throws.
    double s=100;
    // Bei Fehler-Eingaben oder zu kleinen, zu grossen Zahlen wird auf 100% skaliert
    try {
      // A negative input is made positive first. Only 1 < s < 1000 is kept, so 1 and 1000
      // themselves reset to 100. A valid value is rounded before it is stored.
      s=Skalar.zahl(txt);
      // negative Zahlen werden versuchsweise in positive umgewandelt
      if (s<0) s=Math.abs(s);
      // nur Werte über 1% und unter 1000% werden übernommen
      if (s>1 && s<1000) {
        // Übernahme
        Geopro.skalierung=Skalar.runde(s);
        // und Drucken
        if (direkt) Ablage.drucken();
      } else {
        // mit Default 100 für Fehler-Eingaben
        Geopro.skalierung=100; skalierung.setText("100"); skalierung.selectAll();
      }   
    } catch (Exception ex) {
      // und nochmals Default
      Geopro.skalierung=100; skalierung.setText("100"); skalierung.selectAll();
    } 
  }
  
  // Parameter und Drucken
  void druck(boolean direkt) {
    // Orientierung
    Geopro.hochformat=vertikal.isSelected();
    // Skalierung übernehmen inkl. formatieren
    skalierung(direkt);
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    Object m=e.getSource();
    if (m==vertikal || m==horizontal) {
      // Orientierung nachführen
      Geopro.hochformat=vertikal.isSelected();
      // Changing orientation re-reads the scale field as well, so an entry typed without Return is
      // also taken over.
      skalierung(false);
      vorschau.repaint();
      // dann ist jetzt alles unsauber
      Geopro.unsauber(); 
    } else if (m==skalierung) {
      skalierung(false);
      vorschau.repaint();
    } else if (m==normal) {
      // die Skalierung auf 100 setzen
      skalierung.setText("100"); skalierung(false);
      skalierung.selectAll(); vorschau.repaint();
    } else if (m==box) {
      // je nach Zustand
      Ablage.mitGraphik=box.isSelected();
      vorschau.repaint();
    } else if (m==blei) {
      // je nach Zustand
      Geopro.mitBleistift=blei.isSelected();
      vorschau.repaint();
      // neu zeichnen
      Geopro.neuZeichnen();
      Geopro.infoLeiste.repaint();
    } else if (m==mit) {
      // je nach Zustand
      Geopro.mitUnterschrift=mit.isSelected();
      // Kommas und Strichpunkte durch Leerzeichen ersetzen
      String txt=unterschrift.getText();
      // Commas and semicolons are replaced by spaces, as the tooltip requires. The same
      // replacement is done for the ok and unterschrift events.
      txt=txt.replaceAll(","," ");
      txt=txt.replaceAll(";"," ");
      Geopro.unterschrift=txt;
      // Vorschaubild erneuern
      vorschau.repaint();
      // Klebetext erneuern
      Geopro.neuGraphik();
    } else if (m==ok || (m==unterschrift)) {
      // Neue Unterschrift definieren
      String txt=unterschrift.getText();
      txt=txt.replaceAll(","," ");
      txt=txt.replaceAll(";"," ");
      Geopro.unterschrift=txt;
      // Vorschaubild erneuern
      vorschau.repaint();
      // Klebetext erneuern
      Geopro.neuGraphik();
   } else if (m==abbrechen) {
      // Alle Parameter übernehmen und den Ausdruck beenden
      druck(false);
      dispose();
    } else if (m==dialog) {
      // Die Skalierung wird übernommen und der Druckerdialog geöffnet
      skalierung(false);
      // The dialog is disposed before the system printer dialog opens. Orientation is not re-read
      // here; it was stored when the radio buttons were clicked.
      dispose();
      Ablage.druckerOeffnen();
    } else if (m==drucken) {
      // sofort Drucken
      druck(true);
      // Printing happens inside druck(true) before dispose, and only when the scale is valid;
      // invalid input resets to 100 without printing.
      dispose();
    } 
  }   
}
