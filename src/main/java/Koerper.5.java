import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

class Koerper
   {Vektor2D[] ecken = new Vektor2D[maxEcken + 1];


	double[] sichtCosinus = new double[max], lichtCosinus = new double[max];
	boolean[] sichtKante = new boolean[max];
	int art, eck, farbe, voll;
	int[] layer;


    /**
     * Sets the stroke chosen by the last digit of s, with d controlling both thickness and gap
     * lengths. It returns false only for style 1 with d = 0, which means draw nothing. Any other
     * last digit leaves the current stroke as it is.
     */
    boolean stilmuster(Graphics2D g, int s, int d)
       {boolean ok = true; float muster[] = new float[4];
	    switch (s % 10)
	       {case 1 : if (d == 0) {ok = false; break;}
	                 // Style 1 passes d - 1 to Text.dicke, unlike the dashed styles, which pass d
	                 // itself.
	                 g.setStroke(new BasicStroke(Text.dicke(d - 1), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10f)); break;         // d: Strichdicke
		    // For example, with d = 1 this gives dashes of 3 and gaps of 2. Only the first two
		    // array entries matter, but the whole four-element array goes to BasicStroke, so the
		    // trailing zeros become part of the pattern.
		    case 2 : muster[0] = (float)(2 + d); muster[1] = (float)(1 + d);                               // Strichlinie
			         g.setStroke(new BasicStroke(Text.dicke(d), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10f, muster, 0f)); break;
			case 3 : muster[0] = 1; muster[1] = (float)(1 + d); g.setStroke(new BasicStroke(Text.dicke(d), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10f, muster, 0f)); break;
	    	case 4 : muster[0] = (float)(4 + d); muster[1] = (float)(2 + d);                               // Strichpunktlinie
	    	         muster[2] = 1; muster[3] = (float)(2 + d);
	    	         g.setStroke(new BasicStroke(Text.dicke(d), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10f, muster, 0f)); break;
	    	default : break;
	       }
	    return ok; 
       }


    void linie3D(Graphics2D g, int i, int j, int D, int S, int nr)
       {boolean ok = true;
        // A visible edge is always drawn solid at thickness D. Only hidden edges use the style S,
        // and they may be skipped entirely when stilmuster returns false.
        Vektor2D P = ecken[i], Q = ecken[j]; boolean s = sichtKante[nr];
        if (s) g.setStroke(new BasicStroke(Text.dicke(D), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        else ok = stilmuster(g, S, D);                                        // S: Linienstil
        if (ok)
           {g.setColor(Geopro.farbe[farbe % 100]);                            
		    g.draw(new Line2D.Double((double)(P.x), (double)(P.y), (double)(Q.x), (double)(Q.y)));
           }
       }

	   
    /**
     * The brightness is l * (1 + f), capped at 1. With the default l = 0.5, f = 0.6 gives 0.8 and
     * f = 1 gives exactly 1. A negative f darkens the face, and f below -1 would give a negative
     * value that Color rejects.
     */
    double lichtFaktor(double f)
	   {double l = 0.5, s;					// 0.5: Standard
	    if (Geopro. mitLampe) l = Geopro.licht;
	    s = l*(1 + f);	           
		if (s > 1) s = 1;
        return s;
	   }



    void drei3D(Graphics2D g, int i, int j, int k, int D1, int T, int nr)
       {Color rf, ff;
	    if (Geopro.schwarzweiss)
		   {rf = Geopro.farbe1[farbe % 100]; ff = Geopro.farbe1[farbe / 100];}
	    else
		   {rf = Geopro.farbe[farbe % 100]; ff = Geopro.farbe[farbe / 100];}		
		double[] eckX, eckY;
		// A face whose sichtCosinus is zero or negative is skipped entirely, so neither its fill
		// nor its outline is drawn.
		double s = (double)0, sc = sichtCosinus[nr], lc = lichtCosinus[nr];
		Vektor2D P, Q, R;
		if (sc > 0)                                                           // Oberflaeche sichtbar
           {eckX = new double[eck]; eckY = new double[eck];
		    P = ecken[i]; eckX[0] = (double)(P.x); eckY[0] = (double)(P.y);
		    Q = ecken[j]; eckX[1] = (double)(Q.x); eckY[1] = (double)(Q.y);
		    R = ecken[k]; eckX[2] = (double)(R.x); eckY[2] = (double)(R.y);
		    GeneralPath drei = new GeneralPath(); drei.moveTo((float)eckX[0], (float)eckY[0]);
			for (int e = 1; e < 3; e++)
		        drei.lineTo((float)eckX[e], (float)eckY[e]);
		    drei.closePath();
		    // farbe holds two colour indices: hundreds and above select the fill, the last two
		    // digits select the outline. For example, farbe = 312 fills with index 3 and outlines
		    // with index 12; a fill index of 0 means no fill.
		    if (voll > 0 && farbe / 100 > 0)                                 // Flaecheninhalt
			   {s = lichtFaktor(lc);	           
				float tp = (float)0;
				tp = Attribute.transparenz(voll);
				// The light factor is scaled by the opacity as well, so a more transparent face
				// also comes out darker. For example, with a factor of 0.8 and tp = 0.5, each
				// channel is multiplied by 0.4.
				s *= (double)tp;	
			    g.setColor(new Color((float)(ff.getRed()/255.0*s), (float)(ff.getGreen()/255.0*s), (float)(ff.getBlue()/255.0*s), tp));                    
                g.fill(drei);																// ff: Fuellfarbe									
			   }
		    // Style 1 with D1 = 0 draws no outline, because stilmuster then returns false.
		    boolean ok = stilmuster(g, 1, D1);
		    // With Geopro.mitBleistift set, an outline is drawn even when the outline index is 0,
		    // using colour entry 0.
		    if (ok && (farbe % 100 > 0 || Geopro.mitBleistift))          // Rand
		       {g.setColor(rf);
				g.draw(drei);															// rf: Randfarbe
			   }
           }
       }
	
	
	
	void vier3D(Graphics2D g, int i, int j, int k, int l, int D1, int T, int nr)
       {Color rf, ff;
	    if (Geopro.schwarzweiss)
		   {rf = Geopro.farbe1[farbe % 100]; ff = Geopro.farbe1[farbe / 100];}
	    else
		   {rf = Geopro.farbe[farbe % 100]; ff = Geopro.farbe[farbe / 100];}		
		double[] eckX, eckY; 
		double s = (double)0, sc = sichtCosinus[nr], lc = lichtCosinus[nr];
		Vektor2D P, Q, R, S;
		if (sc > 0)                                                           // Oberflaeche sichtbar
           {eckX = new double[eck]; eckY = new double[eck];
		    P = ecken[i]; eckX[0] = (double)(P.x); eckY[0] = (double)(P.y);
		    Q = ecken[j]; eckX[1] = (double)(Q.x); eckY[1] = (double)(Q.y);
		    R = ecken[k]; eckX[2] = (double)(R.x); eckY[2] = (double)(R.y);
		    S = ecken[l]; eckX[3] = (double)(S.x); eckY[3] = (double)(S.y);
		    GeneralPath vier = new GeneralPath(); vier.moveTo((float)eckX[0], (float)eckY[0]);
			for (int e = 1; e < 4; e++)
		        vier.lineTo((float)eckX[e], (float)eckY[e]);
		    vier.closePath();
		    if (voll > 0 && farbe / 100 > 0)                                  // Flaecheninhalt
			   {s = lichtFaktor(lc);	           
				float tp = (float)0;
				tp = Attribute.transparenz(voll);
				s *= (double)tp;	
			    g.setColor(new Color((float)(ff.getRed()/255.0*s), (float)(ff.getGreen()/255.0*s), (float)(ff.getBlue()/255.0*s), tp));                    
                g.fill(vier);																// ff: Fuellfarbe
			   }
		    boolean ok = stilmuster(g, 1, D1);
		    if (ok && (farbe % 100 > 0 || Geopro.mitBleistift))          // Rand
		       {g.setColor(rf);
				g.draw(vier);															// rf: Randfarbe
			   }
           }
       }


    void funf3D(Graphics2D g, int i, int j, int k, int l, int m, int D1, int T, int nr)
       {Color rf, ff;
	    if (Geopro.schwarzweiss)
		   {rf = Geopro.farbe1[farbe % 100]; ff = Geopro.farbe1[farbe / 100];}
	    else
		   {rf = Geopro.farbe[farbe % 100]; if (art == 12 && farbe % 100 > 0) ff = rf; else ff = Geopro.farbe[farbe / 100];}		
		double[] eckX, eckY; 
		double s = (double)0, sc = sichtCosinus[nr], lc = lichtCosinus[nr];
		Vektor2D P, Q, R, S, U;
		if (sc > 0)                                                           // Oberflaeche sichtbar
           {eckX = new double[eck]; eckY = new double[eck];
		    P = ecken[i]; eckX[0] = (double)(P.x); eckY[0] = (double)(P.y);
		    Q = ecken[j]; eckX[1] = (double)(Q.x); eckY[1] = (double)(Q.y);
		    R = ecken[k]; eckX[2] = (double)(R.x); eckY[2] = (double)(R.y);
		    S = ecken[l]; eckX[3] = (double)(S.x); eckY[3] = (double)(S.y);
		    U = ecken[m]; eckX[4] = (double)(U.x); eckY[4] = (double)(U.y);
		    GeneralPath fuenf = new GeneralPath(); fuenf.moveTo((float)eckX[0], (float)eckY[0]);
			for (int e = 1; e < 5; e++)
		        fuenf.lineTo((float)eckX[e], (float)eckY[e]);
		    fuenf.closePath();
		    if (voll > 0 && farbe / 100 > 0)                                  // Flaecheninhalt
			   {s = lichtFaktor(lc);	           
				float tp = (float)0;
				tp = Attribute.transparenz(voll);
				s *= (double)tp;	
			    g.setColor(new Color((float)(ff.getRed()/255.0*s), (float)(ff.getGreen()/255.0*s), (float)(ff.getBlue()/255.0*s), tp));                    
                g.fill(fuenf);																// ff: Fuellfarbe
			   }
		    boolean ok = stilmuster(g, 1, D1);
		    if (ok && (farbe % 100 > 0 || Geopro.mitBleistift))          // Rand
		       {g.setColor(rf);
				g.draw(fuenf);															// rf: Randfarbe
			   }
           }
       }


    void sechs3D(Graphics2D g, int i, int j, int k, int l, int m, int n, int D1, int T, int nr)
       {Color rf, ff;
	    if (Geopro.schwarzweiss)
		   {rf = Geopro.farbe1[farbe % 100]; ff = Geopro.farbe1[farbe / 100];}
	    else
		   {rf = Geopro.farbe[farbe % 100]; ff = Geopro.farbe[farbe / 100];}		
		double[] eckX, eckY; 
		double s = (double)0, sc = sichtCosinus[nr], lc = lichtCosinus[nr];
		Vektor2D P, Q, R, S, U, V;
		if (sc > 0)                                                           // Oberflaeche sichtbar
           {eckX = new double[eck]; eckY = new double[eck];
		    P = ecken[i]; eckX[0] = (double)(P.x); eckY[0] = (double)(P.y);
		    Q = ecken[j]; eckX[1] = (double)(Q.x); eckY[1] = (double)(Q.y);
		    R = ecken[k]; eckX[2] = (double)(R.x); eckY[2] = (double)(R.y);
		    S = ecken[l]; eckX[3] = (double)(S.x); eckY[3] = (double)(S.y);
		    U = ecken[m]; eckX[4] = (double)(U.x); eckY[4] = (double)(U.y);
		    V = ecken[n]; eckX[5] = (double)(V.x); eckY[5] = (double)(V.y);
		    GeneralPath sechs = new GeneralPath(); sechs.moveTo((float)eckX[0], (float)eckY[0]);
			for (int e = 1; e < 6; e++)
		        sechs.lineTo((float)eckX[e], (float)eckY[e]);
		    sechs.closePath();
		    if (voll > 0 && farbe / 100 > 0)                                  // Flaecheninhalt
			   {s = lichtFaktor(lc);	           
				float tp = (float)0;
				tp = Attribute.transparenz(voll);
				s *= (double)tp;	
			    g.setColor(new Color((float)(ff.getRed()/255.0*s), (float)(ff.getGreen()/255.0*s), (float)(ff.getBlue()/255.0*s), tp));                    
                g.fill(sechs);																// ff: Fuellfarbe
			   }
		    boolean ok = stilmuster(g, 1, D1);
		    if (ok && (farbe % 100 > 0 || Geopro.mitBleistift))          // Rand
		       {g.setColor(rf);
				g.draw(sechs);															// rf: Randfarbe
			   }
           }
       }


    void viel3D(Graphics2D g, int i, int j, int D1, int T, int nr)
       {Color rf, ff;
	    if (Geopro.schwarzweiss)
		   {rf = Geopro.farbe1[farbe % 100]; ff = Geopro.farbe1[farbe / 100];}
	    else
		   {rf = Geopro.farbe[farbe % 100]; ff = Geopro.farbe[farbe / 100];}		
		double[] eckX, eckY; 
		double s = (double)0, sc = sichtCosinus[nr], lc = lichtCosinus[nr];
		Vektor2D[] P; int k;
		if (sc > 0)                                                          // Oberflaeche sichtbar
		   {int n = j - i + 1;            // Ecken i bis j
		    eckX = new double[n]; eckY = new double[n]; P = new Vektor2D[n]; k = 0;
		    for (int e = i; e <= j; e++) 
		       {P[k] = ecken[e]; eckX[k] = (double)(P[k].x); eckY[k] = (double)(P[k].y);
		        k++;
			   }
            GeneralPath viel = new GeneralPath(); viel.moveTo((float)eckX[0], (float)eckY[0]);
			// The loop starts at e = 0, so its first lineTo repeats the moveTo point; that adds a
			// zero-length segment and leaves the outline unchanged.
			for (int e = 0; e < n; e++) viel.lineTo((float)eckX[e], (float)eckY[e]);
		    viel.closePath();
		    if (voll > 0 && farbe / 100 > 0)                                  // Flaecheninhalt
			   {s = lichtFaktor(lc);	           
				float tp = (float)0;
				tp = Attribute.transparenz(voll);
				s *= (double)tp;	
			    g.setColor(new Color((float)(ff.getRed()/255.0*s), (float)(ff.getGreen()/255.0*s), (float)(ff.getBlue()/255.0*s), tp));                    
                g.fill(viel);																// ff: Fuellfarbe
			   }
		    boolean ok = stilmuster(g, 1, D1);
		    if (ok && (farbe % 100 > 0 || Geopro.mitBleistift))          // Rand
		       {g.setColor(rf);
				g.draw(viel);															// rf: Randfarbe
			   }
           }
       }



    /**
     * Returns the highest index from 0 to 4 whose layer is set for this body and is also active
     * globally, or -1 if none is. layer must therefore have at least 5 entries.
     */
    int maxLayer()
       {int m = -1; boolean aktiv = false; int j = 5;
	    while (j > 0 && !aktiv)
		   {j--;
		    if (layer[j] == 1 && Geopro.aktivLayer[j] == 1) {aktiv = true; m = j;}
		   }
        return m;
	   }

   }
