class Konstruktion{

  static int[]ops2D=new int[opsMax+1];// Speicher fuer Bildoperationen
  static int opsAnzahl2D=0;      // Anzahl der Bildoperationen
  static int[]ops3D=new int[opsMax+1];
  static int opsAnzahl3D=0;
  static char termtrenner='|';   // Trennzeichen der Terme in der Datei
  double epsLinks, epsOben, epsBreite, epsHoehe;

  /**
   * Builds the "000:" settings record. Fields are comma-separated, groups end in ';', and field
   * order is the file format, so inserting or reordering a value shifts every later field for the
   * reader.
   */
  String einstellungenSchreiben(){  // Einstellungen
    int X0=Geopro.mitteX, Y0=Geopro.mitteY;
    double faktor=Geopro.faktor;
    int xFaktor=Geopro.xFaktor, yFaktor=Geopro.yFaktor;
    /* 100 bzw. 400 je nach Riss, dazu die Projektionsart */
    int risse=0;
    int skala=Geopro.skalenart;
    String dreh="0.0"; String kipp="0.0"; int xHaupt=0, yHaupt=0, zHaupt=0, dist=0;
    if(Geopro.dimension==3){
      risse=100;
      if(Geopro.riss==4) risse=400;
      switch(Geopro.projektionsArt){
        case 1: risse+=10+Geopro.schraegriss; break;
        case 2: risse+=25; break;
        case 3: risse+=36;
          xHaupt=Bildtafel.xHaupt; yHaupt=Bildtafel.yHaupt; zHaupt=Bildtafel.zHaupt;
          dist=Bildtafel.distanz; break;
        default: break;
      }
      // Winkel im Gradmass
      dreh=Skalar.doubleString(57.29577951308232*Geopro.drehWinkel);
      kipp=Skalar.doubleString(57.29577951308232*Geopro.kippWinkel);
    }
    int mitBleistift=wahr(Geopro.mitBleistift);
    int hinten=Geopro.hellHinten;
    int gitter=0, achsen=0, achsenGitter=0, wuerfel=0;
    if(Geopro.dimension==2){
      gitter=wahr(Geopro.mitGitter);
      // In 2D the sign carries the drawing order: a negative value means the grid is not drawn
      // behind, and 0 stays 0 either way.
      if(!Geopro.gitterhinten) gitter=-gitter;
      achsen=wahr(Geopro.mitAchsen);
      if(!Geopro.achsenhinten) achsen=-achsen;
    }
    else{
      wuerfel=wahr(Geopro.mitWuerfel);
      gitter=wahr(Geopro.mitGitter);
      achsen=wahr(Geopro.mitAchsen);
      // In 3D axes and grid share one field: 1 means axes only, 2 grid only, 3 both, 0 neither.
      if(achsen==1 && gitter==0) achsenGitter=1;
      else if(achsen==0 && gitter==1) achsenGitter=2;
      else if(achsen==1 && gitter==1) achsenGitter=3;
    }
    int bereich=wahr(Geopro.mitBereich);
    int rgb=wahr(Geopro.rgb);
    int rand=Geopro.aktRand, flaeche=Geopro.aktFlaeche, dicke=Geopro.aktDicke;
    // Packs two attributes in one number, arrow in the tens and stroke in the units; e.g. arrow 2
    // and stroke 3 give 23. This holds only while the stroke value stays below 10.
    int linie=10*Geopro.aktPfeil+Geopro.aktStrich;
    int voll=Geopro.aktVoll;
    int stil=Geopro.aktStil;
    int ausFarbe=Geopro.ausFarbe;
    int zugPunkt=wahr(Geopro.zugPunkt);
    int rot, gruen, blau;
    rot=Geopro.wahl.getRed(); gruen=Geopro.wahl.getGreen(); blau=Geopro.wahl.getBlue();
    int schrift=Geopro.schriftArt, gross=Geopro.schriftGross;
    int kursiv=wahr(Geopro.schriftKursiv);
    int stellen=Geopro.stellen;
    // A negative digit count marks exact mode, so -4 means 4 digits exact.
    if(Geopro.exakt) stellen=-stellen;
    int xSchubX=Bildtafel.xSchriftX, xSchubY=Bildtafel.xSchriftY;
    int ySchubX=Bildtafel.ySchriftX, ySchubY=Bildtafel.ySchriftY;
    int achsenart=Geopro.achsenart;
    int ursprung=wahr(Geopro.ursprung);
    Geopro.kommentarTrenner=Geopro.anzeigePanel.getDividerLocation();
    // The sign records the comment panel position: positive when it sits below, negative
    // otherwise. The value written first is overwritten either way.
    if(Geopro.kommentarUnten) Geopro.kommentarTrenner=Geopro.anzeigePanel.getDividerLocation();
    else Geopro.kommentarTrenner= -Geopro.anzeigePanel.getDividerLocation();
    int panelTrenner=Geopro.kommentarTrenner;
    int hilf=0;
    // Tens hold the scaling and units the portrait flag; scaling 3 in portrait gives 31.
    int hochformat=10*Geopro.skalierung+wahr(Geopro.hochformat);
    int bildHinten=wahr(Geopro.bildHinten);
    /* Hunderter: Zeilennummern, Zehner: Operationssymbole, Einer: Attributsymbole */
    int proto=0;
    if(Geopro.mitZeilennummern) proto=100;
    if(Geopro.mitOpsSymbolen) proto+=10;
    if(Geopro.mitAttSymbolen) proto+=1;
    int variable=0;
    if(Geopro.mitVariable) variable=10;
    // Tens flag the variable option, units the unit, so this works only while the unit is below
    // 10.
    int einheit=variable+Geopro.einheit;
    String layer=""+Geopro.aktivLayer[0]+","+Geopro.aktivLayer[1]+","+Geopro.aktivLayer[2]+
      ","+Geopro.aktivLayer[3]+","+Geopro.aktivLayer[4]+","+wahr(Geopro.layerfolge)+","+Geopro.reihenfolge;
    String roller="";
    int rollH=wahr(Geopro.rollenH);
    int rollV=wahr(Geopro.rollenV);
    // rollen 0, 1, 10, 11, 12, 13
    int roll0X=Geopro.rollGraphik0.getViewport().getViewPosition().x;
    int roll0Y=Geopro.rollGraphik0.getViewport().getViewPosition().y;
    int roll1X=Geopro.rollGraphik1.getViewport().getViewPosition().x;
    int roll1Y=Geopro.rollGraphik1.getViewport().getViewPosition().y;
    int roll10X=Geopro.rollGraphik10.getViewport().getViewPosition().x;
    int roll10Y=Geopro.rollGraphik10.getViewport().getViewPosition().y;
    int roll11X=Geopro.rollGraphik11.getViewport().getViewPosition().x;
    int roll11Y=Geopro.rollGraphik11.getViewport().getViewPosition().y;
    int roll12X=Geopro.rollGraphik12.getViewport().getViewPosition().x;
    int roll12Y=Geopro.rollGraphik12.getViewport().getViewPosition().y;
    int roll13X=Geopro.rollGraphik13.getViewport().getViewPosition().x;
    int roll13Y=Geopro.rollGraphik13.getViewport().getViewPosition().y;
    // Scroll positions are written in the order of the flags, then views 0, 1, 10, 11, 12 and 13
    // as x,y pairs. The reader must use the same order.
    roller=""+rollH+","+rollV+","+roll0X+","+roll0Y+","+roll1X+","+roll1Y+","+roll10X+","+roll10Y+
      ","+roll11X+","+roll11Y+","+roll12X+","+roll12Y+","+roll13X+","+roll13Y;
    String txt="";
    if(Geopro.dimension==2){
      hilf=Geopro.hilfslinien;
      // The 2D record carries the scale factors, grid, axes and helper lines. The 3D record below
      // has angles, cube and lamp in those slots instead, so the two layouts are not
      // interchangeable.
      txt="000:"+risse+","+X0+","+Y0+","+faktor+","+xFaktor+","+yFaktor+","+dist+","+xHaupt+","+yHaupt+","+zHaupt+","+
        bereich+","+gitter+","+achsen+","+mitBleistift+","+rgb+","+rand+","+flaeche+","+dicke+","+linie+","+voll+","+
        stil+","+schrift+","+gross+","+kursiv+","+hinten+","+stellen+","+ausFarbe+","+zugPunkt+","+skala+
        ","+rot+","+gruen+","+blau+","+xSchubX+","+xSchubY+","+ySchubX+","+ySchubY+","+achsenart+
        ";"+Skalar.runde(epsLinks,2)+","+Skalar.runde(epsOben,2)+","+Skalar.runde(epsBreite,2)+","+Skalar.runde(epsHoehe,2)+","+
        panelTrenner+","+hilf+","+Skalar.runde(Geopro.hilfe[0].x,2)+","+Skalar.runde(Geopro.hilfe[0].y,2)+
        ","+Skalar.runde(Geopro.hilfeR,2)+","+Skalar.runde(Geopro.hilfeW,2)+","+ursprung+","+
        hochformat+","+bildHinten+","+proto+","+einheit+
        ";"+layer+";"+roller+"; #Einstellungen"+Geopro.cr;
    }
    else{
      hilf=wahr(Geopro.mitLampe);
      txt="000:"+risse+","+X0+","+Y0+","+faktor+","+dreh+","+kipp+","+dist+","+xHaupt+","+yHaupt+","+zHaupt+","+
        bereich+","+wuerfel+","+achsenGitter+","+mitBleistift+","+rgb+","+rand+","+flaeche+","+dicke+","+linie+","+voll+","+
        stil+","+schrift+","+gross+","+kursiv+","+hinten+","+stellen+","+ausFarbe+","+zugPunkt+","+skala+","+rot+","+gruen+","+blau+
        ";"+Skalar.runde(epsLinks,2)+","+Skalar.runde(epsOben,2)+","+Skalar.runde(epsBreite,2)+","+Skalar.runde(epsHoehe,2)+","+
        panelTrenner+","+hilf+","+Skalar.runde(Geopro.lampe.x,2)+","+Skalar.runde(Geopro.lampe.y,2)+
        ","+Skalar.runde(Geopro.lampe.z,2)+","+Skalar.runde(Geopro.licht,2)+","+ursprung+","+
        hochformat+","+bildHinten+";"+layer+";"+roller+"; #Einstellungen"+Geopro.cr;
    }
    return txt;
  }
  
  /**
   * Writes "001:" with the palette operations comma-separated and ';' after the last one. With
   * zero operations nothing is written for the list, not even the ';'.
   */
  String paletteSchreiben(){  // Palette
    String txt="001:";
    if(Geopro.dimension==2){
      for(int i=0; i<opsAnzahl2D-1; i++) txt+=""+ops2D[i]+",";
      if(opsAnzahl2D>0) txt+=""+ops2D[opsAnzahl2D-1]+";";
      if(Geopro.mitWahlschrift) txt+=""+Geopro.schriftart[6]+";";
    }
    else{
      for(int i=0; i<opsAnzahl3D-1; i++) txt+=""+ops3D[i]+",";
      if(opsAnzahl3D>0) txt+=""+ops3D[opsAnzahl3D-1]+";";
      if(Geopro.mitWahlschrift) txt+=""+Geopro.schriftart[6]+";";
    }
    txt+=" #Palette"+Geopro.cr;
    return txt;
  }
  
  String unterschriftSchreiben(){  // Unterschrift
    String txt="002:";
    txt+=Geopro.unterschrift;
    // Commas and semicolons are file separators, so they are replaced by blanks to keep the
    // caption a single field.
    txt=txt.replaceAll(","," ");
    txt=txt.replaceAll(";"," ");
    if(Geopro.mitUnterschrift) txt+=",1;";
    else txt+=",0;";
    txt+=" #Unterschrift"+Geopro.cr;
    return txt;
  }
  
  /**
   * Writes records 011 to 018: the parameters a to d as value, two bounds and a choice, then the
   * term lists. Terms are split by termtrenner, not by commas.
   */
  String paraSchreiben(){  // Parameter
    String[] term=new String[Geopro.varzahl];
    String[] vekterm=new String[Geopro.vekzahl];
    String terme1="", terme2="", vektoren="";
    for(int i=0; i< Geopro.varzahl; i++){
      // An empty term is written as "?" so the split on termtrenner keeps one slot per variable.
      // With varzahl 0 the list gets no closing ';'.
      if(Geopro.term[i].length()==0) term[i]="?";
      else term[i]=Geopro.term[i];
      terme1+=term[i];
      if(i< Geopro.varzahl-1) terme1+=termtrenner;
      else terme1+=';';
    }
    String[] funktion=new String[Geopro.funzahl];
    String funktionen="";
    for(int i=0; i<Geopro.funzahl; i++){
      if(Geopro.funkTerm[i].length()==0) funktion[i]="?";
      else funktion[i]=Geopro.funkTerm[i];
      funktionen+=funktion[i];
      if(i<Geopro.funzahl-1) funktionen+=termtrenner;
      else funktionen+=';';
    }
    // Builds the same text as terme1 from the same terms. It is still written as its own record
    // 017, so the record count stays fixed.
    for(int i=0; i< Geopro.varzahl; i++){
      if(Geopro.term[i].length()==0) term[i]="?";
      else term[i]=Geopro.term[i];
      terme2+=term[i];
      if(i< Geopro.varzahl-1) terme2+=termtrenner;
      else terme2+=';';
    }
    for(int i=0; i< Geopro.vekzahl; i++){
      if(Geopro.vekTerm[i].length()==0) vekterm[i]="?";
      else vekterm[i]=Geopro.vekTerm[i];
      vektoren+=vekterm[i];
      if(i< Geopro.vekzahl-1) vektoren+=termtrenner;
      else vektoren+=';';
    }
    String txt="";
    txt+="011:"+
      Skalar.doubleString(Geopro.aWert)+","+Skalar.doubleString(Geopro.a1Wert)+","+Skalar.doubleString(Geopro.a2Wert)+
      ","+Geopro.aWahl+"; #Parameter a"+Geopro.cr;
    txt+="012:"+
      Skalar.doubleString(Geopro.bWert)+","+Skalar.doubleString(Geopro.b1Wert)+","+Skalar.doubleString(Geopro.b2Wert)+
      ","+Geopro.bWahl+"; #Parameter b"+Geopro.cr;
    txt+="013:"+
      Skalar.doubleString(Geopro.cWert)+","+Skalar.doubleString(Geopro.c1Wert)+","+Skalar.doubleString(Geopro.c2Wert)+
      ","+Geopro.cWahl+"; #Parameter c"+Geopro.cr;
    txt+="014:"+
      Skalar.doubleString(Geopro.dWert)+","+Skalar.doubleString(Geopro.d1Wert)+","+Skalar.doubleString(Geopro.d2Wert)+
      ","+Geopro.dWahl+"; #Parameter d"+Geopro.cr;
    txt+="015:"+terme1+" #Variable"+Geopro.cr;
    txt+="016:"+funktionen+" #Funktionen"+Geopro.cr;
    txt+="017:"+terme2+" #mod. Variable"+Geopro.cr;
    txt+="018:"+vektoren+" #Vektoren"+Geopro.cr;
    return txt;
  }
  
}
