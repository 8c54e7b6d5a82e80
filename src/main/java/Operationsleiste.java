import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

/**
 * Tool bar with two columns of tool buttons; it draws buttons only and reads all state from the
 * static fields of Geopro.
 */
class Operationsleiste extends Objektleiste{  // Werkzeugknöpfe in der Operationsleiste
						         
	private static final long serialVersionUID = 1L;
	/**
	 * Column x positions are L=5 and R=5+28+5=38, so the right column ends at 38+28=66, inside the
	 * 70-pixel bar width d.
	 */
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

	boolean anfang = true;
	/**
	 * These are static, so every instance of the bar shares one palette number and one ops value.
	 */
	static int aktPalette = 0;
	static int ops = 0;
	
	@Override
    public  Dimension getPreferredSize(){
        // The width is the literal 70 rather than d, so changing d alone does not change the
        // reported width.
        return new Dimension(70,0);
      }
	
	/**
	 * Returns true without counting when Geopro.sinnvoll is false. Counts always refer to
	 * construction Konstruktion.nummer.
	 */
	static boolean objAnz(int a,int n){        // prüft, ob mindestens n Objekte der Art a vorhanden sind
	boolean richtig = true;	
       if(Geopro.sinnvoll){
    	   int k=0;
          int l=Konstruktion.nummer;
    	  // An unlisted kind a leaves k at 0, so the result is true only when n is 0 or less.
    	  switch(a){
    	  case 1:k=Geopro.konstruktion[l].punktZahl;  // Punkte
    		     break; 
    	  case 91:for(int i=0;i<Geopro.konstruktion[l].ortslinienZahl;i++) // Ortslinien vom Typ 900
    	              if(Geopro.ortslinie[i].typ==900)k++;
    	             break;
    	  case 2:k=Geopro.konstruktion[l].geradenZahl;   // Geraden
    		     break;
    	  // Line types split at 220: types below it count here, and 220 and above count in case
    	  // 22, so cases 21 and 22 together equal case 2.
    	  case 21:for(int i=0;i<Geopro.konstruktion[l].geradenZahl;i++) // echte Geraden
                  if(Geopro.gerade[i].typ<200+20)k++;
                  break;
    	  case 22:for(int i=0;i<Geopro.konstruktion[l].geradenZahl;i++) // alle Kurven
                  if(Geopro.gerade[i].typ>=200+20)k++;
                  break;
    	  // Counts type 202 plus types 220 to 225 inclusive; for example, 226 is not counted.
    	  case 20:for(int i=0;i<Geopro.konstruktion[l].geradenZahl;i++) // Strecken und Kreise
                  if(Geopro.gerade[i].typ==200+02||
                     (Geopro.gerade[i].typ>=200+20&&
                      Geopro.gerade[i].typ<=200+25))k++;
                  break;
    	  // Both bounds are inclusive, so types 230 to 234 count.
    	  case 23:for(int i=0;i<Geopro.konstruktion[l].geradenZahl;i++) // Bögen
                      if(Geopro.gerade[i].typ>=200+30&&
                      Geopro.gerade[i].typ<=200+34)k++;
                      break;
    	  case 24:for(int i=0;i<Geopro.konstruktion[l].geradenZahl;i++) // Typen 222 und 230
                      if(Geopro.gerade[i].typ==200+22||
                         Geopro.gerade[i].typ==200+30)k++;
                      break;
    	  case 3:k=Geopro.konstruktion[l].vieleckZahl;   // Vielecke
    		 break;  
    	  case 4:k=Geopro.konstruktion[l].ebenenZahl;   // Ebenen
    		 break;  
    	  // Planes split at 420 the same way lines split at 220, so cases 41 and 42 together equal
    	  // case 4.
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
    	  // Cases 70 and 71 split the images by type 720, so their counts add up to abbildZahl.
    	  case 70:for(int i=0;i<Geopro.konstruktion[l].abbildZahl;i++) // Abbildungen außer Typ 720
                   if(Geopro.abbild[i].typ!=720)k++;
                  break;
    	  case 71:for(int i=0;i<Geopro.konstruktion[l].abbildZahl;i++) // Abbildungen vom Typ 720
                  if(Geopro.abbild[i].typ==720)k++;
                 break;
    	  case 6:k=Geopro.konstruktion[l].messZahl;   // Messdaten
   		         break;  
    	  case 11:for(int i=0;i<Geopro.konstruktion[l].punktZahl;i++)  // Punkte vom Typ 102
    		          if(Geopro.punkt[i].typ==102)k++;
    		      break;
    	  // Case 12 counts every type from 102 up, so its count is never below that of case 11.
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
   	   // A value of n that is 0 or less therefore always passes.
   	   if(k<n) richtig = false;        
       } 
	return richtig;
	}
//-----------------------------------------------------------------------
//		Zeichnet einen Druckknopf mit Bild
	//--------------------------------------------------------------------------
	
	@Override
	void knopf(Graphics g,int z,int x,int y,boolean down,int nImage,int i){   // Knopf mit Bild
		// The up flag is always true here, so this variant never gets the overlay that knopf1
		// draws.
		druckknopf(g,z,x,y,down,true); 
		// The image is inset 3 pixels from the button corner.
		g.drawImage(Geopro.bild[nImage][i],x+3,y+3,this);
		}
	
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
	// The overlay is drawn only when the operation is unavailable and layout is 0; other layouts
	// show an unavailable button unmarked.
	if(!up&&Geopro.layout==0){           // nicht möglich: Knopf überdecken
		  // A pressed button is covered in the passiv colour, a raised one in the aktiv colour.
		  if(runter)farbe = Geopro.passiv; else farbe = Geopro.aktiv;
		  float faktor = .8f;
		  // The float Color constructor takes 0..1 components, hence the division by 255; alpha .8
		  // leaves about a fifth of the image showing through.
		  g. setColor(new Color(
				  (float)(farbe.getRed()/255.), (float)(farbe.getGreen()/255.), 
				  (float)(farbe.getBlue()/255.), faktor));
		  // This uses the same 6-pixel corner arc and covers the whole z by z square.
		  g.fillRoundRect(x,y,z,z,6,6);
	  }
	}
	 
//  ---------------- Infobox  ------------------------
void Infobox(Graphics g,String s,int x,int y){     
	// The 58 by 17 box fits inside the 70-pixel bar.
	int dx = 58;                       // Breite der Infobox
	int dy = 17;                       // Höhe der Infobox
		   g.setColor(Color.white);      // Hintergrund in Info-Box
		   g.fillRoundRect(x+1,y,dx,dy,5,5);       
		   g.setColor(Color.blue);      // blauer Rand
		   g.drawRoundRect(x+1,y,dx,dy,5,5);       
		   g.setFont(new Font("Arial",Font.PLAIN, 10));
		   // A baseline at y+12 keeps 10-point text inside the 17-pixel box.
		   g.drawString(s,x+4,y+12);
	}
//=====================================================

void FixierKnopf(Graphics g){
	// The down flag is true for every status except 0; the buttons below follow the same pattern
	// with their own status value.
	knopf(g,s,L,O2,Geopro.status!=0,0,1);	
	}

void SchubKnopf(Graphics g){
	knopf(g,s,R,O2,Geopro.status!=1,0,2);	
	}

void ZoomKnopf(Graphics g){
	// Both images belong to status 2; only Geopro.ursprung chooses which one is shown.
	if(Geopro.ursprung)
		knopf(g,s,L,O3,Geopro.status!=2,0,22);	
	else knopf(g,s,L,O3,Geopro.status!=2,0,3);	
	}

void DrehKippKnopf(Graphics g){
	knopf(g,s,R,O3,Geopro.status!=3,0,4);	
	}

void BildrissKnopf(Graphics g){
	knopf(g,s,L,O4,Geopro.riss!=1,0,5);	
	}

void VierrissKnopf(Graphics g){
	knopf(g,s,R,O4,Geopro.riss!=4,0,6);	
	}

void HorizontalKnopf(Graphics g,int x,int y){
	knopf(g,s,x,y,!Geopro.rollenH,0,7);
	}


void VertikalKnopf(Graphics g,int x,int y){
	// The x argument is not used, so this button is always placed in the right column R.
	knopf(g,s,R,y,!Geopro.rollenV,0,8);
	}


void AnimationHKnopf(Graphics g){
	// The flag stays true unless anima is 1 and projektionsArt is 0 at the same time.
	knopf1(g,s,L,O6,Geopro.anima!=1||Geopro.projektionsArt!=0,
	 		             0,20,opStatus(1));
	}


void AnimationVKnopf(Graphics g){
	knopf1(g,s,R,O6,Geopro.anima!=2||Geopro.projektionsArt!=0,
			              0,21,opStatus(2));
	}


void Trennstrich(Graphics g,int y){
	g.setColor(Color.white);
    // The line ends at 2*(28+5)-1=65, which is R+s-1, the right edge of the right column; the
    // lightGray line one pixel lower gives the grooved look.
    g.drawLine(L,y,2*(s+a)-1,y); 
    g.setColor(Color.lightGray);
    g.drawLine(L,y+1,2*(s+a)-1,y+1); 
}

void FestKoordinatenKnopf(Graphics g,int x,int y){
	// The point buttons all follow this pattern: the flag is true unless punktModus equals the
	// button's mode, image row 1 is used, and the last argument is the availability flag that
	// controls the overlay.
	knopf1(g,s,x,y,Geopro.punktModus!=198,
		           1,31,opStatus(198));
	}

void BasisKoordinatenKnopf(Graphics g,int x,int y){
	knopf1(g,s,x,y,Geopro.punktModus!=199,
		           1,32,opStatus(199));
	}

void FestPunktKnopf(Graphics g,int x,int y){
	knopf1(g,s,x,y,Geopro.punktModus!=100,
		           1,0,opStatus(100));
	}

void BasisPunktKnopf(Graphics g,int x,int y){
	knopf1(g,s,x,y,Geopro.punktModus!=101,
		           1,1,opStatus(101));
	}

void PunktAufXKnopf(Graphics g,int x,int y){
	 knopf1(g,s,x,y,Geopro.punktModus!=125,
		            1,35,opStatus(125));
	}
	 
void PunktAufYKnopf(Graphics g,int x,int y){
	 knopf1(g,s,x,y,Geopro.punktModus!=126,
		            1,36,opStatus(126));
	}
void PunktAufKnopf(Graphics g,int x,int y){
	knopf1(g,s,x,y,Geopro.punktModus!=129,
		                                   1,2,opStatus(129));
		}

void SchnittpunktKnopf(Graphics g,int x,int y){
	knopf1(g,s,x,y,Geopro.punktModus!=104,
	                                  1,3,opStatus(104));
	}
void PunktInKnopf(Graphics g,int x,int y){
	knopf1(g,s,x,y,Geopro.punktModus!=103,
		                             1,17,opStatus(103));
	}
void DurchdringKnopf(Graphics g,int x,int y){
	knopf1(g,s,x,y,Geopro.punktModus!=106,
		                             1,18,opStatus(106));
	}
void SchnittKnopf(Graphics g,int x,int y){
	knopf1(g,s,x,y,Geopro.punktModus!=108,
		                             1,19,opStatus(108));
}
void DurchschnittKnopf(Graphics g,int x,int y){
	knopf1(g,s,x,y,Geopro.punktModus!=109,
		                             1,20,opStatus(109));
}
	
void MittelPunktKnopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.punktModus!=111,
		                            1,4,opStatus(111));
	 }

void SchwerPunktKnopf(Graphics g,int x,int y){ 
	knopf1(g,s,x,y,Geopro.punktModus!=112,
		                             1,5,opStatus(112));
	}	
void GoldPunktKnopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.punktModus!=113,
		                             1,6,opStatus(113));
	}	
void TeilPunktKnopf(Graphics g,int x,int y){ 
	knopf1(g,s,x,y,Geopro.punktModus!=114,
		                              1,7,opStatus(114));
	 }	
void LotPunktKnopf(Graphics g,int x,int y){ 
	knopf1(g,s,x,y,Geopro.punktModus!=115,
		                             1,8,opStatus(115));
	}	
void KreisZentrumKnopf(Graphics g,int x,int y){ 
	knopf1(g,s,x,y,Geopro.punktModus!=116,
		                             1,9,opStatus(116));
	}	
void DreieckKnopf(Graphics g,int x,int y){
	knopf1(g,s,x,y,Geopro.punktModus!=117,
		                           1,10,opStatus(117));
	}

void QuadratKnopf(Graphics g,int x,int y){
	knopf1(g,s,x,y,Geopro.punktModus!=118,
		                           1,11,opStatus(118));
	}

void LotFussKnopf(Graphics g,int x,int y){ 
	// Uses mode 117, the same as DreieckKnopf, and differs only by image 21, so both buttons
	// change state together.
	knopf1(g,s,x,y,Geopro.punktModus!=117,
		                              1,21,opStatus(117));
	}	
void KugelZentrumKnopf(Graphics g,int x,int y){ 
	// Uses mode 118, the same as QuadratKnopf, and differs only by image 22.
	knopf1(g,s,x,y,Geopro.punktModus!=118,
		                              1,22,opStatus(118));
	}	
void PunktSpiegelKnopf(Graphics g,int x,int y){ 
	knopf1(g,s,x,y,Geopro.punktModus!=121,
		                              1,12,opStatus(121));
	}	
void GeradenSpiegelKnopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.punktModus!=122,
		                             1,13,opStatus(122));
	}	

void AbtragKnopf(Graphics g,int x,int y){ 
	knopf1(g,s,x,y,Geopro.punktModus!=123,
		                             1,14,opStatus(123));
	}	
void AntragKnopf(Graphics g,int x,int y){ 
	knopf1(g,s,x,y,Geopro.punktModus!=124,
		                             1,15,opStatus(124));
	}	
	
/**
 * Draws exactly what AbtragKnopf draws.
 */
void AbtragKnopf1(Graphics g,int x,int y){ 
	knopf1(g,s,x,y,Geopro.punktModus!=123,
		                             1,14,opStatus(123));
	}	
void AntragKnopf1(Graphics g,int x,int y){ 
	knopf1(g,s,x,y,Geopro.punktModus!=124,
		                             1,15,opStatus(124));
	}	

void EbenenSpiegelKnopf(Graphics g,int x,int y){ 
	// Uses mode 125, the same as PunktAufXKnopf.
	knopf1(g,s,x,y,Geopro.punktModus!=125,
		                              1,16,opStatus(125));
	}
    

void RisseKnopf(Graphics g,int x,int y){ 
	 // Uses mode 126, the same as PunktAufYKnopf.
	 knopf1(g,s,x,y,Geopro.punktModus!=126,
		                             1,23,opStatus(126));
	}	

void EckenKnopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.punktModus!=120,
		                              1,28,opStatus(120));
	}	
/**
 * Draws exactly what EckenKnopf draws.
 */
void EckenKnopf1(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.punktModus!=120,
		                              1,28,opStatus(120));
	}	
void EckenKnopf2(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.punktModus!=130,
		                              1,29,opStatus(130));
	}	

void BildPunktKnopf(Graphics g,int x,int y){ 
    knopf1(g,s,x,y,Geopro.punktModus!=139,
	                              1,30,opStatus(139));
	}

void SpurpunktKnopf(Graphics g,int x,int y){ 
	knopf1(g,s,x,y,Geopro.punktModus!=131,
		                              1,26,opStatus(131));
	}
void DurchstossKnopf(Graphics g,int x,int y){ 
	knopf1(g,s,x,y,Geopro.punktModus!=137,
		                              1,27,opStatus(137));
	}	

void BasisFestKnopf(Graphics g,int x,int y){
	knopf1(g,s,x,y,Geopro.punktModus!=140,
		                           1,33,opStatus(140));
	}

void GleitBasisKnopf(Graphics g,int x,int y){
	knopf1(g,s,x,y,Geopro.punktModus!=141,
		                           1,34,opStatus(141));
	}

//-----------------------------------------------------------
//   Knöpfe für Geraden und Kurven

void GleichungsKnopf(Graphics g,int x,int y){
// The line and curve buttons follow the same pattern as the point buttons, but use geradenModus
// and image row 2.
knopf1(g,s,x,y,Geopro.geradenModus!=218,2,8,opStatus(218));
}

void AusgleichsKnopf(Graphics g,int x,int y){
	knopf1(g,s,x,y,Geopro.geradenModus!=238,
		                           2,17,opStatus(238));
	}

void GeradenKnopf(Graphics g,int x,int y){
	knopf1(g,s,x,y,Geopro.geradenModus!=200,2,0,opStatus(200));
	}

void StreckenKnopf(Graphics g,int x,int y){
	knopf1(g,s,x,y,Geopro.geradenModus!=202,2,2,opStatus(202));
	}

void StrahlenKnopf(Graphics g,int x,int y){
	knopf1(g,s,x,y,Geopro.geradenModus!=201,2,1,opStatus(201));
	}


void MittelsenkKnopf(Graphics g,int x,int y){
	knopf1(g,s,x,y,Geopro.geradenModus!=203,2,3,opStatus(203));
	}

void EbenenschnittKnopf(Graphics g,int x,int y){
	knopf1(g,s,x,y,Geopro.geradenModus!=209,2,9,opStatus(209));
	}


void ParallelenKnopf(Graphics g,int x,int y){
	knopf1(g,s,x,y,Geopro.geradenModus!=204,
		                             2,4,opStatus(204));
	}

void LotrechtenKnopf(Graphics g,int x,int y){
	knopf1(g,s,x,y,Geopro.geradenModus!=205,
		                            2,5,opStatus(205));
	}	

void WinkelhalbKnopf(Graphics g,int x,int y){
	 knopf1(g,s,x,y,Geopro.geradenModus!=206,2,6,opStatus(206));
	}	

void HalbierKnopf(Graphics g,int x,int y){
	knopf1(g,s,x,y,Geopro.geradenModus!=207,
		                              2,7,opStatus(207));
	}	

void HorizontalenKnopf(Graphics g,int x,int y){
knopf1(g,s,x,y,Geopro.geradenModus!=214,2,14,opStatus(214));
}


void VertikalenKnopf(Graphics g,int x,int y){
knopf1(g,s,x,y,Geopro.geradenModus!=215,2,15,opStatus(215));
}


void NormalenKnopf(Graphics g,int x,int y){
	 knopf1(g,s,x,y,Geopro.geradenModus!=210,
		 						        2,10,opStatus(210));
	}

void AchsenKnopf(Graphics g,int x,int y){ 
	knopf1(g,s,x,y,Geopro.geradenModus!=211,
		 						2,11,opStatus(211));
	}	
void SeitenKnopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.geradenModus!=212,
		 						2,12,opStatus(212));
	}	
void KantenKnopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.geradenModus!=213,
		 						2,13,opStatus(213));
	}	

void TangentenKnopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.geradenModus!=217,
		 						2,16,opStatus(217));
	}	
	
void KreisMittelRadiusKnopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.geradenModus!=220,
		 						2,20,opStatus(220));
	}	

void KreisMittelPunktKnopf(Graphics g,int x,int y){ 
	
	knopf1(g,s,x,y,Geopro.geradenModus!=221,
		 						2,21,opStatus(221));
	}	

void KreisEbeneRadiusKnopf(Graphics g,int x,int y){ 
	
	// Uses mode 220, the same as KreisMittelRadiusKnopf, with image 25.
	knopf1(g,s,x,y,Geopro.geradenModus!=220,
		                                       2,25,opStatus(220));
}	

void KreisAchsePunktKnopf(Graphics g,int x,int y){ 
	
	// Uses mode 221, the same as KreisMittelPunktKnopf, with image 26.
	knopf1(g,s,x,y,Geopro.geradenModus!=221,
		 						2,26,opStatus(221));
}	


void KreisPunkteKnopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.geradenModus!=222,
		                                       2,22,opStatus(222));
	}	

void KreisRadiusKnopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.geradenModus!=223,
		                                       2,23,opStatus(223));
		}

void KreisApolloniusKnopf(Graphics g,int x,int y){ 
	knopf1(g,s,x,y,Geopro.geradenModus!=224,
		                                       2,24,opStatus(224));
		}

void KreisApollonius1Knopf(Graphics g,int x,int y){ 
	knopf1(g,s,x,y,Geopro.geradenModus!=225,
		                                       2,19,opStatus(225));
		}

void EbeneKugelSchnittKnopf(Graphics g,int x,int y){ 
	// Uses mode 225, the same as KreisApollonius1Knopf, with image 27.
	knopf1(g,s,x,y,Geopro.geradenModus!=225,
		                                       2,27,opStatus(225));
		}

void KugelnSchnittKnopf(Graphics g,int x,int y){ 
	knopf1(g,s,x,y,Geopro.geradenModus!=226,
		                                       2,28,opStatus(226));
		}

void LaengenKreisKnopf(Graphics g,int x,int y){ 
	knopf1(g,s,x,y,Geopro.geradenModus!=227,
		                                       2,29,opStatus(227));
		}

void BreitenKreisKnopf(Graphics g,int x,int y){ 
	knopf1(g,s,x,y,Geopro.geradenModus!=228,
		                                       2,30,opStatus(228));
		}

void KreisBogenKnopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.geradenModus!=231,
		                                       2,31,opStatus(231));
	}	

void BogenKnopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.geradenModus!=230,
		                                       2,32,opStatus(230));
	}	

void ZirkelBogenKnopf(Graphics g,int x,int y){ 
	knopf1(g,s,x,y,Geopro.geradenModus!=234,
		                                       2,34,opStatus(234));
    }

void ThalesBogenKnopf(Graphics g,int x,int y){ 
	knopf1(g,s,x,y,Geopro.geradenModus!=233,
		                                       2,35,opStatus(233));
	}	

void OrtsBogenKnopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.geradenModus!=232,
		                                       2,33,opStatus(232));
	}
void BildGeradeKnopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.geradenModus!=239,
		                                       2,36,opStatus(239));
	}	

void GeradeZuStreckeKnopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.geradenModus!=240,
		                                       2,37,opStatus(240));
	}

void StrahlZuStreckeKnopf(Graphics g,int x,int y){ 
	 knopf1(g,s,x,y,Geopro.geradenModus!=241,
		                                       2,38,opStatus(241));
	}

}
