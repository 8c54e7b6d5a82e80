import java.util.StringTokenizer;

class Konstruktion {
    Schritt schritt[] = new Schritt[Schritt.max];  // Schritte
    String protokoll = "";						   // Protokoll (komplett)
    String altesProtokoll = "";					   // altes Protokoll
    String neuesProtokoll = "";                    // neues Protokoll
    int ende;  					                   // Ende der Liste
    static int nummer=0;                           // Konstruktionsnummer
    static String kopf="";                         // Protokollkopf

    // Speichern einer Marke als String
    String markeSchreiben(int nr) {
        String str;
        int typ=Geopro.marke[nr].typ;
        str=typ +":";
        String layer=Geopro.marke[nr].layer[0]+","+Geopro.marke[nr].layer[1]+","+Geopro.marke[nr].layer[2]+","+
        		     Geopro.marke[nr].layer[3]+","+Geopro.marke[nr].layer[4];
        String liste=Geopro.marke[nr].farbe+","+Geopro.marke[nr].dicke+","+Geopro.marke[nr].voll+","+Skalar.runde(Geopro.marke[nr].sch.x)+","+
		             Skalar.runde(Geopro.marke[nr].sch.y)+";"+layer;
        String liste1=Geopro.marke[nr].farbe+","+Geopro.marke[nr].dicke+","+Geopro.marke[nr].voll+","+Skalar.runde(Geopro.marke[nr].sch.x)+","+
	                 Skalar.runde(Geopro.marke[nr].sch.y)+","+Skalar.runder(180/Math.PI*Geopro.marke[nr].phi,2)+";"+layer;
        String sub= liste+";  #Marke "+nr+Geopro.cr;
        // Types up to 801 (800 and 801) also write the angle phi, converted from radians to
        // degrees and rounded to two places, e.g. phi = PI/2 gives 90.0; all other types leave it
        // out.
        if (typ<=801) sub=liste1+";  #Marke "+nr+Geopro.cr;
        switch (typ) {
          case 800: case 801: case 802: case 803:
            str+=Geopro.marke[nr].text+";"+Geopro.marke[nr].her1+","+Geopro.marke[nr].schrift+";"+sub;
          break;
          case 804: case 805:
            str+=Geopro.marke[nr].text+";"+Geopro.marke[nr].her1+","+Geopro.marke[nr].her2+";"+sub;
          break;
          case 806:
            str+=Geopro.marke[nr].text+";"+Geopro.marke[nr].her1+","+Geopro.marke[nr].her2+","+Geopro.marke[nr].her3+","+
        	             Skalar.doubleString(Geopro.marke[nr].rad)+","+Geopro.marke[nr].art+";"+sub;
          break;
          case 807:
            str+=Geopro.marke[nr].text+";"+Geopro.marke[nr].her1+","+Skalar.doubleString(Geopro.marke[nr].st)+","+
         		        Geopro.marke[nr].schrift+";"+sub;
          break;
          case 808:
            str+=Geopro.marke[nr].text+";"+Geopro.marke[nr].her1+";"+sub;
          break;
        }
        return str;
   }

   // Speichern einer Ortslinie als String
   String ortslinieSchreiben(int nr) {
      String str;
      int typ=Geopro.ortslinie[nr].typ;
      str=typ +":";
      String layer=Geopro.ortslinie[nr].layer[0]+","+Geopro.ortslinie[nr].layer[1]+","+Geopro.ortslinie[nr].layer[2]+","+
		                 Geopro.ortslinie[nr].layer[3]+","+Geopro.ortslinie[nr].layer[4];
      String liste=Geopro.ortslinie[nr].farbe+","+Geopro.ortslinie[nr].dicke+","+Geopro.ortslinie[nr].strich+","+Geopro.ortslinie[nr].voll+","+
		           Skalar.runde(Geopro.ortslinie[nr].sch.x)+","+Skalar.runde(Geopro.ortslinie[nr].sch.y)+";"+layer;
      String sub= liste+";  #Kurve "+nr+Geopro.cr;
      switch (typ) {
        case 900:
          str+=Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].fTerm+","+Geopro.ortslinie[nr].von+","+Geopro.ortslinie[nr].bis+","+
                  Geopro.ortslinie[nr].schrittweite+";"+sub;
        break;
        case 901:
          str+=Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].her1+","+Geopro.ortslinie[nr].her2+","+Geopro.ortslinie[nr].anzahl+";"+sub;
        break;
        case 902:
          str+=Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].xTerm+","+Geopro.ortslinie[nr].yTerm+","+Geopro.ortslinie[nr].von+","+
                  Geopro.ortslinie[nr].bis+","+Geopro.ortslinie[nr].schrittweite+";"+sub;
        break;
        case 903:
          str+=Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].xTerm+","+Geopro.ortslinie[nr].yTerm+","+Geopro.ortslinie[nr].zTerm+","+
                  Geopro.ortslinie[nr].von+","+Geopro.ortslinie[nr].bis+","+Geopro.ortslinie[nr].schrittweite+";"+sub;
       break;
        case 904:
          str+=Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].her1+","+Geopro.ortslinie[nr].her2+","+Geopro.ortslinie[nr].her3+";"+sub;
        break;
        case 905:
          String herliste="";
          int eckZahl=Geopro.ortslinie[nr].eck;
          // The ids are comma-separated with no trailing comma: the loop writes the first eck-1
          // entries each followed by a comma, then the last is appended alone. With eck 0 the
          // index eckZahl-1 is -1 and throws.
          for (int i=0; i<eckZahl-1; i++) {
        	 herliste+=Geopro.ortslinie[nr].herliste[i]+",";
          }
          herliste+=Geopro.ortslinie[nr].herliste[eckZahl-1];
          str+=Geopro.ortslinie[nr].name+";"+herliste+","+Geopro.ortslinie[nr].anzahl+";"+sub;
        break;
        case 907:
          str+=Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].as+","+Geopro.ortslinie[nr].bs+","+
          		  Geopro.ortslinie[nr].schrittweite+";"+sub;
        break;
        case 909:
          str+=Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].her1+","+Geopro.ortslinie[nr].her2+";"+sub;
        break;
        case 912:
          str+=Geopro.ortslinie[nr].name+";"+Geopro.ortslinie[nr].her1+","+Geopro.ortslinie[nr].her2+","+Geopro.ortslinie[nr].anzahl+";"+sub;
        break;
      }
      return str;
   }

   // Speichern eines Gebietes als String
   String gebietSchreiben(int nr) {
    String str;
    int typ=Geopro.gebiet[nr].typ;
    str=typ +":";
    String layer=Geopro.gebiet[nr].layer[0]+","+Geopro.gebiet[nr].layer[1]+","+Geopro.gebiet[nr].layer[2]+","+
		                 Geopro.gebiet[nr].layer[3]+","+Geopro.gebiet[nr].layer[4];
    String liste=Geopro.gebiet[nr].farbe+","+Geopro.gebiet[nr].dicke+","+Geopro.gebiet[nr].strich+","+Geopro.gebiet[nr].voll+";"+layer;
    String sub= liste+";  #Gebiet "+nr+Geopro.cr;
    str+=Geopro.gebiet[nr].name+";"+Geopro.gebiet[nr].her1+","+Geopro.gebiet[nr].her2+","+Geopro.gebiet[nr].ops+";"+sub;
   return str;
  }

  // Speichern der Algebra als String
  String algebraSchreiben() {
    String str="";
    // Algebra is written only when the save checkbox is selected; otherwise, or with empty input,
    // this returns the empty string.
    if (Geopro.algebraFenster.sichern.isSelected()) {
      String g=Geopro.algebraFenster.algebraEingabe.getText();
      int laenge=g.length();
      if (laenge>0) {
          // Each line of the algebra input becomes its own record with prefix 1100; blank lines
          // produce no tokens and are dropped.
          StringTokenizer st=new StringTokenizer(g,Geopro.cr);
          while (st.hasMoreTokens()) {
            str+="1100:"+st.nextToken()+Geopro.cr;
          }
        }
     }
    return str;
   }

  // tatsächliches Schreiben (als String)
  void schreiben() {
    // The previous neuesProtokoll becomes altesProtokoll before a new one is built, so the two
    // fields always hold the last two results of schreiben.
    altesProtokoll=neuesProtokoll;
   // Speichern mit Dateiversion 4
    Geopro.dateiVersion=4;
    String endung="";
    if (Geopro.dimension==2) endung=".g2d";
    else endung=".g3d";
    kopf="!!! GeoproPro-"+Geopro.versionNummer+"["+Geopro.dateiVersion+"]"+" ("+Geopro.konstruktion[nummer].datei+endung+")"+Geopro.cr;
    String str;
    str=kopf;
    String sub="";
    // Bild
    str+=bildSchreiben();
    // Kommentare
    str+=kommentarSchreiben();
    // Einstellungen
    str+=einstellungenSchreiben();
    // Palette
    str+=paletteSchreiben();
    // Unterschrift
    str+=unterschriftSchreiben();
    str+=paraSchreiben();
    // Objekte
    for (int i=0;i<ende;i++) {
         int nr=schritt[i].nummer;
         // An art outside 1 to 10 leaves sub unchanged, so the previous step's text is appended
         // again.
         switch (schritt[i].art) {
           case 1: sub=punktSchreiben(nr);
           break;
           case 2: sub=geradeSchreiben(nr);
           break;
           case 3: sub=vieleckSchreiben(nr);
           break;
           case 4: sub=ebeneSchreiben(nr);
           break;
           case 5: sub=koerperSchreiben(nr);
           break;
           case 6: sub=massSchreiben(nr);
           break;
           case 7: sub=abbildSchreiben(nr);
           break;
           case 8: sub=markeSchreiben(nr);
           break;
           case 9: sub=ortslinieSchreiben(nr);
           break;
           case 10: sub=gebietSchreiben(nr);
           break;
         }
         str+=sub;
    }
    // Algebra
    str+=algebraSchreiben();
    protokoll=str;
    neuesProtokoll=protokoll;
  }

  /**
   * Only exactly 1 counts as true; any other value, including -1, is false.
   */
  boolean ist(int wert) {
    if (wert==1) return true;
    return false;
  }


  // Hilfsroutinen für dreiwertige Angaben

  boolean istG(int wert) {
    if (wert==1) Geopro.gitterhinten=true;
    else if (wert==-1) Geopro.gitterhinten=false;
    if (wert==0) return false;
    return true;
  }

  /**
   * Same three-valued rule as istG, applied to achsenhinten.
   */
  boolean istA(int wert) {
    if (wert==1) Geopro.achsenhinten=true;
    else if (wert==-1) Geopro.achsenhinten=false;
    if (wert==0) return false;
    return true;
  }

}
