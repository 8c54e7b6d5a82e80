/*
 * Holds a vector of dimension dim with components x, y, z, parses it from bracketed text, combines
 * vectors with static arithmetic that returns new objects, and formats them back to text.
 * Arithmetic always computes all three components and just carries the dim it is given. Whole
 * expressions are evaluated through Funktion, and formatting relies on Skalar and sets the static
 * Skalar.exakt.
 */
import java.util.StringTokenizer;

class Vektor {
    int dim=1;
	double x, y, z;
	double [] v=new double[100];
	static String trenner=",";

	Vektor() {x=Geopro.undef; y=Geopro.undef;
		z=Geopro.undef; dim=0; }
	Vektor(int dim) {
		this.dim=dim; x=0.0; y=0.0; z=0.0;
	}
	Vektor(int dim, double x, double y, double z) {
		this.dim=dim; this.x=x; this.y=y; this.z=z;
	}
	
	Vektor(int dim,String sstr) {
		String s1;
		x=0.0; y=0.0;z=0.0;
		
		// Only the bracket contents are used, so "[1,2]" yields "1,2"; input with no such token
		// leaves dim at its field default 1 and all components 0.
		StringTokenizer st1=new StringTokenizer(sstr,"[]");
		if (st1.hasMoreTokens()) {
		    s1=st1.nextToken();
		    
		StringTokenizer st=new StringTokenizer(s1,Vektor.trenner);
		this.dim=dim;
		switch (dim) {
		// Dimension 1 reads the token as one number, while dimensions 2 and 3 take one token per
		// component; too few tokens make nextToken throw.
		case 1: x=Skalar.bruchzahl(s1); break;
		case 2: x=Skalar.termwert(st.nextToken(),0.0);
						y=Skalar.termwert(st.nextToken(),0.0); break;
		case 3: x=Skalar.termwert(st.nextToken(),0.0);
						y=Skalar.termwert(st.nextToken(),0.0); 
						z=Skalar.termwert(st.nextToken(),0.0); break;
		}
		}
	}

	static Vektor neg(int dim, Vektor v) {
		return new Vektor(dim,-v.x,-v.y,-v.z);
	}

	static double norm(Vektor v) {
		return Math.sqrt(v.x*v.x+v.y*v.y+v.z*v.z);
	}

	static Vektor add(int dim, Vektor v, Vektor w) {
		return new Vektor(dim, v.x+w.x, v.y+w.y, v.z+w.z);
	}
	
	static Vektor sub(int dim, Vektor v, Vektor w) {
		return new Vektor(dim,v.x-w.x,v.y-w.y,v.z-w.z);
	}
	static Vektor mal(int dim, double a,Vektor v) {
		return new Vektor(dim,a*v.x,a*v.y,a*v.z);
	}
	
	/**
	 * Scales w by v.x alone; mul2 instead scales v by w.x.
	 */
	static Vektor mul1(int dim,Vektor v, Vektor w) {
	return new Vektor(dim,v.x*w.x,v.x*w.y,v.x*w.z);
	}
	static Vektor mul2(int dim, Vektor v,Vektor w) {
	return new Vektor(dim,v.x*w.x,v.y*w.x,v.z*w.x);
	}
	
	static Vektor div(int dim,Vektor v,Vektor vk) {
		return new Vektor(dim, v.x/vk.x, v.y/vk.x,
		 v.z/vk.x);
	}
	
	/**
	 * Index 1 to 3 selects x, y, z; any other index gives Geopro.undef.
	 */
	static double ind(int dim, Vektor v, int i) {
		double r=Geopro.undef;
		switch (i) {
		case 1: r=v.x; break;
		case 2: r=v.y; break;
		case 3: r=v.z; break;
		}
		return r;
	}
	
	static double skap(Vektor v, Vektor w) {
		return v.x*w.x+v.y*w.y+v.z*w.z;
	}
	
	static Vektor vekp(Vektor v,Vektor w) {
		return new Vektor(3,v.y*w.z-v.z*w.y,v.z*w.x-v.x*w.z,v.x*w.y-v.y*w.x);
	}
	
	static double spat(Vektor v, Vektor w, Vektor x) {
		return skap(vekp(v,w),x);
	}

	/**
	 * Each result component is the dot product of one row of m (u, v, w) with v.
	 */
	static Vektor mul(int dim, Matrix m, Vektor v) {
		Vektor w= new Vektor(dim,skap(m.u,v),skap(m.v,v),skap(m.w,v));
		return w;
	}
	
	
	static String bruchKlaus(Vektor v,int numerisch) {
	String s="";
    double x=v.x, y=v.y, z=v.z; int j=1; long g;
	int dim=v.dim;
			
	// For dim 1 a negative numerisch gives a fraction and any other value gives rounding; exakt
	// then records whether reading s back stays within Skalar.klein of x.
	if (dim==1) {
	      if (numerisch>=0) s=Skalar.runde(x,numerisch);
	         else  
	                      s=Skalar.bruchzahl(x);
	       Skalar.exakt=Skalar.klein(x-Skalar.zahl(s));  	              
	                      return s;
	       }
				
					// Finds the smallest factor j that makes all components whole, stopping at
					// 10001 if none does; for example (0.5, 1.5, 1) gives j=2 and the whole
					// numbers 1, 3, 2.
					while (!(Skalar.ganz(j*x)&&Skalar.ganz(j*y)&&Skalar.ganz(j*z))&&(j<10001)) {j=j+1;}
		if ((j<10001)&&(numerisch<0)) {
			Skalar.exakt=true;
				long xx=Skalar.Runde(j*x), yy=Skalar.Runde(j*y), zz=Skalar.Runde(j*z);
			
				int sig=1;
				g=1;
				// Only with j>1 are the whole numbers divided by the absolute Skalar.ggt3 value;
				// if that value is 1, the example prints 1/2, Multinom.pkt, [1,3,2].
				if (j>1) {g=sig*Math.abs(Skalar.ggt3(xx,yy,zz));
				xx=xx/g; yy=yy/g; zz=zz/g;}
				switch (dim) {
				case 0: s=Geopro.falsch; break;
				case 1: s=""+xx; break;
				case 2: s=""+xx+Vektor.trenner+yy; break;
				case 3: s=""+xx+Vektor.trenner+yy+Vektor.trenner+zz; break;
				}
				if ((j==1)&&(g==1))  s="["+s+"]";
					else {
						if (j>1) s=""+(g)+"/"+j+Multinom.pkt+"["+s+"]"; // kein Minuszeichen
														else if (g==-1) s="-["+s+"]";
														else
														s=""+g+Multinom.pkt+"["+s+"]";
					}
	      } else             {
	      	// Reached when no factor was found or when rounding was requested.
	      	int numerischNeu=numerisch;
	      	// Ausweg im Fehlerfall:
	      	if (numerisch<0)   numerischNeu=Geopro.stellen;
	      	
	      	switch (dim) {
				case 0: s=Geopro.falsch; break;
				case 1: s=Skalar.runde(x,numerischNeu); break;
				case 2: s=""+Skalar.runde(x,numerischNeu)+trenner+Skalar.runde(y,numerischNeu); break;
				case 3: s=""+Skalar.runde(x,numerischNeu)+trenner+Skalar.runde(y,numerischNeu)
				+trenner+Skalar.runde(z,numerischNeu); break;
	      	}
	        s="["+s+"]";
	      }
	              return s;
	    }
	
	String aus(int dim,int st) {
		String s="";
		switch  (dim) {
			case 0: s=Geopro.falsch; break;
			case 1: s=Skalar.runde(this.x,st); break;
			case 2: s=Skalar.runde(this.x,st)+trenner+Skalar.runde(this.y,st); break;
			case 3: s=Skalar.runde(this.x,st)+trenner+Skalar.runde(this.y,st)
			+trenner+Skalar.runde(this.z,st); break;
		}
		return s;
	}
	
	String klaus(int dim,int st) {
		if (dim<=1) return aus(dim,st);
		return "["+aus(dim,st)+"]";
	}
	
	  
	
	/**
	 * Evaluates the expression via umwandeln, then ausrechnen, checking the static
	 * Funktion.korrekt after each step; success returns f.vResultat itself, and failures set x to
	 * Geopro.undef or Geopro.unkor with dim 0.
	 */
	static Vektor vektorwert(String s) { 
		Vektor fun;
		fun= new Vektor();
		try {
					
					Funktion f=new Funktion(s);
					
					f.psfix=f.umwandeln();
					if (Funktion.korrekt==0) {
						f.ausrechnen(f.psfix,0.0);
						if (Funktion.korrekt==0) {
							int dim=f.vResultat.dim;
							fun=f.vResultat; fun.dim=dim;
						} else fun.x=Geopro.undef;
					} else fun.x=Geopro.unkor;
					
		}
		catch (Exception ex) { fun.x=Geopro.unkor; }
		return fun;
	}
	
	/**
	 * vv is the same object, so the components of v are changed in place when Geopro.modul exceeds
	 * 1.
	 */
	static Vektor modularisieren(Vektor v) {
		Vektor vv=v;
		if (Geopro.modul>1) {vv.x=Skalar.mod(v.x); vv.y=Skalar.mod(v.y);
		vv.z=Skalar.mod(v.z);}
		return vv;
	}
}
