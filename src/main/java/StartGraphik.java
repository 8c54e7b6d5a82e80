/*
 * Paints the start dialog header on an AWT Canvas: the operating-system name, a credit line, a
 * two-line title with a drop shadow, and a book image with a caption at the right. A mouse click
 * inside the image box opens a web page in the system browser.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.net.URI;

class StartGraphik extends Canvas { // Graphik des Startfensters
   private static final long serialVersionUID = 1L;

   boolean neues=false;

   public void paint(Graphics gr) {

      boolean fehler = false;
      Graphics2D g = (Graphics2D)gr;
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
      // Each repaint copies Geopro.osName into Geopro.fehlermeldung, which is the string drawn
      // below.
      Geopro.fehlermeldung = Geopro.osName;
      int versatz = 2;
      g.setFont(new Font("Arial",Font.PLAIN,10));
      if (fehler) g.setColor(Geopro.farbe[9]);
      else        g.setColor(Color.gray);
      g.drawString(Geopro.fehlermeldung,7,20);
      g.setColor(Color.lightGray);
      g.drawString("Max Beispiel, 2024",7,32);
      g.setColor(Color.darkGray);
      int l = 50;
      // The second title line starts 15 pixels to the right of the first.
      int ll = l+15;
      g.setFont(new Font("Arial",Font.BOLD,24));
      g.drawString("Konstruieren",l,70);
      g.setFont(new Font("Arial",Font.BOLD,40));
      g.drawString("mit GeoPro 4",ll,120);
      g.setColor(Geopro.beige);
      g.setFont(new Font("Arial",Font.BOLD,24));
      // The title is drawn a second time in Geopro.beige, 2 pixels left and 2 down, over the dark
      // gray pass, so the dark first pass shows only as a shadow.
      g.drawString("Konstruieren",l-versatz,70+versatz);
      g.setFont(new Font("Arial",Font.BOLD,40));
      g.drawString("mit GeoPro 4",ll-versatz,120+versatz);
      g.setFont(new Font("Arial",Font.PLAIN,9));
      // The image is scaled into the box from (325,5) to (375,55), the same box that mouseDown
      // tests.
      g.drawImage(Geopro.bild[0][25],325,5,50,50, this); // Buchbild der Startgraphik
      g.setFont(new Font("Arial",Font.PLAIN,7));
      g.setColor(Color.gray);
      g.drawString("Geometrie 1&2",325,65);
   } // paint

   /**
    * The AWT mouseDown callback ignores clicks outside the image box, uses strict bounds so the
    * border pixels don't count, and returns true in every case, which reports the event as
    * handled.
    */
   public boolean mouseDown(Event e,int x,int y) { // nur bei Klick
      if ((x>325)&&(x<375)&&(y>5)&&(y<55)) { // im Bereich Buch
         Desktop desktop = Desktop.getDesktop(); // Systemaufruf
         try {
            URI uri = new URI("http://geosoft.example/buecher/");
            desktop.browse(uri);
         } catch (Exception ex) {}
      } // if Buch
      return true;
   } // mouseDown

} // class StartGraphik
