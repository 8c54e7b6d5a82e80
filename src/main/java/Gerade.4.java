class Gerade {
  int typ;
  String name="_";  // Buchstabe, für Beschriftung in Zeichnung, Name im Terminal...
  int kantennummer=0;
  double von=0,wink=0;    // Kantenanfang und Länge
  int her1,her2,her3;     // Vorfahren: 2 oder 3 Vorfahren
  /**
   * maxPunkte is static, so it is set before this instance field even though it is declared
   * further down; the list has 97 entries.
   */
  int herliste[]=new int[maxPunkte+1];
  boolean vor=false;  // Schalter für entsprechendes Vorzeichen
  String radTerm="1",winkTerm="90";  // Radius- bzw. Winkelterm
  int farbe;          // Farbnummer
  int strich=1;       // durchgezogen, schwach oder Punktstrich
  int dicke=1;        // Strichdicke
  int voll=0;         // Schalter Füllung
  int layer[]={1,0,0,0,0};
  int anzahl,anzPunkte;
  double t=0.5;    // t -Parameter
  int uhrzeiger=0,ops=0;
  boolean gefangen=false;
  int bogenFang=-1;  // zeigt Start-Pick für gefangenes Kreissegment an
  boolean mitName=false;  // Beschriftung in Zeichnung
  double links=0,oben=0,breit=0,hoch=0;  // Fensterparameter
  Vektor3D punkt=new Vektor3D(0.,0.,0.);
  Vektor2D ort=new Vektor2D(0.,0.);
  Vektor2D sch=new Vektor2D(0.,0.);
  static int maxPunkte=96;

  Gerade(int t,String n,int erster,String wert,int f,int d,int s,int v,int l[],int sX,int sY) {
// Konstruktor für geom. Elementen mit ein Vorgänger 
// plus String (RadTerm oder Winkel) und Punktnummer;
// plus Farbenschlüssel; plus Dicke, Strich, Füllung, Layer, Positionen
    typ=t;name=n;her1=erster;
    // Only a circle (220) takes the string as its radius; every other type stores it as the angle
    // term.
    if (t==220) radTerm=wert;  // Kreis
      else winkTerm=wert;
    farbe=Attribute.defTest(f);
    dicke=d;
    strich=s;
    voll=v;
    // The layer values are copied one by one, so later changes to the caller's array do not reach
    // this element; l needs at least 5 entries.
    for (int i=0;i<5;i++) layer[i]=l[i];
    sch.x=sX;sch.y=sY;
    neueWerte();
    // The report text is built last because bericht reads her1..her3, radTerm, winkTerm and ops,
    // which must already be set.
    konstruktionsSchritt(bericht(t,n),typ);}
  
  Gerade(int t,String n,int erster,int zweiter,String wert,int f,int d,int s,int v,int l[],int sX,int sY) {
// Konstruktor für geom. Elemente mit 2 Vorgängern
// plus RadTerm; plus Farbenschlüssel; plus Dicke, Strich, Füllung, Layer, Positionen
    typ=t;
    name=n;
    her1=erster;
    her2=zweiter;
    radTerm=wert;
    farbe=Attribute.defTest(f);
    dicke=d;
    strich=s;
    voll=v;
    for (int i=0;i<5;i++) layer[i]=l[i];
    sch.x=sX;sch.y=sY;
    neueWerte();
    konstruktionsSchritt(bericht(t,n),typ);}
    
  Gerade(int t,String n,int erster,double r,int f,int d,int s,int v,int l[],int sX,int sY) {
// Konstruktor für geom. Elemente mit 1 Vorgänger und Zahlwert als Term
// plus Farbe; plus Dicke, Strich, Füllung, Layer, Positionen
    typ=t;
    name=n;
    her1=erster;
    // The number is kept as text so it goes through the same term path as the other constructors;
    // 2.0 becomes "2.0".
    radTerm=""+r;
    farbe=Attribute.defTest(f);
    dicke=d;
    strich=s;
    voll=v;
    for (int i=0;i<5;i++) layer[i]=l[i];
    sch.x=sX;sch.y=sY;
    neueWerte();
    konstruktionsSchritt(bericht(t,n),typ);}
    
  Gerade(int t,String n,int erster,String rad,double a,double w,
  int f,int d,int s,int v,int l[],int sX,int sY) {
// Konstruktor für geom. Elementen mit ein Vorgänger und Winkelangaben
// plus Rad; plus Kantenanfang und Länge; plus Farbenschlüssel; plus Dicke, Strich, Füllung, Layer, Positionen
    typ=t;name=n;her1=erster;
    radTerm=rad;
    von=a;wink=w;
    farbe=Attribute.defTest(f);
    dicke=d;
    strich=s;
    voll=v;
    for (int i=0;i<5;i++) layer[i]=l[i];
    sch.x=sX;sch.y=sY;vor=false;
    neueWerte();
    konstruktionsSchritt(bericht(t,n),typ);}

  Gerade(int typ,String name,int pkt[],int a,
  int f,int d,int s,int layer[],int sX,int sY) {
// Konstruktor für geom. Elementen mit n Vorgänger
// (Punktliste sowie Anzahl der Punkte und Optionen in einer Zahl (Anzahl + 100*Option))
// plus Farbenschlüssel; plus Dicke, Strich, Layer, Positionen
    this.typ=typ;this.name=name;
    // The count and option are packed as Anzahl + 100*Option; a=205 gives anzahl 5 and ops 2. The
    // count can reach 99, but herliste only holds maxPunkte+1 entries.
    anzahl=a%100; //Anzahl
    ops=a/100;    //Option
    for (int i=0;i<anzahl;i++) {
      // The point list is read from the end of pkt, so pkt needs at least maxPunkte+1 entries;
      // with anzahl 3 this copies pkt[96], pkt[95] and pkt[94] into herliste[0..2].
      herliste[i]=pkt[maxPunkte-i];}
    farbe=Attribute.defTest(f);
    dicke=d;
    strich=s;
    // The parameter layer hides the field, so this.layer is needed here; voll is not set by this
    // constructor and stays 0.
    for (int i=0;i<5;i++) this.layer[i]=layer[i];
    sch.x=sX;sch.y=sY;
    neueWerte();
    konstruktionsSchritt(bericht(typ,name),typ);}

//********** bericht *************************
//********************************************  
  String berichtName(int a,int nr) {
    String nn="";
    switch(a) {
      case 1:String n=Geopro.punkt[nr].name;
                    if (n.equals("_")) nn="P."+nr;else nn=n; break;
      case 2:n=Geopro.gerade[nr].name;
                    if (n.equals("_")) nn="L."+nr;else nn=n; break;
      case 3:n=Geopro.vieleck[nr].name; 
                    if (n.equals("_")) nn="V."+nr;else nn=n; break;
      case 4:n=Geopro.ebene[nr].name; 
                    if (n.equals("_")) nn="F."+nr;else nn=n; break;
      case 5:n=Geopro.koerper[nr].name;
                    if (n.equals("_")) nn="S."+nr;else nn=n; break;
      case 7:n=Geopro.abbild[nr].name;
                    if (n.equals("_")) nn="A."+nr;else nn=n; break;
      case 9:n=Geopro.ortslinie[nr].name;
                    if (n.equals("_")) nn="K."+nr;else nn=n; break;
    }
    return  nn;}

  String bericht(int t,String nn) {
  // erzeugt Beschreibungstext für die Konstruktion
    String w="",o1,o2,o3,is=" ist ",of=" von ",and=" und ",through=" durch ",
          to=" zu ",um=" um ",with=" mit ",over=" ueber ",an=" an ",in=" in ",s="",
          drehsinn=" \u21ba ";if(uhrzeiger==1) drehsinn=" \u21bb ";
    // An unknown type yields an empty description.
    switch (t) {
      case 200: w="Gerade";
                o1=berichtName(1,her1);o2=berichtName(1,her2);
                s=nn+is+w+through+o1+and+o2;break;
      case 201: w="Strahl";
                o1=berichtName(1,her1);o2=berichtName(1,her2);
        s=nn+is+w+of+o1+through+o2;break;
      case 202: w="Strecke";
                o1=berichtName(1,her1);o2=berichtName(1,her2);
      s=nn+is+w+" "+o1+" "+o2;break;
      case 203: w="Mittelsenkrechte";
                o1=berichtName(1,her1);o2=berichtName(1,her2);
        s=nn+is+w+of+o1+and+o2;break;
      case 204: w="Parallele";
                o1=berichtName(1,her1);o2=berichtName(2,her2);
        s=nn+is+w+to+o2+through+o1;break;
      case 205: w="Senkrechte";
                o1=berichtName(1,her1);o2=berichtName(2,her2);
        s=nn+is+w+to+o2+through+o1;break;
      case 206: w="Winkelhalbierende";
                o1=berichtName(1,her1);o2=berichtName(1,her2);o3=berichtName(1,her3);
        s=nn+is+w+of+o1+" "+o2+" "+o3;break;
      case 207: w="Winkelhalbierende";
                o1=berichtName(2,her1);o2=berichtName(2,her2);
        s=nn+is+w+of+o1+and+o2;break;
      case 208: w="Winkelhalbierende";
                o1=berichtName(2,her1);o2=berichtName(2,her2);
        s=nn+is+w+of+o1+and+o2;break;
      case 209: w="Schnittgerade";
                o1=berichtName(4,her1);o2=berichtName(4,her2);
        s=nn+is+w+of+o2+and+o1;break;
      case 210: w="Normale"; 
                o1=berichtName(1,her1);o2=berichtName(4,her2);
        s=nn+is+w+to+o2+through+o1;break;
      case 211: w="Achse"; 
                o1=berichtName(2,her1);
        s=nn+is+w+of+o1;break;
      // kantennummer counts from 0, so edge 0 is reported as "1. Seite".
      case 212: w=(kantennummer+1)+". Seite";o1=berichtName(3,her1);
        s=nn+is+w+of+o1;break;
      case 213: w=(kantennummer+1)+". Kante";o1=berichtName(5,her1);
        s=nn+is+w+of+o1;break;
      case 214: w="Parallele zur x-Achse"; o1=berichtName(1,her1);
        s=nn+is+w+through+o1;break;
      case 215: w="Parallele zur y-Achse"; o1=berichtName(1,her1);
        s=nn+is+w+through+o1;break;
      case 216: w="Parallele zur z-Achse"; o1=berichtName(1,her1);
        s=nn+is+w+through+o1;break;
      case 217: w="Tangente";
                o1=berichtName(1,her1);
                // The second name is the locus from which point her1 was itself built.
                o2=berichtName(9,Geopro.punkt[her1].her1);
        s=nn+is+w+an+o2+in+o1;break;
      // 218 has no text of its own and falls through to the text of 219.
      case 218:         
      case 219: w="Gerade mit Gleichung";
                s=nn+is+w;break;
      case 220: w="Kreis";
                o1=berichtName(1,her1);
        s=nn+is+w+um+o1+with+"Radius "+radTerm;break;
      case 221: w="Kreis";
                // The same type uses two points in the plane and three points otherwise.
                if (Geopro.dimension==2) {
                  o1=berichtName(1,her1);o2=berichtName(1,her2);
          s=nn+is+w+um+o1+through+o2;break;}
                else {
          o1=berichtName(1,her1);o2=berichtName(1,her2);o3=berichtName(1,her3);
          s=nn+is+w+um+o1+through+o2+with+o3;break;}
      case 222: w="Kreis";
                o1=berichtName(1,her1);o2=berichtName(1,her2);o3=berichtName(1,her3);
        s=nn+is+w+through+o1+and+o2+and+o3;break;
      case 223: w="Kreis";
                o1=berichtName(1,her1);o2=berichtName(1,her2);o3=berichtName(1,her3);
        s=nn+is+w+um+o3+with+o1+" "+o2;break;
      case 224: w="Apolloniuskreis";
                o1=berichtName(1,her1);o2=berichtName(1,her2);o3=berichtName(1,her3);
        s=nn+is+w+with+o1+and+o2+through+o3;break;
      // In the plane 225 is an Apollonius circle with a ratio term, otherwise it is the
      // intersection circle of two planes.
      case 225: if (Geopro.dimension==2) {
                  w="Apolloniuskreis";
                  o1=berichtName(1,her1);o2=berichtName(1,her2);
                  o3="Quotient "+radTerm;
          s=nn+is+w+with+o1+and+o2+with+o3;break;}
                else {
                  w="Schnittkreis";
                  o1=berichtName(4,her1);o2=berichtName(4,her2);
          s=nn+is+w+of+o1+and+o2;break;}
      case 226: w="Schnittkreis";
                o1=berichtName(4,her1);o2=berichtName(4,her2);
        s=nn+is+w+of+o1+and+o2;break;
      case 227: w="L\u00e4ngenkreis";
        s=nn+is+w+of+berichtName(4,her1)+with+"Winkel "+winkTerm+Geopro.grad;break;
      case 228: w="Breitenkreis";
        s=nn+is+w+of+berichtName(4,her1)+with+"Winkel "+winkTerm+Geopro.grad;break;        
      case 229: w="Kreis mit Gleichung";
        s=nn+is+w;break;
      case 230: w="Bogen(Segment)"+drehsinn;
                o1=berichtName(1,her1);o2=berichtName(1,her2);o3=berichtName(1,her3);
        s=nn+is+w+through+o1+and+o2+and+o3;break;
      case 231: w="Bogen(Sektor)"+drehsinn;
                o1=berichtName(1,her1);o2=berichtName(1,her2);o3=berichtName(1,her3);
        s=nn+is+w+um+o1+with+o2+and+o3;break;
      case 232: w="Ortsbogen(Segment)"+drehsinn;
                o1=berichtName(1,her1);o2=berichtName(1,her2);o3="Winkel "+winkTerm+Geopro.grad;
        s=nn+is+w+over+o1+" "+o2+with+o3;break;
      case 233: w="Thalesbogen(Sektor)"+drehsinn;
                o1=berichtName(1,her1);o2=berichtName(1,her2);
        s=nn+is+w+over+o1+" "+o2;break;
      case 234: w="Bogen(Sektor)";
                o1=berichtName(1,her1);
        s=nn+is+w+um+o1+with+radTerm;break;
      // ops picks the kind of best-fit line; any value other than 0, 1 or 2 leaves the label
      // empty.
      case 238: o1="";switch (ops) {
                        case 0: o1=" (\u0394y) ";break;
                        case 1: o1=" (orth.) ";break;
                        case 2: o1=" (\u0394x) ";break;}
                      w=" Punkte-"+o1+"Ausgleichsgerade";
                      s=nn+is+anzPunkte+w;break;   
        case 239: w="Bildlinie"; o1=berichtName(2,her1);o2=berichtName(7,her2);
                      s=nn+is+w+of+o1+with+o2;break;
      }
    return  s; }
  
}
