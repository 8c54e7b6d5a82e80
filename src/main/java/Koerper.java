class Koerper
{

boolean def = true;
boolean exi = true;
int typ;

String name = "";

int[] herliste = new int[maxEcken+1];
Vektor3D[] punkte = new Vektor3D[maxEcken+1];
Vektor3D[] hilfspunkte = new Vektor3D[max];
Vektor2D[] ecken = new Vektor2D[maxEcken+1];

String seite = "1";
String halb = "5";
String xSeite = "6";
String ySeite = "7";
String zSeite = "4";

double phi = 0.0;
Vektor3D u = new Vektor3D();
Vektor3D v = new Vektor3D();
Vektor3D w = new Vektor3D();

Vektor3D[] aussen = new Vektor3D[max];
Vektor3D[] mitte = new Vektor3D[max];
double[] konst = new double[max];
boolean[] sichtFlaeche = new boolean[max];
double[] sichtCosinus = new double[max];
double[] lichtCosinus = new double[max];

boolean[] sichtKante = new boolean[max];

int[][] kante = new int[max][2];
int[][] flaeche = new int[max][3];
int[] flaechenart = new int[max];

int art, eck, kant, flach;

int farbe;
int dicke;
int strich;
int voll;
int[] layer;
boolean gefangen;
boolean mitName;

double links;
double oben;
double breit;
double hoch;

Animation animation;
boolean animiert;
boolean sinn;

static int  max = 1000;
static int maxEcken = 192;  
static int nummer = -1;     
static int markiert = -1;     
static int schriftfang = -1;
static int  fangzahl = 0;  
static String aktSeite = "1";
static String aktXseite = "6";
static String aktYseite = "7";
static String aktZseite = "4";
static String aktHalb = "3";
static int[] fangliste = new int[5];
static Vektor3D sichtvektor = new Vektor3D(1.0,0.0,0.0);  

// Unit normal of the plane through punkte[i], punkte[j], punkte[k], oriented away from m
Vektor3D normale(int i, int j, int k, Vektor3D m)
{
Vektor3D s = Vektor3D.schwer(punkte[i], punkte[j], punkte[k]);
// Cross product of the edges i→j and i→k; it is not unit length yet, so it is normalised only at
// the return.
Vektor3D n = Vektor3D.vekp( Vektor3D.weg(punkte[j],punkte[i]), Vektor3D.weg(punkte[k],punkte[i]));
// If the centroid-minus-m vector points against n, n faces inward and is flipped, so every normal
// points away from m.
if (Vektor3D.skap(Vektor3D.weg(s,m),n) < 0.0)
	n = Vektor3D.mal(-1.0,n);
return Vektor3D.eins(n);
}

void normalenDaten(Vektor3D mp)
{
for  (int i = 1; i <= flach; i++)
  {
  switch (flaechenart[i])
    {
    // Face i uses row i-1 of flaeche: faces are numbered from 1 here, rows from 0.
    case 3: mitte[i] = Vektor3D.schwer(punkte[flaeche[i-1][0]], punkte[flaeche[i-1][1]], punkte[flaeche[i-1][2]]); 
            break; 
    // Kind 4 and above take the midpoint of corners 0 and 2 as the face centre.
    case 4: mitte[i] = Vektor3D.mitte(punkte[flaeche[i-1][0]], punkte[flaeche[i-1][2]]); 
            break;
    case 5: mitte[i] = Vektor3D.mitte(punkte[flaeche[i-1][0]], punkte[flaeche[i-1][2]]); 
            break;
    case 6: mitte[i] = Vektor3D.mitte(punkte[flaeche[i-1][0]], punkte[flaeche[i-1][2]]); 
            break;
    default: mitte[i] = Vektor3D.mitte(punkte[flaeche[i-1][0]], punkte[flaeche[i-1][2]]); 
    }
  aussen[i] = normale(flaeche[i-1][0], flaeche[i-1][1], flaeche[i-1][2], mp);
  // Plane constant: a point x lies on face i when skap(aussen[i], x) equals konst[i].
  konst[i] = Vektor3D.skap(aussen[i], punkte[flaeche[i-1][0]]);
  }
}

void normalen()
{
// Kinds not listed keep this default centre and compute no normals.
Vektor3D mp = new Vektor3D(0.0,0.0,1.0);
switch (art)
 {
 case 1: 
         mp = Vektor3D.mitte(punkte[0], punkte[7]);
         normalenDaten(mp);
         break;
 case 2: 
         mp = Vektor3D.schwer(punkte[0], punkte[4], punkte[5]);
         normalenDaten(mp);
         break;
 case 4: 
         mp = Vektor3D.mitte(punkte[3], Vektor3D.schwer(punkte[0], punkte[1], punkte[2]));
         normalenDaten(mp);
         break;
 case 5: 
         mp = Vektor3D.mitte(punkte[3], Vektor3D.mitte(punkte[0], punkte[4]));
         normalenDaten(mp);
         break;      
 case 6:
         {
         // The first half of punkte is one ring and the second half the other, e.g. eck = 12 gives
         // n = 6.
         int n = eck/2;         
         mp = Vektor3D.mitte(punkte[n], Vektor3D.mitte(punkte[1], punkte[2]));
         for (int i = 1; i <= n; i++)
           {
           // i % n wraps the last side face back to corner 0, e.g. n = 6, i = 6 gives corners 5,
           // 0, 11.
           aussen[i] = normale(i-1, i % n, i + n - 1, mp);
           konst[i] = Vektor3D.skap(aussen[i], punkte[i]);
           }
         aussen[n+1] = normale(0, 1, 2, mp);
         konst[n+1] = Vektor3D.skap(aussen[n+1], punkte[0]);
         // The second cap is opposite the first, so its normal is the negated first-cap normal.
         aussen[n+2] = Vektor3D.mal(-1.0, aussen[n+1]);
         konst[n+2] = Vektor3D.skap(aussen[n+2], punkte[n+2]);
         } 
         break;
 case 7:
         {
         // The last point, index eck-1, is the apex shared by every side face.
         int n = eck - 1;         
         mp = Vektor3D.mitte(punkte[n], Vektor3D.schwer(punkte[0], punkte[1], punkte[2]));
         for (int i = 1; i <= n; i++)
           {
           // Side face i joins base corners i-1 and i % n with the apex, wrapping at i = n.
           aussen[i] = normale(i-1, i % n, n, mp);
           konst[i] = Vektor3D.skap(aussen[i], punkte[i]);
           }
         aussen[n+1] = normale(0, 1, 2, mp);
         konst[n+1] = Vektor3D.skap(aussen[n+1], punkte[0]);
         } 
         break;         
 case 8: 
         mp = Vektor3D.mitte(punkte[0], Vektor3D.schwer(punkte[1], punkte[2], punkte[3]));
         normalenDaten(mp);
         break;
 case 9: 
         mp = Vektor3D.mitte(punkte[0], Vektor3D.schwer(punkte[1], punkte[2], punkte[3]));
         normalenDaten(mp);
         break;
 case 10: 
         mp = Vektor3D.mitte(punkte[0], Vektor3D.schwer(punkte[1], punkte[2], punkte[3]));
         normalenDaten(mp);
         break;  
 case 11: 
         mp = Vektor3D.mitte(punkte[0], Vektor3D.schwer(punkte[5], punkte[6], punkte[7]));
         normalenDaten(mp);
         break;
 case 12: 
         mp = Vektor3D.mitte(punkte[0], Vektor3D.schwer(punkte[5], punkte[6], punkte[7]));
         normalenDaten(mp);
         break;                            		          		          
 }
}

// Rotates p by phi around the axis through m parallel to the z axis
Vektor3D zDrehung(Vektor3D m, Vektor3D p)
{
Vektor3D oo = new Vektor3D(0.0, 0.0, 0.0);
// This is m minus the origin, i.e. m as an offset.
Vektor3D vv = Vektor3D.weg(m, oo);
Vektor3D q = new Vektor3D();
Vektor3D r = new Vektor3D();
q.x = p.x - vv.x;
q.y = p.y - vv.y;
r.x = q.x * Math.cos(phi) - q.y * Math.sin(phi);
r.y = q.x * Math.sin(phi) + q.y * Math.cos(phi);
// Only x and y rotate; z is copied from p.
r.z = p.z;
r.x += vv.x;
r.y += vv.y;
return r;
}

Vektor3D drittelpunkt(int i, int j)
{
Vektor3D p = hilfspunkte[i];
Vektor3D q = hilfspunkte[j];
// Point one third of the way from hilfspunkte[i] to hilfspunkte[j], e.g. 0 and 3 give 1.
Vektor3D r = Vektor3D.und(p,Vektor3D.mal(1.0/3.0,Vektor3D.weg(q,p)));
return r;
}

}
