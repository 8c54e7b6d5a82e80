class Konstruktion
{
 /**
  * Builds one text record for point nr: "typ:" then type-specific fields, then shared attributes
  * and layers, ending in a "#Punkt nr" marker and Geopro.cr. Fields within a group are joined by
  * "," and groups by ";", so the field order per type is the format and must not change.
  */
 String punktSchreiben(int nr)
/*******************************************/
{
  int t=Geopro.punkt[nr].typ;
  String txt=t+":";

  String layer =Geopro.punkt[nr].layer[0] 
      +","+Geopro.punkt[nr].layer[1]
      +","+Geopro.punkt[nr].layer[2]
      +","+Geopro.punkt[nr].layer[3]
      +","+Geopro.punkt[nr].layer[4];
  // The screen position sch is rounded by Skalar.runde before writing, so the written position can
  // differ slightly from the one held in memory.
  String attribute =Geopro.punkt[nr].farbe
     +","+Geopro.punkt[nr].stil
     +","+Skalar.runde(Geopro.punkt[nr].sch.x)
     +","+Skalar.runde(Geopro.punkt[nr].sch.y)
     +";"+layer;
  // Tail shared by every point type, so each record ends with the same attribute and layer groups
  // in the same order.
  String schwanz=attribute+";  #Punkt "+nr+Geopro.cr;
  switch (t)
  {case 100://Punktkonstante pkon;
    txt+=Geopro.punkt[nr].name
	 +";"+Geopro.punkt[nr].xs+","+Geopro.punkt[nr].ys+","+Geopro.punkt[nr].zs
	 +";"+schwanz;
   break;
   // Unlike type 100, which writes xs, ys and zs as they are, the tripel coordinates pass through
   // Skalar.doubleString.
   case 101://Punktkonstante pkon Tripel pkon3;
    txt+=Geopro.punkt[nr].name
	 +";"+Skalar.doubleString(Geopro.punkt[nr].tripel.x)+","
        +Skalar.doubleString(Geopro.punkt[nr].tripel.y)+","
	 +Skalar.doubleString(Geopro.punkt[nr].tripel.z)
	 +";"+schwanz;
   break;
   case 102://Kreispunkt kpun
    double st;
    // The stored curve parameter depends on the kind of line the point lies on: art 2 or art 4 and
    // above write s, every other art writes t. Writing the other one would put the point at a
    // different place on that line.
    if (Geopro.gerade[Geopro.punkt[nr].her1].art==2||Geopro.gerade[Geopro.punkt[nr].her1].art>=4)
  	st=Geopro.punkt[nr].s;
    else st=Geopro.punkt[nr].t;
    txt+=Geopro.punkt[nr].name
   	    +";"+Geopro.punkt[nr].her1+","+Skalar.doubleString(st)
   	    +";"+schwanz;
   break;
   case 103://Polygonpunkt ppun
   // In two dimensions the polygon point is written as line, side number and parameter s; in three
   // dimensions as line and the three tripel coordinates. The field count thus depends on
   // Geopro.dimension at write time.
   if (Geopro.dimension==2)
    txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","+Geopro.punkt[nr].seitenNummer+","
	 +Skalar.doubleString(Geopro.punkt[nr].s)
	 +";"+schwanz;
   else
    txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","
         +Skalar.doubleString(Geopro.punkt[nr].tripel.x)+","
         +Skalar.doubleString(Geopro.punkt[nr].tripel.y)+","
         +Skalar.doubleString(Geopro.punkt[nr].tripel.z)
	+";"+schwanz;
   break;
   case 104:case 105://VertSchnittpunkt vspun HorSchnittpunkt hspun
   txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","+Geopro.punkt[nr].her2
       +";"+schwanz;
   break;
   case 106:case 107://projpkt pppun linpkt lpun
   txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","
       +Geopro.punkt[nr].her2+";"+schwanz;
   break;
   case 108:case 109:case 110://Abstand abstand uebert ortu
   txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","+Geopro.punkt[nr].her2
   +","+Geopro.punkt[nr].her3+";"+schwanz;
   break;
   case 111:case 113:case 117:case 121://Mitte m2kon m3kon mspun
    int p1=Geopro.punkt[nr].her1;
    int p2=Geopro.punkt[nr].her2;
    txt+=Geopro.punkt[nr].name+";"+p1+","+p2+";"+schwanz;
   break;
   case 112://Molekuel<SKONST,SKONST,SKONST> mkon;
   txt+=Geopro.punkt[nr].name+";"
       +Geopro.punkt[nr].her1+","
       +Geopro.punkt[nr].her2+","
       +Geopro.punkt[nr].her3
       +";"+schwanz;
   break;
   case 114://Molekuel<SKONST,SKONST,SKONST,SKONST,SKONST> kk;
   txt+=Geopro.punkt[nr].name+";"
       +Geopro.punkt[nr].her1+","
       +Geopro.punkt[nr].her2+","
       +Geopro.punkt[nr].her3+","
       +Geopro.punkt[nr].her4+","
       +Geopro.punkt[nr].her5
       +";"+schwanz;
   break;
   case 115://ps
   case 122://ums
   txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","+Geopro.punkt[nr].her2
	+";"+schwanz;
   break;
   case 116://xkomp ykomp zkomp mxkomp mykomp mzkomp
   case 131://xck yck zck mxck myck mzck
   case 132://xck laenge breite;
   case 133://zck hoehe2 xyz;
   case 134://zydistanz xzdistanz;
   case 135://xcyc zcxc ga;
   case 136://ycxc zcxc gb;
   txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+";"+schwanz;
   break;
   case 118://zkomp<PSKALAR,GERADE> zksp; zkt<PSKALAR,GERADE> ztx
   // Here 2D writes two references and 3D only one, the reverse of type 125.
   if (Geopro.dimension==2)
     txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","
	 +Geopro.punkt[nr].her2+";"+schwanz;
   else//zkomp<PSKALAR,PEBENE>
     txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+";"+schwanz;
  break;
   case 119: //<PSKALAR,SKONST> hpgr; own<PSKALAR,PEBENE> dpk vpk schnitt2 apk epk vxyn vyzn vzxn yschnitt zschnitt;
   txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","+Geopro.punkt[nr].her2
	+";"+schwanz;
   break;
   case 120://ecken
   txt+=Geopro.punkt[nr].name
       +";"+Geopro.punkt[nr].her1+","+Geopro.punkt[nr].ecknummer
	+";"+schwanz;
   break;
   case 123://Molekuel<SKONST,SKONST,SKONST> lhgp;
   txt+=Geopro.punkt[nr].name+";"
       +Geopro.punkt[nr].her1+","
       +Geopro.punkt[nr].her2+","
       +Geopro.punkt[nr].abTerm
       +";"+schwanz;
   // For this type the number of reference fields also changes with dimension: two references plus
   // anTerm in 2D, three plus anTerm in 3D.
   break;
   case 124://Molekuel<SKONST,SKONST,SKONST,PSKALAR> e2pgrp
   if (Geopro.dimension==2)
    txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","
    +Geopro.punkt[nr].her2+","+Geopro.punkt[nr].anTerm+";"
    +schwanz;
   else
    txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","
    +Geopro.punkt[nr].her2+","+Geopro.punkt[nr].her3
    +","+Geopro.punkt[nr].anTerm+";"+schwanz;
   break;
   case 125://Molekuel<SKONST,PSKALAR> kpgr;
   // In 2D only her1 is written; in 3D her2 is added.
   if (Geopro.dimension==2)
    txt+=Geopro.punkt[nr].name
       +";"+Geopro.punkt[nr].her1
       +";"+schwanz;
   else
    txt+=Geopro.punkt[nr].name
       +";"+Geopro.punkt[nr].her1+","+Geopro.punkt[nr].her2
       +";"+schwanz;
   break;
   case 126://polypunkt ppu;
   case 127://polybildpunkt ppebp;
   case 128://polycodepunkt ppecp;
   txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+";"+schwanz;
   break;
   case 129://Polygonintersektion Molekuel<PSKALAR,SKONST> pondop
   // Same choice for a point on a locus: art 0, 3 or 4 write s, all others write t.
   if (Geopro.ortslinie[Geopro.punkt[nr].her1].art==0||Geopro.ortslinie[Geopro.punkt[nr].her1].art==3
       ||Geopro.ortslinie[Geopro.punkt[nr].her1].art==4)
    st=Geopro.punkt[nr].s;
   else st=Geopro.punkt[nr].t;
    txt+=Geopro.punkt[nr].name
         +";"+Geopro.punkt[nr].her1+","+Skalar.doubleString(st)
         +";"+schwanz;
   break;
   case 130://xest<SKONST,SKONST>;
   txt+=Geopro.punkt[nr].name
       +";"+Geopro.punkt[nr].her1+","+Geopro.punkt[nr].ecknummer
	+";"+schwanz;
   break;
   case 137://Symmetrie<SKONST,SKONST>;
   case 138://Punktspiegelung<SKONST,SKONST>;
   txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","+Geopro.punkt[nr].her2
       +";"+schwanz;
   break;
   case 139://Scherung<SKONST,SKONST>;
   txt+=Geopro.punkt[nr].name+";"+Geopro.punkt[nr].her1+","+Geopro.punkt[nr].her2
	+";"+schwanz;
   break;
  }
  // A type with no case here still yields "typ:" with no name, attributes or terminating newline.
  return txt;
 }

 /**
  * Builds one text record for line nr in the same layout as points: "typ:", type fields, then
  * shared attributes and layers, ending in a "#Linie nr" marker. Lines also carry thickness, dash
  * and fill flags.
  */
 String geradeSchreiben(int nr)
/***********************************/
 {
  int t=Geopro.gerade[nr].typ;
  String txt=t+":";
  String layer =Geopro.gerade[nr].layer[0]
      +","+Geopro.gerade[nr].layer[1]
      +","+Geopro.gerade[nr].layer[2]
      +","+Geopro.gerade[nr].layer[3]
      +","+Geopro.gerade[nr].layer[4];
  String attribute=Geopro.gerade[nr].farbe
    +","+Geopro.gerade[nr].dicke
    +","+Geopro.gerade[nr].strich
    +","+Geopro.gerade[nr].voll
    +","+Skalar.runde(Geopro.gerade[nr].sch.x)
    +","+Skalar.runde(Geopro.gerade[nr].sch.y)
    +";"+layer;
  String schwanz=attribute+";  #Linie "+nr+Geopro.cr;//gleich fuer alle Linien

  switch (t)//nicht alle Linientypen muessen bedacht werden
  {
   case 200://Strecke<id> str;
   case 201://SGerade<PPUNKT,PPUNKT> srk;
   case 202://Strecke3<PPUNKT,PPUNKT> str3;
   case 203://Strecke<PVEKTOR> ppblt;
   case 209://Strecke<PPUNKT,PPUNKT> pssr;

   case 210://sgelt
   case 217://sgeip
   case 226://perdis
   txt+=Geopro.gerade[nr].name
	+";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2
	+";"+schwanz;
   break;
   case 204://VStrecke<PPUNKT,PSKALAR> vstr;
   case 205://VStrecke3<PPUNKT,PSKALAR> vstr; 204 und 205 werden nicht unterschieden
   txt+=Geopro.gerade[nr].name
	+";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2
	+";"+schwanz;
   break;
   case 206://Strecke<SPUNKT,SPUNKT> srkp;
   txt+=Geopro.gerade[nr].name
	+";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2+","
	+Geopro.gerade[nr].her3
	+";"+schwanz;
   break;
   case 207://Mittelsenkrechte msnk;
   case 208:
   txt+=Geopro.gerade[nr].name+";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2
	+";"+schwanz;
   break;
   case 211://berpkt b1pkt Projektion pbg;
   txt+=Geopro.gerade[nr].name+";"+Geopro.gerade[nr].her1
       +";"+schwanz;
   break;
   case 212://VertikalePl<GERADE,SKONST> venvpl;
   case 213://HorizontalePl<GERADE,SKONST> henvpl;
   txt+=Geopro.gerade[nr].name+";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].kantennummer
       +";"+schwanz;
   break;
   case 214://venup vebp venp
   case 215://heebp hepp heep
   case 216://heopp heop heup
   txt+=Geopro.gerade[nr].name+";"+Geopro.gerade[nr].her1
       +";"+schwanz;
   break;
   case 218://Polygon<GERADE,PSKALAR> hgefo,minterval
   // This type writes the values ms and qs instead of references.
   txt+=Geopro.gerade[nr].name+";"+Geopro.gerade[nr].ms+","+Geopro.gerade[nr].qs
       +";"+schwanz;
   break;
   case 219://Ebene ipl; Ebene<SKONST> hmppebo fup eup;
   // This type writes the six plane values as, bs, cs, us, vs and ws instead of references.
   txt+=Geopro.gerade[nr].name+";"+Geopro.gerade[nr].as+","+Geopro.gerade[nr].bs
       +","+Geopro.gerade[nr].cs+","+Geopro.gerade[nr].us+","+Geopro.gerade[nr].vs
       +","+Geopro.gerade[nr].ws
       +";"+schwanz;
   break;
   case 220: //Kreis<PPUNKT,PSKALAR> krps;
    // A circle in 2D is written as centre and radius term; in 3D her2 is added between them.
    if (Geopro.dimension==2)
     txt+=Geopro.gerade[nr].name//Kreis2
       +";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].radTerm
       +";"+schwanz;
    else
     txt+=Geopro.gerade[nr].name //Kreis
       +";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2+","+Geopro.gerade[nr].radTerm
       +";"+schwanz;
    break;
   case 221: //Dreieck<PPUNKT,PPUNKT> //Gerade G,wenn die Kreis-Konstruktion nicht abgerufen wird
    // In 2D type 221 is written as a line through two points; in 3D it is written as a triangle
    // with three references.
    if (Geopro.dimension==2)
     txt+=Geopro.gerade[nr].name+";"//Gerade
       +Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2
       +";"+schwanz;
    else
    txt+=Geopro.gerade[nr].name //Dreieck3
	+";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2+","+Geopro.gerade[nr].her3
	+";"+schwanz;
  break;
   case 222: //Dreieck3<PVEKTOR,PVEKTOR>
   case 223: //Dreieckdi<PVEKTOR,PVEKTOR>
   case 224: //Dreieckgd<PVEKTOR,PVEKTOR>
    txt+=Geopro.gerade[nr].name //Dreieck3
	+";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2+","
    +Geopro.gerade[nr].her3
	+";"+schwanz;
  break;
   case 225: //Kreiss<PPUNKT,PSKALAR>
    // Here 2D writes her1, her2 and radTerm, while 3D omits radTerm.
    if (Geopro.dimension==2)
     txt+=Geopro.gerade[nr].name//Kreiss2
       +";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2
       +","+Geopro.gerade[nr].radTerm
       +";"+schwanz;
    else
     txt+=Geopro.gerade[nr].name //Kreiss
       +";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2
       +";"+schwanz;
    break;
   case 227:

   case 228:
    txt+=Geopro.gerade[nr].name//Kreissektor
	   +";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].winkTerm
       +";"+schwanz;
   break;
   case 229://Kreissektorgl
    txt+=Geopro.gerade[nr].name//Kreissektorgl
	   +";"+Geopro.gerade[nr].as+","+Geopro.gerade[nr].bs
       +","+Geopro.gerade[nr].cs
       +";"+schwanz;
   break;
   case 230://Diedreieck
   case 231://Gegedreieck
    txt+=Geopro.gerade[nr].name//Dreieck3
	   +";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2+","+Geopro.gerade[nr].her3
       +","+Geopro.gerade[nr].uhrzeiger
       +";"+schwanz;
   break;
   case 232://Diedreieck
    txt+=Geopro.gerade[nr].name//Kreis
	   +";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2
       +","+Geopro.gerade[nr].winkTerm
       +","+Geopro.gerade[nr].uhrzeiger
       +";"+schwanz;
   break;
   case 233://Gegedreieck
    txt+=Geopro.gerade[nr].name//Gegedreieck
	  +";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2+","
	  +"-1,"+Geopro.gerade[nr].uhrzeiger
      +";"+schwanz;
   break;
   case 234://Kreissektor
    txt+=Geopro.gerade[nr].name//Kreissektor
	 +";"+Geopro.gerade[nr].her1
	 +","+Geopro.gerade[nr].radTerm
	 +","+Skalar.runder(Geopro.gerade[nr].von*180./Math.PI,2)
	 +","+Skalar.runder(Geopro.gerade[nr].wink*180./Math.PI,2)
         +";"+schwanz;
   break;
   case 238://Polypolygon OPScalar polygon
    String herliste="";
    // Writes all a entries of herliste, then one packed count ops*100+a; for example, ops 1 with a
    // 5 gives 105. This needs a below 100 to unpack, and at least 1, since herliste[a-1] fails for
    // a 0.
    int a=Geopro.gerade[nr].anzahl;
    int ops=Geopro.gerade[nr].ops;
    for (int i=0;i<a-1;i++)
      herliste+=Geopro.gerade[nr].herliste[i]+",";
    herliste+=Geopro.gerade[nr].herliste[a-1];
    txt+=Geopro.gerade[nr].name
	 +";"+herliste+","+(ops*100+a)
         +";"+schwanz;
   break;
   case 239://box c2r
   txt+=Geopro.gerade[nr].name
	 +";"+Geopro.gerade[nr].her1+","+Geopro.gerade[nr].her2
         +";"+schwanz;
   break;
  }
  return txt;
 }
}
