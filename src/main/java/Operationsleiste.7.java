import java.awt.event.MouseEvent;

/**
 * Toolbar of two icon columns. When the pointer moves, it picks a help text number from the
 * current object kind, the dimension and the pointer position.
 */
class Operationsleiste extends Objektleiste {
  /**
   * Icon geometry. s is the square icon size, and L and R are the left edges of the two columns,
   * so R = 5 + 28 + 5 = 38, leaving a 5-pixel gap. O1..O21 are row tops, each one icon height plus
   * spacing below the one before. O20 is placed after O16.
   */
  int s = 28, a = 5, L = 5, R = L + s + a, O1 = 7, O2 = O1 + s + b,
   O3 = O2 + s + aa, O4 = O3 + s + aa, 
   O5 = O4 + s + aa, O6 = O5 + s + aa, O7 = O6 + s + aa,  O8 = O7 + s + aa, 
   O9 = O8 + s + aa, O10 = O9 + s + aa,  O11 = O10 + s + aa, O12 = O11 + s + aa, 
   O13 = O12 + s + aa, O14 = O13 + s + aa, O15 = O14 + s + aa, 
   O20 = O16 + s + aa, O21 = O20 + s + aa;
  // vertical offsets for the lower icon groups
  int k = 10, kk = 20;
  
  /**
   * Hit-tests the pointer against the icon grid for the current object kind and passes the
   * matching help number to ikonText.
   */
  public void mouseMoved(MouseEvent e){
    int X=e.getX();
    int Y=e.getY();
    // Cleared first, so if the pointer is over no icon the line stays empty or holds only the
    // restart message below.
    Infoleiste.infoZeile = "";
    // In demo mode only the clearing above happens, and the info bar is not repainted here.
    if (!Geopro.demo) {
      if (Geopro.objektArt > 0) {
        // This local hides the field a inside this method. The field is only used for R, which was
        // fixed when the object was built.
        int a = fangAnzahl();
        if (a > 0)
          Infoleiste.infoZeile = "Operation neu starten";
      }
      // With the palette active, the hit test goes to aktion with both flags false instead of the
      // table below.
      if (Geopro.paletteAktiv)
        aktion(X,Y,false,false);
      else {
        // Each case is an else-if chain over rows, so the first matching row wins. Object kinds
        // outside 0 to 11 show no icon text.
        switch (Geopro.objektArt){
          case 0:
            if (Y > O2 && Y < O2 + s) {
              // Bounds are strict: with L = 5 and s = 28, only X from 6 to 32 hits the left icon.
              // With R = 38, only 39 to 65 hits the right one.
              if (X > L && X < L + s)
                ikonText(11,false);
              else if (X > R && X < R + s)
                ikonText(12,false);
            } else if (Y > O3 && Y < O3 + s) {
              if (X > L && X < L + s) 
                ikonText(13,false);   
              else if(Geopro.dimension == 3 && X > R && X < R + s) 
                ikonText(14,false); 
            } else if (Y > O4 && Y < O4 + s) {
              // The texts 19 and 20 sit on row O4 in 2D but on row O5 in 3D, because 3D has an
              // extra row above.
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s) 
                  ikonText(19,false);
                else if (X > R && X < R + s) 
                  ikonText(20,false);
              } else {
                if (X > L && X < L + s) 
                  ikonText(17,false);
                else if (X > R && X < R + s) 
                  ikonText(18,false);
              }             
            } else if (Geopro.dimension == 3 && Y > O5 && Y < O5 + s) {
              if (X > L && X < L + s) 
                ikonText(19,false);
              else if(X > R && X < R + s) 
                ikonText(20,false);
            } else if(Geopro.dimension == 3 && Y > O6 && Y < O6 + s) {
              if (X > L && X < L + s) 
                ikonText(21,false);
              else if (X > R && X < R + s) 
                ikonText(22,false);
            }
           break;
          case 1: 
            if (Y > O1 && Y < O1 + s) { 
              if (X > L && X < L + s) 
                ikonText(198,false);
              else if (X > R && X < R + s) 
                ikonText(199,false) ;
            } else if (Y > O2 && Y < O2 + s) { 
              if (X > L && X < L + s) 
                ikonText(100,false);
              else if (X > R && X < R + s) 
                ikonText(101,false);
            } else if (Y > O3 && Y < O3 + s) { 
              if (X > L && X < L + s) 
                ikonText(129,false);                
              else if (X > R && X < R + s) 
                ikonText(104,false);                
            } else if (Y > O4 && Y < O4 + s) { 
              // Many 2D texts reappear lower in 3D, for example 111/112 on O4 in 2D and on O6 in
              // 3D. A row change in one dimension does not carry over to the other.
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s) 
                  ikonText(111,false);
                else if (X > R && X < R + s) 
                  ikonText(112,false);
              } else {
                if (X > L && X < L + s) 
                  ikonText(103,false);
                else if (X > R && X < R + s) 
                  ikonText(106,false);
              }               
            } else if (Y > O5 && Y < O5 + s) { 
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s) 
                  ikonText(113,false);
                else if (X > R && X < R + s) 
                  ikonText(114,false);
              } else {
                if (X > L && X < L + s) 
                  ikonText(108,false);
                else if (X > R && X < R + s) 
                  ikonText(109,false);
              }               
            } else if (Y > O6 && Y < O6 + s) { 
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s) 
                  ikonText(115,false);
                else if (X > R && X < R + s) 
                  ikonText(116,false);
              } else {
                if (X > L && X < L + s) 
                  ikonText(111,false);
                else if (X > R && X < R + s) 
                  ikonText(112,false);
              }               
            } else if (Y > O7 && Y < O7 + s) { 
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s) 
                  ikonText(117,false);
                else if (X > R && X < R + s) 
                  ikonText(118,false);
              } else {
                if (X > L && X < L + s) 
                  ikonText(113,false);
                else if (X > R && X < R + s) 
                  ikonText(114,false);
              }               
            } else if (Y > O8 && Y < O8 + s) { 
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s) 
                  ikonText(121,false);
                else if (X > R && X < R + s) 
                  ikonText(122,false);
              } else {
                if (X > L && X < L + s) 
                  ikonText(115,false);
                else if (X > R && X < R + s) 
                  ikonText(116,false);
              }               
            } else if (Y > O9 && Y < O9 + s) { 
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s) 
                  ikonText(123,false);
                else if (X > R && X < R + s) 
                  ikonText(124,false);
              } else {
                if (X > L && X < L + s) 
                  ikonText(117,false);
                else if (X > R && X < R + s) 
                  ikonText(118,false);
              } 
            } else if (Y > O10 && Y < O10 + s) { 
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s) 
                  ikonText(125,false);
                else if (X > R && X < R + s) 
                  ikonText(126,false);
              } else {
                if (X > L && X < L + s) 
                  ikonText(121,false);
                else if (X > R && X < R + s) 
                  ikonText(122,false);
              } 
            } else if (Y > O11 && Y < O11 + s) { 
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s) 
                  ikonText(120,false);
                else if (X > R && X < R + s) 
                  ikonText(139,false);
              } else {
                if (X > L && X < L + s) 
                  ikonText(125,false);
                else if (X > R && X < R + s) 
                  ikonText(126,false);
              } 
            } else if (Y > O12 && Y < O12 + s) { 
              // Rows O12 to O15 have icons only in 3D. In 2D they show nothing.
              if (Geopro.dimension == 3) {
                if (X > L && X < L + s) 
                  ikonText(123,false);
                else if (X > R && X < R + s) 
                  ikonText(124,false);
              }
            } else if (Y > O13 && Y < O13 + s) {
              if (Geopro.dimension == 3) {
                if (X > L && X < L + s) 
                  ikonText(131,false);
                else if (X > R && X < R + s) 
                  ikonText(137,false);
              }
            } else if (Y > O14 && Y < O14 + s) {
              if (Geopro.dimension == 3) {
                if (X > L && X < L + s) 
                  ikonText(120,false);
                else if (X > R && X < R + s) 
                  ikonText(130,false);
              }
            } else if (Y > O15 && Y < O15 +s) {
              if (Geopro.dimension == 3) {
                // This row has only a right icon.
                if (X > R && X < R + s) 
                  ikonText(139,false);
              }
            } else if (Y > O20 && Y < O20 + s) {
              if (X > L && X < L + s) 
                ikonText(140,false);
              else if (X > R && X < R + s) 
                ikonText(141,false);
            }
            break;
          case 2:
            // In 3D this test fails and the chain moves on to row O2, so O1 has no icons there.
            if (Geopro.dimension == 2 && Y > O1 && Y < O1 + s) {
              if (X > L && X < L + s) 
                ikonText(218,false);
              else if (X > R && X < R + s) 
                ikonText(238,false);
            } else if (Y > O2 && Y < O2 + s) {
              if (X > L && X < L + s) 
                ikonText(200,false);
              else if (X > R && X < R + s) 
                ikonText(202,false);
            } else if (Y > O3 && Y < O3 + s) {
              // The last else has no X bound. Anywhere else in this row, including the gap and the
              // 3D right icon, shows 209.
              if (X > L && X < L + s)
                ikonText(201,false);
              else if (Geopro.dimension == 2 && X > R && X < R + s)
                ikonText(203,false);
              else ikonText(209,false);
            } else if (Y > O4 && Y < O4 + s) {
              if (X > L && X < L + s)
                ikonText(204,false);
              else if (X > R && X < R + s)
                ikonText(205,false);
            } else if (Y > O5 && Y < O5 + s) {
              if (X > L && X < L + s)
                ikonText(206,false);
              else if (X > R && X < R + s)
                ikonText(207,false);
            } else if (Y > O6 && Y < O6 + s) {
              if (Geopro.dimension == 3) {
                if (X > L && X < L + s)
                  ikonText(210,false);
                else if (X > R && X < R + s)
                  ikonText(211,false);
              } else {
                if (X > L && X < L + s)
                  ikonText(214,false);
                else if (X > R && X < R + s)
                  ikonText(215,false);
              }
            } else if (Y > O7 && Y < O7 + s) {
              // These are two separate ifs, not an else-if. Only one can fire because the left and
              // right X ranges do not overlap.
              if (X > L && X < L + s)
                ikonText(212,false);
              if (Geopro.dimension == 3) {
                if (X > R && X < R + s)
                  ikonText(213,false);
              } else if (X > R && X < R + s)
                ikonText(217,false);
            } else{ 
              // The lower group is shifted down by k, so its rows are tested at O8 + k and below,
              // not at the plain row tops.
              if (Y > O8 + k && Y < O8 + s + k) {
                if (X > L && X < L + s) 
                  ikonText(220,false);
                else if (X > R && X < R + s) 
                  ikonText(221,false);
                
              } else if (Y > O9 + k && Y < O9 + s + k) {
                // As in row O3, the final else has no X bound and shows 224 outside the left icon.
                if (X > L && X < L + s) 
                  ikonText(222,false);
                else if (Geopro.dimension == 2 && X > R && X < R + s)
                  ikonText(223,false);
                else ikonText(224,false);
              } else if (Y > O10 + k && Y < O10 + s + k) {
                if (Geopro.dimension == 2) {
                  if (X > L && X < L + s) 
                    ikonText(225,false);
                  else if (X > R && X < R + s) 
                    ikonText(224,false);
                } else {
                  if (X > L && X < L + s)
                    ikonText(225,false);
                  else if (X > R && X < R + s)
                    ikonText(226,false);
                }
              } else if (Geopro.dimension == 3 && Y > O11 + k && 
                Y < O11 + s + k) {
                if (X > L && X < L + s)
                  ikonText(227,false);
                else if (X > R && X < R + s)
                  ikonText(228,false);
              } else if (Geopro.dimension == 2 && Y > O11 + kk && Y < O11 + s + kk ) {
                if (X > L && X < L + s)
                  ikonText(231,false);
                else if (X > R && X < R + s)
                  ikonText(230,false);
              } else if (Y > O12 + kk && Y < O12 + s + kk) {
                if (Geopro.dimension == 2) {
                  if (X > L && X < L + s)
                    ikonText(234,false);
                  else if (X > R && X < R + s)
                    ikonText(233,false);
              } else {
                if(X > L && X < L + s)
                  ikonText(231,false);
                else if (X > R && X < R + s)
                  ikonText(230,false);
              }
            } else if (Y > O13 + kk && Y < O13 + s + kk) {
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s)
                  ikonText(232,false);
                else if (X > R && X < R + s)
                  ikonText(239,false);
              } else {
                if (X > R && X < R + s)
                  ikonText(239,false);
              }
            } else if (Y > O20 && Y < O20 + s) {
              if (X > L && X < L + s) 
                ikonText(240,false);
              else if (X > R && X < R + s) 
                ikonText(241,false);
            } else if (Y > O21 && Y < O21 +s) {
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s) 
                  ikonText(242,false);
              }
            }
            }
           break;
          case 3:    
            // This test stands apart from the chain below. Both run on every move, and the 2D-only
            // O1 row cannot hide the O2 test.
            if (Geopro.dimension == 2 && Y > O1 && Y < O1 + s) {
              if (X > L && X < L + s) 
                ikonText(305,false);
              else if (X > R && X < R + s) 
                ikonText(308,false);
            }
            if (Y > O2 && Y < O2 + s) { 
              if (X > L && X < L + s) 
                ikonText(300,false);
              else if (X > R && X < R + s) 
                ikonText(301,false);
            } else if (Y > O3 && Y < O3 + s) {
              if (X > L && X < L + s) {
                if (Geopro.dimension == 2)
                  ikonText(306,false);
                else ikonText(302,false);
              } else if (X > R && X < R + s)
                ikonText(303,false);
            } else if (Y > O4 && Y < O4 + s) {
              // The right-icon test after this block is a separate if. The X ranges are disjoint,
              // so at most one text is chosen.
              if (X > L && X < L + s) {
                if (Geopro.dimension == 2)
                  ikonText(302,false);
                else ikonText(304,false);
              } if (X > R && X < R + s) {
                ikonText(309,false);
              }
            }
           break;
          case 4:
            if (Y > O2 && Y < O2 + s) {
              if (X > L && X < L + s) 
                ikonText(400,false);
              else if (X > R && X < R + s) 
                ikonText(401,false);
            } else if (Y > O3 && Y < O3 + s) { 
              if (X > L && X < L + s) 
                ikonText(402,false);
              else if (X > R && X < R + s) 
                ikonText(403,false);
            } else if (Y > O4 && Y < O4 + s) {
              if (X > L && X < L + s) 
                ikonText(404,false);
              else if (X > R && X < R + s) 
                ikonText(405,false);
            } else if (Y > O5 && Y < O5 + s) {
              if (X > L && X < L + s) 
                ikonText(406,false);
              else if (X > R && X < R + s) 
                ikonText(407,false);
            } else if (Y > O6 && Y < O6 + s) {
              if (X > L && X < L + s) 
                ikonText(411,false);
              else if (X > R && X < R + s) 
                ikonText(412,false);
            } else if (Y > O7 && Y < O7 + s) {
              if (X > L && X < L + s) 
                ikonText(413,false);
              else if (X > R && X < R + s) 
                ikonText(409,false);
            } else if (Y > O8 + k && Y < O8 + s + k) {
              if (X > L && X < L + s) 
                ikonText(420,false);
              else if (X > R && X < R + s) 
                ikonText(421,false);
            } else if (Y > O9 + k && Y < O9 + s + k) {
              if (X > L && X < L + s) 
                ikonText(422,false);
              else if (X > R && X < R + s) 
                ikonText(423,false);
            } else if (Y > O10 + k && Y < O10 + s + k) {
              if (X > L && X < L + s) 
                ikonText(424,false);
              else if (X > R && X < R + s) 
                ikonText(439,false);
            }      
           break;
          case 5:
            if (Y > O2 && Y < O2 + s) {
              if (X > L && X < L + s) 
                ikonText(500,false);
              else if (X > R && X < R + s) 
                ikonText(501,false);
            } else if (Y > O3 && Y < O3 + s) {
              if (X > L && X < L + s) 
                ikonText(502,false);
              else if (X > R && X < R + s) 
                ikonText(504,false);
            } else if (Y > O4 && Y < O4 + s) {
              if (X > L && X < L + s) 
                ikonText(503,false);
              else if (X > R && X < R + s) 
                ikonText(505,false);
            } else if (Y > O5 && Y < O5 + s) {
              if (X > L && X < L + s) 
                ikonText(506,false);
              else if (X > R && X < R + s) 
                ikonText(507,false);
            } else if (Y > O6 && Y < O6 + s) {
              if (X > L && X < L + s) 
                ikonText(508,false);
              else if (X > R && X < R + s) 
                ikonText(509,false);
            } else if (Y > O7 && Y < O7 + s) {
              if (X > L && X < L + s) 
                ikonText(510,false);
              else if (X > R && X < R + s) 
                ikonText(511,false);
            } else if (Y > O8 && Y < O8 + s) {
              if (X > L && X < L + s) 
                ikonText(512,false);
              else if (X > R && X < R + s) 
                ikonText(519,false);
            }
           break;
          case 6:
            if (Y > O2 && Y < O2 + s) {
              if (X > L && X < L + s) 
                ikonText(600,false);
              else if (X > R && X < R + s) 
                ikonText(601,false);
            } else if (Y > O3 && Y < O3 + s) { 
              if (Geopro.dimension == 2) {
                if (X > L && X < L + s) 
                  ikonText(611,false);
                else if (X > R && X < R + s) 
                  ikonText(612,false);
              } else {
                if (X > L && X < L + s) 
                  ikonText(602,false) ;
                else if (X > R && X < R + s) 
                  ikonText(603,false);
              }              
            } else if (Y > O4 && Y < O4 + s) { 
              if (X > L && X < L + s) 
                ikonText(605,false);
              else if (X > R && X < R + s) 
                ikonText(608,false);
            } else if (Y > O5 && Y < O5 + s) {
              if (X > L && X < L + s) 
                ikonText(604,false);
              else if (X > R && X < R + s)
                if (Geopro.dimension == 2)
                  ikonText(610,false);
                else ikonText(609,false);
            } else if (Y > O6 && Y < O6 + s) { 
              if (X > L && X < L + s) 
                ikonText(614,false);
              else if (X > R && X < R + s) 
                ikonText(606,false);
            } else if (Y > O7 && Y < O7 + s) { 
              if (X > L && X < L + s) 
                ikonText(607,false);
              else if (X > R && X < R + s) 
                ikonText(613,false);      
            }
           break;
          case 7:
            if (Geopro.dimension == 2 && Y > O1 && Y < O1 + s) {
              if (X > L && X < L + s)
                ikonText(719,false);
              else if (X > R && X < R + s)
                ikonText(718,false);
            } else if (Y > O2 && Y < O2 + s) {
              if (X > L && X < L + s) 
                ikonText(700,false);
              else if (X > R && X < R + s) 
                ikonText(701,false);
            } else if (Y > O3 && Y < O3 + s) {
              if (X > L && X < L + s) 
                ikonText(702,false);
              else if (X > R && X < R + s) 
                ikonText(703,false);
            } else if (Y > O4 && Y < O4 + s) {
              if (X > L && X < L + s) 
                ikonText(704,false);
              else if (X > R && X < R + s) {
                ikonText(705,false);
              }
            } else if (Y > O5 && Y < O5 + s) {
              if (X > L && X < L + s)
                if (Geopro.dimension == 2)
                  ikonText(709,false);
                else ikonText(706,false);
              else if (Geopro.dimension == 2 && X > R && X < R + s)
                ikonText(710,false);
            } else if (Y > O6 && Y < O6 + s) {
              if (X > L && X < L + s)
                ikonText(707,false);
              else if (X > R && X < R + s)
                ikonText(708,false);
            } else if (Geopro.dimension == 2 && Y > O7 + k && Y < O7 + k + s) {
              if (X > L && X < L + s)
                ikonText(720,false);
            }
           break;
          case 8:
            if (Y > O2 && Y < O2 + s) {
              if (X > L && X < L + s) 
                ikonText(800,false);
              else if (X > R && X < R + s) 
                ikonText(801,false);
            } else if (Geopro.dimension == 2 && Y > O3 && Y < O3 + s) {
              if (X > L && X < L + s) 
                ikonText(802,false);
              else if (X > R && X < R + s) 
                ikonText(803,false);      
            } else if (Y > O4 && Y < O4 + s) {
              if (X > L && X < L + s) 
                ikonText(804,false);
              else if (X > R && X < R + s) 
                ikonText(805,false);      
            } else if (Geopro.dimension == 2 && Y > O5 && Y < O5 + s) {
              if (X > L && X < L + s) 
                ikonText(806,false);
              else if (X > R && X < R + s) 
                ikonText(807,false); 
            }   
           break;
          case 9:
            if (Y > O1 && Y < O1 + s) {
              if (X > L && X < L + s) 
                ikonText(903,false);
              else if (Geopro.dimension == 2 && X > R && X < R + s) 
                ikonText(900,false);
            } else if (Y > O2 && Y < O2 + s) {
              if (X > L && X < L + s) 
                ikonText(904,false);
              else if (X > R && X < R + s) 
                ikonText(901,false);      
            } else if (Y > O3 && Y < O3 + s) {
              // These are two separate ifs. The left icon counts only in 2D, and the right icon
              // counts in both dimensions.
              if (Geopro.dimension == 2 && X > L && X < L + s) 
                ikonText(905,false);
              if (X > R && X < R + s) 
                ikonText(909,false);
            } else if (Geopro.dimension == 2 && Y > O4 && Y < O4 + s) {
              // Row O4 is checked only in 2D and has only a left icon.
              if (Geopro.dimension == 2 && X > L && X < L + s) 
                ikonText(912,false);
            }  
           break;
          case 10:
            // Any X outside the left icon, including the gap and the area right of the right
            // column, shows the right-hand text.
            if (Y > O2 && Y < O2 + s) {
              if (X > L && X < L + s) 
                ikonText(1001,false);
              else ikonText(1002,false);
            } else if (Y > O3 && Y < O3 + s) {
              if (X > L && X < L + s) 
                ikonText(1003,false);
              else ikonText(1004,false);  
            }
           break;
          case 11:
            // Kind 11 has only left-column icons, and its O3 icon exists only in 3D.
            if (Y > O2 && Y < O2 + s) {
              if (X > L && X < L + s) 
                ikonText(1101,false);
            } else if (Y > O3 && Y < O3 + s) {
              if (Geopro.dimension == 3 && X > L && X < L + s) 
                ikonText(1103,false);
            }      
           break;
        }
      }
      // Repainted only after the info line has its final value for this move.
      Geopro.infoLeiste.repaint();
    }
  }

  /**
   * Leaving the bar puts back the object prompt and repaints both the info bar and this bar.
   * Unlike mouseMoved, this also runs in demo mode.
   */
  public void mouseExited(MouseEvent e){
    Infoleiste.infoZeile = Geopro.objektWuensche;
    Geopro.infoLeiste.repaint();
    repaint();
  }
}
