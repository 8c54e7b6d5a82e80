/*
 * Spatial picture view. paintComponent fills the background by hellHinten and draws a disc of
 * radius kante·faktor·√2 in Geopro.hinter. When mit is set, it adds grid, cube corner, axes,
 * objects, equations, cube lid and lamp. aktuell() takes origin and half scale from Geopro and
 * sets angles or viewing direction by projektionsArt. auffrischen writes this view's origin and
 * scale back into Geopro, then repaints all four views.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

class Bildriss
  extends Bildtafel
{
  private static final long serialVersionUID=1L;
  
  void aktuell()
  {
    spezialRiss=0;
    X0=Geopro.mitteX/2+schX;
    Y0=Geopro.mitteY/2+schY;
    faktor=Geopro.faktor/2;
    kante=Geopro.kante;
    // Kinds 0 and 3 copy both angles and call winkel(). Kind 2 copies only the turning angle, with
    // tilt 0, and uses the oblique direction. Kind 1 only sets that direction.
    switch (Geopro.projektionsArt) {
      case 0: drehWinkel=Geopro.drehWinkel;
              kippWinkel=Geopro.kippWinkel;
              winkel();
              break;  // Plantafel
              
      case 1: Geopro.blickrichtung=Geopro.schraegrichtung;
              break;  // Schrägriss
              
      case 2: drehWinkel=Geopro.drehWinkel;
              kippWinkel=0;
              Geopro.blickrichtung=Geopro.schraegrichtung;
              break;  // Kavalierproj
              
      case 3: drehWinkel=Geopro.drehWinkel;
              kippWinkel=Geopro.kippWinkel;
              winkel();
              break;  // Projektion
    }
  }
  
  boolean knopfSicht()
  {
    return false;
  }

  void knopfZeichnen(Graphics2D g)
  {
    // The label box is the text width plus 6 wide and 14 high. Re and Un keep its right and bottom
    // edges.
    if (knopfSicht()) {
      String txt=knopfText();
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g.setFont(new Font("Arial", Font.PLAIN, 10));
      int Br=g.getFontMetrics(g.getFont()).stringWidth(txt)+6;
      Re=Li+Br;  int Ho=14;  Un=Ob+Ho;
      int f=245;
      g.setColor(new Color(f, f, f));
      g.fillRoundRect(Li, Ob, Br, Ho, 5, 5);
      if (mit)
        g.setColor(Color.darkGray);
      else
        g.setColor(Color.gray);
      g.drawString (txt, Li+3, Un-3);
      g.setColor(Color.lightGray);
      g.setStroke(new BasicStroke(1/2.0f));
      g.drawRoundRect(Li, Ob, Br, Ho, 5, 5);
      repaint();
    }
  }
  
  String knopfText()
  {
    return "Raumbild";
  }

  public void paintComponent(Graphics2D g)
  {
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    aktuell();
    g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt], Font.PLAIN, Geopro.schriftgross[Geopro.schriftGross]-1));
    switch (Geopro.hellHinten) {
      case 0: g.setColor(new Color(35, 35, 35)); break;
      case 1: g.setColor(new Color(255, 255, 255)); break;
      case 2: g.setColor(Geopro.farbe[13]); break;
    }
    g.fillRect(0, 0, getBounds().width+1, getBounds().height+1);
    g.setColor(Geopro.hinter);
    // With kante 4 and faktor 25, d is 141, so the disc is 282 wide around the origin.
    int d=(int)(kante*faktor*Math.sqrt(2));
    g.fillOval(X0-d, Y0-d, 2*d, 2*d);
    
    if (mit) {
      if (Geopro.mitGitter)
        gitterZeichnen(g);
      if (Geopro.mitWuerfel)
        eckeZeichnen(g);
        
      if (Geopro.mitAchsen)
        achsenZeichnen(g);
    
      objekteZeichnen(g, 4);
        
      if (Geopro.mitKoordinaten)
        gleichungZeichnen(g);
      if (Geopro.mitWuerfel)
        deckelZeichnen(g);
        
      // The lamp needs both mitLampe and mitBleistift here.
      if (Geopro.mitLampe&&Geopro.mitBleistift)
        lampeZeichnen(g, Geopro.konstruktion[Konstruktion.nummer].stelle);
    }
      
    knopfZeichnen(g);
  }
  
  void risseZeichnen()
  {
    Geopro.bildriss.repaint();
    Geopro.grundriss.repaint();
    Geopro.aufriss.repaint();
    Geopro.seitenriss.repaint();
  }

  void auffrischen(int X, int Y)
  {
    // Undoes the halving in aktuell: X0=320 and schX=20 give mitteX=600, and the scale is doubled
    // back.
    Geopro.mitteX=2*(X0-schX);
    Geopro.mitteY=2*(Y0-schY);
    Geopro.faktor=2*faktor;
    Geopro.kante=kante;
    // Stores the mouse position and clears the equation text. koordinaten refills it only when
    // mitKoordinaten is set.
    xGleich=X;
    yGleich=Y;
    gleichung="";
    if (Geopro.mitKoordinaten)
      koordinaten(X, Y);
    risseZeichnen();
  }
}
