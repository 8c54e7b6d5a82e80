import java.util.Vector;

//============================================================================

class Gerade
{                                             // -Gerade/Strecke/Kreis/Ellipse im Raum
	boolean def= true;                          // Definitionsbereich (Schnittmenge)
	boolean exi= true;                          // Existenzbereich (Schnittmenge)
	String name= "_";                           // Name
	//---Ort und Schnittpunkte
	Vektor3D tripel, richtung;                  // 3De Ursprungsgerade(Ort)
	//---Parameterwerte
	double von= 0, bis= 0;                      // 3De Kurvenwerte Startpt/Endpunkt
	double wink= 0;                             // Winkel der Startrichtung
	double aAchse, bAchse;                      // Halb-Achsen des Kreises/Ellipse
	double aWinkel, bWinkel, dWinkel;           // Winkel (xa/ya) u Drehwinkel zur xy-Ebene
	double radius= 0;                           // Radius besser Abstand Kreis/Ellipse)
	Vektor3D[] punkte= new Vektor3D[3];         // 3De Punkte, u.A ruhend
	//---Darstellungswerte
	int art;                                    // Art der Gerade (0-3: Linien, ab 4: Kreise)
	/**
	 * Two colours in one number: farbe%100 is the stroke colour and farbe/100 the fill colour, so
	 * 1203 strokes with 3 and fills with 12.
	 */
	int farbe;                                  // Farbe(n) (Zeichnung+Fuellung)
	/**
	 * The units digit is the dash style and the tens digit the end style, so strich 23 is a double
	 * arrow with dash style 3.
	 */
	int strich= 1;                              // Strichart (0-...)
	int dicke= 1;                               // Stiftdicke
	int voll= 0;                                // Fuellung (0: keine, >7: Schraffur mit clip)
	int anzahl;                                 // Anzahl Punkte
	Vector orte;                                // Orte der Kreis/Ellipsenpunkte
	double t;                                   // Kurvenparameter (allgm)
	Vektor2D anfang, ende;                      // EPS Anfangs+Endpunkt
	double pfeilLaenge, pfeilHoehe;
	boolean mitName;
	Vektor3D punkt;                             // allgemeiner Namenspunkt
	Vektor2D ort, sch;                          // EPS Start von Namen + Schriftstil


/**
 * Returns the EPS text for this object, or an empty string when it is hidden or drawn in the
 * hidden colour.
 */
String epsen(int f)
// erzeugt PostScript-Beschreibung:
// 1: echte Farben, sonst Schwarz/Weiss
{
	String ps= "", ks= "";
	// Nothing is written if either colour equals Geopro.ausFarbe, or if there is no stroke colour
	// and no pencil mode; the method then returns an empty string.
	if( def&&exi&&(Geopro.mitBleistift||farbe>0)&&farbe%100!=Geopro.ausFarbe&&farbe/100!=Geopro.ausFarbe )
	{
	String rs= "", fs= "";
	if( f==1 )                                        // echte Farbe
	{
		rs= Eps.farbe3( farbe%100 )+" ";
		fs= Eps.farbe3( farbe/100 )+" ";
	}
	else                                                 // Schwarz/Weiss oder kein Licht
	{
		rs= Eps.farbe2( farbe%100 )+" ";
		// voll 2 to 7 selects a black/white fill pattern. Above 7 the hatching is applied with a
		// clip further down.
		if( voll>1&&voll<8 )
			fs= Eps.farbe2( farbe/100, voll )+" ";
		else
			fs= Eps.farbe2( farbe/100 )+" ";
	}
	// This writes into ort itself, not a copy, so each call mirrors the name position once more;
	// the name text below relies on the mirrored value.
	ort.y= Geopro.hoehe-ort.y;
	if( art<4 )                                // Strecke im Raum
	{
		rs= rs+Eps.dicke( dicke )+" "+Eps.strich( strich, dicke )+" ";
		// These are copies, so anfang and ende keep screen coordinates. The y value is mirrored
		// against Geopro.hoehe because PostScript y grows upward.
		Vektor2D p= new Vektor2D( anfang.x, anfang.y ); p.y= Geopro.hoehe-p.y;
		Vektor2D q= new Vektor2D( ende.x,   ende.y  );  q.y= Geopro.hoehe-q.y;
		if( art==2 )                                           // Vektor (geschnittene Gerade)
			switch( strich/10 )
			{
				case 0: // Linie
					ps= rs+Skalar.runde(p.x,Eps.stellen)+" "+Skalar.runde(p.y,Eps.stellen)+" "+
								 Skalar.runde(q.x,Eps.stellen)+" "+Skalar.runde(q.y,Eps.stellen)+" LINIE ";
					ps= rs+Skalar.runde(p.x,Eps.stellen)+" "+Skalar.runde(p.y,Eps.stellen)+" "+
								 Skalar.runde(q.x,Eps.stellen)+" "+Skalar.runde(q.y,Eps.stellen)+" LINIE ";
					break;
				case 1: // Pfeil
				case 2: // doppelter Pfeil
					ps= rs+epsPfeil( p, q, dicke, strich );
					break;
				case 3: // moderne Enden
					ps= rs+epsEnde( p, q, dicke );
					break;
				case 4: // eckige Enden
					ps= rs+epsEcke( p, q, dicke );
					break;
			}
		else
		{
			int epsStrich= strich;
			// Only vectors use the tens digit for ends, so a plain line with strich above 4 falls
			// back to dash style 1.
			if( epsStrich>4 ) epsStrich= 1;
			rs= rs+Eps.strich( epsStrich, dicke )+" ";
			ps= rs+Skalar.runde(p.x,Eps.stellen)+" "+Skalar.runde(p.y,Eps.stellen)+" "+
					Skalar.runde(q.x,Eps.stellen)+" "+Skalar.runde(q.y,Eps.stellen)+" LINIE ";
		}
		//---Name
		if( mitName )
		{
			if( art==2 )                                        // Vektoren
			{
				// The first character of name selects the label kind and needs a non-empty name.
				// Any other first character gives no label.
				if( name.charAt(0)=='>' )
					ps= ps+" "+Eps.epsVektor( name.substring(1), ort.x,ort.y, pfeilLaenge,pfeilHoehe );
				else if( name.charAt(0)=='-' )
					ps= ps+" "+Eps.epsStrich( name.substring(1), ort.x,ort.y, pfeilLaenge,pfeilHoehe );
			}
			else                                               // normale Strecken
				ps= ps+Eps.mischText( name, ort.x,ort.y, !Geopro.schriftKursiv );
		}
		ps= ps+" %---Linie";
	}
	else         //---Kreis / Ellipse / Bogen
	{
		String ss= "";
		Vektor2D m= Bildtafel.rRiss( 0, tripel );        m.y= Geopro.hoehe-m.y;
		// Radians to degrees for PostScript, e.g. PI/2 gives 90.
		double G= 180/Math.PI;
		// Separate x and y scale factors make a circle an ellipse when they differ.
		double rX= Bildtafel.xFaktor*radius, rY= Bildtafel.yFaktor*radius;
		if( art==4 )                                           // Kreis
		{
			ss= Eps.dicke( dicke )+" "+Eps.strich( strich, dicke )+" ";
			if( Geopro.dimension==2 ) // Standard 2-dimensional im Rechner
			{
				ks= Skalar.runde(m.x,Eps.stellen)+" "+Skalar.runde(m.y,Eps.stellen)+" "+
						Skalar.runde(rX,Eps.stellen)+" "+Skalar.runde(rY,Eps.stellen)+" 0 ";
				// For voll above 7 the hatching number is voll-7 (voll 9 gives schraffur2). It is
				// drawn inside gsave/grestore so the clip does not affect later output.
				if( voll>0&&farbe/100 >0 )
					if( voll>7 )                                         // farbige Fuellung mit clip
						ps= "gsave "+ks+"ELLIPSEclip "+fs+"schraffur"+(voll-7)+" grestore"+Geopro.cr;
					else                                                  // Vollfuellung/Schraffur ohne clip
						ps= fs+ks+"ELLIPSEvoll ";
				// The fill is written before the outline so that the outline stays on top.
				if( farbe%100 >0||Geopro.mitBleistift )
					ps= ps+rs+ss+ks+"ELLIPSE ";
				if( mitName )
					ps= ps+Eps.mischText( name, ort.x,ort.y, !Geopro.schriftKursiv );
			}
			else if( Geopro.projektionsArt>2 )    // mit Vektorrechnung im Raum dargestellte projektive Ellipsen
			{
					int nr= 4;
					// orte must hold anzahl+1 points (indices 0 to anzahl). The first point starts
					// the path and the rest extend it, with a line break after every fifth point.
					Vektor2D P= Bildtafel.rRiss( nr,(Vektor3D)orte.elementAt(0) );	 P.y= Geopro.hoehe-P.y;
					ks= Skalar.runde(P.x,Eps.stellen)+" "+Skalar.runde(P.y,Eps.stellen)+" MTO"+Geopro.cr;
					for( int i=1; i<=anzahl; i++ )
					{
						P= Bildtafel.rRiss( nr,(Vektor3D)orte.elementAt(i) );	P.y= Geopro.hoehe-P.y;
						ks= ks+Skalar.runde(P.x,Eps.stellen)+" "+Skalar.runde(P.y,Eps.stellen)+" LTO ";
						if( (i%5)==0 ) ks= ks+Geopro.cr;
					}
					if( voll>0&&farbe/100 >0 ) ps= fs+ks+"fill"+Geopro.cr;
					if( farbe%100 >0||Geopro.mitBleistift ) ps= ps+rs+ss+ks+"stroke";
			}
			else                  // wieder +mit Vektorrechnung im Raum dargestellte projektive Ellipsen
			{
				m= Bildtafel.rRiss( 4,tripel );  m.y= Geopro.hoehe-m.y;
				ks= Skalar.runde(m.x,Eps.stellen)+" "+Skalar.runde(m.y,Eps.stellen)+" "+
					Skalar.runde(aAchse,Eps.stellen)+" "+Skalar.runde(bAchse,Eps.stellen)+" "+
					Skalar.runde(-G*dWinkel,Eps.stellen)+" ";
				if( voll>0&&farbe/100 >0 )
					ps= fs+ks+"ELLIPSEvoll ";             // Vollfuellung/Schraffur ohne clip
				if( farbe%100 >0||Geopro.mitBleistift )
					ps= ps+rs+ss+ks+"ELLIPSE ";
				if( mitName )
					ps= ps+Eps.mischText( name, ort.x,ort.y, !Geopro.schriftKursiv );
			}
		}
		else                                                  // echter Bogen/Sektor/Segment
		{
			ss= Eps.dicke( dicke )+" "+Eps.strich( strich, dicke )+" ";
			if( Geopro.dimension==2 ) // Standard 2-dimensional im Rechner
			{
				ks= Skalar.runde(m.x,Eps.stellen)+" "+Skalar.runde(m.y,Eps.stellen)+" "+
					Skalar.runde(rX,Eps.stellen)+" "+Skalar.runde(rY,Eps.stellen)+" "+
					Skalar.runde(G*von,Eps.stellen)+" "+Skalar.runde(G*bis,Eps.stellen)+" 0 ";
				if( voll>0&&farbe/100 >0 )
				{
					// The sign of wink chooses between the procedures with and without the
					// trailing 1.
					if( wink>0 )
						if( art==6 )
							if( voll>7 )                                         // farbige Fuellung mit clip
								ps= "gsave "+ks+"ELLSEKTORclip "+fs+"schraffur"+(voll-7)+" grestore"+Geopro.cr;
							else                                                  // Vollfuellung/Schraffur ohne clip
								ps= fs+ks+"ELLSEKTOR ";
						else
							if( voll>7 )                                         // farbige Fuellung mit clip
								ps= "gsave "+ks+"ELLSEGMENTclip "+fs+"schraffur"+(voll-7)+" grestore"+Geopro.cr;
							else                                                  // Vollfuellung/Schraffur ohne clip
								ps= fs+ks+"ELLSEGMENT ";
					else
						if( art==6 )
							if( voll>7 )                                         // farbige Fuellung mit clip
								ps= "gsave "+ks+"ELLSEKTOR1clip "+fs+"schraffur"+(voll-7)+" grestore"+Geopro.cr;
							else                                                  // Vollfuellung/Schraffur ohne clip
								ps= fs+ks+"ELLSEKTOR1 ";
						else
							if( voll>7 )                                         // farbige Fuellung mit clip
								ps= "gsave "+ks+"ELLSEGMENT1clip "+fs+"schraffur"+(voll-7)+" grestore"+Geopro.cr;
							else                                                  // Vollfuellung/Schraffur ohne clip
								ps= fs+ks+"ELLSEGMENT1 ";
				}
				if( farbe%100 >0||Geopro.mitBleistift )
				{
					if( wink>0 )
						ps= ps+rs+ss+ks+"ELLBOGEN ";
					else
						ps= ps+rs+ss+ks+"ELLBOGEN1 ";
					switch( strich/10 )
					{
						case 0: // Linie
							break;
						case 1: // Pfeil
						case 2: // doppelter Pfeil
							// Arrow heads and ends are filled shapes, so "voll " is added to the
							// stroke settings only for these cases.
							rs= rs+"voll ";
							ps= ps+rs+epsBogenpfeil( dicke,strich );
							break;
						case 3: // moderne Enden
							rs= rs+"voll ";
							ps= ps+rs+epsBogenende( dicke );
							break;
						case 4: // eckige Enden
							rs= rs+"voll ";
							ps= ps+rs+epsBogenecke( dicke );
							break;
					}
				}
			}
			else
			if( Geopro.projektionsArt>Geopro.projektionsNiveau ) // nur dreidimensional in Rechner und Programm berechnete Kurven
			{}
			else                                                 // mit Vektorrechnung im Raum dargestellte projektive Kurven
			{
				m= Bildtafel.rRiss( 4,tripel );
				m.y= Geopro.hoehe-m.y;
				ks= Skalar.runde(m.x,Eps.stellen)+" "+Skalar.runde(m.y,Eps.stellen)+" "+
					Skalar.runde(aAchse,Eps.stellen)+" "+Skalar.runde(bAchse,Eps.stellen)+" "+
					Skalar.runde(aWinkel,Eps.stellen)+" "+Skalar.runde(bWinkel,Eps.stellen)+" "+
					Skalar.runde(-G*dWinkel,Eps.stellen)+" ";
				if( voll>0&&farbe/100 >0 )
				{
					if( art==6 )                     // Sektor
						ps= ks+"ELLSEKTOR ";              // Vollfuellung wie Schraffur ohne clip
					else
						ps= ks+"ELLSEGMENT ";              // Vollfuellung wie Schraffur ohne clip
				}
				if( farbe%100 >0||Geopro.mitBleistift )
					ps= ps+rs+ss+ks+"ELLBOGEN ";
			}
			if( mitName&&Geopro.projektionsArt<=Geopro.projektionsNiveau )
				ps= ps+Eps.mischText( name, ort.x,ort.y, !Geopro.schriftKursiv );
		}
		ps= ps+" %---Kreis";
	}
	ps= ps+Geopro.cr;
	}
	return( ps );                                         // EPS-Kurve hinzufuegen
}


/**
 * Returns one PSTricks macro call, or an empty string under the same hiding rule, but here the
 * whole farbe value is compared.
 */
String tricksen( int f )
// erzeugt PSTricks-PostScript ohne Dimension fuer Latex-Export
{
	String ps= "";
	if( def&&exi&&(Geopro.mitBleistift||farbe>0)&&farbe!=Geopro.ausFarbe )
	{
	switch( art )
	{
		case 0: // Gerade
		case 1: // Halbgerade
		case 3: // Strecke
			ps= "\\strecke";
			break;
		case 2: // Vektor
			switch( strich/10 )
			{
				case 0: ps= "\\strecke"; break;              // Linie 
				case 1: ps= "\\pfeil"; break;                // Pfeil
				case 2: ps= "\\doppelpfeil"; break;          // doppelter Pfeil
				case 3: ps= "\\doppelende"; break;           // moderne Enden
			}
			break;
		case 4: // Kreis
			if( farbe/100 == 0 ) ps= "\\kreis";              // Kreis
			else ps= "\\kreisvoll";                          // Kreisscheibe
			break;
		case 5: // Bogen
			if( farbe/100 == 0 ) ps= "\\bogen";              // Bogen
			else ps= "\\sektor";                             // Sektor
			break;
		case 6: // Kreisbogen
			if( farbe/100 == 0 ) ps= "\\bogen";              // Bogen
			else ps= "\\segment";                            // Segment
			break;
	}
	if( mitName )
		ps= ps+"{"+Pstricks.name( name )+"}";
	else
		ps= ps+"{}";
	// Label offsets are given in points and converted with Geopro.cm. For example, sch.x=8 and
	// cm=40 give +0.25.
	ps= ps+"{("+Skalar.runde(punkt.x+(sch.x+2)/Geopro.cm,2)+","+Skalar.runde(punkt.y-(sch.y-7)/Geopro.cm,2)+")}";
	Vektor3D richt= Vektor3D.eins( richtung );
	// Half-length of the drawn piece; this local hides the field t.
	double t= 100;
	switch( art )
	{
		case 0: // Gerade
		case 3: // Strecke
			// The line is drawn from tripel-100*richt to tripel+100*richt with a unit direction,
			// and the ends are stored in punkte[1] and punkte[2].
			punkte[1]= Vektor3D.und( tripel,Vektor3D.mal(-t,richt) );
			punkte[2]= Vektor3D.und( tripel,Vektor3D.mal( t,richt) );
			ps= ps+"{("+Skalar.runde(punkte[1].x,2)+","+
			Skalar.runde(punkte[1].y,2)+")("+Skalar.runde(punkte[2].x,2)+","+
			Skalar.runde(punkte[2].y,2)+")}";
			break;
		case 1: // Halbgerade
			punkte[2]= Vektor3D.und( tripel,Vektor3D.mal( t,richt) );
			ps= ps+"{("+Skalar.runde(tripel.x,2)+","+Skalar.runde(tripel.y,2)+")("+
			Skalar.runde(punkte[2].x,2)+","+Skalar.runde(punkte[2].y,2)+")}";
			break;
		case 2: // Vektor
			// The end point comes from punkte[0], which must already be set.
			ps= ps+"{("+Skalar.runde(tripel.x,2)+","+Skalar.runde(tripel.y,2)+")("+
			Skalar.runde(punkte[0].x,2)+","+Skalar.runde(punkte[0].y,2)+")}";
			break;
		case 4: // Kreis
			ps= ps+"{("+Skalar.runde(tripel.x,2)+","+Skalar.runde(tripel.y,2)+")}{"+
			Skalar.runde(radius,2) +"}";
			break;
		case 5: // Bogen
		case 6: // Kreisbogen
			ps= ps+"{("+Skalar.runde(tripel.x,2)+","+Skalar.runde(tripel.y,2)+")}{"+
			Skalar.runde(radius,2) +"}{"+Skalar.runde(180/Math.PI*von,2)+"}{"+
			Skalar.runde(180/Math.PI*bis,2)+"}";
			break;
	}

	ps= ps+"{"+Pstricks.farbe( Geopro.rgb, farbe%100 )+"}";
	// A fill colour is added only for circles and arcs that have one.
	if( art>=4&&farbe/100 > 0 )// Kreis-Fuellfarbe
		ps= ps+"{"+Pstricks.farbe( Geopro.rgb, farbe/100 )+"}";
	ps= ps+"{"+Pstricks.dicke( dicke )+"}";
	// The length argument is passed only when the tens digit of strich selects an end style.
	if( strich/10 > 0 )
		ps= ps+"{"+Pstricks.laenge( dicke,strich )+"}";
	ps= ps+"{"+Pstricks.strich( strich,dicke )+"}";
	ps= ps+" %---Linie"+Geopro.cr;
	}
	return( ps );                                            // Kurve hinzufuegen
}
}
