/**
 * Builds EPS command text for a segment or an arc with arrowheads, end bars or corner marks. Every
 * marker scales with line width D: length u = 7 + D, half width v = u * pfeilV; for D = 1 that
 * gives u = 8, v = 2.
 */
class Gerade
{ 
 // Beschreibt eine Linie
 
 Vektor3D tripel;
 /**
  * Start angle of the arc in radians, as passed to Math.cos and Math.sin.
  */
 double von = 0.0;
 /**
  * Sweep angle in radians; its sign sets the travel direction and the side on which arrowheads and
  * corner marks sit.
  */
 double wink = 0.0;
 /**
  * Arc radius in model units, scaled separately by xFaktor and yFaktor, so the drawn arc can be an
  * ellipse.
  */
 double radius = 0.0;

 /** Verhältnis von Breite zu Länge der Pfeilspitze */ 
 static double pfeilV = (double) 1 / 4;

 
 // Zeichnet einen Pfeil
  //   bei S / 10 = 1 Strecke mit einer Pfeilspitze an Q
  //   bei S / 10 = 2 Strecke mit Pfeilspitzen an P und Q
  
 // P und Q sind die Zentrumspunkte der Pfeilspitzen
  // D ist die Linienbreite
 
 String epsPfeil(Vektor2D P, Vektor2D Q, int D, int S)
 {
  // Berechne Punkte:
   String s = "";
 {
  double u = 7 + D;
  double v = pfeilV * u;
  
  // U points from tip Q back toward P. If P equals Q, its length is 0 and every coordinate becomes
  // NaN.
  double Ux = P.x - Q.x;
  double Uy = P.y - Q.y;
  double U = Math.sqrt(Ux * Ux + Uy * Uy);
  Ux = Ux / U; Uy = Uy / U;
  double Vx = -v * Uy;
  double Vy = v * Ux;
  Ux = u * Ux; Uy = u * Uy;
  
  // M2 is the centre of the head's base, u back from Q; the shaft stops there instead of running
  // into the tip.
  Vektor2D M2 = new Vektor2D(Q.x + Ux, Q.y + Uy);
  Vektor2D A2 = new Vektor2D(M2.x + Vx, M2.y + Vy);
  Vektor2D B2 = new Vektor2D(M2.x - Vx, M2.y - Vy);
  
    // Integer division: S from 10 to 19 gives one head, 20 to 29 two; any other S returns an empty
    // string.
    if ((S / 10) == 1)
  {
  // zeichne P - M2 und daran Pfeilspitze

  s = new StringBuilder(String.valueOf(Skalar.runde(P.x, Eps.stellen))).append(" ").append(Skalar.runde(P.y, Eps.stellen)).append(" ").append(Skalar.runde(M2.x, Eps.stellen)).append(" ").append(Skalar.runde(M2.y, Eps.stellen)).append(" LINIE ")
     .toString();
  // No trailing space after PFEIL, so a caller must add a separator before appending further
  // commands.
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(Q.x, Eps.stellen)).append(" ").append(Skalar.runde(Q.y, Eps.stellen)).append(" ").append(Skalar.runde(A2.x, Eps.stellen)).append(" ").append(Skalar.runde(A2.y, Eps.stellen)).append(" ").append(Skalar.runde(B2.x, Eps.stellen)).append(" ").append(Skalar.runde(B2.y, Eps.stellen)).append(" PFEIL")
     .toString();
  }
   else if ((S / 10) == 2)
  {
  // Berechne Punkte:

  Vektor2D M1 = new Vektor2D(P.x - Ux, P.y - Uy);
  Vektor2D A1 = new Vektor2D(M1.x + Vx, M1.y + Vy);
  Vektor2D B1 = new Vektor2D(M1.x - Vx, M1.y - Vy);
 
  // Zeichne M1 - M2 und beide Pfeilspitzen

  s = new StringBuilder(String.valueOf(Skalar.runde(M1.x, Eps.stellen))).append(" ").append(Skalar.runde(M1.y, Eps.stellen)).append(" ").append(Skalar.runde(M2.x, Eps.stellen)).append(" ").append(Skalar.runde(M2.y, Eps.stellen)).append(" LINIE ")
     .toString();
  // The trailing space separates this PFEIL from the next command.
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(Q.x, Eps.stellen)).append(" ").append(Skalar.runde(Q.y, Eps.stellen)).append(" ").append(Skalar.runde(A2.x, Eps.stellen)).append(" ").append(Skalar.runde(A2.y, Eps.stellen)).append(" ").append(Skalar.runde(B2.x, Eps.stellen)).append(" ").append(Skalar.runde(B2.y, Eps.stellen)).append(" PFEIL ")
     .toString();
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(P.x, Eps.stellen)).append(" ").append(Skalar.runde(P.y, Eps.stellen)).append(" ").append(Skalar.runde(A1.x, Eps.stellen)).append(" ").append(Skalar.runde(A1.y, Eps.stellen)).append(" ").append(Skalar.runde(B1.x, Eps.stellen)).append(" ").append(Skalar.runde(B1.y, Eps.stellen)).append(" PFEIL")
     .toString();
  }
  } 
  return s;
 }
 
  
 // zeichnet die Strecke P - Q mit Querstrichen an beiden Enden
  
 String epsEnde(Vektor2D P, Vektor2D Q, int D)
 {
  // Berechne Punkte:
 String s = ""; 
 {
  double u = 7 + D;
  double v = pfeilV * u;
  double Ux = P.x - Q.x;
  double Uy = P.y - Q.y;
  double U = Math.sqrt(Ux * Ux + Uy * Uy);
  Ux = Ux / U; Uy = Uy / U;
  double Vx = -v * Uy;
  double Vy = v * Ux;
  Ux = u * Ux; Uy = u * Uy;
  
  // The bars are centred on P and Q, perpendicular to the segment, each 2v long.
  Vektor2D A1 = new Vektor2D(P.x + Vx, P.y + Vy);
  Vektor2D B1 = new Vektor2D(P.x - Vx, P.y - Vy);
  Vektor2D A2 = new Vektor2D(Q.x + Vx, Q.y + Vy);
  Vektor2D B2 = new Vektor2D(Q.x - Vx, Q.y - Vy);
                
  // Zeichne P - Q

  s = new StringBuilder(String.valueOf(Skalar.runde(P.x, Eps.stellen))).append(" ").append(Skalar.runde(P.y, Eps.stellen)).append(" ").append(Skalar.runde(Q.x, Eps.stellen)).append(" ").append(Skalar.runde(Q.y, Eps.stellen)).append(" LINIE voll ")
     .toString();
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(A1.x, Eps.stellen)).append(" ").append(Skalar.runde(A1.y, Eps.stellen)).append(" ").append(Skalar.runde(B1.x, Eps.stellen)).append(" ").append(Skalar.runde(B1.y, Eps.stellen)).append(" LINIE ")
     .toString();
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(A2.x, Eps.stellen)).append(" ").append(Skalar.runde(A2.y, Eps.stellen)).append(" ").append(Skalar.runde(B2.x, Eps.stellen)).append(" ").append(Skalar.runde(B2.y, Eps.stellen)).append(" LINIE")
     .toString();
  }
return s;
} 
   
 // zeichnet die Strecke P - Q mit Eckmarken an beiden Enden
  
 String epsEcke(Vektor2D P, Vektor2D Q, int D)
 {
	 String s = "";
  // Berechne Punkte:

 {
  double u = 7 + D;
  double v = pfeilV * u;
  
  // Direction runs from P to Q, opposite to epsPfeil, so subtracting U at P and adding it at Q
  // both point outward past the ends.
  double Ux = Q.x - P.x;
  double Uy = Q.y - P.y;
  double U = Math.sqrt(Ux * Ux + Uy * Uy);
  Ux = v * Ux / U; Uy = v * Uy / U;
  double Vx = -Uy;
  double Vy = Ux;
  
  // Each mark leg runs diagonally, v outward and v sideways; for D = 1 its length is 2√2.
  Vektor2D A1 = new Vektor2D(P.x - Ux + Vx, P.y - Uy + Vy);
  Vektor2D B1 = new Vektor2D(P.x - Ux - Vx, P.y - Uy - Vy);
  Vektor2D A2 = new Vektor2D(Q.x + Ux + Vx, Q.y + Uy + Vy);
  Vektor2D B2 = new Vektor2D(Q.x + Ux - Vx, Q.y + Uy - Vy);
  
  //Zeichne P - Q

  s = new StringBuilder(String.valueOf(Skalar.runde(P.x, Eps.stellen))).append(" ").append(Skalar.runde(P.y, Eps.stellen)).append(" ").append(Skalar.runde(Q.x, Eps.stellen)).append(" ").append(Skalar.runde(Q.y, Eps.stellen)).append(" LINIE voll ")
     .toString();
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(P.x, Eps.stellen)).append(" ").append(Skalar.runde(P.y, Eps.stellen)).append(" ").append(Skalar.runde(A1.x, Eps.stellen)).append(" ").append(Skalar.runde(A1.y, Eps.stellen)).append(" LINIE ")
     .toString();
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(P.x, Eps.stellen)).append(" ").append(Skalar.runde(P.y, Eps.stellen)).append(" ").append(Skalar.runde(B1.x, Eps.stellen)).append(" ").append(Skalar.runde(B1.y, Eps.stellen)).append(" LINIE ")
     .toString();
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(Q.x, Eps.stellen)).append(" ").append(Skalar.runde(Q.y, Eps.stellen)).append(" ").append(Skalar.runde(A2.x, Eps.stellen)).append(" ").append(Skalar.runde(A2.y, Eps.stellen)).append(" LINIE ")
     .toString();
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(Q.x, Eps.stellen)).append(" ").append(Skalar.runde(Q.y, Eps.stellen)).append(" ").append(Skalar.runde(B2.x, Eps.stellen)).append(" ").append(Skalar.runde(B2.y, Eps.stellen)).append(" LINIE ")
     .toString();
  }
return s;
}
  
  // Q = Spitze, P gibt die Richtung an, D = Breite der Zeichenlinie, S = Status
   
 String epsPfeilspitze(Vektor2D P, Vektor2D Q, int D, int S)
 { 
  // Berechne Punkte:
  String s ="";
 
  // Same head geometry as epsPfeil with Q as tip; S does not affect the result.
  double u = 7 + D;
  double v = pfeilV * u;
  
  double Ux = P.x - Q.x;
  double Uy = P.y - Q.y;
  double U = Math.sqrt(Ux * Ux + Uy * Uy);
  Ux = Ux / U;
  Uy = Uy / U;
  double Vx = -v * Uy;
  double Vy = v * Ux;
  Ux = u * Ux;
  Uy = u * Uy;
  
  Vektor2D M2 = new Vektor2D(Q.x + Ux, Q.y + Uy);
  Vektor2D A2 = new Vektor2D(M2.x + Vx, M2.y + Vy);
  Vektor2D B2 = new Vektor2D(M2.x - Vx, M2.y - Vy);

  // Ends with a space so several heads can be concatenated directly.
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(Q.x, Eps.stellen)).append(" ").append(Skalar.runde(Q.y, Eps.stellen)).append(" ").append(Skalar.runde(A2.x, Eps.stellen)).append(" ").append(Skalar.runde(A2.y, Eps.stellen)).append(" ").append(Skalar.runde(B2.x, Eps.stellen)).append(" ").append(Skalar.runde(B2.y, Eps.stellen)).append(" PFEIL ")
    .toString();
 
  return s;
  }

 // zeichet die Pfeilspitzen eines Bogens vom Anfangswinkel von über den Winkel wink
  // Der Mittelpunkt wird von der Bildtafel im R-Riss geliefert
  //    bei S / 10 = 1 eine Pfeilspitze in der Bogenmitte
  //    bei S / 10 = 2 je eine Pfeilspitze an beiden Bogenenden
  
 String epsBogenpfeil(int D, int S)
 {
  // D = Linienbreite
   
  String s = "";
 
  Vektor2D M = Bildtafel.rRiss(0, tripel);
  double rX = Bildtafel.xFaktor * radius;
  double rY = Bildtafel.yFaktor * radius;
  // Angle whose arc on the mean radius (rX + rY) / 2 equals u. Example: D = 1, rX = rY = 40 gives
  // 16 / 80 = 0.2 rad, an arc of 8.
  double dW = 2 * (7 + D) / (rX + rY);
  // dW must step against the sweep so the direction point lies on the arc, behind the tip.
  if (wink > 0.0)
  {
   dW = -2 * (7 + D) / (rX + rY);
   }

   // Erster Fall:

 if ((S / 10) == 1)
 {
  // Pfeilspitze in der Mitte des Bogens
 
  double wink2 = wink / 2;
  // The two points then straddle the midpoint, u apart along the arc, so the head is centred
  // there.
  dW = dW / 2;		// halber Abstand

  // The sine is subtracted here and the result mirrored with Geopro.hoehe below; both steps must
  // stay paired.
  Vektor2D P = new Vektor2D(M.x + rX * Math.cos(von + wink2 + dW), M.y - rY * Math.sin(von + wink2 + dW));
  Vektor2D P1 = new Vektor2D(M.x + rX * Math.cos(von + wink2 - dW), M.y - rY * Math.sin(von + wink2 - dW));
  
  P.y = Geopro.hoehe - P.y;
  P1.y = Geopro.hoehe - P1.y;

  s = new StringBuilder(String.valueOf(s)).append(epsPfeilspitze(P, P1, D, S)).toString();
  }
 if ((S / 10) == 2)
 {
  // Pfeilspitzen an beiden Enden des Bogens
 
  Vektor2D P2 = new Vektor2D(M.x + rX * Math.cos(von + wink + dW), M.y - rY * Math.sin(von + wink + dW));
  // P3 and P5 are the arc ends and serve as tips; P2 and P4 lie dW inside the arc and set the
  // direction.
  Vektor2D P3 = new Vektor2D(M.x + rX * Math.cos(von + wink), M.y - rY * Math.sin(von + wink));
  Vektor2D P4 = new Vektor2D(M.x + rX * Math.cos(von - dW), M.y - rY * Math.sin(von - dW));
  Vektor2D P5 = new Vektor2D(M.x + rX * Math.cos(von), M.y - rY * Math.sin(von));
 
  P2.y = Geopro.hoehe - P2.y;
  P3.y = Geopro.hoehe - P3.y;
  P4.y = Geopro.hoehe - P4.y;
  P5.y = Geopro.hoehe - P5.y;

  s = new StringBuilder(String.valueOf(s)).append(epsPfeilspitze(P2, P3, D, S)).toString();
  s = new StringBuilder(String.valueOf(s)).append(epsPfeilspitze(P4, P5, D, S)).toString();
 } 
  return s;
 }
  
 // zeichnet die Endstrecke eines zu beendenden Bogens
 
 String epsEndstrecke(Vektor2D M, Vektor2D P, int D)
 { 
   String s = "";
  // Here u is only the half length v of the stroke.
  double u = pfeilV * (7 + D);
  double Ux = P.x - M.x;
  double Uy = P.y - M.y;
  double U = Math.sqrt(Ux * Ux + Uy * Uy);

  // The stroke lies along the radius from M to P, centred on P, crossing the arc end.
  Ux = u * Ux / U;
  Uy = u * Uy / U;

  Vektor2D A = new Vektor2D(P.x + Ux, P.y + Uy);
  Vektor2D B = new Vektor2D(P.x - Ux, P.y - Uy);
  
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(A.x, Eps.stellen)).append(" ").append(Skalar.runde(A.y, Eps.stellen)).append(" ").append(Skalar.runde(B.x, Eps.stellen)).append(" ").append(Skalar.runde(B.y, Eps.stellen)).append(" LINIE ")
    .toString();
  return s;
  }

 // zeichnet die beiden Endstrecken eines Bogens
 
 String epsBogenende(int D)
 { 
	 String s = "";
  // y-Koordinaten werden in die Bildorientierung gespiegelt
  
  Vektor2D M = Bildtafel.rRiss(0, tripel);
  double rX = Bildtafel.xFaktor * radius;
  double rY = Bildtafel.yFaktor * radius;
 
  Vektor2D P = new Vektor2D(M.x + rX * Math.cos(von), M.y - rY * Math.sin(von));
  Vektor2D P1 = new Vektor2D(M.x + rX * Math.cos(von + wink), M.y - rY * Math.sin(von + wink));
  P.y = Geopro.hoehe - P.y;
  P1.y = Geopro.hoehe - P1.y;
  // M is flipped last because P and P1 need its unflipped y; flipping it first would mirror the
  // ends wrongly.
  M.y = Geopro.hoehe - M.y;
  
  //Zeichne beide Endstrecken:

  //Starte von M und ziele P an

  s = new StringBuilder(String.valueOf(s)).append(epsEndstrecke(M, P, D)).toString();

  // Starte von M und ziele P1 an

  s = new StringBuilder(String.valueOf(s)).append(epsEndstrecke(M, P1, D)).toString();
  return s;
 }

 // zeichnet Eckmarken an den Bogenenden P und P1 um den Mittelpunkt M
  // Hängt von der Drehrichtung des Bogens ab
  
 String epsEndecke(Vektor2D M, Vektor2D P, Vektor2D P1, int D)
 { 
  String s = "";

 {
  double u = 7 + D;
  double v = pfeilV * u;
  
  double Ux = P.x - M.x;
  double Uy = P.y - M.y;
  double U = Math.sqrt(Ux * Ux + Uy * Uy);
  // U is the radial direction, scaled to length v.
  Ux = v * Ux / U;
  Uy = v * Uy / U;
  // Finde Richttung senkrecht zur Eckgeraden
  double Vx = -Uy;
  double Vy = Ux;
  // Bei negativem Winkel zeigt die Marke zur anderen Seite
  if (wink < 0)
  {
   Vx = -Vx;
   Vy = -Vy;
   }
  
  // At P the mark uses −V, at P1 below +V, so the two marks face opposite ways; the sign flip for
  // negative wink keeps that for arcs swept the other way.
  Vektor2D A1 = new Vektor2D(P.x + Ux - Vx, P.y + Uy - Vy);
  Vektor2D B1 = new Vektor2D(P.x - Ux - Vx, P.y - Uy - Vy);
  
  // Zeichne Eckmarke an P

  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(P.x, Eps.stellen)).append(" ").append(Skalar.runde(P.y, Eps.stellen)).append(" ").append(Skalar.runde(A1.x, Eps.stellen)).append(" ").append(Skalar.runde(A1.y, Eps.stellen)).append(" LINIE ")
     .toString();
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(P.x, Eps.stellen)).append(" ").append(Skalar.runde(P.y, Eps.stellen)).append(" ").append(Skalar.runde(B1.x, Eps.stellen)).append(" ").append(Skalar.runde(B1.y, Eps.stellen)).append(" LINIE ")
     .toString();
  
 // andere Eckgerade

  Ux = P1.x - M.x;
  Uy = P1.y - M.y;
  U = Math.sqrt(Ux * Ux + Uy * Uy);
  Ux = v * Ux / U;
  Uy = v * Uy / U;
  // Finde Richtung senkrecht zur Eckgeraden
  Vx = -Uy;
  Vy = Ux;
  if (wink < 0)
  {
   Vx = -Vx;
   Vy = -Vy;
   }
  
  Vektor2D A2 = new Vektor2D(P1.x + Ux + Vx, P1.y + Uy + Vy);
  Vektor2D B2 = new Vektor2D(P1.x - Ux + Vx, P1.y - Uy + Vy);
  
  // Zeichne Eckmarke an P1

  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(P1.x, Eps.stellen)).append(" ").append(Skalar.runde(P1.y, Eps.stellen)).append(" ").append(Skalar.runde(A2.x, Eps.stellen)).append(" ").append(Skalar.runde(A2.y, Eps.stellen)).append(" LINIE ")
     .toString();
  s = new StringBuilder(String.valueOf(s)).append(Skalar.runde(P1.x, Eps.stellen)).append(" ").append(Skalar.runde(P1.y, Eps.stellen)).append(" ").append(Skalar.runde(B2.x, Eps.stellen)).append(" ").append(Skalar.runde(B2.y, Eps.stellen)).append(" LINIE ")
     .toString();
  }
 return s;
}
  
 // zeichnet die Eckmarken an beiden Enden des Bogens
 
 String epsBogenecke(int D)
 {
  // y-Koordinaten werden in die Bildorientierung gespiegelt

  String s = "";
 
  Vektor2D M = Bildtafel.rRiss(0, tripel);
  double rX = Bildtafel.xFaktor * radius;
  double rY = Bildtafel.yFaktor * radius;
 
  Vektor2D P = new Vektor2D(M.x + rX * Math.cos(von), M.y - rY * Math.sin(von));
  Vektor2D P1 = new Vektor2D(M.x + rX * Math.cos(von + wink), M.y - rY * Math.sin(von + wink));
  P.y = Geopro.hoehe - P.y;
  P1.y = Geopro.hoehe - P1.y;
  // As in epsBogenende, M is flipped only after P and P1 have been computed.
  M.y = Geopro.hoehe - M.y;

  // Zeichne beide Eckmarken
   
  s = new StringBuilder(String.valueOf(s)).append(epsEndecke(M, P, P1, D)).toString();
  return s;
 } 
 }
