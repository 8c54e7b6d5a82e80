/*
 * Draws and handles an attribute bar: rows of small cells for line colour, area colour, line
 * width, dash and arrow style, opacity or hatching, point style, angle style and curve fineness, a
 * Reset/Okay button, a five-layer column with step arrows, and a row of ten mode icons.
 * paintComponent reads the current attributes from static Geopro fields and highlights the
 * matching cell in each row. mousePressed turns a click back into a cell index and writes it into
 * those same fields. It then passes a change code to objektStilSetzen, which switches the object
 * mode or, in mode 6, copies the value into the marked object. mouseMoved and ikonText map the
 * same positions to hint texts, so drawing and hit-test coordinates must always change together.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JFrame;

/**
 * druckknopf, which knopf calls, is not defined in this class and comes from the Objektleiste
 * superclass chain. Every press ends with repaint, and each repaint redraws the whole bar from
 * Geopro state, so the class keeps no copy of the attributes.
 */
class Attributgraphik extends Objektleiste
{
  private static final long serialVersionUID = 1L;
  
  /**
   * Layout metrics set once in the constructor: ds is an extra vertical gap, l is the x position
   * of the row labels, o1 to o7 are the top y of each attribute row, and o is the top y of the
   * icon row. Adding a row means shifting every later offset and the matching hit tests in
   * mousePressed and mouseMoved. The layer column and its handlers use fixed numbers instead, for
   * example Y 40 to 152.
   */
  int ds, l, o, o1, o11, o2, o3, o4, o5, o6, o7, l1;
  boolean rand;
  /**
   * Cell fills: in layouts other than 1, af fills the selected rounded cell and pf the others. In
   * layout 1, hf is the light inner fill of the selected square cell.
   */
  Color hf, af, af0, pf, pf0;

  Attributgraphik()   // Konstruktor
  {
    // With ds = 17 the rows land at o1 = 5, o11 = 23, o2 = 41, o3 = 60, o4 = 79, o5 = 98, o6 = 117
    // and o7 = 136, so each row sits 19 pixels below the last.
    ds = 17;
    l = 138;
    o1 = 5;     // Oberste Reihe: Rand- und Flaechenfarbe
    o11 = o1+18;
    o2 = o1+19+ds; // Zweite Reihe: Liniendicke
    o3 = o1+38+ds; // Dritte Reihe: Linienstil
    o4 = o1+57+ds; // Vierte Reihe: Schraffur
    o5 = o1+76+ds; // Fuenfte Reihe: Punktstile
    o6 = o1+95+ds; // Sechste Reihe: Winkelstile
    o7 = o1+114+ds; // Siebte Reihe: Kurvenfeinheit
    // o = 5 + 142 + 17 = 164 places the 24-pixel icons below the raised panels, which
    // paintComponent draws to a height of 141 + ds = 158. The icon row therefore ends at 188.
    o = o1+142+ds;   // Ikonreihe
    l1 = 218;
    rand = false;
    // af is darker than pf, so the selected rounded cell stands out against its unselected
    // neighbours.
    hf = new Color(245, 245, 245);
    af = new Color(185, 185, 185);
    af0 = new Color(175, 175, 175);
    pf = new Color(225, 225, 225);
    pf0 = new Color(235, 235, 235);
  }

  /**
   * Only the height carries layout information here; 193 covers the icon row, which ends at y = o
   * + 24 = 188.
   */
  public Dimension getPreferredSize()
  { return new Dimension(0, 193); }

  /**
   * Draws one mode icon: druckknopf paints a button of size s at (li, ob) in state k, then the
   * picture Geopro.bild[i][j] is placed one pixel inside its top-left corner. paintComponent
   * passes k = (objektModus != mode), so the icon of the active mode is drawn in the opposite
   * state from all the others.
   */
  void knopf(Graphics g, int s, int li, int ob, boolean k, int i, int j)
  {
    druckknopf(g, s, li, ob, k, true);
    g.drawImage(Geopro.bild[i][j], li+1, ob+1, this);
  } // knopf

  /**
   * Returns true only when every attribute equals what the Reset click in mousePressed assigns.
   * Those values are: line colour 10, no area colour, width 2, dash 1 with no arrow, aktVoll 0
   * with fuellung on, point style 1, angle 0, fineness 2, ausFarbe -9, only layer 0 current, and
   * objektModus 0. anzeigen uses the result to show Okay instead of Reset, so a change to either
   * list must be made in both places.
   */
  boolean reset()
  { boolean okay = false;
    if (Geopro.objektModus == 0 && Geopro.aktRand == 10 && Geopro.aktFlaeche == 0 && Geopro.aktDicke == 2 && 
        Geopro.aktStrich == 1 && Geopro.aktPfeil == 0 && Geopro.aktVoll == 0 && Geopro.fuellung && 
        Geopro.aktStil == 1 && Geopro.aktWinkel == 0 && Geopro.aktFein == 2 && Geopro.ausFarbe == -9 &&
        Geopro.aktLayer[0] == 1 && Geopro.aktLayer[1] == 0 && Geopro.aktLayer[2] == 0 &&
        Geopro.aktLayer[3] == 0 &&  Geopro.aktLayer[4] == 0)
    { okay = true; }
    return okay;    
  } // reset
  
  /**
   * Paints the 32×20 Reset/Okay button at x 241. When both an area colour and a non-zero aktVoll
   * are set, the button is first filled with Geopro.hinter and then with the area colour at the
   * alpha from Attribute.transparenz, so the swatch shows the translucent fill over the
   * background. The label uses the line colour, except when line and area colour are the same
   * non-zero index; then dark grey keeps the text readable. The outline appears only with a line
   * colour above 0 or when mitBleistift is set.
   */
  void anzeigen(Graphics2D g)
  { int l = 241; // Position linker Knopf
    if(Geopro.aktFlaeche > 0 && Geopro.aktVoll > 0)
    { g.setColor(Geopro.hinter);
      g.fillRoundRect(l, o1+2, 32, 20, 5, 5);
      Color c = Geopro.farbe[Geopro.aktFlaeche];
      float tp = 0;
      tp = Attribute.transparenz(Geopro.aktVoll);
      // The float Color constructor expects components from 0 to 1, so each 0–255 channel is
      // divided by 255; red 255 becomes 1.0, and tp becomes the alpha.
      g.setColor(new Color((float)(c.getRed()/255.0), (float)(c.getGreen()/255.0), 
                           (float)(c.getBlue()/255.0), tp));
      g.fillRoundRect(l, o1+2, 32, 20, 5, 5);
    } // if farbe und Transparenz
    else
    { g.setColor(new Color(235, 235, 235));
      g.fillRoundRect(l, o1+2, 32, 20, 5, 5);
    } // else
    // The label tells whether a click would change anything: Okay when reset() finds all defaults
    // already in place, Reset otherwise.
    if(reset())
    { g.setColor(Color.darkGray); // Okay schreiben
      g.drawString("Okay", l+5, o1+15);
    } // if
    else
    { if(Geopro.aktRand == Geopro.aktFlaeche && Geopro.aktFlaeche != 0) // Reset schreiben
      { g.setColor(Color.darkGray); }
      else
      { g.setColor(Geopro.farbe[Geopro.aktRand]); } 
      g.drawString("Reset", l+4, o1+15);
    } // else
    g.setColor(Geopro.farbe[Geopro.aktRand]);
    if(Geopro.mitBleistift || Geopro.aktRand > 0)
    { g.drawRoundRect(l, o1+2, 32, 20, 4, 4); }
  } // anzeigen

  /**
   * Draws the line-colour row with one 14-pixel cell per index 0 to farbenZahl at x = 6 + 16·i, so
   * cell 3 starts at x = 54. mousePressed recovers the index as (X-6)/16, and nr is the current
   * aktRand. In layout 1 only the selected cell gets a cross of three-pixel strokes in its colour;
   * in other layouts it gets the af fill. Colours come from farbe1 when schwarzweiss is set and
   * from farbe otherwise.
   */
  void linienfarben(int nr, Graphics2D g)
  { for(int i = 0; i <= Geopro.farbenZahl; i++)
    { if(Geopro.layout == 1)
      { g.setColor(Color.gray);
        g.drawRect(6+i*16, o1, 14, 14);
        if(i == nr)
        { if(Geopro.schwarzweiss) g.setColor(Geopro.farbe1[i]);
          else g.setColor(Geopro.farbe[i]);
          g.drawLine(8+i*16, o1+6, 18+i*16, o1+6);
          g.drawLine(8+i*16, o1+7, 18+i*16, o1+7);
          g.drawLine(8+i*16, o1+8, 18+i*16, o1+8);
          g.drawLine(12+i*16, o1+2, 12+i*16, o1+12);
          g.drawLine(13+i*16, o1+2, 13+i*16, o1+12);
          g.drawLine(14+i*16, o1+2, 14+i*16, o1+12);
        } // if
      } // if
      else
      { if(i == nr) g.setColor(af); else g.setColor(pf);
        g.fillRoundRect(6+i*16, o1, 14, 14, 6, 6);
      } // else
      if(Geopro.schwarzweiss) g.setColor(Geopro.farbe1[i]);
      else g.setColor(Geopro.farbe[i]);
      // In layouts 0 and 2, the cell whose index equals |ausFarbe| gets a J marker. A positive
      // ausFarbe draws a bold J; a negative one keeps the stroke and adds a tiny J beneath it.
      // After Reset, ausFarbe is -9, so cell 9 shows the small form. A Shift-click on colour 4
      // sets ausFarbe to 4 and cell 4 shows the bold J.
      if((Geopro.layout == 0 || Geopro.layout == 2) && i == StrictMath.abs(Geopro.ausFarbe))
      { g.setFont(new Font("Arial", Font.BOLD, 8));
        if(Geopro.ausFarbe > 0)
        { g.drawString("J", 11+i*16, o1+10); }
        else
        { g.drawLine(8+i*16, o1+7, 18+i*16, o1+7);
          g.setFont(new Font("Arial", Font.PLAIN, 5));
          g.drawString("J", 12+i*16, o1+12);
        } // else
      } // if
      else g.drawLine(8+i*16, o1+7, 18+i*16, o1+7);
    } // for
    // The marker branch switches to 8-point or 5-point fonts, so the 9-point plain font that the
    // later rows draw their labels with is restored here.
    g.setFont(new Font("Arial", Font.PLAIN, 9));        
  } // linienfarben

  /**
   * Uses the same grid as the line-colour row, but at y = o11 and showing filled squares, so a
   * click maps back to aktFlaeche with the same (X-6)/16 formula. Index 0 means no area colour. It
   * is drawn as a white square with a grey frame and diagonal, and it is the value mousePressed
   * falls back to when the current area colour is clicked again.
   */
  void flaechenfarben(int nr, Graphics2D g)
  { for(int i = 0; i <= Geopro.farbenZahl; i++)
    { if(Geopro.layout == 1)
      { g.setColor(Color.gray);
        g.drawRect(6+i*16, o11, 14, 14);
        if(i == nr)
        { if(Geopro.schwarzweiss) g.setColor(Geopro.farbe1[i]);
          else g.setColor(Geopro.farbe[i]);
          g.fillRect(8+i*16, o11+2, 10, 10);
        } // if
      } // if
      else
      { if(i == nr) g.setColor(af); else g.setColor(pf);
        g.fillRoundRect(6+i*16, o11, 14, 14, 6, 6);
      } // else
      if(Geopro.schwarzweiss) g.setColor(Geopro.farbe1[i]);
      else g.setColor(Geopro.farbe[i]);
      // As in the line row, the cell at |ausFarbe| shows a bold J for a positive value and a plain
      // swatch for a negative one instead of the small J.
      if((Geopro.layout == 0 || Geopro.layout == 2) && i == StrictMath.abs(Geopro.ausFarbe))
      { g.setFont(new Font("Arial", Font.BOLD, 8));
        if(Geopro.ausFarbe > 0)
        { g.drawString("J", 11+i*16, o11+10); }
        else g.fillRect(10+i*16, o11+4, 6, 6);
      } // if
      else if(i == 0) // keine Fuellung
      { g.setColor(Color.white);
        g.fillRect(10+i*16, o11+4, 6, 6);
        g.setColor(Color.gray);
        g.drawRect(10+i*16, o11+4, 6, 6);
        g.drawLine(11+i*16, o11+5, 15+i*16, o11+9);
      } // if
      else g.fillRect(10+i*16, o11+4, 6, 6); // andere Farben
    } // for
    g.setFont(new Font("Arial", Font.PLAIN, 9));        
  } // flaechenfarben

  /**
   * Draws eight width cells for aktDicke 0 to 7. The loop body is only the if/else, so the sample
   * bars and the label after it are drawn once. The bars are 0.5, 1, then 2 to 7 pixels high, each
   * centred on y = o2 + 7; for example, the 4-pixel bar spans o2 + 5 to o2 + 9. The label text
   * comes from Text.dicke for the current width.
   */
  void dicken(int nr, Graphics2D g)
  { for(int i = 0; i <= 7; i++)
      if(Geopro.layout == 1)
      { g.setColor(Color.gray);
        g.drawRect(6+i*16, o2, 14, 14);
        if(i == nr) g.setColor(hf);
        else g.setColor(Color.lightGray);
        g.fillRect(8+i*16, o2+2, 10, 10);
      } // if
      else
      { if(i == nr) g.setColor(af); else g.setColor(pf);
        g.fillRoundRect(6+i*16, o2, 14, 14, 6, 6);
      } // else
    g.setColor(Color.darkGray);
    // Rectangle2D.Double keeps the fractional heights and offsets, which integer fillRect would
    // round away, and the samples are drawn with the antialiasing set in paintComponent.
    g.fill(new Rectangle2D.Double(9, o2+7, 8, 0.5));
    g.fill(new Rectangle2D.Double(25, o2+6.5, 8, 1));
    g.fill(new Rectangle2D.Double(41, o2+6, 8, 2));
    g.fill(new Rectangle2D.Double(57, o2+5.5, 8, 3));
    g.fill(new Rectangle2D.Double(73, o2+5, 8, 4));
    g.fill(new Rectangle2D.Double(89, o2+4.5, 8, 5));
    g.fill(new Rectangle2D.Double(105, o2+4, 8, 6));
    g.fill(new Rectangle2D.Double(121, o2+3.5, 8, 7));
    String ls = "Liniendicke";
    g.setColor(Color.black);
    g.drawString(ls+": "+Text.dicke(Geopro.aktDicke), l, o2+11);
  } // dicken

  /**
   * Draws cells 0 to 3 for the four dash styles. nr is aktStrich - 1 because aktStrich counts from
   * 1. The samples are hand-placed segments: one solid line, then lines broken into two, three and
   * three shorter pieces.
   */
  void linien(int nr, Graphics2D g)
  { for(int i = 0; i <= 3; i++)
    { if(Geopro.layout == 1)
      { if(i == nr) { g.setColor(hf); }
        else g.setColor(Color.lightGray);
        g.fillRect(8+i*16, o3+2, 10, 10);
        g.setColor(Color.gray);
        g.drawRect(6+i*16, o3, 14, 14);
      } // if Liniennummer i
      else
      { if(i == nr) g.setColor(af); else g.setColor(pf);
        g.fillRoundRect(6+i*16, o3, 14, 14, 6, 6);
      } // else
    } // for
    String ls = "Linien- & Pfeilstil";
    g.setColor(Color.black);
    g.drawString(ls, l, o3+11);
    g.drawLine(9, o3+7, 17, o3+7);   // Normale Linie
    g.drawLine(25, o3+7, 28, o3+7);  // Strichlinie 4 Teile
    g.drawLine(30, o3+7, 33, o3+7);
    g.drawLine(41, o3+7, 42, o3+7);      // Strichlinie 5 Teile
    g.drawLine(44, o3+7, 45, o3+7);
    g.drawLine(47, o3+7, 48, o3+7);
    g.drawLine(57, o3+7, 57, o3+7);     // Strichlinie 6 Teile
    g.drawLine(60, o3+7, 62, o3+7);
    g.drawLine(65, o3+7, 65, o3+7);
  } // linien

  /**
   * Draws cells 4 to 7 of the same row for the arrow styles. paintComponent passes aktPfeil + 3,
   * so aktPfeil 1 to 4 highlights cells 4 to 7, while aktPfeil 0 gives 3 and leaves every arrow
   * cell unselected. The samples are: a head at the right end, heads at both ends pointing
   * outward, short end bars, and heads at both ends pointing inward.
   */
  void pfeile(int nr, Graphics2D g)
  { for(int i = 4; i <= 7; i++)
    { if(Geopro.layout == 1)
      { if(i == nr) { g.setColor(hf); }
        else g.setColor(Color.lightGray);
        g.fillRect(8+i*16, o3+2, 10, 10);
        g.setColor(Color.gray);
        g.drawRect(6+i*16, o3, 14, 14);
      } // if Pfeilnummer i
      else
      { if(i == nr) g.setColor(af); else g.setColor(pf);
        g.fillRoundRect(6+i*16, o3, 14, 14, 6, 6);
      } // else
    } // for
    g.setColor(Color.black);
    g.drawLine(73, o3+7, 81, o3+7);
    g.drawLine(81, o3+7, 79, o3+5);
    g.drawLine(81, o3+7, 79, o3+9); 
    g.drawLine(89, o3+7, 97, o3+7);  // Endpfeil
    g.drawLine(89, o3+7, 91, o3+5);
    g.drawLine(89, o3+7, 91, o3+9);
    g.drawLine(95, o3+5, 97, o3+7);  // Anfangpfeil
    g.drawLine(95, o3+9, 97, o3+7);
    g.drawLine(105, o3+7, 113, o3+7);
    g.drawLine(105, o3+9, 105, o3+5);
    g.drawLine(113, o3+9, 113, o3+5);
    g.drawLine(122, o3+7, 128, o3+7);  // Endpfeil ...>
    g.drawLine(122, o3+7, 120, o3+5);
    g.drawLine(122, o3+7, 120, o3+9);
    g.drawLine(130, o3+5, 128, o3+7);   // Anfangpfeil  <...
    g.drawLine(130, o3+9, 128, o3+7);
  } // pfeile

  /**
   * Only in 2D, draws the small toggle at x = l + 72 = 210 in the opacity row. mousePressed tests
   * the box from l + 70 to l + 90 there and flips fuellung, which chooses between the transp and
   * schraff versions of the row.
   */
  void schalter(Graphics2D g)
  { if(Geopro.dimension == 2)
      { g.setColor(pf);
        g.fillRoundRect(l+72, o4, 20, 14, 6, 6);
        g.setColor(Color.darkGray);
        g.setFont(new Font("Arial", Font.PLAIN, 14));        
        g.drawString("\u21c4", l+75, o4+12);
        // The glyph is drawn at 14 points, so the 9-point font is restored for whatever is drawn
        // next.
        g.setFont(new Font("Arial", Font.PLAIN, 9));        
      } // if
  } // schalter
    
  /**
   * Draws the hatching version of the row, used when fuellung is false; cell i stands for aktVoll
   * = i + 8, so codes 8 to 15 are hatching. A cell is highlighted only while fuellung is off. In
   * layouts other than 1, Text.textur is called with i + 8 just before the 8×8 fill, so the fill
   * uses the paint state it leaves on g. Code pairs share one label angle: 8–9 at 0, 10–11 at 90,
   * 12–13 at +45 and 14–15 at -45, followed by Geopro.grad; other values give the bare word.
   */
  void schraff(int nr, Graphics2D g)
  { for(int i = 0; i <= 7; i++)
    { if(Geopro.layout == 1)
      { if(!Geopro.fuellung && nr == i+8) { g.setColor(hf); }
        else g.setColor(Color.lightGray);
        g.fillRect(8+i*16, o4+2, 10, 10);
        g.setColor(Color.gray);
        g.drawRect(6+i*16, o4, 14, 14);
      } // if Strichnummer i
      else
      { if(!Geopro.fuellung && nr == i+8) g.setColor(af); else g.setColor(pf);
        g.fillRoundRect(6+i*16, o4, 14, 14, 6, 6);
        g.setColor(Color.black);
        Text.textur(g, 10, i+8, false);
        g.fillRect(9+i*16, o4+3, 8, 8);
        g.setColor(Color.darkGray);
        g.drawRect(8+i*16, o4+2, 10, 10);
      } // else Strichnummer i
    } // for i
    String vs = "Schraffur";
    String pro = "";
    switch(Geopro.aktVoll)
    { case 8: pro = ": 0"+Geopro.grad; break;
      case 9: pro = ": 0"+Geopro.grad; break;
      case 10: pro = ": 90"+Geopro.grad; break;
      case 11: pro = ": 90"+Geopro.grad; break;
      case 12: pro = ": +45"+Geopro.grad; break;
      case 13: pro = ": +45"+Geopro.grad; break;
      case 14: pro = ": -45"+Geopro.grad; break;
      case 15: pro = ": -45"+Geopro.grad; break;
    } // switch
    g.setColor(Color.black);     // informativer Text
    g.drawString(vs+pro, l, o4+11);
    schalter(g);
    Color c = Color.darkGray; g.setColor(c);
   } // schraff

  /**
   * Draws the opacity version of the row, used when fuellung is true. The cells run in reverse:
   * cell 0 is aktVoll 0, and cell i ≥ 1 is aktVoll 8 - i. So cell 1 holds 7 (10 %) and cell 7
   * holds 1 (100 %), which matches the click formula 1 + (132 - X)/16 in mousePressed. The label
   * shows the percentage for codes 0 to 7.
   */
  void transp(int nr, Graphics2D g)
  { for(int i = 0; i <= 7; i++)
    { if(Geopro.layout == 1)
      { if(Geopro.fuellung && (i == 0 && nr == 0 || nr == 8-i)) g.setColor(hf);
        else g.setColor(Color.lightGray);
        g.fillRect(8+i*16, o4+2, 10, 10);
        g.setColor(Color.gray);
        g.drawRect(6+i*16, o4, 14, 14);
      } // if
      else
      { if(Geopro.fuellung && (i == 0 && nr == 0 || nr == 8-i)) g.setColor(af); 
        else g.setColor(pf);
        g.fillRoundRect(6+i*16, o4, 14, 14, 6, 6);
      } // else
    } // for
    String vs = "Deckkraft";
    String pro = "";
    switch(Geopro.aktVoll)
    { case 0: pro = ": 0%"; break;
      case 1: pro = ": 100%"; break;
      case 2: pro = ": 75%"; break;
      case 3: pro = ": 50%"; break;
      case 4: pro = ": 40%"; break;
      case 5: pro = ": 30%"; break;
      case 6: pro = ": 20%"; break;
      case 7: pro = ": 10%"; break;
    } // switch
    g.setColor(Color.black);     // informativer Text 
    g.drawString(vs+pro, l, o4+11);
    float tp = 0.25f;
    Color c = Color.darkGray; g.setColor(c);
    // Each preview triangle is 8 pixels wide and sits one 16-pixel cell right of the previous one.
    // The first has only an outline, for no fill; the next six are filled with dark grey at alpha
    // 0.05, 0.1, 0.2, 0.4, 0.6 and 0.8. Outlines are black when a line colour is set and dark grey
    // otherwise.
    int[] eckX1 = {9, 17, 13}; // Dreieck fuer Transparenz
    int[] eckY1 = {o4+11, o4+11, o4+3};
    Polygon drei = new Polygon(eckX1, eckY1, 3);
    g.drawPolygon(drei);
    tp = 0.05f;
    g.setColor(new Color((float)(c.getRed()/255.0), (float)(c.getGreen()/255.0), 
                         (float)(c.getBlue()/255.0), tp));
    int[] eckX2 = {25, 33, 29};
    int[] eckY2 = {o4+11, o4+11, o4+3};
    drei = new Polygon(eckX2, eckY2, 3);
    g.fillPolygon(drei);
    if(Geopro.aktRand > 0) g.setColor(Color.black); else g.setColor(c);
    g.drawPolygon(drei);
    tp = 0.1f;
    g.setColor(new Color((float)(c.getRed()/255.0), (float)(c.getGreen()/255.0), 
                         (float)(c.getBlue()/255.0), tp));
    int[] eckX3 = {41, 49, 45};
    int[] eckY3 = {o4+11, o4+11, o4+3};
    drei = new Polygon(eckX3, eckY3, 3);
    g.fillPolygon(drei);
    if(Geopro.aktRand > 0) g.setColor(Color.black); else g.setColor(c);
    g.drawPolygon(drei);
    tp = 0.2f;
    g.setColor(new Color((float)(c.getRed()/255.0), (float)(c.getGreen()/255.0), 
                         (float)(c.getBlue()/255.0), tp));
    int[] eckX4 = {57, 65, 61};
    int[] eckY4 = {o4+11, o4+11, o4+3};
    drei = new Polygon(eckX4, eckY4, 3);
    g.fillPolygon(drei);
    if(Geopro.aktRand > 0) g.setColor(Color.black); else g.setColor(c);
    g.drawPolygon(drei);
    tp = 0.4f;
    g.setColor(new Color((float)(c.getRed()/255.0), (float)(c.getGreen()/255.0), 
                         (float)(c.getBlue()/255.0), tp));
    int[] eckX5 = {73, 81, 77};
    int[] eckY5 = {o4+11, o4+11, o4+3};
    drei = new Polygon(eckX5, eckY5, 3);
    g.fillPolygon(drei);
    if(Geopro.aktRand > 0) g.setColor(Color.black); else g.setColor(c);
    g.drawPolygon(drei);
    tp = 0.6f;
    g.setColor(new Color((float)(c.getRed()/255.0), (float)(c.getGreen()/255.0), 
                         (float)(c.getBlue()/255.0), tp));
    int[] eckX6 = {89, 97, 93};
    int[] eckY6 = {o4+11, o4+11, o4+3};
    drei = new Polygon(eckX6, eckY6, 3);
    g.fillPolygon(drei);
    if(Geopro.aktRand > 0) g.setColor(Color.black); else g.setColor(c);
    g.drawPolygon(drei);
    tp = 0.8f;
    g.setColor(new Color((float)(c.getRed()/255.0), (float)(c.getGreen()/255.0), 
                         (float)(c.getBlue()/255.0), tp));
    int[] eckX7 = {105, 113, 109};
    int[] eckY7 = {o4+11, o4+11, o4+3};
    drei = new Polygon(eckX7, eckY7, 3);
    g.fillPolygon(drei);
    if(Geopro.aktRand > 0) g.setColor(Color.black); else g.setColor(c);
    g.drawPolygon(drei);
    // The eighth triangle sets no new colour, so its fill uses the full-alpha outline colour left
    // by the seventh step, either black or dark grey.
    int[] eckX8 = {121, 129, 125};
    int[] eckY8 = {o4+11, o4+11, o4+3};
    drei = new Polygon(eckX8, eckY8, 3);
    g.fillPolygon(drei);
    if(Geopro.aktRand > 0) g.setColor(Color.black); else g.setColor(c);
    g.drawPolygon(drei);
    schalter(g);
  } // transp

  /**
   * Draws eight point-style cells for aktStil % 10, each with its own small sample shape. In 3D
   * the label moves right to make room for a 7×7 box at x = l, whose cross in the line colour
   * shows aktFuss = 1. mousePressed tests that box at x l to l + 7 and y o5 + 4 to o5 + 11, and
   * then sets or clears the tens digit of aktStil.
   */
  void punkte(int nr, Graphics2D g)
  { Color c = Color.darkGray;
    Color c1 = Color.lightGray;
    for(int i = 0; i <= 7; i++)
    { if(Geopro.layout == 1)
      { if(i == nr) { g.setColor(hf); }
        else g.setColor(Color.lightGray);
        g.fillRect(8+i*16, o5+2, 10, 10);
        g.setColor(Color.gray);
        g.drawRect(6+i*16, o5, 14, 14);
      } // if Strichnummer i
      else
      { if(i == nr) g.setColor(af); else g.setColor(pf);
        g.fillRoundRect(6+i*16, o5, 14, 14, 6, 6);
      } // else
    } // for i
    g.setColor(c); // keiner
    g.fillRect(12, o5+6, 2, 2);
    g.drawOval(27, o5+4, 5, 5);
    // The dot inside the second sample appears only while Geopro.zugPunkt is set.
    if(Geopro.zugPunkt) g.fillOval(29, o5+6, 1, 1);
    g.setColor(c1);       // groesser
    g.fillOval(43, o5+5, 4, 4);
    g.setColor(c);
    g.drawOval(43, o5+5, 4, 4);
    g.setColor(c);
    g.drawLine(59, o5+5, 63, o5+9);      // kreuz
    g.drawLine(59, o5+9, 63, o5+5);
    g.drawLine(77, o5+4, 77, o5+10);      // plus
    g.drawLine(74, o5+7, 80, o5+7);
    g.drawRect(91, o5+5, 4, 4);       // kleiner
    g.setColor(c1);
    g.fillRect(107, o5+5, 4, 4);
    g.setColor(c);
    g.drawRect(107, o5+5, 4, 4);
    g.setColor(c);
    g.drawLine(122, o5+7, 125, o5+4);    // proportional groesser
    g.drawLine(125, o5+4, 128, o5+7);
    g.drawLine(122, o5+7, 125, o5+10);
    g.drawLine(125, o5+10, 128, o5+7);
    String ps = "Punktstil";
    if(Geopro.dimension == 3)
    { ps = "Punkt mit Farbfuss";
      g.setColor(Color.white);
      g.fillRect(l, o5+4, 7, 7);
      g.setColor(Color.gray);
      g.drawRect(l, o5+4, 7, 7);
      if(Geopro.aktFuss == 1)
      { g.setColor(Geopro.farbe[Geopro.aktRand]);
        g.drawLine(l+2, o5+6, l+5, o5+9);
        g.drawLine(l+2, o5+9, l+5, o5+6);
      } // if
      g.setColor(Color.black);
      g.drawString(ps, l+12, o5+11);
    } // if
    else
    { g.setColor(Color.black);
      g.drawString(ps, l, o5+11);
    } // else
  } // punkte

  /**
   * Draws the angle-style cells. Cells 6 and 7 are swapped against the stored value, so aktWinkel
   * 7 highlights cell 6 and aktWinkel 6 highlights cell 7; this mirrors the swap mousePressed
   * makes after a click. With riss > 0 only cells 0 to 6 are drawn, and the right-angle sample of
   * cell 7 is skipped. Each sample is a corner at (a, o6 + 11) with one to three quarter arcs, and
   * the innermost sector is filled grey first when an area colour is set.
   */
  void winkel(int nr, Graphics2D g)
  { int r = 4;    // Radius
    int nrNeu = nr;    // vertauschte Winkelstile
    if(nr == 6) nrNeu = 7;
    else if(nr == 7) nrNeu = 6;
    Color c = Color.darkGray;
    Color cc = Color.gray;
    int ii = 7;
    if(Geopro.riss > 0) ii = 6;
    for(int i = 0; i <= ii; i++)
    { if(Geopro.layout == 1)
      { if(i == nrNeu) { g.setColor(hf); }
        else g.setColor(Color.lightGray);
        g.fillRect(8+i*16, o6+2, 10, 10);
        g.setColor(Color.gray);
        g.drawRect(6+i*16, o6, 14, 14);
      } // if Winkelnummer i
      else
      { if(i == nrNeu) g.setColor(af); else g.setColor(pf);
        g.fillRoundRect(6+i*16, o6, 14, 14, 6, 6);
      } // else Winkelnummer i
    } // for
    String ps = "Winkelstil";
    g.setColor(Color.black);
    g.drawString(ps, l, o6+11);
    // a is the left x of each sample and advances 16 per cell: 9, 25, 41 and so on up to 121.
    int a = 9;
    if(Geopro.aktFlaeche > 0)
    { g.setColor(cc); 
      g.fillArc(a-r, o6+11-r, 2*r, 2*r, 0, 90); }  // eckig
    g.setColor(c);
    g.drawLine(a, o6+11, a+8, o6+11);    // Winkel durch Linien
    g.drawLine(a, o6+11, a, o6+3);
    g.drawArc(a-r, o6+11-r, 2*r, 2*r, 0, 90);
    a = 25;
    if(Geopro.aktFlaeche > 0)
    { g.setColor(cc); 
      g.fillArc(a-r, o6+11-r, 2*r, 2*r, 0, 90); }  // sehr abgeflacht
    g.setColor(c);
    g.drawLine(a, o6+11, a+8, o6+11);    // Winkel duch gestrichelten Kreis
    g.drawLine(a, o6+11, a, o6+3);
    g.drawArc(a-r, o6+11-r, 2*r, 2*r, 0, 90);
    g.drawArc(a-(r+2), o6+11-(r+2), 2*(r+2), 2*(r+2), 0, 90);
    a = 41;
    if(Geopro.aktFlaeche > 0)
    { g.setColor(cc); 
      g.fillArc(a-r, o6+11-r, 2*r, 2*r, 0, 90); }  // abgeflacht
    g.setColor(c);
    g.drawLine(a, o6+11, a+8, o6+11);    // Winkel durch gestrichelten grossen Kreis
    g.drawLine(a, o6+11, a, o6+3);
    g.drawArc(a-r, o6+11-r, 2*r, 2*r, 0, 90);
    g.drawArc(a-(r+2), o6+11-(r+2), 2*(r+2), 2*(r+2), 0, 90);
    g.drawArc(a-(r+4), o6+11-(r+4), 2*(r+4), 2*(r+4), 0, 90);
    a = 57;
    if(Geopro.aktFlaeche > 0)
    { g.setColor(cc); 
      g.fillArc(a-r, o6+11-r, 2*r, 2*r, 0, 90); }  // eckig
    g.setColor(c);
    g.drawLine(a, o6+11, a+8, o6+11);    // eckig scharf
    g.drawLine(a, o6+11, a, o6+3);
    g.drawArc(a-r, o6+11-r, 2*r, 2*r, 0, 90);
    g.setColor(Color.white);
    g.drawLine(a+5, o6+4, a+8, o6+7);    // weisser Pfeil
    g.drawLine(a+5, o6+4, a+5, o6+6);
    g.drawLine(a+5, o6+4, a+7, o6+4);
    a = 73;
    if(Geopro.aktFlaeche > 0)
    { g.setColor(cc); 
      g.fillArc(a-r, o6+11-r, 2*r, 2*r, 0, 90); }  // eckig
    g.setColor(c);
    g.drawLine(a, o6+11, a+8, o6+11);    // eckig und flache gestrichelte Linie
    g.drawLine(a, o6+11, a, o6+3);
    g.drawArc(a-r, o6+11-r, 2*r, 2*r, 0, 90);
    g.drawArc(a-(r+2), o6+11-(r+2), 2*(r+2), 2*(r+2), 0, 90);
    g.setColor(Color.white);            // kleiner, gefuellter Pfeil (Ausrufezeichen)
    g.drawLine(a+5, o6+3, a+8, o6+6);
    g.drawLine(a+5, o6+3, a+5, o6+5);
    g.drawLine(a+5, o6+3, a+7, o6+3);
    a = 89;
    if(Geopro.aktFlaeche > 0)
    { g.setColor(cc); 
      g.fillArc(a-r, o6+11-r, 2*r, 2*r, 0, 90); }  // eckig
    g.setColor(c);
    g.drawLine(a, o6+11, a+8, o6+11);    // eckig und flache gestrichelte Linie
    g.drawLine(a, o6+11, a, o6+3);
    g.drawArc(a-r, o6+11-r, 2*r, 2*r, 0, 90);
    g.drawArc(a-(r+2), o6+11-(r+2), 2*(r+2), 2*(r+2), 0, 90);
    g.drawArc(a-(r+4), o6+11-(r+4), 2*(r+4), 2*(r+4), 0, 90);
    g.setColor(Color.white);            // grosser, gestrichelter Pfeil
    g.drawLine(a+5, o6+2, a+8, o6+5);
    g.drawLine(a+5, o6+2, a+5, o6+4);
    g.drawLine(a+5, o6+2, a+7, o6+2);
    a = 105;
    if(Geopro.aktFlaeche > 0)
    { g.setColor(cc);
      g.fillArc(a-(r+2), o6+11-(r+2), 2*(r+2), 2*(r+2), 0, 90); }  // stark abgeflacht
    g.setColor(c);
    g.drawLine(a, o6+11, a+8, o6+11);    // stark abgeflacht
    g.drawLine(a, o6+11, a, o6+3);
    g.drawArc(a-(r+2), o6+11-(r+2), 2*(r+2), 2*(r+2), 0, 90);
    g.drawLine(a+3, o6+8, a+6, o6+5);
    if(Geopro.riss == 0)
    { a = 121;
      g.setColor(c);
      g.drawLine(a, o6+11, a+8, o6+11);    // rechter Winkel
      g.drawLine(a, o6+11, a, o6+3);
      g.drawLine(a, o6+7, a+4, o6+7);
      g.drawLine(a+4, o6+11, a+4, o6+7);
    } // if
  } // winkel

  /**
   * Draws four double-width cells, 32 pixels apart, for aktFein 0 to 3; the click formula (X-6)/32
   * maps X = 40 to 1. As in dicken, the loop body is only the if/else. Each sample is a 23-pixel
   * line carrying 2, 3, 5 and 9 small circles at spacings of 22, 11, 5.5 and 2.75, so a finer
   * setting shows denser points.
   */
  void feinheit(int nr, Graphics2D g)
  { for(int i = 0; i <= 3; i++)
      if(Geopro.layout == 1)
      { if(i == nr) { g.setColor(hf); }
        else g.setColor(Color.lightGray);
        g.fillRect(8+i*32, o7+2, 26, 10);
        g.setColor(Color.gray);
        g.drawRect(6+i*32, o7, 30, 14);
      } // if Feinheitsnummer i
      else
      { if(i == nr) g.setColor(af); else g.setColor(pf);
        g.fillRoundRect(6+i*32, o7, 30, 14, 6, 6);
      } // else
    String ps = "Kurven-Feinheit";
    g.setColor(Color.black);
    g.drawString(ps, l, o7+11);
    Color c = Color.black;
    Color cc = Color.gray;
    int a = 10;
    g.setColor(c);
    g.drawLine(a, o7+7, a+23, o7+7);    // grobe Stückelung
    g.setColor(cc);
    for(int i = 0; i < 2; i++)
    { g.draw(new Ellipse2D.Double(a+i*22, o7+7-1.25, 2.5, 2.5)); }
    a = 42;
    g.setColor(c);
    g.drawLine(a, o7+7, a+23, o7+7);
    g.setColor(cc);
    for(int i = 0; i < 3; i++)
    { g.draw(new Ellipse2D.Double(a+i*11, o7+7-1.25, 2.5, 2.5)); }
    a = 74;
    g.setColor(c);
    g.drawLine(a, o7+7, a+23, o7+7);
    g.setColor(cc);
    for(int i = 0; i < 5; i++)
    { g.draw(new Ellipse2D.Double(a+i*5.5, o7+7-1.25, 2.5, 2.5)); }
    g.draw(new Ellipse2D.Double(a, o7+7-1, 2.5, 2.5));
    a = 106;
    g.setColor(c);
    g.drawLine(a, o7+7, a+23, o7+7);    // feine Stückelung
    g.setColor(cc);
    for(int i = 0; i < 9; i++)
    { g.draw(new Ellipse2D.Double(a+i*2.75, o7+7-1.25, 2.5, 2.5)); }
  } // feinheit

  /**
   * Scans from 4 down to 0 and keeps the last hit, which gives the lowest index whose aktLayer
   * entry is 1, or 5 when none is set. For example, {0,1,0,1,0} gives 1. A result above 0 lets
   * mousePressed move layers down, and layer() also requires it to be below 5 before drawing the
   * down arrow.
   */
  int minLayer()
  { int m = 5;
    for(int j = 4; j >= 0; j--)
    { if(Geopro.aktLayer[j] == 1) m = j; } // for j
    return m;
  } // minLayer

  /**
   * Returns the highest index whose aktLayer entry is 1, or -1 when none is set; {0,1,0,1,0} gives
   * 3.
   */
  int maxLayer()
  { int m = -1;
    for(int j = 0; j <= 4; j++)
      if(Geopro.aktLayer[j] == 1) m = j;
    return m;
  } // maxLayer

  /**
   * Draws the layer column only when objektArt > 0 or objektModus is 0, 2, 5, 6 or 7; mousePressed
   * and mouseMoved check the same condition before acting there. Buttons are stacked from layer 4
   * at the top to layer 0, 19 pixels apart from y = 40, so layer k sits at 40 + 19·(4 - k); for
   * example, layer 0 is at 116. A layer number is drawn white when aktivLayer marks it. The
   * all-layers button sits below at y = 138, and the arrow buttons sit at x 260.
   */
  void layer(int[] nr, Graphics2D g)
  { if(!(Geopro.objektArt > 0 || Geopro.objektModus == 0 || 
         Geopro.objektModus == 2 || Geopro.objektModus == 5 || 
         Geopro.objektModus == 6 || Geopro.objektModus == 7)) return;
    int l = 241;
    int o = 40;
    int a = 19; // Abstand der Ikone vertikal
    int s = 3;
    for(int j = 0; j < 5; j++)
    { if(Geopro.layout == 1)
      { if(nr[4-j] == 1) g.setColor(hf);
        else g.setColor(Color.lightGray);
        g.fillRect(l+2, o+j*a+2, 11, 11);
        g.setColor(Color.gray);
        g.drawRect(l, o+j*a, 14, 14);
      } // if
      else
      { if(nr[4-j] == 1) g.setColor(af);
        else g.setColor(pf);
        g.fillRoundRect(l, o+j*a, 14, 14, 6, 6);
      } // else
      if(Geopro.aktivLayer[4-j] == 1) g.setColor(Color.white);
      else g.setColor(Color.gray);
      g.setFont(new Font("Arial", Font.BOLD, 11));
      g.drawString(""+(4-j), l+4, o+j*a+11);
      g.setColor(Color.gray);
    } // for j
    g.setColor(pf);                    // Layer aktuell
    if(Geopro.layout == 1)
    { g.fillRect(l+2, o+5*a+3, 11, 11);
      g.setColor(Color.gray);
      g.drawRect(l, o+5*a+3, 14, 14);
    } // if
    else g.fillRoundRect(l, o+5*a+3, 14, 14, 6, 6);
    g.setColor(Color.gray);
    g.draw(new Line2D.Double(l+3, o+5*a+8, l+11, o+5*a+8));
    g.draw(new Line2D.Double(l+3, o+5*a+12, l+11, o+5*a+12));
    // This round-cap stroke and the bold 11-point font set in the loop stay on g for the mode
    // icons that paintComponent draws after this call.
    g.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    g.setColor(pf);
    // These locals hide the row fields of the same names: o1 = 58 is the tip of the downward
    // triangle in the upper arrow button, and o2 = 112 is the tip of the upward triangle in the
    // lower one.
    int o1 = o+18;
    int o2 = o+72; 
    double dl = l+25.5;
    // The down arrow appears only when at least one layer is current and layer 0 is not among
    // them, which is the same test mousePressed needs before calling layerTiefer.
    if(minLayer() > 0 && minLayer() < 5)  // Schalter: Layer tiefer
    { g.setColor(pf);
      g.fillRoundRect(l+19, o, 14, 33, 6, 6);
      g.setColor(Color.gray);
      g.draw(new Line2D.Double(dl, o1, dl-s, o1-s));
      g.draw(new Line2D.Double(dl, o1, dl+s, o1-s));
      g.draw(new Line2D.Double(dl-s, o1-s, dl+s, o1-s));
    } // if
    // The up arrow appears only when at least one layer is current and layer 4 is not among them.
    if(maxLayer() < 4 && maxLayer() > -1) // Schalter: Layer hoeher
    { g.setColor(pf);
      g.fillRoundRect(l+19, o+57, 14, 33, 6, 6);
      g.setColor(Color.gray);
      g.draw(new Line2D.Double(dl, o2, dl-s, o2+s));
      g.draw(new Line2D.Double(dl, o2, dl+s, o2+s));
      g.draw(new Line2D.Double(dl-s, o2+s, dl+s, o2+s));
    } // if
  } // layer

  /**
   * Repaints the whole bar from Geopro state on every call. The locals copy the current
   * attributes: p = aktStil % 10 drops the Farbfuss tens digit, and the dash and arrow values are
   * shifted to the cell numbering of linien and pfeile. The local l holds aktPfeil and hides the
   * label field only inside this method; the row methods still read the field. Rows are drawn top
   * to bottom, then the layer column, then ten icons 28 pixels apart, with the last at 255.
   */
  public void paintComponent(Graphics gg)
  { int r = Geopro.aktRand;
    int f = Geopro.aktFlaeche;
    int d = Geopro.aktDicke;
    int s = Geopro.aktStrich;
    int l = Geopro.aktPfeil;
    int v = Geopro.aktVoll;
    int p = Geopro.aktStil%10;
    int w = Geopro.aktWinkel;
    int a = Geopro.aktFein; 
    Graphics2D g = (Graphics2D)gg;
    g.setRenderingHint (RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON); // Geopro-Kurven
    g.setColor(new Color(240, 240, 240));
    g.fillRect(0, 0, 300, 300);
    g.setColor(new Color(220, 220, 220));
    // The two raised panels meet at textBreite - 46: the left one lies under the attribute rows,
    // and the right one is 47 wide, under the Reset button and layer column. Both are 141 + ds =
    // 158 high.
    g.fill3DRect(0, 0, Geopro.textBreite-46, 141+ds, true);
    g.fill3DRect(Geopro.textBreite-46, 0, 47, 141+ds, true);
    g.setFont(new Font("Arial", Font.PLAIN, 9));
    // A 0.75-pixel stroke is used for all cell outlines; layer() replaces it with a rounded
    // 1-pixel stroke later in the same paint.
    g.setStroke(new BasicStroke(3/4f));
    anzeigen(g);
    linienfarben(r, g);
    flaechenfarben(f, g);
    dicken(d, g);
    linien(s-1, g);
    pfeile(l+3, g);
    // Both row versions read aktVoll, but opacity uses codes 0 to 7 and hatching 8 to 15, so
    // fuellung decides which meaning the current value is shown with.
    if(Geopro.fuellung) transp(v, g);
    else schraff(v, g);
    punkte(p, g);
    winkel(w, g);
    feinheit(a, g);
    layer(Geopro.aktLayer, g);
    knopf(g, 24, 2, o, Geopro.objektModus != 4, 0, 15);    // undefinieren/definieren
    knopf(g, 24, 30, o, Geopro.objektModus != 1, 0, 11);   // Namenskennzeichnen
    knopf(g, 24, 58, o, Geopro.objektModus != 3, 0, 13);   // Farbe entfernen
    knopf(g, 24, 86, o, Geopro.objektModus != 2, 0, 14);   // Stil aendern
    knopf(g, 24, 114, o, Geopro.objektModus != 5, 0, 12);   // Layer aendern
    knopf(g, 24, 142, o, Geopro.objektModus != 6, 0, 10);   // Objektattribute bearbeiten
    knopf(g, 24, 170, o, Geopro.objektModus != 7, 0, 19);   // Objektattribute aufnehmen
    knopf(g, 24, 198, o, Geopro.objektModus != 8, 0, 18); // Parameterregler
    knopf(g, 24, 226, o, Geopro.objektModus != 9, 0, 17);   // Funktionen
    knopf(g, 24, 255, o, Geopro.objektModus != 10, 0, 16);   // Schrittautomat
  } // paintComponent

  /**
   * Writes the hint for code i into Infoleiste.statusZeile when st is true, and into
   * Infoleiste.infoZeile otherwise. s starts as the current text, so a code without a case, such
   * as 28, leaves that line unchanged, while code 0 clears it. Codes 1 to 10 belong to the mode
   * icons, 11 to 20 to the attribute rows, 21 to 25 to Reset and the layer buttons, 27 to the fill
   * toggle, and 30 to the cells at x 214 to 228. Code 100 is the default text after leaving a mode
   * and depends on dimension.
   */
  void ikonText(int i, boolean st)
  { String s;        // Status- oder Info-Zeile
    if(st) s = Infoleiste.statusZeile;
    else s = Infoleiste.infoZeile;
    switch(i)
    { case 0: s = ""; break;
      case 1: s = "Objekte undefiniert/definiert machen: Objekt anklicken"; break;  // Objekte undefinieren
      case 2: s = "Objektnamen bzw. Marken \u00E4ndern: Namen eingeben und [OK] klicken"; break;   // Objektnamen eingeben
      case 3: s = "Objektfarbe entfernen ([ALT]: bei allen gleichartigen Objekten)"; break;    // Objekte entfarben
      case 4: s = "Stilattribute \u00E4ndern ([ALT]: bei allen gleichartigen Objekten)"; break;             // Stil aendern
      case 5: s = "Aktuelle Layer \u00E4ndern ([ALT]: bei allen gleichartigen Objekten)"; break;       // Layer aendern
      case 6: s = "Objektattribute bearbeiten: Objekt anklicken, \u00E4ndern und [OK] klicken"; break;   // Objektstil
      case 7: s = "Objektattribute aufnehmen: Objekt anklicken"; break;    // Objektattribute
      case 8: s = "Parameterregler zeigen"; break;    // Regler
      case 9: s = "Funktionen F, G, H, I, J zeigen bzw. eingeben ([RETURN] oder OK-Button)"; break;    // Funktionen
      case 10: s = "Schrittautomat zeigen"; break;   // Schrittautomat
      case 11: s = "Linienfarbe: Bleistift "; break;            // bleistift
      case 12: s = "Fl\u00E4chenfarbe: keine"; break;     
      case 13: s = "Linienfarbe ([SHIFT]: Jokerfarbe setzen, [Command][J]: Jokerfarbe EIN/AUS)"; break;   // Rand
      case 14: s = "Fl\u00E4chenfarbe ([SHIFT]: Jokerfarbe setzen, [Command][J]: Jokerfarbe EIN/AUS)"; break;   // Flaeche
      case 15: s = "Liniendicke"; break;    // Dicke
      case 16: s = "Linienstil"; break;       // Stil
      case 17: if(Geopro.fuellung) s = "Deckkraft von Fl\u00E4chen";  // Transparenz
                  else s = "Schraffur von Fl\u00E4chen"; break;
      case 18: s = "Punktstil"; break;        // Punktstil
      case 19: s = "Winkelstil"; break;         // Winkel
      case 20: s = "Feinheit von Kurven"; break;                // Feinheit
      case 21: s = "Stilattribute auf Standardwerte setzen"; break;   // reset
      case 22: s = "Aktuelle(n) Objektlayer setzen ([SHIFT]: nur den aktuellen setzen)"; break; // Layer gleich
      case 23: s = "Aktuelle(n) Objektlayer h\u00f6her setzen"; break;   // Layer höher
      case 24: s = "Aktuelle(n) Objektlayer tiefer setzen"; break;                // Layer tiefer
      case 25: s = "Alle Objektlayer aktuell setzen ([SHIFT]: alle nicht aktuell)"; break;           // Layer alle
      case 26: s = "Parameter variieren"; break;      // Parameterautomat
        
      case 27: s = "Transparenz oder Schraffur w\u00E4hlen"; break; // Transparenz/Schraffur Schalter
      case 30: s = "Wahlfarbe ([ALT]: Wahlfarbe setzen)"; break;  // Wahlfarbe
      case 100:if(Geopro.dimension == 2) s = "Basisobjekte mit [SHIFT]: drehen, [ALT]: zoomen ([CTRL]: Zentrum setzen)"; 
                  else s = "Zugmodus"; break;
    } // switch
    if(st) Infoleiste.statusZeile = s;
    else Infoleiste.infoZeile = s;
  } // ikonText

  /**
   * Selects object mode nr after clearing markings and turning the palette off. Clicking the icon
   * of the mode that is already active toggles back to mode 0: the image number and operation bar
   * are reset, names are hidden, and the status line gets text 100. Otherwise objektArt is zeroed,
   * the operation bar restarts with fangZahlen all 0, and names are shown only for mode 1. Both
   * paths call paraEingabeAbschliessen, and protokoll is repainted only when mitBericht is set.
   */
  void modusWahl(int nr) // Animationsleiste-Ikone anklicken
  { Attribute.markierungenEntfernen();
    Geopro.paletteAktiv = false;
    if(Geopro.objektModus == nr) // bereits Modus bei alter Aktion
    { Geopro.bildNr = Operationsleiste.bildNummer(0);
      Geopro.objektModus = 0; 
      Geopro.operationsLeiste.para("", "", false, false, false, false, false, false, false, false);     //operationsleiste
      namenZeigen(false);
      ikonText(100, true);
      Attribute.paraEingabeAbschliessen(""); 
      Geopro.neuZeichnen();
    } // if bereits Modus bei alter Aktion
    else // neuer Modus
    { Geopro.bildNr = Operationsleiste.bildNummer(nr);
      Geopro.operationsLeiste.anfang = true;      //operationsleiste
      Geopro.objektArt = 0;                       //operationsleiste
      Geopro.objektModus = nr;
      Geopro.operationsLeiste.fangZahlen(0, 0, 0, 0, 0, 0, 0, 0, 0, 0);  //operationsleiste
      if(nr == 1)  // Namensvergabe
      { Attribute.paraEingabeAbschliessen(""); 
        namenZeigen(true); 
        Geopro.operationsLeiste.para("", "", false, false, false, false, false, false, false, false); //operationleiste
      } // if
      else // nicht Namensvergabe
      { Attribute.paraEingabeAbschliessen(""); 
        namenZeigen(false);
      } // else
    } // else neuer Modus
    Geopro.objektLeiste.repaint();
    Geopro.operationsLeiste.repaint();   //operationsleiste
    Geopro.infoLeiste.repaint();
    if(Geopro.mitBericht) Geopro.protokoll.repaint();
  } // modusWahl

  public void mouseClicked(MouseEvent e) {}  
  public void mouseReleased(MouseEvent e) {} 
  public void mouseEntered(MouseEvent e) {}  
  public void mouseDragged(MouseEvent e) {}  

  /**
   * Clears the info line when the pointer leaves the bar; the next mouseMoved fills it again.
   */
  public void mouseExited(MouseEvent e) 
  {  Infoleiste.infoZeile = ""; } // mouseExited

  /**
   * Clears the info line, then tests regions in a fixed order where the first match wins: Reset,
   * the whole layer column, the two arrows, the all-layers button, the fill toggle, the attribute
   * rows, and finally the icon row. Layer hints require the same mode condition layer() uses for
   * drawing, and the arrow hints require a move to be possible, so hidden or idle buttons give no
   * hint. The info bar is repainted after every move.
   */
  public void mouseMoved(MouseEvent e)
  { int X = e.getX();
    int Y = e.getY();
    Infoleiste.infoZeile = "";
    if(X > 240 && X < 273 && Y > o1+2 && Y < o1+25) // reset
      ikonText(21, false);
    else if(X > 241 && X < 255 && Y > 40 && Y < 132 && 
            (Geopro.objektArt > 0 || Geopro.objektModus == 0 || 
             Geopro.objektModus == 2 || Geopro.objektModus == 5 || 
             Geopro.objektModus == 6 || Geopro.objektModus == 7)) // Layer gleich
      ikonText(22, false);
    else if(X > 260 && X < 274 && Y > 40 && Y < 73 && minLayer() > 0 && 
            (Geopro.objektArt > 0 || Geopro.objektModus == 0 || 
             Geopro.objektModus == 2 || Geopro.objektModus == 5 || 
             Geopro.objektModus == 6 || Geopro.objektModus == 7)) // Layer tiefer
      ikonText(24, false);
    else if(X > 260 && X < 274 && Y > 97 && Y < 130 && maxLayer() < 4 && 
            (Geopro.objektArt > 0 || Geopro.objektModus == 0 || 
             Geopro.objektModus == 2 || Geopro.objektModus == 5 || 
             Geopro.objektModus == 6 || Geopro.objektModus == 7)) // Layer hoeher
      ikonText(23, false);
    else if(X > 241 && X < 255 && Y > 138 && Y < 152 && 
            (Geopro.objektArt > 0 || Geopro.objektModus == 0 || 
             Geopro.objektModus == 2 || Geopro.objektModus == 5 || 
             Geopro.objektModus == 6 || Geopro.objektModus == 7)) // alle Layer aktuell
      ikonText(25, false);
    else if(Geopro.dimension == 2 && X > l+70 && X < l+90 && Y > o4 && Y < o4+14) // Transparenz/Schraffur-Korrekturschalter
      ikonText(27, false);
    else if(X > 0 && Y > 0 && X < Geopro.textBreite-47 && Y < o7+14) // Attributgraphik
    { ikonText(0, false);
      // The two colour rows are split by X into the cell for colour 0 (x 5 to 19), the other
      // colour cells (19 to 213) and the cell at 214 to 228. Every other row gives one hint across
      // x 5 to 132. Code 0 above blanks the line for gaps between rows.
      if(Y > o1 && Y < o1+17) // Reihe 1
      { if(X > 5 && X < 19) ikonText(11, false); // bleistift
        else if(X > 19 && X < 213) ikonText(13, false); // Rand
        else if(X > 214 && X < 228) ikonText(30, false); // Wahlfarbe
      } // Reihe 1
      else if(Y > o11 && Y < o11+17) // Reihe 2
      { if(X > 5 && X < 19) ikonText(12, false); // keine Fuellung
        else if(X > 19 && X < 213) ikonText(14, false); // Flaeche
        else if(X > 214 && X < 228) ikonText(30, false); // Wahlfarbe
      } // Reihe 2
      else if(Y > o2 && Y < o2+17 && X > 5 && X < 132) ikonText(15, false); // Dicke
      else if(Y > o3 && Y < o3+17 && X > 5 && X < 132) ikonText(16, false); // Stil
      else if(Y > o4 && Y < o4+17 && X > 5 && X < 132) ikonText(17, false); // Transparenz
      else if(Y > o5 && Y < o5+17 && X > 5 && X < 132) ikonText(18, false); // Punktstil
      else if(Y > o6 && Y < o6+17 && X > 5 && X < 132) ikonText(19, false); // Winkelstil
      else if(Y > o7 && Y < o7+17 && X > 5 && X < 132) ikonText(20, false); // Kurvenfeinheit   
    } // Attributgraphik
    else if(Y > o && Y < o+24)
      if(X > 2 && X < 26) ikonText(1, false);      // undefinieren/definieren
      else if(X > 30 && X < 54) ikonText(2, false);      // Namenskennzeichen
      else if(X > 58 && X < 82) ikonText(3, false);      // Farbe entfernen
      else if(X > 86 && X < 110) ikonText(4, false);      // Stil aendern
      else if(X > 114 && X < 138) ikonText(5, false);      // Layer aendern
      else if(X > 142 && X < 166) ikonText(6, false);      // Objektattribute bearbeiten
      else if(X > 170 && X < 194) ikonText(7, false);      // Objektattribute aufnehmen
      else if(X > 198 && X < 222) ikonText(8, false);      // Parameterregler
      else if(X > 226 && X < 250) ikonText(9, false);      // Funktionen
      else if(X > 255 && X < 273) ikonText(10, false);      // Schrittautomat
    Geopro.infoLeiste.repaint();
  } // mouseMoved

  /**
   * Applies change code nr from mousePressed. The codes are: 0 all attributes (Reset), 1 line
   * colour, 2 area colour with aktVoll, 3 width, 4 dash and arrow, 5 aktVoll, 6 point style, 7
   * angle style, 8 def, 9 curve fineness, 10 layers, 11 ops from a selection box, and 12 schrift.
   * If nr < 10, objektArt is 0 and the mode is 0, 2 to 5 or 7, only the mode changes: to 2 when
   * aktRand or aktFlaeche is above 0, or to 3 when both are 0. For example, picking a width with
   * aktRand 10 moves mode 0 to 2.
   */
  void objektStilSetzen(int nr) // Objektstil setzen
  { if(nr < 10 && Geopro.objektArt == 0 && (Geopro.objektModus == 0 || Geopro.objektModus == 7 ||
     (Geopro.objektModus >= 2 && Geopro.objektModus <= 5))) // nur fuer Basis- oder Animationsobjekte
    { if(Geopro.aktRand > 0 || Geopro.aktFlaeche > 0) Geopro.objektModus = 2;
      else if(Geopro.aktRand == 0) Geopro.objektModus = 3;
    } // if nur fuer Objekte 
    else if(Geopro.objektModus == 6) // nur fuer Bearbeiten-Modus
    { boolean def = Attribute.def.isSelected();
      // In mode 6 the else-if chain changes only the first kind of object whose markiert index is
      // 0 or more, tested in the order Punkt, Gerade, Vieleck, Ebene, Koerper, Abbild, Messen,
      // Marke, Ortslinie, Gebiet. A code a kind has no case for changes only its def.
      if(Punkt.markiert >= 0)
      { switch(nr)
        { case 0: Geopro.punkt[Punkt.markiert].farbe = Geopro.aktRand;
                     // Punkt stores its style as aktStil % 10 + 10·aktFuss, so the tens digit
                     // always follows the current Farbfuss setting; style 3 with aktFuss 1 gives
                     // 13.
                     Geopro.punkt[Punkt.markiert].stil = Geopro.aktStil%10+10*Geopro.aktFuss; break; // Zugpunktstil und -farbe aendern
          case 1: Geopro.punkt[Punkt.markiert].farbe = Geopro.aktRand; break;
          case 6: Geopro.punkt[Punkt.markiert].stil = Geopro.aktStil%10+10*Geopro.aktFuss; break;
          // The flags are copied element by element into the object's own layer array rather than
          // assigning the array itself. This way the object never shares aktLayer, and later layer
          // clicks do not change it.
          case 10:for(int j = 0; j < 5; j++)
                        Geopro.punkt[Punkt.markiert].layer[j] = Geopro.aktLayer[j];
                     break;
          case 8: Geopro.punkt[Punkt.markiert].def = def;
                     Geopro.punkt[Punkt.markiert].farbe = Attribute.defSetzen(def, Geopro.punkt[Punkt.markiert].farbe); 
                     break; 
        } // switch
        // This runs after the switch for every code, so any edit in mode 6 also stores the current
        // state of the def checkbox on the object.
        Geopro.punkt[Punkt.markiert].def = def;
      } // if Punkt.markiert >= 
      else if(Gerade.markiert >= 0)
      { switch(nr)
        { case 0: Geopro.gerade[Gerade.markiert].farbe = Geopro.aktRand+Geopro.aktFlaeche*100; 
                     Geopro.gerade[Gerade.markiert].voll = Geopro.aktVoll;
	              Geopro.gerade[Gerade.markiert].dicke = Geopro.aktDicke;
	              Geopro.gerade[Gerade.markiert].strich = Geopro.aktStrich+10*Geopro.aktPfeil; break;
          case 1: Geopro.gerade[Gerade.markiert].farbe = Geopro.aktRand+Geopro.aktFlaeche*100; break;
          case 2: Geopro.gerade[Gerade.markiert].farbe = Geopro.aktRand+Geopro.aktFlaeche*100; 
                     Geopro.gerade[Gerade.markiert].voll = Geopro.aktVoll; break;
          case 3: Geopro.gerade[Gerade.markiert].dicke = Geopro.aktDicke; break;
          case 4: Geopro.gerade[Gerade.markiert].strich = Geopro.aktStrich+10*Geopro.aktPfeil; break;
          case 5: Geopro.gerade[Gerade.markiert].voll = Geopro.aktVoll; break;
          case 10:for(int j = 0; j < 5; j++)
                       Geopro.gerade[Gerade.markiert].layer[j] = Geopro.aktLayer[j];
                     break;
		 // Gerade stores the selected index of regressWahl unchanged, whereas Gebiet at code 11
		 // stores the index of gebietWahl plus 1.
		 case 11: Geopro.gerade[Gerade.markiert].ops = Attribute.regressWahl.getSelectedIndex(); break;	
          case 8: Geopro.gerade[Gerade.markiert].def = def;
                     Geopro.gerade[Gerade.markiert].farbe = Attribute.defSetzen(def, Geopro.gerade[Gerade.markiert].farbe); 
                     break; 
        } // switch
        Geopro.gerade[Gerade.markiert].def = def;
      } // if Gerade.markiert >= 
      else if(Vieleck.markiert >= 0)
      { switch(nr)
        { case 0: Geopro.vieleck[Vieleck.markiert].farbe = Geopro.aktRand+Geopro.aktFlaeche*100;     
                     Geopro.vieleck[Vieleck.markiert].voll = Geopro.aktVoll;
                     Geopro.vieleck[Vieleck.markiert].dicke = Geopro.aktDicke;
	              Geopro.vieleck[Vieleck.markiert].strich = Geopro.aktStrich; break;
          case 1: Geopro.vieleck[Vieleck.markiert].farbe = Geopro.aktRand+Geopro.aktFlaeche*100; break;
          case 2: Geopro.vieleck[Vieleck.markiert].farbe = Geopro.aktRand+Geopro.aktFlaeche*100; 
                     Geopro.vieleck[Vieleck.markiert].voll = Geopro.aktVoll; break;
          case 3: Geopro.vieleck[Vieleck.markiert].dicke = Geopro.aktDicke; break;
          case 4: Geopro.vieleck[Vieleck.markiert].strich = Geopro.aktStrich; break;
          case 5: Geopro.vieleck[Vieleck.markiert].voll = Geopro.aktVoll; break;
          case 10: for(int j = 0; j < 5; j++)
                       Geopro.vieleck[Vieleck.markiert].layer[j] = Geopro.aktLayer[j]; 
                     break;
          case 8: Geopro.vieleck[Vieleck.markiert].def = def;
                     Geopro.vieleck[Vieleck.markiert].farbe = Attribute.defSetzen(def, Geopro.vieleck[Vieleck.markiert].farbe); 
                     break;
        } // switch
        Geopro.vieleck[Vieleck.markiert].def = def;
      } // else if Vieleck.markiert
      else if(Ebene.markiert >= 0)
      { switch(nr)
        { case 0: Geopro.ebene[Ebene.markiert].farbe = Geopro.aktRand+Geopro.aktFlaeche*100;     
                     Geopro.ebene[Ebene.markiert].voll = Geopro.aktVoll;
                     Geopro.ebene[Ebene.markiert].dicke = Geopro.aktDicke;
	              Geopro.ebene[Ebene.markiert].strich = Geopro.aktStrich; break;
          case 1: Geopro.ebene[Ebene.markiert].farbe = Geopro.aktRand+Geopro.aktFlaeche*100; break; 
          case 2: Geopro.ebene[Ebene.markiert].farbe = Geopro.aktRand+Geopro.aktFlaeche*100;  
                     Geopro.ebene[Ebene.markiert].voll = Geopro.aktVoll; break;          
          case 3: Geopro.ebene[Ebene.markiert].dicke = Geopro.aktDicke; break;
          case 4: Geopro.ebene[Ebene.markiert].strich = Geopro.aktStrich; break;
          case 5: Geopro.ebene[Ebene.markiert].voll = Geopro.aktVoll; break;
          case 10:for(int j = 0; j < 5; j++)
                       Geopro.ebene[Ebene.markiert].layer[j] = Geopro.aktLayer[j];
                     break;
          case 8: Geopro.ebene[Ebene.markiert].def = def;
                     Geopro.ebene[Ebene.markiert].farbe = Attribute.defSetzen(def, Geopro.ebene[Ebene.markiert].farbe); 
                     break;    
        } // switch
        Geopro.ebene[Ebene.markiert].def = def;
      } // else if Ebene.markiert
      else if(Koerper.markiert >= 0)
      { switch(nr)
        { case 0: Geopro.koerper[Koerper.markiert].farbe = Geopro.aktRand+Geopro.aktFlaeche*100;     
                     Geopro.koerper[Koerper.markiert].voll = Geopro.aktVoll;
                     Geopro.koerper[Koerper.markiert].dicke = Geopro.aktDicke;
	              Geopro.koerper[Koerper.markiert].strich = Geopro.aktStrich; break;
          case 1: Geopro.koerper[Koerper.markiert].farbe = Geopro.aktRand+Geopro.aktFlaeche*100; break;
          case 2: Geopro.koerper[Koerper.markiert].farbe = Geopro.aktRand+Geopro.aktFlaeche*100; 
                     Geopro.koerper[Koerper.markiert].voll = Geopro.aktVoll;
                     break;
          case 3: Geopro.koerper[Koerper.markiert].dicke = Geopro.aktDicke; break;
          case 4: Geopro.koerper[Koerper.markiert].strich = Geopro.aktStrich; break;
          case 5: Geopro.koerper[Koerper.markiert].voll = Geopro.aktVoll; break;
          case 10:for(int j = 0; j < 5; j++)
	              Geopro.koerper[Koerper.markiert].layer[j] = Geopro.aktLayer[j];
                     break;
          case 8: Geopro.koerper[Koerper.markiert].def = def;
                     Geopro.koerper[Koerper.markiert].farbe = Attribute.defSetzen(def, Geopro.koerper[Koerper.markiert].farbe); 
                      break; 
        } // switch
        Geopro.koerper[Koerper.markiert].def = def;
      } // else if Koerper.markiert
      else if(Abbild.markiert >= 0)
      { switch(nr)
        { case 0: case 1: Geopro.abbild[Abbild.markiert].farbe = Geopro.aktRand; break;  
          case 10:for(int j = 0; j < 5; j++)
                      Geopro.abbild[Abbild.markiert].layer[j] = Geopro.aktLayer[j];
                     break;
          case 8: Geopro.abbild[Abbild.markiert].def = def;
                     Geopro.abbild[Abbild.markiert].farbe = Attribute.defSetzen(def, Geopro.abbild[Abbild.markiert].farbe); 
                      break;
        } // switch
        // Abbild keeps only a line colour: codes 0 and 1 store aktRand without the area part, and
        // width, dash and fill codes have no case here.
        Geopro.abbild[Abbild.markiert].def = def;
      } // else if Abbild.markiert
      else if(Messen.markiert >= 0)
      { switch(nr)
        { case 0: case 1: Geopro.mass[Messen.markiert].farbe = Geopro.aktRand+Geopro.aktFlaeche*100; break;  
          case 2:   Geopro.mass[Messen.markiert].farbe = Geopro.aktRand+Geopro.aktFlaeche*100; 
                       Geopro.mass[Messen.markiert].voll = Geopro.aktVoll; break; 
          case 5: Geopro.mass[Messen.markiert].voll = Geopro.aktVoll; break;        
          case 10: for(int j = 0; j < 5; j++)
                       Geopro.mass[Messen.markiert].layer[j] = Geopro.aktLayer[j];
                     break;
          // For Messen, schrift becomes 10 when the rand checkbox is selected and 0 otherwise;
          // width and dash have no case for this kind.
          case 12: boolean rand = Attribute.rand.isSelected(); // MasspfeilSchrifstil
                      int s = 0; if(rand) s = 10; 
	               Geopro.mass[Messen.markiert].schrift = s; 
                      break;
          case 8: Geopro.mass[Messen.markiert].def = def;
                     Geopro.mass[Messen.markiert].farbe = Attribute.defSetzen(def, Geopro.mass[Messen.markiert].farbe); 
                      break; 
        } // switch
        Geopro.mass[Messen.markiert].def = def;
      } // else if Messen.markiert
      else if(Marke.markiert >= 0)
      { switch(nr)
        { case 0: Geopro.marke[Marke.markiert].farbe = Geopro.aktRand+Geopro.aktFlaeche*100; 
                     Geopro.marke[Marke.markiert].voll = Geopro.aktVoll;
                     Geopro.marke[Marke.markiert].dicke = Geopro.aktDicke;
                     // For Marke, the angle style aktWinkel goes into art, both for the full code
                     // 0 and for code 7.
                     Geopro.marke[Marke.markiert].art = Geopro.aktWinkel; break;
          case 1: Geopro.marke[Marke.markiert].farbe = Geopro.aktRand+Geopro.aktFlaeche*100; break;
          case 2: Geopro.marke[Marke.markiert].farbe = Geopro.aktRand+Geopro.aktFlaeche*100; 
                     Geopro.marke[Marke.markiert].voll = Geopro.aktVoll; break;
          case 3: Geopro.marke[Marke.markiert].dicke = Geopro.aktDicke; break;
          case 5: Geopro.marke[Marke.markiert].voll = Geopro.aktVoll; break;
          case 7: Geopro.marke[Marke.markiert].art = Geopro.aktWinkel; break;
          case 10: for(int j = 0; j < 5; j++)
                      Geopro.marke[Marke.markiert].layer[j] = Geopro.aktLayer[j];
                     break;
          case 12: boolean math = Attribute.math.isSelected(); // MarkenSchriftstil
                      boolean rand = Attribute.rand.isSelected();
                      int s = 0; 
                      // schrift adds 1 for the math checkbox and 10 for rand: neither gives 0,
                      // math alone 1, rand alone 10, and both 11.
                      if(!math && !rand) s = 0;
	               else if(math && !rand) s = 1;
	               else if(!math && rand) s = 10;
	               else if(math && rand) s = 11;
	               Geopro.marke[Marke.markiert].schrift = s; 
                      break;
          case 8: Geopro.marke[Marke.markiert].def = def;
                     Geopro.marke[Marke.markiert].farbe = Attribute.defSetzen(def, Geopro.marke[Marke.markiert].farbe); 
                      break;
        } // switch
        Geopro.marke[Marke.markiert].def = def;
      } // else if Marke.markiert
      else if(Ortslinie.markiert >= 0)
      {  switch(nr)
         { case 0: Geopro.ortslinie[Ortslinie.markiert].farbe = Geopro.aktRand+Geopro.aktFlaeche*100;     
                   Geopro.ortslinie[Ortslinie.markiert].voll = Geopro.aktVoll;
                   Geopro.ortslinie[Ortslinie.markiert].dicke = Geopro.aktDicke;
                   Geopro.ortslinie[Ortslinie.markiert].strich = Geopro.aktStrich+10*Geopro.aktPfeil; break;
           case 1: Geopro.ortslinie[Ortslinie.markiert].farbe = Geopro.aktRand+Geopro.aktFlaeche*100; break;
           case 2: Geopro.ortslinie[Ortslinie.markiert].farbe = Geopro.aktRand+Geopro.aktFlaeche*100; 
                      Geopro.ortslinie[Ortslinie.markiert].voll = Geopro.aktVoll; break;
           case 3: Geopro.ortslinie[Ortslinie.markiert].dicke = Geopro.aktDicke; break;
           case 4: Geopro.ortslinie[Ortslinie.markiert].strich = Geopro.aktStrich+10*Geopro.aktPfeil; break;
           case 5: Geopro.ortslinie[Ortslinie.markiert].voll = Geopro.aktVoll; break;
           // Code 9 copies aktAnzahl and aktWeite into the locus and calls neueWerte only after
           // both fields hold the new values.
           case 9: Geopro.ortslinie[Ortslinie.markiert].anzahl = Geopro.aktAnzahl; 
                      Geopro.ortslinie[Ortslinie.markiert].schrittweite = Geopro.aktWeite;
                      Geopro.ortslinie[Ortslinie.markiert].neueWerte(); break;
           case 10: for(int j = 0; j < 5; j++)
                          Geopro.ortslinie[Ortslinie.markiert].layer[j] = Geopro.aktLayer[j];
                      break;
           case 8: Geopro.ortslinie[Ortslinie.markiert].def = def;
                      Geopro.ortslinie[Ortslinie.markiert].farbe = Attribute.defSetzen(def, Geopro.ortslinie[Ortslinie.markiert].farbe); 
                      break;
        } // switch
        Geopro.ortslinie[Ortslinie.markiert].def = def;
      } // else if Ortslinie.markiert
      else if(Gebiet.markiert >= 0)
      { switch(nr)
        { case 0: Geopro.gebiet[Gebiet.markiert].farbe = Geopro.aktRand+Geopro.aktFlaeche*100; 
                     Geopro.gebiet[Gebiet.markiert].voll = Geopro.aktVoll;
                     Geopro.gebiet[Gebiet.markiert].dicke = Geopro.aktDicke;
	              Geopro.gebiet[Gebiet.markiert].strich = Geopro.aktStrich; break;
          case 1: Geopro.gebiet[Gebiet.markiert].farbe = Geopro.aktRand+Geopro.aktFlaeche*100; break;
          case 2:  Geopro.gebiet[Gebiet.markiert].farbe = Geopro.aktRand+Geopro.aktFlaeche*100;
                      Geopro.gebiet[Gebiet.markiert].voll = Geopro.aktVoll; break;
          case 3: Geopro.gebiet[Gebiet.markiert].dicke = Geopro.aktDicke; break;
          case 4: Geopro.gebiet[Gebiet.markiert].strich = Geopro.aktStrich; break;
          case 5: Geopro.gebiet[Gebiet.markiert].voll = Geopro.aktVoll; break;
          case 10:for(int j = 0; j < 5; j++)
                       Geopro.gebiet[Gebiet.markiert].layer[j] = Geopro.aktLayer[j];
                     break;
	  // This stores the selected index plus 1, so the first entry of gebietWahl becomes 1.
	  case 11: Geopro.gebiet[Gebiet.markiert].ops = Attribute.gebietWahl.getSelectedIndex()+1; break;
          case 8: Geopro.gebiet[Gebiet.markiert].def = def;
                     Geopro.gebiet[Gebiet.markiert].farbe = Attribute.defSetzen(def, Geopro.gebiet[Gebiet.markiert].farbe); 
                      break;
        } // switch
        Geopro.gebiet[Gebiet.markiert].def = def;
      } // else if gebiet.markiert
      // The current construction, Geopro.konstruktion[Konstruktion.nummer], is refreshed at the
      // end of every mode-6 call, even when nothing is marked.
      Geopro.konstruktion[Konstruktion.nummer].auffrischen();
    } // else if Bearbeiten-Modus
    else if(nr == 10 && Geopro.objektArt == 0) // nur fuer Basisobjekte
      Geopro.objektModus = 5;
    // Code 10 with objektArt 0 outside mode 6 fails the nr < 10 test and reaches the branch above,
    // which switches to mode 5. unsauber is then called on every path.
    Geopro.unsauber();
  } // objektStilSetzen

  /**
   * Moves every current layer one step down. Because j rises from 1, each flag moves into a slot
   * the scan has already passed, so no flag moves twice; {0,1,0,1,0} becomes {1,0,1,0,0}.
   * mousePressed calls it only when minLayer() > 0, so layer 0 is free for a flag to move into.
   */
  void layerTiefer()
  { for(int j = 1; j <= 4; j++)
    { if(Geopro.aktLayer[j] == 1)
      { Geopro.aktLayer[j] = 0;
        Geopro.aktLayer[j-1] = 1;  // ein Layer-Tiefer
      } // if
    } // for j
    Geopro.aktLayer[4] = 0;
  } // layerTiefer

  /**
   * The mirror of layerTiefer: j falls from 3, so each flag moves into a slot already passed, and
   * {1,0,1,0,0} becomes {0,1,0,1,0}. mousePressed calls it only when maxLayer() < 4.
   */
  void layerHoeher()
  { for(int j = 3; j >= 0; j--)
    { if(Geopro.aktLayer[j] == 1)
      { Geopro.aktLayer[j] = 0;
        Geopro.aktLayer[j+1] = 1;  // ein Layer-Höher
      } // if
    } // for j
    Geopro.aktLayer[0] = 0;
  } // layerHoeher

  /**
   * Backs the all-layers button: without Shift every layer becomes current, and with Shift none
   * does.
   */
  void layerGleich(boolean shift) // alle oder keine Layer aktuell
  { if(shift)
    { for(int j = 0; j < 5; j++)
        Geopro.aktLayer[j] = 0;
    } // if
    else
    { for(int j = 0; j < 5; j++)
        Geopro.aktLayer[j] = 1;
    } // else
  } // layerGleich

  /**
   * Turns a press into an attribute or mode change, testing regions in a fixed order where the
   * first match wins: Reset, the two colour rows, width, dash and arrow, the fill toggle, opacity
   * or hatching, point style, the Farbfuss box, angle, fineness, the layer column, the arrows, and
   * the icons. Most cells are found as (X-6)/16, and clicking the already selected cell returns
   * that attribute to its default. Each branch passes its change code to objektStilSetzen.
   */
  public void mousePressed(MouseEvent e)    // Wahl in Attributeleiste 
  { int X = e.getX();
    int Y = e.getY();
    boolean shift = e.isShiftDown();
    // Writes the same values reset() checks, so the button shows Okay afterwards. Layer 0 is
    // always made current, but layers 1 to 4 are cleared only while the layer column is visible.
    if(X > 240 && X < 272 && Y > o1+2 && Y < o1+25)  // Reset-Schalter 
    { Geopro.fuellung = true;
      Geopro.aktRand = 10;
      Geopro.aktFlaeche = 0;
      Geopro.aktDicke = 2;
      Geopro.aktStrich = 1;
      Geopro.aktPfeil = 0;
      Geopro.aktVoll = 0;
      Geopro.aktStil = 1;
      Geopro.aktWinkel = 0;
      Geopro.aktFein = 2;
      Geopro.ausFarbe = -9;
      Geopro.aktLayer[0] = 1;
      if(Geopro.objektArt > 0 || Geopro.objektModus == 0 || 
         Geopro.objektModus == 2 || Geopro.objektModus == 5 || 
         Geopro.objektModus == 6 || Geopro.objektModus == 7)
        for(int i = 1; i < 5; i++)
          Geopro.aktLayer[i] = 0;
      // objektStilSetzen(0) first applies all defaults to a marked object in mode 6. In mode 0 it
      // would switch objektModus to 2, because aktRand is 10, so the mode is set back to 0.
      // modusWahl(0) then sees that mode as already active and takes its leave-mode path, which
      // resets the operation bar and the status text.
      objektStilSetzen(0);
      Geopro.objektModus = 0; 
      modusWahl(0);
      Menues.neuCheck();
      Geopro.unsauber();
    } // if 
    else if(Y > o1 && Y < o1+17 && X > 5 && X < 228)  // Rand
    { int rand = (X-6)/16;
      // X runs from 6 to 227, giving indices 0 to 13; X = 40 gives (40 - 6)/16 = 2. Clicking the
      // current colour again restores 10, the Reset value.
      if(rand == Geopro.aktRand) Geopro.aktRand = 10;
      else Geopro.aktRand = rand;
      // With Shift, a colour above 0 also becomes the joker colour: its positive index goes into
      // ausFarbe, then the drawing and the menus are refreshed.
      if(e.isShiftDown() && Geopro.aktRand > 0) // Joker-Farbe EIN
      { Geopro.ausFarbe = Geopro.aktRand; 
        Geopro.neuZeichnen();
        Menues.neuCheck();
      } // if shift
      // With Alt on colour 13, a FarbenFenster is created, given Geopro.rgb and index 13, and
      // shown.
      if(e.isAltDown() && Geopro.aktRand == 13) // Farbkreis Rand
      { Geopro.farbenFenster = new FarbenFenster(new JFrame(), "", true);
        Geopro.farbenFenster.farbenSetzen(Geopro.rgb, 13);
        Geopro.farbenFenster.setVisible(true); }
      objektStilSetzen(1);
    } // if S
    else if(Y > o11 && Y < o11+17 && X > 5 && X < 228)  // Flaeche
    { int flach = (X-6)/16;
      // Clicking the current area colour clears it to 0. With fuellung on, clearing the colour
      // also sets aktVoll to 0, and choosing a colour while aktVoll is 0 sets it to 1, the 100 %
      // step, so a new area colour shows at once.
      if(flach == Geopro.aktFlaeche) Geopro.aktFlaeche = 0;
      else Geopro.aktFlaeche = flach;
      if(Geopro.fuellung)  // Transparenz ON
        if(Geopro.aktFlaeche == 0) Geopro.aktVoll = 0;
        else if(Geopro.aktVoll == 0) Geopro.aktVoll = 1;
      if(e.isShiftDown() && Geopro.aktFlaeche > 0) // Joker-Farbe EIN
      { Geopro.ausFarbe = Geopro.aktFlaeche;
        Geopro.neuZeichnen();
        Menues.neuCheck();
      } // if shift
      if(e.isAltDown() && Geopro.aktFlaeche == 13) // Farbkreis Flaeche
      { Geopro.farbenFenster = new FarbenFenster(new JFrame(), "", true);
        Geopro.farbenFenster.farbenSetzen(Geopro.rgb, 13);
        Geopro.farbenFenster.setVisible(true); }
      objektStilSetzen(2);
    } //else if 
    else if(Y > o2 && Y < o2+17 && X > 5 && X < 132)  // Dicke 
    { int dick = (X-6)/16;
      // Indices run from 0 to 7, and a repeat click restores width 2. In mode 0 or 4 with no
      // object type, a width change enters mode 2.
      if(dick == Geopro.aktDicke) Geopro.aktDicke = 2;
      else Geopro.aktDicke = dick;
      if(Geopro.objektArt == 0 && (Geopro.objektModus == 0 || Geopro.objektModus == 4))
        Geopro.objektModus = 2;
      objektStilSetzen(3);
    } // if D
    else if(Y > o3 && Y < o3+17 && X > 5 && X < 132)  // Linienstil 
    { int feld = (X-6)/16+1;
      // feld counts cells from 1: cells 1 to 4 set aktStrich, and cells 5 to 8 set aktPfeil 1 to 4
      // after subtracting 4. A repeat click returns the dash to 1 or the arrow to 0. For example,
      // X = 100 gives 94/16 + 1 = 6, so aktPfeil becomes 2.
      if(feld == Geopro.aktStrich) Geopro.aktStrich = 1;
      else if(feld <= 4) Geopro.aktStrich = feld;
      else if(feld > 4)
      { feld -= 4;
        if(feld == Geopro.aktPfeil) Geopro.aktPfeil = 0;
        else Geopro.aktPfeil = feld;
      } // else if 
      objektStilSetzen(4);
    } // else if
    else if(Geopro.dimension == 2 && X > l+70 && X < l+90 && Y > o4 && Y < o4+14)  // Transparenz/Schraffur-Korrekturschalter
    { Geopro.fuellung = !Geopro.fuellung; }
    else if(Y > o4 && Y < o4+17 && X > 5 && X < 132)  // Transp 
    { int voll = 0;
      // For opacity, the first cell (x 6 to 20) is 0 and the rest count down from left to right as
      // 1 + (132 - X)/16, so X = 30 gives 7 (10 %) and X = 125 gives 1 (100 %). Hatching, only in
      // 2D, uses 8 + (X-6)/16, so X = 10 gives 8 and X = 125 gives 15. Re-clicking the selected
      // value sets 0.
      if(Geopro.fuellung)   // Transparenz
      { if(X > 5 && X < 21) voll = 0;
        else if(X > 21 && X < 132) voll = 1+(132-X)/16;
        if(voll == Geopro.aktVoll) Geopro.aktVoll = 0;
        else Geopro.aktVoll = voll;
      } // if T
      else if(Geopro.dimension == 2) // Schraffur
      { if(X > 5 && X < 132) voll = 8+(X-6)/16;
        if(voll == Geopro.aktVoll)  Geopro.aktVoll = 0;
        else Geopro.aktVoll = voll;
      } // else if Schraffur
      // aktVoll 0 means no fill, so fuellung is forced on and the area colour is cleared.
      // Deselecting a hatch therefore also switches the row back to opacity.
      if(Geopro.aktVoll == 0)
      { Geopro.fuellung = true; 
        Geopro.aktFlaeche = 0;
      } // if
      objektStilSetzen(5);
    } // else if
    else if(Y > o5 && Y < o5+17 && X > 5 && X < 132)  // Punktstil 
    { int stil = (X-6)/16+10*Geopro.aktFuss;
      // stil includes the Farbfuss tens digit, so cell 3 with aktFuss 1 gives 13 and is compared
      // with the full aktStil. A repeat click sets aktStil to 0.
      if(stil == Geopro.aktStil) Geopro.aktStil = 0;
      else Geopro.aktStil = stil;
      objektStilSetzen(6);
    } // else if 
    else if(Geopro.dimension == 3 && (Y >= o5+4) && (Y <= o5+11) && X >= l && (X <= l+7)) // Farbfuss
    { if(Geopro.aktFuss == 0)
      { Geopro.aktFuss = 1;
        // Toggling Farbfuss rewrites only the tens digit of aktStil: style 3 becomes 13, and the
        // else branch turns it back to 3.
        Geopro.aktStil = Geopro.aktStil%10+10;
      } // if
      else
      { Geopro.aktFuss = 0;
        Geopro.aktStil = Geopro.aktStil%10;
      } // else
      objektStilSetzen(6);
    } // else if Farbfuss
    else if(Y > o6 && Y < o6+17 && X > 5 && X < 132)  // Winkel 
    { int wink = (X-6)/16;
      if(wink == Geopro.aktWinkel) Geopro.aktWinkel = 0;
      else Geopro.aktWinkel = wink;
      // Cells 6 and 7 are stored swapped, matching the swap winkel() undoes when drawing: a click
      // on cell 7 (X = 125) stores 6, and a click on cell 6 stores 7.
      if(Geopro.aktWinkel == 7) Geopro.aktWinkel = 6;
      else if(Geopro.aktWinkel == 6) Geopro.aktWinkel = 7;
      objektStilSetzen(7);
    } // W
    else if(Geopro.riss > 0 && Y > o6 && Y < o6+17 && X > 5 && X < 96)  // Winkel 
    { Geopro.aktWinkel = (X-6)/16;
      objektStilSetzen(7);
    } // W
    else if(Y > o7 && Y < o7+17 && X > 5 && X < 132)  // Feinheit 
    { Geopro.aktFein = (X-6)/32;
      // (X-6)/32 gives 0 to 3 for the four double cells, so X = 70 gives 2; this row has no
      // re-click toggle. Attribute.feinWerte receives the new index before objektStilSetzen(9)
      // runs.
      Attribute.feinWerte(Geopro.aktFein);
      objektStilSetzen(9);
    } // else if
    else if(X > 241 && X < 255 && (Geopro.objektArt > 0 || Geopro.objektModus == 0|| 
              Geopro.objektModus == 2 || Geopro.objektModus == 5 || 
              Geopro.objektModus == 6 || Geopro.objektModus == 7)) // Layer 
   { if(Y > 40 && Y < 55) // Layer 4
     { if(shift)
       { for(int i = 0; i < 5; i++)
           Geopro.aktLayer[i] = 0;
         // With Shift the other flags were cleared just before, so layer 4 becomes the only
         // current layer; without Shift its flag is toggled. The same pattern repeats for layers 3
         // to 0 in the Y bands 59–74, 78–93, 97–112 and 116–131, which follow the 19-pixel spacing
         // drawn by layer().
         Geopro.aktLayer[4] = 1;
       } // if
       else
       { if(Geopro.aktLayer[4] == 0) Geopro.aktLayer[4] = 1;
         else Geopro.aktLayer[4] = 0;
       } // else
       objektStilSetzen(10);
     } // if Y
     else if(Y > 59 && Y < 74) // Layer 3
     { if(shift)
       { for(int i = 0; i < 5; i++)
           Geopro.aktLayer[i] = 0;
         Geopro.aktLayer[3] = 1;
       } // if
       else
       { if(Geopro.aktLayer[3] == 0) Geopro.aktLayer[3] = 1;
         else Geopro.aktLayer[3] = 0;
       } // else
       objektStilSetzen(10);
     } // if Y
     else if(Y > 78 && Y < 93) // Layer 2
     { if(shift)
       { for(int i = 0; i < 5; i++)
           Geopro.aktLayer[i] = 0;
         Geopro.aktLayer[2] = 1;
       } // if
       else
       { if(Geopro.aktLayer[2] == 0) Geopro.aktLayer[2] = 1;
         else Geopro.aktLayer[2] = 0;
       } // else
       objektStilSetzen(10);
     } // if Y
     else if(Y > 97 && Y < 112) // Layer 1
     { if(shift)
       { for(int i = 0; i < 5; i++)
           Geopro.aktLayer[i] = 0;
         Geopro.aktLayer[1] = 1;
       } // if
       else
       { if(Geopro.aktLayer[1] == 0) Geopro.aktLayer[1] = 1;
         else Geopro.aktLayer[1] = 0;
       } // else
       objektStilSetzen(10);
     } // if Y
     else if(Y > 116 && Y < 131) // Layer 0
     { if(shift)
       { for(int i = 0; i < 5; i++)
           Geopro.aktLayer[i] = 0;
         Geopro.aktLayer[0] = 1;
       } // if
       else
       { if(Geopro.aktLayer[0] == 0) Geopro.aktLayer[0] = 1;
         else Geopro.aktLayer[0] = 0;
       } // else
       objektStilSetzen(10);
     } // if Y
     else if(Y > 137 && Y < 152) // alle oder keine Layer
     { layerGleich(shift);
       // The band 137 to 152 matches the all-layers button that layer() draws at y = 138;
       // objektStilSetzen(10) then passes the new flags on.
       objektStilSetzen(10);
     } // if Y
   } // else if X ... Layer 
   else if(X > 260 && X < 274 && Y > 40 && Y < 73 && 
           (Geopro.objektArt > 0 || Geopro.objektModus == 0|| 
            Geopro.objektModus == 2 || Geopro.objektModus == 5 || 
            Geopro.objektModus == 6 || Geopro.objektModus == 7)) // Layer tiefer
   { if(minLayer() > 0)
     { layerTiefer();
       // The layers move, and objektStilSetzen is called, only when minLayer() > 0, that is, when
       // layer 0 is not current.
       objektStilSetzen(10);
     } // if 
   } // else if Layer tiefer
   else if(X > 260 && X < 274 && Y > 97 && Y < 130 && 
           (Geopro.objektArt > 0 || Geopro.objektModus == 0|| 
            Geopro.objektModus == 2 || Geopro.objektModus == 5 || 
            Geopro.objektModus == 6 || Geopro.objektModus == 7)) // Layer höher
   { if(maxLayer() < 4)
     { layerHoeher();
       // Runs only when maxLayer() < 4, that is, when layer 4 is not current.
       objektStilSetzen(10);
     } // if 
   } // else if Layer höher
   else if(Y > o && Y < o+24) // Animationsleiste-Ikone anklicken
     if(X > 2 && X < 26) 
     { ikonText(1, true);        // UNDEFINIEREN
       // Each icon writes its hint into the status line and then calls modusWahl. The icon order
       // maps to modes 4, 1, 3, 2, 5, 6, 7, 8, 9, 10, the same numbers paintComponent compares
       // with objektModus for each icon.
       modusWahl(4);
     } // if
     else if(X > 30 && X < 54) 
     { ikonText(2, true);        // namenskennzeichnen
       modusWahl(1); 
     } // if
     else if(X > 58 && X < 82) 
     { ikonText(3, true);        // Farbe entfernen
       modusWahl(3);
     } // if
     else if(X > 86 && X < 110) 
     { ikonText(4, true);        // Stil aendern
       modusWahl(2);
     } // if
     else if(X > 114 && X < 138) 
     { ikonText(5, true);        // Layer aendern
       modusWahl(5);
     } // if
     else if(X > 142 && X < 166) 
     { ikonText(6, true);        // Objektattribute bearbeiten
       modusWahl(6); 
     } // if X
     else if(X > 170 && X < 194) 
     { ikonText(7, true);        // Objektstil aufnehmen
       modusWahl(7); 
     } // if X
     else if(X > 198 && X < 222) 
     { ikonText(8, true);        // Parameter zeigen
       modusWahl(8); 
     } // if X
     else if(X > 226 && X < 250) 
     { ikonText(9, true);        // Parameterfunktion
       modusWahl(9); 
     } // if X
     else if(X > 255 && X < 273) 
     { ikonText(10, true);        // Schrittautomat
       modusWahl(10); 
     } // if X
   // Every press, even outside any region, repaints the bar from the updated Geopro fields.
   repaint();
  } // mousePressed

} // Attributgraphik
