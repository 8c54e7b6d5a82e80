/*
 * Prints the current construction as one page. Index 0 is drawn by the plan board in 2D or the
 * image board in 3D; every other index returns NO_SUCH_PAGE, which ends the job. The drawing is
 * shifted by a 2 cm margin, scaled by Geopro.skalierung percent and clipped to the construction's
 * rectangle.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

class MeinDruck implements Printable 
{ public int print (Graphics gg, PageFormat f, int index) 
  { Graphics2D g = (Graphics2D)gg;
    if (index != 0)
      return Printable.NO_SUCH_PAGE;
    else
    { int l = Geopro.konstruktion[Konstruktion.nummer].links, 
          o = Geopro.konstruktion[Konstruktion.nummer].oben,
          b = Geopro.konstruktion[Konstruktion.nummer].breite,
          h = Geopro.konstruktion[Konstruktion.nummer].hoehe;
          g.setColor (Color.white);
      Ablage.xRand = 2*Geopro.cm;
      Ablage.yRand = 2*Geopro.cm;

      // Order matters: margin first, then scale, then move the corner (l, o) to the origin, so
      // that corner lands at the margin at any scale. The clip uses construction coordinates
      // because it comes after the transforms; skalierung 50 gives sk = 0.5.
      g.translate (Ablage.xRand, Ablage.yRand);
      double sk = Geopro.skalierung/100.0;                    // Skalierung des Druckbildes
      g.scale (sk, sk);
      g.translate (-l, -o);
      g.clipRect (l, o, b, h); 

      // druckPunkt is true only while the board draws for the printer.
      Geopro.druckPunkt = true;                               // Kennzeichen, dass gedruckt wird
      if (Geopro.dimension == 2)
        Geopro.plantafel.zeichnen (g, false);
      else
        Geopro.bildtafel.zeichnen (g, false);
      Geopro.druckPunkt = false;                              // Kennzeichen, dass wieder auf dem
                                                              // Bildschirm gezeichnet wird
      return Printable.PAGE_EXISTS;
    }
  }
}
