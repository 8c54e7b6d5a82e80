/*
 * Draws the tool bar of button icons across the top of the geometry window and turns mouse presses
 * on it into changes of mode, layer switches, moves through the construction steps, undo and slide
 * or film shows. paintComponent computes the left edges l2 to l5 from Geopro.dimension and fixes
 * l6, and mouseMoved and mousePressed test the pointer against the same slots, so they depend on a
 * paint having set those fields. The look of each button and most actions read and write static
 * state in Geopro, Attribute, Infoleiste and the current construction, selected by
 * Konstruktion.nummer. The static show flag and dia field track one running Diashow at a time;
 * diaStoppen clears them, and stand, layerSetzen(int, boolean), layerLeeren and the layer-step
 * button call it before changing state. Layer visibility lives in the five entries of
 * Geopro.aktivLayer, while the static aktivLayer is a separate cursor for stepping through layers.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Every button is a square of side s placed at y = o, and neighbours sit a + s = 41 pixels apart;
 * l0 to l6 are the left x edges of the button groups, measured from the panel's left border.
 */
class Objektleiste extends JPanel implements MouseListener, MouseMotionListener {

private static final long serialVersionUID = 1L;

  //Objektleiste legt fest, wie die Objekte der Grafik erzeugt werden
  int s = 33, l0 = 5, l1 = 111, l2, l3, l4, l5, l6, o = 5, a = 8, r = 2;
  /**
   * The Diashow started by diaShow or filmShow; diaStoppen sets it back to null.
   */
  static Diashow dia;
  /**
   * True from the start of a show in diaShow or filmShow until diaStoppen runs; it changes how
   * sichtbar and the show buttons behave.
   */
  static boolean show;
  /**
   * Cursor of the layer-step button: -1 means no step taken yet, 0 to 4 is the layer reached last,
   * and 5 marks a backward wrap; it is separate from the Geopro.aktivLayer array.
   */
  static int aktivLayer = -1;

  /**
   * The panel is its own mouse and motion listener, so the hit tests below use the same layout
   * fields as the painting.
   */
  Objektleiste() {
    this.addMouseListener(this);
    this.addMouseMotionListener(this);
  }

  /**
   * Width 0 leaves the width to the surrounding layout; the height is one button plus the top and
   * bottom margin, 33 + 2*5 = 43.
   */
  public Dimension getPreferredSize() {
    return new Dimension(0,s+2*o);
  }

  /**
   * Paints the button background in one of three styles chosen by Geopro.layout; k true gives the
   * Geopro.passiv look and k false the Geopro.aktiv look, and any other layout value paints
   * nothing.
   */
  void druckknopf(Graphics gg, int s, int l, int o, boolean k, boolean sinn) {
    Graphics2D g = (Graphics2D) gg;
    switch (Geopro.layout) {
      case 0 :
        if (k)
          g.setColor(Geopro.passiv);
        else
          g.setColor(Geopro.aktiv);
        // Corner arcs of 6 pixels; the outline is then drawn over the fill in the aktiv colour
        // with a thin 0.5 stroke.
        g.fillRoundRect(l,o,s,s,6,6);
      	g.setColor(Geopro.aktiv);
      	g.setStroke(new BasicStroke(0.5f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
      	g.drawRoundRect(l,o,s,s,6,6);
      	break;
      case 1 : // Fließbandfocus
   if (k) { g.setColor(Geopro.passiv); }
   else   { g.setColor(Geopro.aktiv); }
   // The rectangle is one pixel larger on every side than the square of side s.
   g.fillRect(l-1,o-1,  s+2,s+2);
   if (k) g.setColor(Color.gray);
   // draw3DRect draws a raised edge when k is true and a sunken edge when k is false.
   g.draw3DRect(l-1,o-1,  s+2,s+2, k);
   break;
// Both gradient points share x, so only the vertical position matters: the colour runs from aktiv
// at the top (y = o) to passiv at y = o + s, with the order reversed when k is true, and repeats
// cyclically.
case 2 : GradientPaint gp;{ // Metal flach
   gp = new GradientPaint(s/2,o,     Geopro.aktiv,
                                        s/2,o + s, Geopro.passiv, true);
   if (k) gp = new GradientPaint( s/2,o,     Geopro.passiv,
                       s/2,o + s, Geopro.aktiv, true);
  g.setPaint( gp );
  g.fillRect(l-1, o-1, s+2, s+2);
   break;}
} // switch

    
  }

  /**
   * The icon is taken from Geopro.bild[x][y]; every call in this class uses x = 11 and picks the
   * icon by y.
   */
  void knopf(Graphics g, int s, int l, int o, boolean k, int x, int y) {
    druckknopf(g, s, l, o, k, true);
    // Drawn one pixel inside the button, with this panel as the image observer.
    g.drawImage(Geopro.bild[x][y],l+1,o+1,this);
  }
  
  void knopf(Graphics g, int s, int l, int o, boolean k) {
    druckknopf(g, s, l, o, k, true);
  }
  /**
   * Draws a red segment near the top and a circle of diameter 19 below it, inside the 33-pixel
   * square.
   */
  void linienKnopf(Graphics2D g, int s, int l, int o, boolean k) {
    druckknopf(g, s, l, o, k, true);
    g.setColor(Color.red);
    g.setStroke(new BasicStroke(1.5f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
    g.drawLine(l+6,o+6,l+27,o+6);
    g.drawOval(l+7,o+10,19,19);
  }

  /**
   * Over the layer button nr, draws the number nr large in light grey and five stacked lines, with
   * the line for nr solid and the others dashed with Geopro.muster3.
   */
  void layerLinie(Graphics gg, int nr) {
    Graphics2D g = (Graphics2D) gg;
    g.setColor(new Color(240, 240, 240));
    g.setFont(new Font("Arial",Font.PLAIN,36));
    // For nr = 2 in 2D (l5 = 611) the digit starts at x = 611 + 82 + 6 = 699 with its baseline at
    // o + s - 3 = 35.
    g.drawString(nr+"",l5+nr*(a+s)+6,o+s-3);
    g.setColor(Color.darkGray);
    for (int i = 0; i <= 4; i++) {
      if (i == nr) {
        // A stroke width of 1 instead of 0.5 makes the layer's own line stand out when
        // Geopro.layerfolge is set.
        if (Geopro.layerfolge) {g.setStroke(new BasicStroke(1,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));}
        else {g.setStroke(new BasicStroke(0.5f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));}
      }
      else {g.setStroke(new BasicStroke(0.5f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND,10,Geopro.muster3,0));}
      g.setColor(Color.darkGray);
      // y = o + s - 8 - 4*i gives lines at 30, 26, 22, 18 and 14 for i = 0 to 4, inset 3 pixels
      // from both sides of the button.
      g.drawLine(l5+nr*(a+s)+3,o+s-8-4*i,l5+nr*(a+s)+s-3,o+s-8-4*i);
    }
  }
  
  /**
   * Same five-line symbol as layerLinie, but the solid line follows the stepping cursor
   * aktivLayer, so with -1 or 5 all lines are dashed.
   */
  void layerSchritt(Graphics gg, int l, boolean art) {
    Graphics2D g = (Graphics2D) gg;
    g.setColor(Color.lightGray);
    g.setFont(new Font("Arial",Font.PLAIN,36));
    // art true puts "?" on the layer-step button and false puts "!" on the film button.
    if (art) g.drawString("?",l+6,o+s-3);
    else g.drawString("!",l+11,o+s-3);
    g.setColor(Color.darkGray);
    for (int i = 0; i <= 4; i++) {
      if (aktivLayer == i) g.setStroke(new BasicStroke(1,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
      else g.setStroke(new BasicStroke(0.5f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND,10,Geopro.muster3,0));
      g.drawLine(l+3,o+s-8-4*i,l+s-3,o+s-8-4*i);
    }
  }
  
  //Optionen
  void ZugKnopf(Graphics g) {
    // k = paletteAktiv || objektArt != 0 shows the button in the aktiv colour only while its own
    // object kind is chosen and the palette is off; the buttons down to AnimationsKnopf apply the
    // same rule with indices 1 to 11.
    knopf(g, s, l0, o, Geopro.paletteAktiv||Geopro.objektArt != 0,11,0);
  }

  void PunktKnopf(Graphics g) {
    knopf(g, s, l1, o, Geopro.paletteAktiv||Geopro.objektArt != 1,11,1);
  }

  void GeradenKnopf(Graphics2D g) {
    knopf(g, s, l1 + a + s, o, Geopro.paletteAktiv||Geopro.objektArt != 2,11,2);
  }

  void VieleckKnopf(Graphics g) {
    knopf(g, s, l1 + 2 * (a + s), o, Geopro.paletteAktiv||Geopro.objektArt != 3,11,3);
  }

  void EbenenKnopf(Graphics g) {
    knopf(g, s, l1 + 3 * (a + s), o, Geopro.paletteAktiv||Geopro.objektArt != 4,11,4);
  }

  void PolyKnopf(Graphics g) {
    knopf(g, s, l1 + 4 * (a + s), o, Geopro.paletteAktiv||Geopro.objektArt != 5,11,5);
  }

  void MessKnopf(Graphics g) {
    knopf(g, s, l2, o, Geopro.paletteAktiv||Geopro.objektArt != 6,11,6);
  }

  void TransKnopf(Graphics g) {
    knopf(g, s, l2 + a + s, o,  Geopro.paletteAktiv||Geopro.objektArt != 7,11,7);
  }

  void TextKnopf(Graphics g) {
    knopf(g, s, l2 + 2 * (a + s), o, Geopro.paletteAktiv||Geopro.objektArt != 8,11,8);
  }

  void OrtsKnopf(Graphics g) {
    knopf(g, s, l2 + 3 * (a + s), o, Geopro.paletteAktiv||Geopro.objektArt != 9,11,9);
  }

  void GebietsKnopf(Graphics g) {
    knopf(g, s, l2 + 4 * (a + s), o, Geopro.paletteAktiv||Geopro.objektArt != 10,11,10);
  }

  void AnimationsKnopf(Graphics g) {
    knopf(g, s, l3, o, Geopro.paletteAktiv||Geopro.objektArt != 11,11,11);
  }
  
  void PalettenKnopf(Graphics g) {
    // The palette button sits one slot left of l1, at 111 - 41 = 70, and is in the aktiv colour
    // while the palette is active.
    knopf(g, s, l1 - 1*(a+s), o, !Geopro.paletteAktiv,11,21);
  }

  // Operatorleiste
  void AnalytKnopf(Graphics g) {
    knopf(g, s, l4, o,  !Geopro.analytModus,11,12);
  }

  void GraphikKnopf(Graphics g) {
    // In the passiv colour while Geopro.anna is set, which the graphic/analytic toggle in
    // mousePressed flips.
    knopf(g, s, l4 + a + s, o,  Geopro.anna,11,13);
  }

  void LayerKnopf0(Graphics g) {
    // Each layer button is in the aktiv colour while its layer is switched on in
    // Geopro.aktivLayer.
    knopf(g, s, l5, o,  !layerTest(0),11,22);
    layerLinie(g, 0);
  }

  void LayerKnopf1(Graphics g) {
    knopf(g, s, l5+1*(a+s), o,  !layerTest(1),11,22);
    layerLinie(g, 1);
  }

  void LayerKnopf2(Graphics g) {
    knopf(g, s, l5+2*(a+s), o,  !layerTest(2),11,22);
    layerLinie(g, 2);
  }

  void LayerKnopf3(Graphics g) {
    knopf(g, s, l5+3*(a+s), o,  !layerTest(3),11,22);
    layerLinie(g, 3);
  }

  void LayerKnopf4(Graphics g) {
    knopf(g, s, l5+4*(a+s), o,  !layerTest(4),11,22);
    layerLinie(g, 4);
  }

  void LayerKnopf(Graphics g) {
    // The step button gets 4 extra pixels of gap after the five layer buttons: in 2D x = 611 + 205
    // + 4 = 820. It is always drawn in the passiv colour.
    knopf(g, s, l5+5*(a+s)+4, o,  true,11,22);
    layerSchritt(g, l5+5*(a+s)+4, true);
  }

  void LayerFilmKnopf(Graphics g) {
    // The film button sits one slot further on (861 in 2D) and is in the aktiv colour while a show
    // runs.
    knopf(g, s, l5+6*(a+s)+4, o,  !show,11,22);
    layerSchritt(g, l5+6*(a+s)+4, false);
  }

  void WiderKnopf(Graphics g) {
    // Undo sits 5 pixels left of l6, at x = 930.
    knopf(g, s, l6-5, o, !Geopro.konstruktion[Konstruktion.nummer].sauber,11,20);
  }

  void AnfangKnopf(Graphics g) {
    // Start and back are in the passiv colour while stand > 0; forward, end and the show button
    // below use stand < ende instead.
    knopf(g, s, l6 + 1 * (a + s), o, Geopro.konstruktion[Konstruktion.nummer].stand>0,11,15);
  }

  void RueckKnopf(Graphics g) {
    knopf(g, s, l6 + 2 * (a + s), o, Geopro.konstruktion[Konstruktion.nummer].stand>0,11,16);
  }

  void VorwaertsKnopf(Graphics g) {
    knopf(g, s, l6 + 3 * (a + s), o, Geopro.konstruktion[Konstruktion.nummer].stand<Geopro.konstruktion[Konstruktion.nummer].ende,11,17);
  }

  void SchlussKnopf(Graphics g) {
    knopf(g, s, l6 + 4 * (a + s), o, Geopro.konstruktion[Konstruktion.nummer].stand<Geopro.konstruktion[Konstruktion.nummer].ende,11,18);
  }

  void DiaKnopf(Graphics g) {
    // In the aktiv colour when no step is left to show or a show is already running.
    knopf(g, s, l6 + 5 * (a + s), o,  (Geopro.konstruktion[Konstruktion.nummer].stand<Geopro.konstruktion[Konstruktion.nummer].ende)&&(!show),11,14);
  }

  void EndeKnopf(Graphics g) {
    knopf(g, s, l6 + 6 * (a + s), o, true,11,19);
  }
  
  /**
   * Recomputes the group positions on every paint, then draws the buttons that apply to the
   * current dimension and demo setting.
   */
  public void paintComponent(Graphics gg) {
    Graphics2D g = (Graphics2D) gg;
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.setColor(Geopro.rahmen);
    // Without Geopro.mitFarbe no background is filled.
    if (Geopro.mitFarbe) g.fillRect(0,0,this.getBounds().width, this.getBounds().height);
    // In 2D the two 3D-only slots after l1 are left out, so l2 = 111 + 3*41 = 234, l3 = 439, l4 =
    // 504 and l5 = 611; in 3D l2 = 316, l3 = 480, l4 = 545 and l5 = 652, because the 2D-only
    // region slot is missing.
    if (Geopro.dimension == 2) {
      l2 = l1 + 3 * (a + s);
      l3 = l2 + 5 * (a + s);
      l4 = l2 + 6 * (a + s) + 3 * a;
      l5 = l2 + 9 * (a + s) + a;
    }
    else {
      l2 = l1 + 5 * (a + s);
      l3 = l2 + 4 * (a + s);
      l4 = l2 + 5 * (a + s) + 3 * a;
      l5 = l2 + 8 * (a + s) + a;
    }
    // l6 does not depend on the dimension, so undo and navigation stay at x = 930 and beyond.
    l6 = 935;

    
    ZugKnopf(g);
    // In demo mode only the drag, layer, undo and navigation buttons are painted.
    if (! Geopro.demo) {
      PunktKnopf(g);
      GeradenKnopf(g);
      VieleckKnopf(g);
      if (Geopro.dimension == 3) {
        EbenenKnopf(g);
        PolyKnopf(g);
      }
      MessKnopf(g);
      TransKnopf(g);
      OrtsKnopf(g);
      if (Geopro.dimension == 2) {
         GebietsKnopf(g);
      }
      AnimationsKnopf(g);
      PalettenKnopf(g);
      AnalytKnopf(g);
      TextKnopf(g);
      GraphikKnopf(g);
    }
    LayerKnopf0(g);
    LayerKnopf1(g);
    LayerKnopf2(g);
    LayerKnopf3(g);
    LayerKnopf4(g);
    LayerKnopf(g);
    if (Geopro.dimension == 2) {
      LayerFilmKnopf(g);
    }
    WiderKnopf(g);
    
    AnfangKnopf(g);
    RueckKnopf(g);
    
    VorwaertsKnopf(g);
    SchlussKnopf(g);
    DiaKnopf(g);
    EndeKnopf(g);
  }
  
  /**
   * Sets the hover text (status false) or the status text (status true) for a button code; codes
   * 100 to 127 match the buttons and 1000 the palette.
   */
  void ikonText(int i, boolean status) {
    String s;
    // s starts as the current line, so a code without a case writes the text back unchanged.
    if (status) {s = Infoleiste.statusZeile;} else {s = Infoleiste.infoZeile;}
    switch (i) {
      // The drag button's text names the key modifiers in 2D and is only "Zugmodus" in 3D.
      case 100: if (Geopro.dimension == 2) {
        s = "Basisobjekte mit [SHIFT]: drehen, [ALT]: zoomen ([CTRL]: Zentrum setzen)";
      } else s="Zugmodus";
        break;
      case 101: s = "Punkte erzeugen"; break;
      case 102: s = "Linien (Geraden oder Kreise) erzeugen"; break;
      case 103: s = "Vielecke erzeugen"; break;
      case 104: s = "Flächen (Ebenen oder Kugeln) erzeugen"; break;
      case 105: s = "Körper erzeugen"; break;
      case 106: s = "Längen und Winkel messen"; break;
      case 107: s = "Abbildungen erzeugen"; break;
      case 108: s = "Markierungen anbringen"; break;
      case 109: s = "Kurven erzeugen"; break;
      case 110: s = "Gebiete erzeugen"; break;
      case 111: s = "Animationen erzeugen"; break;
      case 112: s = "Objekte analytisch erzeugen"; break;
      case 113: s = "Graphik bzw. Analytik (optional in LaTeX) zeigen"; break;
      case 114: s = "Zum Konstruktionsanfang"; break;
      case 115: s = "Konstruktionsschritt zurück"; break;
      case 116: s = "Konstruktionsschritt vorwärts"; break;
      case 117: s = "Zum Konstruktionsende"; break;
      case 118: s = "Diashow starten bzw. stoppen"; break;
      case 119: s = "Konstruktionsende setzen"; break;
      case 120: s = "Letzte Aktion widerrufen"; break;
      case 121: s = "Layer 0 ein/aus ([SHIFT]: nur Layer 0 ein)"; break;
      case 122: s = "Layer 1 ein/aus ([SHIFT]: nur Layer 1 ein)"; break;
      case 123: s = "Layer 2 ein/aus ([SHIFT]: nur Layer 2 ein)"; break;
      case 124: s = "Layer 3 ein/aus ([SHIFT]: nur Layer 3 ein)"; break;
      case 125: s = "Layer 4 ein/aus ([SHIFT]: nur Layer 4 ein)"; break;
      case 126: s = "Layer der Reihe nach durchlaufen ([SHIFT]: rückwärts, [ALT]: neu anfangen)"; break;
      case 127: s = "Layer automatisch der Reihe nach durchlaufen ([SHIFT]: rückwärts)"; break;
     case 1000: s = "Objekt mit Operation aus Palette erzeugen ([Ctrl]: Operation entfernen)"; break;
    };
    // The result goes back to the same line it was read from.
    if (status) {Infoleiste.statusZeile = s;} else {Infoleiste.infoZeile = s;}
  }
  
  /**
   * Tells whether layer l is switched on in Geopro.aktivLayer.
   */
  static boolean layerTest(int l) {
    int ll = l;
    // Indices outside 0 to 4 are read as layer 0, so layerTest(7) reports the state of layer 0.
    if ((ll<0) || (ll>4)) ll=0;
    if (Geopro.aktivLayer[ll]==1) return true; else return false;
  }
  
  /**
   * Reports whether any object of the current construction lies on layer nr, scanning the vieleck,
   * gerade, gebiet, marke, ortslinie, punkt and mass arrays up to the current construction's
   * counts.
   */
  static boolean layerInhalt(int nr) {
    boolean exisiert = false;
    // Out-of-range layers, including the cursor value 5 used by layerSetzen(boolean, boolean),
    // count as empty.
    if ((nr<0) || (nr>4)) return false;
    int i = 0;
    // Each loop stops at the first object with layer[nr] == 1, and once exisiert is true every
    // later loop is skipped.
    while ((!exisiert) && (i<Geopro.konstruktion[Konstruktion.nummer].vieleckZahl)) {
      exisiert = (Geopro.vieleck[i].layer[nr]==1); i++;
    }
    i = 0;
    while ((!exisiert) && (i<Geopro.konstruktion[Konstruktion.nummer].geradenZahl)) {
      exisiert = (Geopro.gerade[i].layer[nr]==1); i++;
    }
    i = 0;
    while ((!exisiert) && (i<Geopro.konstruktion[Konstruktion.nummer].gebietZahl)) {
      exisiert = (Geopro.gebiet[i].layer[nr]==1); i++;
    }
    i = 0;
    while ((!exisiert) && (i<Geopro.konstruktion[Konstruktion.nummer].markenZahl)) {
      exisiert = (Geopro.marke[i].layer[nr]==1); i++;
    }
    i = 0;
    while ((!exisiert) && (i<Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl)) {
      exisiert = (Geopro.ortslinie[i].layer[nr]==1); i++;
    }
    i = 0;
    while ((!exisiert) && (i<Geopro.konstruktion[Konstruktion.nummer].punktZahl)) {
      exisiert = (Geopro.punkt[i].layer[nr]==1); i++;
    }
    i = 0;
    while ((!exisiert) && (i<Geopro.konstruktion[Konstruktion.nummer].messZahl)) {
      exisiert = (Geopro.mass[i].layer[nr]==1); i++;
    }
    return exisiert;
  }
  
  /**
   * Switches layer nr from a layer button press; the callers in this class pass 0 to 4.
   */
  void layerSetzen(int nr, boolean shift) {
    // A running show is stopped first so it does not keep switching layers after the user's
    // choice.
    diaStoppen();
    if (shift) {
      // With shift, only layer nr stays on.
      for (int j=0; j<5; j++) Geopro.aktivLayer[j] = 0;
      Geopro.aktivLayer[nr] = 1;
    } else {
      // Without shift the layer is toggled and the others are left as they are.
      if (Geopro.aktivLayer[nr]==1) {Geopro.aktivLayer[nr] = 0;}
      else {Geopro.aktivLayer[nr] = 1;};
    }
  }

  /**
   * Stops any show and turns all five layers off; filmShow is called after it.
   */
  static void layerLeeren() {
    diaStoppen();
    for (int j=0; j<5; j++) Geopro.aktivLayer[j] = 0;
  }
  
  /**
   * Moves the layer cursor and leaves on at most the one layer it reaches; layers with no objects
   * are skipped.
   */
  static void layerSetzen(boolean shift, boolean alt) {
    // All layers are cleared first, so at most the reached layer is on after the step.
    for (int j=0; j<5; j++) Geopro.aktivLayer[j] = 0;
    // With alt the cursor goes back to -1 and all layers stay off.
    if (alt) {aktivLayer = -1;}
    else if (shift) {
      // Backward: from cursor 3, with layer 2 empty and layer 1 filled, it moves to 2, then 1, and
      // shows layer 1.
      if (aktivLayer>0) {
        aktivLayer--;
        while ((!layerInhalt(aktivLayer)) && (aktivLayer>0)) {aktivLayer--;}
        if (layerInhalt(aktivLayer)) {Geopro.aktivLayer[aktivLayer]=1;}
        // At layer 0 the cursor becomes 5, so the next backward step starts again at layer 4; from
        // -1 or 0 a backward step only sets 5 and shows nothing.
        if (aktivLayer==0) {aktivLayer = 5;}
      }
      else {
        aktivLayer = 5;
      }
    } else if (aktivLayer<4) {
      aktivLayer++;
      while ((!layerInhalt(aktivLayer)) && (aktivLayer<4)) {aktivLayer++;}
      if (layerInhalt(aktivLayer)) {Geopro.aktivLayer[aktivLayer]=1;}
      // Reaching layer 4 shows it if it has objects and resets the cursor to -1, so the next
      // forward step starts at layer 0.
      if (aktivLayer==4) {aktivLayer = -1;}
    }
    else {aktivLayer = -1;}
  }

  /**
   * Chooses the card in Attribute.platte and the widgets shown for the current mode: "Daten" with
   * name fields when mit is true, otherwise a card picked by Geopro.objektModus.
   */
  static void namenZeigen(boolean mit) {
    if (mit) {
      Attribute.platte.show(Attribute.stilPanel, "Daten");
      Attribute.nameLabel.setVisible(true);
      Attribute.nameEingabe.setVisible(true);
      Attribute.paraLabel.setVisible(true);
      Attribute.zeichenWahl.setVisible(Geopro.mitGriechen);
      // The def widget shows only for objektModus 6 or when an object kind other than 0 is chosen.
      Attribute.def.setVisible((Geopro.objektModus==6)||(Geopro.objektArt>0));
    } else if ((Geopro.objektModus<8)||(Geopro.objektModus>10)) {
      Geopro.paletteAktiv = false;
      Attribute.platte.show(Attribute.stilPanel, "Leere");
    } else {
      if (Geopro.objektModus==8) {Attribute.platte.show(Attribute.stilPanel, "Schieber"); Attribute.ok.setVisible(true);}
      else if (Geopro.objektModus==9) {
        Attribute.platte.show(Attribute.stilPanel, "Funktion");
        // The five function-term fields are refilled from Geopro.funkTerm in blue each time this
        // card is shown.
        for (int i = 0; i < 5; i++) {
          Attribute.ft[i].setForeground(Color.blue);
          Attribute.ft[i].setText(Geopro.funkTerm[i]);
        }
        Attribute.ok.setVisible(false);
      }
      else if (Geopro.objektModus==10) {
        // warteArt sets the animation controls: -1 hides the duration and disables all three
        // buttons, 0 and 2 enable all of them, and 1 and 3 leave only stopp enabled.
        switch (Geopro.warteArt) {
          case -1: Attribute.dauer.setVisible(false);
            Attribute.anfang.setEnabled(false);
            Attribute.weiter.setEnabled(false);
            Attribute.stopp.setEnabled(false);
            break;
          case 0: Attribute.dauer.setVisible(true);
            Attribute.anfang.setEnabled(true);
            Attribute.weiter.setEnabled(true);
            Attribute.stopp.setEnabled(true);
            break;
          case 1: Attribute.dauer.setVisible(true);
            Attribute.anfang.setEnabled(false);
            Attribute.weiter.setEnabled(false);
            Attribute.stopp.setEnabled(true);
            break;
          case 2: Attribute.dauer.setVisible(true);
            Attribute.anfang.setEnabled(true);
            Attribute.weiter.setEnabled(true);
            Attribute.stopp.setEnabled(true);
            break;
          case 3: Attribute.dauer.setVisible(true);
            Attribute.anfang.setEnabled(false);
            Attribute.weiter.setEnabled(false);
            Attribute.stopp.setEnabled(true);
            break;
        }
        // The value from Geopro.warte() is divided by 1000, given to Skalar.runder with 2, and
        // labelled in seconds.
        Attribute.dauer.setText(Skalar.runder(Geopro.warte()/1000., 2)+" s");
        Attribute.platte.show(Attribute.stilPanel, "Anima");
      }
      // For modes 8 to 10 the parameter widgets are hidden and the variable choice and term input
      // are reset.
      Attribute.paraLabel.setVisible(false);
      Attribute.paraEingabe.setVisible(false);
      Attribute.varWahl1.setSelectedIndex(0);
      Attribute.termEingabe.setText("");
    }
  }

  /**
   * Resets the name label text and shows or hides the variable label and choice together.
   */
  static void variableZeigen(boolean mit) {
    Attribute.nameLabel.setText("Name:");
    Attribute.varLabel.setVisible(mit);
    Attribute.varWahl.setVisible(mit);
  }

  /**
   * Restores the construction from altesProtokoll, which stand stores in case 4, then rebuilds and
   * redraws it and marks the document changed.
   */
  void widerrufen() {
    Geopro.konstruktion[Konstruktion.nummer].schreiben();
    Konstruktion.altesEnde = Geopro.konstruktion[Konstruktion.nummer].ende;
    // The swap must come before interpretieren, which rebuilds the construction from the protocol
    // now in place.
    Geopro.konstruktion[Konstruktion.nummer].protokoll = Geopro.konstruktion[Konstruktion.nummer].altesProtokoll;
    Geopro.konstruktion[Konstruktion.nummer].interpretieren();
    Geopro.neuZeichnen();
    Geopro.protokoll.listeAnpassen();
    this.repaint();
    Infoleiste.infographik.repaint();
    Geopro.unsauber();
  }

  /**
   * Opens a new AnalytFenster for object kind ind and number nr, with a new JFrame as owner; its
   * four sliders are set before it becomes visible.
   */
  void analytisch(int ind, int nr) {
    // Hiding the name panel first also switches the palette off when objektModus is outside 8 to
    // 10.
    namenZeigen(false);
    Menues.neueLeisten();
    Geopro.analytFenster = new AnalytFenster(new JFrame(), "", ind, nr);
    Geopro.analytFenster.aSchieberSetzen();
    Geopro.analytFenster.bSchieberSetzen();
    Geopro.analytFenster.cSchieberSetzen();
    Geopro.analytFenster.dSchieberSetzen();
    Geopro.analytFenster.setVisible(true);
  }

  /**
   * Tells whether construction step i should count as a visible step; without a running show every
   * step counts.
   */
  static boolean sichtbar(int i) {
    int nr;
    boolean sicht = false;
    if (show) {
      nr = Geopro.konstruktion[Konstruktion.nummer].schritt[i].nummer;
      switch (Geopro.konstruktion[Konstruktion.nummer].schritt[i].art) {
        // The step's object is visible if either part of its farbe code is positive or
        // Geopro.mitBleistift is set: farbe 205 gives 5 and 2, so it counts, while farbe 0 counts
        // only with mitBleistift; a step kind outside 1 to 10 gives false.
        case 1: if ((Geopro.punkt[nr].farbe%100 > 0)||
                    (Geopro.punkt[nr].farbe/100 > 0)||Geopro.mitBleistift) sicht = true; break;
        case 2: if ((Geopro.gerade[nr].farbe%100 > 0)||
                    (Geopro.gerade[nr].farbe/100 > 0)||Geopro.mitBleistift) sicht = true; break;
        case 3: if ((Geopro.vieleck[nr].farbe%100 > 0)||
                    (Geopro.vieleck[nr].farbe/100 > 0)||
                    (Geopro.vieleck[nr].farbe/100 > 0)||Geopro.mitBleistift) sicht = true; break;
        case 4: if ((Geopro.ebene[nr].farbe%100 > 0)||
                    (Geopro.ebene[nr].farbe/100 > 0)||Geopro.mitBleistift) sicht = true; break;
        case 5: if ((Geopro.koerper[nr].farbe%100 > 0)||
                    (Geopro.koerper[nr].farbe/100 > 0)||Geopro.mitBleistift) sicht = true; break;
        case 6: if ((Geopro.mass[nr].farbe%100 > 0)||
                    (Geopro.mass[nr].farbe/100 > 0)||Geopro.mitBleistift) sicht = true; break;
        case 7: if ((Geopro.abbild[nr].farbe%100 > 0)||
                    (Geopro.abbild[nr].farbe/100 > 0)||Geopro.mitBleistift) sicht = true; break;
        case 8: if ((Geopro.marke[nr].farbe%100 > 0)||
                    (Geopro.marke[nr].farbe/100 > 0)||Geopro.mitBleistift) sicht = true; break;
        case 9: if ((Geopro.ortslinie[nr].farbe%100 > 0)||
                    (Geopro.ortslinie[nr].farbe/100 > 0)||Geopro.mitBleistift) sicht = true; break;
        case 10: if ((Geopro.gebiet[nr].farbe%100 > 0)||
                    (Geopro.gebiet[nr].farbe/100 > 0)||Geopro.mitBleistift) sicht = true; break;
      }
    } else {sicht = true;}
    return sicht;
  }

  /**
   * Moves the construction position; t: 0 start, 1 back, 2 forward, 3 end, 4 set end to current
   * position, 5..7 slide show variants. Any running show is stopped first so it cannot move the
   * position concurrently; 6 starts or stops the show itself.
   */
  void stand(int t) {
    if (t!=6) diaStoppen();
    Bildtafel.eingabeLeeren();
    // The local s is the step position and hides the button-size field s inside this method.
    int s = Geopro.konstruktion[Konstruktion.nummer].stand, e = Geopro.konstruktion[Konstruktion.nummer].ende;
    // The end before this call is stored for the Konstruktion class to read.
    Konstruktion.altesEnde = e;
    switch (t) {
      case 0:
        s = 0;
        break;
      case 1:
        if (s>0) {s--;}
        // Back from 5, where steps 4 and 3 are not visible, stops at 2; the loop never goes below
        // 0.
        while ((s>0) && (!sichtbar(s))) {s--;}
        // Moving back also resets the snap numbers through fangZahlen with all zeros.
        Geopro.operationsLeiste.fangZahlen(0,0,0,0,0,0,0,0,0,0);
        break;
      case 2:
        if (s<e) {s++;}
        // Forward never passes the end e.
        while ((s<e) && (!sichtbar(s))) {s++;}
        break;
      case 3:
        s = e;
        break;
      case 4:
        // The whole construction is written before it is truncated; widerrufen later restores
        // what this schreiben leaves.
        Geopro.konstruktion[Konstruktion.nummer].schreiben();
        // The current position becomes the new end, and the protocol as it stands is kept in
        // altesProtokoll for widerrufen.
        Geopro.konstruktion[Konstruktion.nummer].ende = s;
        Geopro.konstruktion[Konstruktion.nummer].altesProtokoll = Geopro.konstruktion[Konstruktion.nummer].protokoll;
        // zugModus resets the mode and the panels after the end has been moved.
        zugModus();
        break;
      case 5:
        Geopro.objektLeiste.diaShow(0);
        break;
      case 6:
        // Case 6 is the only one that keeps a running show, so diaShow can toggle it off here.
        Geopro.warteArt = 0;
        Geopro.objektLeiste.diaShow(1);
        break;
      case 7:
        Geopro.objektLeiste.diaShow(2);
        break;
    }
    // Cases 5 to 7 leave s unchanged, so only the show is started or stopped.
    Geopro.konstruktion[Konstruktion.nummer].stand = s;
    this.repaint();
    Geopro.konstruktion[Konstruktion.nummer].auffrischen();
    Geopro.neuZeichnen();
    // mitSchieber is false while schieberAnpassen runs and is set to true afterwards, whatever it
    // was before.
    Attribute.mitSchieber = false;
    Attribute.schieberAnpassen();
    Attribute.mitSchieber = true;
    Geopro.protokoll.listeAnpassen();
  }

  /**
   * Does nothing if no show is running; otherwise it clears show, sets the static Diashow.fertig
   * flag, drops the dia reference and redraws.
   */
  static void diaStoppen() {
    if (show) {
      show = false;
      Diashow.fertig = true;
      dia = null;
      Geopro.neuZeichnen();
    }
  }

  /**
   * Toggles a step show: if none runs, it starts a Diashow from the current stand to ende with
   * variant vor and last argument 0; otherwise it stops the running one.
   */
  void diaShow(int vor) {
    int s;
    // Mode 10 with warteArt 0 makes namenZeigen(false) show the animation card with all controls
    // enabled.
    Geopro.objektModus = 10;
    Geopro.warteArt = 0;
    namenZeigen(false);
    Attribute.platte.show(Attribute.stilPanel, "Anima");
    if (! show) {
      s = Geopro.konstruktion[Konstruktion.nummer].stand;
      dia = new Diashow(s, Geopro.konstruktion[Konstruktion.nummer].ende,vor, 0);
      dia.start();
      // show is set only after start(), and a second call while show is true stops the show
      // instead.
      show = true;
    }
    else {diaStoppen();}
  }

  /**
   * Starts or stops the layer film: zugModus resets the mode first, then mode 10 with warteArt 1
   * leaves only the stop control enabled.
   */
  void filmShow(boolean rueck) {
    int vor;
    zugModus();
    Geopro.objektModus = 10;
    Geopro.warteArt = 1;
    namenZeigen(false);
    if (! show) {
      // Resets the layer cursor to -1 and clears all layers before the film starts.
      layerSetzen(false, true);
      vor = 1;
      if (rueck) {
        vor = 2;
      }
      // vor is 1 for forward and 2 when rueck is true; the last argument 1 marks this as the film
      // kind of show.
      dia = new Diashow(s, Geopro.konstruktion[Konstruktion.nummer].ende,vor, 1);
      dia.start();
      show = true;
    }
    else {diaStoppen();}
  }

  /**
   * Shows the drawing view: neuerRiss, then a blue italic "Graphik" title on the graphic panel.
   */
  void zeichnung() {
    Geopro.operationsLeiste.neuerRiss();
    TitledBorder tit2 = BorderFactory.createTitledBorder("Graphik");
    tit2.setTitleColor(Color.blue);
    tit2.setTitleFont(new Font("Arial",Font.ITALIC,12));
    Geopro.graphikPanel.setBorder(tit2);
  }
  
  /**
   * Shows the analytic view; Protokoll.einsetzen runs before the "Analytik" title is set.
   */
  void bericht() {
    Geopro.operationsLeiste.neuerRiss();
    TitledBorder tit1 = BorderFactory.createTitledBorder("Analytik");
    tit1.setTitleColor(Color.blue);
    tit1.setTitleFont(new Font("Arial",Font.ITALIC,12));
    Protokoll.einsetzen();
    Geopro.graphikPanel.setBorder(tit1);
  }

  /**
   * Returns to drag mode: the status text for button 100, object kind and mode 0, and name
   * suggestion, wishes and snap numbers reset.
   */
  void zugModus() {
   ikonText(100, true);
   Geopro.objektArt = 0;
   // objektModus must be 0 before namenZeigen(false) so it takes the branch that shows the empty
   // card and switches the palette off.
   Geopro.objektModus = 0;
   Bewegung.bewegt = false;
   Geopro.operationsLeiste.namenVorschlagen(0);
   Geopro.objektWuensche = "";
   Geopro.operationsLeiste.fangZahlen(0,0,0,0,0,0,0,0,0,0);
   namenZeigen(false);
   Geopro.neuZeichnen();
  }
  
/**
 * Click, release, enter and drag need no action; the buttons act on press in mousePressed.
 */
public void mouseClicked(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
  }

  public void mouseEntered(MouseEvent e) {
  }

 public void mouseDragged(MouseEvent e) {}

  /**
   * Sets the hover text for the button under the pointer, or clears it, and repaints the info bar.
   */
  public void mouseMoved(MouseEvent e) {
    int X = e.getX(), Y =  e.getY();
    // Cleared first, so outside any button, between buttons or in demo mode the hover text is
    // empty.
    Infoleiste.infoZeile = "";
    // Only pointers strictly inside the button row count, y from 6 to 37; demo mode shows no hover
    // texts.
    if ((! Geopro.demo) && (Y > o) && (Y < o + s)) {
        // Bounds are strict and the first match wins: in 2D, x = 250 lies between l2 = 234 and 267
        // and gives code 106.
        if ((X > l0) && (X < l0 + s)) ikonText(100, false);
        else if ((X > l1) && (X < l1 + s)) ikonText(101, false);
        else if ((X > l1 + s + a) && (X < l1 + 2 * s + a)) ikonText(102, false);
        else if ((X > l1 + 2 * (s + a)) && (X < l1 + 3 * s + 2 * a)) ikonText(103, false);
        else if ((Geopro.dimension == 3) &&
                 (X > l1 + 3 * (s + a)) && (X < l1 + 4 * s + 3 * a)) ikonText(104, false);
        else if ((Geopro.dimension == 3) &&
                 (X > l1 + 4 * (s + a)) && (X < l1 + 5 * s + 4 * a)) ikonText(105, false);
        else if ((X > l2) && (X < l2 + s)) ikonText(106, false);
        else if ((X > l2 + 1 * (s + a)) && (X < l2 + 2 * s + 1 * a)) ikonText(107, false);
        else if ((X > l2 + 2 * (s + a)) && (X < l2 + 3 * s + 2 * a)) ikonText(108, false);
        else if ((X > l2 + 3 * (s + a)) && (X < l2 + 4 * s + 3 * a)) ikonText(109, false);
        else if ((Geopro.dimension == 2) &&
                 (X > l2 + 4 * (s + a)) && (X < l2 + 5 * s + 4 * a)) ikonText(110, false);
        else if ((X > l3) && (X < l3 + s)) ikonText(111, false);
      	else if ((X > l1 - 1*(s + a)) && (X < l1 -a)) ikonText(1000, false);
        else if ((X > l4) && (X < l4 + s)) ikonText(112, false);
        else if ((X > l4 + 1 * (s + a)) && (X < l4 + 2 * s + a)) ikonText(113, false);
        else if ((X > l5) && (X < l5 + s)) ikonText(121, false);
        else if ((X > l5 + 1*(s+a)) && (X < l5 + 2*s + 1*a)) ikonText(122, false);
        else if ((X > l5+2*(s+a)) && (X < l5 + 3*s + 2*a)) ikonText(123, false);
        else if ((X > l5+3*(s+a)) && (X < l5 + 4*s + 3*a)) ikonText(124, false);
        else if ((X > l5+4*(s+a)) && (X < l5 + 5*s + 4*a)) ikonText(125, false);
        else if ((X > 4+ l5+5*(s+a)) && (X < 4+l5 + 6*s + 5*a)) ikonText(126, false);
        else if ((Geopro.dimension == 2) &&
                 (X > 4+l5+6*(s+a)) && (X < 4+l5 + 7*s + 6*a)) ikonText(127, false);
        else if ((X > l6-5) && (X < l6 + s-5)) ikonText(120, false);
        else if ((X > l6 + 1 * (s + a)) && (X < l6 + 2 * s + 1 * a)) ikonText(114, false);
        else if ((X > l6 + 2 * (s + a)) && (X < l6 + 3 * s + 2 * a)) ikonText(115, false);
        else if ((X > l6 + 3 * (s + a)) && (X < l6 + 4 * s + 3 * a)) ikonText(116, false);
        else if ((X > l6 + 4 * (s + a)) && (X < l6 + 5 * s + 4 * a)) ikonText(117, false);
        else if ((X > l6 + 5 * (s + a)) && (X < l6 + 6 * s + 5 * a)) ikonText(118, false);
        else if ((X > l6 + 6 * (s + a)) && (X < l6 + 7 * s + 6 * a)) ikonText(119, false);
    }
    // The info bar is repainted even when no text was set, so a cleared text shows at once.
    Geopro.infoLeiste.repaint();
  }

  /**
   * Leaving the panel clears the hover text.
   */
  public void mouseExited(MouseEvent e) {
    Infoleiste.infoZeile = "";
    Geopro.infoLeiste.repaint();
  }

  /**
   * Runs the action of the button under the pointer; the first chain handles buttons that also
   * work in demo mode, and a second chain, run only outside demo mode, handles the creation,
   * palette and view buttons.
   */
  public void mousePressed(MouseEvent e) {
    boolean shift = e.isShiftDown();
    boolean alt = e.isAltDown();
    int X = e.getX(), Y =  e.getY();
    // Pending parameter input is closed and the variable widgets are hidden before any button
    // acts.
    Attribute.paraEingabeAbschliessen("");
    variableZeigen(false);
    if ((Y > o) && (Y < o + s)) {
      // The drag button also switches the palette off before zugModus.
      if ((X > l0) && (X < l0 + s)) {
        Geopro.paletteAktiv = false;
        zugModus();
      }
      else if ((X > l5) && (X < l5 + s)) {
        // Each layer button passes shift, so shift-press shows only that layer; the view is
        // redrawn and the document marked changed.
        layerSetzen(0, shift);
        Geopro.neuZeichnen();
        Geopro.unsauber();
      }
      else if ((X > l5+1*(s+a)) && (X < l5 + 2*s + 1*a)) {
        layerSetzen(1, shift);
        Geopro.neuZeichnen();
        Geopro.unsauber();
      }
      else if ((X > l5+2*(s+a)) && (X < l5 + 3*s + 2*a)) {
        layerSetzen(2, shift);
        Geopro.neuZeichnen();
        Geopro.unsauber();
      }
      else if ((X > l5+3*(s+a)) && (X < l5 + 4*s + 3*a)) {
        layerSetzen(3, shift);
        Geopro.neuZeichnen();
        Geopro.unsauber();
      }
      else if ((X > l5+4*(s+a)) && (X < l5 + 5*s + 4*a)) {
        layerSetzen(4, shift);
        Geopro.neuZeichnen();
        Geopro.unsauber();
      }
      else if ((Geopro.dimension == 2) &&
               (X > 4+l5+5*(s+a)) && (X < 4+l5 + 6*s + 5*a)) {
        diaStoppen();
        layerSetzen(shift, alt);
        Geopro.neuZeichnen();
        Geopro.unsauber();
      }
      else if ((Geopro.dimension == 2) &&
              (X > 5+l5+6*(s+a)) && (X < 4+l5 + 7*s + 6*a)) {
        // The film button toggles: pressed during a show it stops it, otherwise it clears the
        // layers and starts the film, backward with shift.
        if (show) diaStoppen();
        else  {
          layerLeeren();
          filmShow(shift);
        }
      }
      else if ((X > l6-5) && (X < l6 + s-5)) {
        // Undo restores the protocol stored by the last end-setting.
        widerrufen();
      }
      else if ((X > l6 + 1*(s+a)) && (X < l6 + 2*s + 1*a)) {
        // Navigation buttons set objektModus 0 before stand and mark the document changed
        // afterwards; the show button sets mode 10 and calls stand(6) to toggle the show.
        Geopro.objektModus = 0;
        stand(0);
        Geopro.unsauber();
      }
      else if ((X > l6 + 2*(s+a)) && (X < l6 + 3*s + 2*a)) {
        Geopro.objektModus = 0;
        stand(1);
        Geopro.unsauber();
      }
      else if ((X > l6 + 3*(s+a)) && (X < l6 + 4*s + 3*a)) {
        Geopro.objektModus = 0;
        stand(2);
        Geopro.unsauber();
      }
      else if ((X > l6 + 4*(s+a)) && (X < l6 + 5*s + 4*a)) {
        Geopro.objektModus = 0;
        stand(3);
        Geopro.unsauber();
      }
      else if ((X > l6 + 5*(s+a)) && (X < l6 + 6*s + 5*a)) {
        Geopro.objektModus = 10;
        stand(6);
        Geopro.unsauber();
      }
      else if ((X > l6 + 6*(s+a)) && (X < l6 + 7*s + 6*a)) {
        Geopro.objektModus = 0;
        stand(4);
        Geopro.unsauber();
      }
      // Outside demo mode every press in the row first clears analytModus, the parameter text and
      // the error flag; after both chains Menues.neueLeisten runs for any press in the row.
      if (! Geopro.demo) {
        Geopro.analytModus = false;
        Attribute.paraEingabe.setText("");
        Geopro.fehler = false;
        // The palette button loads the current palette through aktuellPalette when
        // Geopro.aktPalette is 0, then runs the palette operation.
        if ((X > l1 - 1*(s+a)) && (X < l1 -a)){
          Geopro.paletteAktiv = true;
          if (Geopro.aktPalette == 0) Geopro.konstruktion[Konstruktion.nummer].aktuellPalette();
          Geopro.operationsLeiste.operation(false, Operationsleiste.aktPalette);
          Geopro.objektModus = 0;
          namenZeigen(true);
        }
        else if ((X > l1) && (X < l1 + s)) {
          Geopro.paletteAktiv = false;
           Geopro.objektArt = 1;
          // The point operation is only reapplied when punktModus is above 100.
          if (Geopro.punktModus>100) Geopro.operationsLeiste.operation(false, Geopro.punktModus);
          Geopro.objektModus = 0;
          namenZeigen(true);
        }
        else if ((X > l1 + s + a) && (X < l1 + 2 * s + a)) {
          Geopro.paletteAktiv = false;
           Geopro.objektArt = 2;
          Geopro.operationsLeiste.operation(false, Geopro.geradenModus);
          Geopro.objektModus = 0;
          namenZeigen(true);
        }
        else if ((X > l1 + 2 * (s + a)) && (X < l1 + 3 * s + 2 * a)) {
          Geopro.paletteAktiv = false;
           Geopro.objektArt = 3;
          Geopro.operationsLeiste.operation(false, Geopro.vieleckModus);
        }
        else if ((Geopro.dimension == 3) &&
                 (X > l1 + 3 * (s + a)) && (X < l1 + 4 * s + 3 * a)) {
          Geopro.paletteAktiv = false;
          Geopro.objektArt = 4;
          Geopro.operationsLeiste.operation(false, Geopro.ebenenModus);
          Geopro.objektModus = 0;
          namenZeigen(true);
        }
        else if ((Geopro.dimension == 3) &&
                 (X > l1 + 4 * (s + a)) && (X < l1 + 5 * s + 4 * a)) {
          Geopro.paletteAktiv = false;
          Geopro.objektArt = 5;
          Geopro.operationsLeiste.operation(false, Geopro.koerperModus);
          Geopro.objektModus = 0;
          namenZeigen(true);
        }
        else if ((X > l2) && (X < l2 + s)) {
          Geopro.paletteAktiv = false;
           Geopro.objektArt = 6;
          Geopro.operationsLeiste.operation(false, Geopro.messModus);
          Geopro.objektModus = 0;
          namenZeigen(true);
        }
        else if ((X > l2 + (s + a)) && (X < l2 + 2 * s + 1 * a)) {
          Geopro.paletteAktiv = false;
           Geopro.objektArt = 7;
          Geopro.operationsLeiste.operation(false, Geopro.abbildModus);
          Geopro.objektModus = 0;
          namenZeigen(true);
        }
        else if ((X > l2 + 2 * (s + a)) && (X < l2 + 3 * s + 2 * a)) {
          Geopro.paletteAktiv = false;
           Geopro.objektArt = 8;
          Geopro.operationsLeiste.operation(false, Geopro.markenModus);
          Geopro.objektModus = 0;
          namenZeigen(true);
        }
        else if ((X > l2 + 3 * (s + a)) && (X < l2 + 4 * s + 3 * a)) {
          Geopro.paletteAktiv = false;
           Geopro.objektArt = 9;
          Geopro.operationsLeiste.operation(false, Geopro.ortslinienModus);
          Geopro.objektModus = 0;
          namenZeigen(true);
        }
        else if ((Geopro.dimension == 2) &&
                 (X > l2 + 4 * (s + a)) && (X < l2 + 5 * s + 4 * a)) {
          Geopro.paletteAktiv = false;
          Geopro.objektArt = 10;
          Geopro.operationsLeiste.operation(false, Geopro.gebietModus);
          Geopro.objektModus = 0;
          // The region button also clears the parameter fields with empty strings and all flags
          // false.
          Geopro.operationsLeiste.para("","",false,false,false,false,false,false,false,false);
          namenZeigen(true);
        }
        else if ((X > l3) && (X < l3 + s)) {
          Geopro.paletteAktiv = false;
          Geopro.objektArt = 11;
          Geopro.operationsLeiste.operation(false, Geopro.animationsModus);
          // The animation button keeps mode 10, so namenZeigen(false) shows the animation card.
          Geopro.objektModus = 10;
          namenZeigen(false);
        }
        else if ((X > l4) && (X < l4 + s)) {
          // analytModus is set back to true after the reset above, and analytisch opens the window
          // for kind 0 and number 0.
          Geopro.analytModus = true;
          Geopro.objektModus = 0;
          analytisch(0, 0);
        }
        else if ((X > l4 + 1 * (s + a)) && (X < l4 + 2 * s + a)) {
          // Each press flips between the analytic view (bericht) and the drawing (zeichnung).
          Geopro.anna = ! Geopro.anna;
          if (Geopro.anna) bericht();
          else zeichnung();
        }
      }
		// if Demo
      Menues.neueLeisten();
    }
  }
}
