/*
 * Builds a colour dialog whose controls depend on Geopro.rgb at construction: three RGB scroll
 * bars or four CMYK bars (K disabled), each 0–255, above a preview canvas. Moving a bar updates
 * the matching field, recomputes r, g, b and aktWahl and repaints the preview. Pressing a palette
 * square in the preview loads that colour through farbenSetzen. r, g, b are the state the buttons
 * read: Übernehmen writes them to Geopro.wahl and farbe[13], while Zurück restores the colour
 * saved in farbe[14] when the dialog was built.
 */
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

class FarbenFenster extends Dialoge implements ActionListener, AdjustmentListener
{
  private static final long serialVersionUID = 1L;
  /**
   * Static, so each new dialog replaces them; only the bars of the mode chosen at construction are
   * created, the others keep whatever an earlier dialog left, or null.
   */
  static JScrollBar rSchieber, gSchieber, bSchieber, cSchieber, mSchieber, ySchieber, kSchieber;
  JButton ok, ab, zu;
  FarbenGraphik rgbF = new FarbenGraphik();
  FarbenGraphik cmykF = new FarbenGraphik();
  /**
   * Current channel values 0–255; r, g, b are what Übernehmen stores, while c, m, y, k feed
   * cmykToRgb in CMYK mode.
   */
  int r, g, b, c, m, y, k;
  Color aktWahl;
  /**
   * Pixel layout: label x, bar x, top of the first row and row spacing; row n sits at o + n*d, so
   * the K row is at 20 + 3*30 = 110.
   */
  int l = 30, ll = 80, o = 20, d = 30;

  FarbenFenster(JFrame f, String t, boolean m)
  {
    super(f, t, m);
    if (Geopro.rgb) setTitle("RGB-Picker");
    else setTitle("CMYK-Picker");
    setSize(365, 280);
    setLocation(450, 150);
    setResizable(false);
    // Slot 14 keeps the selection as it was when the dialog opened, so Zurück can bring it back
    // after Übernehmen has overwritten slot 13.
    Geopro.farbe[14] = Geopro.farbe[13];
    if (Geopro.rgb)
    {
      JPanel rgbPan = new JPanel();
      rgbPan.setLayout(new BorderLayout());
      JPanel pan21 = new JPanel(null);
      pan21.setSize(0, 100);
      JLabel rot = new JLabel("R:");
      rot.setBounds(l, o, 40, 14);
      rot.setForeground(Color.red);
      pan21.add(rot);
      // Value 0, extent 1 and maximum 256 leave usable values 0 to 255, one step per channel
      // level.
      rSchieber = new JScrollBar(JScrollBar.HORIZONTAL, 0, 1, 0, 256);
      rSchieber.setBounds(ll, o, 255, 14);
      rSchieber.addAdjustmentListener(this);
      pan21.add(rSchieber);
      JLabel gruen = new JLabel("G:");
      gruen.setBounds(l, o + d, 40, 14);
      gruen.setForeground(Color.green);
      pan21.add(gruen);
      gSchieber = new JScrollBar(JScrollBar.HORIZONTAL, 0, 1, 0, 256);
      gSchieber.setBounds(ll, o + d, 255, 14);
      gSchieber.addAdjustmentListener(this);
      pan21.add(gSchieber);
      JLabel blau = new JLabel("B:");
      blau.setBounds(l, o + 2 * d, 40, 14);
      blau.setForeground(Color.blue);
      pan21.add(blau);
      bSchieber = new JScrollBar(JScrollBar.HORIZONTAL, 0, 1, 0, 256);
      bSchieber.setBounds(ll, o + 2 * d, 255, 14);
      bSchieber.addAdjustmentListener(this);
      pan21.add(bSchieber);
      JPanel pan2 = new JPanel(new BorderLayout());
      pan2.add("Center", pan21);
      rgbF.setSize(0, 80);
      pan2.add("South", rgbF);
      rgbPan.add("Center", pan2);
      add("Center", rgbPan);
    }
    else
    {
      JPanel cmykPan = new JPanel();
      cmykPan.setLayout(new BorderLayout());
      JPanel pan11 = new JPanel(null);
      pan11.setSize(0, 100);
      JLabel cyan = new JLabel("C:");
      cyan.setBounds(l, o, 50, 14);
      cyan.setForeground(Color.cyan);
      pan11.add(cyan);
      cSchieber = new JScrollBar(JScrollBar.HORIZONTAL, 0, 1, 0, 256);
      cSchieber.setBounds(ll, o, 255, 14);
      cSchieber.addAdjustmentListener(this);
      pan11.add(cSchieber);
      JLabel mag = new JLabel("M:");
      mag.setBounds(l, o + d, 50, 14);
      mag.setForeground(Color.magenta);
      pan11.add(mag);
      mSchieber = new JScrollBar(JScrollBar.HORIZONTAL, 0, 1, 0, 256);
      mSchieber.setBounds(ll, o + d, 255, 14);
      mSchieber.addAdjustmentListener(this);
      pan11.add(mSchieber);
      JLabel gelb = new JLabel("Y:");
      gelb.setBounds(l, o + 2 * d, 50, 14);
      gelb.setForeground(Color.yellow);
      pan11.add(gelb);
      ySchieber = new JScrollBar(JScrollBar.HORIZONTAL, 0, 1, 0, 256);
      ySchieber.setBounds(ll, o + 2 * d, 255, 14);
      ySchieber.addAdjustmentListener(this);
      pan11.add(ySchieber);
      JLabel schw = new JLabel("K:");
      schw.setBounds(l, o + 3 * d, 50, 14);
      schw.setForeground(Color.black);
      pan11.add(schw);
      // K stays disabled, matching rgbToCmyk, which returns k = 0 in every case.
      schw.setEnabled(false);
      kSchieber = new JScrollBar(JScrollBar.HORIZONTAL, 0, 1, 0, 256);
      kSchieber.setEnabled(false);
      kSchieber.setToolTipText("deaktiviert");
      kSchieber.setBounds(ll, o + 3 * d, 255, 14);
      kSchieber.addAdjustmentListener(this);
      pan11.add(kSchieber);
      JPanel pan1 = new JPanel(new BorderLayout());
      pan1.add("Center", pan11);
      cmykF.setSize(0, 80);
      pan1.add("South", cmykF);
      cmykPan.add("Center", pan1);
      add("Center", cmykPan);
    }
    ab = new JButton("Abbrechen");
    ab.setToolTipText("Alte Wahlfarbe belassen und Dialog verlassen");
    ab.addActionListener(this);
    ok = new JButton("Übernehmen");
    ok.setToolTipText("Neue Wahlfarbe übernehmen und neu zeichnen");
    ok.addActionListener(this);
    zu = new JButton("Zurück");
    zu.setToolTipText("Alte Wahlfarbe übernehmen und neu zeichnen");
    zu.addActionListener(this);
    JPanel pan3 = new JPanel();
    pan3.setSize(0, 90);
    pan3.add(ab);
    pan3.add(ok);
    pan3.add(zu);
    add("South", pan3);
  }

  /**
   * Loads palette entry nr into aktWahl and into the bars of the given model, then repaints that
   * model's preview; rgb must match the mode the dialog was built in, since only that set of bars
   * exists.
   */
  void farbenSetzen(boolean rgb, int nr)
  {
    Geopro.farbmodell(rgb);
    r = Geopro.farbe[nr].getRed();
    g = Geopro.farbe[nr].getGreen();
    b = Geopro.farbe[nr].getBlue();
    aktWahl = new Color(r, g, b);
    // These are locals, separate from the fields c, m, y, k, and each line repeats the full
    // conversion.
    int c = rgbToCmyk(r,g,b)[0];
    int m = rgbToCmyk(r,g,b)[1];
    int y = rgbToCmyk(r,g,b)[2];
    int k = rgbToCmyk(r,g,b)[3];
    if (rgb) // RGB
    {
      rSchieber.setValue(r); 
      gSchieber.setValue(g); 
      bSchieber.setValue(b);
    }
    else
    {
      cSchieber.setValue(c); 
      mSchieber.setValue(m); 
      ySchieber.setValue(y);
      kSchieber.setValue(k);
    }
    if (rgb) rgbF.repaint(); else cmykF.repaint();
  }

  /**
   * Plain complement per channel with no black extraction, e.g. (200, 100, 0) gives (55, 155, 255,
   * 0); the min-based k is computed and then overwritten.
   */
  static int[] rgbToCmyk(int r, int g, int b)
  {
    int k = Math.min(Math.min((255 - r), (255 - g)), (255 - b));
    // Schwarzanteil wird nicht verwendet
    k = 0;
    int c = 255 - r;
    int m = 255 - g;
    int y = 255 - b;
    return new int[] { c, m, y, k };
  }

  /**
   * Multiplies before dividing so integer division loses little; the largest product, 255*255*255
   * = 16,581,375, fits in an int. With k = 0 this is 255 - c: c = 55 gives 255*200*255/255/255 =
   * 200.
   */
  static int[] cmykToRgb(int c, int m, int y, int k)
  {
    int R = 255 * (255 - c) * (255 - k) / 255 / 255;
    int G = 255 * (255 - m) * (255 - k) / 255 / 255;
    int B = 255 * (255 - y) * (255 - k) / 255 / 255;
    return new int[] { R, G, B };
  }


  /**
   * Preview canvas used by both modes: paints aktWahl as a wide bar with the palette colours
   * farbe[0..12] as 20-pixel squares on top, and picks a palette entry on mouse press.
   */
  class FarbenGraphik extends Canvas implements MouseListener
  {
    private static final long serialVersionUID = 1L;
    FarbenGraphik()
    {
      addMouseListener(this);
    }
    public void paint(Graphics g)
    {
      Geopro.farbmodell(Geopro.rgb);
      g.setColor(aktWahl);
      g.fillRect(30, 20, 305, 50);
      g.setColor(Color.black);
      for(int i = 0; i < 13; i++)
      {
        g.setColor(Geopro.farbe[i]);
        g.fillRect(52 + i * 20, 35, 20, 20);
      }
    }
    public void mouseClicked(MouseEvent e) {} // nicht benutzt
    public void mouseReleased(MouseEvent e) {} // nicht benutzt
    public void mouseEntered(MouseEvent e) {} // nicht benutzt
    public void mouseExited(MouseEvent e) {} // nicht benutzt
    public void mousePressed(MouseEvent e) // Farbe aus der Palette waehlen
    { 
      int f = -1;
      int X = e.getX(); int Y = e.getY();
      // Only presses strictly inside the swatch row count; integer division picks the square, e.g.
      // x = 95 gives (95 - 52) / 20 = 2, and x = 311 gives 12, the last swatch.
      if (X > 52 && X < 312 && Y > 35 && Y < 55)
      {
        f = (X - 52) / 20; 
        if (f >= 0 && f <= 13) 
        {
          aktWahl = Geopro.farbe[f];
          farbenSetzen(Geopro.rgb, f);
        }
      }
    }
  }

  /**
   * Only the channel whose bar moved is read; the others keep their values from earlier events.
   * All tooltips are refreshed and aktWahl is rebuilt each time.
   */
  public void adjustmentValueChanged(AdjustmentEvent e)
  {
    Object obj = e.getSource();
    if (Geopro.rgb)
    {
      if (obj == rSchieber) r = rSchieber.getValue();
      else if (obj == gSchieber) g = gSchieber.getValue();
      else if (obj == bSchieber) b = bSchieber.getValue();
      rSchieber.setToolTipText(r + "");
      gSchieber.setToolTipText(g + "");
      bSchieber.setToolTipText(b + "");
      aktWahl = new Color(r, g, b);
      rgbF.repaint();
    }
    else
    {
      if (obj == cSchieber) c = cSchieber.getValue();
      else if (obj == mSchieber) m = mSchieber.getValue();
      else if (obj == ySchieber) y = ySchieber.getValue();
      else if (obj == kSchieber) k = kSchieber.getValue();
      // Tooltips show each share as a fraction of 255, passed to Skalar.runde with 2, e.g. 128
      // gives 128/255 ≈ 0.502 before rounding.
      cSchieber.setToolTipText(Skalar.runde(c / 255.0, 2));
      mSchieber.setToolTipText(Skalar.runde(m / 255.0, 2));
      ySchieber.setToolTipText(Skalar.runde(y / 255.0, 2));
      kSchieber.setToolTipText(Skalar.runde(k / 255.0, 2));
      // Keeps r, g, b in step with the CMYK bars, so Übernehmen stores the colour the preview
      // shows.
      r = cmykToRgb(c, m, y, k)[0];
      g = cmykToRgb(c, m, y, k)[1];
      b = cmykToRgb(c, m, y, k)[2];
      aktWahl = new Color(r, g, b);
      cmykF.repaint();
    }
  }

  /**
   * Übernehmen stores r, g, b and redraws but leaves the dialog open; Abbrechen closes it without
   * storing; Zurück restores slot 14 and reloads the bars.
   */
  public void actionPerformed(ActionEvent e)
  {
    Object obj = e.getSource();
    if (obj == ok)
    {
      Geopro.wahl = new Color(r, g, b);
      Geopro.farbe[13] = new Color(r, g, b);
      Attribute.attributgraphik.repaint();
      Geopro.infoLeiste.repaint();
      // When hellHinten is 2 the background follows the new selection.
      if (Geopro.hellHinten == 2) Geopro.hinter = Geopro.farbe[13];
      Geopro.neuGraphik();
    }    
    else if (obj == ab) 
    { 
      setVisible(false);
      dispose();
    } // Abbrechen
    else if (obj == zu) 
    {
      Geopro.wahl = Geopro.farbe[14];
      Geopro.farbe[13] = Geopro.farbe[14];
      farbenSetzen(Geopro.rgb, 14);
      Attribute.attributgraphik.repaint();
      Geopro.neuGraphik();
    } // Zu Start zurückkehren
  }

} // Klasse FarbenFenster
