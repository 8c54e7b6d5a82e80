/*
 * Draws and drives the 70-pixel-wide toolbar of geometric operations that sits beside the drawing
 * area. paintComponent picks a tab from Geopro.objektArt and the dimension and draws two columns
 * of 28-pixel icon buttons. Any button whose opStatus finds too few objects of the needed kind,
 * counted by objAnz, gets a veil; in palette mode the user's own list of operation codes is drawn
 * instead. mouseMoved and mousePressed repeat the same geometry to turn a pointer position into an
 * operation code, which goes to ikonText for help text or to operation to start it. operation and
 * handeln set the mode, prepare the parameter row through para and the Eingabe helpers, and store
 * the catch counts that fangZahlen writes into the object classes' static fields.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import javax.swing.JScrollPane;
import java.util.Arrays;
import java.awt.event.MouseEvent;

/**
 * Layout lives in instance fields, but the tab, the modes, the counts and the scroll flags live in
 * static fields of Geopro, Konstruktion and the object classes, so painting and mouse handling
 * read shared state rather than arguments. Because b = aa = 10, the row tops are 38 px apart: O1 =
 * 7, O2 = 45, O3 = 83, O8 = 273, O11 = 387, O16 = 577, O20 = 615, O21 = 653.
 */
class Operationsleiste extends Objektleiste{  // Werkzeugknöpfe in der Operationsleiste
						         
	private static final long serialVersionUID = 1L;
	/**
	 * Column x positions are L=5 and R=5+28+5=38, so the right column ends at 38+28=66, inside the
	 * 70-pixel bar width d.
	 */
	// Fenstergeometrie
	// Knopfgröße, Abstand, Abstand
	/**
	 * With a=5 and s=28, the left column starts at x=5 and the right at x=38, one button plus one gap
	 * further.
	 */
	// linker Ursprung
	// rechter Ursprung
	// Ursprung erste Reihe
	// Ursprung zweite Reihe
	// Ursprung dritte Reihe
	// Zusatzabstände nach Trennstrichen
	// Kantenlaenge
	// Abstand
	// linke Position
	// rechte Position
	// obere, erste Position
	/**
	 * Icon geometry. s is the square icon size, and L and R are the left edges of the two columns,
	 * so R = 5 + 28 + 5 = 38, leaving a 5-pixel gap. O1..O21 are row tops, each one icon height plus
	 * spacing below the one before. O20 is placed after O16.
	 */
	// vertical offsets for the lower icon groups
	/**
	 * The left column spans L to L+s and the right column spans R to R+s. With s=28, a=5 and L=5
	 * this gives R=38, so hits fall on X 6..32 and 39..65, and the strip 33..38 between them
	 * matches no button.
	 */
	// Knopfgrösse s, Abstand a, Koordinate L und R
	// obere Kanten der Knopfreihen
	/**
	 * Lower groups in a tab are pushed down by k (10 px) or kk (20 px), leaving a gap above them.
	 */
	// Abstand k, konstanter Abstand kk
	int s = 28,                  // Knopfgröße
        a = 5,
        b = 10,          
        aa = 10,
        aaa = 10,
        L = 5,
        R = L + s+a,
        
	    O1 = 7,                         // Höhe des 1. Knopfes 
	    O2 = O1 + s+b,
	    O3 = O2 + s+aa,	
	    O4 = O3 + s+aa,
	    O5 = O4 + s+aa,
	    O6 = O5 + s+aa,
	    O7 = O6 + s+aa,
	    O8 = O7 + s+aa,
	    O9 = O8 + s+aa,
	    O10 = O9 + s+aa,
	    O11 = O10 + s+aa,
	    O12 = O11 + s+aa,
	    O13 = O12 + s+aa,
	    O14 = O13 + s+aa,
	    O15 = O14 + s+aa,
	    O16 = O15 + s+aa,
	    O20 = O16 + s+aa,
	    O21 = O20 + s+aa,
	    
	    k = 10,
	    kk = 20,
	    
	    d = 70;                         // Breite der Operationsleiste

	/** wird anfang für eine Operation gemacht? */
	boolean anfang = true;
	/**
	 * Code of the palette entry picked last. PalettenKnopf compares each entry's code with it to
	 * get the button state it passes to knopf1. aktion stores a code here only when opStatus
	 * allows it, so a veiled entry never becomes the marked one.
	 */
	static int aktPalette = 0;
	// Operationenabfrage
	static int ops = 0;
	
	/**
	 * Info-/StatusText bei Ikonen
	 */
	@Override
    public  Dimension getPreferredSize(){
        // Returns a fixed preferred width of 70 px, which covers the right column ending at 38 +
        // 28 = 66, and a preferred height of 0.
        return new Dimension(70,0);
      }
	
	/**
	 * Counts objects of category a in the current construction and reports whether there are at
	 * least n. The single-digit codes read a stored total, while the two-digit codes filter by the
	 * typ field; 21 counts lines below typ 220 and 22 those from 220 up. With lines of typ 200,
	 * 202 and 221, objAnz(21,2) counts 2 and returns true, and objAnz(22,2) counts 1 and returns
	 * false. An unlisted code leaves k at 0, so it passes only for n of 0 or less.
	 */
	static boolean objAnz(int a,int n){        // prüft, ob mindestens n Objekte der Art a vorhanden sind
	// Starts true, so when plausibility checks are off every category counts as present and no
	// button gets a veil.
	boolean richtig = true;	
       // Geopro.sinnvoll turns the whole check on. When it is false, no count is read at all.
       if(Geopro.sinnvoll){
    	   int k=0;
          // The totals come from this construction, and the loops below index Geopro's global
          // object arrays from 0 up to those totals.
          int l=Konstruktion.nummer;
    	  switch(a){
    	  case 1:k=Geopro.konstruktion[l].punktZahl;  // Punkte
    		     break; 
    	  // Counts loci of typ exactly 900. opStatus uses this code 91 for the tangent (217) and
    	  // for the area under a graph (610).
    	  case 91:for(int i=0;i<Geopro.konstruktion[l].ortslinienZahl;i++) // Ortslinien vom Typ 900
    	              if(Geopro.ortslinie[i].typ==900)k++;
    	             break;
    	  case 2:k=Geopro.konstruktion[l].geradenZahl;   // Geraden
    		     break;
    	  // Splits lines at typ 220: the straight kinds such as 200..202 lie below it, and the
    	  // curved kinds counted by code 22 lie from 220 up. opStatus relies on the same split
    	  // whenever it asks for a straight or a curved line.
    	  case 21:for(int i=0;i<Geopro.konstruktion[l].geradenZahl;i++) // echte Geraden
                  if(Geopro.gerade[i].typ<200+20)k++;
                  break;
    	  case 22:for(int i=0;i<Geopro.konstruktion[l].geradenZahl;i++) // alle Kurven
                  if(Geopro.gerade[i].typ>=200+20)k++;
                  break;
    	  // Counts typ 202 together with typ 220..225. opStatus(912) needs one of these as the
    	  // line that a complex map sends to an image curve; typ 226 or 230 is not counted.
    	  case 20:for(int i=0;i<Geopro.konstruktion[l].geradenZahl;i++) // Strecken und Kreise
                  if(Geopro.gerade[i].typ==200+02||
                     (Geopro.gerade[i].typ>=200+20&&
                      Geopro.gerade[i].typ<=200+25))k++;
                  break;
    	  // Counts typ 230..234. opStatus(242) requires one of these before the orientation switch
    	  // is offered.
    	  case 23:for(int i=0;i<Geopro.konstruktion[l].geradenZahl;i++) // Bögen
                      if(Geopro.gerade[i].typ>=200+30&&
                      Geopro.gerade[i].typ<=200+34)k++;
                      break;
    	  // Only typ 222 and typ 230 count here. opStatus(240) accepts either this or a straight
    	  // line.
    	  case 24:for(int i=0;i<Geopro.konstruktion[l].geradenZahl;i++) // Typen 222 und 230
                      if(Geopro.gerade[i].typ==200+22||
                         Geopro.gerade[i].typ==200+30)k++;
                      break;
    	  case 3:k=Geopro.konstruktion[l].vieleckZahl;   // Vielecke
    		 break;  
    	  case 4:k=Geopro.konstruktion[l].ebenenZahl;   // Ebenen
    		 break;  
    	  // The same split for surfaces at 420: code 41 counts plain planes below it, and code 42
    	  // counts the kinds from 420 up that the sphere operations 109, 118, 226, 227 and 228
    	  // need.
    	  case 41:for(int i=0;i<Geopro.konstruktion[l].ebenenZahl;i++) // echte Ebenen
                  if(Geopro.ebene[i].typ<400+20)k++;
                 break;
    	  case 42:for(int i=0;i<Geopro.konstruktion[l].ebenenZahl;i++) // alle Flächen
                  if(Geopro.ebene[i].typ>=400+20)k++;
                 break;
    	  case 5:k=Geopro.konstruktion[l].koerperZahl;   // Polyeder
    		 break;  
    	  case 7:k=Geopro.konstruktion[l].abbildZahl;   // Abbildungen
    		  break;  
    	  // Code 70 counts mappings other than typ 720, and code 71 counts only typ 720. So the
    	  // image-of-object operations 239, 309 and 519, and 707 and 708, skip complex mappings,
    	  // while 912 needs one.
    	  case 70:for(int i=0;i<Geopro.konstruktion[l].abbildZahl;i++) // Abbildungen außer Typ 720
                   if(Geopro.abbild[i].typ!=720)k++;
                  break;
    	  case 71:for(int i=0;i<Geopro.konstruktion[l].abbildZahl;i++) // Abbildungen vom Typ 720
                  if(Geopro.abbild[i].typ==720)k++;
                 break;
    	  case 6:k=Geopro.konstruktion[l].messZahl;   // Messdaten
   		         break;  
    	  // Code 11 matches typ 102 exactly, and code 12 matches any typ from 102 up. A single
    	  // typ-102 point therefore passes both, which together with a line is what opStatus(901)
    	  // asks for.
    	  case 11:for(int i=0;i<Geopro.konstruktion[l].punktZahl;i++)  // Punkte vom Typ 102
    		          if(Geopro.punkt[i].typ==102)k++;
    		      break;
    	  case 12:for(int i=0;i<Geopro.konstruktion[l].punktZahl;i++)  // Punkte ab Typ 102
                   if(Geopro.punkt[i].typ>=102)k++;
                  break;    	 
       	  case 8:k=Geopro.konstruktion[l].markenZahl;   // Markierungen
    		 break;    		 
       	  case 9:k=Geopro.konstruktion[l].ortslinienZahl;   // Ortslinie
    	     break;  
       	  case 10:k=Geopro.konstruktion[l].gebietZahl;   // Ortsfläche
        	 break;  
    	  }
   	   // Only a shortfall makes the result false. A count equal to n passes, for example two lines
   	   // when n = 2.
   	   if(k<n) richtig = false;        
       } 
	return richtig;
	}
//-----------------------------------------------------------------------
//		Zeichnet einen Druckknopf mit Bild
	//--------------------------------------------------------------------------
	
	@Override
	void knopf(Graphics g,int z,int x,int y,boolean down,int nImage,int i){   // Knopf mit Bild
		// Plain icon button for the main tab. The frame is drawn first with its last argument
		// fixed to true. Then the icon from row nImage, column i of Geopro.bild is drawn 3 px in
		// from the top-left corner so it sits inside the frame.
		druckknopf(g,z,x,y,down,true); 
		g.drawImage(Geopro.bild[nImage][i],x+3,y+3,this);
		}
	
	 /**
	  * Button for the operation tabs and the palette. runter is true when the button's code
	  * differs from the current mode of its category, and up carries the opStatus result. The icon
	  * goes on the frame first and the veil after it, so a refused operation shows its icon under
	  * a tint.
	  */
	 void knopf1(Graphics g,      // Knopf mit halbtransparentem Überzug, wenn die Operation nicht möglich ist
				 int z,
				 int x,
				 int y,
				 boolean runter,
				 int nImage,
				 int i,
				 boolean up){
		 Color farbe;
		druckknopf(g,z,x,y,runter,up);
		g.drawImage(Geopro.bild[nImage][i],x+3,y+3,this);
	// The veil is drawn only when the operation is refused and Geopro.layout is 0. With any other
	// layout, the only difference between a refused and an allowed button is whatever druckknopf
	// does with up.
	if(!up&&Geopro.layout==0){           // nicht möglich: Knopf überdecken
		  // A button that is not the current mode is veiled in the passive colour; the selected
		  // one is veiled in the active colour.
		  if(runter)farbe = Geopro.passiv; else farbe = Geopro.aktiv;
		  // An alpha of 0.8 lets about a fifth of the icon show through. The RGB parts are scaled
		  // from 0..255 to 0..1 because this Color constructor takes floats.
		  float faktor = .8f;
		  g. setColor(new Color(
				  (float)(farbe.getRed()/255.), (float)(farbe.getGreen()/255.), 
				  (float)(farbe.getBlue()/255.), faktor));
		  // Covers the whole z-by-z button with the same 6 px corner rounding, for example 28 by
		  // 28 starting at (x, y).
		  g.fillRoundRect(x,y,z,z,6,6);
	  }
	}
	 
//  ---------------- Infobox  ------------------------
void Infobox(Graphics g,String s,int x,int y){     
	// Fixed 58 by 17 box. With x = L = 5 it spans x 6..64, inside the 70 px bar, and the text
	// baseline sits 12 px below its top.
	int dx = 58;                       // Breite der Infobox
	int dy = 17;                       // Höhe der Infobox
		   // The white fill comes first and the blue outline second on the same rounded rectangle,
		   // so the outline stays visible on top of the fill.
		   g.setColor(Color.white);      // Hintergrund in Info-Box
		   g.fillRoundRect(x+1,y,dx,dy,5,5);       
		   g.setColor(Color.blue);      // blauer Rand
		   g.drawRoundRect(x+1,y,dx,dy,5,5);       
		   g.setFont(new Font("Arial",Font.PLAIN, 10));
		   g.drawString(s,x+4,y+12);
	}
//=====================================================

void FixierKnopf(Graphics g){
	// Main tab, left of row O2. Its down argument is false only while Geopro.status is 0, which is
	// the value mousePressed sets when this button is hit.
	knopf(g,s,L,O2,Geopro.status!=0,0,1);	
	}

void SchubKnopf(Graphics g){
	// Right of row O2, paired with status 1. mousePressed sets that status along with help text
	// 12, which is about shifting the graphic.
	knopf(g,s,R,O2,Geopro.status!=1,0,2);	
	}

void ZoomKnopf(Graphics g){
	// Which icon is drawn, column 22 or column 3, depends on Geopro.ursprung. ikonText(13)
	// switches its text on the same flag, between zooming from the origin and zooming from the
	// top-left corner.
	if(Geopro.ursprung)
		knopf(g,s,L,O3,Geopro.status!=2,0,22);	
	else knopf(g,s,L,O3,Geopro.status!=2,0,3);	
	}

void DrehKippKnopf(Graphics g){
	// Painted only in 3D, right of row O3. Status 3 is the rotate-and-tilt mode that mousePressed
	// sets.
	knopf(g,s,R,O3,Geopro.status!=3,0,4);	
	}

void BildrissKnopf(Graphics g){
	// 3D only, left of row O4, and shown as set while riss is 1. mousePressed sets riss to 1 and
	// calls neuerRiss, which shows the Bildtafel card for riss 1 or 2.
	knopf(g,s,L,O4,Geopro.riss!=1,0,5);	
	}

void VierrissKnopf(Graphics g){
	// 3D only, right of row O4, and shown as set while riss is 4. For that value neuerRiss
	// refreshes bildriss and shows the Viertafel card.
	knopf(g,s,R,O4,Geopro.riss!=4,0,6);	
	}

void HorizontalKnopf(Graphics g,int x,int y){
	// Reflects Geopro.rollenH, which mousePressed flips before rollbalkenHorizontal applies it.
	// The caller puts it in row O4 in 2D and in row O5 in 3D.
	knopf(g,s,x,y,!Geopro.rollenH,0,7);
	}


void VertikalKnopf(Graphics g,int x,int y){
	// Reflects Geopro.rollenV, the flag behind rollbalkenVertikal. It is drawn in the right
	// column, row O4 in 2D and row O5 in 3D.
	knopf(g,s,R,y,!Geopro.rollenV,0,8);
	}


void AnimationHKnopf(Graphics g){
	// 3D, left of row O6. The down argument is false only while anima is 1 and projektionsArt is
	// 0, and opStatus(1) veils the button whenever projektionsArt is not 0.
	knopf1(g,s,L,O6,Geopro.anima!=1||Geopro.projektionsArt!=0,
	 		             0,20,opStatus(1));
	}


void AnimationVKnopf(Graphics g){
	// The same test with anima 2. mousePressed switches anima between 0 and 2 on this button and
	// restarts the motion through neueBewegung.
	knopf1(g,s,R,O6,Geopro.anima!=2||Geopro.projektionsArt!=0,
			              0,21,opStatus(2));
	}


void Trennstrich(Graphics g,int y){
	// A white line with a light grey line one pixel below it forms a groove from x = L = 5 to
	// 2*(s+a)-1 = 65, across both columns. Callers put it into the extra gap before a group of
	// rows pushed down by k or kk, for example at O8-k/2+a = 273, between row O7 ending at 263 and
	// row O8+k starting at 283.
	g.setColor(Color.white);
    g.drawLine(L,y,2*(s+a)-1,y); 
    g.setColor(Color.lightGray);
    g.drawLine(L,y+1,2*(s+a)-1,y+1); 
}

void FestKoordinatenKnopf(Graphics g,int x,int y){
	// Point tab, left of row O1 in both dimensions. opStatus has no case for 198, so it never gets
	// a veil, and operation opens the coordinate field before selecting the mode.
	knopf1(g,s,x,y,Geopro.punktModus!=198,
		           1,31,opStatus(198));
	}

void BasisKoordinatenKnopf(Graphics g,int x,int y){
	// Right of row O1. operation opens the coordinate field through basispunktEingabe before
	// handeln selects mode 199.
	knopf1(g,s,x,y,Geopro.punktModus!=199,
		           1,32,opStatus(199));
	}

void FestPunktKnopf(Graphics g,int x,int y){
	// Left of row O2. Mode 100 needs no objects and no parameter, so handeln gets all counts as 0.
	knopf1(g,s,x,y,Geopro.punktModus!=100,
		           1,0,opStatus(100));
	}

void BasisPunktKnopf(Graphics g,int x,int y){
	// Right of row O2. In 3D, ikonText(101) adds that Shift changes the z coordinate in the
	// perspective view.
	knopf1(g,s,x,y,Geopro.punktModus!=101,
		           1,1,opStatus(101));
	}

void PunktAufXKnopf(Graphics g,int x,int y){
	 // 2D, left of row O10. opStatus(125) in 2D asks for one point, and handeln then asks the user
	 // to pick exactly one.
	 knopf1(g,s,x,y,Geopro.punktModus!=125,
		            1,35,opStatus(125));
	}
	 
void PunktAufYKnopf(Graphics g,int x,int y){
	 // 2D, right of row O10. In 2D, opStatus(126) asks for one point; in 3D the same code belongs
	 // to RisseKnopf.
	 knopf1(g,s,x,y,Geopro.punktModus!=126,
		            1,36,opStatus(126));
	}
void PunktAufKnopf(Graphics g,int x,int y){
	// Left of row O3 in both dimensions. It gets a veil until the construction holds a locus of
	// any typ (objAnz code 9), and handeln then asks for that one locus.
	knopf1(g,s,x,y,Geopro.punktModus!=129,
		                                   1,2,opStatus(129));
		}

void SchnittpunktKnopf(Graphics g,int x,int y){
	// Right of row O3. opStatus(104) asks for two lines of any typ, straight or curved, and
	// handeln asks for two lines.
	knopf1(g,s,x,y,Geopro.punktModus!=104,
	                                  1,3,opStatus(104));
	}
void PunktInKnopf(Graphics g,int x,int y){
	// 3D, left of row O4. It needs at least one surface of any kind (objAnz code 4), and handeln
	// asks for one.
	knopf1(g,s,x,y,Geopro.punktModus!=103,
		                             1,17,opStatus(103));
	}
void DurchdringKnopf(Graphics g,int x,int y){
	// 3D, right of row O4. It needs a straight line below typ 220 plus a surface, matching the one
	// line and one surface handeln asks for.
	knopf1(g,s,x,y,Geopro.punktModus!=106,
		                             1,18,opStatus(106));
	}
void SchnittKnopf(Graphics g,int x,int y){
	// 3D, left of row O5. It needs three plain planes below typ 420.
	knopf1(g,s,x,y,Geopro.punktModus!=108,
		                             1,19,opStatus(108));
}
void DurchschnittKnopf(Graphics g,int x,int y){
	// 3D, right of row O5. It needs three surfaces of typ 420 or more, and handeln asks for three
	// surfaces.
	knopf1(g,s,x,y,Geopro.punktModus!=109,
		                             1,20,opStatus(109));
}
	
void MittelPunktKnopf(Graphics g,int x,int y){ 
	 // Left of row O4 in 2D and of row O6 in 3D. opStatus has no case for 111, so it never gets a
	 // veil, and two points are picked.
	 knopf1(g,s,x,y,Geopro.punktModus!=111,
		                            1,4,opStatus(111));
	 }

void SchwerPunktKnopf(Graphics g,int x,int y){ 
	// Right of the midpoint button, in row O4 in 2D and row O6 in 3D. Three points are picked, and
	// opStatus has no case for 112.
	knopf1(g,s,x,y,Geopro.punktModus!=112,
		                             1,5,opStatus(112));
	}	
void GoldPunktKnopf(Graphics g,int x,int y){ 
	 // Left of row O5 in 2D and of row O7 in 3D. Like the midpoint, it asks for two points.
	 knopf1(g,s,x,y,Geopro.punktModus!=113,
		                             1,6,opStatus(113));
	}	
void TeilPunktKnopf(Graphics g,int x,int y){ 
	// Right of row O5 in 2D and of row O7 in 3D. handeln asks for five points: the two ends plus
	// three that give the ratio.
	knopf1(g,s,x,y,Geopro.punktModus!=114,
		                              1,7,opStatus(114));
	 }	
void LotPunktKnopf(Graphics g,int x,int y){ 
	// Left of row O6 in 2D and of row O8 in 3D. It needs a straight line below typ 220, and
	// handeln asks for one point and one line.
	knopf1(g,s,x,y,Geopro.punktModus!=115,
		                             1,8,opStatus(115));
	}	
void KreisZentrumKnopf(Graphics g,int x,int y){ 
	// Right of row O6 in 2D and of row O8 in 3D. It needs a curved line of typ 220 or more, and
	// one line is picked.
	knopf1(g,s,x,y,Geopro.punktModus!=116,
		                             1,9,opStatus(116));
	}	
void DreieckKnopf(Graphics g,int x,int y){
	// 2D only, left of row O7. Code 117 is shared with LotFussKnopf, and opStatus checks for a
	// plane only in 3D, so this button never gets a veil; two points are picked.
	knopf1(g,s,x,y,Geopro.punktModus!=117,
		                           1,10,opStatus(117));
	}

void QuadratKnopf(Graphics g,int x,int y){
	// 2D only, right of row O7. Code 118 is shared with KugelZentrumKnopf, and bildNummer gives
	// icon 11 in 2D and 22 in 3D to match the two buttons.
	knopf1(g,s,x,y,Geopro.punktModus!=118,
		                           1,11,opStatus(118));
	}

void LotFussKnopf(Graphics g,int x,int y){ 
	// 3D, left of row O9. It uses the triangle's mode code 117 but icon column 21; in 3D
	// opStatus(117) needs one plain plane, and handeln asks for a point and a surface.
	knopf1(g,s,x,y,Geopro.punktModus!=117,
		                              1,21,opStatus(117));
	}	
void KugelZentrumKnopf(Graphics g,int x,int y){ 
	// 3D, right of row O9. Code 118 in 3D needs a surface of typ 420 or more, and only that
	// surface is picked.
	knopf1(g,s,x,y,Geopro.punktModus!=118,
		                              1,22,opStatus(118));
	}	
void PunktSpiegelKnopf(Graphics g,int x,int y){ 
	// Left of row O8 in 2D and of row O10 in 3D. Two points, the point and the centre, are picked,
	// and opStatus has no case for 121.
	knopf1(g,s,x,y,Geopro.punktModus!=121,
		                              1,12,opStatus(121));
	}	
void GeradenSpiegelKnopf(Graphics g,int x,int y){ 
	 // Right of the point reflection. It gets a veil until any line exists, and handeln asks for
	 // one point and one line.
	 knopf1(g,s,x,y,Geopro.punktModus!=122,
		                             1,13,opStatus(122));
	}	

void AbtragKnopf(Graphics g,int x,int y){ 
	// 2D, left of row O9. operation calls abtragEingabe first, so the distance field is already
	// shown when handeln asks for one parameter and two points.
	knopf1(g,s,x,y,Geopro.punktModus!=123,
		                             1,14,opStatus(123));
	}	
void AntragKnopf(Graphics g,int x,int y){ 
	// 2D, right of row O9. antragEingabe opens the angle field, and handeln asks for two points in
	// 2D and three in 3D.
	knopf1(g,s,x,y,Geopro.punktModus!=124,
		                             1,15,opStatus(124));
	}	
	
void AbtragKnopf1(Graphics g,int x,int y){ 
	// Draws the same as AbtragKnopf. paintComponent uses this copy in 3D at row O12, where the
	// press test in mousePressed reaches s+a, 5 px lower than the other rows.
	knopf1(g,s,x,y,Geopro.punktModus!=123,
		                             1,14,opStatus(123));
	}	
void AntragKnopf1(Graphics g,int x,int y){ 
	// The 3D copy of AntragKnopf, right of row O12. It shares mode 124, and the two share their
	// veil rule as well.
	knopf1(g,s,x,y,Geopro.punktModus!=124,
		                             1,15,opStatus(124));
	}	

void EbenenSpiegelKnopf(Graphics g,int x,int y){ 
	// 3D, left of row O11. Here code 125 means reflection in a surface; in 3D opStatus(125) needs
	// one surface, and handeln asks for a point and a surface.
	knopf1(g,s,x,y,Geopro.punktModus!=125,
		                              1,16,opStatus(125));
	}
    

void RisseKnopf(Graphics g,int x,int y){ 
	 // 3D, right of row O11. Here code 126 means the views of a point; opStatus(126) tests nothing
	 // in 3D, so this button never gets a veil.
	 knopf1(g,s,x,y,Geopro.punktModus!=126,
		                             1,23,opStatus(126));
	}	

void EckenKnopf(Graphics g,int x,int y){ 
	 // 2D, left of row O11. The corners of a polygon need at least one polygon, and handeln asks
	 // for one.
	 knopf1(g,s,x,y,Geopro.punktModus!=120,
		                              1,28,opStatus(120));
	}	
void EckenKnopf1(Graphics g,int x,int y){ 
	 // The 3D copy, left of row O14, with the same mode 120 and the same polygon requirement.
	 knopf1(g,s,x,y,Geopro.punktModus!=120,
		                              1,28,opStatus(120));
	}	
void EckenKnopf2(Graphics g,int x,int y){ 
	 // 3D, right of row O14. The corners of a solid need at least one solid (objAnz code 5).
	 knopf1(g,s,x,y,Geopro.punktModus!=130,
		                              1,29,opStatus(130));
	}	

void BildPunktKnopf(Graphics g,int x,int y){ 
    // Right of row O11 in 2D and of row O15 in 3D. It needs a mapping of any typ, complex ones
    // included (code 7), and handeln asks for one point and one mapping.
    knopf1(g,s,x,y,Geopro.punktModus!=139,
	                              1,30,opStatus(139));
	}

void SpurpunktKnopf(Graphics g,int x,int y){ 
	// 3D, left of row O13. The piercing points with the base planes need a straight line, and
	// handeln asks for one line.
	knopf1(g,s,x,y,Geopro.punktModus!=131,
		                              1,26,opStatus(131));
	}
void DurchstossKnopf(Graphics g,int x,int y){ 
	// 3D, right of row O13. It needs a straight line and a solid, and handeln asks for one of
	// each.
	knopf1(g,s,x,y,Geopro.punktModus!=137,
		                              1,27,opStatus(137));
	}	

void BasisFestKnopf(Graphics g,int x,int y){
	// Left of row O20, one row below O16, in both dimensions. It gets a veil until a point exists,
	// and one point is picked.
	knopf1(g,s,x,y,Geopro.punktModus!=140,
		                           1,33,opStatus(140));
	}

void GleitBasisKnopf(Graphics g,int x,int y){
	// Right of row O20. opStatus asks for a line of any typ, and handeln asks for one point and
	// one line.
	knopf1(g,s,x,y,Geopro.punktModus!=141,
		                           1,34,opStatus(141));
	}

//-----------------------------------------------------------
//   Knöpfe für Geraden und Kurven

void GleichungsKnopf(Graphics g,int x,int y){
// Line tab, 2D only, left of row O1. operation first opens the equation field through
// geradenEingabe and then passes messen 1 with no objects.
knopf1(g,s,x,y,Geopro.geradenModus!=218,2,8,opStatus(218));
}

void AusgleichsKnopf(Graphics g,int x,int y){
	// 2D, right of row O1. Regression picks up to Gerade.maxPunkte points and ends with a second
	// click on the last point.
	knopf1(g,s,x,y,Geopro.geradenModus!=238,
		                           2,17,opStatus(238));
	}

void GeradenKnopf(Graphics g,int x,int y){
	// Left of row O2 in both dimensions. The line, segment, ray and bisector modes 200..203 each
	// pick two points and have no opStatus rule.
	knopf1(g,s,x,y,Geopro.geradenModus!=200,2,0,opStatus(200));
	}

void StreckenKnopf(Graphics g,int x,int y){
	knopf1(g,s,x,y,Geopro.geradenModus!=202,2,2,opStatus(202));
	}

void StrahlenKnopf(Graphics g,int x,int y){
	// Left of row O3 in both dimensions. The right cell of that row depends on the dimension.
	knopf1(g,s,x,y,Geopro.geradenModus!=201,2,1,opStatus(201));
	}


void MittelsenkKnopf(Graphics g,int x,int y){
	// 2D, right of row O3. In 3D the same cell holds EbenenschnittKnopf, and mousePressed maps it
	// the same way.
	knopf1(g,s,x,y,Geopro.geradenModus!=203,2,3,opStatus(203));
	}

void EbenenschnittKnopf(Graphics g,int x,int y){
	// 3D, right of row O3. It needs two plain planes (objAnz code 41), and handeln asks for two
	// surfaces.
	knopf1(g,s,x,y,Geopro.geradenModus!=209,2,9,opStatus(209));
	}


void ParallelenKnopf(Graphics g,int x,int y){
	// Left of row O4. opStatus(204) counts lines of any typ, so a circle is enough; one point and
	// one line are picked.
	knopf1(g,s,x,y,Geopro.geradenModus!=204,
		                             2,4,opStatus(204));
	}

void LotrechtenKnopf(Graphics g,int x,int y){
	// Right of row O4. Unlike the parallel, it needs a straight line below typ 220.
	knopf1(g,s,x,y,Geopro.geradenModus!=205,
		                            2,5,opStatus(205));
	}	

void WinkelhalbKnopf(Graphics g,int x,int y){
	 // Left of row O5. The bisector comes from three points, with no opStatus rule.
	 knopf1(g,s,x,y,Geopro.geradenModus!=206,2,6,opStatus(206));
	}	

void HalbierKnopf(Graphics g,int x,int y){
	// Right of row O5. The symmetry axes of two lines need two straight lines.
	knopf1(g,s,x,y,Geopro.geradenModus!=207,
		                              2,7,opStatus(207));
	}	

void HorizontalenKnopf(Graphics g,int x,int y){
// 2D, left of row O6. One point is picked, and the line through it runs parallel to the x axis.
knopf1(g,s,x,y,Geopro.geradenModus!=214,2,14,opStatus(214));
}


void VertikalenKnopf(Graphics g,int x,int y){
// 2D, right of row O6. One point is picked, and the line through it runs parallel to the y axis.
knopf1(g,s,x,y,Geopro.geradenModus!=215,2,15,opStatus(215));
}


void NormalenKnopf(Graphics g,int x,int y){
	 // 3D, left of row O6. A normal through a point needs one plain plane, and handeln asks for a
	 // point and a surface.
	 knopf1(g,s,x,y,Geopro.geradenModus!=210,
		 						        2,10,opStatus(210));
	}

void AchsenKnopf(Graphics g,int x,int y){ 
	// 3D, right of row O6. The axis of a circle needs a curved line.
	knopf1(g,s,x,y,Geopro.geradenModus!=211,
		 						2,11,opStatus(211));
	}	
void SeitenKnopf(Graphics g,int x,int y){ 
	 // Left of row O7 in both dimensions. The sides of a polygon need one polygon.
	 knopf1(g,s,x,y,Geopro.geradenModus!=212,
		 						2,12,opStatus(212));
	}	
void KantenKnopf(Graphics g,int x,int y){ 
	 // 3D, right of row O7. The edges need a solid.
	 knopf1(g,s,x,y,Geopro.geradenModus!=213,
		 						2,13,opStatus(213));
	}	

void TangentenKnopf(Graphics g,int x,int y){ 
	 // 2D, right of row O7. The tangent needs a locus of typ 900, a function graph, rather than
	 // any curve.
	 knopf1(g,s,x,y,Geopro.geradenModus!=217,
		 						2,16,opStatus(217));
	}	
	
void KreisMittelRadiusKnopf(Graphics g,int x,int y){ 
	 // 2D, left of row O8+k, the first circle row, pushed 10 px below the separator. radiusEingabe
	 // runs first and one point is picked.
	 knopf1(g,s,x,y,Geopro.geradenModus!=220,
		 						2,20,opStatus(220));
	}	

void KreisMittelPunktKnopf(Graphics g,int x,int y){ 
	
	// 2D, right of row O8+k. Mode 221 picks two points in 2D and three in 3D.
	knopf1(g,s,x,y,Geopro.geradenModus!=221,
		 						2,21,opStatus(221));
	}	

void KreisEbeneRadiusKnopf(Graphics g,int x,int y){ 
	
	// 3D, left of row O8+k. Mode 220 again, with icon column 25; in 3D opStatus needs a plain
	// plane, and handeln asks for a point and a surface beside the radius.
	knopf1(g,s,x,y,Geopro.geradenModus!=220,
		                                       2,25,opStatus(220));
}	

void KreisAchsePunktKnopf(Graphics g,int x,int y){ 
	
	// 3D, right of row O8+k. Mode 221 with icon 26 and three points.
	knopf1(g,s,x,y,Geopro.geradenModus!=221,
		 						2,26,opStatus(221));
}	


void KreisPunkteKnopf(Graphics g,int x,int y){ 
	 // Left of row O9+k in both dimensions. The circle through three points has no opStatus rule.
	 knopf1(g,s,x,y,Geopro.geradenModus!=222,
		                                       2,22,opStatus(222));
	}	

void KreisRadiusKnopf(Graphics g,int x,int y){ 
	 // 2D only, right of row O9+k. The radius comes from a segment, and three points are picked.
	 knopf1(g,s,x,y,Geopro.geradenModus!=223,
		                                       2,23,opStatus(223));
		}

void KreisApolloniusKnopf(Graphics g,int x,int y){ 
	// Right of row O10+k in 2D and of row O9+k in 3D. Three points are picked, with no opStatus
	// rule.
	knopf1(g,s,x,y,Geopro.geradenModus!=224,
		                                       2,24,opStatus(224));
		}

void KreisApollonius1Knopf(Graphics g,int x,int y){ 
	// 2D, left of row O10+k. Mode 225 with icon 19: operation opens the quotient field and asks
	// for two points.
	knopf1(g,s,x,y,Geopro.geradenModus!=225,
		                                       2,19,opStatus(225));
		}

void EbeneKugelSchnittKnopf(Graphics g,int x,int y){ 
	// 3D, left of row O10+k. The same mode 225 with icon 27; in 3D it needs a plain plane and a
	// surface of typ 420 or more, and two surfaces are picked.
	knopf1(g,s,x,y,Geopro.geradenModus!=225,
		                                       2,27,opStatus(225));
		}

void KugelnSchnittKnopf(Graphics g,int x,int y){ 
	// 3D, right of row O10+k. It needs two surfaces of typ 420 or more.
	knopf1(g,s,x,y,Geopro.geradenModus!=226,
		                                       2,28,opStatus(226));
		}

void LaengenKreisKnopf(Graphics g,int x,int y){ 
	// 3D, left of row O11+k. It needs one surface of typ 420 or more; winkelEingabe opens the
	// angle field first.
	knopf1(g,s,x,y,Geopro.geradenModus!=227,
		                                       2,29,opStatus(227));
		}

void BreitenKreisKnopf(Graphics g,int x,int y){ 
	// 3D, right of row O11+k. It has the same requirement and the same angle field as the meridian
	// circle.
	knopf1(g,s,x,y,Geopro.geradenModus!=228,
		                                       2,30,opStatus(228));
		}

void KreisBogenKnopf(Graphics g,int x,int y){ 
	 // Left of the arc row, O11+kk in 2D and O12+kk in 3D. That row is pushed 20 px down to sit
	 // below the second separator.
	 knopf1(g,s,x,y,Geopro.geradenModus!=231,
		                                       2,31,opStatus(231));
	}	

void BogenKnopf(Graphics g,int x,int y){ 
	 // Right of the same arc row. Three points are picked; the help text names Alt and Shift as
	 // options.
	 knopf1(g,s,x,y,Geopro.geradenModus!=230,
		                                       2,32,opStatus(230));
	}	

void ZirkelBogenKnopf(Graphics g,int x,int y){ 
	// 2D, left of row O12+kk. radiusEingabe1 opens the radius field, and handeln asks for one
	// point and also two clicks (klick = 2).
	knopf1(g,s,x,y,Geopro.geradenModus!=234,
		                                       2,34,opStatus(234));
    }

void ThalesBogenKnopf(Graphics g,int x,int y){ 
	// 2D, right of row O12+kk. Two points, the ends of the segment, are picked.
	knopf1(g,s,x,y,Geopro.geradenModus!=233,
		                                       2,35,opStatus(233));
	}	

void OrtsBogenKnopf(Graphics g,int x,int y){ 
	 // 2D, left of row O13+kk. bogenEingabe opens the angle field before two points are picked.
	 knopf1(g,s,x,y,Geopro.geradenModus!=232,
		                                       2,33,opStatus(232));
	}
void BildGeradeKnopf(Graphics g,int x,int y){ 
	 // Right of row O13+kk in both dimensions. It needs a line and a non-complex mapping (objAnz
	 // code 70).
	 knopf1(g,s,x,y,Geopro.geradenModus!=239,
		                                       2,36,opStatus(239));
	}	

void GeradeZuStreckeKnopf(Graphics g,int x,int y){ 
	 // Left of row O20. It needs a straight line or a line of typ 222 or 230.
	 knopf1(g,s,x,y,Geopro.geradenModus!=240,
		                                       2,37,opStatus(240));
	}

void StrahlZuStreckeKnopf(Graphics g,int x,int y){ 
	 // Right of row O20. It needs a straight line.
	 knopf1(g,s,x,y,Geopro.geradenModus!=241,
		                                       2,38,opStatus(241));
	}

void GegenUhrzeigerKnopf(Graphics g,int x,int y){ 
	 // 2D only, left of row O21. It needs an arc of typ 230..234.
	 knopf1(g,s,x,y,Geopro.geradenModus!=242,
		                                       2,39,opStatus(242));
	}

void DreiecksSeitenKnopf(Graphics g,int x,int y){ 
	 // Polygon tab, 2D, left of row O1. dreieckEingabe opens the side-side-side field, and one
	 // corner point is picked.
	 knopf1(g,s,x,y,Geopro.vieleckModus!=305,
		                                       3,5,opStatus(305));
	}

void DreiecksWinkelKnopf(Graphics g,int x,int y){ 
	 // 2D, right of row O1. The side-angle-side form goes through dreieckEingabe1.
	 knopf1(g,s,x,y,Geopro.vieleckModus!=308,
		                                       3,8,opStatus(308));
	}

void DreiecksKnopf(Graphics g,int x,int y){ 
	 // Left of row O2 in both dimensions. Three points are picked, with no opStatus rule.
	 knopf1(g,s,x,y,Geopro.vieleckModus!=300,
		                                       3,0,opStatus(300));
	}

void ParaKnopf(Graphics g,int x,int y){ 
	 // Right of row O2. Three points are picked.
	 knopf1(g,s,x,y,Geopro.vieleckModus!=301,
		                                       3,1,opStatus(301));
	}

void RegelVieleckKnopf0(Graphics g,int x,int y){ 
	 // 2D, left of row O3. The regular polygon from two corners runs eckenzahlEingabe first.
	 knopf1(g,s,x,y,Geopro.vieleckModus!=306,
		                                       3,4,opStatus(306));
	}

void RegelVieleckKnopf(Graphics g,int x,int y){ 
	 // 2D, right of row O3. Mode 303 with icon 3; bildNummer gives 3 in 2D and 6 in 3D for this
	 // mode.
	 knopf1(g,s,x,y,Geopro.vieleckModus!=303,
		                                       3,3,opStatus(303));
	}

void RegelVieleckKnopf1(Graphics g,int x,int y){ 
	 // 3D, right of row O3. The same mode with icon 6, picking three points instead of two.
	 knopf1(g,s,x,y,Geopro.vieleckModus!=303,
		                                       3,6,opStatus(303));
	}

void VielecksKnopf(Graphics g,int x,int y){ 
	 // Left of row O4 in 2D and of row O3 in 3D. It picks up to Vieleck.maxEcken points.
	 knopf1(g,s,x,y,Geopro.vieleckModus!=302,
		                                       3,2,opStatus(302));
	}

void SchnittVieleckKnopf(Graphics g,int x,int y){ 
	 // 3D, left of row O4. The section of a solid by a plane needs both a plain plane and a solid.
	 knopf1(g,s,x,y,Geopro.vieleckModus!=304,
		                                       3,7,opStatus(304));
	}

void BildVieleckKnopf(Graphics g,int x,int y){ 
	 // Right of row O4 in both dimensions. It needs a polygon and a non-complex mapping.
	 knopf1(g,s,x,y,Geopro.vieleckModus!=309,
		                                       3,9,opStatus(309));
	}

void PunktGeradeKnopf(Graphics g,int x,int y){ 
	 // Surface tab, right of row O2. One point and one line are picked.
	 knopf1(g,s,x,y,Geopro.ebenenModus!=401,
		                                       4,1,opStatus(401));
	}

void GeradeGeradeKnopf(Graphics g,int x,int y){ 
	 // Left of row O3. It needs two straight lines.
	 knopf1(g,s,x,y,Geopro.ebenenModus!=402,
		                                       4,2,opStatus(402));
	}

void MittelnormalKnopf(Graphics g,int x,int y){ 
	 // Right of row O3. Two points are picked, with no opStatus rule.
	 knopf1(g,s,x,y,Geopro.ebenenModus!=403,
		                                       4,3,opStatus(403));
	}

void ParallelebeneKnopf(Graphics g,int x,int y){ 
	 // Left of row O4. It needs a plain plane, and handeln asks for a point and a surface.
	 knopf1(g,s,x,y,Geopro.ebenenModus!=404,
		                                       4,4,opStatus(404));
	}

void NormalebeneKnopf(Graphics g,int x,int y){ 
	 // Right of row O4. It gets a veil until a plain plane exists, and handeln asks for one point
	 // and one line.
	 knopf1(g,s,x,y,Geopro.ebenenModus!=405,
		                                       4,5,opStatus(405));
	}

void LotebeneKnopf(Graphics g,int x,int y){ 
	 // Left of row O5. It needs a plain plane, and one line and one surface are picked.
	 knopf1(g,s,x,y,Geopro.ebenenModus!=406,
		                                       4,6,opStatus(406));
	}

void HalbierendeKnopf(Graphics g,int x,int y){ 
	 // Right of row O5. The bisecting planes need two plain planes.
	 knopf1(g,s,x,y,Geopro.ebenenModus!=407,
		                                       4,7,opStatus(407));
	}

void Hauptebene1Knopf(Graphics g,int x,int y){ 
	 // Left of row O6. The three principal-plane buttons each pick one point, with no opStatus
	 // rule.
	 knopf1(g,s,x,y,Geopro.ebenenModus!=411,
		                                       4,11,opStatus(411));
	}

void Hauptebene2Knopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.ebenenModus!=412,
		                                       4,12,opStatus(412));
	}

void Hauptebene3Knopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.ebenenModus!=413,
		                                       4,13,opStatus(413));
	}

void KreisebeneKnopf(Graphics g,int x,int y){ 
	 // Right of row O7. It needs a curved line, whose plane is built.
	 knopf1(g,s,x,y,Geopro.ebenenModus!=409,
		                                       4,9,opStatus(409));
	}

void KugelmitRadiusKnopf(Graphics g,int x,int y){ 
	 // Left of row O8+k, below the separator. radiusEingabe runs first and one centre point is
	 // picked.
	 knopf1(g,s,x,y,Geopro.ebenenModus!=420,
		                                       4,14,opStatus(420));
	}

void KugelmitPunktKnopf(Graphics g,int x,int y){ 
	 // Right of row O8+k. Two points are picked.
	 knopf1(g,s,x,y,Geopro.ebenenModus!=421,
		                                       4,15,opStatus(421));
	}

void KugelPunkteKnopf(Graphics g,int x,int y){ 
	 // Left of row O9+k. Four points are picked.
	 knopf1(g,s,x,y,Geopro.ebenenModus!=422,
		                                       4,16,opStatus(422));
	}

void KugelRadiusKnopf(Graphics g,int x,int y){ 
	 // Right of row O9+k. Three points are picked: the segment's ends and the centre.
	 knopf1(g,s,x,y,Geopro.ebenenModus!=423,
		                                       4,17,opStatus(423));
	}

void KugelApolloniosKnopf(Graphics g,int x,int y){ 
	 // Left of row O10+k. Three points are picked.
	 knopf1(g,s,x,y,Geopro.ebenenModus!=424,
		                                       4,18,opStatus(424));
	}

void BildFlaecheKnopf(Graphics g,int x,int y){ 
	 // Right of row O10+k. It needs a surface and a mapping of any typ.
	 knopf1(g,s,x,y,Geopro.ebenenModus!=439,
		                                       4,19,opStatus(439));
	}

void WuerfelKnopf(Graphics g,int x,int y){ 
	 // Solid tab, left of row O2. wuerfelEingabe opens the side field, then one corner point is
	 // picked.
	 knopf1(g,s,x,y,Geopro.koerperModus!=500,
		                                       5,0,opStatus(500));
	}

void QuaderKnopf(Graphics g,int x,int y){ 
	 // Right of row O2. quaderEingabe asks for three sides, then one corner point is picked.
	 knopf1(g,s,x,y,Geopro.koerperModus!=501,
		                                       5,1,opStatus(501));
	}

void Prisma3Knopf(Graphics g,int x,int y){ 
	 // Prisms and pyramids with three or four sides pick four points and have no opStatus rule.
	 knopf1(g,s,x,y,Geopro.koerperModus!=502,
		                                       5,2,opStatus(502));
	}

void Pyramide3Knopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.koerperModus!=504,
		                                       5,4,opStatus(504));
	}

void Prisma4Knopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.koerperModus!=503,
		                                       5,3,opStatus(503));
	}

void Pyramide4Knopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.koerperModus!=505,
		                                       5,5,opStatus(505));
	}

void PrismaKnopf(Graphics g,int x,int y){ 
	 // Left of row O5. It needs a polygon, and one point and one polygon are picked.
	 knopf1(g,s,x,y,Geopro.koerperModus!=506,
		                                       5,6,opStatus(506));
	}

void PyramideKnopf(Graphics g,int x,int y){ 
	 // Right of row O5. It has the same needs as the prism.
	 knopf1(g,s,x,y,Geopro.koerperModus!=507,
		                                       5,7,opStatus(507));
	}

void TetraederKnopf(Graphics g,int x,int y){ 
	 // The five solids from a centre open platonEingabe for the radius and pick one point.
	 knopf1(g,s,x,y,Geopro.koerperModus!=508,
		                                       5,8,opStatus(508));
	}

void OktaederKnopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.koerperModus!=509,
		                                       5,9,opStatus(509));
	}

void IkosaederKnopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.koerperModus!=510,
		                                       5,10,opStatus(510));
	}

void DodekaederKnopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.koerperModus!=511,
		                                       5,11,opStatus(511));
	}

void FussballKnopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.koerperModus!=512,
		                                       5,12,opStatus(512));
	}

void BildKoerperKnopf(Graphics g,int x,int y){ 
	 // Right of row O8. It needs a solid and a non-complex mapping.
	 knopf1(g,s,x,y,Geopro.koerperModus!=519,
		                                       5,19,opStatus(519));
	}

void LaengenKnopf(Graphics g,int x,int y){ 
	 // Measurement tab, left of row O2. Two points are picked, and operation opens the variable
	 // dialog first.
	 knopf1(g,s,x,y,Geopro.messModus!=600,
		                                       6,0,opStatus(600));
	}

void AbstandGeradeKnopf(Graphics g,int x,int y){ 
	 // Right of row O2. It needs a straight line, and one point and one line are picked.
	 knopf1(g,s,x,y,Geopro.messModus!=601,
		                                       6,1,opStatus(601));
	}

void KreisRandKnopf(Graphics g,int x,int y){ 
	 // 2D, left of row O3. It needs a curved line.
	 knopf1(g,s,x,y,Geopro.messModus!=611,
		                                       6,11,opStatus(611));
	}

void KreisFlaechenKnopf(Graphics g,int x,int y){ 
	 // 2D, right of row O3. It needs a curved line.
	 knopf1(g,s,x,y,Geopro.messModus!=612,
		                                       6,12,opStatus(612));
	}

void AbstandGeradenKnopf(Graphics g,int x,int y){ 
	 // 3D, left of row O3. It needs two straight lines.
	 knopf1(g,s,x,y,Geopro.messModus!=602,
		                                       6,2,opStatus(602));
	}

void AbstandEbeneKnopf(Graphics g,int x,int y){ 
	 // 3D, right of row O3. It needs a plain plane, and one point and one surface are picked.
	 knopf1(g,s,x,y,Geopro.messModus!=603,
		                                       6,3,opStatus(603));
	}

void UmfangKnopf(Graphics g,int x,int y){ 
	 // Left of row O4. It needs a polygon.
	 knopf1(g,s,x,y,Geopro.messModus!=605,
		                                       6,5,opStatus(605));
	}

void FlaechenKnopf(Graphics g,int x,int y){ 
	 // Right of row O4. It needs a polygon.
	 knopf1(g,s,x,y,Geopro.messModus!=608,
		                                       6,8,opStatus(608));
	}

void PunktWinkelKnopf(Graphics g,int x,int y){ 
	 // Left of row O5. Three points are picked, with no opStatus rule.
	 knopf1(g,s,x,y,Geopro.messModus!=604,
		                                       6,4,opStatus(604));
	}

void IntegralKnopf(Graphics g,int x,int y){ 
	 // 2D, right of row O5. It needs a locus of typ 900, a function graph.
	 knopf1(g,s,x,y,Geopro.messModus!=610,
		                                       6,10,opStatus(610));
	}

void VolumenKnopf(Graphics g,int x,int y){ 
	 // 3D, right of row O5. It needs a solid.
	 knopf1(g,s,x,y,Geopro.messModus!=609,
		                                       6,9,opStatus(609));
	}

void IdentischKnopf(Graphics g,int x,int y){ 
	 // Left of row O6. Two points are picked, with no opStatus rule.
	 knopf1(g,s,x,y,Geopro.messModus!=614,
		                                       6,14,opStatus(614));
	}

void InzidenzKnopf(Graphics g,int x,int y){ 
	 // Right of row O6. It needs a line of any typ, and one point and one line are picked.
	 knopf1(g,s,x,y,Geopro.messModus!=606,
		                                       6,6,opStatus(606));
	}

void ParallelitaetKnopf(Graphics g,int x,int y){ 
	 // Left of row O7. It needs two straight lines or two curved ones.
	 knopf1(g,s,x,y,Geopro.messModus!=607,
		                                       6,7,opStatus(607));
	}

void FormKnopf(Graphics g,int x,int y){ 
	 // Right of row O7. It needs two polygons.
	 knopf1(g,s,x,y,Geopro.messModus!=613,
		                                       6,13,opStatus(613));
	}

void MatrixKnopf(Graphics g,int x,int y){ 
	 // Mapping tab, 2D, left of row O1. matrixEingabe shows the 3-by-2 field grid, and no objects
	 // are picked.
	 knopf1(g,s,x,y,Geopro.abbildModus!=719,
		                                       7,12,opStatus(719));
	}

void AbbildKnopf(Graphics g,int x,int y){ 
	 // 2D, right of row O1. Six points are picked as three pairs of original and image.
	 knopf1(g,s,x,y,Geopro.abbildModus!=718,
		                                       7,13,opStatus(718));
	}

void TranslationKnopf(Graphics g,int x,int y){ 
	 // Left of row O2. Two points are picked.
	 knopf1(g,s,x,y,Geopro.abbildModus!=700,
		                                       7,0,opStatus(700));
	}

void Rotation2Knopf(Graphics g,int x,int y){ 
	 // 2D, right of row O2. winkelEingabe runs first and one centre point is picked.
	 knopf1(g,s,x,y,Geopro.abbildModus!=701,
		                                       7,1,opStatus(701));
	}

void Rotation3Knopf(Graphics g,int x,int y){ 
	 // 3D, right of row O2. It shares mode 701 but uses icon 2 and picks two points for the axis.
	 knopf1(g,s,x,y,Geopro.abbildModus!=701,
		                                       7,2,opStatus(701));
	}

void PunktspiegelKnopf(Graphics g,int x,int y){ 
	 // Left of row O3. One point is picked.
	 knopf1(g,s,x,y,Geopro.abbildModus!=702,
		                                       7,3,opStatus(702));
	}

void AchsenspiegelKnopf(Graphics g,int x,int y){ 
	 // Right of row O3. It needs a straight line.
	 knopf1(g,s,x,y,Geopro.abbildModus!=703,
		                                       7,4,opStatus(703));
	}

void GleitspiegelKnopf(Graphics g,int x,int y){ 
	 // Left of row O4. Three points are picked.
	 knopf1(g,s,x,y,Geopro.abbildModus!=704,
		                                       7,5,opStatus(704));
	}

void ZentrischKnopf(Graphics g,int x,int y){ 
	 // Right of row O4. streckEingabe opens the factor field, then one point is picked.
	 knopf1(g,s,x,y,Geopro.abbildModus!=705,
		                                       7,6,opStatus(705));
	}

void ScherungsKnopf(Graphics g,int x,int y){ 
	 // 2D, left of row O5. Three points are picked.
	 knopf1(g,s,x,y,Geopro.abbildModus!=709,
		                                       7,10,opStatus(709));
	}

void EbenenspiegelKnopf(Graphics g,int x,int y){ 
	 // 3D, left of row O5. It needs a plain plane.
	 knopf1(g,s,x,y,Geopro.abbildModus!=706,
		                                       7,7,opStatus(706));
	}

void AffinitaetsKnopf(Graphics g,int x,int y){ 
	 // 2D, right of row O5. It needs a straight line, and two points and one line are picked.
	 knopf1(g,s,x,y,Geopro.abbildModus!=710,
		                                       7,11,opStatus(710));
	}

void VerknuepfKnopf(Graphics g,int x,int y){ 
	 // Left of row O6. It needs two non-complex mappings.
	 knopf1(g,s,x,y,Geopro.abbildModus!=707,
		                                       7,8,opStatus(707));
	}

void InversKnopf(Graphics g,int x,int y){ 
	 // Right of row O6. It needs one non-complex mapping.
	 knopf1(g,s,x,y,Geopro.abbildModus!=708,
		                                       7,9,opStatus(708));
	}

void KomplexKnopf(Graphics g,int x,int y){ 
	 // 2D, left of row O7+k, below the separator. komplexEingabe opens the w(z) field.
	 knopf1(g,s,x,y,Geopro.abbildModus!=720,
		                                       7,14,opStatus(720));
	}

void TextMarkeKnopf(Graphics g,int x,int y){ 
	 // Mark tab, left of row O2. One point is picked, and operation relabels the name field
	 // "Text:".
	 knopf1(g,s,x,y,Geopro.markenModus!=800,
		                                       8,0,opStatus(800));
	}

void PunktMarkeKnopf(Graphics g,int x,int y){ 
	 // Right of row O2. One point is picked.
	 knopf1(g,s,x,y,Geopro.markenModus!=801,
		                                       8,1,opStatus(801));
	}

void StrichHMarkeKnopf(Graphics g,int x,int y){ 
	 // 2D, left of row O3. One point is picked.
	 knopf1(g,s,x,y,Geopro.markenModus!=802,
		                                       8,2,opStatus(802));
	}

void StrichVMarkeKnopf(Graphics g,int x,int y){ 
	 // 2D, right of row O3. One point is picked.
	 knopf1(g,s,x,y,Geopro.markenModus!=803,
		                                       8,3,opStatus(803));
	}

void PfeilKnopf(Graphics g,int x,int y){ 
	 // Left of row O4. Two points are picked.
	 knopf1(g,s,x,y,Geopro.markenModus!=804,
		                                       8,4,opStatus(804));
	}

void DoppelpfeilKnopf(Graphics g,int x,int y){ 
	 // Right of row O4. Two points are picked.
	 knopf1(g,s,x,y,Geopro.markenModus!=805,
		                                       8,5,opStatus(805));
	}

void WinkelBogenKnopf(Graphics g,int x,int y){ 
	 // 2D, left of row O5. bogradEingabe opens the radius field, then three points are picked.
	 knopf1(g,s,x,y,Geopro.markenModus!=806,
		                                       8,6,opStatus(806));
	}

void GeradenParaKnopf(Graphics g,int x,int y){ 
	 // 2D, right of row O5. It needs a straight line.
	 knopf1(g,s,x,y,Geopro.markenModus!=807,
		                                       8,7,opStatus(807));
	}

void ParameterKurvenKnopf(Graphics g,int x,int y){ 
	 // Curve tab, left of row O1. paraKurvenEingabe opens the formula field.
	 knopf1(g,s,x,y,Geopro.ortslinienModus!=903,
		                                       9,3,opStatus(903));
	}

void FunktionenKnopf(Graphics g,int x,int y){ 
	 // 2D, right of row O1. funktionenEingabe opens the function field.
	 knopf1(g,s,x,y,Geopro.ortslinienModus!=900,
		                                       9,2,opStatus(900));
	}

void EllipsenKnopf(Graphics g,int x,int y){ 
	 // Left of row O2. Three points are picked.
	 knopf1(g,s,x,y,Geopro.ortslinienModus!=904,
		                                       9,4,opStatus(904));
	}

void BezierKnopf(Graphics g,int x,int y){ 
	 // 2D, left of row O3. It picks up to Ortslinie.maxPunkte points.
	 knopf1(g,s,x,y,Geopro.ortslinienModus!=905,
		                                       9,5,opStatus(905));
	}

void BildkurvenKnopf(Graphics g,int x,int y){ 
	 // Right of row O3. It needs a mapping and a locus, one of each.
	 knopf1(g,s,x,y,Geopro.ortslinienModus!=909,
		                                       9,6,opStatus(909));
	}

void BildkomplexKnopf(Graphics g,int x,int y){ 
	 // 2D, left of row O4. It needs a segment or circle line and a complex mapping.
	 knopf1(g,s,x,y,Geopro.ortslinienModus!=912,
		                                       9,7,opStatus(912));
	}

void VielVielKnopf(Graphics g,int x,int y){ 
	 // Region tab, 2D, left of row O2. It needs two polygons.
	 knopf1(g,s,x,y,Geopro.gebietModus!=1001,
		                                       10,1,opStatus(1001));
	}

void KreisKreisKnopf(Graphics g,int x,int y){ 
	 // 2D, right of row O2. It needs two curved lines.
	 knopf1(g,s,x,y,Geopro.gebietModus!=1002,
		                                       10,2,opStatus(1002));
	}

void VielKreisKnopf(Graphics g,int x,int y){ 
	 // 2D, left of row O3. It needs a curved line and a polygon.
	 knopf1(g,s,x,y,Geopro.gebietModus!=1003,
		                                       10,3,opStatus(1003));
	}

void KreisVielKnopf(Graphics g,int x,int y){ 
	 // 2D, right of row O3. It has the same needs as the button to its left.
	 knopf1(g,s,x,y,Geopro.gebietModus!=1004,
		                                       10,4,opStatus(1004));
	}

void GleitKnopf(Graphics g,int x,int y){ 
	 // Animation tab, left of row O2. In 2D it needs a typ-102 point and a line; in 3D it passes.
	 knopf1(g,s,x,y,Geopro.animationsModus!=1101,
		                                       11,1,opStatus(1101));
	}

void DrehKnopf(Graphics g,int x,int y){ 
	 // 3D, left of row O3. It needs a solid, and one solid is picked.
	 knopf1(g,s,x,y,Geopro.animationsModus!=1103,
		                                       11,3,opStatus(1103));
	}

void PalettenKnopf(Graphics g,int x,int y,int code){ 
	 // Palette entry. The image row is code/100 and the column is bildNummer(code). For example,
	 // code 1003 gives row 10, column 3, and codes 1..10 give the category icons of row 0.
	 knopf1(g,s,x,y,aktPalette!=code,
		                                       code/100,bildNummer(code),opStatus(code));
	}

void EbenenKnopf(Graphics g,int x,int y){ 
	 // Surface tab, left of row O2. Three points are picked, with no opStatus rule.
	 knopf1(g,s,x,y,Geopro.ebenenModus!=400,
		                                       4,0,opStatus(400));
	}

void OrtsKnopf(Graphics g,int x,int y){ 
	 // Curve tab, right of row O2. opStatus(901) needs a typ-102 point and a line.
	 knopf1(g,s,x,y,Geopro.ortslinienModus!=901,
		                                       9,1,opStatus(901));
	}


/** Operationsleiste nimmt Knöpfe mit den geometrischen Operationen auf. */
//--------------------------Klasse Operationsleiste---------------------------

// Operationsleiste paint

public void paintComponent(Graphics graphics) {

// Redraws the whole bar on every call. The frame colour fills the background when mitFarbe is set,
// then either the palette or the tab for objektArt in the current dimension is drawn. Positions
// use the same L, R and Oi values that mousePressed and mouseMoved test, so a button moved here
// needs the same change in both handlers.
Graphics2D g=(Graphics2D)graphics;
  g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
	                 RenderingHints.VALUE_ANTIALIAS_ON);
g.setColor(Geopro.rahmen);
// The fill spans the component's bounds from its top-left corner.
if(Geopro.mitFarbe) g.fillRect(0,0,getBounds().width,getBounds().height);

// In demo mode only the main tab, objektArt 0, is drawn, and the palette check below is skipped as
// well.
if(Geopro.demo && Geopro.objektArt!=0) return;

if(Geopro.paletteAktiv)
  {
  int anzahl=0;
  // The array made here is replaced at once by Konstruktion's list, so the loop draws the shared
  // entries in their stored order.
  int[] ops=new int[Konstruktion.opsMax];
  if(Geopro.dimension==2)
    {
    ops=Konstruktion.ops2D;
    anzahl=Konstruktion.opsAnzahl2D;
	}                         
  else
    {
    ops=Konstruktion.ops3D;
    anzahl=Konstruktion.opsAnzahl3D;
	} 
  // Two entries per row. For 5 entries anzahl/2.0 is 2.5; if Skalar.runde gives 3, ops[4] goes in
  // the left column of row 2, and the right slot stays empty because ++j reaches 5.
  int reihen=Skalar.runde(anzahl/2.0); // Runden
  int j=0;                      // ParameterZaehler 
  for(int i=0;i<reihen;i++) 
    {
	// Row i begins at O1 + i*(s+aaa) = 7 + 38i. Since aaa equals b and aa, these are the tops O1,
	// O2 and so on, and aktion reverses this formula to map a click back to entry 2i or 2i+1.
	PalettenKnopf(g,L,O1+i*(s+aaa),ops[j]);
	if( ++j < anzahl )
	  {
      PalettenKnopf(g,R,O1+i*(s+aaa),ops[j]);
	  j++;
	  }
    }
  // Returning here keeps the regular tab from being drawn over the palette.
  return;
  }

// Each case draws one tab. Whatever is drawn here must match the hit areas in mouseMoved and
// mousePressed.
switch(Geopro.objektArt)                     
  {
  case 0:           // Hauptbefehle

  FixierKnopf(g);
  SchubKnopf(g);
  ZoomKnopf(g);
  // 2D has only the scroll-bar pair in row O4. 3D moves that pair to row O5 to make room for the
  // view buttons and adds the animation pair in row O6.
  if(Geopro.dimension==2)
	{
    HorizontalKnopf(g,L,O4); 
    VertikalKnopf(g,R,O4);
	}
  else
    {
	DrehKippKnopf(g);
	BildrissKnopf(g);
	VierrissKnopf(g);
    HorizontalKnopf(g,L,O5); 
    VertikalKnopf(g,R,O5); 
	AnimationVKnopf(g);
	AnimationHKnopf(g);
    }
  break;

  case 1:           // Basiselemente
  // The 2D point tab ends with break inside this if, so the layout below is drawn only in 3D.
  if(Geopro.dimension==2)
    {                                           
    FestKoordinatenKnopf(g,L,O1);
    BasisKoordinatenKnopf(g,R,O1); 
    FestPunktKnopf(g,L,O2); 
    BasisPunktKnopf(g,R,O2);         
    PunktAufKnopf(g,L,O3);      
    SchnittpunktKnopf(g,R,O3); 
    MittelPunktKnopf(g,L,O4);  
    SchwerPunktKnopf(g,R,O4);
    GoldPunktKnopf(g,L,O5); 
    TeilPunktKnopf(g,R,O5);
    LotPunktKnopf(g,L,O6);
    KreisZentrumKnopf(g,R,O6);      
    DreieckKnopf(g,L,O7);            
    QuadratKnopf(g,R,O7);            
    PunktSpiegelKnopf(g,L,O8);    
    GeradenSpiegelKnopf(g,R,O8);         
    AbtragKnopf(g,L,O9);   
    AntragKnopf(g,R,O9); // Kopie    
    PunktAufXKnopf(g,L,O10);  
    PunktAufYKnopf(g,R,O10); // XY      
    EckenKnopf(g,L,O11);          
    BildPunktKnopf(g,R,O11);
    // Row O20 comes right after O16 in both dimensions, so in 2D the rows from O12 to O16 stay
    // empty.
    BasisFestKnopf(g,L,O20);
    GleitBasisKnopf(g,R,O20);
    break;
	 }

  FestKoordinatenKnopf(g,L,O1);
  BasisKoordinatenKnopf(g,R,O1); 
  FestPunktKnopf(g,L,O2); 
  BasisPunktKnopf(g,R,O2);         
  PunktAufKnopf(g,L,O3);      
  SchnittpunktKnopf(g,R,O3); 
  PunktInKnopf(g,L,O4);      
  DurchdringKnopf(g,R,O4); 
  SchnittKnopf(g,L,O5);      
  DurchschnittKnopf(g,R,O5); 
  MittelPunktKnopf(g,L,O6);  
  SchwerPunktKnopf(g,R,O6);
  GoldPunktKnopf(g,L,O7); 
  TeilPunktKnopf(g,R,O7);
  LotPunktKnopf(g,L,O8);
  KreisZentrumKnopf(g,R,O8);   
  LotFussKnopf(g,L,O9);
  KugelZentrumKnopf(g,R,O9);         
  PunktSpiegelKnopf(g,L,O10);    
  GeradenSpiegelKnopf(g,R,O10);  
  EbenenSpiegelKnopf(g,L,O11);         
  RisseKnopf(g,R,O11); 
  AbtragKnopf1(g,L,O12);   
  AntragKnopf1(g,R,O12); // Kopie    
  SpurpunktKnopf(g,L,O13);   
  DurchstossKnopf(g,R,O13); 
  EckenKnopf1(g,L,O14);          
  EckenKnopf2(g,R,O14);
  // In 3D, row O15 holds only the right button.
  BildPunktKnopf(g,R,O15);
  BasisFestKnopf(g,L,O20);
  GleitBasisKnopf(g,R,O20);
  break;
  
  case 2:           // Lineare Elemente
  // Separators fall in the 10 px extra gap. The first is at O8-k/2+a = 273, between row O7 ending
  // at 263 and the circles starting at O8+k = 283. The second is at O11+k/2+a = 397 in 2D, above
  // the arcs at O11+kk = 407, and at O12+k/2+a = 435 in 3D, above the arcs at O12+kk = 445.
  Trennstrich(g,O8-k/2+a); 
  if(Geopro.dimension==2) Trennstrich(g,O11+k/2+a); 
  else Trennstrich(g,O12+k/2+a); 
  if(Geopro.dimension==2)
    { 
    GleichungsKnopf(g,L,O1); 
    AusgleichsKnopf(g,R,O1);
	}
  GeradenKnopf(g,L,O2); 
  StreckenKnopf(g,R,O2);    
  StrahlenKnopf(g,L,O3);
  // The right cell of row O3 holds the perpendicular bisector in 2D and the plane intersection in
  // 3D, and mousePressed maps that cell the same way.
  if(Geopro.dimension==2) MittelsenkKnopf(g,R,O3);
  else EbenenschnittKnopf(g,R,O3);
  ParallelenKnopf(g,L,O4); 
  LotrechtenKnopf(g,R,O4);                   
  WinkelhalbKnopf(g,L,O5);         
  HalbierKnopf(g,R,O5);    
  if(Geopro.dimension==2)
    { 
    HorizontalenKnopf(g,L,O6);      
    VertikalenKnopf(g,R,O6); 
    SeitenKnopf(g,L,O7);              
    TangentenKnopf(g,R,O7);
    // Circle rows are shifted by k and arc rows by kk, and both mouse handlers add the same
    // offsets.
    KreisMittelRadiusKnopf(g,L,O8+k);         
    KreisMittelPunktKnopf(g,R,O8+k);
    KreisPunkteKnopf(g,L,O9+k);
    KreisRadiusKnopf(g,R,O9+k);
    KreisApollonius1Knopf(g,L,O10+k);
    KreisApolloniusKnopf(g,R,O10+k);  
    KreisBogenKnopf(g,L,O11+kk); 
    BogenKnopf(g,R,O11+kk);
    ZirkelBogenKnopf(g,L,O12+kk);
    ThalesBogenKnopf(g,R,O12+kk);
    OrtsBogenKnopf(g,L,O13+kk); 
    BildGeradeKnopf(g,R,O13+kk);
	}
  else
    { 
    NormalenKnopf(g,L,O6);	
    AchsenKnopf(g,R,O6); 
    SeitenKnopf(g,L,O7);
    KantenKnopf(g,R,O7);       	
    KreisEbeneRadiusKnopf(g,L,O8+k);
    KreisAchsePunktKnopf(g,R,O8+k);            
    KreisPunkteKnopf(g,L,O9+k);
    KreisApolloniusKnopf(g,R,O9+k);     
    EbeneKugelSchnittKnopf(g,L,O10+k);       
    KugelnSchnittKnopf(g,R,O10+k);
    LaengenKreisKnopf(g,L,O11+k);           
    BreitenKreisKnopf(g,R,O11+k);	  
    KreisBogenKnopf(g,L,O12+kk); 
    BogenKnopf(g,R,O12+kk);
    // In 3D, row O13+kk holds only the right button.
    BildGeradeKnopf(g,R,O13+kk);
	}
  GeradeZuStreckeKnopf(g,L,O20);				 
  StrahlZuStreckeKnopf(g,R,O20);
  // Row O21 is used only here, for the orientation switch.
  if(Geopro.dimension==2) GegenUhrzeigerKnopf(g,L,O21); 
  break;            
    
  case 3:           // Vielecke
  // In 3D the general polygon moves up to the left of row O3, and the section polygon takes the
  // left of row O4.
  if(Geopro.dimension==2)
    {
    DreiecksSeitenKnopf(g,L,O1);             
    DreiecksWinkelKnopf(g,R,O1);  
	}
  DreiecksKnopf(g,L,O2); 
  ParaKnopf(g,R,O2); 
  if(Geopro.dimension==2)
    {
    RegelVieleckKnopf0(g,L,O3);              
    RegelVieleckKnopf(g,R,O3);
    VielecksKnopf(g,L,O4);	
	}
  else
    {
	RegelVieleckKnopf1(g,R,O3);
	SchnittVieleckKnopf(g,L,O4);
    VielecksKnopf(g,L,O3);	
	}
  BildVieleckKnopf(g,R,O4);                
  break;

  case 4:           // Ebenen und Kugeln
  // Separator at 273 again, above the sphere rows at O8+k; row O1 of this tab stays empty.
  Trennstrich(g,O8-k/2+a); // horizontale Linie
  EbenenKnopf(g,L,O2); 
  PunktGeradeKnopf(g,R,O2);       
  GeradeGeradeKnopf(g,L,O3); 
  MittelnormalKnopf(g,R,O3);          
  ParallelebeneKnopf(g,L,O4); 
  NormalebeneKnopf(g,R,O4);          
  LotebeneKnopf(g,L,O5); 
  HalbierendeKnopf(g,R,O5);    
  Hauptebene1Knopf(g,L,O6); 
  Hauptebene2Knopf(g,R,O6);  
  Hauptebene3Knopf(g,L,O7); 
  KreisebeneKnopf(g,R,O7);    
  KugelmitRadiusKnopf(g,L,O8+k); 
  KugelmitPunktKnopf(g,R,O8+k);                                    
  KugelPunkteKnopf(g,L,O9+k);    
  KugelRadiusKnopf(g,R,O9+k);     
  KugelApolloniosKnopf(g,L,O10+k);
  BildFlaecheKnopf(g,R,O10+k);     
  break;

  case 5:           // Körper
  // Solids fill rows O2 to O8 in the same layout for both dimensions.
  WuerfelKnopf(g,L,O2); 
  QuaderKnopf(g,R,O2);
  Prisma3Knopf(g,L,O3); 
  Pyramide3Knopf(g,R,O3); 
  Prisma4Knopf(g,L,O4); 
  Pyramide4Knopf(g,R,O4);
  PrismaKnopf(g,L,O5); 
  PyramideKnopf(g,R,O5); 
  TetraederKnopf(g,L,O6); 
  OktaederKnopf(g,R,O6);   
  IkosaederKnopf(g,L,O7);
  DodekaederKnopf(g,R,O7);
  FussballKnopf(g,L,O8);
  BildKoerperKnopf(g,R,O8);
  break;

  case 6:           // Messwerte
  // Several measurement buttons keep their cells in both dimensions; only row O3 and the right
  // cell of row O5 change with the dimension.
  LaengenKnopf(g,L,O2); 
  AbstandGeradeKnopf(g,R,O2);  
  UmfangKnopf(g,L,O4); 
  PunktWinkelKnopf(g,L,O5);   
  FlaechenKnopf(g,R,O4);
  if(Geopro.dimension==2)
    {
    KreisRandKnopf(g,L,O3); 
    KreisFlaechenKnopf(g,R,O3);          
    IntegralKnopf(g,R,O5); 
	}
  else
    {
    AbstandGeradenKnopf(g,L,O3); 
    AbstandEbeneKnopf(g,R,O3);
	VolumenKnopf(g,R,O5);
	}
  IdentischKnopf(g,L,O6);               
  InzidenzKnopf(g,R,O6);
  ParallelitaetKnopf(g,L,O7);            
  FormKnopf(g,R,O7); 
  break;

  case 7:           // Abbildungen
  // 2D adds a first row for the matrix and the six-point map, plus the complex map below a
  // separator at O7-k/2+a = 235, between row O6 ending at 225 and row O7+k = 245.
  if(Geopro.dimension==2)
    {
    Trennstrich(g,O7-k/2+a);         
    MatrixKnopf(g,L,O1);	
    AbbildKnopf(g,R,O1);
    KomplexKnopf(g,L,O7+k);
	}
  TranslationKnopf(g,L,O2);            
  // Both rotation buttons use mode 701 with different icons, so the selected state follows the one
  // mode.
  if(Geopro.dimension==2) Rotation2Knopf(g,R,O2);
  else Rotation3Knopf(g,R,O2);
  PunktspiegelKnopf(g,L,O3); 
  AchsenspiegelKnopf(g,R,O3); 
  GleitspiegelKnopf(g,L,O4);
  ZentrischKnopf(g,R,O4); 
  // In 3D, row O5 has only the plane reflection on the left.
  if(Geopro.dimension==2) 
    {
    ScherungsKnopf(g,L,O5);       
    AffinitaetsKnopf(g,R,O5);
	}
  else
    EbenenspiegelKnopf(g,L,O5);
  VerknuepfKnopf(g,L,O6);             
  InversKnopf(g,R,O6);               

    break;
  case 8:           // Markierungen
  TextMarkeKnopf(g,L,O2); 
  PunktMarkeKnopf(g,R,O2);
  // The line marks and the angle and parallel marks are 2D only; arrows appear in both dimensions.
  if(Geopro.dimension==2)
    {
    StrichHMarkeKnopf(g,L,O3); 
    StrichVMarkeKnopf(g,R,O3);
    WinkelBogenKnopf(g,L,O5);
    GeradenParaKnopf(g,R,O5);
	}
  PfeilKnopf(g,L,O4); 
  DoppelpfeilKnopf(g,R,O4);  
  break;  
  case 9:    // Kurven
  // In 3D this tab shows only the parametric curve, the ellipse, the locus and the image curve.
  ParameterKurvenKnopf(g,L,O1); // linke Spalte, obere Reihe
  if(Geopro.dimension==2)
    {
    FunktionenKnopf(g,R,O1);
    BezierKnopf(g,L,O3);
    BildkomplexKnopf(g,L,O4);
	}
  EllipsenKnopf(g,L,O2);                               
  OrtsKnopf(g,R,O2);
  BildkurvenKnopf(g,R,O3);
  break;      

  case 10:
  // Only 2D gets buttons here. The Infobox below them writes a fixed note into the left of row O4.
  if(Geopro.dimension==2)
    {
    VielVielKnopf(g,L,O2);
    KreisKreisKnopf(g,R,O2);
    VielKreisKnopf(g,L,O3);
    KreisVielKnopf(g,R,O3);
    Infobox(g,"Kein EPS!",L,O4);   
   	}
    break;    

  case 11:          // Bewegungen
  // The slide animation appears in both dimensions, the solid rotation only in 3D.
  GleitKnopf(g,L,O2);  
  if(Geopro.dimension==3) DrehKnopf(g,L,O3);
  break;
  }  
  }

// neueBewegung

void neueBewegung()
  {
  // Called by mousePressed after anima has been toggled. A new Bewegung is made on each call, and
  // names and measurements are hidden before start().
  Bewegung bewegung=new Bewegung();   // Animation
  Geopro.objektModus=10;              // Befehlsabarbeitung wird übergangen
  namenZeigen(false);                 // keine Namen und Messwerte
  bewegung.start();                   // Bewegung startet die Konstruktion neu
  }

// neuer Riss

void neuerRiss()
  {
  // Chooses which drawing board is visible, by name: the analytic board when Geopro.anna is set,
  // otherwise the board for Geopro.riss. aktuell() runs on the chosen board before it is shown.
  // riss 1 and 2 share the Bildtafel, and any value other than 0, 1, 2 or 4 leaves the board
  // unchanged.
  if(Geopro.anna)
    {
	Geopro.tafeln.show(Geopro.graphikPanel,"Analytisch");
	}
  else
    {
    switch(Geopro.riss)
      {
      case 0:
      Geopro.plantafel.aktuell();
      Geopro.tafeln.show(Geopro.graphikPanel,"Plantafel");
      break;
      case 1:
      case 2:
      Geopro.bildtafel.aktuell();
      Geopro.tafeln.show(Geopro.graphikPanel,"Bildtafel");
      break;
      case 4:
      Geopro.bildriss.aktuell();
      Geopro.tafeln.show(Geopro.graphikPanel,"Viertafel");   
      break;
      }
    }
  }

// Rollbalken horizontal

void rollbalkenHorizontal()
 {
 // Applies Geopro.rollenH to all six scroll panes at once, so they always agree; mousePressed
 // flips the flag before calling this. ALWAYS keeps the bar visible even when the content fits,
 // and NEVER hides it even when the content does not fit.
 if(Geopro.rollenH)
   {   
   Geopro.rollGraphik1.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
   Geopro.rollGraphik0.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
   Geopro.rollGraphik10.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
   Geopro.rollGraphik11.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
   Geopro.rollGraphik12.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
   Geopro.rollGraphik13.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
   }
 else
   {
   Geopro.rollGraphik1.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
   Geopro.rollGraphik0.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
   Geopro.rollGraphik10.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
   Geopro.rollGraphik11.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
   Geopro.rollGraphik12.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
   Geopro.rollGraphik13.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
   }
 }

// Rollbalken vertikal

void rollbalkenVertikal()
 {
 // The vertical twin of rollbalkenHorizontal, driven by Geopro.rollenV and again covering all six
 // panes.
 if(Geopro.rollenV)
   {   
   Geopro.rollGraphik1.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
   Geopro.rollGraphik0.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
   Geopro.rollGraphik10.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
   Geopro.rollGraphik11.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
   Geopro.rollGraphik12.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
   Geopro.rollGraphik13.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
   }
 else
   {
   Geopro.rollGraphik1.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_NEVER);
   Geopro.rollGraphik0.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_NEVER);
   Geopro.rollGraphik10.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_NEVER);
   Geopro.rollGraphik11.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_NEVER);
   Geopro.rollGraphik12.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_NEVER);
   Geopro.rollGraphik13.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_NEVER);
   }
 }

	/**
	 * Writes the help text for a button code into one of the two lines of Infoleiste. st true
	 * writes statusZeile, as handeln and mousePressed do after a click; false writes infoZeile, as
	 * the hover handlers do. s starts as that line's current text, so a code with no case leaves
	 * the line unchanged. Several codes change their wording with Geopro.dimension because one
	 * code serves a 2D and a 3D button, for example 117.
	 */
	void ikonText(int iKode, boolean st) {
		final boolean status = st;
		String s = status?Infoleiste.statusZeile:Infoleiste.infoZeile;
		switch(iKode) {
		case 10:
			s = "Zugmodus"; break;
		case 11:
			s = "Standardwerte einstellen und Graphik fixieren"; break;
		case 12:
			s = "Graphik schieben ([ALT]: Druckbereich mitschieben)"; break;
		case 13:
			// The text follows the same ursprung flag that picks ZoomKnopf's icon.
			if (Geopro.ursprung) s = "Graphik aus Koordinatenursprung zoomen";
			else s = "Graphik aus linker oberer Ecke zoomen";       
			break;
		case 14:
			s = "Ansicht im Raumbild \u00e4ndern"; break;
		case 15:
			s = "W\u00fcrfelkante zoomen"; break;
		case 16:
			s = "Normal zu Ebene oder parallel zu Gerade umprojizieren"; break;
		case 17:
			s = "Raumbild zeigen"; break;
		case 18:
			s = "Vier Tafeln zeigen"; break;
		case 19:
			s = "Horizontale Rollbalken ein/aus"; break;
		case 20:
			s = "Vertikale Rollbalken ein/aus"; break;
		case 21:
			s = "Um Horizontale animieren"; break;
		case 22:
			s = "Um Vertikale animieren"; break;
		
		case 100:
			s = "Festpunkt setzen mit Maus";  break;
		case 101:
			// In 3D the basis point text adds the Shift key for moving the z coordinate.
			if (Geopro.dimension == 3) s = "Basispunkt ([Shift]: z-Koordinate im Raumbild \u00e4ndern) oder Gleitpunkt";
			else s = "Basispunkt oder Gleitpunkt auf gerader Linie oder auf Kreis(-bogen)";  
			break;
		case 103:
			s = "Gleitpunkt auf Ebene oder Kugel"; break;
		case 104:
			s = "Schnittpunkt(e) von 2 Linien (gerade oder kreisf\u00f6rmige)"; break;
		case 106:
			s = "Schnittpunkt(e) einer Geraden und einer Fl\u00e4che"; break;
		case 108:
			s = "Schnittpunkt von 3 Ebenen"; break;
		case 109:
			s = "Schnittpunkte von 3 Kugeln"; break;
		
		case 111:
			s = "Mittelpunkt von 2 Punkten oder einer Strecke"; break;
		case 112:
			s = "Schwerpunkt von 3 Punkten oder eines Dreiecks"; break;
		case 113:
			s = "Goldener Teilpunkt von 2 Punkten oder einer Strecke"; break;
		case 114:
			s = "Teilpunkt aus Teilverh\u00e4ltnis mit 3 Punkten von 2 Punkten"; break;
		case 115:
			s = "Lotpunkt auf einer geraden Linie zu einem Punkt ([ALT]: mit Lotstrecke)"; break;
		case 116:
			s = "Mittelpunkt eines Kreises"; break;
		case 117:
			// 117 and 118 describe the triangle and square points in 2D, and the foot of a
			// perpendicular and the sphere centre in 3D.
			if (Geopro.dimension == 2) s = "Punkt f\u00fcr gleichseitiges Dreieck ([ALT]: mit Dreieck)"; 
			else s = "Lotfusspunkt in einer Ebene zu einem Punkt"; 
			break;
		case 118:
			if (Geopro.dimension == 2) s = "Punkte f\u00fcr Quadrat ([ALT]: mit Parallelogramm)";
			else s = "Mittelpunkt einer Kugel"; 
			break;
		case 120:
			s = "Ecken eines Vielecks"; break;
		case 121:
			s = "Spiegelpunkt eines Punktes an einem Zentrum"; break;
		case 122:
			s = "Spiegelpunkt eines Punktes an einer Linie"; break;
		
		case 123:
			s = "Abtragen einer Streckenl\u00e4nge ([ALT]: mit Strecke)"; break;
		case 124:
			if (Geopro.dimension == 2) s = "Antragen einer Winkelgr\u00f6sse ([ALT]: mit Winkel)"; 
			else s = "Antragen einer Winkelgr\u00f6sse"; 
			break;
		case 125:
			// 125 and 126 are axis projections in 2D, and the surface reflection and the point
			// views in 3D.
			if (Geopro.dimension == 2) s = "Projektion eines Punktes auf die x-Achse. ([ALT]: mit Verbindungsstrecke)"; 
			else s = "Spiegelpunkt eines Punktes an einer Fl\u00e4che";
			break;
		case 126:
			if (Geopro.dimension == 2) s = "Projektion eines Punktes auf die y-Achse. ([ALT]: mit Verbindungsstrecke)"; 
			else s = "Risse eines Punktes"; 
			break;
		
		case 129:
			s = "Gleitpunkt auf Funktionsgraph bzw. auf parametrisierter Kurve";  break;
		case 130:
			s = "Ecken eines K\u00f6rpers"; break;
		case 131:
			s = "Durchstosspunkte einer Geraden mit den Grundebenen"; break;
		case 137:
			s = "Durchstosspunkte einer Geraden mit einem K\u00f6rper"; break;
		case 139:
			s = "Bildpunkt durch Abbildung eines Punktes"; break;
		case 140:
			s = "Beliebigen Punkt als Basispunkt oder Basispunkt als Festpunkt umdefinieren"; break;
		
		case 141:
			s = "Beliebigen Punkt als Gleitpunkt umdefinieren"; break;
		case 198:
			if (Geopro.dimension == 2) s = "Festpunkt setzen mit Koordinaten x,y ([RETURN] oder OK-Button)"; 
			else s = "Festpunkt setzen mit Koordinaten x,y,z ([RETURN] oder OK-Button)"; 
			break;
		case 199:
			if (Geopro.dimension == 2) s = "Basispunkt setzen mit Koordinaten x,y ([RETURN] oder OK-Button)"; 
			else s = "Basispunkt setzen mit Koordinaten x,y,z ([RETURN] oder OK-Button)"; 
			break;
		
		case 200:
			s = "Gerade durch 2 Punkte"; break;
		case 201:
			s = "Strahl mit Anfangspunkt und Punkt"; break;
		case 202:
			s = "Strecke mit Anfangspunkt und Endpunkt"; break;
		case 203:
			s = "Mittelsenkrechte zu 2 Punkten oder einer Strecke"; break;
		case 204:
			s = "Parallele zu einer Linie durch einen Punkt"; break;
		case 205:
			s = "Lotrechte zu einer Linie durch einen Punkt"; break;
		case 206:
			s = "Winkelhalbierende mit 3 Punkten"; break;
		case 207:
			s = "Symmetrieachsen zu 2 Geraden"; break;
		
		case 209:
			s = "Schnittgerade von 2 Ebenen"; break;
		case 210:
			s = "Normale zu einer Ebene durch einen Punkt"; break;
		case 211:
			s = "Achse eines Kreises"; break;
		case 212:
			s = "Seiten eines Vielecks"; break;
		case 213:
			s = "Kanten eines Polyeders"; break;
		case 214:
			s = "Parallele zur x-Achse durch einen Punkt (Horizontale)"; break;
		case 215:
			s = "Parallele zur y-Achse durch einen Punkt (Vertikale)"; break;
		case 216:
			s = "Parallele zur z-Achse durch einen Punkt (Vertikale)"; break;
		case 217:
			s = "Tangente in einem Graphenpunkt"; break;
		case 218:
			s = "Gerade mit Gleichung y = mx+q ([RETURN] oder OK-Button)"; break;
		case 219:
			s = "Gerade mit Gleichung x,y,z = a,b,c + t \u00b7 u,v,w ([RETURN])"; break;
		
		case 220:
			if (Geopro.dimension == 2) s = "Kreis um Mittelpunkt mit Radius, [SHIFT]: Radius ganzzahlig"; 
			else s = "Kreis parallel zu Ebene um Mittelpunkt mit Radius"; 
			break;
		case 221:
			if (Geopro.dimension == 2) s = "Kreis um Mittelpunkt durch Punkt";
			else s = "Kreis um Mittelpunkt durch Punkt mit Punkt"; 
			break;
		case 222:
			s = "Kreis durch 3 Punkte ([ALT]: mit Mittelpunkt)"; break;
		case 223:
			s = "Kreis mit Strecke als Radius um Mittelpunkt"; break;
		case 224:
			s = "Apolloniuskreis mit 2 Punkten und Punkt"; break;
		case 225:
			if (Geopro.dimension == 2) s = "Apolloniuskreis mit 2 Punkten und Quotient"; 
			else s = "Schnittkreis einer Ebene und einer Kugel"; 
			break;
		case 226:
			s = "Schnittkreis von 2 Kugeln"; break;
		case 227:
			s = "L\u00e4ngenkreis bei einer Kugel"; break;
		case 228:
			s = "Breitenkreis bei einer Kugel"; break;
		case 230:
			s = "Bogen (Segment) mit 3 Punkten ([ALT]: mit Mittelpunkt, [SHIFT]: Uhrzeigersinn)"; break;
		case 231:
			s = "Bogen (Sektor) um Mittelpunkt mit 2 Punkten ([SHIFT]: Uhrzeigersinn)"; break;
		case 232:
			s = "Ortsbogen (Segment) \u00fcber Strecke mit Winkel ([ALT]: mit Mittelpunkt)"; break;
		case 233:
			s = "Thalesbogen (Segment) \u00fcber Strecke ([ALT]: mit Mittelpunkt)"; break;
		case 234:
			s = "Bogen (Sektor) ([ALT]: Radius uebernehmen)"; break;
		
		case 238:
			s = "Ausgleichsgerade (Abschliessen mit nochmaligem Klick auf letzten Punkt)"; break;
		case 239:
			s = "Bildlinie durch Abbildung einer Linie"; break;
		case 240:
			s = "Strecke/Bogen in Gerade/Kreis verwandeln"; break;
		case 241:
			s = "Strecke in Strahl verwandeln und umgekeht"; break;
		case 242:
			s = "Uhrzeigersinn/Gegenuhrzeigersinn umwandeln"; break;
		
		case 300:
			s = "Dreieck durch 3 Punkte"; break;
		case 301:
			s = "Parallelogramm durch 3 Punkte ([ALT]: mit 4. Ecke)"; break;
		case 302:
			// The limit is read from Vieleck.maxEcken at call time, the same value operation
			// passes as the point count for mode 302.
			s = "Vieleck durch max. " + Vieleck.maxEcken + " Punkte"; break;
		case 303:
			s = "Regelm\u00e4ssiges Vieleck mit Mittelpunkt und Ecke ([ALT]: mit weiteren Ecken)"; break;
		case 304:
			s = "Schnittvieleck von K\u00f6rper und Ebene ([ALT]: mit Ecken)"; break;
		case 305:
			s = "Dreieck mit SSS und Ecke in Punkt ([ALT]: mit weiteren Ecken)"; break;
		case 306:
			s = "Regelm\u00e4ssiges Vieleck mit 2 Ecken ([ALT]: mit weiteren Ecken)"; break;
		case 308:
			s = "Dreieck mit SWS und Ecke in Punkt ([ALT]: mit weiteren Ecken)"; break;
		case 309:
			s = "Vieleck durch Abbildung eines Vielecks ([ALT]: mit Ecken)"; break;
		
		case 400:
			s = "Ebene durch 3 Punkte"; break;
		case 401:
			s = "Ebene durch einen Punkt und eine Gerade"; break;
		case 402:
			s = "Ebene durch 2 Geraden"; break;
		case 403:
			s = "Mittelnormalebene zu 2 Punkten"; break;
		case 404:
			s = "Parallelebene zu einer Ebene durch einen Punkt"; break;
		case 405:
			s = "Normalebene zu einer Geraden durch einen Punkt"; break;
		case 406:
			s = "Lotebene zu einer Ebene durch eine Gerade"; break;
		case 407:
			s = "Halbierende Ebene(n) zu 2 Ebenen"; break;
		
		case 409:
			s = "Ebene eines Kreises"; break;
		case 411:
			s = "Parallelebene zur xy-Ebene durch einen Punkt (1. Hauptebene)"; break;
		case 412:
			s = "Parallelebene zur yz-Ebene durch einen Punkt (2. Hauptebene)"; break;
		case 413:
			s = "Parallelebene zur xz-Ebene durch einen Punkt (3. Hauptebene)"; break;
		
		case 420:
			s = "Kugel um Mittelpunkt mit Radius"; break;
		case 421:
			s = "Kugel um Mittelpunkt durch Punkt"; break;
		case 422:
			s = "Kugel durch vier Punkte"; break;
		case 423:
			s = "Kugel mit Strecke als Radius um Mittelpunkt"; break;
		case 424:
			s = "Apolloniuskugel mit 2 Punkten und Punkt"; break;
		
		case 439:
			s = "Bildfl\u00e4che durch Abbildung einer Fl\u00e4che"; break;
		case 500:
			s = "W\u00fcrfel mit Seite im Parameterfeld und Ecke in Punkt"; break;
		case 501:
			s = "Quader mit Seiten im Parameterfeld und Ecke im Punkt"; break;
		case 502:
			s = "Dreiseitiges Prisma mit vier Ecken"; break;
		case 503:
			s = "Vierseitiges Prisma mit vier Ecken"; break;
		case 504:
			s = "Dreiseitige Pyramide mit vier Ecken"; break;
		case 505:
			s = "Vierseitige Pyramide mit vier Ecken"; break;
		case 506:
			s = "Prisma mit Vieleck und Deckpunkt"; break;
		case 507:
			s = "Pyramide mit Vieleck und Spitze"; break;
		case 508:
			s = "Tetraeder mit Mittelpunkt"; break;
		case 509:
			s = "Oktaeder mit Mittelpunkt"; break;
		case 510:
			s = "Ikosaeder mit Mittelpunkt"; break;
		case 511:
			s = "Dodekaeder mit Mittelpunkt"; break;
		case 512:
			s = "Ikosaederstumpf mit Mittelpunkt"; break;
		case 519:
			s = "K\u00f6rper durch Abbildung eines K\u00f6rpers"; break;
		
		case 600:
			s = "Entfernung von 2 Punkten messen ([ALT]: Masszahl parallel Strecke)"; break;
		case 601:
			s = "Abstand eines Punktes zu einer geraden Linie messen"; break;
		case 602:
			s = "Abstand von 2 Geraden messen"; break;
		case 603:
			s = "Abstand eines Punktes zu einer Ebene messen"; break;
		case 604:
			s = "Winkel mit 3 Punkten messen ([ALT]: mit Winkelbogen)"; break;
		case 605:
			s = "Umfang eines Vielecks messen"; break;
		case 606:
			s = "Inzidenz eines Punktes bez\u00fcglich einer Linie pr\u00fcfen"; break;
		case 607:
			s = "Lage von 2 gleichartigen Linien pr\u00fcfen"; break;
		case 608:
			s = "Fl\u00e4cheninhalt eines Vielecks messen"; break;
		case 609:
			s = "Volumen eines K\u00f6rpers messen"; break;
		case 610:
			s = "Fl\u00e4cheninhalt unter Graph messen"; break;
		case 611:
			s = "Bogenl\u00e4nge von Kreisen bzw. Kreisteilen messen"; break;
		case 612:
			s = "Fl\u00e4cheninhalt von Kreisen bzw. Kreisteilen messen"; break;
		case 613:
			s = "Formrelation von 2 Vielecken pr\u00fcfen"; break;
		case 614:
			s = "Inzidenz von 2 Punkten pr\u00fcfen"; break;
		
		case 700:
			s = "Verschiebung mit 2 Punkten"; break;
		case 701:
			if (Geopro.dimension == 2) s = "Drehung mit Winkel um einen Punkt";
			else s = "Drehung mit Winkel um eine Achse durch 2 Punkte"; 
			break;
		case 702:
			s = "Spiegelung an einem Punkt (Punktspiegelung)"; break;
		case 703:
			s = "Spiegelung an einer Geraden (Achsenspiegelung)"; break;
		case 704:
			s = "Gleitspiegelung mit 2 Punkten der Verschiebung und Geradenpunkt"; break;
		case 705:
			s = "Zentrische Streckung mit Zahlfaktor von einem Punkt aus"; break;
		case 706:
			// In 2D the if is false, so s keeps the line's current text.
			if (Geopro.dimension == 3) s = "Spiegelung an einer Ebene (Ebenenspiegelung)"; break;
		case 707:
			s = "Verkettung von 2 Abbildungen"; break;
		case 708:
			s = "Inverse einer Abbildung"; break;
		case 709:
			s = "Scherung mit 2 Punkten als Richtung(spfeil) und 1 (Fix-)Punkt"; break;
		case 710:
			s = "Parallelstreckung mit 2 Punkten als Richtung(spfeil) und 1 (Fix-)Geraden"; break;
		case 718:
			s = "Affine Abbildung mit 6 Punkten (Reihenfolge: z.B. A\u21a6A' B\u21a6B' C\u21a6C')"; break;
		case 719:
			s = "Affine Abbildung mit Matrix"; break;
		case 720:
			s = "Komplexe Abbildung"; break;
		
		case 800:
			s = "Textmarke an Punkt binden ([ALT]: markierten Text drehen)"; break;
		case 801:
			s = "bedingte Textmarke an Punkt binden, z.B. a>0,Wert positiv,Wert nicht positiv"; break;
		case 802:
			s = "Textmarke und Horizontalstrich an Punkt binden"; break;
		case 803:
			s = "Textmarke und Vertikalstrich an Punkt binden"; break;
		case 804:
			s = "Pfeil mit 2 Punkten ([ALT]: mit Strecke)"; break;
		case 805:
			s = "Doppelpfeil mit 2 Punkten ([ALT]: mit Strecke)"; break;
		case 806:
			s = "Winkelbogen mit 3 Punkten und Marke aus Textfeld ([ALT]: mit Schenkel)"; break;
		case 807:
			s = "Parallelenzeichen auf gerader Linie"; break;
		
		case 900:
			s = "Graph (bzw. Fl\u00e4che 'unter' dem Graphen) einer Funktion, z.B. x^2 ; -3,3"; break;
		case 901:
			s = "Ortslinie mit Gleitpunkt und Folgepunkt"; break;
		case 903:
			if (Geopro.dimension == 2) s = "Kurve mit Parameterdarstellung, z.B. t^2,sin(t) ; 0,10"; 
			else s = "Kurve mit Parameterdarstellung, z.B. sin(t),cos(t),0.25t ; 0,20"; 
			break;
		case 904:
			s = "Ellipse mit Mittelpunkt und 2 konjugierten Punkten"; break;
		case 905:
			s = "B\u00e9zierkurve (Abschliessen mit nochmaligem Klick auf letzten Punkt)"; break;
		case 909:
			s = "Bildkurve durch Abbildung einer Kurve"; break;
		case 912:
			s = "Bildkurve durch komplexe Abbildung einer Linie"; break;
		
		case 1001:
			s = "Gebietsoperation von 2 Vielecken"; break;
		case 1002:
			s = "Gebietsoperation von 2 Kreisen/Kreisteilen"; break;
		case 1003:
			s = "Gebietsoperation von 1 Vieleck und 1 Kreis/Kreisteil"; break;
		case 1004:
			s = "Gebietsoperation von 1 Kreis/Kreisteil und 1 Vieleck"; break;
		
		case 1101:
			s = "Animation mit Gleitpunkt (Stopp: [Command][.])"; break;
		case 1103:
			s = "Animation mit K\u00f6rper (anderer Drehsinn: [Command][,]  Stopp: [Command][.])"; break;
		}
		// Only one of the two lines is written. mouseMoved and mousePressed repaint Infoleiste
		// afterwards.
		if (status) Infoleiste.statusZeile = s; else Infoleiste.infoZeile = s;
	}
	
	/**
	 * Bilde Text fuer Objektesel.Wunsch
	 */
	String objektWunsch() {
		// Builds the pick prompt from the static catch counts set by fangZahlen. With 2 points and
		// 1 line still wanted it returns "Wähle:  2 Punkt(e)  1 Linie(n)  ". fangZahlen stores the
		// result in Geopro.objektWuensche, which mouseExited writes back into the info line.
		int m = Messen.fangzahl;
		int p = Punkt.fangzahl;
		int l = Gerade.fangzahl;
		int v = Vieleck.fangzahl;
		int f = Ebene.fangzahl;
		int k = Koerper.fangzahl;
		int t = Abbild.fangzahl;
		int o = Ortslinie.fangzahl;
		// K is the click count. The number shown subtracts the arc clicks already made; with
		// klickZahl 2 and bogenKlicks 1 the prompt reads "1 Klick(s)".
		int K = Bildtafel.klickZahl;
		String s = "";
		String ss = "";
		if (m + p + l + v + f + k + t > 0) ss = "W\u00e4hle:  ";
		if (m > 0) s += m + " Parameter  ";
		if (p > 0) s += p + " Punkt(e)  ";
		if (l > 0) s += l + " Linie(n)  ";
		if (v > 0) s += v + " Vieleck(e)  ";
		if (f > 0) s += f + " Fl\u00e4che(n)  ";
		if (k > 0) s += k + " K\u00f6rper  ";
		if (t > 0) s += t + " Abbildung(en)  ";
		if (o > 0) s += o + " Graph bzw. Kurve  ";
		if (K > 0) s += (K - Geopro.vorschauGerade.bogenKlicks) + " Klick(s) ";
		return ss + s;
	}

// operation toolbar: catch counts, name suggestions, icon numbers and plausibility checks

    // sets catch numbers and clears the catch lists
    void fangZahlen(int messen, int punkt, int gerade, int vieleck, int ebene, int koerper, int reserve,
        int abbild, int ortslinie, int klick) {
        
        // reset caught flags of all objects
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].punktZahl; i++) Geopro.punkt[i].gefangen=false;
        // Clears the gefangen flag of every object in the current construction, so nothing stays
        // selected from an earlier operation. Each loop stops at that construction's count for its
        // kind.
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++) Geopro.gerade[i].gefangen=false;
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].vieleckZahl; i++) Geopro.vieleck[i].gefangen=false;
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].ebenenZahl; i++) Geopro.ebene[i].gefangen=false;
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].koerperZahl; i++) Geopro.koerper[i].gefangen=false;
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].abbildZahl; i++) Geopro.abbild[i].gefangen=false;
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].markenZahl; i++) Geopro.marke[i].gefangen=false;
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++) Geopro.ortslinie[i].gefangen=false;
        
        
        // set reference number and list
        Messen.fangzahl=messen;
        // The counts go into static fields of the object classes, shared by everything that reads
        // them, and each list is filled with -1 as its empty marker. Punkt.fangliste is cleared in
        // positions 0..maxEcken; the other lists are cleared in their first 5 positions.
        Punkt.fangzahl=punkt;
        for (int i=0; i<=Vieleck.maxEcken; i++) Punkt.fangliste[i]=-1;
        Gerade.fangzahl=gerade; for (int i=0; i<5; i++) Gerade.fangliste[i]=-1;
        Vieleck.fangzahl=vieleck; for (int i=0; i<5; i++) Vieleck.fangliste[i]=-1;
        Ebene.fangzahl=ebene; for (int i=0; i<5; i++) Ebene.fangliste[i]=-1;
        Koerper.fangzahl=koerper; for (int i=0; i<5; i++) Koerper.fangliste[i]=-1;
        Abbild.fangzahl=abbild; for (int i=0; i<5; i++) Abbild.fangliste[i]=-1;
        Ortslinie.fangzahl=ortslinie; for (int i=0; i<5; i++) Ortslinie.fangliste[i]=-1;
        Bildtafel.klickZahl=klick;
        // bogenKlicks is reset before objektWunsch runs, so the first prompt shows the full click
        // count.
        Geopro.vorschauGerade.bogenKlicks=0;
        // object wishes for the mouse-click helper
        Geopro.objektWuensche = objektWunsch();
    }// end fangZahlen
    
     
    // sums reference numbers
    int fangAnzahl() {
      // Total of all objects and clicks the current operation still waits for. mouseMoved shows
      // "Operation neu starten" while it is above 0 outside the main tab.
      return Messen.fangzahl+Punkt.fangzahl+Gerade.fangzahl+Vieleck.fangzahl+
      Koerper.fangzahl+Ebene.fangzahl+Abbild.fangzahl+Ortslinie.fangzahl+Bildtafel.klickZahl;
    }
      
    // suggests name of a new object
    void namenVorschlagen(int art) {
        // Suggests a name for the new object in the name field. It returns at once in demo mode;
        // otherwise the field takes focus even when mitNamen is off. Polygons and solids are
        // numbered by the current count, so two polygons give "V_2", while points, lines and
        // surfaces use their class's autoName(). select(0,20) marks the whole name, because select
        // clamps to the text length. Art 0 and arts 6 to 9 clear the field.
        String name = "";
        if(Geopro.demo) return;
            Attribute.nameEingabe.requestFocus();
        if(Geopro.mitNamen) {
          switch(art) {
            case 0: Attribute.nameEingabe.setText(""); break; 
            case 1:   name = Punkt.autoName();
               Attribute.nameEingabe.setText(name); Attribute.nameEingabe.select(0,20); break;
            case 2:  name = Gerade.autoName();   
                Attribute.nameEingabe.setText(name); Attribute.nameEingabe.select(0,20); break;
            // polygons
            case 3: name = "V_"+ Geopro.konstruktion[Konstruktion.nummer].vieleckZahl;
                Attribute.nameEingabe.setText(name); Attribute.nameEingabe.select(0,20); break;
            case 4:   name = Ebene.autoName(); 
                Attribute.nameEingabe.setText(name); Attribute.nameEingabe.select(0,20); break;
            case 5:    name = "K_"+Geopro.konstruktion[Konstruktion.nummer].koerperZahl;
                Attribute.nameEingabe.setText(name);
                Attribute.nameEingabe.select(0,20); break;
            default: Attribute.nameEingabe.setText(""); break;
          } // end switch
        }  
    } // end namenVorschlagen
       
    // sets the mode of the chosen operation and its catch numbers
    void handeln(int nr, int messen, int punkt, int gerade, int vieleck, int ebene,
            int koerper, int reserve, int abbild, int ortslinie, int klick) {
        // Sets the mode of category nr/100 and loads the catch counts in the order messen, punkt,
        // gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick. When messen is 0 the
        // parameter row is first reset to an empty label with "(Parameter)" as text. The Eingabe
        // helpers that operation calls before this pass messen 1, so their field is kept.
        if(messen == 0) para("","(Parameter)",false,false,false,false,false,false,false,false);
        // Integer division gives the category: 104 gives 1, 1001 gives 10, and the main-tab codes
        // 10 and -1 both give 0, since Java division truncates toward zero.
        Geopro.objektArt = nr/100;  // turn 3-digit-number into first digit
        switch(Geopro.objektArt) {
            case 0:
                // Category 0 sets no mode and no text. It only loads the counts, for example three
                // points for code 10 or one of each kind for -1.
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;  
            case 1:
                // For 198 and 199, which arrive with messen 1, the stored parameter count becomes
                // 0 through the range test below; 123 and 124 keep their 1.
                Geopro.punktModus = nr;
                // no measurement outside 102..197
                messen = ((nr <= 101) || (nr >= 198)) ? 0 : messen;
                namenVorschlagen(1);  ikonText(nr,true);
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;
            case 2:
                // For regression (238) the parameter row shows the regression choice and no text
                // field.
                Geopro.geradenModus = nr;
                // parameter switch
                if(nr == 238) para("Regression:","",false,false,false,false,false,true,false,false);
                namenVorschlagen(2); ikonText(nr,true);
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;  
            case 3: 
                Geopro.vieleckModus = nr; 
                namenVorschlagen(3);  ikonText(nr,true);
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;
            case 4:  
                Geopro.ebenenModus = nr;
                namenVorschlagen(4); ikonText(nr,true);
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;
            case 5:  
                Geopro.koerperModus = nr;
                namenVorschlagen(5);ikonText(nr,true);
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;
            // Measurements show the rand option and no text field; the earlier reset has already
            // cleared the label.
            case 6:                              // measurement, parameter switch
                Geopro.messModus = nr; para("","",false,false,false,false,false,false,false,true);
                namenVorschlagen(6); ikonText(nr, true); 
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;
            case 7:                            // mapping
                Geopro.abbildModus = nr; 
                namenVorschlagen(7); ikonText(nr, true);
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;
            case 8:                             // marks
                Geopro.markenModus = nr;
                // Text marks 800..803 and the parallel sign 807 show the math and rand options.
                if((nr <= 803)||(nr == 807)) para("","",false,false,false,false,false,false,true,true);
                namenVorschlagen(8); ikonText(nr, true);
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;  
            case 9:
                // Only the Bézier curve (905) turns on the fein flag of para.
                Geopro.ortslinienModus = nr;
                // special panel
                if(nr == 905) para("","",false,false,false,true,false,false,false,false);
                namenVorschlagen(9);ikonText(nr, true);
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;
            case 10:
                Geopro.gebietModus = nr;
                // Regions show the region choice under "Operation:". No name is suggested for
                // categories 10 and 11.
                para("Operation:","",false,false,false,false,true,false,false,false);
                ikonText(nr, true);
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;    
            case 11:                             // animation
                Geopro.animationsModus = nr;
                ikonText(nr, true); 
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;
            default: break;
        } // end switch object types
    } // end handeln
    
    // finds symbol number of an operation
    static int bildNummer(int code) {
      // Maps an operation code to the column of its icon in Geopro.bild, whose row is code/100 as
      // in PalettenKnopf; bildNr, set by operation, also comes from here. Codes 0..10 map to the
      // category icons in row 0. Some codes depend on the dimension, for example 225 gives 19 in
      // 2D and 27 in 3D. Any unlisted code gives 0, the first icon of its row.
      int nr=0;
      switch(code) {
        case 0:    nr=0;  break;
        case 1:    nr=11; break;
        case 2:    nr=14; break;
        case 3:    nr=13; break;
        case 4:    nr=15; break;
        case 5:    nr=12; break;
        case 6:    nr=10; break;
        case 7:    nr=19; break;
        case 8:    nr=18; break;
        case 9:    nr=17; break;
        case 10:   nr=16; break;
        
        // points
        case 100:  nr=0;  break;
        case 101:  nr=1;  break;
        case 103:  nr=17; break;
        case 104:  nr=3;  break;
        case 106:  nr=18; break;
        case 108:  nr=19; break;
        case 109:  nr=20; break;
        case 111:  nr=4;  break;
        case 112:  nr=5;  break;
        case 113:  nr=6;  break;
        case 114:  nr=7;  break;
        case 115:  nr=8;  break;
        case 116:  nr=9;  break;
        // 117 and 118 map to the triangle and square icons in 2D and the foot-point and
        // sphere-centre icons in 3D, the same columns the tab buttons draw.
        case 117:  nr=(Geopro.dimension==2) ? 10 : 21; break;
        case 118:  nr=(Geopro.dimension==2) ? 11 : 22; break;
        case 120:  nr=28; break;
        case 121:  nr=12; break;
        case 122:  nr=13; break;
        case 123:  nr=14; break;
        case 124:  nr=15; break;
        case 125:  nr=32; break;
        case 126:  nr=23; break;
        case 129:  nr=2;  break;
        case 130:  nr=29; break;
        case 131:  nr=26; break;
        case 137:  nr=27; break;
        case 139:  nr=30; break;
        case 140:  nr=33; break;
        case 141:  nr=34; break;
        case 198:  nr=31; break;
        case 199:  nr=32; break;
        
        // lines
        case 200:  nr=0;  break;
        case 201:  nr=1;  break;
        case 202:  nr=2;  break;
        case 203:  nr=3;  break;
        case 204:  nr=4;  break;
        case 205:  nr=5;  break;
        case 206:  nr=6;  break;
        case 207:  nr=7;  break;
        case 209:  nr=9;  break;
        case 210:  nr=10; break;
        case 211:  nr=11; break;
        case 212:  nr=12; break;
        case 213:  nr=13; break;
        case 214:  nr=14; break;
        case 215:  nr=15; break;
        case 217:  nr=16; break;
        case 218:  nr=8;  break;
        case 220:  nr=(Geopro.dimension==2) ? 20 : 25; break;
        case 221:  nr=(Geopro.dimension==2) ? 21 : 26; break;
        case 222:  nr=22; break;
        case 223:  nr=23; break;
        case 224:  nr=24; break;
        case 225:  nr=(Geopro.dimension==2) ? 19 : 27; break;
        case 226:  nr=28; break;
        case 227:  nr=29; break;
        case 228:  nr=30; break;
        case 230:  nr=32; break;
        case 231:  nr=31; break;
        case 232:  nr=33; break;
        case 233:  nr=35; break;
        case 234:  nr=34; break;
        case 238:  nr=17; break;
        case 239:  nr=36; break;
        case 240:  nr=37; break;
        case 241:  nr=38; break;
        case 242:  nr=39; break;
        
        // polygons
        case 300:  nr=0;  break;
        case 301:  nr=1;  break;
        case 302:  nr=2;  break;
        case 303:  nr=(Geopro.dimension==2) ? 3 : 6; break;
        case 304:  nr=7;  break;
        case 305:  nr=5;  break;
        case 306:  nr=4;  break;
        case 308:  nr=8;  break;
        case 309:  nr=9;  break;
        
        // planes
        case 400:  nr=0;  break;
        case 401:  nr=1;  break;
        case 402:  nr=2;  break;
        case 403:  nr=3;  break;
        case 404:  nr=4;  break;
        case 405:  nr=5;  break;
        case 406:  nr=6;  break;
        case 407:  nr=7;  break;
        case 409:  nr=9;  break;
        case 411:  nr=11; break;
        case 412:  nr=12; break;
        case 413:  nr=13; break;
        case 420:  nr=14; break;
        case 421:  nr=15; break;
        case 422:  nr=16; break;
        case 423:  nr=17; break;
        case 424:  nr=18; break;
        case 439:  nr=19; break;
        
        // solids
        case 500:  nr=0;  break;
        case 501:  nr=1;  break;
        case 502:  nr=2;  break;
        case 503:  nr=3;  break;
        case 504:  nr=4;  break;
        case 505:  nr=5;  break;
        case 506:  nr=6;  break;
        case 507:  nr=7;  break;
        case 508:  nr=8;  break;
        case 509:  nr=9;  break;
        case 510:  nr=10; break;
        case 511:  nr=11; break;
        case 512:  nr=12; break;
        case 519:  nr=19; break;
        
        // measurement
        case 600:  nr=0;  break;
        case 601:  nr=1;  break;
        case 602:  nr=2;  break;
        case 603:  nr=3;  break;
        case 604:  nr=4;  break;
        case 605:  nr=5;  break;
        case 606:  nr=6;  break;
        case 607:  nr=7;  break;
        case 608:  nr=8;  break;
        case 609:  nr=9;  break;
        case 610:  nr=10; break;
        case 611:  nr=11; break;
        case 612:  nr=12; break;
        case 613:  nr=13; break;
        case 614:  nr=14; break;
        
        // mappings
        case 700:  nr=0;  break;
        case 701:  nr=(Geopro.dimension==2) ? 1 : 2; break;
        case 702:  nr=3;  break;
        case 703:  nr=4;  break;
        case 704:  nr=5;  break;
        case 705:  nr=6;  break;
        case 706:  nr=7;  break;
        case 707:  nr=8;  break;
        case 708:  nr=9;  break;
        case 709:  nr=10; break;
        case 710:  nr=11; break;
        case 718:  nr=13; break;
        case 719:  nr=12; break;
        case 720:  nr=14; break;
        
        // marks
        case 800:  nr=0;  break;
        case 801:  nr=1;  break;
        case 802:  nr=2;  break;
        case 803:  nr=3;  break;
        case 804:  nr=4;  break;
        case 805:  nr=5;  break;
        case 806:  nr=6;  break;
        case 807:  nr=7;  break;
        
        // loci
        case 900:  nr=2;  break;
        case 901:  nr=1;  break;
        // 902 falls through to 903 and shares its icon.
        case 902:
        case 903:  nr=3;  break;
        case 904:  nr=4;  break;
        case 905:  nr=5;  break;
        case 909:  nr=6;  break;
        case 912:  nr=7;  break;
        
        // regions
        case 1001: nr=1;  break;
        case 1002: nr=2;  break;
        case 1003: nr=3;  break;
        case 1004: nr=4;  break;
        
        // animation
        case 1101: nr=1;  break;
        case 1103: nr=3;  break;
        
        default: break;
      } // end switch
      return nr;
    } // end bildNummer
    
    // tells whether command makes sense depending on construction and context
    boolean opStatus(int modus) {
        // Decides whether an operation has what it needs in the current construction; knopf1 veils
        // the button when it does not, and operation skips the setup. With Geopro.sinnvoll off,
        // every code passes. Otherwise each case asks objAnz for counts, for example 104 needs two
        // lines of any typ and 106 a straight line and a surface. Codes with no case, such as 100,
        // 200 or 600, always pass.
        boolean sinn = true;
        if(!Geopro.sinnvoll) return sinn; 
        switch(modus) {
            case 1:
            // Codes 1 and 2 are the animation buttons of the main tab, which are allowed only
            // while projektionsArt is 0.
            case 2:    sinn = (Geopro.projektionsArt==0); break;
            case 103:  sinn = objAnz(4,1); break;
            case 104:  sinn = objAnz(2,2); break;
            case 106:  sinn = objAnz(21,1) && objAnz(4,1); break;
            case 108:  sinn = objAnz(41,3); break;
            case 109:  sinn = objAnz(42,3); break;
            case 115:  sinn = objAnz(21,1); break;
            case 116:  sinn = objAnz(22,1); break;
            // 117 and 118 are tested only in 3D. In 2D these codes are the triangle and square
            // points, which need no objects.
            case 117:  if(Geopro.dimension==3) sinn = objAnz(41,1); break;
            case 118:  if(Geopro.dimension==3) sinn = objAnz(42,1); break;
            case 120:  sinn = objAnz(3,1); break;
            case 122:  sinn = objAnz(2,1); break;
            // 125 and 126 change meaning with the dimension: the 2D projections need a point,
            // while in 3D 125 needs a surface and 126 has no condition.
            case 125:  sinn = (Geopro.dimension==2) ? objAnz(1,1) : objAnz(4,1); break;
            case 126:  if(Geopro.dimension==2) sinn = objAnz(1,1); break;
            case 129:  sinn = objAnz(9,1); break;
            case 130:  sinn = objAnz(5,1); break;
            case 131:  sinn = objAnz(21,1); break;
            case 137:  sinn = objAnz(21,1) && objAnz(5,1); break;
            case 139:  sinn = objAnz(7,1); break;
            case 140:  sinn = objAnz(1,1); break;
            case 141:  sinn = objAnz(2,1); break;
            case 204:  sinn = objAnz(2,1); break;
            case 205:  sinn = objAnz(21,1); break;
            case 207:  sinn = objAnz(21,2); break;
            case 209:  sinn = objAnz(41,2); break;
            case 210:  sinn = objAnz(41,1); break;
            case 211:  sinn = objAnz(22,1); break;
            case 212:  sinn = objAnz(3,1); break;
            case 213:  sinn = objAnz(5,1); break;
            case 217:  sinn = objAnz(91,1); break;
            case 220:  if(Geopro.dimension==3) sinn = objAnz(41,1); break;
            // In 3D, 220 needs a plane and 225 needs a plane and a sphere-like surface; in 2D both
            // pass.
            case 225:  if(Geopro.dimension==3) sinn = objAnz(41,1) && objAnz(42,1); break;
            case 226:  sinn = objAnz(42,2); break;
            case 227:
            case 228:  sinn = objAnz(42,1); break;
            case 239:  sinn = objAnz(2,1) && objAnz(70,1); break;
            // Either side is enough here, unlike the && pairs elsewhere.
            case 240:  sinn = objAnz(21,1) || objAnz(24,1); break;
            case 241:  sinn = objAnz(21,1); break;
            case 242:  sinn = objAnz(23,1); break;
            case 304:  if(Geopro.dimension==3) sinn = objAnz(41,1) && objAnz(5,1); break;
            case 309:  sinn = objAnz(3,1) && objAnz(70,1); break;
            case 402:  sinn = objAnz(21,2); break;
            case 404:  sinn = objAnz(41,1); break;
            case 405:  sinn = objAnz(41,1); break;
            case 406:  sinn = objAnz(41,1); break;
            case 407:  sinn = objAnz(41,2); break;
            case 409:  sinn = objAnz(22,1); break;
            case 439:  sinn = objAnz(4,1) && objAnz(7,1); break;
            case 506:  sinn = objAnz(3,1); break;
            case 507:  sinn = objAnz(3,1); break;
            case 519:  sinn = objAnz(5,1) && objAnz(70,1); break;
            case 601:  sinn = objAnz(21,1); break;
            case 602:  sinn = objAnz(21,2); break;
            case 603:  sinn = objAnz(41,1); break;
            case 605:  sinn = objAnz(3,1); break;
            case 606:  sinn = objAnz(2,1); break;
            case 607:  sinn = objAnz(21,2) || objAnz(22,2); break;
            case 608:  sinn = objAnz(3,1); break;
            case 609:  sinn = objAnz(5,1); break;
            case 610:  sinn = objAnz(91,1); break;
            case 611:  sinn = objAnz(22,1); break;
            case 612:  sinn = objAnz(22,1); break;
            case 613:  sinn = objAnz(3,2); break;
            case 703:  sinn = objAnz(21,1); break;
            case 706:  sinn = objAnz(41,1); break;
            case 707:  sinn = objAnz(70,2); break;
            case 708:  sinn = objAnz(70,1); break;
            case 710:  sinn = objAnz(21,1); break;
            case 807:  sinn = objAnz(21,1); break;
            // The locus needs a typ-102 point, any point of typ 102 or more, and a line. A single
            // typ-102 point satisfies the first two.
            case 901:  sinn = objAnz(11,1) && objAnz(12,1) && objAnz(2,1); break;
            case 909:  sinn = objAnz(7,1) && objAnz(9,1); break;
            case 912:  sinn = objAnz(20,1) && objAnz(71,1); break;
            case 1001: sinn = objAnz(3,2); break;
            case 1002: sinn = objAnz(22,2); break;
            case 1003: sinn = objAnz(22,1) && objAnz(3,1); break;
            case 1004: sinn = objAnz(22,1) && objAnz(3,1); break;
            // 1101 is tested only in 2D and 1103 only in 3D; in the other dimension each passes.
            case 1101: if(Geopro.dimension==2) sinn = objAnz(11,1) && objAnz(2,1); break;
            case 1103: if(Geopro.dimension==3) sinn = objAnz(5,1); break;
            default : break;
          } // end switch
        return sinn;  
    } // end opStatus
    

/**
* Operationsleiste
* Verarbeitung von Operationen
*/
	/** Setzt die gewählte Operation oder nimmt sie bei gedrückter Controltaste in die Operationsliste auf.
	* @param ctrl Controltaste gedrückt
	* @param aktNr Nummer der Operation
	*/
	void operation(boolean ctrl, int aktNr) {
		// Runs when an operation button is clicked. With ctrl the code is added to the palette
		// list of the current dimension instead of being started. Without ctrl it resets the step
		// flag, records the mode and prepares the name field. If opStatus allows the code, it then
		// calls the matching Eingabe helper and handeln with the catch counts for that operation.
		// The bar is repainted at the end in both cases.
		int nr = aktNr;
		// aktuelle Operation ausführen
		if (ctrl) {
			// Controltaste gedrückt: Operation aufnehmen
			int anz = 0;
			// anz is the current palette length for this dimension. A full list (anz equal to
			// opsMax) only beeps.
			if (Geopro.dimension==2) anz = Konstruktion.opsAnzahl2D; else anz = Konstruktion.opsAnzahl3D;
			// Anzahl mit maximaler Anzahl vergleichen
			if (anz<Konstruktion.opsMax) {
				// Neue Operation zur Operationsliste hinzufügen
				boolean sortiert = true;
				// The array made here is replaced at once by the shared list, so the new code is
				// written into Konstruktion's own array.
				int ops[] = new int[Konstruktion.opsMax];
				if (Geopro.dimension==2) {
					ops = Konstruktion.ops2D;
					// Appends at index anz, then sorts the first count entries in ascending order,
					// so adding 104 to [100, 200] gives [100, 104, 200]. No check looks for a code
					// already in the list, so the same code can appear twice.
					ops[anz] = nr;
					Konstruktion.opsAnzahl2D ++;
					if (sortiert) Arrays.sort(ops,0,Konstruktion.opsAnzahl2D);
					Konstruktion.ops2D = ops;
				} else {
					ops = Konstruktion.ops3D;
					ops[anz] = nr;
					Konstruktion.opsAnzahl3D++;
					if (sortiert) Arrays.sort(ops, 0, Konstruktion.opsAnzahl3D);
					Konstruktion.ops3D = ops;
				}
				// Palette mode makes paintComponent draw this list instead of the tab.
				Geopro.paletteAktiv = true;
				Geopro.operationsLeiste.repaint();
			} else Geopro.beep();
		// neue Operation setzen
		} else {
			// A newly chosen operation starts from its first step.
			anfang = true;
			// bildNr, the phantom icon, is updated only when opStatus allows the code, but the
			// mode is stored in every case.
			Geopro.operationsModus = nr;
			// Phantombild setzen
			if (opStatus(nr)) Geopro.bildNr = bildNummer(nr);
			// Variablendialog schließen
			variableZeigen(false);
			// Objektmodus und Textzeileninformationen setzen
			if (Geopro.objektArt>10) {
				// objektArt still holds the category from before this call, since handeln sets it
				// later in the switch. For categories above 10 the names are hidden.
				Geopro.objektModus = 10;
				namenZeigen(false);
			} else {
				Geopro.objektModus = 0;
				namenZeigen(true);
			}
			// Beschriftung setzen
			if (nr>=800 && nr<=803 || nr==807) Attribute.nameLabel.setText("Text:");
			else Attribute.nameLabel.setText("Name:");
			// Umschalten der Argumente
			if (opStatus(nr)) switch (nr) {
				// The handeln arguments are nr, messen, punkt, gerade, vieleck, ebene, koerper,
				// reserve, abbild, ortslinie, klick. Code -1 asks for one object of each kind and
				// no clicks; -1/100 is 0, so handeln treats it as a main-tab code.
				case -1 : handeln(nr, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0);break;
				// For code 10 handeln sets objektArt 0 and only loads three points.
				case 10 : handeln(nr, 0, 3,0,0,0,0,0,0, 0,0);break;
				case 100 : handeln(nr, 0, 0,0,0,0,0,0,0, 0,0);break;
				case 101 : handeln(nr, 0, 0,0,0,0,0,0,0, 0,0);break;
				// 103 picks one surface, 104 two lines, and 106 one line and one surface, entered
				// in the gerade and ebene positions.
				case 103 : handeln(nr, 0, 0,0,0,1,0,0,0, 0,0);break;
				case 104 : handeln(nr, 0, 0,2,0,0,0,0,0, 0,0);break;
				case 106 : handeln(nr, 0, 0,1,0,1,0,0,0, 0,0);break;
				case 108 : handeln(nr, 0, 0,0,0,3,0,0,0, 0,0);break;
				case 109 : handeln(nr, 0, 0,0,0,3,0,0,0, 0,0);break;
				case 111 :
				case 113 :
				case 121 : handeln(nr, 0, 2,0,0,0,0,0,0, 0,0);break;
				case 112 : handeln(nr, 0, 3,0,0,0,0,0,0,0,0);break;
				// The division point picks five points.
				case 114 : handeln(nr, 0, 5,0,0,0,0,0,0,0,0);break;
				case 115 :
				case 122 : handeln(nr, 0, 1,1,0,0,0,0,0,0,0); break;
				case 116 : handeln(nr, 0, 0,1,0,0,0,0,0,0,0); break;
				// 117 and 118 pick two points in 2D; in 3D they pick a point plus a surface, or a
				// surface alone, matching the two meanings of these codes.
				case 117 :
					if (Geopro.dimension==2) handeln(nr, 0, 2,0,0,0,0,0,0,0,0);
					else handeln(nr, 0, 1,0,0,1,0,0,0,0,0);
					break;
				case 118 :
					if (Geopro.dimension==2) handeln(nr, 0, 2,0,0,0,0,0,0,0,0);
					else handeln(nr, 0, 0,0,0,1,0,0,0,0,0);
					break;
				case 120 : handeln(nr, 0, 0,0,1,0,0,0,0,0,0); break;
				// The Eingabe helpers run before handeln, so the parameter row is ready first.
				// handeln gets messen 1 and leaves the row as it is.
				case 123 : abtragEingabe(); handeln(nr, 1, 2,0,0,0,0,0,0,0,0); break;
				case 124 :
					antragEingabe(); 
					if (Geopro.dimension==2) handeln(nr, 1, 2,0,0,0,0,0,0,0,0);
					else handeln(nr, 1, 3,0,0,0,0,0,0,0,0);
					break;
				case 125 :
					if (Geopro.dimension==2) handeln(nr, 0, 1,0,0,0,0,0,0,0,0);
					else handeln(nr, 0, 1,0,0,1,0,0,0,0,0);
					break;
				case 126 : handeln(nr, 0, 1,0,0,0,0,0,0,0,0); break;
				case 129 : handeln(nr, 0, 0,0,0,0,0,0,0, 1,0);break;
				case 130 : handeln(nr, 0, 0,0,0,0,1,0,0, 0,0);break;
				case 131 : handeln(nr, 0, 0,1,0,0,0,0,0, 0,0);break;
				case 137 : handeln(nr, 0, 0,1,0,0,1,0,0, 0,0);break;
				case 139 : handeln(nr, 0, 1,0,0,0,0,0,1, 0,0);break;
				case 140 : handeln(nr, 0, 1,0,0,0,0,0,0, 0,0);break;
				case 141 : handeln(nr, 0, 1,1,0,0,0,0,0, 0,0);break;
				// handeln clears messen to 0 for 198 and 199, so only the coordinate field remains
				// and no objects are picked.
				case 198 : festpunktEingabe(); handeln(nr, 1, 0,0,0,0,0,0,0, 0,0);break;
				case 199 : basispunktEingabe(); handeln(nr, 1, 0,0,0,0,0,0,0, 0,0);break;
				case 200 :
				case 201 :
				case 202 :
				case 203 : handeln(nr, 0, 2,0,0,0,0,0,0, 0,0);break;
				case 204 :
				case 205 : handeln(nr, 0, 1,1,0,0,0,0,0, 0,0);break;
				case 206 : handeln(nr, 0, 3,0,0,0,0,0,0, 0,0);break;
				case 207 : handeln(nr, 0, 0,2,0,0,0,0,0, 0,0);break;
				case 209 : handeln(nr, 0, 0,0,0,2,0,0,0, 0,0);break;
				case 210 : handeln(nr, 0, 1,0,0,1,0,0,0, 0,0);break;
				case 211 : handeln(nr, 0, 0,1,0,0,0,0,0, 0,0);break;
				case 212 : handeln(nr, 0, 0,0,1,0,0,0,0, 0,0);break;
				case 213 : handeln(nr, 0, 0,0,0,0,1,0,0, 0,0);break;
				case 214 : handeln(nr, 0, 1,0,0,0,0,0,0, 0,0);break;
				case 215 : handeln(nr, 0, 1,0,0,0,0,0,0, 0,0);break;
				case 216 : handeln(nr, 0, 1,0,0,0,0,0,0, 0,0);break;
				// On top of opStatus's graph test, this also requires a locus of any typ; without
				// one, no mode is set.
				case 217 : if (objAnz(9, 1)) handeln(nr, 0, 1,0,0,0,0,0,0, 0,0);break;
				case 218 : geradenEingabe(); handeln(nr, 1, 0,0,0,0,0,0,0, 0,0);break;
				case 219 : handeln(nr, 1, 0,0,0,0,0,0,0, 0,0);break;
				case 220 : radiusEingabe();
					if (Geopro.dimension==2) handeln(nr, 1, 1,0,0,0,0,0,0, 0,0);
					else handeln(nr, 1, 1,0,0,1,0,0,0, 0,0);
					break;
				case 221 : if (Geopro.dimension==2) handeln(nr, 0, 2,0,0,0,0,0,0,0,0);
					else handeln(nr, 0, 3,0,0,0,0,0,0,0,0);break;
				case 222 : handeln(nr, 0, 3,0,0,0,0,0,0,0,0);break;
				case 223 : handeln(nr, 0, 3,0,0,0,0,0,0,0,0);break;
				case 224 : handeln(nr, 0, 3,0,0,0,0,0,0,0,0);break;
				case 225 : if (Geopro.dimension==2) {
					quotientEingabe();
					handeln(nr, 1, 2,0,0,0,0,0,0,0,0);
					} else handeln(nr, 0, 0,0,0,2,0,0,0,0,0);
					break;
				case 226 : handeln(nr, 0, 0,0,0,2,0,0,0,0,0);break;
				case 227 : winkelEingabe(); handeln(nr, 1,0, 0, 0,1, 0,0,0, 0,0); break;
				case 228 : winkelEingabe(); handeln(nr, 1,0, 0, 0,1, 0,0,0, 0,0); break;
				case 230 :
				case 231 : handeln(nr, 0, 3,0,0,0,0,0,0,0,0);break;
				case 232 : bogenEingabe(); handeln(nr, 1,2, 0, 0, 0, 0,0,0, 0,0); break;
				case 233 : handeln(nr, 0, 2,0,0,0,0,0,0,0,0);break;
				// The compass arc asks for one point, one parameter and two clicks on the drawing.
				case 234 : radiusEingabe1(); handeln(nr, 1, 1,0,0,0,0,0,0, 0,2); break;
				case 238 : regressEingabe();
					// Regression and Bézier take up to their class's maximum number of points; the
					// help text says how to end the input.
					handeln(nr, 0, Gerade.maxPunkte,0,0,0, 0,0,0, 0,0); break;
				case 239 : handeln(nr, 0, 0,1,0,0,0,0,1, 0,0);break;
				case 240 : handeln(nr, 0, 0,1,0,0,0,0,0, 0,0);break;
				case 241 : handeln(nr, 0, 0,1,0,0,0,0,0, 0,0);break;
				case 242 : handeln(nr, 0, 0,1,0,0,0,0,0, 0,0);break;
				case 300 :
				case 301 : handeln(nr, 0, 3,0,0,0,0,0,0,0,0);break;
				// A polygon picks up to Vieleck.maxEcken points.
				case 302 : handeln(nr, 0, Vieleck.maxEcken,0,0,0,0,0,0,0,0);break;
				case 303 : eckenzahlEingabe();
					if (Geopro.dimension==2) handeln(nr, 1, 2,0,0,0,0,0,0,0,0);
					else handeln(nr, 1, 3,0,0,0,0,0,0,0,0); break;
				case 304 : handeln(nr, 0, 0,0,0,1,1,0,0, 0,0);break;
				case 305 : dreieckEingabe(); handeln(nr, 1,1, 0, 0, 0, 0,0,0, 0,0); break;
				case 306 : eckenzahlEingabe(); handeln(nr, 1,2, 0, 0, 0, 0,0,0, 0,0); break;
				case 308 : dreieckEingabe1(); handeln(nr, 1,1,0,0,0,0,0,0,0,0);break;
				// This repeats the polygon and mapping test; handeln runs only when both are
				// present.
				case 309 : if (objAnz(3, 1) && objAnz(7, 1)) handeln(nr, 0, 0,0,1,0,0,0,1,0,0);break;
				case 400 : handeln(nr, 0, 3,0,0,0,0,0,0,0,0);break;
				case 401 : handeln(nr, 0, 1,1,0,0,0,0,0,0,0);break;
				case 402 : handeln(nr, 0, 0,2,0,0,0,0,0,0,0);break;
				case 403 : handeln(nr, 0, 2,0,0,0,0,0,0,0,0);break;
				case 404 : handeln(nr, 0, 1,0,0,1,0,0,0,0,0);break;
				case 405 : handeln(nr, 0, 1,1,0,0,0,0,0, 0,0);break;
				case 406 : handeln(nr, 0, 0,1,0,1,0,0,0, 0,0);break;
				case 407 : handeln(nr, 0, 0,0,0,2,0,0,0, 0,0);break;
				case 409 : handeln(nr, 0, 0,1,0,0,0,0,0, 0,0);break;
				case 411 : handeln(nr, 0, 1,0,0,0,0,0,0, 0,0);break;
				case 412 : handeln(nr, 0, 1,0,0,0,0,0,0, 0,0);break;
				case 413 : handeln(nr, 0, 1,0,0,0,0,0,0, 0,0);break;
				case 420 : radiusEingabe(); handeln(nr, 1, 1,0,0,0,0,0,0, 0,0);break;
				case 421 : handeln(nr, 0, 2,0,0,0,0,0,0, 0,0);break;
				case 422 : handeln(nr, 0, 4,0,0,0,0,0,0, 0,0);break;
				case 423 : handeln(nr, 0, 3,0,0,0,0,0,0, 0,0);break;
				case 424 : handeln(nr, 0, 3,0,0,0,0,0,0, 0,0);break;
				case 439 : handeln(nr, 0, 0,0,0,1,0,0,1,0,0);break;
				case 500 : wuerfelEingabe(); handeln(nr, 1, 1,0,0,0,0,0,0, 0,0);break;
				case 501 : quaderEingabe(); handeln(nr, 1, 1,0,0,0,0,0,0, 0,0);break;
				case 502 :
				case 503 :
				case 504 :
				case 505 : handeln(nr, 0, 4,0,0,0,0,0,0, 0,0);break;
				case 506 :
				case 507 : handeln(nr, 0, 1,0,1,0,0,0,0, 0,0);break;
				case 508 :
				case 509 :
				case 510 :
				case 511 :
				case 512 : platonEingabe(); handeln(nr, 1, 1,0,0,0,0,0,0, 0,0);break;
				case 519 : handeln(nr, 0, 0,0,0,0,1,0,1,0,0);break;
				// Measurement codes open the variable dialog, which was closed above for every
				// other code.
				case 600 : variableZeigen(true); handeln(nr, 0, 2,0,0,0,0,0,0, 0,0);break;
				case 601 : variableZeigen(true); handeln(nr, 0, 1,1,0,0,0,0,0, 0,0);break;
				case 602 : variableZeigen(true); handeln(nr, 0, 0,2,0,0,0,0,0, 0,0);break;
				case 603 : variableZeigen(true); handeln(nr, 0, 1,0,0,1,0,0,0, 0,0);break;
				case 604 : variableZeigen(true); handeln(nr, 0, 3,0,0,0,0,0,0, 0,0);break;
				case 605 : variableZeigen(true); handeln(nr, 0, 0,0,1,0,0,0,0, 0,0);break;
				case 606 : variableZeigen(true); handeln(nr, 0, 1,1,0,0,0,0,0, 0,0);break;
				case 607 : variableZeigen(true); handeln(nr, 0, 0,2,0,0,0,0,0, 0,0);break;
				case 608 : variableZeigen(true); handeln(nr, 0, 0,0,1,0,0,0,0, 0,0);break;
				case 609 : variableZeigen(true); handeln(nr, 0, 0,0,0,0,1,0,0, 0,0);break;
				case 610 : variableZeigen(true); handeln(nr, 0, 0,0,0,0,0,0,0, 1,0);break;
				case 611 : variableZeigen(true); handeln(nr, 0, 0,1,0,0,0,0,0, 0,0);break;
				case 612 : variableZeigen(true); handeln(nr, 0, 0,1,0,0,0,0,0, 0,0);break;
				case 613 : variableZeigen(true); handeln(nr, 0, 0,0,2,0,0,0,0, 0,0);break;
				case 614 : variableZeigen(true); handeln(nr, 0, 2,0,0,0,0,0,0, 0,0);break;
				case 700 : handeln(nr, 0, 2,0,0,0,0,0,0,0,0);break;
				case 701 : winkelEingabe(); 
					if (Geopro.dimension==2) handeln(nr, 1, 1,0,0,0,0,0,0,0,0);
					else handeln(nr, 1, 2,0,0,0,0,0,0,0,0);
					break;
				case 702 : handeln(nr, 0, 1,0,0,0,0,0,0,0,0);break;
				// Some codes repeat a count test here: 703 and 710 need a straight line, and 707
				// and 708 mappings of any typ.
				case 703 : if (objAnz(21, 1)) handeln(nr, 0, 0,1,0,0,0,0,0,0,0);break;
				case 704 : handeln(nr, 0, 3,0,0,0,0,0,0,0,0);break;
				case 705 : streckEingabe(); handeln(nr, 1, 1,0,0,0,0,0,0,0,0);break;
				case 706 : handeln(nr, 0, 0,0,0,1,0,0,0,0,0);break;
				case 707 : if (objAnz(7, 2)) handeln(nr, 0, 0,0,0,0,0,0,2,0,0);break;
				case 708 : if (objAnz(7, 1)) handeln(nr, 0, 0,0,0,0,0,0,1,0,0);break;
				case 709 : handeln(nr, 0, 3,0,0,0,0,0,0,0,0);break;
				case 710 : if (objAnz(21, 1)) handeln(nr, 0, 2,1,0,0,0,0,0,0,0);break;
				case 718 : handeln(nr, 0, 6,0,0,0,0,0,0, 0,0);break;
				case 719 : matrixEingabe(); handeln(nr, 1, 0, 0, 0, 0, 0,0,0, 0,0); break;
				case 720 : komplexEingabe(); handeln(nr, 1, 0, 0, 0, 0, 0,0,0, 0,0); break;
				case 800 : handeln(nr, 0, 1,0,0,0,0,0, 0,0,0);break;
				case 801 : handeln(nr, 0, 1,0,0,0,0,0, 0,0,0);break;
				case 802 : handeln(nr, 0, 1,0,0,0,0,0, 0,0,0);break;
				case 803 : handeln(nr, 0, 1,0,0,0,0,0, 0,0,0);break;
				case 804 :
				case 805 : handeln(nr, 0, 2,0,0,0,0,0, 0,0,0);break;
				case 806 : bogradEingabe(); handeln(nr, 1, 3,0,0,0,0,0, 0,0,0);break;
				case 807 : handeln(nr, 0, 0,1,0,0,0,0, 0,0,0);break;
				// Function graphs and parametric curves take their definition from the text field,
				// and no objects are picked.
				case 900 : funktionenEingabe(); handeln(nr, 1, 0,0,0,0,0,0, 0,0,0);break;
				case 901 : handeln(nr, 0, 2,0,0,0,0,0, 0,0,0);break;
				case 903 : paraKurvenEingabe(); handeln(nr, 1, 0,0,0,0,0,0, 0,0,0);break;
				case 904 : handeln(nr, 0, 3,0,0,0,0,0, 0,0,0);break;
				case 905 : handeln(nr, 0, Ortslinie.maxPunkte,0,0,0,0,0, 0,0,0);break;
				case 909 : handeln(nr, 0, 0,0,0,0,0,0, 1,1,0);break;
				case 912 : handeln(nr, 0, 0,1,0,0,0,0, 1,0,0);break;
				// Region operations show the region choice first. The objects are two polygons,
				// two curved lines, or one of each.
				case 1001 : gebietsEingabe();
					handeln(nr, 0, 0,0,2,0,0,0,0, 0,0);break;
				case 1002 : gebietsEingabe();
					handeln(nr, 0, 0,2,0,0,0,0,0, 0,0);break;
				case 1003 : gebietsEingabe();
					handeln(nr, 0, 0,1,1,0,0,0,0, 0,0);break;
				case 1004 : gebietsEingabe();
					handeln(nr, 0, 0,1,1,0,0,0,0, 0,0);break;
				case 1101 : handeln(nr, 0, 1,0,0,0,0,0, 0,0,0);break;
				case 1103 : handeln(nr, 0, 0,0,0,0,1,0, 0,0,0);break;
				default : break;
			}
		}
		// The repaint shows the new selection and refreshes the veils.
		Geopro.operationsLeiste.repaint();
	}



    /**
     * Resets the parameter row in Attribute. The six matrix fields, the clear button and the komp
     * box are hidden, and each flag sets whether one control is visible. The complex and matrix
     * variants call this first and then show their extras. The name row is shown for categories up
     * to 10, and the name field takes focus with its text selected.
     */
    void para(String lab, String txt, boolean ok, boolean para,
            boolean zeig, boolean fein, boolean gebiet, boolean regress,
            boolean math, boolean rand) {
        //setzt sichtbare Komponenten
        for (int i = 1; i <= 3; i++) {
            for (int j = 1; j <= 2; j++) {
                Attribute.mat[i][j].setVisible(false);
            }
        }

        Attribute.clear.setVisible(false);
        Attribute.ok.setVisible(ok);
        Attribute.paraLabel.setText(lab);
        Attribute.paraLabel.setVisible(true);

        Attribute.paraEingabe.setText(txt);
        Attribute.paraEingabe.setVisible(para);
        Attribute.zeig.setVisible(zeig);
        Attribute.math.setVisible(math);
        Attribute.rand.setVisible(rand);
        Attribute.komp.setVisible(false);

        Attribute.regressWahl.setVisible(regress);
        Attribute.gebietWahl.setVisible(gebiet);
        namenZeigen(Geopro.objektArt <= 10);
        Attribute.nameEingabe.requestFocus();
        Attribute.nameEingabe.selectAll();
    }

    /**
     * Matrix variant. It starts from the base reset with the OK button shown; for art 0 it then
     * shows the 3-by-2 grid, indices 1..3 by 1..2, clears the grid first when neu is true, and
     * shows the clear button.
     */
    void para(String lab, String txt, boolean ok, boolean neu, int art) {
        //fuer Matrix, Vektor
        para(lab, txt, true, false, false, false, false, false, false, false);
        if (art == 0) {
            for (int i = 1; i <= 3; i++) {
                for (int j = 1; j <= 2; j++) {
                    if (neu) {
                        Attribute.mat[i][j].setText("");
                    }
                    Attribute.mat[i][j].setVisible(true);
                }
            }
            Attribute.clear.setVisible(true);
        }
    }

    /**
     * Complex variant. The base reset shows OK and the text field, and of the three calls on komp
     * the last one wins, so komp ends up visible exactly when the komp argument is true. The label
     * and text are set again because the base call wrote an empty text.
     */
    void para(String lab, String txt, boolean ok, boolean para,
            boolean komp) {
        //fuer komplexe Zahlen
        para(lab, "", true, true, false, false, false, false, false, false);
        Attribute.komp.setVisible(ok);
        Attribute.komp.setVisible(para);
        Attribute.komp.setVisible(komp);
        Attribute.paraLabel.setText(lab);
        Attribute.paraEingabe.setText(txt);
        Attribute.paraLabel.setVisible(true);
    }

    /**
     * Replaces only the text of the parameter field; the rest of the row stays as it is.
     */
    void para(String txt) {
        Attribute.paraEingabe.setText(txt);
    }

    //Parameter-Eingaben

    void festpunktEingabe() {
        // The komp box is checked first, so with complex entry on, even a 3D construction gets "x
        // + yi =".
        String lab;
        if (Attribute.komp.isSelected()) {
            lab = "x + yi =";
        } else if (Geopro.dimension == 2) {
            lab = "x,y =";
        } else {
            lab = "x,y,z =";
        }
        para(lab, "", true, true, true);
    }

    /**
     * Uses the same labels as festpunktEingabe; only the mode that handeln sets afterwards
     * differs.
     */
    void basispunktEingabe() {
        String lab;
        if (Attribute.komp.isSelected()) {
            lab = "x + yi =";
        } else if (Geopro.dimension == 2) {
            lab = "x,y =";
        } else {
            lab = "x,y,z =";
        }
        para(lab, "", true, true, true);
    }

    /**
     * With massVorschlag the field is filled with the last length, Geopro.aktLang; otherwise it
     * starts empty. Both show the text field and zeig but no OK button.
     */
    void abtragEingabe() {
        String lab = "Distanz =";
        if (Geopro.massVorschlag) {
            para(lab, Geopro.aktLang, false, true, true, false,
                    false, false, false, false);
        } else {
            para(lab, "", false, true, true, false,
                    false, false, false, false);
        }
    }

    /**
     * The label carries the angle unit from Geopro.grad, and the suggestion is the last angle,
     * aktWink.
     */
    void antragEingabe() {
        String lab = "Winkel [" + Geopro.grad + "] =";
        if (Geopro.massVorschlag) {
            para(lab, Geopro.aktWink, false, true, true, false,
                    false, false, false, false);
        } else {
            para(lab, "", false, true, true, false,
                    false, false, false, false);
        }
    }

    /**
     * Shows the OK button and the text field, with no suggested value.
     */
    void geradenEingabe() {
        String lab = "y(x) = mx+q =";
        para(lab, "", true, true, false, false, false, false, false, false);
    }

    /**
     * Suggests Geopro.aktLang as the radius when massVorschlag is set.
     */
    void radiusEingabe() {
        String lab = "Radius =";
        if (Geopro.massVorschlag) {
            para(lab, Geopro.aktLang, false, true, true, false,
                    false, false, false, false);
        } else {
            para(lab, "", false, true, true, false, false, false, false, false);
        }
    }

    /**
     * The same as radiusEingabe; operation uses this one for the compass arc 234.
     */
    void radiusEingabe1() {
        String lab = "Radius =";
        if (Geopro.massVorschlag) {
            para(lab, Geopro.aktLang, false, true, true, false,
                    false, false, false, false);
        } else {
            para(lab, "", false, true, true, false, false, false, false, false);
        }
    }

    /**
     * Suggests the last quotient, aktQuot.
     */
    void quotientEingabe() {
        String lab = "Quotient =";
        if (Geopro.massVorschlag) {
            para(lab, Geopro.aktQuot, false, true, true, false,
                    false, false, false, false);
        } else {
            para(lab, "", false, true, true, false, false, false, false, false);
        }
    }

    /**
     * The same angle field as antragEingabe, used for the locus arc 232.
     */
    void bogenEingabe() {
        String lab = "Winkel [" + Geopro.grad + "] =";
        if (Geopro.massVorschlag) {
            para(lab, Geopro.aktWink, false, true, true, false,
                    false, false, false, false);
        } else {
            para(lab, "", false, true, true, false,
                    false, false, false, false);
        }
    }

    /**
     * aktEcken is turned into text by joining it to an empty string.
     */
    void eckenzahlEingabe() {
        String lab = "Eckenzahl =";
        if (Geopro.massVorschlag) {
            para(lab, "" + Vieleck.aktEcken, false, true, true,
                    false, false, false, false, false);
        } else {
            para(lab, "", false, true, true, false, false, false, false, false);
        }
    }

    /**
     * The angle field for rotations and for meridian and parallel circles.
     */
    void winkelEingabe() {
        String lab = "Winkel [" + Geopro.grad + "] =";
        if (Geopro.massVorschlag) {
            para(lab, Geopro.aktWink, false, true, true, false,
                    false, false, false, false);
        } else {
            para(lab, "", false, true, true, false,
                    false, false, false, false);
        }
    }

    /**
     * Suggests the last scale factor, Abbild.aktStrecker.
     */
    void streckEingabe() {
        String lab = "Faktor =";
        if (Geopro.massVorschlag) {
            para(lab, Abbild.aktStrecker, false, true, true, false,
                    false, false, false, false);
        } else {
            para(lab, "", false, true, true, false,
                    false, false, false, false);
        }
    }

    /**
     * Marke.aktRad is formatted by Skalar.doubleString before it is suggested.
     */
    void bogradEingabe() {
        String lab = "Radius =";
        if (Geopro.massVorschlag) {
            para(lab, Skalar.doubleString(Marke.aktRad), false, true,
                    true, false, false, false, false, false);
        } else {
            para(lab, "", false, true, true, false, false, false, false, false);
        }
    }

    /**
     * The suggestion joins three sides with commas and the angle after a semicolon, in the form
     * a,b,c;phi.
     */
    void dreieckEingabe() {
        String lab = "S,S,S; Winkel =";
        if (Geopro.massVorschlag) {
            para(lab, Vieleck.aktAseite + "," + Vieleck.aktBseite + "," + Vieleck.aktCseite + ";" + Vieleck.aktPhi, false, true,
                    true, false, false, false, false, false);
        } else {
            para(lab, "", false, true, true, false, false, false, false, false);
        }
    }

    /**
     * Side-angle-side form: side a, the included angle psi, side c, then phi after the semicolon.
     */
    void dreieckEingabe1() {
        String lab = "S,W,S; Winkel =";
        if (Geopro.massVorschlag) {
            para(lab, Vieleck.aktAseite + "," + Vieleck.aktPsi + "," + Vieleck.aktCseite + ";" + Vieleck.aktPhi, false, true,
                    true, false, false, false, false, false);
        } else {
            para(lab, "", false, true, true, false, false, false, false, false);
        }
    }

    /**
     * Suggests the last cube side, Koerper.aktSeite.
     */
    void wuerfelEingabe() {
        String lab = "Seite: s =";
        if (Geopro.massVorschlag) {
            para(lab, Koerper.aktSeite, false, true, true, false,
                    false, false, false, false);
        } else {
            para(lab, "", false, true, true, false, false, false, false, false);
        }
    }

    /**
     * Suggests three sides joined with commas.
     */
    void quaderEingabe() {
        String lab = "Seiten: a,b,c =";
        if (Geopro.massVorschlag) {
            para(lab, Koerper.aktXseite + "," + Koerper.aktYseite + "," + Koerper.aktZseite, false, true,
                    true, false, false, false, false, false);
        } else {
            para(lab, "", false, true, true, false, false, false, false, false);
        }
    }

    /**
     * Suggests the last radius for the five solids from a centre.
     */
    void platonEingabe() {
        String lab = "Halbmesser: r =";
        if (Geopro.massVorschlag) {
            para(lab, Koerper.aktHalb, false, true, true, false,
                    false, false, false, false);
        } else {
            para(lab, "", false, true, true, false, false, false, false, false);
        }
    }

    /**
     * The 3D label adds z(t). Both forms show the OK button and the fein option.
     */
    void paraKurvenEingabe() {
        String lab = "x(t),y(t) ; t₁,t₂ =";
        if (Geopro.dimension == 3) {
            lab = "x(t),y(t),z(t) ; t₁,t₂ =";
        }
        para(lab, "", true, true, false, true, false, false, false, false);
    }

    /**
     * Shows the OK button, the text field and the fein option.
     */
    void funktionenEingabe() {
        String lab = "y(x) ; x₁,x₂ = ";
        para(lab, "", true, true, false, true, false, false, false, false);
    }

    /**
     * Uses the complex variant with komp hidden.
     */
    void komplexEingabe() {
        String lab = "w(z) =";
        para(lab, "", true, true, false);
    }

    /**
     * Shows only the regression choice.
     */
    void regressEingabe() {
        String lab = "Regression:";
        para(lab, "", false, false, false, false, false, true, false, false);
    }

    /**
     * Uses art 0, so the matrix grid is shown and kept as it is, since neu is false.
     */
    void matrixEingabe() {
        String lab = "Matrix, Vektor:";
        para(lab, "", false, true, 0);
    }

    /**
     * Shows only the region choice.
     */
    void gebietsEingabe() {
        String lab = "Operation";
        para(lab, "", false, false, false, false, true, false, false, false);
    }

    // Behandlung der Mausaktivitaet

    public void mouseClicked(MouseEvent e) { // nicht verwendet
    }

    public void mouseReleased(MouseEvent e) { // nicht verwendet
    }

    public void mouseEntered(MouseEvent e) { // nicht verwendet
    }

    public void mouseDragged(MouseEvent e) { // nicht verwendet
    }

    /**
     * Palette hit test, shared by hover (gedrueckt false) and press. The row comes from
     * (Y-O1)/(s+aaa): Y = 50 gives 43/38, so row 1, and the second test confirms 45 < 50 < 73,
     * inside the 28 px button. Entry 2z is in the left column and 2z+1 in the right. With ctrl a
     * press removes the entry; otherwise the operation starts, and a hover shows its help text.
     */
    void aktion(final int X, final int Y, final boolean gedrueckt, final boolean ctrl) {
        int anzahl = 0;//Anzahl der Eintraege in der Matrix
        if (Geopro.dimension == 2) {
            anzahl = Konstruktion.opsAnzahl2D;
        } else {
            anzahl = Konstruktion.opsAnzahl3D;
        }
        // The cast truncates toward zero, so Y = 3 also gives z = 0 and is rejected only by the Y
        // > O1 test. Y = 40 gives z = 0 but fails Y < 35, which is the gap between rows.
        int z = (int) ((Y - O1 - 0.0) / (s + aaa));//Zeilenindex, von 0

        // z < anzahl/2.0 admits the last half row: with 5 entries z may be 2, whose left entry is
        // index 4.
        if (z >= 0 && z < anzahl / 2.0 && Y > O1 + z * (s + aaa)
                && Y < O1 + z * (s + aaa) + s) {
            int ops[] = new int[Konstruktion.opsMax + 1];
            if (Geopro.dimension == 2) {
                ops = Konstruktion.ops2D;
            } else {
                ops = Konstruktion.ops3D;
            }
            if (X > L && X < L + s) {//linke Spalte
                if (gedrueckt) {//anklicken
                    if (ctrl == true) {// mit Ctrl -> Eintrag entfernen
                        // Later entries move up one place, so entries of following rows switch
                        // columns. The new array keeps the full length, so later adds still fit.
                        int temp[] = new int[Konstruktion.opsMax + 1];
                        // Example: removing index 1 from [100, 104, 200] leaves [100, 200] with
                        // count 2.
                        int j = 0;
                        for (int i = 0; i < anzahl; i++) {
                            if (i != 2 * z) {
                                temp[j] = ops[i];
                                j++;
                            }
                        }
                        if (Geopro.dimension == 2) {
                            Konstruktion.opsAnzahl2D--;
                            Konstruktion.ops2D = temp;
                        } else {
                            Konstruktion.opsAnzahl3D--;
                            Konstruktion.ops3D = temp;
                        }
                        // Returns without starting anything; mousePressed repaints the bar
                        // afterwards.
                        return;
                    }
                    // The entry is marked only when opStatus allows it, but operation still runs
                    // and skips the setup for refused codes itself.
                    if (opStatus(ops[2 * z])) {
                        aktPalette = ops[2 * z];
                    }
                    operation(false, ops[2 * z]);
                } else {
                    ikonText(ops[2 * z], false);//Text
                }
            } else if (X > R && X < R + s && 2 * z + 1 < anzahl) {
                //rechte Spalte

                if (gedrueckt) {//anklicken
                    // The same removal on the right at index 2z+1. The test above already required
                    // 2z+1 < anzahl, so with an odd count the empty right slot of the last row is
                    // ignored.
                    if (ctrl == true) {// mit Ctrl -> Eintrag entfernen
                        int temp[] = new int[Konstruktion.opsMax + 1];
                        int j = 0;
                        for (int i = 0; i < anzahl; i++) {
                            if (i != 2 * z + 1) {
                                temp[j] = ops[i];
                                j++;
                            }
                        }
                        if (Geopro.dimension == 2) {
                            Konstruktion.opsAnzahl2D--;
                            Konstruktion.ops2D = temp;
                        } else {
                            Konstruktion.opsAnzahl3D--;
                            Konstruktion.ops3D = temp;
                        }
                        return;
                    }
                    if (opStatus(ops[2 * z + 1])) {
                        aktPalette = ops[2 * z + 1];
                    }
                    operation(false, ops[2 * z + 1]);
                } else {
                    ikonText(ops[2 * z + 1], false);//Text
                }
            }
        }
    }

  
  /**
   * Hover help. Each move clears the info line first. Outside demo mode it then shows "Operation
   * neu starten" while an operation still waits for picks, and lets ikonText overwrite that when
   * the pointer is over a button. The row and column tests mirror paintComponent, including the k
   * and kk offsets of tabs 2, 4 and 7.
   */
  public void mouseMoved(MouseEvent e){
    int X=e.getX();
    int Y=e.getY();
    Infoleiste.infoZeile = "";
    if (!Geopro.demo) {
      if (Geopro.objektArt > 0) {
        int a = fangAnzahl();
        if (a > 0)
          Infoleiste.infoZeile = "Operation neu starten";
      }
      // The palette uses aktion in hover mode, so it never starts an operation from here.
      if (Geopro.paletteAktiv)
        aktion(X,Y,false,false);
      else {
        switch (Geopro.objektArt){
          case 0:
            // Codes 11..22 exist only as help texts for the main tab.
            if (Y > O2 && Y < O2 + s) {
              if (X > L && X < L + s)
                ikonText(11,false);
              else if (X > R && X < R + s)
                ikonText(12,false);
            } else if (Y > O3 && Y < O3 + s) {
              if (X > L && X < L + s) 
                ikonText(13,false);   
              else if(Geopro.dimension == 3 && X > R && X < R + s) 
                ikonText(14,false); 
            } else if (Y > O4 && Y < O4 + s) {
              // Row O4 shows scroll-bar help (19, 20) in 2D and view help (17, 18) in 3D, matching
              // the buttons drawn there.
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s) 
                  ikonText(19,false);
                else if (X > R && X < R + s) 
                  ikonText(20,false);
              } else {
                if (X > L && X < L + s) 
                  ikonText(17,false);
                else if (X > R && X < R + s) 
                  ikonText(18,false);
              }             
            } else if (Geopro.dimension == 3 && Y > O5 && Y < O5 + s) {
              if (X > L && X < L + s) 
                ikonText(19,false);
              else if(X > R && X < R + s) 
                ikonText(20,false);
            } else if(Geopro.dimension == 3 && Y > O6 && Y < O6 + s) {
              if (X > L && X < L + s) 
                ikonText(21,false);
              else if (X > R && X < R + s) 
                ikonText(22,false);
            }
           break;
          case 1: 
            if (Y > O1 && Y < O1 + s) { 
              if (X > L && X < L + s) 
                ikonText(198,false);
              else if (X > R && X < R + s) 
                ikonText(199,false) ;
            } else if (Y > O2 && Y < O2 + s) { 
              if (X > L && X < L + s) 
                ikonText(100,false);
              else if (X > R && X < R + s) 
                ikonText(101,false);
            } else if (Y > O3 && Y < O3 + s) { 
              if (X > L && X < L + s) 
                ikonText(129,false);                
              else if (X > R && X < R + s) 
                ikonText(104,false);                
            } else if (Y > O4 && Y < O4 + s) { 
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s) 
                  ikonText(111,false);
                else if (X > R && X < R + s) 
                  ikonText(112,false);
              } else {
                if (X > L && X < L + s) 
                  ikonText(103,false);
                else if (X > R && X < R + s) 
                  ikonText(106,false);
              }               
            } else if (Y > O5 && Y < O5 + s) { 
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s) 
                  ikonText(113,false);
                else if (X > R && X < R + s) 
                  ikonText(114,false);
              } else {
                if (X > L && X < L + s) 
                  ikonText(108,false);
                else if (X > R && X < R + s) 
                  ikonText(109,false);
              }               
            } else if (Y > O6 && Y < O6 + s) { 
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s) 
                  ikonText(115,false);
                else if (X > R && X < R + s) 
                  ikonText(116,false);
              } else {
                if (X > L && X < L + s) 
                  ikonText(111,false);
                else if (X > R && X < R + s) 
                  ikonText(112,false);
              }               
            } else if (Y > O7 && Y < O7 + s) { 
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s) 
                  ikonText(117,false);
                else if (X > R && X < R + s) 
                  ikonText(118,false);
              } else {
                if (X > L && X < L + s) 
                  ikonText(113,false);
                else if (X > R && X < R + s) 
                  ikonText(114,false);
              }               
            } else if (Y > O8 && Y < O8 + s) { 
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s) 
                  ikonText(121,false);
                else if (X > R && X < R + s) 
                  ikonText(122,false);
              } else {
                if (X > L && X < L + s) 
                  ikonText(115,false);
                else if (X > R && X < R + s) 
                  ikonText(116,false);
              }               
            } else if (Y > O9 && Y < O9 + s) { 
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s) 
                  ikonText(123,false);
                else if (X > R && X < R + s) 
                  ikonText(124,false);
              } else {
                if (X > L && X < L + s) 
                  ikonText(117,false);
                else if (X > R && X < R + s) 
                  ikonText(118,false);
              } 
            } else if (Y > O10 && Y < O10 + s) { 
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s) 
                  ikonText(125,false);
                else if (X > R && X < R + s) 
                  ikonText(126,false);
              } else {
                if (X > L && X < L + s) 
                  ikonText(121,false);
                else if (X > R && X < R + s) 
                  ikonText(122,false);
              } 
            } else if (Y > O11 && Y < O11 + s) { 
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s) 
                  ikonText(120,false);
                else if (X > R && X < R + s) 
                  ikonText(139,false);
              } else {
                if (X > L && X < L + s) 
                  ikonText(125,false);
                else if (X > R && X < R + s) 
                  ikonText(126,false);
              } 
            } else if (Y > O12 && Y < O12 + s) { 
              // Rows O12 to O15 hold buttons only in 3D.
              if (Geopro.dimension == 3) {
                if (X > L && X < L + s) 
                  ikonText(123,false);
                else if (X > R && X < R + s) 
                  ikonText(124,false);
              }
            } else if (Y > O13 && Y < O13 + s) {
              if (Geopro.dimension == 3) {
                if (X > L && X < L + s) 
                  ikonText(131,false);
                else if (X > R && X < R + s) 
                  ikonText(137,false);
              }
            } else if (Y > O14 && Y < O14 + s) {
              if (Geopro.dimension == 3) {
                if (X > L && X < L + s) 
                  ikonText(120,false);
                else if (X > R && X < R + s) 
                  ikonText(130,false);
              }
            } else if (Y > O15 && Y < O15 +s) {
              if (Geopro.dimension == 3) {
                if (X > R && X < R + s) 
                  ikonText(139,false);
              }
            } else if (Y > O20 && Y < O20 + s) {
              if (X > L && X < L + s) 
                ikonText(140,false);
              else if (X > R && X < R + s) 
                ikonText(141,false);
            }
            break;
          case 2:
            if (Geopro.dimension == 2 && Y > O1 && Y < O1 + s) {
              if (X > L && X < L + s) 
                ikonText(218,false);
              else if (X > R && X < R + s) 
                ikonText(238,false);
            } else if (Y > O2 && Y < O2 + s) {
              if (X > L && X < L + s) 
                ikonText(200,false);
              else if (X > R && X < R + s) 
                ikonText(202,false);
            } else if (Y > O3 && Y < O3 + s) {
              if (X > L && X < L + s)
                ikonText(201,false);
              else if (Geopro.dimension == 2 && X > R && X < R + s)
                ikonText(203,false);
              else ikonText(209,false);
            } else if (Y > O4 && Y < O4 + s) {
              if (X > L && X < L + s)
                ikonText(204,false);
              else if (X > R && X < R + s)
                ikonText(205,false);
            } else if (Y > O5 && Y < O5 + s) {
              if (X > L && X < L + s)
                ikonText(206,false);
              else if (X > R && X < R + s)
                ikonText(207,false);
            } else if (Y > O6 && Y < O6 + s) {
              if (Geopro.dimension == 3) {
                if (X > L && X < L + s)
                  ikonText(210,false);
                else if (X > R && X < R + s)
                  ikonText(211,false);
              } else {
                if (X > L && X < L + s)
                  ikonText(214,false);
                else if (X > R && X < R + s)
                  ikonText(215,false);
              }
            } else if (Y > O7 && Y < O7 + s) {
              if (X > L && X < L + s)
                ikonText(212,false);
              if (Geopro.dimension == 3) {
                if (X > R && X < R + s)
                  ikonText(213,false);
              } else if (X > R && X < R + s)
                ikonText(217,false);
            } else{ 
              // Rows below O7 carry the k or kk shift. In 3D row O11+k holds the meridian and
              // parallel circles; in 2D row O11+kk is the first arc row.
              if (Y > O8 + k && Y < O8 + s + k) {
                if (X > L && X < L + s) 
                  ikonText(220,false);
                else if (X > R && X < R + s) 
                  ikonText(221,false);
                
              } else if (Y > O9 + k && Y < O9 + s + k) {
                if (X > L && X < L + s) 
                  ikonText(222,false);
                else if (Geopro.dimension == 2 && X > R && X < R + s)
                  ikonText(223,false);
                else ikonText(224,false);
              } else if (Y > O10 + k && Y < O10 + s + k) {
                if (Geopro.dimension == 2) {
                  if (X > L && X < L + s) 
                    ikonText(225,false);
                  else if (X > R && X < R + s) 
                    ikonText(224,false);
                } else {
                  if (X > L && X < L + s)
                    ikonText(225,false);
                  else if (X > R && X < R + s)
                    ikonText(226,false);
                }
              } else if (Geopro.dimension == 3 && Y > O11 + k && 
                Y < O11 + s + k) {
                if (X > L && X < L + s)
                  ikonText(227,false);
                else if (X > R && X < R + s)
                  ikonText(228,false);
              } else if (Geopro.dimension == 2 && Y > O11 + kk && Y < O11 + s + kk ) {
                if (X > L && X < L + s)
                  ikonText(231,false);
                else if (X > R && X < R + s)
                  ikonText(230,false);
              } else if (Y > O12 + kk && Y < O12 + s + kk) {
                if (Geopro.dimension == 2) {
                  if (X > L && X < L + s)
                    ikonText(234,false);
                  else if (X > R && X < R + s)
                    ikonText(233,false);
              } else {
                if(X > L && X < L + s)
                  ikonText(231,false);
                else if (X > R && X < R + s)
                  ikonText(230,false);
              }
            } else if (Y > O13 + kk && Y < O13 + s + kk) {
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s)
                  ikonText(232,false);
                else if (X > R && X < R + s)
                  ikonText(239,false);
              } else {
                if (X > R && X < R + s)
                  ikonText(239,false);
              }
            } else if (Y > O20 && Y < O20 + s) {
              if (X > L && X < L + s) 
                ikonText(240,false);
              else if (X > R && X < R + s) 
                ikonText(241,false);
            } else if (Y > O21 && Y < O21 +s) {
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s) 
                  ikonText(242,false);
              }
            }
            }
           break;
          case 3:    
            // This if is not chained to the next one, but Y cannot fall in both the O1 and O2
            // ranges, so at most one of them applies.
            if (Geopro.dimension == 2 && Y > O1 && Y < O1 + s) {
              if (X > L && X < L + s) 
                ikonText(305,false);
              else if (X > R && X < R + s) 
                ikonText(308,false);
            }
            if (Y > O2 && Y < O2 + s) { 
              if (X > L && X < L + s) 
                ikonText(300,false);
              else if (X > R && X < R + s) 
                ikonText(301,false);
            } else if (Y > O3 && Y < O3 + s) {
              if (X > L && X < L + s) {
                if (Geopro.dimension == 2)
                  ikonText(306,false);
                else ikonText(302,false);
              } else if (X > R && X < R + s)
                ikonText(303,false);
            } else if (Y > O4 && Y < O4 + s) {
              if (X > L && X < L + s) {
                if (Geopro.dimension == 2)
                  ikonText(302,false);
                else ikonText(304,false);
              } if (X > R && X < R + s) {
                ikonText(309,false);
              }
            }
           break;
          case 4:
            if (Y > O2 && Y < O2 + s) {
              if (X > L && X < L + s) 
                ikonText(400,false);
              else if (X > R && X < R + s) 
                ikonText(401,false);
            } else if (Y > O3 && Y < O3 + s) { 
              if (X > L && X < L + s) 
                ikonText(402,false);
              else if (X > R && X < R + s) 
                ikonText(403,false);
            } else if (Y > O4 && Y < O4 + s) {
              if (X > L && X < L + s) 
                ikonText(404,false);
              else if (X > R && X < R + s) 
                ikonText(405,false);
            } else if (Y > O5 && Y < O5 + s) {
              if (X > L && X < L + s) 
                ikonText(406,false);
              else if (X > R && X < R + s) 
                ikonText(407,false);
            } else if (Y > O6 && Y < O6 + s) {
              if (X > L && X < L + s) 
                ikonText(411,false);
              else if (X > R && X < R + s) 
                ikonText(412,false);
            } else if (Y > O7 && Y < O7 + s) {
              if (X > L && X < L + s) 
                ikonText(413,false);
              else if (X > R && X < R + s) 
                ikonText(409,false);
            } else if (Y > O8 + k && Y < O8 + s + k) {
              if (X > L && X < L + s) 
                ikonText(420,false);
              else if (X > R && X < R + s) 
                ikonText(421,false);
            } else if (Y > O9 + k && Y < O9 + s + k) {
              if (X > L && X < L + s) 
                ikonText(422,false);
              else if (X > R && X < R + s) 
                ikonText(423,false);
            } else if (Y > O10 + k && Y < O10 + s + k) {
              if (X > L && X < L + s) 
                ikonText(424,false);
              else if (X > R && X < R + s) 
                ikonText(439,false);
            }      
           break;
          case 5:
            if (Y > O2 && Y < O2 + s) {
              if (X > L && X < L + s) 
                ikonText(500,false);
              else if (X > R && X < R + s) 
                ikonText(501,false);
            } else if (Y > O3 && Y < O3 + s) {
              if (X > L && X < L + s) 
                ikonText(502,false);
              else if (X > R && X < R + s) 
                ikonText(504,false);
            } else if (Y > O4 && Y < O4 + s) {
              if (X > L && X < L + s) 
                ikonText(503,false);
              else if (X > R && X < R + s) 
                ikonText(505,false);
            } else if (Y > O5 && Y < O5 + s) {
              if (X > L && X < L + s) 
                ikonText(506,false);
              else if (X > R && X < R + s) 
                ikonText(507,false);
            } else if (Y > O6 && Y < O6 + s) {
              if (X > L && X < L + s) 
                ikonText(508,false);
              else if (X > R && X < R + s) 
                ikonText(509,false);
            } else if (Y > O7 && Y < O7 + s) {
              if (X > L && X < L + s) 
                ikonText(510,false);
              else if (X > R && X < R + s) 
                ikonText(511,false);
            } else if (Y > O8 && Y < O8 + s) {
              if (X > L && X < L + s) 
                ikonText(512,false);
              else if (X > R && X < R + s) 
                ikonText(519,false);
            }
           break;
          case 6:
            if (Y > O2 && Y < O2 + s) {
              if (X > L && X < L + s) 
                ikonText(600,false);
              else if (X > R && X < R + s) 
                ikonText(601,false);
            } else if (Y > O3 && Y < O3 + s) { 
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s) 
                  ikonText(611,false);
                else if (X > R && X < R + s) 
                  ikonText(612,false);
              } else {
                if (X > L && X < L + s) 
                  ikonText(602,false) ;
                else if (X > R && X < R + s) 
                  ikonText(603,false);
              }              
            } else if (Y > O4 && Y < O4 + s) { 
              if (X > L && X < L + s) 
                ikonText(605,false);
              else if (X > R && X < R + s) 
                ikonText(608,false);
            } else if (Y > O5 && Y < O5 + s) {
              if (X > L && X < L + s) 
                ikonText(604,false);
              else if (X > R && X < R + s)
                if (Geopro.dimension == 2)
                  ikonText(610,false);
                else ikonText(609,false);
            } else if (Y > O6 && Y < O6 + s) { 
              if (X > L && X < L + s) 
                ikonText(614,false);
              else if (X > R && X < R + s) 
                ikonText(606,false);
            } else if (Y > O7 && Y < O7 + s) { 
              if (X > L && X < L + s) 
                ikonText(607,false);
              else if (X > R && X < R + s) 
                ikonText(613,false);      
            }
           break;
          case 7:
            if (Geopro.dimension == 2 && Y > O1 && Y < O1 + s) {
              if (X > L && X < L + s)
                ikonText(719,false);
              else if (X > R && X < R + s)
                ikonText(718,false);
            } else if (Y > O2 && Y < O2 + s) {
              if (X > L && X < L + s) 
                ikonText(700,false);
              else if (X > R && X < R + s) 
                ikonText(701,false);
            } else if (Y > O3 && Y < O3 + s) {
              if (X > L && X < L + s) 
                ikonText(702,false);
              else if (X > R && X < R + s) 
                ikonText(703,false);
            } else if (Y > O4 && Y < O4 + s) {
              if (X > L && X < L + s) 
                ikonText(704,false);
              else if (X > R && X < R + s) {
                ikonText(705,false);
              }
            } else if (Y > O5 && Y < O5 + s) {
              if (X > L && X < L + s)
                if (Geopro.dimension == 2)
                  ikonText(709,false);
                else ikonText(706,false);
              else if (Geopro.dimension == 2 && X > R && X < R + s)
                ikonText(710,false);
            } else if (Y > O6 && Y < O6 + s) {
              if (X > L && X < L + s)
                ikonText(707,false);
              else if (X > R && X < R + s)
                ikonText(708,false);
            } else if (Geopro.dimension == 2 && Y > O7 + k && Y < O7 + k + s) {
              if (X > L && X < L + s)
                ikonText(720,false);
            }
           break;
          case 8:
            if (Y > O2 && Y < O2 + s) {
              if (X > L && X < L + s) 
                ikonText(800,false);
              else if (X > R && X < R + s) 
                ikonText(801,false);
            } else if (Geopro.dimension == 2 && Y > O3 && Y < O3 + s) {
              if (X > L && X < L + s) 
                ikonText(802,false);
              else if (X > R && X < R + s) 
                ikonText(803,false);      
            } else if (Y > O4 && Y < O4 + s) {
              if (X > L && X < L + s) 
                ikonText(804,false);
              else if (X > R && X < R + s) 
                ikonText(805,false);      
            } else if (Geopro.dimension == 2 && Y > O5 && Y < O5 + s) {
              if (X > L && X < L + s) 
                ikonText(806,false);
              else if (X > R && X < R + s) 
                ikonText(807,false); 
            }   
           break;
          case 9:
            if (Y > O1 && Y < O1 + s) {
              if (X > L && X < L + s) 
                ikonText(903,false);
              else if (Geopro.dimension == 2 && X > R && X < R + s) 
                ikonText(900,false);
            } else if (Y > O2 && Y < O2 + s) {
              if (X > L && X < L + s) 
                ikonText(904,false);
              else if (X > R && X < R + s) 
                ikonText(901,false);      
            } else if (Y > O3 && Y < O3 + s) {
              if (Geopro.dimension == 2 && X > L && X < L + s) 
                ikonText(905,false);
              if (X > R && X < R + s) 
                ikonText(909,false);
            } else if (Geopro.dimension == 2 && Y > O4 && Y < O4 + s) {
              if (Geopro.dimension == 2 && X > L && X < L + s) 
                ikonText(912,false);
            }  
           break;
          case 10:
            if (Y > O2 && Y < O2 + s) {
              if (X > L && X < L + s) 
                ikonText(1001,false);
              else ikonText(1002,false);
            } else if (Y > O3 && Y < O3 + s) {
              if (X > L && X < L + s) 
                ikonText(1003,false);
              else ikonText(1004,false);  
            }
           break;
          case 11:
            if (Y > O2 && Y < O2 + s) {
              if (X > L && X < L + s) 
                ikonText(1101,false);
            } else if (Y > O3 && Y < O3 + s) {
              if (Geopro.dimension == 3 && X > L && X < L + s) 
                ikonText(1103,false);
            }      
           break;
        }
      }
      // Repaints the info bar after every move outside demo mode so the new text shows.
      Geopro.infoLeiste.repaint();
    }
  }

  /**
   * Leaving the bar replaces the hover text with the stored pick prompt of the running operation,
   * then repaints both bars.
   */
  public void mouseExited(MouseEvent e){
    Infoleiste.infoZeile = Geopro.objektWuensche;
    Geopro.infoLeiste.repaint();
    repaint();
  }

    /**
     * Click dispatch. In palette mode the click goes to aktion; otherwise the tab for objektArt
     * maps the position to a code and calls operation, where ctrl adds the code to the palette.
     * The main tab changes view state directly instead. In most tabs a click whose Y matches no
     * row restarts that tab's current mode. Afterwards the error flag is cleared and both bars are
     * repainted.
     */
    public void mousePressed(MouseEvent e) {
        int X=e.getX();				//  X-Koordinate der Maus
        int Y=e.getY();				//  Y-Koordinate der Maus
        // ctrl also counts as pressed when the extended modifier mask is exactly 4096.
        boolean ctrl = e.isControlDown() || e.getModifiersEx()==4096; 
        if (!Geopro.demo) {
		    if (Geopro.paletteAktiv) 															//Mausklick auf Operationsleiste/ Palette
			    aktion (X,Y,true,ctrl);        
		    else 
		        switch (Geopro.objektArt) {
		        	case 0:
		        		if (Y>O2 && Y<O2+s) {
		        			// Any click in row O2, even in the gap between the buttons, stops the
		        			// animation, redraws the graphic and updates the factor menu.
		        			Geopro.anima=0;
                              if (X>L && X<L+s)
                                  {Geopro.status = 0;
		        				   // Fixing restores the standard view of the 2D or 3D board and,
		        				   // in 3D, sets the light direction to the vector (8, 14, 15).
		        				   if (Geopro.dimension==2) {Geopro.plantafel.standard(); Geopro.plantafel.aktuell();} else {Geopro.bildtafel.standard(); Geopro.bildtafel.aktuell(); Geopro.lampe = new Vektor3D(8.0,14.0,15.0);}
		        				   ikonText(11,true);
	                              }
                              else if (X>R && X<R+s)
                                  {Geopro.status = 1;
						           ikonText(12,true);
	                              }	
		        	        Geopro.neuZeichnen(); Menues.faktorwahl(); Menues.neuCheck();
		        		}
		        		else if (Y>O3 && Y<O3+s) {
		        	        if (X>L && X<L+s)
		        	          {Geopro.status = 2;
	                           ikonText(13,true);
	                           Geopro.unsauber();
		        	          }
			        	    else if (Geopro.dimension==3 && X>R && X<R+s)
		        	          {Geopro.status = 3;
		        	           ikonText(14,true);
		        	           Geopro.unsauber();
		        	          }
		        		}
                      	else if (Y>O4 && Y<O4+s) {
		        		    if (Geopro.dimension==2) {
		        			    // In 2D, row O4 flips the scroll-bar flags and applies them at
		        			    // once.
		        			    if (X>L && X<L+s)
		        				     {Geopro.rollenH = !Geopro.rollenH; rollbalkenHorizontal();}
		        			    else if (X>R && X<R+s)
		        				     {Geopro.rollenV = !Geopro.rollenV; rollbalkenVertikal();}
		        		    }
	        		        else {
	        		            // In 3D, row O4 switches the view to riss 1 or 4 and shows the
	        		            // matching board through neuerRiss.
	        		            if (X>L && X<L+s) {Geopro.riss=1; ikonText(17,true); neuerRiss();}
	        		   	        else if (X>R && X<R+s) {Geopro.riss=4; ikonText(18,true); neuerRiss();}
	        		        }
                      	}
                      	else if (Geopro.dimension==3 && Y>O5 && Y<O5+s) {
		        		    if (X>L && X<L+s)
		        			     {Geopro.rollenH = !Geopro.rollenH; rollbalkenHorizontal(); ikonText(19,true);}
		        		    else if (X>R && X<R+s)
		        			     {Geopro.rollenV = !Geopro.rollenV; rollbalkenVertikal(); ikonText(20,true);}
                      	}
                  	    else if (Geopro.dimension==3 && Y>O6 && Y<O6+s) {
	        		        // Clicking the active animation button sets anima to 0; otherwise it
	        		        // sets that button's value. neueBewegung restarts in both cases.
	        		        if (X>L && X<L+s) { if (Geopro.anima==1) Geopro.anima=0; else Geopro.anima=1; ikonText(21,true); neueBewegung();}
	        		        else if (X>R && X<R+s) {if (Geopro.anima==2) Geopro.anima=0; else Geopro.anima=2; ikonText(22,true); neueBewegung();}
                  	    }
                        break;
		        	case 1:
		        		// These first ifs are not chained, but the row ranges do not overlap, so
		        		// at most one fires.
		        		if (Y>O1 && Y<O1+s) {
		        			if (X>L && X<L+s) operation(ctrl,198);
	                        else if (X>R && X<R+s) operation(ctrl,199);
		        	    }
		        		if (Y>O2 && Y<O2+s) {
		        			if (X>L && X<L+s) operation(ctrl,100);
	                        else if (X>R && X<R+s) operation(ctrl,101);
		        	    }
		        		if (Y>O3 && Y<O3+s) {
		        			if (X>L && X<L+s) operation(ctrl,129);
		        			else if (X>R && X<R+s) operation(ctrl,104);
		        	    }
		        		else if (Y>O4 && Y<O4+s) {
		        			if (Geopro.dimension==2) {
		        				if (X>L && X<L+s) operation(ctrl, 111);
                                else if (X>R && X<R+s) operation(ctrl, 112);
		        			}
	                        else {
                                if (X>L && X<L+s) operation(ctrl, 103);
	                        	else if (X>R && X<R+s) operation(ctrl, 106);
                            }
		        	    }
		        		else if (Y>O5 && Y<O5+s) {
		        			if (Geopro.dimension==2) {
		        				if (X>L && X<L+s) operation(ctrl, 113);
		        				else if (X>R && X<R+s) operation(ctrl, 114);
		        			}
		        			else {
		        				if (X>L && X<L+s) operation(ctrl, 108);
		        				else if (X>R && X<R+s) operation(ctrl, 109);
		        			}
		        	    }
		        		else if (Y>O6 && Y<O6+s) {
		        			if (Geopro.dimension==2) {
		        				if (X>L && X<L+s) operation(ctrl, 115);
		        				else if (X>R && X<R+s) operation(ctrl, 116);
		        			}
		        			else {
		        				if (X>L && X<L+s) operation(ctrl, 111);
		        				else if (X>R && X<R+s) operation(ctrl, 112);
		        			}
		        	    }
		        		else if (Y>O7 && Y<O7+s) {
		        			if (Geopro.dimension==2) {
		        				if (X>L && X<L+s) operation(ctrl, 117);
                                else if (X>R && X<R+s) operation(ctrl, 118);
		        			}
                            else {
		        				if (X>L && X<L+s) operation(ctrl, 113);
                                else if (X>R && X<R+s) operation(ctrl, 114);
		        			}
		        	    }
		        		else if (Y>O8 && Y<O8+s) {
		        			if (Geopro.dimension==2) {
                                if (X>L && X<L+s) operation(ctrl, 121);
                                else if (X>R && X<R+s) operation(ctrl, 122);
		        			}
		        			else {
                                if (X>L && X<L+s) operation(ctrl, 115);
                                else if (X>R && X<R+s) operation(ctrl, 116);
		        			}
                        }
		        		else if (Y>O9 && Y<O9+s) {
		        			if (Geopro.dimension==2) {
                                if (X>L && X<L+s) operation(ctrl, 123);
                                else if (X>R && X<R+s) operation(ctrl, 124);
		        			}
                            else {
                                if (X>L && X<L+s) operation(ctrl, 117);
                                else if (X>R && X<R+s) operation(ctrl, 118);
		        			}
		        		}
		        		else if (Y>O10 && Y<O10+s) {
		        			if (Geopro.dimension==2) {
                                if (X>L && X<L+s) operation(ctrl, 125);
                                else if (X>R && X<R+s) operation(ctrl, 126);
		        			}
                            else {
		        				if (X>L && X<L+s) operation(ctrl, 121);
                                else if (X>R && X<R+s) operation(ctrl, 122);
		        			}
		        	    }
		        		else if (Y>O11 && Y<O11+s) {
		        			if (Geopro.dimension==2) {
								if (X>L && X<L+s) operation(ctrl, 120);
								else if (X>R && X<R+s) operation(ctrl,139);
		        			}
                            else {
		        				if (X>L && X<L+s) operation(ctrl, 125);
                                else if (X>R && X<R+s) operation(ctrl, 126);
		        			}
		        	    }		
		        		else if (Y>O12 && Y<O12+s+a) {
		        			// Row O12 is tested to O12+s+a, 5 px lower than the other rows.
		        			if (Geopro.dimension==3) {
		        				if (X>L && X<L+s) operation(ctrl, 123);
		        				else if (X>R && X<R+s) operation(ctrl, 124);
		        			}
		        		}
		        		else if (Y>O13 && Y<O13+s) {
		        			if (Geopro.dimension==3) {
		        				if (X>L && X<L+s) operation(ctrl, 131);
		        				else if (X>R && X<R+s) operation(ctrl, 137);
		        			}
		        		}
		        		else if (Y>O14 && Y<O14+s) {
		        			if (Geopro.dimension==3) {
		        				if (X>L && X<L+s) operation(ctrl, 120);
		        				else if (X>R && X<R+s) operation(ctrl, 130);
		        			}
		        		}
		        		else if (Y>O15 && Y<O15+s) {
		        			if (Geopro.dimension==3 && X>R && X<R+s) operation(ctrl, 139);
		        		}
                        else if (Y>O20 && Y<O20+s) {
                        	if (X>L && X<L+s)
                        		operation(ctrl, 140);
                        	else if (X>R && X<R+s)
                        		operation(ctrl, 141);
                        }
                        break;
                    case 2:
		        		if (Geopro.dimension==2 && Y>O1 && Y<O1+s) {
		        			if (X>L && X<L+s) operation(ctrl, 218);
		        			else if (X>R && X<R+s) operation(ctrl, 238);
		        	    }
		        		else if (Y>O2 && Y<O2+s) {
		        			if (X>L && X<L+s) operation(ctrl, 200);
		        			else if (X>R && X<R+s) operation(ctrl, 202);
		        	    }
		        		else if (Y>O3 && Y<O3+s) {
		        			// In 3D any X in row O3 that misses the left button gives 209, the
		        			// plane-intersection button drawn on the right.
		        			if (X>L && X<L+s) operation(ctrl, 201);
		        			else if (Geopro.dimension==2 && X>R && X<R+s) operation(ctrl, 203);
		        			else operation(ctrl, 209);
		        	    }
		        		else if (Y>O4 && Y<O4+s) {
		        			if (X>L && X<L+s) operation(ctrl, 204);
		        			else if (X>R && X<R+s) operation(ctrl, 205);
		        	    }
		        		else if (Y>O5 && Y<O5+s) {
		        			if (X>L && X<L+s) operation(ctrl, 206);
		        			else if (X>R && X<R+s) operation(ctrl, 207);
		        	    }
		        		else if (Y>O6 && Y<O6+s) {
		        			if (Geopro.dimension==3) {
		        				if (X>L && X<L+s) operation(ctrl, 210);
		        				else if (X>R && X<R+s) operation(ctrl, 211);
		        			}
		        			else {
		        				if (X>L && X<L+s) operation(ctrl, 214);
		        				else if (X>R && X<R+s) operation(ctrl, 215);
		        			}
		        	    }
		        		else if (Y>O7 && Y<O7+s) {
		        			// The left and right tests here are separate ifs, but X cannot satisfy
		        			// both.
		        			if (X>L && X<L+s) operation(ctrl, 212);
		        			if (Geopro.dimension==3) {
		        				if (X>R && X<R+s) operation(ctrl, 213);
		        			}
		        			else {
		        				if (X>R && X<R+s) operation(ctrl, 217);
		        			}
		        	    }
		        		else if (Y>O8+k && Y<O8+s+k) {
	                        if (X>L && X<L+s) operation(ctrl, 220);
		        			else if (X>R && X<R+s) operation(ctrl, 221);
		        	    }
		        		else if (Y>O9+k && Y<O9+s+k) {
	                        if (X>L && X<L+s) operation(ctrl, 222);
		        			else if (Geopro.dimension==2 && X>R && X<R+s) operation(ctrl,223);
		        			else  operation(ctrl,224);
		        	    }
		        		else if (Y>O10+k && Y<O10+s+k) {
		        			if (Geopro.dimension==2) {
		        				if (X>L && X<L+s) operation(ctrl, 225);
		        				else if (X>R && X<R+s) operation(ctrl, 224);
		        			}
                            else {
		        				if (X>L && X<L+s) operation(ctrl, 225);
	                        	else if (X>R && X<R+s) operation(ctrl, 226);
                            }
		        	    }
		        		else if (Geopro.dimension==3 && Y>O11+k && Y<O11+s+k) {
                            if (X>L && X<L+s) operation(ctrl, 227);
                            else if (X>R && X<R+s) operation(ctrl, 228);
		        	    }
		        		else if (Geopro.dimension==2 && Y>O11+kk && Y<O11+s+kk) {
                            if (X>L && X<L+s) operation(ctrl, 231);
		        			else if (X>R && X<R+s) operation(ctrl, 230);
		        	    }
		        		else if (Y>O12+kk && Y<O12+s+kk) {
		        			if (Geopro.dimension==2) {
		        				if (X>L && X<L+s) operation(ctrl, 234);
		        				else if (X>R && X<R+s) operation(ctrl, 233);
		        			}
                            else {
		        				if (X>L && X<L+s) operation(ctrl, 231);
	                        	else if (X>R && X<R+s) operation(ctrl, 230);
                            }
		        	    }
		        		else if (Y>O13+kk && Y<O13+s+kk) {
		        			if (Geopro.dimension==2) {
		        				if (X>L && X<L+s) operation(ctrl, 232);
	                        	else if (X>R && X<R+s) operation(ctrl, 239);
		        			}
                            else {
	                        	if (X>R && X<R+s) operation(ctrl, 239);
                            }
		        	    }
		        		else if (Y>O20 && Y<O20+s) {
		        			if (X>L && X<L+s) operation(ctrl, 240);
	                        else if (X>R && X<R+s) operation(ctrl, 241);
		        	    }
		        		else if (Y>O21 && Y<O21+s) {
		        			if (Geopro.dimension==2 && X>L && X<L+s) operation(ctrl, 242);
		        	    }
                        else {
			        		// A click whose Y matches no row restarts the current line mode. A
			        		// click inside a row but beside the buttons does nothing.
			        		operation(ctrl, Geopro.geradenModus);
                        }		
                        break;
                    case 3:
		        		if (Geopro.dimension==2 && Y>O1 && Y<O1+s) {
		        			if (X>L && X<L+s) operation(ctrl, 305);
	                        else if (X>R && X<R+s) operation(ctrl, 308);
		        	    }
		        		else if (Y>O2 && Y<O2+s) {
		        			if (X>L && X<L+s) operation(ctrl, 300);
		        			else if (X>R && X<R+s) operation(ctrl, 301);
		        	    }
		        		else if (Y>O3 && Y<O3+s) {
		        			if (X>L && X<L+s) {
		        				if (Geopro.dimension==2) 
		        					operation(ctrl, 306);
		        				else 
		        					operation(ctrl, 302);
		        			}
		        			else if (X>R && X<R+s) operation(ctrl, 303);
		        	    }
		        		else if (Y>O4 && Y<O4+s) {
		        			if (X>L && X<L+s) {
		        				if (Geopro.dimension==2) 
		        					operation(ctrl, 302);
		        				else
		        					operation(ctrl, 304);
		        			}
		        			else if (X>R && X<R+s) operation(ctrl, 309);
		        	    }
		        		else 
			        		operation(ctrl, Geopro.vieleckModus);			
                        break;
                    case 4:
		        		if (Y>O2 && Y<O2+s) {
		        			if (X>L && X<L+s) operation(ctrl, 400);
	                        else if (X>R && X<R+s) operation(ctrl, 401);
		        	    }
		        		else if (Y>O3 && Y<O3+s) {
		        			if (X>L && X<L+s) operation(ctrl, 402);
		        			else if (X>R && X<R+s) operation(ctrl, 403);
		        	    }
		        		else if (Y>O4 && Y<O4+s) {
		        			if (X>L && X<L+s) operation(ctrl, 404);
		        			else if (X>R && X<R+s) operation(ctrl, 405);
		        	    }
		        		else if (Y>O5 && Y<O5+s) {
		        			if (X>L && X<L+s) operation(ctrl, 406);
		        			else if (X>R && X<R+s) operation(ctrl, 407);
		        	    }
		        		else if (Y>O6 && Y<O6+s) {
	                        if (X>L && X<L+s) operation(ctrl, 411);
		        			else if (X>R && X<R+s) operation(ctrl, 412);
		        	    }
		        		else if (Y>O7 && Y<O7+s) {
	                        if (X>L && X<L+s) operation(ctrl, 413);
		        			else if (X>R && X<R+s) operation(ctrl, 409);
		        	    }
		        		else if (Y>O8+k && Y<O8+s+k) {
		        			if (X>L && X<L+s) operation(ctrl, 420);
		        			else if (X>R && X<R+s) operation(ctrl, 421);
		        	    }
		        		else if (Y>O9+k && Y<O9+s+k) {
		        			if (X>L && X<L+s) operation(ctrl, 422);
		        			else if (X>R && X<R+s) operation(ctrl, 423);
		        		}
		        		else if (Y>O10+k && Y<O10+s+k) {
		        			if (X>L && X<L+s) operation(ctrl, 424);
		        			else if (X>R && X<R+s) operation(ctrl, 439);
		        	    }
                        else 
			        		operation(ctrl, Geopro.ebenenModus);			
                        break;
                    case 5:
		        		if (Y>O2 && Y<O2+s) {
		        			if (X>L && X<L+s) operation(ctrl, 500);
		        			else if (X>R && X<R+s) operation(ctrl, 501);
		        	    }
		        		else if (Y>O3 && Y<O3+s) {
		        			if (X>L && X<L+s) operation(ctrl, 502);		
		        			else if (X>R && X<R+s) operation(ctrl, 504);
		        	    }
		        		else if (Y>O4 && Y<O4+s) {
		        			if (X>L && X<L+s) operation(ctrl, 503);
		        			else if (X>R && X<R+s) operation(ctrl, 505);
		        	    }
		        		else if (Y>O5 && Y<O5+s) {
	                        if (X>L && X<L+s) operation(ctrl, 506);
		        			else if (X>R && X<R+s) operation(ctrl, 507);
		        		}
		        		else if (Y>O6 && Y<O6+s) {
		        			if (X>L && X<L+s) operation(ctrl, 508);
		        			else if (X>R && X<R+s) operation(ctrl, 509);
		        	    }
		        		else if (Y>O7 && Y<O7+s) {
	                        if (X>L && X<L+s) operation(ctrl, 510);
		        			else if (X>R && X<R+s) operation(ctrl, 511);
		        	    }
		        		else if (Y>O8 && Y<O8+s) {
	                        if (X>L && X<L+s) operation(ctrl, 512);
		        			else if (X>R && X<R+s) operation(ctrl, 519);
		        	    }
                        else 
			        		operation(ctrl, Geopro.koerperModus);			
                        break;
                    case 6:
		        		// The measurement tab has no fallback, so a click off the buttons does
		        		// nothing; the O2 and O3 tests are separate ifs with non-overlapping
		        		// ranges.
		        		if (Y>O2 && Y<O2+s) {
		        			if (X>L && X<L+s) operation(ctrl, 600);
		        			else if (X>R && X<R+s) operation(ctrl, 601);
		        	    }
		        		if (Y>O3 && Y<O3+s) {
		        			if (Geopro.dimension==2) { 
		        				if (X>L && X<L+s) operation(ctrl, 611);
	                            else if (X>R && X<R+s) operation(ctrl, 612);
	                        }
		        			else {
			        			if (X>L && X<L+s) operation(ctrl, 602);
	                            else if (X>R && X<R+s) operation(ctrl, 603);
		        			}
		        	    }
		        		else if (Y>O4 && Y<O4+s) {
		        			if (X>L && X<L+s) operation(ctrl, 605);
		        			else if (X>R && X<R+s) operation(ctrl, 608);
		        	    }
		        		else if (Y>O5 && Y<O5+s) {
	                        if (X>L && X<L+s) operation(ctrl, 604);
		        			else if (X>R && X<R+s) {
		        				if (Geopro.dimension==2)
		        					operation(ctrl, 610);
		        				else
		        					operation(ctrl, 609);
		        			}
		        	    }
		        		else if (Y>O6 && Y<O6+s) {
	                        if (X>L && X<L+s) operation(ctrl, 614);
		        			else if (X>R && X<R+s) operation(ctrl, 606);
		        	    }
		        		else if (Y>O7 && Y<O7+s) {
	                        if (X>L && X<L+s) operation(ctrl, 607);
		        			else if (X>R && X<R+s) operation(ctrl, 613);
		        	    }
                        break;
                	case 7:
		        		if (Geopro.dimension==2 && Y>O1 && Y<O1+s) {
		        			if (X>L && X<L+s) operation(ctrl, 719);				
		        			else if (X>R && X<R+s) operation(ctrl, 718);
		        	    }
		        		else if (Y>O2 && Y<O2+s) {
		        			if (X>L && X<L+s) operation(ctrl, 700);				
		        			else if (X>R && X<R+s) operation(ctrl, 701);
		        	    }
		        		else if (Y>O3 && Y<O3+s) {
		        			if (X>L && X<L+s) operation(ctrl, 702);				
	                        else if (X>R && X<R+s) operation(ctrl, 703);
		        	    }
		        		else if (Y>O4 && Y<O4+s) {
		        			if (X>L && X<L+s) operation(ctrl, 704);				
	                        // A separate if as well; X cannot be in both columns.
	                        if (X>R && X<R+s) operation(ctrl, 705);
		        	    }
		        		else if (Y>O5 && Y<O5+s) {
		        			if (X>L && X<L+s) {
		        				if (Geopro.dimension==2)
		        					operation(ctrl, 709);
		        				else
		        					operation(ctrl, 706);
		        			}
	                        else if (Geopro.dimension==2 && X>R && X<R+s) operation(ctrl, 710);
		        	    }
		        		else if (Y>O6 && Y<O6+s) {
		        			if (X>L && X<L+s) operation(ctrl, 707);				
	                        else if (X>R && X<R+s) operation(ctrl, 708);
		        	    }
		        		else if (Geopro.dimension==2 && Y>O7+k && Y<O7+k+s) {
		        			// The complex map row exists only in 2D, shifted by k.
		        			if (X>L && X<L+s) operation(ctrl, 720);				
		        	    }
                        else 
		        			operation(ctrl, Geopro.abbildModus);			
                    break;
                	case 8:
		        		if (Y>O2 && Y<O2+s) {
		        			if (X>L && X<L+s) operation(ctrl, 800);				
		        			else if (X>R && X<R+s) operation(ctrl, 801);
		        	    }
		        		else if (Y>O3 && Y<O3+s && Geopro.dimension==2) {
		        			if (X>L && X<L+s) operation(ctrl, 802);				
		        			else if (X>R && X<R+s) operation(ctrl, 803);
		        	    }
		        		else if (Y>O4 && Y<O4+s) {
		        			if (X>L && X<L+s) operation(ctrl, 804);				
	                        else if (X>R && X<R+s) operation(ctrl, 805);
		        	    }
		        		else if (Y>O5 && Y<O5+s) {
                            // 806 is 2D only. In 3D a click on the left of row O5 reaches the
                            // right-column test, fails it, and does nothing.
                            if (X>L && X<L+s && Geopro.dimension==2) operation(ctrl, 806);
		        			else if (X>R && X<R+s) operation(ctrl, 807);
		        		}
                        else 
		        			operation(ctrl, Geopro.markenModus);			
                    break;
                	case 9:
		        		if (Y>O1 && Y<O1+s) {
		        			if (X>L && X<L+s) operation(ctrl, 903);				
		        			else if (Geopro.dimension==2 && X>R && X<R+s) operation(ctrl, 900);
		        	    }
		        		else if (Y>O2 && Y<O2+s) {
		        			if (X>L && X<L+s) operation(ctrl, 904);				
	                        else if (X>R && X<R+s) operation(ctrl, 901);
		        	    }
		        		else if (Y>O3 && Y<O3+s) {
		        			// In 3D the left of row O3 is empty, so only the image curve on the
		        			// right reacts.
		        			if (Geopro.dimension==2 && X>L && X<L+s) operation(ctrl, 905);				
	                        if (X>R && X<R+s) operation(ctrl, 909);
		        	    }
		        		else if (Geopro.dimension==2 && Y>O4 && Y<O4+s) {
		        			if (Geopro.dimension==2 && X>L && X<L+s) operation(ctrl, 912);				
		        	    }
                        else 
		        			operation(ctrl, Geopro.ortslinienModus);			
                    break;
                	case 10:
		        		if (Y>O2 && Y<O2+s) {
		        			if (X>L && X<L+s) operation(ctrl, 1001);				
		        			else if (X>R && X<R+s) operation(ctrl, 1002);
		        	    }
		        		else if (Y>O3 && Y<O3+s) {
		        			if (X>L && X<L+s) operation(ctrl, 1003);				
	                        else if (X>R && X<R+s) operation(ctrl, 1004);
		        	    }
                        else 
			        		operation(ctrl, Geopro.gebietModus);			
                    break;
                	case 11:
		        		if (Y>O2 && Y<O2+s) {
		        			if (X>L && X<L+s) operation(ctrl, 1101);				
		        	    }
		        		else if (Geopro.dimension==3 && Y>O3 && Y<O3+s) {
		        			if (X>L && X<L+s) operation(ctrl, 1103);				
		        	    }
                        else 
			        		operation(ctrl, Geopro.animationsModus);			
                    break;
                	default:
                    break;
		        }
		    // The error flag is cleared after every click outside demo mode.
		    Geopro.fehler=false;
		    Geopro.infoLeiste.repaint();
        }
		// The bar is repainted even in demo mode.
		repaint();
	}
}
//-----------------------Ende Klasse Operationsleiste-------------------------
// end class Operationsleiste
