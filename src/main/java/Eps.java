/**
 * Builds a complete Encapsulated PostScript document as text for the current construction. kopf
 * writes the header and bounding box, fills the static frame fields and calls schriftDefinition.
 * definitionen then emits a procedure dictionary (colours, fonts, maths, shapes, grid, scales,
 * axes, 3D frame, hatch patterns) followed by clip, frame and background layers. rumpf appends
 * each object's own epsen output, and schwanz adds the cube lid and caption. Helpers project 3D
 * points with Bildtafel.rRiss, mirror y against Geopro.hoehe and format numbers with Skalar. Call
 * order matters: kopf must precede definitionen, and rumpf reads the X0 and Y0 that definitionen
 * leaves behind.
 */
class Eps
{static String schrift		="";
 static String schriftk		="";
 /**
  * Fonts used by the symbol, symbolk and winzigs procedures; schriftDefinition sets them only for
  * schriftArt 0 to 5, so any other value keeps the previous names.
  */
 static String symbolschrift="";
 static String symbolschriftK="";
 /**
  * Suffix appended to schrift for the /stil font used by TEXT and TITEL; schriftDefinition resets
  * it to empty on every call.
  */
 static String stil			="";
 static String stilk		="";
 /**
  * Base point size; definitionen derives the smaller faces from it (klein is one point smaller,
  * winzig and the index sizes two points smaller), and hinter uses it to place text backgrounds.
  */
 static int    gross   		= 10;
 /**
  * Decimal places used by epsVektor and epsStrich when rounding coordinates.
  */
 static int    stellen        = 2;
 static boolean farbig    	= true;

 /**
  * Origin of the coordinate plane, copied from Plantafel in definitionen; at the end of
  * definitionen Y0 is replaced by Geopro.hoehe minus itself, so afterwards it is a bottom-up page
  * coordinate.
  */
 static int X0;
 static int Y0;
 /**
  * Screen frame of the construction, set in kopf; O is moved down and H shortened by the comment
  * height K, so the area starts below the comment block.
  */
 static int L;
 static int        O;
 static int        B;
 static int        H;
 static int    	   K;
 /**
  * Same frame as L, O, B, H but taken from the eps* settings; b and h become the clip size, and l
  * and o feed the bounding box.
  */
 static double 	   l;
 static double 	   o;
 static double 	   b;
 static double 	   h;
 /**
  * Bounding box in PostScript orientation (y up), computed in kopf from l, o, b, h; X1,Y1 is the
  * lower-left corner and X2,Y2 the upper-right corner.
  */
 static double 	   X1;
 static double 	   Y1;
 static double 	   X2;
 static double 	   Y2;

//###########################################################
//##              Punkte und Linien                        ##
//###########################################################

static String epsLinie(Vektor3D p, Vektor3D q)
{Vektor2D P = Bildtafel.rRiss(4,p); P.y=Geopro.hoehe-P.y;
 // Both endpoints use view 4 of Bildtafel.rRiss, and y is mirrored because screen y grows downward
 // while PostScript y grows upward; with Geopro.hoehe 600, a screen y of 100 becomes 500.
 Vektor2D Q = Bildtafel.rRiss(4,q); Q.y=Geopro.hoehe-Q.y;
 // The output order is P then Q; the LINIE procedure rolls P to the top of the stack, moves there,
 // draws to Q and strokes, so each call is a self-contained stroked segment.
 return Skalar.doubleZahl(false,P.x)+" "+Skalar.doubleZahl(false,P.y)+" "
       +Skalar.doubleZahl(false,Q.x)+" "+Skalar.doubleZahl(false,Q.y)+" LINIE ";
}
/**
 * Projects like epsLinie but only extends the current path: "4 2 roll" brings P to the top, so MTO
 * goes to P and LTO to Q. Nothing is stroked, so the caller must end the path with stroke, fill or
 * clip.
 */
static String epsLinie1(Vektor3D p, Vektor3D q)
{Vektor2D P = Bildtafel.rRiss(4,p); P.y=Geopro.hoehe-P.y;
 Vektor2D Q = Bildtafel.rRiss(4,q); Q.y=Geopro.hoehe-Q.y;
 return Skalar.doubleZahl(false,P.x)+" "+Skalar.doubleZahl(false,P.y)+" "
       +Skalar.doubleZahl(false,Q.x)+" "+Skalar.doubleZahl(false,Q.y)+" 4 2 roll MTO LTO ";
}

static String epsPfeil(Vektor3D p, Vektor3D q)
{Vektor2D P = Bildtafel.rRiss(4,p); P.y=Geopro.hoehe-P.y;
 Vektor2D Q = Bildtafel.rRiss(4,q); Q.y=Geopro.hoehe-Q.y;
 // Arrowhead size in page units: u is the length back from the tip and v is the half-width of the
 // base.
 double u  =  8.0;
 double v  =  2.0;
 // Unit vector from the tip Q back toward P; the two projected points must differ, because U is
 // the divisor.
 double Ux =  P.x-Q.x;
 double Uy =  P.y-Q.y;
 double U  =  Math.sqrt(Ux*Ux+Uy*Uy);
 Ux =  Ux/U;
 Uy =  Uy/U;
 // (Vx,Vy) is the unit direction turned by a right angle and scaled to v, giving the half-base
 // offset.
 double Vx = -v*Uy;
 double Vy =  v*Ux;
 Ux = u*Ux;
 Uy = u*Uy;
 // M is the centre of the base, u units behind the tip. For example, P=(0,0) and Q=(10,0) give a
 // unit vector (-1,0), M=(2,0), R=(2,-2) and S=(2,2): a 4-wide triangle with its tip at Q.
 double  Mx = Q.x+Ux;
 double  My = Q.y+Uy;
 Vektor2D R = new Vektor2D(Mx+Vx,My+Vy);
 Vektor2D S = new Vektor2D(Mx-Vx,My-Vy);
 // PFEIL pops S as the start point, then draws lines to R and Q, and closes and fills the
 // triangle.
 return Skalar.doubleZahl(false,Q.x)+" "+Skalar.doubleZahl(false,Q.y)+" "
       +Skalar.doubleZahl(false,R.x)+" "+Skalar.doubleZahl(false,R.y)+" "
       +Skalar.doubleZahl(false,S.x)+" "+Skalar.doubleZahl(false,S.y)+" PFEIL ";
}

/**
 * Places text s at (x,y) with TEXT, then an arrow of length l starting at (x+1, y+h), so h raises
 * the arrow above the glyphs. The parameters l and h shadow the static fields of the same names,
 * so those fields are not read here.
 */
static String epsVektor(String s, double x, double y, double l, double h)
{String ps ="("+s+") "+Skalar.runde(x,stellen)+" "+Skalar.runde(y,stellen)+" TEXT ";
 // VEKTOR takes the length as the x offset of rlineto and adds two 1.5-unit strokes at the far end
 // as the arrowhead, drawn 0.75 wide.
 ps =ps+Skalar.runde(l        ,stellen)+" "+
       Skalar.runde(x+1.0     ,stellen)+" "+
       Skalar.runde(y+h       ,stellen)+" VEKTOR";
 return ps;
}

/**
 * Same layout as epsVektor, but STRICH draws a plain bar of length l without an arrowhead.
 */
static String epsStrich(String s, double x, double y, double l, double h)
{String ps ="("+s+") "+Skalar.runde(x,stellen)+" "+Skalar.runde(y,stellen)+" TEXT ";
 ps =ps+Skalar.runde(l        ,stellen)+" "+
       Skalar.runde(x+1.0     ,stellen)+" "+
       Skalar.runde(y+h       ,stellen)+" STRICH";
 return ps;
}
//###########################################################
//##             Drei-Dimensionale Elemente                ##
//###########################################################
static String achsenEpsen()
{String as = "";
 if (Geopro.mitAchsen)
    {Vektor3D o = new Vektor3D(0.0,0.0,0.0);
     Vektor3D x = new Vektor3D(Geopro.kante,0.0,0.0);
  	 Vektor3D y = new Vektor3D(0.0,Geopro.kante,0.0);
  	 Vektor3D z = new Vektor3D(0.0,0.0,Geopro.kante);
     // With the cube shown the axis lines are dashed, otherwise solid; the arrowheads below always
     // switch back to solid, because fill would otherwise inherit nothing visible from a dash
     // pattern but the reset keeps later strokes solid.
     if (Geopro.mitWuerfel)
       {as+="np schwarz 0.25 dick strich ";}
     else
       {as+="np schwarz 0.25 dick voll ";}
     as+=epsLinie(o,x)+epsLinie(o,y)+epsLinie(o,z)+" ";
     as+="np schwarz 0.25 dick voll ";
     as+=epsPfeil(o,x)+epsPfeil(o,y)+epsPfeil(o,z);
     // The three axis end points are projected again to place the labels; the fixed offsets move
     // each italic letter off the arrow tip in a direction suited to that axis.
     Vektor2D U = Bildtafel.rRiss(4,x); U.y=Geopro.hoehe-U.y;
     Vektor2D V = Bildtafel.rRiss(4,y); V.y=Geopro.hoehe-V.y;
     Vektor2D W = Bildtafel.rRiss(4,z); W.y=Geopro.hoehe-W.y;
     as+="(x) "+Skalar.doubleZahl(false,U.x-8)+" "+Skalar.doubleZahl(false,U.y-6)+" KURSIV ";
     as+="(y) "+Skalar.doubleZahl(false,V.x+4)+" "+Skalar.doubleZahl(false,V.y-2)+" KURSIV ";
     as+="(z) "+Skalar.doubleZahl(false,W.x-2)+" "+Skalar.doubleZahl(false,W.y+4)+" KURSIV ";
    }
 return as;
}

static String gitterEpsen()
{String as = "";
 // Grid in the plane spanned by x and y; returns an empty string when Geopro.mitGitter is false.
 if(Geopro.mitGitter)
   {Vektor3D o = new Vektor3D(0.0,0.0,0.0);
    Vektor3D x = new Vektor3D(Geopro.kante,0.0,0.0);
    Vektor3D y = new Vektor3D(0.0,Geopro.kante,0.0);
    Vektor3D a = new Vektor3D(0.0,0.0,0.0);
    Vektor3D b = new Vektor3D(0.0,0.0,0.0);
    double kante = Geopro.kante;
    // s is one grid step as a fraction of the cube edge, and h is how many steps the grid reaches
    // beyond the cube on each side. For kante 10, h = (int)(12.01/2) = 6, t1 = -0.6 and t2 = 1.6,
    // so the parameter runs -0.6 to 1.6 in steps of 0.1, giving 23 lines per direction.
    double s     = 1.0/kante;
    int h = (int)((kante+2.01)/2.0);
    double t1 = -h*s;
    double t2 = 1.0-t1;
    // The tolerance eps keeps the last line (i = t2) even when repeated addition of 1.0/kante
    // lands slightly above t2.
    double eps=0.01;
    as="np schwarz 0.15 dick punkt ";
    // Each pass draws one line at fixed parameter i for x, running from t1 to t2 along y.
    for (double i=t1; i<=t2+eps; i+=1.0/kante)
        {a=Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(i ,x),Vektor3D.mal(t1,y)));
  		 b=Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(i ,x),Vektor3D.mal(t2,y)));
  		 as+=epsLinie(a,b);
        }
  	as+=Geopro.cr;
  	for (double j=t1; j<=t2+eps; j+=1.0/kante)
        {a=Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(t1,x),Vektor3D.mal(j ,y)));
  		 b=Vektor3D.und(o,Vektor3D.und(Vektor3D.mal(t2,x),Vektor3D.mal(j ,y)));
  		 as+=epsLinie(a,b);
        }
  	as+=Geopro.cr;
  	return as;
   }
 return as;
}

static String eckeEpsen()
{Vektor3D o = new Vektor3D(0.0,0.0,0.0);
 // The three cube edges leaving the origin, drawn finely dashed. Together with WAND1 to WAND3 (two
 // edges each) and DECKEL (three edges) they cover all twelve edges of the cube exactly once.
 Vektor3D x = new Vektor3D(Geopro.kante,0.0,0.0);
 Vektor3D y = new Vektor3D(0.0,Geopro.kante,0.0);
 Vektor3D z = new Vektor3D(0.0,0.0,Geopro.kante);
   return "np schwarz 0.15 dick strichli "+epsLinie(o,x)+epsLinie(o,y)+epsLinie(o,z);
}

/**
 * The two edges of the face in the x-y plane that do not lie on an axis: from (kante,0,0) to
 * (kante,kante,0) to (0,kante,0).
 */
static String wand1Epsen()
{Vektor3D x = new Vektor3D(Geopro.kante,0.0,0.0);
 Vektor3D y = new Vektor3D(0.0,Geopro.kante,0.0);
 Vektor3D u = new Vektor3D(Geopro.kante,Geopro.kante,0.0);
 return "np schwarz 0.15 dick voll "+epsLinie(x,u)+epsLinie(u,y);
}

/**
 * The two non-axis edges of the face in the y-z plane, meeting at (0,kante,kante).
 */
static String wand2Epsen()
{Vektor3D y = new Vektor3D(0.0,Geopro.kante,0.0);
 Vektor3D z = new Vektor3D(0.0,0.0,Geopro.kante);
 Vektor3D v = new Vektor3D(0.0,Geopro.kante,Geopro.kante);
 return "np schwarz 0.15 dick voll "+epsLinie(y,v)+epsLinie(v,z);
}

/**
 * The two non-axis edges of the face in the x-z plane, meeting at (kante,0,kante).
 */
static String wand3Epsen()
{Vektor3D x = new Vektor3D(Geopro.kante,0.0,0.0);
 Vektor3D z = new Vektor3D(0.0,0.0,Geopro.kante);
 Vektor3D w = new Vektor3D(Geopro.kante,0.0,Geopro.kante);
 return "np schwarz 0.15 dick voll "+epsLinie(z,w)+epsLinie(w,x);
}

/**
 * The three edges meeting at the corner opposite the origin. schwanz emits DECKEL after the body,
 * so these edges are drawn over the objects, whereas ECKE and WAND are placed before them.
 */
static String deckelEpsen()
{Vektor3D o = new Vektor3D(Geopro.kante,Geopro.kante,Geopro.kante);
 Vektor3D u = new Vektor3D(Geopro.kante,Geopro.kante,0.0);
 Vektor3D v = new Vektor3D(0.0,Geopro.kante,Geopro.kante);
 Vektor3D w = new Vektor3D(Geopro.kante,0.0,Geopro.kante);
 return "np schwarz 0.15 dick voll "+epsLinie(o,u)+epsLinie(o,v)+epsLinie(o,w);
}

static String schraffur(int art)
{String s="/schraffur"+(art-7)+" { np voll 0.5 dick ";
 int sw=8;
 switch(art)
   {case 8:case 10:case 12:case 14:
        sw=8;
    break;
    case 9:case 11:case 13:case 15:
        sw=12;
    break;
   }
 // Each pattern covers the square from -960 to 960 around the current origin. 8/9 give horizontal
 // lines, 10/11 vertical lines, 12/13 rising diagonals (starts from x = -1920 so the full square
 // is reached), and 14/15 falling diagonals starting from x up to 2880. Only 8 to 15 append a
 // pattern, and definitionen calls it with exactly these values.
 switch(art)
   {case 8:case 9:
     s+="-960 "+sw+" 960 { -960 exch moveto 1920 0 rlineto } for stroke } def";
    break;
    case 10:case 11:
     s+="-960 "+sw+" 960 { -960 moveto 0 1920 rlineto } for stroke } def";
    break;
    case 12:case 13:
     s+="-1920 "+sw+" 960 { -960 moveto 1920 1920 rlineto } for stroke } def";
    break;
    case 14:case 15:
     s+="0 "+sw+" 2880 { -960 moveto -2880 2880 rlineto } for stroke } def";
    break;
   }
 return s;
}


/**
 * Chooses the symbol, upright and italic font names from Geopro.schriftArt and the size from
 * Geopro.schriftGross; kopf calls it so that definitionen finds the names ready.
 */
static void schriftDefinition()
{if(Geopro.schriftArt<=3)
   {symbolschrift="Symbol";
    symbolschriftK="Symbol";
   }
 else
 if(Geopro.schriftArt==4)
   {symbolschrift="Euclid-Regular";
    symbolschriftK="Euclid-Italic";
   }
 else
 if(Geopro.schriftArt==5)
   {symbolschrift="CMUSerif-Roman";
    symbolschriftK="CMUSerif-Italic";
   }
 stil  ="";
 stilk ="";
 // The table entry is assigned first and is only replaced for art 0 to 6; for art 6 with a
 // negative schriftNummer it stays, while schriftk keeps whatever value it had before.
 schrift=Geopro.schriftart[Geopro.schriftArt];
 gross=Geopro.schriftgross[Geopro.schriftGross];
 switch(Geopro.schriftArt)
   {case 0:
        schrift="Courier-Roman";
        schriftk="Courier-Roman";
        if(Geopro.schriftKursiv)
          {schriftk="Courier-Oblique";}
    break;
    case 1:
        schrift="Helvetica-Roman";
        schriftk="Helvetica-Roman";
        if(Geopro.schriftKursiv)
          {schriftk="Helvetica-Oblique";}
    break;
    case 2:
        schrift="Palatino-Roman";
        schriftk="Palatino-Roman";
        if(Geopro.schriftKursiv)
          {schriftk="Palatino-Italic";}
    break;
    case 3:
        schrift="Times-Roman";
        schriftk="Times-Roman";
        if(Geopro.schriftKursiv)
          {schriftk="Times-Italic";}
    break;
    case 4:
        schrift="Euclid-Regular";
        schriftk="Euclid-Regular";
        if(Geopro.schriftKursiv)
          {schriftk="Euclid-Italic";}
    break;
    case 5:
        schrift="CMUSerif-Roman";
        schriftk="CMUSerif-Roman";
        if(Geopro.schriftKursiv)
          {schriftk="CMUSerif-Italic";}
    break;
    case 6:
        // Art 6 takes both names from Geopro.psSchrift, which returns the upright name at index 0
        // and the italic name at index 1 for the selected entry of Geopro.schriften.
        if(Geopro.schriftNummer>=0)
          {schrift=Geopro.psSchrift(Geopro.schriften[Geopro.schriftNummer])[0];
           schriftk=Geopro.psSchrift(Geopro.schriften[Geopro.schriftNummer])[1];
          }
    break;
   }
}


/**
 * Reads the current construction's frame, shrinks it by the comment height K at the top and stores
 * it in the static fields that definitionen and rumpf read later.
 */
static String kopf(String s)
{K=Geopro.konstruktion[Konstruktion.nummer].kommentarHoehe();
 L=Geopro.konstruktion[Konstruktion.nummer].links;
 O=Geopro.konstruktion[Konstruktion.nummer].oben+K;
 B=Geopro.konstruktion[Konstruktion.nummer].breite;
 H=Geopro.konstruktion[Konstruktion.nummer].hoehe-K;
 l=Geopro.konstruktion[Konstruktion.nummer].epsLinks;
 o=Geopro.konstruktion[Konstruktion.nummer].epsOben +K;
 b=Geopro.konstruktion[Konstruktion.nummer].epsBreite;
 h=Geopro.konstruktion[Konstruktion.nummer].epsHoehe-K;
 // Converts the eps frame to a bottom-up bounding box. With Geopro.hoehe 600, epsOben 50, K 20 and
 // epsHoehe 300, o is 70 and h is 280, so Y1 = 600-70-280 = 250 and Y2 = 530.
 X1 =   l;
 Y1 = Geopro.hoehe-o-h;
 X2 =   l+b;
 Y2 = Geopro.hoehe-o;
 // Fonts must be chosen here because definitionen inserts the names straight into its procedures.
 schriftDefinition();
 // Document Structuring comments: the title is s, and the bounding box uses the corners computed
 // above rounded to two decimals. The final dictionary line reserves a small dictionary named
 // speicher.
 return "%!PS-Adobe-3.0 EPSF-1.2"+Geopro.cr
       +"%%Creator: GeometerPRO"+Geopro.cr
       +"%%Title: "+s+Geopro.cr
       +"%%BoundingBox: "+Skalar.runde(X1,2)+" "+Skalar.runde(Y1,2)+" "+Skalar.runde(X2,2)+" "+Skalar.runde(Y2,2)+Geopro.cr
       +"%%DocumentFonts: Helvetica"+Geopro.cr
       +"%%EndComments"+Geopro.cr
       +Geopro.cr
       +"/speicher 12 dict def"+Geopro.cr
       +"% *** Prozeduren"+Geopro.cr;
}


/**
 * Components of the chosen colour Geopro.wahl, scaled to 0..1, multiplied by k and rounded to two
 * places; for example, (255,128,0) with k 1 gives about "1 0.5 0".
 */
static String rgb(double k)
{int s;
 s=2;
 double r=Geopro.wahl.getRed()   /255.0;
 double g=Geopro.wahl.getGreen() /255.0;
 double b=Geopro.wahl.getBlue()  /255.0;
 return Skalar.runder(k*r,s)+" "+Skalar.runder(k*g,s)+" "+Skalar.runder(k*b,s);
}

/**
 * Converts Geopro.wahl to CMYK by taking the inverted channels in percent and moving their common
 * minimum into black. For (51,51,51), c, m and y are all 80, black is 80, and the result is "0 0 0
 * 0.8"; for (255,128,0), black is 0 and the result is about "0 0.5 1 0".
 */
static String rgbCmyk(double k)
{int s;
 s=2;
 int r=Geopro.wahl.getRed();
 int g=Geopro.wahl.getGreen();
 int b=Geopro.wahl.getBlue();
 double c=((255-r)/255.0)*100.0;
 double m=((255-g)/255.0)*100.0;
 double y=((255-b)/255.0)*100.0;
 // The start value 255 is above any percentage (at most 100), so the first comparison always
 // replaces it and sw ends as the minimum of c, m and y.
 double sw=255.0;
 if(c<sw) sw=c;
 if(m<sw) sw=m;
 if(y<sw) sw=y;
 c=(c-sw)/100.0;
 m=(m-sw)/100.0;
 y=(y-sw)/100.0;
 sw=sw/100.0;
 // k scales all four parts; farbe2 passes the shade factor here for colour 13.
 return Skalar.runder(k*c,s)  +" "+
        Skalar.runder(k*m,s)+" "+
        Skalar.runder(k*y,s)   +" "+
        Skalar.runder(k*sw,s);
}

/**
 * Defines the same colour names for either colour model, so drawing code can use names such as rot
 * or grau3 without knowing the mode. In RGB, grauN is the gray level N/10; in CMYK, the black part
 * is 1 - N/10, which gives the same lightness.
 */
static String farbmodell(boolean rgb)
{String f="";
 // Only the matching alias is defined (rgb in this branch, cmyk in the other), and farbe and
 // farbe2 choose which one to emit from the same Geopro.rgb flag.
 if(rgb) 
   {f="/weiss     { 1 1 1 setrgbcolor } def"+Geopro.cr+
      "/grau1     { 0.1 0.1 0.1 setrgbcolor } def"+Geopro.cr+
      "/grau2     { 0.2 0.2 0.2 setrgbcolor } def"+Geopro.cr+
      "/grau3     { 0.3 0.3 0.3 setrgbcolor } def"+Geopro.cr+
      "/grau4     { 0.4 0.4 0.4 setrgbcolor } def"+Geopro.cr+
      "/grau5     { 0.5 0.5 0.5 setrgbcolor } def"+Geopro.cr+
      "/grau6     { 0.6 0.6 0.6 setrgbcolor } def"+Geopro.cr+
      "/grau7     { 0.7 0.7 0.7 setrgbcolor } def"+Geopro.cr+
      "/grau8     { 0.8 0.8 0.8 setrgbcolor } def"+Geopro.cr+
      "/grau9     { 0.9 0.9 0.9 setrgbcolor } def"+Geopro.cr+
      "/grau      { 0.5 0.5 0.5 setrgbcolor } def"+Geopro.cr+
      "/stahl     { 0 0 0.5 setrgbcolor } def"+Geopro.cr+
      "/schwarz   { 0 0 0 setrgbcolor } def"+Geopro.cr+
      "/hellgruen { 0 1 0 setrgbcolor } def"+Geopro.cr+
      "/gruen     { 0 0.75 0.5 setrgbcolor } def"+Geopro.cr+
      "/cyan      { 0 1 1 setrgbcolor } def"+Geopro.cr+
      "/blau      { 0 0 1 setrgbcolor } def"+Geopro.cr+
      "/gelb      { 1 1 0 setrgbcolor } def"+Geopro.cr+
      "/orange    { 1 0.5 0 setrgbcolor } def"+Geopro.cr+
      "/braun     { 0.75 0.5 0 setrgbcolor } def"+Geopro.cr+
      "/magenta   { 1 0 1 setrgbcolor } def"+Geopro.cr+
      "/rot       { 1 0 0 setrgbcolor } def"+Geopro.cr+
      "/hell      { 0.875 0.875 0.875 setrgbcolor } def"+Geopro.cr+
      "/dunkel    { 0.75 0.75 0.75 setrgbcolor } def"+Geopro.cr+
      "/wahl\t\t{ "+rgb(1.0)+" setrgbcolor } def"+Geopro.cr
     +"/rgb       { setrgbcolor } def"+Geopro.cr;
   }
 else
   {f="/weiss     { 0 0 0 0 setcmykcolor } def"+Geopro.cr+
      "/grau1     { 0 0 0 0.9 setcmykcolor } def"+Geopro.cr+
      "/grau2     { 0 0 0 0.8 setcmykcolor } def"+Geopro.cr+
      "/grau3     { 0 0 0 0.7 setcmykcolor } def"+Geopro.cr+
      "/grau4     { 0 0 0 0.6 setcmykcolor } def"+Geopro.cr+
      "/grau5     { 0 0 0 0.5 setcmykcolor } def"+Geopro.cr+
      "/grau6     { 0 0 0 0.4 setcmykcolor } def"+Geopro.cr+
      "/grau7     { 0 0 0 0.3 setcmykcolor } def"+Geopro.cr+
      "/grau8     { 0 0 0 0.2 setcmykcolor } def"+Geopro.cr+
      "/grau9     { 0 0 0 0.1 setcmykcolor } def"+Geopro.cr+
      "/grau      { 0 0 0 0.5 setcmykcolor } def"+Geopro.cr+
      "/stahl     { 0.5 0.5 0 0.5 setcmykcolor } def"+Geopro.cr+
      "/schwarz   { 0 0 0 1 setcmykcolor } def"+Geopro.cr+
      "/hellgruen { 0.5 0 1 0 setcmykcolor } def"+Geopro.cr+
      "/gruen     { 1 0 1 0 setcmykcolor } def"+Geopro.cr+
      "/cyan      { 1 0 0 0 setcmykcolor } def"+Geopro.cr+
      "/blau      { 1 0.75 0 0 setcmykcolor } def"+Geopro.cr+
      "/gelb      { 0 0 1 0 setcmykcolor } def"+Geopro.cr+
      "/orange    { 0 0.5 1 0 setcmykcolor } def"+Geopro.cr+
      "/braun     { 0.25 0.5 1 0 setcmykcolor } def"+Geopro.cr+
      "/magenta   { 0 1 0 0 setcmykcolor } def"+Geopro.cr+
      "/rot       { 0 1 1 0 setcmykcolor } def"+Geopro.cr+
      "/hell      { 0 0 0 0.125 setcmykcolor } def"+Geopro.cr+
      "/dunkel    { 0 0 0 0.25 setcmykcolor } def"+Geopro.cr
     +"/wahl      { "+rgbCmyk(1.0)+" setcmykcolor } def"+Geopro.cr
     +"/cmyk      { setcmykcolor } def"+Geopro.cr;
   }
 return f;
}

static String schwanz()
{String s="";
 // The lid edges are drawn last only for 3D drawings with the cube.
 if (Geopro.dimension==3 && Geopro.mitWuerfel) s="DECKEL"+Geopro.cr;
 if (Geopro.mitUnterschrift)
   {
	// The caption is placed from the screen frame of the construction: ort is the frame's bottom
	// edge in bottom-up coordinates. With Geopro.hoehe 600, oben 50 and hoehe 400, ort is 150 and
	// the text starts 7 units right of links at y 156.
	String unterschrift=Geopro.unterschrift;
	int links=Geopro.konstruktion[Konstruktion.nummer].links;
	int oben=Geopro.konstruktion[Konstruktion.nummer].oben;
	int hoehe=Geopro.konstruktion[Konstruktion.nummer].hoehe;
	int ort=Geopro.hoehe-(oben+hoehe);
    s+=text(unterschrift,links+7,ort+6)+" %---Unterschrift"+Geopro.cr;
   }
 return s;
}

/**
 * Emits the procedure dictionary and page settings that precede the body. It reads the frame
 * fields set by kopf and the font fields set by schriftDefinition, and it overwrites X0 and Y0 for
 * rumpf. mit adds a fixed 67-unit horizontal shift.
 */
static String definitionen(boolean mit)
{String property="";
 String druckSchub="";
 if(mit)
   {druckSchub="67 0 translate"+Geopro.cr;
   }
 String git;
 String ach;
 String ska;
 // Units per grid step taken from Bildtafel. With skalenart 2, one x unit is multiplied by pi and
 // the grid step fx2 is half of that, so vertical grid lines fall every half of an x unit while
 // scale ticks use the full unit.
 double fx  =Bildtafel.xFaktor;
 double fx1 =Bildtafel.xFaktor;
 double fx2 =Bildtafel.xFaktor;
 double fy  =Bildtafel.yFaktor;
 if (Geopro.skalenart==2)
   {fx  =Bildtafel.xFaktor*Math.PI;
    fx2 =fx/2.0;
   }
 X0     = Plantafel.X0;
 Y0     = Plantafel.Y0;
 // First grid position one step outside the left frame edge, aligned to the origin. With X0 300, L
 // 50 and fx2 40: (int)(250/40) = 6, plus 1 gives 7, so links = 300-280 = 20. oben does the same
 // upward, in bottom-up coordinates.
 double links = Skalar.runder((X0-fx2*((int)((X0-L)/fx2)+1)),3);
 double oben  = Skalar.runder((Geopro.hoehe-Y0+fy*((int)((Y0-O)/fy)+1)),3);
 // The grid spans one extra step on each side, so its lines run past the clip rectangle.
 double breit = b+2.0*fx2;
 double hoch  = h+2.0*fy;
 // Index ranges of the grid loops, counted in steps from the origin. With the numbers above and B
 // 500, Xaa = round(-6.25) = -6 and Xbb = round(6.25) = 6. The scale loops use Plantafel's own Xa
 // to Yb instead.
 int    Xa    = Plantafel.Xa;
 int    Xaa   = (int)Math.round((L-X0)/fx2);
 int    Xb    = Plantafel.Xb;
 int    Xbb   = (int)Math.round((L+B-X0)/fx2);
 int    Ya    = Plantafel.Ya;
 int    Yaa   = (int)Math.round((Y0-O-H)/fy);
 int    Yb    = Plantafel.Yb;
 int    Ybb   = (int)Math.round((Y0-O)/fy);
 // The clip limits everything that follows to the eps frame. The rectangle is 1 unit larger on
 // each side and is stroked in white.
 String clip = Skalar.runde(X1,2)+" "+Skalar.runde(Y1,2)+" "+Skalar.runde(b,2)+" "+Skalar.runde(h,2)+" CLIP"+Geopro.cr;
 String recht= "weiss "+Skalar.runde(X1-1,1)+" "+Skalar.runde(Y1-1,1)+" "+Skalar.runde(b+2,1)+" "+Skalar.runde(h+2,1)+" RECHT"+Geopro.cr;
 git="";
 ach="";
 ska="";
 // In 2D, grid and axes flagged as background (gitterhinten, achsenhinten) are emitted here before
 // the body; otherwise rumpf appends them after the objects. GITTER0 replaces GITTER when axes of
 // a nonzero achsenart are shown.
 if(Geopro.dimension==2)
   {if(Geopro.mitGitter && Geopro.gitterhinten)
     {if (Geopro.mitAchsen && Geopro.achsenart>0) git="GITTER0"+Geopro.cr;
       else	   				 git="GITTER"+Geopro.cr;
     }
    // Axes are drawn only if the origin lies inside the frame with margins (15 and 20 units
    // horizontally, 20 and 10 vertically); Y0 is still a screen coordinate here, hence the
    // comparison with O and H.
    if (Geopro.mitAchsen && Geopro.achsenhinten && (X0>X1+15) && (X0<X2-20) && (Y0>O+20) && (Y0<O+H-10) )
     {ach="ACHSEN"+Geopro.cr;
      if (Geopro.skalenart==1) 	 			 ska="SKALA"+Geopro.cr;
       else
       if (Geopro.skalenart==2) ska="SKALAt"+Geopro.cr;
     }
   }
 else
   {if(Geopro.mitGitter)               git="GITTER3D"+Geopro.cr;
    if (Geopro.mitWuerfel==false && Geopro.mitAchsen) ach="ACHSEN3D"+Geopro.cr;
    else
    if (Geopro.mitWuerfel && Geopro.mitAchsen) ach="ECKE WAND1 WAND2 WAND3 ACHSEN3D "+Geopro.cr;
    else
    if (Geopro.mitWuerfel              			   ) ach="ECKE WAND1 WAND2 WAND3"+Geopro.cr;
   }
 // Y0 is flipped only after the tests above, which need the screen value; /Yo and rumpf use the
 // bottom-up value.
 Y0     = Geopro.hoehe-Y0;
 // The maths procedures work in radians: SIN, COS and TAN convert to degrees for the built-in
 // operators, and ATN converts back, moving results above pi to negative angles. ASN uses asin x =
 // 2 atan(x / (1 + sqrt(1 - x*x))), and ACS is pi/2 minus that. WUR, LN and LG return 1000 outside
 // their domain, which GRAPH then treats as out of range. Each glyph-drawing text procedure sets
 // its font inside and ends with newpath.
 property=
 "/mm        { 2.8346 mul } def"+Geopro.cr+
 "/a\t\t\t{ "+Geopro.aWert+" } def"+Geopro.cr+
 "/b\t\t\t{ "+Geopro.bWert+" } def"+Geopro.cr+
 "/c\t\t\t{ "+Geopro.cWert+" } def"+Geopro.cr+
 "/d\t\t\t{ "+Geopro.dWert+" } def"+Geopro.cr+
 "/p\t\t\t{ 3.1415927 } def"+Geopro.cr+
 "/e\t\t\t{ 2.7182813 } def"+Geopro.cr+
 "/ABS       { abs } def"+Geopro.cr+
 "/RND       { round } def"+Geopro.cr+
 "/EXP       { e exch exp } def"+Geopro.cr+
 "/POT       { exp } def"+Geopro.cr+
 "/QUA       { dup mul } def"+Geopro.cr+
 "/KUB       { dup dup mul mul } def"+Geopro.cr+
 "/WUR       { dup 0 ge {0.5 exp} {pop 1000} ifelse } def"+Geopro.cr+
 "/LN        { dup 0 gt {log e log div} {pop 1000} ifelse } def"+Geopro.cr+
 "/LG        { dup 0 gt {log} {pop 1000} ifelse } def"+Geopro.cr+
 "/SIN       { 180 mul p div sin } def"+Geopro.cr+
 "/COS       { 180 mul p div cos } def"+Geopro.cr+
 "/TAN       { 180 mul p div dup sin exch cos div } def"+Geopro.cr+
 "/ASN       { dup abs 1 le { dup dup mul 1 sub neg WUR 1 add div ATN 2 mul} {pop 1000} ifelse } def"+Geopro.cr+
 "/ACS       { dup abs 1 le { dup dup mul 1 sub neg WUR 1 add div ATN 2 mul neg p 2 div add} {pop 1000} ifelse } def"+Geopro.cr+
 "/ATN       { dup 0 ge { 1 atan p 180 div mul } { 1 atan p 180 div mul 2 p mul sub} ifelse } def"+Geopro.cr+
 "/ARC       { p mul 180 div } def"+Geopro.cr+
 "/ANG       { 180 mul p div } def"+Geopro.cr+
 "/np        { newpath } def"+Geopro.cr+
 "/dick      { setlinewidth } def"+Geopro.cr+
 "/voll      { [] 0 setdash } def"+Geopro.cr+
 "/strichli  { [2 1] 0 setdash } def"+Geopro.cr+
 "/strich    { [3 2] 0 setdash } def"+Geopro.cr+
 "/punkt     { [1 1] 0 setdash } def"+Geopro.cr+
 "/strichpunkt { [5 2 1 2] 0 setdash } def"+Geopro.cr+
 	farbmodell(Geopro.rgb)+
 "/gross     { scalefont setfont } def"+Geopro.cr+
 "/txt       { 4 string} def"+Geopro.cr+
 "/symbol    { /"+symbolschrift+" findfont "+gross+" gross } def"+Geopro.cr+
 "/symbolk   { /"+symbolschriftK+" findfont "+gross+" gross } def"+Geopro.cr+
 "/normal    { /"+schrift+" findfont "+     gross +" gross } def"+Geopro.cr+
 "/normal1   { /"+schrift+" findfont "+(gross-2) +" gross } def"+Geopro.cr+
 "/kursiv    { /"+schriftk+" findfont "+    gross +" gross } def"+Geopro.cr+
 "/kursiv1   { /"+schriftk+" findfont "+(gross-2) +" gross } def"+Geopro.cr+
 "/klein     { /"+schrift+" findfont "+(gross-1) +" gross } def"+Geopro.cr+
 "/achse     { /"+schrift+" findfont "+(10+Geopro.skalenschriftZugabe)+" gross } def"+Geopro.cr+
 "/skala     { /"+schrift+" findfont "+(9+Geopro.skalenschriftZugabe)+" gross } def"+Geopro.cr+
 "/skalas    { /"+schrift+" findfont "+(9+Geopro.skalenschriftZugabe)+" gross } def"+Geopro.cr+
 "/winzig    { /"+schrift+" findfont "+ (gross-2)  +" gross } def"+Geopro.cr+
 "/winzigk   { /"+schriftk+" findfont "+(gross-2)  +" gross } def"+Geopro.cr+
 "/winzigs   { /"+symbolschrift+" findfont "+(gross-2)  +" gross } def"+Geopro.cr+
 "/unter     { /"+schriftk+" findfont "+10  +" gross } def"+Geopro.cr+
 "/stil      { /"+schrift+stil+" findfont "+gross+" gross } def"+Geopro.cr+
 "/MTO       { moveto } def"+Geopro.cr+
 "/LTO       { lineto } def"+Geopro.cr+
 "/CP        { closepath } def"+Geopro.cr+
 "/TITEL     { MTO stil show np } def"+Geopro.cr+
 "/NORMALTEXT{ MTO normal show np } def"+Geopro.cr+
 "/TEXT      { MTO stil show np } def"+Geopro.cr+
 "/KURSIV    { MTO kursiv show np } def"+Geopro.cr+
 "/INDEX     { MTO winzig show np } def"+Geopro.cr+
 "/INDEXK    { MTO winzigk show np } def"+Geopro.cr+
 "/ZAHL      { MTO klein show np } def"+Geopro.cr+
 "/SYMBOL    { MTO symbol show np} def"+Geopro.cr+
 "/SYMBOLK   { MTO symbolk show np} def"+Geopro.cr+
 "/XTEXT     { 3 -1 roll txt cvs dup stringwidth pop 2 div 4 -1 roll sub neg 3 -1 roll MTO skala show ( ) show np } def"+Geopro.cr+
 "/XtTEXT    { 3 -1 roll txt cvs dup stringwidth pop 2 div 4 -1 roll sub neg 3 -1 roll MTO skalas dup dup (-1) eq {( -) show}{(1) ne {show}{( ) show} ifelse} ifelse /pi N np } def"+Geopro.cr+
 "/YTEXT     { 3 -1 roll txt cvs dup stringwidth pop 4 -1 roll sub neg 3 sub 3 -1 roll MTO skala show np } def"+Geopro.cr+
 "/RECHT     { 4 2 roll MTO 1 index 0 rlineto 0 exch rlineto neg 0 rlineto CP stroke } def"+Geopro.cr+
 "/RECHTvoll { 4 2 roll MTO 1 index 0 rlineto 0 exch rlineto neg 0 rlineto CP fill } def"+Geopro.cr+
 "/PUNKT0    { 0.25 dick voll gsave 1 index 1 index 1 index 1 index 0.1 0 360 arc fill grestore } def"+Geopro.cr+
 "/PUNKT1    { 0.25 dick voll gsave 1 index 1 index 1 index 1 index 2.05 0 360 arc weiss fill grestore 2 0 360 arc stroke 0.13 0 360 arc fill } def"+Geopro.cr+
 "/PUNKT2    { 0.25 dick voll gsave 1 index 1 index 1 index 1 index 2.20 0 360 arc fill grestore 2.15 0 360 arc gsave grestore schwarz stroke } def"+Geopro.cr+
 "/PUNKT3    { 0.25 dick voll MTO -2 -2 rlineto 4 4 rlineto -2 -2 rlineto -2 2 rlineto 4 -4 rlineto stroke } def"+Geopro.cr+
 "/PUNKT4    { 0.25 dick voll MTO -2 0 rlineto 4 0 rlineto -2 0 rlineto 0 2 rlineto 0 -4 rlineto stroke } def"+Geopro.cr+
 "/PUNKT5    { 0.25 dick voll MTO -2 -2 rmoveto 4 0 rlineto 0 4 rlineto -4 0 rlineto 0 -4 rlineto gsave weiss fill grestore stroke } def"+Geopro.cr+
 "/PUNKT6    { 0.25 dick voll MTO -2 -2 rmoveto 4 0 rlineto 0 4 rlineto -4 0 rlineto 0 -4 rlineto gsave fill grestore gsave grestore schwarz stroke } def"+Geopro.cr+
 "/PUNKT21   { 0.25 dick voll gsave 1 index 1 index 1 index 1 index 2.20 0 360 arc fill } def"+Geopro.cr+
 "/PUNKT61   { 0.25 dick voll MTO -2 -2 rmoveto 4 0 rlineto 0 4 rlineto -4 0 rlineto 0 -4 rlineto fill } def"+Geopro.cr+
 "/PUNKT7    { 0.25 dick voll MTO -2 0 rmoveto 2 2 rlineto 2 -2 rlineto -2 -2 rlineto -2 2 rlineto gsave weiss fill grestore stroke } def"+Geopro.cr+
    "/LINIE     { 4 2 roll MTO LTO stroke } def"+Geopro.cr+
 "/KREIS     { 0 360 arc stroke } def"+Geopro.cr+
 "/DREI      { MTO LTO LTO CP stroke } def"+Geopro.cr+
 "/VIER      { MTO LTO LTO LTO CP stroke } def"+Geopro.cr+
 "/FUENF     { MTO LTO LTO LTO LTO CP stroke } def"+Geopro.cr+
 "/SECHS     { MTO LTO LTO LTO LTO LTO CP stroke } def"+Geopro.cr+
 "/VIEL      { CP stroke } def"+Geopro.cr+
 "/POLY      { 3 1 roll MTO { LTO } repeat CP stroke } def"+Geopro.cr+
 "/BOGEN     { arc stroke } def"+Geopro.cr+
 "/SEKTOR    { 4 index 4 index MTO arc fill } def"+Geopro.cr+
 "/SEGMENT   { arc fill } def"+Geopro.cr+

 "/KREISvoll { 0 360 arc fill } def"+Geopro.cr+
 "/KREISclip { 0 360 arc clip } def"+Geopro.cr+
 "/DREIvoll  { MTO LTO LTO CP fill } def"+Geopro.cr+
 "/DREIclip  { MTO LTO LTO CP clip } def"+Geopro.cr+
 "/VIERvoll  { MTO LTO LTO LTO CP fill } def"+Geopro.cr+
 "/VIERclip  { MTO LTO LTO LTO CP clip } def"+Geopro.cr+
 "/FUENFvoll { MTO LTO LTO LTO LTO CP fill } def"+Geopro.cr+
 "/FUENFclip { MTO LTO LTO LTO LTO CP clip } def"+Geopro.cr+
 "/SECHSvoll { MTO LTO LTO LTO LTO LTO CP fill } def"+Geopro.cr+
 "/SECHSclip { MTO LTO LTO LTO LTO LTO CP clip } def"+Geopro.cr+
 "/VIELvoll  { CP fill } def"+Geopro.cr+
 "/VIELclip  { CP clip } def"+Geopro.cr+
 "/POLYvoll  { 3 1 roll MTO { LTO } repeat CP fill } def"+Geopro.cr+
 "/POLYclip  { 3 1 roll MTO { LTO } repeat CP clip } def"+Geopro.cr+

 "/ELLIPSE   { gsave 5 3 roll translate rotate dup 3 1 roll div 1 scale 0 0 3 2 roll 0 360 arc stroke grestore } def"+Geopro.cr+
 "/ELLIPSEvoll   { gsave 5 3 roll translate rotate dup 3 1 roll div 1 scale 0 0 3 2 roll 0 360 arc fill grestore } def"+Geopro.cr+
 "/ELLIPSEclip   { 5 3 roll translate rotate dup 3 1 roll div 1 scale 0 0 3 2 roll 0 360 arc clip } def"+Geopro.cr+

 "/ELLBOGEN  { gsave 7 5 roll translate rotate 4 2 roll dup 3 1 roll div 1 scale 0 0 3 2 roll 5 3 roll arc stroke grestore } def"+Geopro.cr+
 "/ELLSEKTOR { gsave 7 5 roll translate rotate 4 2 roll dup 3 1 roll div 1 scale 0 0 3 2 roll 5 3 roll 4 index 4 index MTO arc fill grestore } def"+Geopro.cr+
 "/ELLSEKTORclip { 7 5 roll translate rotate 4 2 roll dup 3 1 roll div 1 scale 0 0 3 2 roll 5 3 roll 4 index 4 index MTO arc clip } def"+Geopro.cr+
 "/ELLSEGMENT{ gsave 7 5 roll translate rotate 4 2 roll dup 3 1 roll div 1 scale 0 0 3 2 roll 5 3 roll arc fill grestore } def"+Geopro.cr+
 "/ELLSEGMENTclip{ 7 5 roll translate rotate 4 2 roll dup 3 1 roll div 1 scale 0 0 3 2 roll 5 3 roll arc clip } def"+Geopro.cr+

 "/ELLBOGEN1  { gsave 7 5 roll translate rotate 4 2 roll dup 3 1 roll div 1 scale 0 0 3 2 roll 5 3 roll arcn stroke grestore } def"+Geopro.cr+
 "/ELLSEKTOR1 { gsave 7 5 roll translate rotate 4 2 roll dup 3 1 roll div 1 scale 0 0 3 2 roll 5 3 roll 4 index 4 index MTO arcn fill grestore } def"+Geopro.cr+
 "/ELLSEKTOR1clip { 7 5 roll translate rotate 4 2 roll dup 3 1 roll div 1 scale 0 0 3 2 roll 5 3 roll 4 index 4 index MTO arcn clip } def"+Geopro.cr+
 "/ELLSEGMENT1 { gsave 7 5 roll translate rotate 4 2 roll dup 3 1 roll div 1 scale 0 0 3 2 roll 5 3 roll arcn fill grestore } def"+Geopro.cr+
 "/ELLSEGMENT1clip { 7 5 roll translate rotate 4 2 roll dup 3 1 roll div 1 scale 0 0 3 2 roll 5 3 roll arcn clip } def"+Geopro.cr+

 "/PFEIL     { MTO LTO LTO CP fill } def"+Geopro.cr+
 "/VEKTOR    { MTO 0 rlineto -1.5 -1.5 rlineto 0 3 rmoveto 1.5 -1.5 rlineto 0.75 dick stroke } def"+Geopro.cr+
 "/STRICH    { MTO 0 rlineto 0.75 dick stroke } def"+Geopro.cr+
 "/hausX     { "+Skalar.runde(fx,2) +" } def"+Geopro.cr+
 "/hausX1    { "+Skalar.runde(fx1,2)+" } def"+Geopro.cr+
 "/hausX2    { "+Skalar.runde(fx2,2)+" } def"+Geopro.cr+
 "/hausY     { "+Skalar.runde(fy,2) +" } def"+Geopro.cr+
 "/links     { "+Skalar.runde(links,2) +" } def"+Geopro.cr+
 "/oben      { "+Skalar.runde(oben,2)  +" } def"+Geopro.cr+
 "/breit     { "+Skalar.runde(breit,2) +" } def"+Geopro.cr+
 "/hoch      { "+Skalar.runde(hoch,2)  +" } def"+Geopro.cr+
 "/Xo        { "+X0+" } def"+Geopro.cr+
 "/Yo        { "+Y0+" } def"+Geopro.cr+
 "/DREHE     { 1 index neg 1 index neg 5 2 roll translate rotate translate } def"+Geopro.cr+
 "/CLIP      { 4 2 roll MTO 1 index 0 rlineto 0 exch rlineto neg 0 rlineto CP clip } def"+Geopro.cr+
 "/GITTER    { np schwarz 0.15 dick punkt"+Geopro.cr+
 "             "+Xaa+" 1 "+Xbb+" { dup dup hausX2 mul Xo add oben MTO hausX2 mul Xo add oben hoch sub 2 index "+Plantafel.xSkalenWert()+" mod 0 eq {LTO} if }"+" for stroke"+Geopro.cr+
 "             "+Yaa+" 1 "+Ybb+" { dup dup hausY mul Yo add links exch MTO hausY mul Yo add links breit add exch 2 index "+Plantafel.ySkalenWert()+" mod 0 eq {LTO} if }"+" for stroke"+Geopro.cr+
 "           } def"+Geopro.cr;

 // Like GITTER, but 3 index 0 ne skips index 0, so no dotted line lies on the axes. In both
 // versions a line k is drawn only when k mod the Plantafel scale value is 0; the loop variable k
 // is reached with 2 index after the coordinates.
 property+=
 "/GITTER0   { np schwarz 0.15 dick punkt"+Geopro.cr+
 "             "+Xaa+" 1 "+Xbb+" { dup dup hausX2 mul Xo add oben MTO hausX2 mul Xo add oben hoch sub 2 index "+Plantafel.xSkalenWert()+" mod 0 eq 3 index 0 ne and {LTO} if }"+" for stroke"+Geopro.cr+
 "             "+Yaa+" 1 "+Ybb+" { dup dup hausY mul Yo add links exch MTO hausY mul Yo add links breit add exch 2 index "+Plantafel.ySkalenWert()+" mod 0 eq 3 index 0 ne and {LTO} if } for stroke"+Geopro.cr+
 "           } def"+Geopro.cr;

 // Ticks extend 2 units on each side of the axis at every index that passes the same mod test,
 // excluding 0. XTEXT centres each number below the axis, lowered by 9 plus the scale font
 // increase, and YTEXT right-aligns it 3 units left of the axis.
 property+=
 "/SKALA     { np schwarz 0.5 dick voll"+Geopro.cr+
 "             "+Xa+" 1 "+Xb+" { dup dup hausX mul Xo add Yo 2 sub MTO hausX mul Xo add Yo 2 add 2 index "+Plantafel.xSkalenWert()+" mod 0 eq 3 index 0 ne and {LTO} if }"+" for stroke"+Geopro.cr+
 "             "+Ya+" 1 "+Yb+" { dup dup hausY mul Yo add Xo 2 sub exch MTO hausY mul Yo add Xo 2 add exch 2 index "+Plantafel.ySkalenWert()+" mod 0 eq 3 index 0 ne and {LTO} if }"+" for stroke"+Geopro.cr+
 "             "+Xa+  " 1 "+Xb+" { dup dup hausX mul Xo add Yo 9 "+Geopro.skalenschriftZugabe+" add sub 2 index "+Plantafel.xSkalenWert()+" mod 0 eq 3 index 0 ne and {XTEXT} if} for"+Geopro.cr+
 "             "+Ya+ " 1 "+Yb+" { dup dup hausY mul Yo add 3 sub Xo exch 2 index "+Plantafel.ySkalenWert()+" mod 0 eq 3 index 0 ne and {YTEXT} if} for"+Geopro.cr+
 "           } def"+Geopro.cr;

 // Variant for pi-based x units: XtTEXT prints the multiplier followed by a pi glyph, shows a
 // blank instead of 1 and " -" instead of -1, so tick 2 reads 2pi and tick -1 reads -pi.
 property+=
 "/SKALAt    { np schwarz 0.5 dick voll"+Geopro.cr+
 "             "+Xa+" 1 "+Xb+" { dup dup hausX mul Xo add Yo 2 sub MTO hausX mul Xo add Yo 2 add 2 index "+Plantafel.xSkalenWert()+" mod 0 eq 3 index 0 ne and {LTO} if }"+" for stroke"+Geopro.cr+
 "             "+Ya+  " 1 "+Yb+" { dup dup hausY mul Yo add Xo 2 sub exch MTO hausY mul Yo add Xo 2 add exch 2 index "+Plantafel.ySkalenWert()+" mod 0 eq 3 index 0 ne and {LTO} if }"+" for stroke"+Geopro.cr+
 "             "+Xa+  " 1 "+Xb+" { dup dup hausX mul Xo add 2 sub Yo 9 "+Geopro.skalenschriftZugabe+" add sub 2 index "+Plantafel.xSkalenWert()+" mod 0 eq 3 index 0 ne and {XtTEXT} if} for"+Geopro.cr+
 "             "+Ya+" 1 "+Yb+" { dup dup hausY mul Yo add 3 sub Xo exch 2 index "+Plantafel.ySkalenWert()+" mod 0 eq 3 index 0 ne and {YTEXT} if} for"+Geopro.cr+
 "           } def"+Geopro.cr;

 // The x axis runs from X1 to 13 units before X2 with a filled triangle tip, and the y axis runs
 // from Y1 to 16 units below Y2. The labels are offset by Plantafel's per-axis adjustments, and
 // these numbers are written unrounded.
 property+=
 "/ACHSEN    { np schwarz 0.5 dick voll"+Geopro.cr+
 "             "+X1+" "+Y0+" MTO "+(X2-13)+" "+Y0+" LTO stroke "+(X2-12)+" "+Y0+" MTO -2.5 2.5 rlineto 0 -5 rlineto CP fill"+Geopro.cr+
 "             "+X0+" "+Y1+" MTO "+X0+" "+(Y2-16)+" LTO stroke "+X0+" "+(Y2-15)  +" MTO -2.5 -2.5 rlineto 5 0 rlineto CP fill"+Geopro.cr+
 "             ("+Plantafel.xName+") "+(X2-11+Plantafel.xSchriftX)+" "+(Y0+2-Plantafel.xSchriftY)+" KURSIV ("+Plantafel.yName+") "+(X0-1+Plantafel.ySchriftX)+" "+(Y2-12-Plantafel.ySchriftY)+" KURSIV"+Geopro.cr+
 "           } def" +Geopro.cr;
 // GRAPH pops step s, end bb, start aa and function f. It samples x from aa to bb relative to the
 // translated origin and draws a segment only while the previous and current |Y| stay below gr
 // (30) y units; otherwise it just moves. This keeps jumps such as those of TAN near pi/2 from
 // being joined by a line.
 property+="% *** Graph z.B. voll rot 0.5 dick {x SIN} 0 2 p mul 0.01 GRAPH"+Geopro.cr+
 "/GRAPH     {"+Geopro.cr+
 "             gsave Xo Yo translate"+Geopro.cr+
 "             /s exch def /bb exch def /aa exch def /f exch def /ok true def /gr 30 def"+Geopro.cr+
 "              aa s bb"+Geopro.cr+
 "              { /x exch def /X x hausX1 mul def /Y f hausY mul def"+Geopro.cr+
 "                x aa eq {X Y MTO Y abs gr hausX mul lt /ok exch def} {Y abs gr hausY mul lt {ok {X Y LTO /ok true def} {X Y MTO /ok true def} ifelse} {X Y MTO /ok false def} ifelse} ifelse"+Geopro.cr+
 "              } for stroke"+Geopro.cr+
 "              grestore"+Geopro.cr+
 "           } def"+Geopro.cr;
 // Parametric version: fx and fy both depend on t, and the cut-off is 50 y units. The procedure
 // pops fy after the range and step, so fx must be pushed first.
 property+="% *** Kurve z.B. strich blau 0.25 dick {t SIN 10 mul} {t COS 10 mul} 0 2 p mul 0.01 KURVE"+Geopro.cr+
 "/KURVE     {"+Geopro.cr+
 "             gsave Xo Yo translate"+Geopro.cr+
 "             /s exch def /bb exch def /aa exch def /fy exch def /fx exch def /ok true def /gr 50 def"+Geopro.cr+
 "              aa s bb"+Geopro.cr+
 "              { /t exch def /X fx hausX1 mul def /Y fy hausY mul def"+Geopro.cr+
 "                t aa eq {X Y MTO Y abs gr hausY mul lt /ok exch def} {Y abs gr hausY mul lt {ok {X Y LTO /ok true def} {X Y MTO /ok true def} ifelse} {X Y MTO /ok false def} ifelse} ifelse"+Geopro.cr+
 "              } for stroke"+Geopro.cr+
 "              grestore"+Geopro.cr+
 "           } def"+Geopro.cr;

 // The 3D procedure bodies are built now from the current Geopro.kante and projection, so any
 // change to them requires generating the definitions again. N, K and S show one named glyph in
 // the chosen face at the current point, which mischText establishes with its opening MTO. B to
 // BBBBB add horizontal space, SUB and SUP shift the baseline 3 units, and REB and REP undo those
 // shifts.
 property+=
 "/GITTER3D  { "+gitterEpsen()+"} def"+Geopro.cr+
 "/ECKE      { "+eckeEpsen()+"} def"+Geopro.cr+
 "/WAND1     { "+wand1Epsen()+"} def"+Geopro.cr+
 "/WAND2     { "+wand2Epsen()+"} def"+Geopro.cr+
 "/WAND3     { "+wand3Epsen()+"} def"+Geopro.cr+
 "/ACHSEN3D  { "+achsenEpsen()+"} def"+Geopro.cr+
 "/DECKEL    { "+deckelEpsen()+"} def"+Geopro.cr+

 "/N    \t\t{ normal currentpoint pop pop glyphshow } def"+Geopro.cr+
 "/K    \t\t{ kursiv currentpoint pop pop glyphshow } def"+Geopro.cr+
 "/S    \t\t{ symbol currentpoint pop pop glyphshow } def"+Geopro.cr+
 "/N1    \t{ normal1 currentpoint pop pop glyphshow } def"+Geopro.cr+
 "/K1    \t{ kursiv1 currentpoint pop pop glyphshow } def"+Geopro.cr+
 "/S1    \t{ symbol currentpoint pop pop glyphshow } def"+Geopro.cr+

 "/B1        { currentpoint pop pop 0.25 0 rmoveto } def"+Geopro.cr+
 "/B2        { currentpoint pop pop 0.5 0 rmoveto } def"+Geopro.cr+
 "/B3        { currentpoint pop pop 0.75 0 rmoveto } def"+Geopro.cr+
 "/B         { currentpoint pop pop 1 0 rmoveto } def"+Geopro.cr+
 "/BB        { currentpoint pop pop 2 0 rmoveto } def"+Geopro.cr+
 "/BBB       { currentpoint pop pop 3 0 rmoveto } def"+Geopro.cr+
 "/BBBB      { currentpoint pop pop 4 0 rmoveto } def"+Geopro.cr+
 "/BBBBB     { currentpoint pop pop 5 0 rmoveto } def"+Geopro.cr+
 "/SUB       { currentpoint pop pop 0 -3 rmoveto } def"+Geopro.cr+
 "/SUP       { currentpoint pop pop 0 3 rmoveto } def"+Geopro.cr+
 "/REB       { currentpoint pop pop 0 3 rmoveto } def"+Geopro.cr+
 "/REP       { currentpoint pop pop 0 -3 rmoveto } def"+Geopro.cr+

 schraffur( 8)+Geopro.cr+
 schraffur( 9)+Geopro.cr+
 schraffur(10)+Geopro.cr+
 schraffur(11)+Geopro.cr+
 schraffur(12)+Geopro.cr+
 schraffur(13)+Geopro.cr+
 schraffur(14)+Geopro.cr+
 schraffur(15)+Geopro.cr;

 // Round line caps and joins (value 1) apply to every later stroke; druckSchub, if present, shifts
 // everything drawn afterwards.
 property+=
 Geopro.cr+"% *** Einstellungen"+Geopro.cr+
 druckSchub+
 "1 setlinecap"+Geopro.cr+
 "1 setlinejoin"+Geopro.cr;

 // The order matters: the clip is set before the white frame and the background grid, axes and
 // scale, and the body follows the Haupt marker in rumpf's output.
 property+=
 "1.000 1.000 scale"+Geopro.cr+
 clip  +
 recht +
 git+
 ach+
 ska+
 "np"+Geopro.cr+
 Geopro.cr+
 "% *** Haupt"+Geopro.cr;
 return property;
}

/**
 * Emits the drawing body: every object's epsen(f) output in the configured order, followed by
 * grid, axes and scale when these are not flagged as background. It relies on definitionen having
 * run, because Y0 must already be flipped.
 */
static String rumpf(int f)
{String s="";
 String git="";
 String ach="";
 String ska="";
 if(Geopro.mitGitter    && Geopro.gitterhinten==false)
   {if (Geopro.mitAchsen && Geopro.achsenart>0) git="GITTER0"+Geopro.cr;
     else	   							        git="GITTER"+Geopro.cr;
   }
 // Y0 is bottom-up by now, so Geopro.hoehe-Y0 restores the screen value for comparison with O and
 // H; unlike in definitionen, there are no margins here.
 if (Geopro.mitAchsen && Geopro.achsenhinten==false && (X0>X1) && (X0<X2) && (Geopro.hoehe-Y0>O) && (Geopro.hoehe-Y0<O+H) )
   {ach="ACHSEN"+Geopro.cr;
    if (Geopro.skalenart==1) 		 ska="SKALA"+Geopro.cr;
     else
     if (Geopro.skalenart==2) ska="SKALAt"+Geopro.cr;
   }


 // With layerfolge, five passes j = 0..4 emit only the objects whose maxLayer equals j, so lower
 // layers lie underneath. An object whose maxLayer is outside 0..4 is not emitted in this mode.
 if(Geopro.layerfolge)
   {switch(Geopro.reihenfolge)
     {case 1:
        for(int j=0; j<5; j++)
          {for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].ebenenZahl; i++)    if(Geopro.ebene[i].maxLayer()==j) s+=Geopro.ebene[i].epsen(f);
           // Order by type within a pass: planes, bodies, polygons, lines, marks, loci, points,
           // measures; points and measures therefore come after the areas and lines of the same
           // layer.
           for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].koerperZahl; i++)   if(Geopro.koerper[i].maxLayer()==j) s+=Geopro.koerper[i].epsen(f);
           for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].vieleckZahl; i++)   if(Geopro.vieleck[i].maxLayer()==j) s+=Geopro.vieleck[i].epsen(f);
           for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++)   if(Geopro.gerade[i].maxLayer()==j) s+=Geopro.gerade[i].epsen(f);
           for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].markenZahl;  i++)   if(Geopro.marke[i].maxLayer()==j) s+=Geopro.marke[i].epsen(f);
           for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl;i++) if(Geopro.ortslinie[i].maxLayer()==j) s+=Geopro.ortslinie[i].epsen(f);
           for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].punktZahl;   i++)   if(Geopro.punkt[i].maxLayer()==j) s+=Geopro.punkt[i].epsen(f);
           for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].messZahl;   i++)   if(Geopro.mass[i].maxLayer()==j) s+=Geopro.mass[i].epsen(f);
          }
      break;
      case 2:
        // Construction order: steps 0..stand-1 of the current construction. Step art selects the
        // array (1 points, 2 lines, 3 polygons, 4 planes, 5 bodies, 6 measures, 8 marks, 9 loci),
        // and nummer is the index; any other art emits nothing.
        for(int j=0; j<5; j++)
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].stand; i++)
            {int nr=Geopro.konstruktion[Konstruktion.nummer].schritt[i].nummer;
             switch(Geopro.konstruktion[Konstruktion.nummer].schritt[i].art)
               {case 1: // Punkt
                 if(Geopro.punkt[nr].maxLayer() ==j) s+=Geopro.punkt[nr].epsen(f);
            	 break;
             	case 2: // Gerade
             	 if(Geopro.gerade[nr].maxLayer() ==j) s+=Geopro.gerade[nr].epsen(f);
            	 break;
             	case 3: // Vieleck
             	 if(Geopro.vieleck[nr].maxLayer() ==j) s+=Geopro.vieleck[nr].epsen(f);
            	 break;
             	case 4: // Ebene
             	 if(Geopro.ebene[nr].maxLayer() ==j) s+=Geopro.ebene[nr].epsen(f);
            	 break;
             	case 5: // Koerper
             	 if(Geopro.koerper[nr].maxLayer() ==j) s+=Geopro.koerper[nr].epsen(f);
            	 break;
             	case 6: // Mass
             	 if(Geopro.mass[nr].maxLayer() ==j) s+=Geopro.mass[nr].epsen(f);
            	 break;
             	case 8: // Marke
             	 if(Geopro.marke[nr].maxLayer() ==j)   s+=Geopro.marke[nr].epsen(f);
            	 break;
                case 9: // Ortslinie
                 if(Geopro.ortslinie[nr].maxLayer() ==j) s+=Geopro.ortslinie[nr].epsen(f);
            	 break;
               }
            }
      break;
     }
   }
  else
   {switch(Geopro.reihenfolge)
     {case 1:
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].ebenenZahl; i++)    if(Geopro.ebene[i].maxLayer()>=0) s+=Geopro.ebene[i].epsen(f);
        // Without layerfolge there is a single pass, and only objects with a negative maxLayer are
        // left out.
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].koerperZahl; i++)   if(Geopro.koerper[i].maxLayer()>=0) s+=Geopro.koerper[i].epsen(f);
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].vieleckZahl; i++)   if(Geopro.vieleck[i].maxLayer()>=0) s+=Geopro.vieleck[i].epsen(f);
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++)   if(Geopro.gerade[i].maxLayer()>=0) s+=Geopro.gerade[i].epsen(f);
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].markenZahl;  i++)   if(Geopro.marke[i].maxLayer()>=0) s+=Geopro.marke[i].epsen(f);
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl;i++) if(Geopro.ortslinie[i].maxLayer()>=0) s+=Geopro.ortslinie[i].epsen(f);
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].punktZahl;   i++)   if(Geopro.punkt[i].maxLayer()>=0) s+=Geopro.punkt[i].epsen(f);
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].messZahl;   i++)   if(Geopro.mass[i].maxLayer()>=0) s+=Geopro.mass[i].epsen(f);
      break;
      case 2:
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].stand; i++)
            {int nr=Geopro.konstruktion[Konstruktion.nummer].schritt[i].nummer;
             switch(Geopro.konstruktion[Konstruktion.nummer].schritt[i].art)
               {case 1: // Punkt
                 if(Geopro.punkt[nr].maxLayer()>=0) s+=Geopro.punkt[nr].epsen(f);
             	 break;
             	case 2: // Gerade
             	 if(Geopro.gerade[nr].maxLayer()>=0) s+=Geopro.gerade[nr].epsen(f);
            	 break;
             	case 3: // Vieleck
             	 if(Geopro.vieleck[nr].maxLayer()>=0) s+=Geopro.vieleck[nr].epsen(f);
            	 break;
             	case 4: // Ebene
             	 if(Geopro.ebene[nr].maxLayer()>=0) s+=Geopro.ebene[nr].epsen(f);
            	 break;
             	case 5: // Koerper
             	 if(Geopro.koerper[nr].maxLayer()>=0) s+=Geopro.koerper[nr].epsen(f);
            	 break;
             	case 6: // Mass
             	 if(Geopro.mass[nr].maxLayer()>=0) s+=Geopro.mass[nr].epsen(f);
            	 break;
             	case 8: // Marke
             	 if(Geopro.marke[nr].maxLayer()>=0)     s+=Geopro.marke[nr].epsen(f);
            	 break;
                case 9: // Ortslinie
                 if(Geopro.ortslinie[nr].maxLayer()>=0)  s+=Geopro.ortslinie[nr].epsen(f);
            	 break;
               }
            }
      break;
     }
   }
 // Foreground grid, axes and scale are added after all objects, so they lie on top.
 s+=git+ach+ska;
 return s;
}

/**
 * Draws t rotated by w radians about (x,y): 57.2957... is 180/pi, so w = pi/2 becomes 90. DREHE
 * translates to the point, rotates and translates back; gsave and grestore confine the change to
 * t.
 */
static String rotation(double x, double y, double w, String t)
{String s="";
 s="gsave "+Skalar.runde(57.29577951308232*w,2)+" "+Skalar.runde(x,2)+" "+Skalar.runde(y,2)+" DREHE "+t+" grestore ";
 return s;
}

/**
 * Rectangle behind a text block: the left edge is 3 units before x, the bottom is y-h+gross-3 and
 * the height is h+4. With gross 10, y 100 and h 12, it spans y 95 to 111. voll fills with the
 * current colour; rand strokes a 0.5-wide solid outline after the colour commands rs.
 */
static String hinter(double x, double y, double b, double h, boolean voll, boolean rand, String rs)
{String s="";
 if(voll)
   {s   =Skalar.runde(x-3,2)+" "+Skalar.runde(y-h+gross-3,2)+" "+Skalar.runde(b,2)+" "+Skalar.runde(h+4,2)+" RECHTvoll ";}

 if(rand)
   {s   += rs+"0.5 dick voll "+Skalar.runde(x-3,2)+" "+Skalar.runde(y-h+gross-3,2)+" "+Skalar.runde(b,2)+" "+Skalar.runde(h+4,2)+" RECHT ";}

 return s;
}



/**
 * Converts text into per-glyph PostScript so that mixed faces, sub- and superscripts, Greek
 * letters and line breaks can be shown. The text first passes through Text.mathText, then each
 * character is mapped to a glyph name plus N, K, N1 or K1 (the smaller faces) or S.
 */
static String mischText(String sss, double x, double y, boolean normal)
{boolean index=false;
 boolean hoch =false;
 boolean str =false;
 boolean vek =false;
 boolean ret =false;
 boolean kursiv=!normal;
 String s ="";
 s   = Skalar.runde(x,2)+" "+Skalar.runde(y,2)+" MTO ";
 String X =Skalar.runde(x,2);
 String Y ="";
 // The line spacing H is the selected font size plus 2, and it is read from the size table rather
 // than from the gross field.
 int g=Geopro.schriftgross[Geopro.schriftGross];
 int  H=g+2;
 String  st="";
 String  tt="";
 // st selects the face for letters (italic while kursiv) and tt for digits and punctuation, which
 // always stay upright.
 if(kursiv) st=" K "; else st=" N ";
 String zz="";

 String ss = Text.mathText(sss);
 int anz=ss.length();
 int a;
 int i=0;
 char z=32;
 while(i<anz)
   {a=Text.funktion(ss.substring(i));
    if(a>0) {zz=""; String w=ss.substring(i,i+a); for(int j=0; j<a; j++) zz+="/"+w.charAt(j)+" N ";
             i+=a;
            }
    else
	  {z=ss.charAt(i);
	   // Characters after ^ or _ use the smaller faces N1 and K1 until a space ends the raised or
	   // lowered run.
	   if(index==false && hoch==false) { if(kursiv) st=" K "; else st=" N ";
	   	                                 tt=" N ";
    	                               }
	   else 						     { if(kursiv) st=" K1 "; else st=" N1 ";
	   	                                 tt=" N1 ";
	   	                               }
	   switch(z)
           {case ' ': // space
         	if(     index) {index=false; zz="REB "; if(kursiv) zz+="BB "; else zz+="BBB ";}
 	       else if(hoch ) {hoch=false;   zz="REP "; if(kursiv) zz+="BB "; else zz+="BBB ";}
 	       else       {zz="/space"+tt;}
   	       break;
            case '\'': // quotesingle
   	        zz="/quotesingle"+tt;
   	       break;
            case '(': // parenleft
   	       zz="/parenleft"+tt;
   	       break;
            case ')': // parenright
   	       zz="/parenright"+tt;
   	       break;
            case '*': // asterisk
   	       zz="/asterisk"+tt;
   	       break;
            case '+': // plus
   	       zz="/plus"+tt;
   	       break;
            case ',': // comma
   	       zz="/comma"+tt;
   	       break;
            case '-': // hyphen
   	       zz="/hyphen"+tt;
   	       break;
            case '\u2013': // minus
   	       zz="/minus"+tt;
   	       break;
            case '.': // period
   	       zz="/period"+tt;
   	       break;
            case '/': // slash
   	       zz="/slash"+tt;
   	       break;
            case '0': // zero
   	       zz="/zero"+tt;
   	       break;
            case '1': // one
   	       zz="/one"+tt;
   	       break;
            case '2': // two
   	       zz="/two"+tt;
   	       break;
            case '3': // three
   	       zz="/three"+tt;
   	       break;
            case '4': // four
   	       zz="/four"+tt;
   	       break;
            case '5': // five
   	       zz="/five"+tt;
   	       break;
            case '6': // six
   	       zz="/six"+tt;
   	       break;
            case '7': // seven
   	       zz="/seven"+tt;
   	       break;
            case '8': // eight
   	       zz="/eight"+tt;
   	       break;
            case '9': // nine
   	       zz="/nine"+tt;
   	       break;
            case ':': // colon
   	       zz="/colon"+tt;
   	       break;
            case '<': // less
   	       zz="/less"+tt;
   	       break;
            case '=': // equal
   	       zz="/equal"+tt;
   	       break;
            case '>': // greater
   	       zz="/greater"+tt;
   	       break;
            case '[': // bracketleft
   	       zz="/bracketleft"+tt;
   	       break;
            // A backslash starts a new line: y drops by H and the pen returns to the original x.
            // For example, with size 10, y 100 becomes 88.
            case '\\': // backslash //newline
   	       ret=true;
   	       y-=H;
   	       Y =Skalar.runde(y,2);
   	       zz=X+" "+Y+" MTO ";
   	       break;
            case ']': // bracketright
   	       zz="/bracketright"+tt;
   	       break;
            // Assuming Text.mathText leaves "x^2 " unchanged and italic is on, the output is "/x K
            // SUP /two N1 REP BB": the 2 is smaller and raised, and the space lowers the pen
            // again.
            case '^': // asciicircum //hoch
   	       hoch=true;
   	       zz="SUP ";
   	       break;
            case '_': // underscore //index
   	       index=true;
   	       zz ="SUB ";
   	       break;
           // The open-box character produces a 2-unit gap without a glyph.
           case '\u2423':
        	   zz="BB ";
        	   break;
  		   // Guillemets switch italic on and off mid-text and print nothing.
  		   case '\u00ab':  // «
        	   kursiv=true;
        	   zz="";
        	   break;
           case '\u00bb':  // »
        	   kursiv=false;
		       zz="";
		       break;
		   case '\u00b0':  // degree
	  	       zz="/degree"+tt;
		       break;
		   case '\u00c4':  // Ä
	  	       zz="/Adieresis"+st;
		       break;
		   case '\u00d6':  // Ö
   			   zz="/Odieresis"+st;
		       break;
		   case '\u00d7':  // ×
	  	       zz="/multiply"+tt;
			   break;
		   case '\u00dc':  // Ü
   			   zz="/Udieresis"+st;
   	           break;
            case '\u00e4':  // ä
                	zz="/adieresis"+st;
        	   break;
            case '\u00f6':  // ö
                	zz="/odieresis"+st;
        	   break;
            case '\u00fc':  // ü
                	zz="/udieresis"+st;
        	   break;
            case '\u03a6':  // Phi
                	zz="/Phi"+st;
		       break;
            case '\u03a9':  // grosses Omega
                	zz="/Omega"+st;
	    	   break;
            case '\u03b1':  // alpha
               	zz="/alpha"+st;
		       break;
            case '\u03b2':  // beta
            	zz="/beta"+st;
		       break;
            case '\u03b3':  // gamma
            	zz="/gamma"+st;
		       break;
            case '\u03b4':  // delta
            	zz="/delta"+st;
		       break;
            case '\u03b5':  // epsilon
            	zz="/epsilon"+st;
		       break;
            case '\u03b6':  // zeta
            	zz="/zeta"+st;
		       break;
            case '\u03b7':  // eta
            	zz="/eta"+st;
		       break;
            case '\u03b8':  // theta
            	zz="/theta"+st;
		       break;
            case '\u03b9':  // iota
            	zz="/iota"+st;
		       break;
            case '\u03ba':  // kappa
            	zz="/kappa"+st;
		       break;
            case '\u03bb':  // lambda
            	zz="/lambda"+st;
		       break;
            case '\u03bc':  // mu
            	zz="/mu"+st;
		       break;
            case '\u03bd':  // nu
            	zz="/nu"+st;
		       break;
            case '\u03be':  // xi
            	zz="/xi"+st;
		       break;
            case '\u03bf':  // omikron
            	zz="/omicron"+st;
		       break;
            // pi is always shown upright in the normal face, even inside sub- or superscripts.
            case '\u03c0':  // pi
            	zz="/pi N ";
		       break;
            case '\u03c1':  // rho
            	zz="/rho"+st;
		       break;
            case '\u03c3':  // sigma
            	zz="/sigma"+st;
		       break;
            case '\u03c4':  // tau
            	zz="/tau"+st;
		       break;
            case '\u03c6':  // phi
            	zz="/phi"+st;
		       break;
            case '\u03c7':  // chi
            	zz="/chi"+st;
		       break;
            case '\u03c8':  // psi
            	zz="/psi"+st;
		       break;
            case '\u03c9':  // omega
            	zz="/omega"+st;
	    	   break;
            // Both dot characters print the symbol-font dotmath glyph with a quarter-unit gap on
            // each side.
            case '\u00b7':
            case '\u2219':
        	   zz="B2 /dotmath S B2";
        	   break;
	    // Any other character is used directly as its glyph name, which matches ASCII letters,
	    // whose glyph names are the letters themselves.
	    default:
		   	 	   zz="/"+z+st;
		       break;
	   }
	   i++;
      }
    s+=zz;
   }
 // The final newpath drops the current point.
 s+="np";
 return s;
}

/**
 * Caption text in black, shown with KURSIV at (x,y); umlauts are spelled out as two letters so the
 * string uses only plain ASCII letters.
 */
static String text(String s, double x, double y)
{String ss=s;
 ss=ss.replace("ä","ae");
 ss=ss.replace("ö","oe");
 ss=ss.replace("ü","ue");
 ss=ss.replace("Ä","Ae");
 ss=ss.replace("Ö","Oe");
 ss=ss.replace("Ü","Ue");
 String ps;
 ps="schwarz unter ";
 ps =ps+"("+ss+") "+Skalar.doubleZahl(false,x)+" "+Skalar.doubleZahl(false,y)+" KURSIV";
 return ps;
}

/**
 * Colour 11 maps to weiss; every other number maps to schwarz.
 */
static String farbe1(int nr)
{String f="schwarz";
 if(nr==11) f="weiss";
 return f;
}

/**
 * In RGB mode this returns the plain colour name, so v and ss are not read. In CMYK it emits
 * explicit components scaled by k = ss times the shade of v (0 none, 1 full, then 0.75 down to
 * 0.1; other values give 0). For example, nr 6, v 3 and ss 1 give "0 0.25 0.5 0 cmyk".
 */
static String farbe2(int nr, int v, double ss)
{ String f="";
  if(Geopro.rgb)
    f=farbe2(nr);
  else
    {float tp=0.0f;
     switch(v)
        {case 0:
         	tp=0.0f;
 	    break;
         case 1:
          	tp=1.0f;
         break;
         case 2:
                tp=0.75f;
  	    break;
         case 3:
           		 tp=0.5f;
 	    break;
         case 4:
           		 tp=0.4f;
 	    break;
         case 5:
           		 tp=0.3f;
 	    break;
    	 case 6:
             	 tp=0.2f;
	    break;
         case 7:
              	 tp=0.1f;
	    break;
        }
     double k=ss*tp;
     int s=2;
     // The component ratios match the named CMYK colours in farbmodell; gray 0 uses 0.375 black
     // and gray 12 uses 0.5, and colour 13 derives its components from Geopro.wahl via rgbCmyk.
     switch(nr)
        {case 0: // grau
   		    f="0 0 0 "+Skalar.runder(k*0.375, s);
 	    break;
         case 1: // hellgruen
   		    f=Skalar.runder(k*0.50, s)+" 0 "+Skalar.runder(k, s)+" 0";
 	    break;
       	case 2: // gruen
   		    f=Skalar.runder(k, s)+" 0 "+Skalar.runder(k         , s)+" 0";
   	    break;
       	case 3: // cyan
   		    f=Skalar.runder(k, s)+" 0 0 0";
   	    break;
        case 4: // blau
   		    f=Skalar.runder(k, s)+" "+Skalar.runder(k*0.75, s)+" 0 0 ";
   	    break;
        case 5: // gelb
   		    f="0 0 "+Skalar.runder(k, s)+" 0";
	    break;
       case 6: // orange
   		    f="0 "+Skalar.runder(k*0.50, s)+" "+Skalar.runder(k , s)+" 0";
   	    break;
       case 7: // braun
   		    f=Skalar.runder(k*0.25, s)+" "+Skalar.runder(k*0.5, s)+" "+Skalar.runder(k , s)+" 0";
  	    break;
       case 8: // magenta
   		    f="0 "+Skalar.runder(k,s)+" 0 0";
   	    break;
      case 9: // rot
   		    f="0 "+Skalar.runder(k,s)+" "+Skalar.runder(k ,s)+" 0";
   	    break;
      case 10: // schwarz
    	    f="0 0 0 "+Skalar.runder(k,s);
        break;
      case 11: // weiss
    	    f="0 0 0 0";
        break;
      case 12: // grau
    	    f="0 0 0 "+Skalar.runder(k*0.5,s);
        break;
      case 13: // wahl
    	    f=rgbCmyk(k);
        break;
     }
     f+=" cmyk";
    }
  return f;
}

/**
 * Full saturation, with ss fixed at 1.
 */
static String farbe2(int n, int v)
{return farbe2(n,v,1.0);
}


/**
 * Maps a colour number to a name defined by farbmodell; 0 and 12 both give grau, and unknown
 * numbers give an empty string.
 */
static String farbe2(int nr)
{String f="";
 switch(nr)
  {case 0:
 	    f="grau";
 	    break;
   case 1:
 			   f="hellgruen";
 	    break;
    case 2:
 		    f="gruen";
 	    break;
    case 3:
 		    f="cyan";
 	    break;
    case 4:
 		    f="blau";
 	    break;
    case 5:
 		    f="gelb";
 	    break;
   case 6:
 		    f="orange";
 	    break;
    case 7:
  		f="braun";
 	    break;
    case 8:
 		    f="magenta";
 	    break;
   case 9:
 		    f="rot";
 	    break;
   case 10:
 		    f="schwarz";
 	    break;
   case 11:
  		f="weiss";
 	    break;
   case 12:
 		    f="grau";
 	    break;
   case 13:
 		    f="wahl";
 	    break;
  }
 return f;
}

/**
 * Maps each colour number to a gray shade name, for example rot to grau3 and gelb to grau9; 5 and
 * 6 share grau9, and 10, 11 and 13 keep schwarz, weiss and wahl.
 */
static String farbe3(int nr)
{String f="";
 switch(nr)
 {case 0:
	 f="grau";
  break;
  case 1:
		   f="grau7";
  break;
 case 2:
   		    f="grau6";
  break;
 case 3:
   		    f="grau8";
  break;
 case 4:
   		    f="grau2";
  break;
 case 5:
   		    f="grau9";
  break;
 case 6:
   		    f="grau9";
  break;
 case 7:
   		    f="grau4";
  break;
 case 8:
   		    f="grau5";
  break;
 case 9:
   		    f="grau3";
  break;
 case 10:
   		    f="schwarz";
  break;
 case 11:
		    f="weiss";
  break;
  case 12:
	    f="grau";
	break;
 case 13:
	    f="wahl";
 break;
 }
return f;
}

/**
 * The gray level goes from 0 (black) to 1 (white), rounded to two decimals.
 */
static String grau(double g)
{return Skalar.runde(g,2)+" setgray";}

/**
 * Colour from the palette Geopro.farbe, with each channel scaled by ss. CMYK here is a plain
 * inversion with zero black; for example, white at ss 0.5 gives "0.5 0.5 0.5 0 cmyk".
 */
static String farbe(int ff, double ss)
{double r=Geopro.farbe[ff].getRed()  /255.0*ss;
 double g=Geopro.farbe[ff].getGreen()/255.0*ss;
 double b=Geopro.farbe[ff].getBlue() /255.0*ss;
 String s="";
 if(Geopro.rgb)
    s=Skalar.runde(r)+" "+Skalar.runde(g)+" "+Skalar.runde(b)+" rgb ";
 else
    {double c=1.0-r;
     double m=1.0-g;
     double y=1.0-b;
     double k=0.0;
     s=Skalar.runde(c,2)+" "+Skalar.runde(m,2)+" "+Skalar.runde(y,2)+" "+Skalar.runde(k)+" cmyk ";
    }
 return s;
}

/**
 * Same conversion as above, but the components are passed in directly in the range 0..1.
 */
static String farbe(double r, double g, double b)
{String s="";
 if(Geopro.rgb)
    s=Skalar.runde(r)+" "+Skalar.runde(g,2)+" "+Skalar.runde(b,2)+" rgb ";
 else
    {double c=1.0-r;
     double m=1.0-g;
     double y=1.0-b;
     double k=0.0;
     s=Skalar.runde(c,2)+" "+Skalar.runde(m,2)+" "+Skalar.runde(y,2)+" "+Skalar.runde(k)+" cmyk ";
    }
 return s;
}

/**
 * Line width in points. For file versions above 0, a table maps 0..7 to 0.125 up to 4, and larger
 * values give d-3, so 8 continues with 5. Older files use 0.5d-0.25, so 1 gives 0.25 and 3 gives
 * 1.25, with 0 as a 0.001 hairline.
 */
static String dicke(int d)
{String D="0.001 dick";
 if(Geopro.dateiVersion>0)
   {switch(d)
      {
       case 0    : D="0.125 dick"; break;
       case 1    : D="0.25 dick"; break;
       case 2   : D="0.50 dick"; break;
       case 3  : D="0.75 dick"; break;
       case 4 : D="1 dick"; break;
       case 5 : D="2 dick"; break;
       case 6 : D="3 dick"; break;
       case 7 : D="4 dick"; break;
       default:
                D=(d-3)+" dick";
      }
    return D;
   }
 else
  if(d==0)
    {return "0.001 dick";}
  else
    {return ((0.5)*d-0.25)+" dick";}
}



static String strich(int s, int d)
{String ss="";
 switch(s%10)
 {case 1  : ss="voll"; break;
  case 2  : ss="strich"; break;
  case 3  : ss="punkt"; break;
  case 4  : ss="strichpunkt"; break;
  }
 // Only the last digit of s selects the style, and d lengthens the gaps. For s 2 and d 1 the
 // result is "[3 2] 0 setdash", the same as the strich procedure; s 4 and d 1 give "[5 3 1 3]".
 // Other digits give an empty string.
 switch(s%10)
 {case 1  : ss="voll"; break;
  case 2  : ss="["+(2+d)+" "+(1+d)+"] 0 setdash"; break;
  case 3  : ss="[1 "+(1+d)+"] 0 setdash"; break;
  case 4  : ss="["+(4+d)+" "+(2+d)+" 1 "+(2+d)+"] 0 setdash"; break;
 }
 return ss;
}

static String voll(int v)
{String vv="";
 return vv;
}

}
