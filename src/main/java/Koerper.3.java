// --------------------------------------------------------------
// Datentyp Koerper
//   Aufgaben:
//      Verwaltung aller moeglichen Koerper
//      Algorithmen, die nur Koerper betreffen (z.B. flaechensicht)
// --------------------------------------------------------------
class Koerper
{

// self-Flag, existiert Bezugskoerper?
boolean      def           = true;
boolean      exi           = true;

// Startwerte der Konstruktionsdaten
int          typ;
String       name          = "";
int[]        herliste      = new int[maxEcken+1];
String       seite         = "1";
String       halb          = "5";
String       xSeite        = "6";
String       ySeite        = "7";
String       zSeite        = "4";

// nachberechnete Konstruktionsdaten
double       phi           = 0;

// Zwischenergebnisse (stiften Bezugskoerper)
static int   max           = 1000;

Vektor3D[]   aussen        = new Vektor3D[max];
Vektor3D[]   mitte         = new Vektor3D[max];
boolean[]    sichtFlaeche  = new boolean[max];
double[]     sichtCosinus  = new double[max];
double[]     lichtCosinus  = new double[max];

// Attribute: allgemein und sichtbar, Layer, Infokaesten, Programmsinn
int          art;
int          flach, farbe, dicke, strich, voll;
int[]        layer         = {1,0,0,0,0};

boolean      gefangen;
double       links, oben, breit, hoch;
boolean      animiert;
boolean      sinn          = true;

// allgemeine Daten fuer fangen
static int   fangzahl      = 0;
static
String       aktSeite      = "1";
static
int[]        fangliste     = new int[5];
static
Vektor3D     sichtvektor   = new Vektor3D(1,0,0);


// -------------------------------------------------------------
// Konstruktoren: grundsaetzllich & Kubus, 3Seiten, 4Seiten, Bildkoerper
//   Aufgaben:
//     initialisiert Koerper (irgendeinen=Grunddaten)
//     initialisiert Koerper -> Anzeigesystem=Attribute
//     setzt Editiervariablen (mehr sind Konstruktionselemente!)
//     ruft Algorithmus und stellt Ergebnis ins Anzeigesystem ein
// -------------------------------------------------------------
// Koerper (initialisieren)
Koerper ()
{  exi=false; seite=aktSeite; art=1; farbe=0;
   // The new body takes a copy of the current layer values instead of sharing Geopro.aktLayer.
   for (int i=0; i<5; i++) layer[i]=Geopro.aktLayer[i];
}
// Koerper (Wuerfel / Tetraeder)
Koerper (int typEin, String nameEin, int ecke,
         String seiteEin, int farbeEin, int dickeEin, int strichEin, int vollEin,
         int[] layerEin)
{  typ=typEin;  art=1;
   // Type 500 (cube) reads the string as edge length; every other type using this constructor
   // reads it as half-diameter.
   name=nameEin;  herliste[0]=ecke; if (typ==500) seite=seiteEin;
                  else halb=seiteEin;
   farbe=Attribute.defTest(farbeEin);  dicke=dickeEin;  strich=strichEin;
   voll=vollEin;
   for (int i=0; i<5; i++) layer[i]=layerEin[i];
   // neueWerte runs before the step is recorded, and bericht reads herliste, seite, halb and the
   // x/y/z sides, so these must be set first.
   neueWerte();
   konstruktionsSchritt (bericht(typEin,nameEin),typ);
}

// Koerper (Quader)
Koerper (int typEin, String nameEin, int ecke,
         String seiteEinX, String seiteEinY, String seiteEinZ,
         int farbeEin, int dickeEin, int strichEin, int vollEin,
         int[] layerEin)
{  typ=typEin;  art=1;
   name=nameEin;  herliste[0]=ecke;
   xSeite=seiteEinX;  ySeite=seiteEinY;  zSeite=seiteEinZ;
   farbe=Attribute.defTest(farbeEin);     dicke=dickeEin;  strich=strichEin;
   voll=vollEin;
   for (int i=0; i<5; i++) layer[i]=layerEin[i];
   neueWerte();
   konstruktionsSchritt (bericht(typEin,nameEin),typ);
}

// Koerper (vier Eckpunkte: Prisma, Spat, Pyramiden)
Koerper (int typEin, String nameEin,
         int ecke1, int ecke2, int ecke3, int ecke4,
         int farbeEin, int dickeEin, int strichEin, int vollEin,
         int[] layerEin)
{  int i;
   typ=typEin;
   // Only slots 0 to 3 are filled; bericht reads all four for types 502 to 505.
   name=nameEin;  herliste[0]=ecke1; herliste[1]=ecke2; herliste[2]=ecke3;
   herliste[3]=ecke4;
   farbe=Attribute.defTest(farbeEin); dicke=dickeEin;  strich=strichEin;
   voll=vollEin;
   for (i=0; i<5; i++) layer[i]=layerEin[i];
   neueWerte();
   konstruktionsSchritt (bericht(typEin,nameEin),typ);
}

// Koerper (Prisma / Pyramide / Bildkoerper)
Koerper (int typEin, String nameEin,
         int ecke1, int ecke2,
         int farbeEin, int dickeEin, int strichEin, int vollEin,
         int[] layerEin)
{  typ=typEin;
   // For Bildkoerper (519) slot 0 is a body number and slot 1 an image number; for prism and
   // pyramid (506, 507) they are a point and a polygon.
   name=nameEin;  herliste[0]=ecke1; herliste[1]=ecke2;
   farbe=Attribute.defTest(farbeEin); dicke=dickeEin; strich=strichEin;
   voll=vollEin;
   for (int i=0; i<5; i++) layer[i]=layerEin[i];
   neueWerte();
   konstruktionsSchritt (bericht(typEin,nameEin),typ);
}

// -------------------------------------------------------------
// analytisch                                        (Analyse)
//   Aufgaben:
//      analytische Repraesentation von Koerpern
// -------------------------------------------------------------
String analytisch (int modus, boolean buch, int nr)
{  String wrt="";
   String pkt="";
   if (def && exi)
   {  char dollar='$';
      // The name "_" stands for an unnamed body, shown as "S." plus its number, e.g. "S.7".
      if (name.equals("_")) pkt=("S."+nr); else pkt=name;
      wrt="keine Gleichung!";  // ** TO DO
      switch (modus)
      {  case 0: wrt=pkt+": "+wrt; break;
         // Mode 1 wraps the name and the text in dollar signs, e.g. "$W$: $keine Gleichung!$".
         case 1: wrt=dollar+pkt+"$: $"+wrt+dollar; break;
      }
   } else
   {  if (!exi) wrt="existiert nicht!"; else wrt="ist radiert";
   }
   return wrt;      
} 
// ---------------------------------------------------------------------------
// berichtName                                                       (Edieren)
//   Aufgaben:
//      Geometrietyp --> Elementarbericht
// ---------------------------------------------------------------------------
String berichtName (int geoObj, int nr)
{  String wrt="", pkt="";
   // Object types 1, 3, 5 and 7 map to points, polygons, bodies and images with prefixes P., V.,
   // S. and A.; any other type yields an empty string.
   switch (geoObj)
   {  case 1: pkt=Geopro.punkt[nr].name;    
              if (pkt.equals("_")) wrt="P."+nr;  else wrt=pkt;
              break;
      case 3: pkt=Geopro.vieleck[nr].name;  
              if (pkt.equals("_")) wrt="V."+nr;  else wrt=pkt;
              break;
      case 5: pkt=Geopro.koerper[nr].name;  
              if (pkt.equals("_")) wrt="S."+nr;  else wrt=pkt;
              break;
      case 7: pkt=Geopro.abbild[nr].name;   
              if (pkt.equals("_")) wrt="A."+nr;  else wrt=pkt;
              break;
   }
   return wrt;
}
// ---------------------------------------------------------------------------
// bericht                                                   (Speichern)
//   Aufgaben:
//      Gibt Wagrechtbericht zu den einzelnen Komponenten
// ---------------------------------------------------------------------------
String bericht (int koertyp, String koername)
{  String wrt="";
   String ist=" ist ", von=" von ", mit=" mit ", an=" an ",
          um=" um ";
   String s="";
   // Unlisted body types, such as 513 to 518, give an empty report.
   switch (koertyp)
   {  case 500:
        wrt="Wuerfel";
        String s1=berichtName(1,herliste[0]);
        s="Kante "+seite;
        String s2=s;
        wrt=koername+ist+wrt+an+s1+mit+s2;
        break;
      case 501:
        wrt="Quader";
        s1=berichtName(1,herliste[0]);
        s="Kanten "+xSeite+","+ySeite+","+zSeite;
        s2=s;
        wrt=koername+ist+wrt+an+s1+mit+s2;
        break;
      case 502:
        wrt="dreiseitiges Prisma";
        s1=berichtName(1,herliste[0]);
        s2=berichtName(1,herliste[1]);
        String s3=berichtName(1,herliste[2]);
        String s4=berichtName(1,herliste[3]);
        wrt=koername+ist+wrt+mit+s1+" "+s2+" "+s3+" "+s4;
        break;
      case 503:
        wrt="Spat";
        s1=berichtName(1,herliste[0]);
        s2=berichtName(1,herliste[1]);
        s3=berichtName(1,herliste[2]);
        s4=berichtName(1,herliste[3]);
        wrt=koername+ist+wrt+mit+s1+" "+s2+" "+s3+" "+s4;
        break;
      case 504:
        wrt="dreiseitige Pyramide";
        s1=berichtName(1,herliste[0]);
        s2=berichtName(1,herliste[1]);
        s3=berichtName(1,herliste[2]);
        s4=berichtName(1,herliste[3]);
        wrt=koername+ist+wrt+mit+s1+" "+s2+" "+s3+" "+s4;
        break;
      case 505:
        wrt="vierseitige Pyramide";
        s1=berichtName(1,herliste[0]);
        s2=berichtName(1,herliste[1]);
        s3=berichtName(1,herliste[2]);
        s4=berichtName(1,herliste[3]);
        wrt=koername+ist+wrt+mit+s1+" "+s2+" "+s3+" "+s4;
        break;
      case 506:
        wrt="Prisma";
        s1=berichtName(1,herliste[0]);
        s2=berichtName(3,herliste[1]);
        wrt=koername+ist+wrt+von+s1+mit+s2;
        break;
      case 507:
        wrt="Pyramide";
        s1=berichtName(1,herliste[0]);
        s2=berichtName(3,herliste[1]);
        wrt=koername+ist+wrt+von+s1+mit+s2;
        break;
      case 508:
        wrt="Tetraeder";
        s1=berichtName(1,herliste[0]);
        s2="Halbmesser "+halb;
        wrt=koername+ist+wrt+um+s1+mit+s2;
        break;
      case 509:
        wrt="Oktaeder";
        s1=berichtName(1,herliste[0]);
        s2="Halbmesser "+halb;
        wrt=koername+ist+wrt+um+s1+mit+s2;
        break;
      case 510:
        wrt="Ikosaeder";
        s1=berichtName(1,herliste[0]);
        s2="Halbmesser "+halb;
        wrt=koername+ist+wrt+um+s1+mit+s2;
        break;
      case 511:
        wrt="Dodekaeder";
        s1=berichtName(1,herliste[0]);
        s2="Halbmesser "+halb;
        wrt=koername+ist+wrt+um+s1+mit+s2;
        break;
      case 512:
        wrt="Ikosaederstumpf";
        s1=berichtName(1,herliste[0]);
        s2="Halbmesser "+halb;
        wrt=koername+ist+wrt+um+s1+mit+s2;
        break;
      case 519:
        wrt="Bildkoerper";
        s1=berichtName(5,herliste[0]);
        s2=berichtName(7,herliste[1]);
        wrt=koername+ist+wrt+von+s1+mit+s2;
        break;
    }   
    return wrt;
}
void konstruktionsSchritt (String wrt, int typ)
{  int nr=Konstruktion.nummer;
   // One slot below max is kept free, so at most max-1 bodies are recorded per construction;
   // beyond that the step is dropped and only an error message is shown.
   if (Geopro.konstruktion[nr].koerperZahl < max-1)
   {  Geopro.konstruktion[nr].schritt[Geopro.konstruktion[nr].stand] =
        new Schritt(5,Geopro.konstruktion[nr].koerperZahl,typ,wrt);
      Geopro.konstruktion[nr].stand++;
      Geopro.konstruktion[nr].ende=Geopro.konstruktion[nr].stand;
      Geopro.konstruktion[nr].koerperZahl++;
   } else
   {  Geopro.infoLeiste.fehlerMeldung("Der Koerper-Speicher ist voll!");
   }
};
static
boolean neuerKoerper (int nr)
{  boolean neu=true;
   // Compares nr only against fangliste[2] down to fangliste[fangzahl+1], so a fangzahl of 2 or
   // more checks nothing and the result stays true.
   for (int i=2; i>fangzahl; i--)
   {  if (nr==fangliste[i]) neu=false;
   }
   return neu;
}
void flaechensicht (int nr)
{  int i;
   Vektor3D lichtstrahl = new Vektor3D();
   Vektor3D lampe=Geopro.lampe;

   // Writes the shared static sichtvektor, so the last call on any body decides its value.
   sichtvektor=Vektor3D.eins(Geopro.blickrichtung);
   Vektor3D p=new Vektor3D();
   if (Geopro.projektionsArt==3)
   {  double phi=Geopro.drehWinkel,  sphi=Math.sin(phi),  cphi=Math.cos(phi);
      double psi=Geopro.kippWinkel, spsi=Math.sin(psi), cpsi=Math.cos(psi);
      Vektor3D n=new Vektor3D(cphi*cpsi, sphi*cpsi, spsi);
      p=Vektor3D.und(Bildtafel.hauptPunkt,Vektor3D.mal(Bildtafel.distanz,n));
   } 
   // Faces are indexed from 1 to flach, so slot 0 of aussen, mitte and the result arrays is not
   // used, and flach must stay below max (1000).
   for (i=1; i<=flach; i++)
   {
	 // With projection type 3 and no special view, each face gets its own view vector from the eye
	 // point p to its centre; otherwise the one normalized sichtvektor applies to all faces.
	 if ((Geopro.projektionsArt==3)
       &&(Bildtafel.spezialRiss==0)) sichtvektor = Vektor3D.weg(p,mitte[i]);
      // Flaechensicht, Grunddaten
      sichtCosinus[i] = Vektor3D.skap(aussen[i],sichtvektor);
      // A face counts as visible only for a strictly positive cosine, so faces seen exactly
      // edge-on are hidden.
      sichtFlaeche[i] = sichtCosinus[i] > 0;
      if (Geopro.mitLampe) lichtstrahl=Vektor3D.weg(lampe,mitte[i]);
      else lichtstrahl=Geopro.blickrichtung;
      // Only the light ray is normalized here, so lichtCosinus is a true cosine only if aussen[i]
      // has unit length.
      lichtCosinus[i] = Vektor3D.skap(aussen[i],Vektor3D.eins(lichtstrahl));
      // Faces turned away from the light are clamped to 0 and never get a negative brightness.
      if (lichtCosinus[i] < 0.0000) lichtCosinus[i]=0.0000;
   }
}
}
