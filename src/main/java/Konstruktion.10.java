import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.StringTokenizer;

import javax.imageio.ImageIO;

class Konstruktion   {
   String protokoll = "";
   int     punktZahl = 0,geradenZahl = 0,vieleckZahl = 0,ebenenZahl = 0,koerperZahl = 0,messZahl = 0,abbildZahl = 0,
                  markenZahl = 0,ortslinienZahl = 0,gebietZahl = 0;
      
   String kommentarTitel = "", kommentarText = "";
      
   BufferedImage bild = null;
   boolean hatBild = false;
   int bildDx = 0,bildDy = 0;
   double bildSkala = 1;

   int stand,ende;
   String bildPfad;  
   int links,oben,breite,hoehe; 
   int dateiVersion = 0;      
   static int altesEnde = 0;
   static char titeltrenner = '§';
   static String algebraEingabe = " ";
                       

   /**
    * Rebuilds all counters, variables, terms and temp fields from scratch before replaying the
    * protocol. Without this reset, a second call would keep values left over from the previous
    * protocol.
    */
   void interpretieren() // Protokoll auswerten
      {punktZahl = 0;geradenZahl = 0;vieleckZahl = 0;ebenenZahl = 0;koerperZahl = 0;messZahl = 0;abbildZahl = 0;
      markenZahl = 0;ortslinienZahl = 0;gebietZahl = 0;  Geopro.aWert = 0.0; Geopro.bWert = 0.0;Geopro.cWert = 0.0;Geopro.dWert = 0.0;      
      Geopro.mitKommentar = false;
      algebraEingabe = ""; 
      for (int j = 0; j < Geopro.varzahl; j++)  {Geopro.wert[j] = Geopro.undef; Geopro.term[j] = "";}
      for (int j = 0; j < Geopro.funzahl; j++)  Geopro.funkTerm[j] = "";
      for (int j = 0; j < Geopro.vekzahl; j++)  Geopro.vekTerm[j] = "";
      for (int i = 0; i < Geopro.tempmax; i++) {Geopro.tempZahl[i] = 0; for (int j = 0; j < 7; j++) Geopro.tempTerm[j][i] = "";}
      
      StringTokenizer st = new StringTokenizer(protokoll,Geopro.cr);
      String zeile="";
      int i = 0;
      stand = 0;
      hatBild = false;
      while (st.hasMoreTokens())
         {i++;
         zeile = st.nextToken(); 
         // Every token is non-empty, because StringTokenizer never returns empty tokens, so
         // charAt(0) is safe here. A '!' line carries the file version as the digit right after
         // '[', for example "![3]" gives 3. Any other digit, or missing brackets, leaves the
         // version at 0.
         if (zeile.charAt(0) == '!')
            {dateiVersion = 0;
            int j = zeile.indexOf("[");int k = zeile.indexOf("]");
            if (j > 0 && k > j)
                  {if (zeile.charAt(j+1) == '1') dateiVersion = 1;
                  else if (zeile.charAt(j+1) == '2') dateiVersion = 2;
                  else if (zeile.charAt(j+1) == '3') dateiVersion = 3;
                  else if (zeile.charAt(j+1) == '4') dateiVersion = 4;
                  }
            }
         else if (zeile.charAt(0) == '©') // Bildreferenz
               {hatBild = true;
               try {
                   if (zeile.charAt(1)=='!') Geopro.mitBild= true;
                   else Geopro.mitBild= false;
                   String daten = zeile.substring(2);
                   String parameter = "";                    
                   StringTokenizer dt=new StringTokenizer(daten,";");
                   bildPfad = dt.nextToken();
                   if (dt.hasMoreTokens()) parameter = dt.nextToken();                   
                   StringTokenizer pt=new StringTokenizer(parameter,",");
                   if (pt.hasMoreTokens()) bildDx = Skalar.ganze(pt.nextToken());
                   else bildDx = 0;
                   if (pt.hasMoreTokens()) bildDy = Skalar.ganze(pt.nextToken());
                   else bildDy = 0;
                   if (pt.hasMoreTokens()) bildSkala = Skalar.zahl(pt.nextToken());
                   else bildSkala = 1;
                   bild = ImageIO.read(new File(bildPfad));                   
                   }
               catch (Exception ex) {hatBild = false; Geopro.infoLeiste.fehlerMeldung("Kein Bild "+bildPfad+" !");}
               }                        
            else // Kommentar
               {if (zeile.charAt(0) == '#' && zeile.length() > 2) 
                  { if (zeile.charAt(1) == '!') Geopro.mitKommentar = true;  // Kommentar anzeigen
                  Geopro.kommentarBox.setSelected(Geopro.mitKommentar);
                  int k = zeile.indexOf(titeltrenner);
                  if (k > 0) {kommentarTitel = zeile.substring(2,k); kommentarText = zeile.substring(k+1);}
                   else {kommentarTitel = "";kommentarText = zeile.substring(2);}
                   kommentarText = kommentarText.replace('#','\n');
                  }
               else zeileInterpretieren(i,zeile); 
               } //andere Dinge als Kommentar
         } //while (st.hasMoreTokens())
      int l = kommentarText.length();
      kommentarText = kommentarText.substring(0,l);
      Geopro.kommentarTitel.setText(kommentarTitel);
      Geopro.kommentarFeld.setText(kommentarText);
      Geopro.kommentarFeld.select(0,0);
      // altesEnde is static, so it holds the value of ende for whichever Konstruktion was
      // interpreted last.
      altesEnde = ende;
      Geopro.mitAlgebra = false;
      // A non-empty algebraEingabe, presumably filled while lines were interpreted, restores the
      // algebra window. Otherwise that window's input and output are cleared.
      if (algebraEingabe.length() > 0) {Geopro.algebraFenster.sichern.setSelected(true);Geopro.algebraFenster.algebraEingabe.setText(algebraEingabe); Geopro.mitAlgebra = true;}
      else {Geopro.algebraFenster.sichern.setSelected(false); Geopro.algebraFenster.algebraEingabe.setText(""); Geopro.algebraFenster.algebraAusgabe.setText("");}
      
      Geopro.farbmodell(Geopro.rgb);  
      Attribute.attributgraphik.repaint();
      for (int j = 1;j <= 4;j++) Attribute.paraSchieberAnpassen(j);
      Infoleiste.infographik.neueOptionen();
      if (Geopro.schriftKursiv) Geopro.schriftstil = Font.ITALIC;
      else Geopro.schriftstil = Font.PLAIN;
      Geopro.skalenVerhalten();      
      Menues.faktorwahl();
      } // void interpretieren
    
      void bereichUnterlage(Graphics2D g, boolean w) {
         // Arbeitsbereich mit Unterlagefarbe          
         if (w) {
             switch (Geopro.hellHinten) {
                   case 0: g.setColor(new Color(50,50,50)); break;
                   case 1: g.setColor(new Color(245,245,245)); break;
                   case 2:  g.setColor(Geopro.farbe[13]);  break;                  
             } 
          g.fillRect(links,oben,breite,hoehe);
          }
      }               
                 
   /**
    * The height is one line of font size + 3 per comment line, plus the title line (+2) and an 8
    * px margin. For example, size 12 with a title and 3 lines gives 17 + 45 + 8 = 70.
    */
   int kommentarHoehe() { // Ausdehnung Kommentarbereich in y-Richtung
    int h=0;
    int x=Geopro.schriftgross[Geopro.schriftGross]+3;
    if (Geopro.mitKommentar) {
        if (Geopro.kommentarTitel.getText().length() >0) h+=x+2; // Titelzeile vorhanden
        if (Geopro.kommentarFeld.getText().length() >0) {// Kommentarzeilen vorhanden
           // This counts lines of kommentarText while checking the emptiness of the text field, so
           // the two must agree. interpretieren keeps them in sync.
           StringTokenizer txt=new StringTokenizer(kommentarText, "\n");
           int anz = txt.countTokens();
           h+=anz*x;
           }
        h+=8; // Rand
    }
    return h;
   }     
       
   /**
    * Returns the lowest active layer index. It returns 5 when none is active, so the test n >=
    * minLayer() then fails for every n in 0..4.
    */
   int minLayer() {int min=5; 
           for (int i = 4; i >= 0; i--) if (Geopro.aktivLayer[i] == 1) min = i;
           return min;
           }
   
   /**
    * Returns the highest active layer index. It returns -1 when none is active, so the test n <=
    * maxLayer() then fails for every n in 0..4.
    */
   int maxLayer() {int max=-1; 
           for (int i = 0; i < 5; i++) if (Geopro.aktivLayer[i] == 1) max = i;
           return max;
           }
   
   int layerPasst(String z) { // liefert die Laenge des Layerparameters, 0 ohne Layerparameter, -1 wenn die Zeile nicht angezeigt wird
       int ok = 0, l;
       l = z.length();
       char auf='<';
       char zu='>';         
       // A layer prefix is recognised only when the line starts with '<' and a '>' sits at index
       // 2, 3 or 4, so "<2>", "<2->", "<2+>", "<2;4>" and "<2,4>" all qualify. The returned length
       // is what the caller strips, for example "<1;3>Text" gives 5 and leaves "Text".
       if (z.charAt(0)==auf && (l>=3 && z.charAt(2)==zu || l>=4 && z.charAt(3)==zu || l>=5 && z.charAt(4)==zu)) { // Layerparameter erscheint als <n> oder <n-> oder <n+> oder <n;m> oder <n,m>
          int n = z.charAt(1) - '0';
          int m = 0;
          if (l>=5 && z.charAt(4)==zu) m = z.charAt(3) - '0';
          // Both digits must lie in 0..4 because they index the five-entry aktivLayer array. Any
          // other character makes n or m fall outside that range, and the line is then shown
          // unchanged with ok = 0.
          if (n >= 0 && n <= 4 && m >= 0 && m <= 4) // jetzt ist klar, dass ein Layerparameter vorliegt
             {if (Geopro.aktivLayer[n]==1 && z.charAt(2)==zu) ok=3;
              else if (n>= minLayer() && z.charAt(2)=='-' && z.charAt(3)==zu) ok=4;
              else if (n<= maxLayer() && z.charAt(2)=='+' && z.charAt(3)==zu) ok=4;
              else if (n<= maxLayer() && m>= minLayer() && z.charAt(2)==';' && z.charAt(4)==zu) ok=5;
              else if (Geopro.aktivLayer[n]==1 || Geopro.aktivLayer[m]==1 && z.charAt(2)==',' && z.charAt(4)==zu) ok=5;
              else ok=-1;
             } 
         } 
        
       else if (z.charAt(0)==auf && l>=2 && z.charAt(1)==zu)  {if (minLayer()==5) ok =2; else ok = -1;} // <> nur ohne aktiven Layer
       return ok;
       } 
   
   void kommentarZeichnen(Graphics2D g){
       int x=Geopro.schriftgross[Geopro.schriftGross]+3, h=0;
       switch (Geopro.hellHinten) {
           case 0: g.setColor(new Color(80,80,80)); break; // Kommentarbereich als gefuelltes Rechteck
           case 1: g.setColor(new Color(240,240,240));break;
           case 2:  g.setColor(new Color(50,50,50));
        } 
       g.fillRoundRect(links+1,oben+1,breite-2,kommentarHoehe(),5,5); 
       switch (Geopro.hellHinten) {
           case 0: g.setColor(Color.white); break; // Kommentarbereich als Rechteck
           case 1: g.setColor(Color.black);break;
           case 2:  g.setColor(Color.white); break;
        } 
       g.setStroke(new BasicStroke(0.5f));
       g.drawRoundRect(links+1,oben+1,breite-2,kommentarHoehe(),5,5); 
       
       if (kommentarTitel.length()>0) { // Titelzeile ausgeben
            h=Geopro.schriftgross[Geopro.schriftGross]+5;
            g.setFont(new Font(Geopro.schriftart[Geopro.schriftArt],Font.BOLD,Geopro.schriftgross[Geopro.schriftGross]+1));
            g.drawString(kommentarTitel,links+5,oben+x);
            }
       
       // The temp fields are cleared before every repaint, so variables used inside comment text
       // start fresh on each draw.
       for (int i=0;i<Geopro.tempmax;i++) {Geopro.tempZahl[i]=0; for (int j=0;j < 7;j++) Geopro.tempTerm[j][i]="";} // temp-Felder rücksetzen 
       Text text = new Text();
       StringTokenizer txt=new StringTokenizer(kommentarText, "\n");
       int anz = txt.countTokens();
       String zeile="";
       int ok=0;
       for (int i = 1; i <= anz; i++){ // eine Textzeile nach der anderen
           zeile = txt.nextToken(); // i-te Textzeile
           ok=layerPasst(zeile);  
           if (ok>=0) { // Zeile passt zu den aktiven Layern
               // The layer prefix is removed before drawing. Lines that start with a space after
               // stripping are deliberately never drawn.
               zeile=zeile.substring(ok);
               // Line i is placed at i*x below the title offset h, which is 0 when there is no
               // title.
               if (!zeile.startsWith(" ")) text.zeichneText(g,zeile,links+5,oben+h+i*x+2,true,true);
           }
       }
   }
   
   void bereichZeichnen(Graphics2D g, boolean w) { 
       if (Geopro.mitBereich)  {     
                 
          if (w) {          
              int r = 10;
              int X0 = Geopro.mitteX, Y0=Geopro.mitteY;           
              // Without a shifted origin, the marker sits at the top-left corner (0,0) with a
              // doubled radius, so that the visible quarter of it stays readable.
              if (!Geopro.ursprung) {r = 20; X0=0; Y0=0;}
               // Kreuz im Kreis markiert Ursprung
               g.setStroke(new BasicStroke(0.75f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
               g.setColor(Geopro.bereich);           
               g.drawLine(X0-2*r,Y0,X0+2*r,Y0);
               g.drawLine(X0,Y0-2*r,X0,Y0+2*r);
               switch (Geopro.hellHinten) {
                    case 0: g.setColor(Color.black);break;              
                    case 1: g.setColor(Color.white);break;
                    case 2: g.setColor(Geopro.farbe[13]); break;                               
                    }    
               g.fillOval(X0-r,Y0-r,2*r,2*r);
               g.setColor(Geopro.bereich);           
               g.drawOval(X0-r,Y0-r,2*r,2*r);
            } 
          int s=6;       
          double cm=Geopro.cm;
          g.setFont(new Font("Arial",Font.PLAIN,10));
          Attribute.stilmuster(g,2,2); 
          g.setColor(Geopro.bereich); g.drawRect(links,oben,breite,hoehe);
          Attribute.stilmuster(g,1,2);
          // The four corner squares each get a filled triangle, and the side squares on the top
          // and left are filled while those on the bottom and right are outlined. This makes the
          // orientation of the area visible.
          g.drawRect(links,oben,s,s); int[] eckX1 = {links,links+s,links+s};int[] eckY1 = {oben+s,oben+s,oben};Polygon drei1 = new Polygon(eckX1,eckY1,3); g.fillPolygon(drei1);
          g.drawRect(links+breite-s,oben+hoehe-s,s,s); int[] eckX2 = {links+breite-s,links+breite-s,links+breite};int[] eckY2 = {oben+hoehe,oben+hoehe-s,oben+hoehe-s};Polygon drei2 = new Polygon(eckX2,eckY2,3); g.fillPolygon(drei2);
          g.drawRect(links,oben+hoehe-s,s,s); int[] eckX3 = {links,links+s,links+s};int[] eckY3 = {oben+hoehe-s,oben+hoehe-s,oben+hoehe};Polygon drei3 = new Polygon(eckX3,eckY3,3); g.fillPolygon(drei3);
          g.drawRect(links+breite-s,oben,s,s); int[] eckX4 = {links+breite-s,links+breite-s,links+breite};int[] eckY4 = {oben,oben+s,oben+s};Polygon drei4 = new Polygon(eckX4,eckY4,3); g.fillPolygon(drei4);
          g.fillRect(links+breite/2-s/2,oben,s,s);
          g.fillRect(links,oben+hoehe/2-s/2,s,s);
          g.drawRect(links+breite-s,oben+hoehe/2-s/2,s,s);
          g.drawRect(links+breite/2-s/2,oben+hoehe-s,s,s); 
                    
          if (w)  { // Groessenangaben
              g.setColor(new Color(245,245,245));g.setStroke(new BasicStroke(1.0f));
              int hh=52; 
              int oo=oben+hoehe-hh;
              g.fillRoundRect(links+breite+7,oo,80,hh,10,10);
              g.setColor(Color.black); g.drawRoundRect(links+breite+7,oo,80,hh,10,10);
              // The displayed scale uses faktor/cm. The grid label gives the unit in mm, while the
              // percent label gives the zoom, for example faktor equal to cm shows "100%".
              if (Geopro.mitGitter)  g.drawString(Skalar.runde(10.0*Geopro.faktor/cm)+" mm Einheit",links+breite+10,oben+hoehe-37);
                 else g.drawString(Skalar.runde(100.0*Geopro.faktor/cm)+"%",links+breite+10,oben+hoehe-37);
              String s1=Skalar.runde(breite/cm,1)+" cm breit", s2=Skalar.runde(hoehe/cm,1)+" cm hoch";
              g.drawString(s1,links+breite+10,oben+hoehe-22);
              g.drawString(s2,links+breite+10,oben+hoehe-7);               
              } // if (w)  {
          } // if (Geopro.mitBereich)
       } // void bereichZeichnen()
   }
