import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.util.Vector;

class Gerade
{
Vektor3D tripel,richtung;
double von=0,bis=0,wink=0,aAchse,bAchse,aWinkel,bWinkel,dWinkel,radius=0;
Vektor3D punkte[]=new Vektor3D[3];
int art,farbe,voll=0,layer[];
int anzahl;
Vector orte;
double t;

void kreis(Graphics2D g,int d,int s,int v)
{Ellipse2D k=kreis();
Color rf,ff;
// farbe%100 indexes the outline color and farbe/100 the fill color. A fill index of 0 means no
// fill.
if(Geopro.schwarzweiss) {rf=Geopro.farbe1[farbe%100]; ff=Geopro.farbe1[farbe/100];}
else {rf=Geopro.farbe[farbe%100]; ff=Geopro.farbe[farbe/100];}
if (voll>0 && (farbe/100)>0)
 {float tp=0;
 // Values of voll above 7 select a texture, and lower values select a transparency.
 if (voll>7) { Text.textur(g,farbe,voll,true);}
 else 
 {tp=Attribute.transparenz(voll);
 g.setColor(new Color((float)(ff.getRed()/255.0),(float)(ff.getGreen()/255.0),(float)(ff.getBlue()/255.0),tp));}
 g.fill(k);}
if (((farbe%100)>0) || Geopro.mitBleistift)
 {Attribute.stilmuster(g,s,d);
 g.setColor(rf);
 g.draw(k);}
}
 

void kreis3D(Graphics2D g,int nr,int d,int s,int vv)
{double w;
Vektor2D M;
Vektor3D blick,m,n;
Color rf,ff;
if(Geopro.schwarzweiss) {rf=Geopro.farbe1[farbe%100]; ff=Geopro.farbe1[farbe/100];}
else {rf=Geopro.farbe[farbe%100]; ff=Geopro.farbe[farbe/100];}
m=tripel; n=richtung;
blick=new Vektor3D();
if((Geopro.projektionsArt>Geopro.projektionsNiveau)&&((nr<1)||(nr>3)))
 {// Kreis als Polygon aus Punkten des Raumkreises
  Vektor3D x=new Vektor3D(1,0,0),y=new Vektor3D(0,1,0),z=new Vektor3D(0,0,1);
  Vektor3D h=new Vektor3D();
  if(!Vektor3D.kollinear(n,x)) h=x;
  else 
   {if(!Vektor3D.kollinear(n,y)) h=y;
   else
    {if(!Vektor3D.kollinear(n,z)) h=z;}}
   // h is an axis not collinear with n, so both cross products are nonzero and u, v are
   // perpendicular radius vectors in the circle's plane.
   Vektor3D u=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(h,n)));
   Vektor3D v=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(u,n)));
   orte=new Vector();
   GeneralPath k=new GeneralPath();
   double phi=0;
   Vektor3D p=Vektor3D.und(m,Vektor3D.und(Vektor3D.mal(Math.cos(phi),u),Vektor3D.mal(Math.sin(phi),v)));
   orte.addElement(p);   
   Vektor2D P=Bildtafel.rRiss(nr,p);
   k.moveTo(P.x,P.y);  
   // Segment count grows with the radius: radius 2 gives 60 segments of 6°. A radius below 1/30
   // gives 0 segments and a path with only its start point.
   anzahl=(int)(30*radius);
   for(int i=1;i<=anzahl;i++)
    {phi=2*i*Math.PI/anzahl;
     p=Vektor3D.und(m,Vektor3D.und(Vektor3D.mal(Math.cos(phi),u),Vektor3D.mal(Math.sin(phi),v)));
     // orte gets anzahl+1 points, and the last one repeats the first.
     orte.addElement(p);   
     P=Bildtafel.rRiss(nr,p);
     k.lineTo(P.x,P.y); }
   k.closePath();
   if (voll>0 && (farbe/100)>0)
    {float tp=Attribute.transparenz(voll);
    g.setColor(new Color((float)(ff.getRed()/255.0),(float)(ff.getGreen()/255.0),(float)(ff.getBlue()/255.0),tp));    
     g.fill(k);}
   if (((farbe%100)>0) || Geopro.mitBleistift)
    {Attribute.stilmuster(g,s,d);
     g.setColor(rf);
     g.draw(k);}
   return;}
blick=Geopro.blickrichtung;
w=0;
M=Bildtafel.rRiss(nr,m);
Ellipse2D k=new Ellipse2D.Double(M.x,M.y,0,0);
double R=radius*Bildtafel.faktor;
// A circle seen face-on projects to a true circle. When it is seen edge-on, b=0 and it projects to
// a segment of length 2a.
if(Vektor3D.kollinear(n,blick))
 {k=new Ellipse2D.Double(M.x-R,M.y-R,2*R,2*R);
  aAchse=R; bAchse=R; dWinkel=0;}
else if(Vektor3D.orthogonal(n,blick))
 {Vektor3D u=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(n,blick)));
  Vektor3D p=Vektor3D.und(m,u);
  Vektor2D P=Bildtafel.rRiss(nr,p);
  double a=Vektor2D.norm(Vektor2D.weg(P,M)),b=0;
  k=new Ellipse2D.Double(M.x-a,M.y-b,2*a,2*b);
  w=Skalar.atan(P.y-M.y,P.x-M.x);
  aAchse=a; bAchse=b; dWinkel=w;}
else if((Geopro.projektionsArt==1)&&Vektor3D.kollinear(n,new Vektor3D(1,0,0)))
 {k=new Ellipse2D.Double(M.x-R,M.y-R,2*R,2*R);
  aAchse=R; bAchse=R; dWinkel=0;}
else if((Geopro.projektionsArt==2)&&Vektor3D.kollinear(n,new Vektor3D(0,0,1)))
 {k=new Ellipse2D.Double(M.x-R,M.y-R,2*R,2*R);
  aAchse=R; bAchse=R; dWinkel=0;}
else
 {Vektor3D x=new Vektor3D(1,0,0),y=new Vektor3D(0,1,0),z=new Vektor3D(0,0,1);
  Vektor3D h=new Vektor3D();
  if(!Vektor3D.kollinear(n,x)) h=x;
  else 
   {if(!Vektor3D.kollinear(n,y)) h=y;
   else
    {if(!Vektor3D.kollinear(n,z)) h=z;}}
  Vektor3D u=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(h,n)));
  Vektor3D p=Vektor3D.und(m,u);
  Vektor3D v=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(u,n)));
  Vektor3D q=Vektor3D.und(m,v); 
  Vektor2D P=Bildtafel.rRiss(nr,p), Q=Bildtafel.rRiss(nr,q);  
  // Achsen und Drehwinkel der Bildellipse aus konjugierten Halbmessern
  Vektor3D ell=Vektor3D.rytz(M,P,Q);
  double a=ell.x; double b=ell.y; w=ell.z;
  aAchse=a; bAchse=b; dWinkel=w;
  k=new Ellipse2D.Double(M.x-a,M.y-b,2*a,2*b);
  }
// The ellipse is built axis-aligned and rotated by w about M. The transform is restored after each
// use so later drawing is not rotated.
AffineTransform t=g.getTransform();
if (voll>0 && (farbe/100)>0)
 {float tp=Attribute.transparenz(voll);
    g.setColor(new Color((float)(ff.getRed()/255.0),(float)(ff.getGreen()/255.0),(float)(ff.getBlue()/255.0),tp));    
  g.rotate(w,M.x,M.y);
  g.fill(k);
  g.setTransform(t);}
if (((farbe%100)>0) || Geopro.mitBleistift)
 {Attribute.stilmuster(g,s,d);
  g.setColor(rf);
  g.rotate(w,M.x,M.y);
  g.draw(k);
  g.setTransform(t);}
}

Arc2D bogen()
{Vektor2D M=Bildtafel.rRiss(0,tripel);
double a=Bildtafel.xFaktor*radius,bp=Bildtafel.yFaktor*radius;
double a1=180/Math.PI*von,w=180/Math.PI*wink;
// von and wink are in radians, and Arc2D takes degrees.
return new Arc2D.Double(M.x-a,M.y-bp,2*a,2*bp,a1,w,Arc2D.OPEN);
}

void bogenpfeil(Graphics2D g,int d,int s)
{Vektor2D M,P1,Q1,P2,Q2;
double a,bp,wPa;
M=Bildtafel.rRiss(0,tripel);
a=Bildtafel.xFaktor*radius; bp=Bildtafel.yFaktor*radius;
// wPa is the angle that covers about 7+d pixels on the mean radius: d=1 and a=bp=40 give 0.2 rad.
// Its sign is opposite to wink so the arrowheads point back into the arc.
wPa=2*(7+d)/(a+bp);
if(wink>0) wPa=-2*(7+d)/(a+bp);
// s/10 selects the end decoration: 1 is one arrow at the middle, 2 is arrows at both ends.
if((s/10)==1)
 {double w=wink/2,w1=wPa/2;
  P1=new Vektor2D(M.x+a*Math.cos(von+w+w1),M.y-bp*Math.sin(von+w+w1));
  Q1=new Vektor2D(M.x+a*Math.cos(von+w-w1),M.y-bp*Math.sin(von+w-w1));
  pfeil(g,P1,Q1,d);}
else if((s/10)==2)
 {P1=new Vektor2D(M.x+a*Math.cos(von+wink+wPa),M.y-bp*Math.sin(von+wink+wPa));
  Q1=new Vektor2D(M.x+a*Math.cos(von+wink),M.y-bp*Math.sin(von+wink));  
  P2=new Vektor2D(M.x+a*Math.cos(von-wPa),M.y-bp*Math.sin(von-wPa));
  Q2=new Vektor2D(M.x+a*Math.cos(von),M.y-bp*Math.sin(von)); 
  pfeil(g,P1,Q1,d); pfeil(g,P2,Q2,d);}
}

void bogenende(Graphics2D g,int d)
{Vektor2D M,P,Q;
M=Bildtafel.rRiss(0,tripel);
double a=Bildtafel.xFaktor*radius,bp=Bildtafel.yFaktor*radius;
P=new Vektor2D(M.x+a*Math.cos(von+wink),M.y-bp*Math.sin(von+wink));
Q=new Vektor2D(M.x+a*Math.cos(von),M.y-bp*Math.sin(von));
bende(g,M,P,d); bende(g,M,Q,d);
}
 
void bogenecke(Graphics2D g,int d)
{Vektor2D M,P1,Q1,P2,Q2;
double a,bp,wPa;
M=Bildtafel.rRiss(0,tripel);
a=Bildtafel.xFaktor*radius; bp=Bildtafel.yFaktor*radius;
wPa=2*(7+d)/(a+bp);
if(wink>0) wPa=-2*(7+d)/(a+bp);
P1=new Vektor2D(M.x+a*Math.cos(von+wink+wPa),M.y-bp*Math.sin(von+wink+wPa));
Q1=new Vektor2D(M.x+a*Math.cos(von+wink),M.y-bp*Math.sin(von+wink));  
P2=new Vektor2D(M.x+a*Math.cos(von-wPa),M.y-bp*Math.sin(von-wPa));
Q2=new Vektor2D(M.x+a*Math.cos(von),M.y-bp*Math.sin(von)); 
becke(g,P1,Q1,d); becke(g,P2,Q2,d);
}
 
void bogen(Graphics2D g,double a,double ww,int d,int s,int v)
{Arc2D k=bogen();
Color rf,ff;
if(Geopro.schwarzweiss) {rf=Geopro.farbe1[farbe%100]; ff=Geopro.farbe1[farbe/100];}
else {rf=Geopro.farbe[farbe%100]; ff=Geopro.farbe[farbe/100];}
if (voll>0 && (farbe/100)>0)
 {if(art==6) k.setArcType(Arc2D.PIE);
  else k.setArcType(Arc2D.CHORD);
  if (voll>7) { Text.textur(g,farbe,voll,true);}
  else 
  {float tp=0;
  tp=Attribute.transparenz(voll); 
  g.setColor(new Color((float)(ff.getRed()/255.0),(float)(ff.getGreen()/255.0),(float)(ff.getBlue()/255.0),tp));}
  g.fill(k);}
if (((farbe%100)>0) || Geopro.mitBleistift)
 {Attribute.stilmuster(g,s,d);
  g.setColor(rf);
  k.setArcType(Arc2D.OPEN);
  g.draw(k);
  // End decorations use style 1 rather than the arc's style s.
  Attribute.stilmuster(g,1,d);
  switch(s/10)
   {case 1: case 2: bogenpfeil(g,d,s); return;
    case 3: bogenende(g,d); return;
    case 4: bogenecke(g,d);}}
}

void bogen3D(Graphics2D g,int nr,int d,int s,int vv)
{double w,a,b;
Vektor2D A,B,M,P,Q;
Vektor3D blick,m,n,p,q;
Color rf,ff;
if(Geopro.projektionsArt>Geopro.projektionsNiveau)return;
if(Geopro.schwarzweiss) {rf=Geopro.farbe1[farbe%100]; ff=Geopro.farbe1[farbe/100];}
else {rf=Geopro.farbe[farbe%100]; ff=Geopro.farbe[farbe/100];}
blick=Geopro.blickrichtung; w=0; m=tripel; n=richtung;
M=Bildtafel.rRiss(nr,m);
Arc2D k=new Arc2D.Double(M.x,M.y,1,1,0,90,Arc2D.PIE);
if(Vektor3D.nullv(Vektor3D.vekp(n,blick)))
 {double R=radius*Bildtafel.faktor;
  // In the face-on case the stored angles are shifted by -90°.
  aWinkel=180/Math.PI*von-90; 
  bWinkel=180/Math.PI*bis-90;
  if(bWinkel<aWinkel)bWinkel=bWinkel+360;
  k=new Arc2D.Double(M.x-R,M.y-R,2*R,2*R,aWinkel,bWinkel-aWinkel,Arc2D.PIE);
  aAchse=R; bAchse=R; dWinkel=w;}
else
 {Vektor3D x=new Vektor3D(1,0,0),y=new Vektor3D(0,1,0),z=new Vektor3D(0,0,1);
  Vektor3D h=new Vektor3D(1,1,1);
  if(!Vektor3D.nullv(Vektor3D.vekp(n,x))) h=x;
  else 
   {if(!Vektor3D.nullv(Vektor3D.vekp(n,y))) h=y;
   else
    {if(!Vektor3D.nullv(Vektor3D.vekp(n,z))) h=z;}}
  Vektor3D u=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(h,n)));
  p=Vektor3D.und(m,u);
  Vektor3D v=Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.vekp(u,n)));
  q=Vektor3D.und(m,v); 
  P=Bildtafel.rRiss(nr,p); Q=Bildtafel.rRiss(nr,q);  
  // Hauptachsen der Bildellipse aus den konjugierten Halbmessern MP und MQ
  Vektor2D V=Vektor2D.weg(Q,M);
  Vektor2D U=new Vektor2D(-V.y,V.x);
  Vektor2D QQ=Vektor2D.und(M,U);
  Vektor2D Z=Vektor2D.mitte(QQ,P);
  Vektor2D R=Vektor2D.weg(Z,M);
  double r=Vektor2D.norm(R);
  Vektor2D W=Vektor2D.mal(r,Vektor2D.eins(Vektor2D.weg(P,Z)));
  Vektor2D AA=Vektor2D.und(Z,W);
  Vektor2D BB=Vektor2D.und(Z,Vektor2D.mal(-1,W));
  a=Vektor2D.norm(Vektor2D.weg(P,BB)); 
  b=Vektor2D.norm(Vektor2D.weg(P,AA)); 
  A=Vektor2D.und(M,Vektor2D.mal(-a,Vektor2D.eins(Vektor2D.weg(AA,M))));  
  B=Vektor2D.und(M,Vektor2D.mal(b,Vektor2D.eins(Vektor2D.weg(BB,M))));
  // When A lies left of B, the opposite axis ends are taken instead, which fixes the direction
  // from which w is measured.
  if (A.x<B.x) 
   {A=Vektor2D.und(M,Vektor2D.mal(a,Vektor2D.eins(Vektor2D.weg(AA,M))));  
    B=Vektor2D.und(M,Vektor2D.mal(-b,Vektor2D.eins(Vektor2D.weg(BB,M))));}
  w=Skalar.atan(A.y-M.y,A.x-M.x);
  Vektor2D P1=new Vektor2D(0,0),P2=new Vektor2D(0,0);
  if(art==5){P1=Bildtafel.rRiss(nr,punkte[0]);P2=Bildtafel.rRiss(nr,punkte[2]);}
  else if(art==6){P1=Bildtafel.rRiss(nr,punkte[1]);
    // For art 6 the end point is pushed along the ray from m toward punkte[2] until it lies on the
    // circle.
    Vektor3D p2=Vektor3D.und(Vektor3D.mal(radius,Vektor3D.eins(Vektor3D.weg(punkte[2],m))),m);          
    P2=Bildtafel.rRiss(nr,p2);}
  // Screen y grows downward, so dY is negated before the point is turned into the ellipse frame by
  // w.
  double dX = P1.x-M.x, dY = -(P1.y-M.y), aW; 
  // Arc2D angles are parametric angles of the framing ellipse, so the polar angle is converted by
  // scaling the sine part by a/b.
  aW=180/Math.PI*Skalar.atan((a/b)*(Math.sin(w)*dX+Math.cos(w)*dY),Math.cos(w)*dX-Math.sin(w)*dY);
  aWinkel=180/Math.PI*Math.atan2(Math.sin(w)*dX+Math.cos(w)*dY,Math.cos(w)*dX-Math.sin(w)*dY);
  dX = P2.x-M.x; dY = -(P2.y-M.y); double bW;
  bW=180/Math.PI*Skalar.atan((a/b)*(Math.sin(w)*dX+Math.cos(w)*dY),Math.cos(w)*dX-Math.sin(w)*dY);
  bWinkel=180/Math.PI*Skalar.atan(Math.sin(w)*dX+Math.cos(w)*dY,Math.cos(w)*dX-Math.sin(w)*dY);  
  aWinkel=aW; bWinkel=bW;
  // Adding 360 keeps the extent bW-aW positive, so the arc always runs counterclockwise from the
  // start point to the end point.
  if(bW<aW){bW=bW+360; bWinkel=bWinkel+360;}
  k=new Arc2D.Double(M.x-a,M.y-b,2*a,2*b,aW,bW-aW,Arc2D.PIE);
  aAchse=a; bAchse=b; dWinkel=w;}
AffineTransform t=g.getTransform();
if (voll>0 && (farbe/100)>0)
 {float tp=0;
  tp=Attribute.transparenz(voll);
  if(art==6) k.setArcType(Arc2D.PIE);
  else k.setArcType(Arc2D.CHORD);  
  g.setColor(new Color((float)(ff.getRed()/255.0),(float)(ff.getGreen()/255.0),(float)(ff.getBlue()/255.0),tp)); 
  g.rotate(w,M.x,M.y);
  g.fill(k);
  g.setTransform(t);}
if (((farbe%100)>0) || Geopro.mitBleistift)
 {Attribute.stilmuster(g,s,d);
  g.setColor(rf);
  k.setArcType(Arc2D.OPEN);  
  g.rotate(w,M.x,M.y);
  g.draw(k);
  g.setTransform(t);}
}
	  
 /**
  * Returns the highest index in 0..4 that is set in layer and also active, or -1 if there is none.
  * layer must hold at least 5 entries.
  */
 int maxLayer()
 {int aType=0; boolean aktiv=false;
 aType=-1;
 int l=5;
 while(l>0 && !aktiv) 
  {l--; 
   if(layer[l]==1 && Geopro.aktivLayer[l]==1)
    {aktiv=true; aType=l;}
  }
 return(aType);
 } 
  

}
