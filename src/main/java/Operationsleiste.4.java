// operation toolbar: catch counts, name suggestions, icon numbers and plausibility checks
class Operationsleiste extends Objektleiste {

    // sets catch numbers and clears the catch lists
    void fangZahlen(int messen, int punkt, int gerade, int vieleck, int ebene, int koerper, int reserve,
        int abbild, int ortslinie, int klick) {
        
        // reset caught flags of all objects
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].punktZahl; i++) Geopro.punkt[i].gefangen=false;
        // Like the point loop, each loop stops at the count of the current construction. Array
        // slots beyond that count keep their flags.
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].geradenZahl; i++) Geopro.gerade[i].gefangen=false;
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].vieleckZahl; i++) Geopro.vieleck[i].gefangen=false;
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].ebenenZahl; i++) Geopro.ebene[i].gefangen=false;
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].koerperZahl; i++) Geopro.koerper[i].gefangen=false;
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].abbildZahl; i++) Geopro.abbild[i].gefangen=false;
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].markenZahl; i++) Geopro.marke[i].gefangen=false;
        for(int i=0; i<Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl; i++) Geopro.ortslinie[i].gefangen=false;
        
        
        // set reference number and list
        Messen.fangzahl=messen;
        Punkt.fangzahl=punkt;
        // Clears indices 0 through maxEcken inclusive, so Punkt.fangliste needs at least
        // maxEcken+1 entries. Every cleared slot is set to -1.
        for (int i=0; i<=Vieleck.maxEcken; i++) Punkt.fangliste[i]=-1;
        // These lists are cleared only at indices 0 to 4, so each needs at least 5 entries.
        // Entries beyond index 4 keep their old values.
        Gerade.fangzahl=gerade; for (int i=0; i<5; i++) Gerade.fangliste[i]=-1;
        Vieleck.fangzahl=vieleck; for (int i=0; i<5; i++) Vieleck.fangliste[i]=-1;
        Ebene.fangzahl=ebene; for (int i=0; i<5; i++) Ebene.fangliste[i]=-1;
        Koerper.fangzahl=koerper; for (int i=0; i<5; i++) Koerper.fangliste[i]=-1;
        Abbild.fangzahl=abbild; for (int i=0; i<5; i++) Abbild.fangliste[i]=-1;
        Ortslinie.fangzahl=ortslinie; for (int i=0; i<5; i++) Ortslinie.fangliste[i]=-1;
        Bildtafel.klickZahl=klick;
        // The arc preview starts counting clicks from zero whenever the catch numbers are set
        // again.
        Geopro.vorschauGerade.bogenKlicks=0;
        // object wishes for the mouse-click helper
        Geopro.objektWuensche = objektWunsch();
    }// end fangZahlen
    
     
    // sums reference numbers
    int fangAnzahl() {
      // Total of all catch numbers, clicks included. Two points, one line and one click give 4.
      return Messen.fangzahl+Punkt.fangzahl+Gerade.fangzahl+Vieleck.fangzahl+
      Koerper.fangzahl+Ebene.fangzahl+Abbild.fangzahl+Ortslinie.fangzahl+Bildtafel.klickZahl;
    }
      
    // suggests name of a new object
    void namenVorschlagen(int art) {
        String name = "";
        // Demo mode returns before the focus request, so the name field is left completely
        // untouched.
        if(Geopro.demo) return;
            // This runs whenever demo is off, even when mitNamen is false. Only the suggested text
            // depends on mitNamen.
            Attribute.nameEingabe.requestFocus();
        if(Geopro.mitNamen) {
          switch(art) {
            case 0: Attribute.nameEingabe.setText(""); break; 
            case 1:   name = Punkt.autoName();
               // Selecting the suggestion lets typing replace it. The end index 20 covers names up
               // to 20 characters, and longer names are only partly selected.
               Attribute.nameEingabe.setText(name); Attribute.nameEingabe.select(0,20); break;
            case 2:  name = Gerade.autoName();   
                Attribute.nameEingabe.setText(name); Attribute.nameEingabe.select(0,20); break;
            // polygons
            case 3: name = "V_"+ Geopro.konstruktion[Konstruktion.nummer].vieleckZahl;
                // The current polygon count becomes the suffix, so with 3 polygons the suggestion
                // is "V_3".
                Attribute.nameEingabe.setText(name); Attribute.nameEingabe.select(0,20); break;
            case 4:   name = Ebene.autoName(); 
                Attribute.nameEingabe.setText(name); Attribute.nameEingabe.select(0,20); break;
            // Same rule for solids: with no solids yet the suggestion is "K_0".
            case 5:    name = "K_"+Geopro.konstruktion[Konstruktion.nummer].koerperZahl;
                Attribute.nameEingabe.setText(name);
                Attribute.nameEingabe.select(0,20); break;
            // Types 6 to 9, which handeln passes, end up here and clear the field just like type
            // 0.
            default: Attribute.nameEingabe.setText(""); break;
          } // end switch
        }  
    } // end namenVorschlagen
       
    // sets the mode of the chosen operation and its catch numbers
    void handeln(int nr, int messen, int punkt, int gerade, int vieleck, int ebene,
            int koerper, int reserve, int abbild, int ortslinie, int klick) {
        // Runs before the switch, so it tests the measurement number the caller passed. Case 1
        // zeroing messen later does not trigger this reset. The para calls inside the cases run
        // afterwards and override it.
        if(messen == 0) para("","(Parameter)",false,false,false,false,false,false,false,false);
        // Integer division keeps only the hundreds. 238 gives group 2 and 1003 gives group 10. Any
        // code below 100 gives group 0, where only the catch numbers are set and no mode changes.
        Geopro.objektArt = nr/100;  // turn 3-digit-number into first digit
        switch(Geopro.objektArt) {
            case 0:
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;  
            case 1:
                Geopro.punktModus = nr;
                // no measurement outside 102..197
                messen = ((nr <= 101) || (nr >= 198)) ? 0 : messen;
                namenVorschlagen(1);  ikonText(nr,true);
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;
            case 2:
                Geopro.geradenModus = nr;
                // parameter switch
                if(nr == 238) para("Regression:","",false,false,false,false,false,true,false,false);
                namenVorschlagen(2); ikonText(nr,true);
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;  
            case 3: 
                Geopro.vieleckModus = nr; 
                namenVorschlagen(3);  ikonText(nr,true);
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;
            case 4:  
                Geopro.ebenenModus = nr;
                namenVorschlagen(4); ikonText(nr,true);
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;
            case 5:  
                Geopro.koerperModus = nr;
                namenVorschlagen(5);ikonText(nr,true);
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;
            case 6:                              // measurement, parameter switch
                Geopro.messModus = nr; para("","",false,false,false,false,false,false,false,true);
                namenVorschlagen(6); ikonText(nr, true); 
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;
            case 7:                            // mapping
                Geopro.abbildModus = nr; 
                namenVorschlagen(7); ikonText(nr, true);
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;
            case 8:                             // marks
                Geopro.markenModus = nr;
                // Only marks up to 803 and mark 807 switch this panel. Other marks leave the panel
                // unchanged unless the messen reset above ran.
                if((nr <= 803)||(nr == 807)) para("","",false,false,false,false,false,false,true,true);
                namenVorschlagen(8); ikonText(nr, true);
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;  
            case 9:
                Geopro.ortslinienModus = nr;
                // special panel
                if(nr == 905) para("","",false,false,false,true,false,false,false,false);
                namenVorschlagen(9);ikonText(nr, true);
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;
            case 10:
                Geopro.gebietModus = nr;
                para("Operation:","",false,false,false,false,true,false,false,false);
                // The region and animation groups skip namenVorschlagen, so the name field keeps
                // whatever text it had.
                ikonText(nr, true);
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;    
            case 11:                             // animation
                Geopro.animationsModus = nr;
                ikonText(nr, true); 
                fangZahlen(messen, punkt, gerade, vieleck, ebene, koerper, reserve, abbild, ortslinie, klick);
                break;
            // Groups above 11 set no mode and skip fangZahlen, so the catch numbers, lists and
            // caught flags stay as they were.
            default: break;
        } // end switch object types
    } // end handeln
    
    // finds symbol number of an operation
    static int bildNummer(int code) {
      // Returns the icon index within the group of the code. Codes not listed return 0, and 902
      // and 903 share one icon.
      int nr=0;
      switch(code) {
        case 0:    nr=0;  break;
        case 1:    nr=11; break;
        case 2:    nr=14; break;
        case 3:    nr=13; break;
        case 4:    nr=15; break;
        case 5:    nr=12; break;
        case 6:    nr=10; break;
        case 7:    nr=19; break;
        case 8:    nr=18; break;
        case 9:    nr=17; break;
        case 10:   nr=16; break;
        
        // points
        case 100:  nr=0;  break;
        case 101:  nr=1;  break;
        case 103:  nr=17; break;
        case 104:  nr=3;  break;
        case 106:  nr=18; break;
        case 108:  nr=19; break;
        case 109:  nr=20; break;
        case 111:  nr=4;  break;
        case 112:  nr=5;  break;
        case 113:  nr=6;  break;
        case 114:  nr=7;  break;
        case 115:  nr=8;  break;
        case 116:  nr=9;  break;
        // Some codes show a different icon in 2D than in other dimensions. Any dimension other
        // than 2 takes the second value.
        case 117:  nr=(Geopro.dimension==2) ? 10 : 21; break;
        case 118:  nr=(Geopro.dimension==2) ? 11 : 22; break;
        case 120:  nr=28; break;
        case 121:  nr=12; break;
        case 122:  nr=13; break;
        case 123:  nr=14; break;
        case 124:  nr=15; break;
        case 125:  nr=32; break;
        case 126:  nr=23; break;
        case 129:  nr=2;  break;
        case 130:  nr=29; break;
        case 131:  nr=26; break;
        case 137:  nr=27; break;
        case 139:  nr=30; break;
        case 140:  nr=33; break;
        case 141:  nr=34; break;
        case 198:  nr=31; break;
        case 199:  nr=32; break;
        
        // lines
        case 200:  nr=0;  break;
        case 201:  nr=1;  break;
        case 202:  nr=2;  break;
        case 203:  nr=3;  break;
        case 204:  nr=4;  break;
        case 205:  nr=5;  break;
        case 206:  nr=6;  break;
        case 207:  nr=7;  break;
        case 209:  nr=9;  break;
        case 210:  nr=10; break;
        case 211:  nr=11; break;
        case 212:  nr=12; break;
        case 213:  nr=13; break;
        case 214:  nr=14; break;
        case 215:  nr=15; break;
        case 217:  nr=16; break;
        case 218:  nr=8;  break;
        case 220:  nr=(Geopro.dimension==2) ? 20 : 25; break;
        case 221:  nr=(Geopro.dimension==2) ? 21 : 26; break;
        case 222:  nr=22; break;
        case 223:  nr=23; break;
        case 224:  nr=24; break;
        case 225:  nr=(Geopro.dimension==2) ? 19 : 27; break;
        case 226:  nr=28; break;
        case 227:  nr=29; break;
        case 228:  nr=30; break;
        case 230:  nr=32; break;
        case 231:  nr=31; break;
        case 232:  nr=33; break;
        case 233:  nr=35; break;
        case 234:  nr=34; break;
        case 238:  nr=17; break;
        case 239:  nr=36; break;
        case 240:  nr=37; break;
        case 241:  nr=38; break;
        case 242:  nr=39; break;
        
        // polygons
        case 300:  nr=0;  break;
        case 301:  nr=1;  break;
        case 302:  nr=2;  break;
        case 303:  nr=(Geopro.dimension==2) ? 3 : 6; break;
        case 304:  nr=7;  break;
        case 305:  nr=5;  break;
        case 306:  nr=4;  break;
        case 308:  nr=8;  break;
        case 309:  nr=9;  break;
        
        // planes
        case 400:  nr=0;  break;
        case 401:  nr=1;  break;
        case 402:  nr=2;  break;
        case 403:  nr=3;  break;
        case 404:  nr=4;  break;
        case 405:  nr=5;  break;
        case 406:  nr=6;  break;
        case 407:  nr=7;  break;
        case 409:  nr=9;  break;
        case 411:  nr=11; break;
        case 412:  nr=12; break;
        case 413:  nr=13; break;
        case 420:  nr=14; break;
        case 421:  nr=15; break;
        case 422:  nr=16; break;
        case 423:  nr=17; break;
        case 439:  nr=19; break;
        
        // solids
        case 500:  nr=0;  break;
        case 501:  nr=1;  break;
        case 502:  nr=2;  break;
        case 503:  nr=3;  break;
        case 504:  nr=4;  break;
        case 505:  nr=5;  break;
        case 506:  nr=6;  break;
        case 507:  nr=7;  break;
        case 508:  nr=8;  break;
        case 509:  nr=9;  break;
        case 510:  nr=10; break;
        case 511:  nr=11; break;
        case 512:  nr=12; break;
        case 519:  nr=19; break;
        
        // measurement
        case 600:  nr=0;  break;
        case 601:  nr=1;  break;
        case 602:  nr=2;  break;
        case 603:  nr=3;  break;
        case 604:  nr=4;  break;
        case 605:  nr=5;  break;
        case 606:  nr=6;  break;
        case 607:  nr=7;  break;
        case 608:  nr=8;  break;
        case 609:  nr=9;  break;
        case 610:  nr=10; break;
        case 611:  nr=11; break;
        case 612:  nr=12; break;
        case 613:  nr=13; break;
        case 614:  nr=14; break;
        
        // mappings
        case 700:  nr=0;  break;
        case 701:  nr=(Geopro.dimension==2) ? 1 : 2; break;
        case 702:  nr=3;  break;
        case 703:  nr=4;  break;
        case 704:  nr=5;  break;
        case 705:  nr=6;  break;
        case 706:  nr=7;  break;
        case 707:  nr=8;  break;
        case 708:  nr=9;  break;
        case 709:  nr=10; break;
        case 710:  nr=11; break;
        case 718:  nr=13; break;
        case 719:  nr=12; break;
        case 720:  nr=14; break;
        
        // marks
        case 800:  nr=0;  break;
        case 801:  nr=1;  break;
        case 802:  nr=2;  break;
        case 803:  nr=3;  break;
        case 804:  nr=4;  break;
        case 805:  nr=5;  break;
        case 806:  nr=6;  break;
        case 807:  nr=7;  break;
        
        // loci
        case 900:  nr=2;  break;
        case 901:  nr=1;  break;
        case 902:
        case 903:  nr=3;  break;
        case 904:  nr=4;  break;
        case 905:  nr=5;  break;
        case 909:  nr=6;  break;
        case 912:  nr=7;  break;
        
        // regions
        case 1001: nr=1;  break;
        case 1002: nr=2;  break;
        case 1003: nr=3;  break;
        case 1004: nr=4;  break;
        
        // animation
        case 1101: nr=1;  break;
        case 1103: nr=3;  break;
        
        default: break;
      } // end switch
      return nr;
    } // end bildNummer
    
    // tells whether command makes sense depending on construction and context
    boolean opStatus(int modus) {
        // Starts as true. With sinnvoll off, and for every code not listed, the command counts as
        // sensible.
        boolean sinn = true;
        if(!Geopro.sinnvoll) return sinn; 
        switch(modus) {
            case 1:
            // Codes 1 and 2 make sense only when projektionsArt is 0.
            case 2:    sinn = (Geopro.projektionsArt==0); break;
            case 103:  sinn = objAnz(4,1); break;
            case 104:  sinn = objAnz(2,2); break;
            case 106:  sinn = objAnz(21,1) && objAnz(4,1); break;
            case 108:  sinn = objAnz(41,3); break;
            case 109:  sinn = objAnz(42,3); break;
            case 115:  sinn = objAnz(21,1); break;
            case 116:  sinn = objAnz(22,1); break;
            // A dimension-guarded case checks only in that dimension. In any other dimension the
            // command stays sensible.
            case 117:  if(Geopro.dimension==3) sinn = objAnz(41,1); break;
            case 118:  if(Geopro.dimension==3) sinn = objAnz(42,1); break;
            case 120:  sinn = objAnz(3,1); break;
            case 122:  sinn = objAnz(2,1); break;
            // Code 125 is checked with different objAnz arguments in 2D than in other dimensions.
            case 125:  sinn = (Geopro.dimension==2) ? objAnz(1,1) : objAnz(4,1); break;
            case 126:  if(Geopro.dimension==2) sinn = objAnz(1,1); break;
            case 129:  sinn = objAnz(9,1); break;
            case 130:  sinn = objAnz(5,1); break;
            case 131:  sinn = objAnz(21,1); break;
            case 137:  sinn = objAnz(21,1) && objAnz(5,1); break;
            case 139:  sinn = objAnz(7,1); break;
            case 140:  sinn = objAnz(1,1); break;
            case 141:  sinn = objAnz(2,1); break;
            case 204:  sinn = objAnz(2,1); break;
            case 205:  sinn = objAnz(21,1); break;
            case 207:  sinn = objAnz(21,2); break;
            case 209:  sinn = objAnz(41,2); break;
            case 210:  sinn = objAnz(41,1); break;
            case 211:  sinn = objAnz(22,1); break;
            case 212:  sinn = objAnz(3,1); break;
            case 213:  sinn = objAnz(5,1); break;
            case 217:  sinn = objAnz(91,1); break;
            case 220:  if(Geopro.dimension==3) sinn = objAnz(41,1); break;
            case 225:  if(Geopro.dimension==3) sinn = objAnz(41,1) && objAnz(42,1); break;
            case 226:  sinn = objAnz(42,2); break;
            case 227:
            case 228:  sinn = objAnz(42,1); break;
            case 239:  sinn = objAnz(2,1) && objAnz(70,1); break;
            // 240 and 607 accept either condition with ||, unlike the cases that join conditions
            // with &&.
            case 240:  sinn = objAnz(21,1) || objAnz(24,1); break;
            case 241:  sinn = objAnz(21,1); break;
            case 242:  sinn = objAnz(23,1); break;
            case 304:  if(Geopro.dimension==3) sinn = objAnz(41,1) && objAnz(5,1); break;
            case 309:  sinn = objAnz(3,1) && objAnz(70,1); break;
            case 402:  sinn = objAnz(21,2); break;
            case 404:  sinn = objAnz(41,1); break;
            case 405:  sinn = objAnz(41,1); break;
            case 406:  sinn = objAnz(41,1); break;
            case 407:  sinn = objAnz(41,2); break;
            case 409:  sinn = objAnz(22,1); break;
            case 439:  sinn = objAnz(4,1) && objAnz(7,1); break;
            case 506:  sinn = objAnz(3,1); break;
            case 507:  sinn = objAnz(3,1); break;
            case 519:  sinn = objAnz(5,1) && objAnz(70,1); break;
            case 601:  sinn = objAnz(21,1); break;
            case 602:  sinn = objAnz(21,2); break;
            case 603:  sinn = objAnz(41,1); break;
            case 605:  sinn = objAnz(3,1); break;
            case 606:  sinn = objAnz(2,1); break;
            case 607:  sinn = objAnz(21,2) || objAnz(22,2); break;
            case 608:  sinn = objAnz(3,1); break;
            case 609:  sinn = objAnz(5,1); break;
            case 610:  sinn = objAnz(91,1); break;
            case 611:  sinn = objAnz(22,1); break;
            case 612:  sinn = objAnz(22,1); break;
            case 613:  sinn = objAnz(3,2); break;
            case 703:  sinn = objAnz(21,1); break;
            case 706:  sinn = objAnz(41,1); break;
            case 707:  sinn = objAnz(70,2); break;
            case 708:  sinn = objAnz(70,1); break;
            case 710:  sinn = objAnz(21,1); break;
            case 807:  sinn = objAnz(21,1); break;
            case 901:  sinn = objAnz(11,1) && objAnz(12,1) && objAnz(2,1); break;
            case 909:  sinn = objAnz(7,1) && objAnz(9,1); break;
            case 912:  sinn = objAnz(20,1) && objAnz(71,1); break;
            case 1001: sinn = objAnz(3,2); break;
            case 1002: sinn = objAnz(22,2); break;
            case 1003: sinn = objAnz(22,1) && objAnz(3,1); break;
            case 1004: sinn = objAnz(22,1) && objAnz(3,1); break;
            case 1101: if(Geopro.dimension==2) sinn = objAnz(11,1) && objAnz(2,1); break;
            case 1103: if(Geopro.dimension==3) sinn = objAnz(5,1); break;
            default : break;
          } // end switch
        return sinn;  
    } // end opStatus
    
} // end class Operationsleiste
