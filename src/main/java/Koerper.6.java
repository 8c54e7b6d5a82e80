import java.awt.Graphics2D;

class Koerper
{
  int eck;     //Anzahl der zu speichernden Ecken
  int art;
  Vektor3D punkte[]=new Vektor3D[maxEcken+1]; //[eck],
  Vektor2D ecken[]=new Vektor2D[maxEcken+1];
  int kante[][] = new int[max][2];
  String name="";
  int farbe, dicke, strich; 
  boolean def=true, exi=true, gefangen, mitName;
  void zeichnen (Graphics2D g, int nr, boolean w) {
    // Nothing is drawn for an undefined or removed body. A body with farbe 0 or less appears only
    // in pencil mode. farbe holds two parts, farbe%100 and farbe/100, and the body is skipped if
    // either part equals Geopro.ausFarbe.
    if (def  &&  exi  &&  (Geopro.mitBleistift||farbe>0)) 
      if (farbe%100!=Geopro.ausFarbe  &&  farbe/100 != Geopro.ausFarbe)
      {int i, D, S, dd=2;
       // The 2D corners are projected for view nr before the visibility steps and the drawing
       // below, so they reflect the current view. Only the first eck entries are refreshed.
       for (i=0; i < eck; i++) ecken[i]=Bildtafel.rRiss(nr, punkte[i]);
       flaechensicht (nr); kantensicht ();
       if (name.equals("_")) mitName=false; else mitName=true;
       D=dicke;S=strich;
       // A body that is being worked on or is caught (gefangen) is drawn thicker. For example,
       // dicke 1 becomes 3.
       if (w || gefangen) D=dicke+dd;
       // art picks the solid. Each one has a fixed corner numbering that the index lists below
       // depend on.
       switch (art) 
       { case 1 :  //Wuerfel
           if (farbe / 100 == 0) 
           {linie3D (g, 0, 1, D, S, 1); linie3D (g, 0, 2, D, S, 2);
            linie3D (g, 0, 3, D, S, 3); linie3D (g, 4, 1, D, S, 7);
            linie3D (g, 4, 2, D, S, 4); linie3D (g, 5, 2, D, S,11);
            linie3D (g, 5, 3, D, S, 8); linie3D (g, 6, 1, D, S,10);
            linie3D (g, 6, 3, D, S, 5); linie3D (g, 7, 4, D, S,12);
            linie3D (g, 7, 5, D, S, 6); linie3D (g, 7, 6, D, S, 9);
           } else
           {vier3D (g, 0, 1, 4, 2, D, S, 1);  //Flaechensicht
            vier3D (g, 0, 2, 5, 3, D, S, 2);
            vier3D (g, 0, 3, 6, 1, D, S, 3);
            vier3D (g, 3, 6, 7, 5, D, S, 4);
            vier3D (g, 1, 4, 7, 6, D, S, 5);
            vier3D (g, 2, 5, 7, 4, D, S, 6);
           }
           break;
         case 2 :   //Dreieck-Prisma, 2 Dreiecke, 3 Rechtecke
           if (farbe/100 == 0) 
           {linie3D (g, 0, 1, D, S, 1);  //Kantensicht  
            linie3D (g, 0, 2, D, S, 2);
            linie3D (g, 1, 2, D, S, 3);
            linie3D (g, 3, 4, D, S, 4);
            linie3D (g, 3, 5, D, S, 5);
            linie3D (g, 0, 3, D, S, 6);
            linie3D (g, 4, 5, D, S, 7);
            linie3D (g, 1, 4, D, S, 8);
            linie3D (g, 2, 5, D, S, 9);
           } else
           {drei3D (g, 0, 1, 2, D, S, 1);  //Flaechensicht
            drei3D (g, 3, 4, 5, D, S, 2);
            vier3D (g, 0, 1, 4, 3, D, S, 3);
            vier3D (g, 1, 2, 5, 4, D, S, 4);
            vier3D (g, 0, 2, 5, 3, D, S, 5);
           }
           break;
         // Corner 3 is the apex over triangle 0,1,2.
         case 4 :    //Dreiecks-Pyramide , 4 Dreiecke
           if (farbe/100 == 0) 
           {linie3D (g, 0, 1, D, S, 1);  //Kantensicht
            linie3D (g, 0, 2, D, S, 2);
            linie3D (g, 1, 2, D, S, 3);
            linie3D (g, 1, 3, D, S, 4);
            linie3D (g, 2, 3, D, S, 5);
            linie3D (g, 0, 3, D, S, 6);
           } else
           {drei3D (g, 0, 1, 2, D, S, 1); //Flaechensicht
            drei3D (g, 0, 1, 3, D, S, 2);
            drei3D (g, 0, 2, 3, D, S, 3);
            drei3D (g, 1, 2, 3, D, S, 4);
           }
           break;
         case 5 :    //Viereck-Pyramide
           if (farbe / 100 == 0) 
           {linie3D (g, 0, 1, D, S, 1);  //Kantensicht
            linie3D (g, 1, 4, D, S, 2);
            linie3D (g, 4, 2, D, S, 3);
            linie3D (g, 2, 0, D, S, 4);
            linie3D (g, 0, 3, D, S, 5);
            linie3D (g, 1, 3, D, S, 6);
            linie3D (g, 4, 3, D, S, 7);
            linie3D (g, 2, 3, D, S, 8);
           } else
           {vier3D (g, 0, 1, 4, 2, D, S, 1);
            drei3D (g, 0, 2, 3, D, S, 2);
            drei3D (g, 0, 1, 3, D, S, 3);
            drei3D (g, 1, 4, 3, D, S, 4);
            drei3D (g, 4, 2, 3, D, S, 5);
           }
           break;
         case 6 :     //Prisma , n-eckige Grundflaechen
           // The corners are split into two bases, 0..n-1 and n..2n-1. For example, eck 12 gives
           // two hexagons with n 6.
           int n=eck/2;
           if (farbe / 100 == 0) 
           {for (i=0; i < 3*eck; i++)  linie3D (g, kante[i][0], kante[i][1], D, S, i+1);} 
           else 
           {for (i=0; i < n; i++)  vier3D (g,   i  ,  (i+1)%n        ,  n+  (i+1)%n      ,  i+n      , D, S, i+1);
            // The two base polygons both carry number n+1, after the n side faces.
            viel3D (g,   0  ,             n-1          ,   D, S, n+1);
            viel3D (g,   n  ,            2*n-1         ,   D, S, n+1);
           }
           break;
         case 7 :     //n-eckige Grundflaeche und n Dreiecksflaechen
           if (farbe / 100 == 0) 
             {for (i=0; i < 2*eck; i++)  linie3D  (g, kante[i][0], kante[i][1], D, S, i+1);} 
           else
           {n=eck-1;
            // Side triangle i joins two neighbouring base corners with the apex. The modulo closes
            // the ring back to corner 0.
            for (i=0; i < n;  i++) drei3D (g,   i  ,  (i+1)%n, n      ,  D, S, i+1);
            viel3D (g,   0  ,  n-1 ,   D, S, n+1);
           }
           break;
         case 8 :  //Tetraeder; ist gleich einer Pyramide mit gleichseitigen Dreiecken
           if (farbe / 100 == 0) 
           {linie3D (g, 1, 2, D, S, 1);
            linie3D (g, 2, 3, D, S, 2);
            linie3D (g, 1, 3, D, S, 3);
            linie3D (g, 0, 1, D, S, 4);
            linie3D (g, 0, 2, D, S, 5);
            linie3D (g, 0, 3, D, S, 6);
           } else              //Flaechensicht
           {drei3D (g, 1, 2, 3, D, S, 1);
            drei3D (g, 0, 2, 3, D, S, 2);
            drei3D (g, 0, 1, 3, D, S, 3);
            drei3D (g, 0, 1, 2, D, S, 4);
           }
           break;
       case 9  :  //Oktaeder
         if (farbe / 100 == 0) 
         {linie3D (g, 0, 2, D, S, 1);
          linie3D (g, 0, 4, D, S, 2);
          linie3D (g, 0, 5, D, S, 3);
          linie3D (g, 0, 1, D, S, 4);
          linie3D (g, 3, 2, D, S, 5);
          linie3D (g, 3, 4, D, S, 6);
          linie3D (g, 3, 5, D, S, 7);
          linie3D (g, 3, 1, D, S, 8);
          linie3D (g, 2, 4, D, S, 9);
          linie3D (g, 4, 5, D, S, 10);
          linie3D (g, 5, 1, D, S, 11);
          linie3D (g, 1, 2, D, S, 12);
         } else
         {
          drei3D (g, 0, 2, 4, D, S, 1);  //Flaeche 1
          drei3D (g, 0, 4, 5, D, S, 2);  //Flaeche 2
          drei3D (g, 0, 1, 5, D, S, 3);  //Flaeche 3
          drei3D (g, 0, 1, 2, D, S, 4);  //Flaeche 4
          drei3D (g, 3, 2, 4, D, S, 5);  //Flaeche 5
          drei3D (g, 3, 4, 5, D, S, 6);  //Flaeche 6
          drei3D (g, 3, 1, 5, D, S, 7);  //Flaeche 7
          drei3D (g, 3, 1, 2, D, S, 8);  //Flaeche 8
         }
         break;
      case 10 :  //Ikosaeder
        if (farbe / 100 == 0) 
        {linie3D (g,  9, 4, D, S,  1);
         linie3D (g,  9, 8, D, S,  2);
         linie3D (g,  9,10, D, S,  3);
         linie3D (g,  9, 0, D, S,  4);
         linie3D (g,  9, 1, D, S,  5);
         linie3D (g,  4, 8, D, S,  6);
         linie3D (g,  8,10, D, S,  7);
         linie3D (g, 10, 0, D, S,  8);
         linie3D (g,  0, 1, D, S,  9);
         linie3D (g,  1, 4, D, S, 10);
         linie3D (g,  8, 7, D, S, 11);
         linie3D (g,  8, 6, D, S, 12);
         linie3D (g, 10,6 , D, S, 13);
         linie3D (g, 10,11, D, S, 14);
         linie3D (g,  0,11, D, S, 15);
         linie3D (g,  0, 3, D, S, 16);
         linie3D (g,  1, 3, D, S, 17);
         linie3D (g,  1, 5, D, S, 18);
         linie3D (g,  4, 5, D, S, 19);
         linie3D (g,  4, 7, D, S, 20);
         linie3D (g,  7, 6, D, S, 21);
         linie3D (g,  6,11, D, S, 22);
         linie3D (g, 11, 3, D, S, 23);
         linie3D (g,  3, 5, D, S, 24);
         linie3D (g,  5, 7, D, S, 25);
         linie3D (g,  7, 2, D, S, 26);
         linie3D (g,  6, 2, D, S, 27);
         linie3D (g, 11, 2, D, S, 28);
         linie3D (g,  3, 2, D, S, 29);
         linie3D (g,  5, 2, D, S, 30);
        } else
        {//Flaechensicht
         drei3D (g,  4,  8,  9, D, S, 1);
         drei3D (g,  8, 10,  9, D, S, 2);
         drei3D (g, 10,  0,  9, D, S, 3);
         drei3D (g,  0,  1,  9, D, S, 4);
         drei3D (g,  1,  4,  9, D, S, 5);
         drei3D (g,  4,  8,  7, D, S, 6);
         drei3D (g,  7,  6,  8, D, S, 7);
         drei3D (g,  8, 10,  6, D, S, 7);
         drei3D (g,  6, 11, 10, D, S, 9);
         drei3D (g, 10,  0, 11, D, S,10);
         drei3D (g,  3, 11,  0, D, S,11);
         drei3D (g,  0,  1,  3, D, S,12);
         drei3D (g,  3,  5,  1, D, S,13);
         drei3D (g,  4,  5,  1, D, S,14);
         drei3D (g,  4,  5,  7, D, S,15);
         drei3D (g,  7,  6,  2, D, S,16);
         drei3D (g,  6, 11,  2, D, S,17);
         drei3D (g,  3, 11,  2, D, S,18);
         drei3D (g,  3,  5,  2, D, S,19);
         drei3D (g,  5,  7,  2, D, S,20);
        }
        break;
      case 11 :  //12 Fuenfecke
         if (farbe/100 == 0) 
         {linie3D (g, 18,  8, D, S, 1);
          linie3D (g,  8,  9, D, S, 2);
          linie3D (g,  9, 14, D, S, 3);
          linie3D (g, 14, 10, D, S, 4);
          linie3D (g, 10, 18, D, S, 5);
          linie3D (g,  8, 17, D, S, 6);
          linie3D (g,  9, 13, D, S, 7);
          linie3D (g, 14,  0, D, S, 8);
          linie3D (g, 10, 11, D, S, 9);
          linie3D (g, 18,  6, D, S, 10);
          linie3D (g, 17,  4, D, S, 11);
          linie3D (g,  4, 13, D, S, 12);
          linie3D (g, 13,  1, D, S, 13);
          linie3D (g,  1,  0, D, S, 14);
          linie3D (g,  0, 15, D, S, 15);
          linie3D (g, 15, 11, D, S, 16);
          linie3D (g, 11, 19, D, S, 17);
          linie3D (g, 19,  6, D, S, 18);
          linie3D (g,  6,  7, D, S, 19);
          linie3D (g,  7, 17, D, S, 20);
          linie3D (g,  4, 5, D, S,  21);
          linie3D (g,  1, 12, D, S, 22);
          linie3D (g, 15,  3, D, S, 23);
          linie3D (g, 19,  2, D, S, 24);
          linie3D (g,  7, 16, D, S, 25);
          linie3D (g, 16,  5, D, S, 26);
          linie3D (g,  5, 12, D, S, 27);
          linie3D (g, 12,  3, D, S, 28);
          linie3D (g,  3,  2, D, S, 29);
          linie3D (g,  2, 16, D, S, 30);
         } else
         {funf3D (g, 5, 12, 3, 2,16, D, S, 1);
          funf3D (g,11, 15, 3, 2,19, D, S, 2);
          funf3D (g, 2, 16, 7, 6,19, D, S, 3);
          funf3D (g, 7, 17, 4, 5,16, D, S, 4);
          funf3D (g, 8, 18, 6, 7,17, D, S, 5);
          funf3D (g, 6, 18,10,11,19, D, S, 6);
          funf3D (g, 4, 13, 9, 8,17, D, S, 7);
          funf3D (g,10, 14, 9, 8,18, D, S, 8);
          funf3D (g, 3, 12, 1, 0,15, D, S, 9);
          funf3D (g, 9, 13, 1, 0,14, D, S, 10);
          funf3D (g, 1, 12, 5, 4,13, D, S, 11);
          funf3D (g, 0, 14,10,11,15, D, S, 12);
         }
        break;  
      case 12: //12 Fuenfecke und 20 Sechsecke
         if (farbe/100 == 0) 
         {//Ecken 5*k bis 5*k+4 bilden je ein Fuenfeck
          for (i=0; i<60; i++)
            if ((i-4)%5 == 0) linie3D (g, i, i-4, D, S, i+1);
            else linie3D (g, i, i+1, D, S, i+1);
          // The 30 edges between pentagons follow from kante rows 60..89. Their numbers continue
          // from 61.
          for (i=60; i<90; i++) linie3D (g, kante[i][0], kante[i][1], D, S, i+1);
         } else
         {sechs3D (g,  0,  1, 17, 18,  6,  5, D, S, 13);
          sechs3D (g,  1,  2, 24, 23, 16, 17, D, S, 14);
          sechs3D (g,  2,  3, 26, 25, 20, 24, D, S, 15);
          sechs3D (g,  4,  0,  5,  9, 48, 47, D, S, 16);
          sechs3D (g,  3,  4, 47, 46, 27, 26, D, S, 17);
          sechs3D (g, 16, 23, 22, 11, 10, 15, D, S, 18);
          sechs3D (g, 20, 25, 29, 33, 32, 21, D, S, 19);
          sechs3D (g, 22, 21, 32, 31, 12, 11, D, S, 20);
          sechs3D (g, 19, 15, 10, 14, 53, 52, D, S, 21);
          sechs3D (g, 12, 31, 30, 35, 39, 13, D, S, 22);
          sechs3D (g, 53, 14, 13, 39, 38, 54, D, S, 23);
          sechs3D (g,  6, 18, 19, 52, 51,  7, D, S, 24);
          sechs3D (g, 54, 38, 37, 59, 55, 50, D, S, 25);
          sechs3D (g,  7, 51, 50, 55, 56,  8, D, S, 26);
          sechs3D (g, 48,  9,  8, 56, 57, 49, D, S, 27);
          sechs3D (g, 59, 37, 36, 42, 41, 58, D, S, 28);
          sechs3D (g, 36, 35, 30, 34, 43, 42, D, S, 29);
          sechs3D (g, 58, 41, 40, 45, 49, 57, D, S, 30);
          sechs3D (g, 46, 45, 40, 44, 28, 27, D, S, 31);
          sechs3D (g, 43, 34, 33, 29, 28, 44, D, S, 32);
          // Pentagon i uses the consecutive corners 5*i..5*i+4, the same grouping as the edge loop
          // above.
          for (i=0; i<12; i++) funf3D (g, 5*i, 5*i+1, 5*i+2, 5*i+3, 5*i+4, D, S, i+1);
         }
        break;
      }
    }
  }  //of zeichnen
}
