import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

class Gerade
{	boolean def=true,exi=true; //vorhanden
	int typ; //Geradentyp
	String name="_"; //Name

//	gerade

	Vektor3D tripel,richtung;

//	kreis, bogen

	double von=0, wink=0; //Winkel in Bogenmass
	boolean vor=false;
	double radius=0; // Kreis- bzw. Bogenradius

	Vektor3D[] punkte=new Vektor3D [3];

//	Zeichnung

	int art; //Kennzahl: 0 bis 3 Geraden, 4 Kreis, darueber Boegen
	int farbe; // Farbkennzahl
	int strich=1, dicke=1; //Strichart, Strichdicke
	int voll=0; // Flächenfarbenkennzahl

	double t; //Parameter
	Vektor2D anfang, ende; //Anfangs- und Endpunkt
	double pfeilLaenge;
	double pfeilHoehe;

	boolean gefangen;
	int bogenKlicks, bogenFang;

//	Schrift und Rahmen

	boolean mitName;
	double links, oben, breit, hoch; //Parameter des Schriftrahmens
	Vektor3D punkt; //erster Ort des Textes
	Vektor2D ort; //Ort des Textes Anfangspunkt
	Vektor2D sch; //Abstand (Schriftort, Referenzpunkt)

	/**
	 * Static, so it is shared by all objects. While it stays negative (-1 at start), a highlighted
	 * object gets a wider stroke instead of the text frame and push line.
	 */
	static int schriftfang=-1;

	/**
	 * Draws only if def and exi are set, farbe is positive (or Geopro.mitBleistift is set), and
	 * neither colour code equals Geopro.ausFarbe. farbe carries two codes: 305 gives 5 from
	 * farbe%100 and 3 from farbe/100.
	 */
	void zeichnen(Graphics2D g,int nr,boolean w1,boolean w2)
	{	if(def && exi && (Geopro.mitBleistift || farbe>0)
			&& farbe%100!=Geopro.ausFarbe && farbe/100!=Geopro.ausFarbe)
		{
			// "_" means the object has no visible name.
			if(name.equals("_")) mitName=false; else mitName=true;

		Text text=new Text(g,name,0,0,!Geopro.schriftKursiv);
		breit=text.breite+1; hoch=text.hoch+5;

//	Anbringen des Textes (Schriftort)

		Vektor2D SS=schriftOrt(nr,art);

		// Only used for highlighted objects. The arc branches below reassign it, and the new value
		// carries into later thickness sums.
		int d=2; //Strichdickenaenderung für Schriftfangbereich

		anfang=Bildtafel.rRiss(nr,tripel);
		Vektor2d2d PQ;

		if(art>3) // Kreise, Ellipsen, Bogen, Zylinder
		{
			ort.x=SS.x+sch.x; ort.y=SS.y+sch.y; //Textausgangspunkt
			links=ort.x-3; oben=ort.y-text.hoehe+1;

// Zeichnung

			if(art==4) //Kreis
			{
				if(w1 || w2 || gefangen)
				{
					if(schriftfang>=0 && Geopro.projektionsArt<=Geopro.projektionsNiveau)
					{	if(Geopro.riss<=1 && mitName)
						{ text.rahmen(g,name,ort.x,ort.y);
						  text.schublinie
							(g,name,SS.x,SS.y,ort.x,ort.y);
						}
						if(Geopro.dimension==2)
							kreis(g,dicke,strich,voll);
						else if(Geopro.projektionsArt<=Geopro.projektionsNiveau) kreis3D(g,nr,dicke,strich,voll);
					}
					else
					{
						if(Geopro.dimension==2)
							kreis(g,dicke+d,strich,voll);
						else if(Geopro.projektionsArt<=Geopro.projektionsNiveau) kreis3D(g,nr,dicke+d,strich,voll);
					}
				}
				else // Regelfall:
				{	if(Geopro.dimension==2) kreis(g,dicke,strich,voll);
					else if(Geopro.projektionsArt<=Geopro.projektionsNiveau) kreis3D(g,nr,dicke,strich,voll);
				}
				if(mitName && Geopro.projektionsArt<=Geopro.projektionsNiveau)
						text.zeichneText(g,name,ort.x,ort.y,!Geopro.schriftKursiv,true);
			}
			else //Bögen, Zylinder
			{	Vektor2D M=Bildtafel.rRiss(nr,tripel); //Mittelpunkt (Bogen)
				if(w1 || w2 || gefangen)
				{	if(schriftfang>=0 && Geopro.projektionsArt<=Geopro.projektionsNiveau)
					{
						if(mitName)
						{ text.rahmen(g,name,ort.x,ort.y);
						  text.schublinie
							(g,name,SS.x,SS.y,ort.x,ort.y);
						}
						// von and wink are in radians, but bogen takes degrees: wink=π/2 gives 90.
						if(Geopro.dimension==2) bogen(g,(180/Math.PI)*von,(180/Math.PI)*wink,dicke,strich,voll);
						else if(Geopro.projektionsArt<=Geopro.projektionsNiveau) bogen3D(g,nr,dicke,strich,voll);
					}
					else
					{
						if(Geopro.dimension==2)
						{	if(typ==234)
							{   bogen(g,(180/Math.PI)*von,(180/Math.PI)*wink,dicke+d,strich,voll);

								Vektor3D pk;
								Vektor2D pa;

								// Arcs lie in the xy plane around tripel: point = tripel +
								// radius·(cos von, sin von, 0).
								pk=Vektor3D.und(tripel,new Vektor3D(radius*Math.cos(von),radius*Math.sin(von),0)); //Anfangspunkt
								pa=Bildtafel.rRiss(nr,pk);
								// Order matters here. With d still 2 the start radius is drawn 3
								// wide. Once d is set to 1, both this radius and the end radius
								// are drawn 2 wide.
								if(bogenFang==1) d=1;
								linie(g,M.x,M.y,pa.x,pa.y,0,1+d,1); //Radius
								pk=Vektor3D.und(tripel,new Vektor3D(radius*Math.cos(von+wink),radius*Math.sin(von+wink),0)); //Endpunkt
								pa=Bildtafel.rRiss(nr,pk);
								if(bogenFang==2) d=1;
								linie(g,M.x,M.y,pa.x,pa.y,0,1+d,3); //Endradius

								g.setColor(Color.lightGray); //Masse
								if(bogenFang==0)
								{	pk=Vektor3D.und(tripel,Vektor3D.mal(0.5,
										new Vektor3D(radius*Math.cos(von),radius*Math.sin(von),0)));
									pa=Bildtafel.rRiss(nr,pk);
									text.zeichneText(g,Skalar.runde(radius,Geopro.stellen),pa.x,pa.y,true,true);
								}
								else if(bogenFang==2)
								{	Vektor3D pk1=Vektor3D.und(tripel,new Vektor3D(radius*Math.cos(von),radius*Math.sin(von),0));
									Vektor3D pk2=Vektor3D.und(tripel,new Vektor3D(radius*Math.cos(von+wink),
										radius*Math.sin(von+wink),0));
									// The angle label sits at the middle of the chord between the
									// arc's start point and end point.
									Vektor3D pk3=Vektor3D.mitte(pk1,pk2);
									Vektor2D pa3=Bildtafel.rRiss(nr,pk3);
									text.zeichneText(g,Skalar.runde(wink*180/Math.PI,Geopro.stellen)+Geopro.grad,
										pa3.x,pa3.y,true,true);
								}
							}
						    else
						    {	d=1;
						    	bogen(g,(180/Math.PI)*von,(180/Math.PI)*wink,dicke+d,strich,voll);
						    	if(typ==230)
						    	{	Vektor2D P=Bildtafel.rRiss(nr,punkte[0]);
						    		Vektor2D Q=Bildtafel.rRiss(nr,punkte[2]);
						    		linie(g,P.x,P.y,Q.x,Q.y,0,2,3);
						    	}
						    	else if(typ==232 || typ==233)
						    	{	Vektor2D P=Bildtafel.rRiss(nr,punkte[0]);
						    		Vektor2D Q=Bildtafel.rRiss(nr,punkte[1]);
						    		linie(g,P.x,P.y,Q.x,Q.y,0,2,3);
						    	}
						    	else if(typ==231)
						    	{	M=Bildtafel.rRiss(nr,punkte[0]);
						    		Vektor2D P=Bildtafel.rRiss(nr,punkte[1]);
						    		Vektor3D q=Vektor3D.und(punkte[0],new Vektor3D(radius*Math.cos(von+wink),
						    			radius*Math.sin(von+wink),0));
						    		Vektor2D Q=Bildtafel.rRiss(nr,q);
						    		linie(g,M.x,M.y,P.x,P.y,0,2,3);
						    		linie(g,M.x,M.y,Q.x,Q.y,0,2,3);
						    	}
						    }
						}
						else bogen3D(g,nr,dicke+d,strich,voll);
					}
				}
				else // Regelfall:
				{	if(Geopro.dimension==2)
					{	if(typ==234 && vor) // mit Massen
						{	Vektor3D pk=Vektor3D.und(tripel,Vektor3D.mal(0.5,
								new Vektor3D(radius*Math.cos(von),radius*Math.sin(von),0))); //Radiusmitte
							Vektor2D pc=Bildtafel.rRiss(nr,pk);
							// bogenKlicks tracks the input step. At 0, only the start radius and
							// its length label are shown. At 1, the arc, both radii and the angle
							// label are shown.
							if(bogenKlicks==1) bogen(g,(180/Math.PI)*von,(180/Math.PI)*wink,dicke,strich,voll);

							Vektor3D pk1=Vektor3D.und(tripel,new Vektor3D(radius*Math.cos(von),
								radius*Math.sin(von),0)); //Anfangspunkt
							Vektor2D pa1=Bildtafel.rRiss(nr,pk1);
							Vektor3D pk2=Vektor3D.und(tripel,new Vektor3D(radius*Math.cos(von+wink),
								radius*Math.sin(von+wink),0)); //Endpunkt
							Vektor2D pa2=Bildtafel.rRiss(nr,pk2);
							if(bogenKlicks==0 || bogenKlicks==1) linie(g,M.x,M.y,pa1.x,pa1.y,0,1,1); //Radius

							g.setColor(Color.lightGray); //Masse
							if(bogenKlicks==0)
								text.zeichneText(g,Skalar.runde(radius,Geopro.stellen),pc.x,pc.y,true,true);
							else if(bogenKlicks==1)
							{	linie(g,M.x,M.y,pa2.x,pa2.y,0,1,3); //Endradius
								g.setColor(Color.lightGray);
								Vektor3D pk3=Vektor3D.mitte(pk1,pk2);
								Vektor2D pa3=Bildtafel.rRiss(nr,pk3);
								text.zeichneText(g,Skalar.runde(wink*180/Math.PI,Geopro.stellen)+Geopro.grad,
									pa3.x,pa3.y,true,true);
							}
						}
						else bogen(g,(180/Math.PI)*von,(180/Math.PI)*wink,dicke,strich,voll);
					}
					else bogen3D(g,nr,dicke,strich,voll);
				}

				if(mitName && Geopro.projektionsArt<=Geopro.projektionsNiveau)
				{
					// The colour is reset here because the dimension labels above leave it light
					// gray.
					if(Geopro.schwarzweiss) g.setColor(Geopro.farbe1[farbe%100]);
					else g.setColor(Geopro.farbe[farbe%100]);
					text.zeichneText(g,name,ort.x,ort.y,!Geopro.schriftKursiv,true);
				}
			}
		}
		else //art<=3 : Gerade, Strecke, Zweipunktgerade (draussen sichtbarer Bereich)
		{
			// For art 2 the end is punkte[0]. For the other line kinds, the end is a point 100
			// units along the unit direction, which is then clipped by randPunkte (art 0, 3) or
			// randPunkt (art 1).
			if(art==2) ende=Bildtafel.rRiss(nr,punkte[0]);
			else
			{
			Vektor3D richt=Vektor3D.eins(richtung);
			ende=Bildtafel.rRiss(nr,Vektor3D.und(tripel,Vektor3D.mal(100,richt)));

			if(art==0 || art==3)
			{
				if(Geopro.dimension==3) // Würfelkanten mit einbeziehen
				{
					double s=Geopro.kante;
					Vektor3D a=tripel;
					Vektor3D v=richt;

					int pAnz=0;

					Vektor3D sp1=new Vektor3D(0,0,0), sp2=new Vektor3D(0,0,0),
					sp3=new Vektor3D(0,0,0), sp4=new Vektor3D(0,0,0),
					sp5=new Vektor3D(0,0,0), sp6=new Vektor3D(0,0,0);
					
					// Marks where the line crosses the cube faces z=0/s, x=0/s and y=0/s at
					// parameter (plane−a)/v. The Skalar.klein guard skips planes the line runs
					// parallel to.
					if(!Skalar.klein(v.z))
					{	sp1=Vektor3D.und(a,Vektor3D.mal(-a.z/v.z,v));
						if((sp1.x>=0&&sp1.x<=s&&sp1.y>=0&&sp1.y<=s&&Geopro.mitWuerfel) || Geopro.mitAchsen)
						{	pAnz++;
							Vektor2D P=Bildtafel.rRiss(nr,sp1);
							g.fill(new Ellipse2D.Double(P.x-2,P.y-2,4,4));
						}
						sp4=Vektor3D.und(a,Vektor3D.mal((s-a.z)/v.z,v));
						if(sp4.x>=0&&sp4.x<=s&&sp4.y>=0&&sp4.y<=s&&Geopro.mitWuerfel)
						{	pAnz++;
							Vektor2D P=Bildtafel.rRiss(nr,sp4);
							g.fill(new Ellipse2D.Double(P.x-2,P.y-2,4,4));
						}
					}
					// Stops looking once two points are marked. The ungleich tests keep a corner
					// or edge point shared by two faces from being marked twice.
					if(pAnz<2 && !Skalar.klein(v.x))
					{	sp2=Vektor3D.und(a,Vektor3D.mal(-a.x/v.x,v));
						if((Vektor3D.ungleich(sp1,sp2)&&Vektor3D.ungleich(sp4,sp2) // keine Doppelausgabe
							&& sp2.y>=0&&sp2.y<=s&&sp2.z>=0&&sp2.z<=s&&Geopro.mitWuerfel) // im Wuerfel
							|| Geopro.mitAchsen // oder auf Bild
							)
						{	pAnz++;
							Vektor2D P=Bildtafel.rRiss(nr,sp2);
							g.fill(new Ellipse2D.Double(P.x-2,P.y-2,4,4));
						}
						sp5=Vektor3D.und(a,Vektor3D.mal((s-a.x)/v.x,v));
						// For this face the y range is widened by t on both sides.
						if(Vektor3D.ungleich(sp1,sp5)&&Vektor3D.ungleich(sp4,sp5)
							&& sp5.y>=-t&&sp5.y<=s+t && sp5.z>=0&&sp5.z<=s&&Geopro.mitWuerfel)
						{	pAnz++;
							Vektor2D P=Bildtafel.rRiss(nr,sp5);
							g.fill(new Ellipse2D.Double(P.x-2,P.y-2,4,4));
						}
					}
					if(pAnz<2 && !Skalar.klein(v.y))
					{	sp3=Vektor3D.und(a,Vektor3D.mal(-a.y/v.y,v));
						if((Vektor3D.ungleich(sp1,sp3)&&Vektor3D.ungleich(sp4,sp3)
						&&Vektor3D.ungleich(sp2,sp3)&&Vektor3D.ungleich(sp5,sp3) &&
							sp3.x>=0&&sp3.x<=s&&sp3.z>=0&&sp3.z<=s&&Geopro.mitWuerfel) // im Wuerfel
									// oder auf Bild:
							|| Geopro.mitAchsen
							)
						{	pAnz++;
							Vektor2D P=Bildtafel.rRiss(nr,sp3);
							g.fill(new Ellipse2D.Double(P.x-2,P.y-2,4,4));
						}
						sp6=Vektor3D.und(a,Vektor3D.mal((s-a.y)/v.y,v));
						if(Vektor3D.ungleich(sp1,sp6)&&Vektor3D.ungleich(sp4,sp6)
						&&Vektor3D.ungleich(sp2,sp6)&&Vektor3D.ungleich(sp5,sp6)
							&& sp6.x>=-t&&sp6.x<=s+t && sp6.z>=0&&sp6.z<=s&&Geopro.mitWuerfel)
						{	pAnz++;
							Vektor2D P=Bildtafel.rRiss(nr,sp6);
							g.fill(new Ellipse2D.Double(P.x-2,P.y-2,4,4));
						}
					}
				}

				PQ=randPunkte(anfang,ende); // Geraden, Zweipunktgeraden
				anfang=PQ.p; ende=PQ.q;
			}
			else if(art==1)
			{	PQ=randPunkt(anfang,ende);
				anfang=PQ.p; ende=PQ.q;
			}
			}

			// This +2/−2 offset must match the push-line start in the schublinie call below.
			ort.x=SS.x+sch.x+2; ort.y=SS.y+sch.y-2; //Textausgangspunkt
			links=ort.x-3; oben=ort.y-text.hoehe+1;

			if(w1 || w2 || gefangen)
			{	if(schriftfang>=0)
				{
					if(Geopro.riss<=1 && mitName)
						{ text.rahmen(g,name,ort.x,ort.y);
                                text.schublinie
                                (g,name,SS.x+2,SS.y-2,ort.x,ort.y);
						}
						linie(g,anfang.x,anfang.y,ende.x,ende.y,farbe,dicke,strich);
				}
				else linie(g,anfang.x,anfang.y,ende.x,ende.y,farbe,dicke+d,strich);
			}
			else linie(g,anfang.x,anfang.y,ende.x,ende.y,farbe,dicke,strich); // Regelfall

			if(mitName) 
				{	text.zeichneText(g,name,ort.x,ort.y,!Geopro.schriftKursiv,true);
                // Bei Pfeil Laenge beachten
                if (name.length()>1 && (name.charAt(0)=='>' || name.charAt(0)=='-'))
                    {	pfeilLaenge=Text.pLaenge(g,name.substring(1));
                       	pfeilHoehe=Text.pHoehe(g,name);
                    }
   				}
		}
		}
	}

//	Hilfsmethode: Ort der Textausgabe (Anfangsort)

	Vektor2D schriftOrt(int nr,int a) // Bildnr, art
	{
		// Side effect: stores the text anchor in the field punkt.
		if(a<4)
		{
			Vektor3D richt;
			if(a==2) richt=richtung;
				else richt=Vektor3D.eins(richtung);

			// The label sits half a unit along the direction. For art 2, richtung is used without
			// normalising.
			punkt=Vektor3D.und(tripel,Vektor3D.mal(0.5,richt)); //1 Punkt
		}
		else // Kreis, Bogen
		{
			// Adding 0.1 puts the label just outside the curve.
			double r=radius+0.1;
			if(a==4) // Kreis
			{	Vektor3D u=new Vektor3D(r,0,0);
				Vektor3D v=new Vektor3D(0,r,0);
				// The circle label is placed at a fixed angle of 1 radian.
				double uu=Math.cos(1), vv=Math.sin(1);
				punkt=Vektor3D.und(tripel,Vektor3D.und(Vektor3D.mal(uu,u),Vektor3D.mal(vv,v)));
			}
			else // Bogen
			{
				// The arc label is at the middle angle: von=0, wink=π gives π/2.
				punkt=Vektor3D.und(tripel,
				new Vektor3D(r*Math.cos(von+wink/2),r*Math.sin(von+wink/2),0));
			}
		}
		return Bildtafel.riss(nr,punkt);
	}
}
