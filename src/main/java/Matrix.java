/*
 * Stores a matrix of up to 3×3 entries as three Vektor objects u, v, w, with dim giving the entry
 * count (1, 4 or 9; 0 marks an empty or failed result). Static methods build new matrices from the
 * Vektor counterparts or from explicit 3×3 arithmetic, and a 2×2 matrix is handled as a 3×3 one
 * whose third row and column are forced to the identity. Text enters through the bracket
 * constructor or the expression parser in matrixwert. It leaves through bruchKlaus, which tries an
 * exact fraction form first, or through aus/klaus for rounded output. The static state read here
 * (Geopro.modul, Geopro.stellen, Funktion.korrekt, Skalar.exakt) is shared with the rest of the
 * program.
 */
import java.util.StringTokenizer;

///////////////////////////////////////////////////
//                                               //
//   Matrizenklasse                              //
//                                               //
///////////////////////////////////////////////////

class Matrix {
	
	/**
	 * Separates the vectors inside a matrix string; entries within one vector are separated by
	 * Vektor.trenner instead.
	 */
	static String trenner=";";

	/**
	 * Counts entries rather than rows, so a 2×2 matrix has dim 4; the switches below act only on
	 * 0, 1, 4 and 9.
	 */
	int dim;                        // Dimension
	Vektor u,v,w; 

	//----------------------- Konstruktoren ------------------------

	Matrix ()
	{ dim=0;u=new Vektor ();v=new Vektor ();w=new Vektor ();}

	Matrix (int d)
	{ dim=d;u=new Vektor (d);v=new Vektor (d);w=new Vektor (d);}

	/**
	 * Builds a diagonal matrix with x on the diagonal; hoch passes 1.0 to get the identity.
	 */
	Matrix (int d,double x)
	{ dim=d;u=new Vektor (d,x,0,0);v=new Vektor (d,0,x,0);w=new Vektor (d,0,0,x);}

	Matrix (int d,Vektor r,Vektor s,Vektor t)
	{ dim=d;u=r;v=s;w=t;}

	/**
	 * Parses the text between the first "[" and the following "]", e.g. "[a;b]" with dim 4 gives u
	 * from "[a]" and v from "[b]". The parameter shadows the field, so the field is set through
	 * this.dim. Any other dim value leaves the field at 0. Too few ";" segments make nextToken
	 * throw NoSuchElementException.
	 */
	Matrix (int dim,String r)
	{ u=new Vektor (dim);v=new Vektor (dim);w=new Vektor (dim);
	 int a=r.indexOf("["),b=r.indexOf("]");
	 if (a>=0 && b>0 && b>a)
	  { StringTokenizer st1=new StringTokenizer(r,"[]");
	    if (st1.hasMoreTokens())
        { String s1=st1.nextToken();
          StringTokenizer st=new StringTokenizer(s1,trenner);
          switch(dim)
          { case 1:
            	u=Vektor.vektorwert("["+st.nextToken()+"]");
            	this.dim=1;
              	break;
            case 4:
               u=Vektor.vektorwert("["+st.nextToken()+"]");
               v=Vektor.vektorwert("["+st.nextToken()+"]");
               this.dim=4;
               break;
            case 9:
               u=Vektor.vektorwert("["+st.nextToken()+"]");
               v=Vektor.vektorwert("["+st.nextToken()+"]");
               w=Vektor.vektorwert("["+st.nextToken()+"]");
               this.dim=9;
               break;        
          }
        }
      }
     else
     { this.dim=0;u.x=Geopro.undef;}
    }	
   
  //------------------- Matrixoperationen --------------------------

	static Matrix neg(int d,Matrix m)
	{ return new Matrix(d,Vektor.neg(d,m.u),Vektor.neg(d,m.v),Vektor.neg(d,m.w));}
	
	/**
	 * Returns the transpose: the new u is taken from the x components of m.u, m.v and m.w. For
	 * d==4 the third row and column are reset to those of the identity before copying.
	 */
	static Matrix trans(int d,Matrix m)
	{ double M11=m.u.x,M12=m.v.x,M13=m.w.x,
			 M21=m.u.y,M22=m.v.y,M23=m.w.y,
			 M31=m.u.z,M32=m.v.z,M33=m.w.z;
    
      if (d==4)
        { M31=0;M32=0;M13=0;M23=0;M33=1;}
      Vektor u=new Vektor(d,M11,M12,M13),
             v=new Vektor(d,M21,M22,M23),
             w=new Vektor(d,M31,M32,M33);
      return new Matrix(d,u,v,w);
	}
	
	/**
	 * Computes the adjugate (cofactors, transposed) divided by the determinant, with each cofactor
	 * passed through Skalar.mod and divided by Skalar.div1. For d==4, Matrix.det sets m.w.z to 1
	 * on the argument itself. A determinant that Skalar.klein treats as near zero yields an empty
	 * Matrix with dim 0.
	 */
	static Matrix inv(int d,Matrix m)
	{ double M11=m.u.x,M12=m.v.x,M13=m.w.x,
	         M21=m.u.y,M22=m.v.y,M23=m.w.y,
	         M31=m.u.z,M32=m.v.z,M33=m.w.z,
   		     det;
   		      
   		if (d==4)
           { M31=0;M32=0;M13=0;M23=0;M33=1;}
           
		det=Skalar.mod(Matrix.det(d,m));
		if (!Skalar.klein(det))    // Falls nicht nahe 0
          {     
		   // Each mij is the signed 2×2 minor left after deleting row j and column i of the M
		   // grid; this swap is what performs the transposition.
		   double m11= Skalar.div1(Skalar.mod(Skalar.det(M22,M23,M32,M33)),det), 
                  m21= Skalar.div1(Skalar.mod(-Skalar.det(M12,M13,M32,M33)),det),
                  m31= Skalar.div1(Skalar.mod(Skalar.det(M12,M13,M22,M23)),det),
         
                  m12= Skalar.div1(Skalar.mod(-Skalar.det(M21,M23,M31,M33)),det),
                  m22= Skalar.div1(Skalar.mod(Skalar.det(M11,M13,M31,M33)),det),
                  m32= Skalar.div1(Skalar.mod(-Skalar.det(M11,M13,M21,M23)),det),
           
                  m13= Skalar.div1(Skalar.mod(Skalar.det(M21,M22,M31,M32)),det),
                  m23= Skalar.div1(Skalar.mod(-Skalar.det(M11,M12,M31,M32)),det),
                  m33= Skalar.div1(Skalar.mod(Skalar.det(M11,M12,M21,M22)),det);
            
            Vektor u=new Vektor(d,m11,m12,m13),
                   v=new Vektor(d,m21,m22,m23),
                   w=new Vektor(d,m31,m32,m33);
            return new Matrix(d,u,v,w);
          }
         else
          return new Matrix();
	}
   
	static Matrix add(int d,Matrix m1,Matrix m2)
	{ return new Matrix(d,Vektor.add(d,m1.u,m2.u),
		          Vektor.add(d,m1.v,m2.v),
		          Vektor.add(d,m1.w,m2.w));
	}
	
	static Matrix sub(int d,Matrix m1,Matrix m2)
	{ return new Matrix(d,Vektor.sub(d,m1.u,m2.u),
			      Vektor.sub(d,m1.v,m2.v),
			      Vektor.sub(d,m1.w,m2.w));
	}
	
	/**
	 * Reads only m1.u, combining it with each of m2's three vectors; m1.v and m1.w are ignored.
	 */
	static Matrix mul1(int d,Matrix m1,Matrix m2)
	{ return new Matrix(d,Vektor.mul1(d,m1.u,m2.u),
			      Vektor.mul1(d,m1.u,m2.v),
			      Vektor.mul1(d,m1.u,m2.w));
	}
	
	/**
	 * Reads only m2.u, combining each of m1's vectors with it.
	 */
	static Matrix mul2(int d,Matrix m1,Matrix m2)
	{ return new Matrix(d,Vektor.mul2(d,m1.u,m2.u),
			      Vektor.mul2(d,m1.v,m2.u),
			      Vektor.mul2(d,m1.w,m2.u));
	}

	static Matrix div(int d,Matrix m1,Matrix m2)
	{ return new Matrix(d,Vektor.div(d,m1.u,m2.u),
			      Vektor.div(d,m1.v,m2.v),
			      Vektor.div(d,m1.w,m2.w));
	}
 
	/**
	 * Standard matrix product with u, v, w as columns: m12 is row 1 of m1 times column v of m2.
	 * Multiplying the identity by m returns m's entries unchanged.
	 */
	static Matrix mul(int d,Matrix m1,Matrix m2)
	{ double M11=m1.u.x,M12=m1.v.x,M13=m1.w.x,// M wie Matrix
	         M21=m1.u.y,M22=m1.v.y,M23=m1.w.y,
	         M31=m1.u.z,M32=m1.v.z,M33=m1.w.z,
	    m11=M11*m2.u.x+M12*m2.u.y+M13*m2.u.z,
	    m12=M11*m2.v.x+M12*m2.v.y+M13*m2.v.z,
	    m13=M11*m2.w.x+M12*m2.w.y+M13*m2.w.z,

	    m21=M21*m2.u.x+M22*m2.u.y+M23*m2.u.z,
	    m22=M21*m2.v.x+M22*m2.v.y+M23*m2.v.z,
	    m23=M21*m2.w.x+M22*m2.w.y+M23*m2.w.z,

	    m31=M31*m2.u.x+M32*m2.u.y+M33*m2.u.z,
	    m32=M31*m2.v.x+M32*m2.v.y+M33*m2.v.z,
	    m33=M31*m2.w.x+M32*m2.w.y+M33*m2.w.z;
	    
	    Vektor u=new Vektor(d,m11,m21,m31),
	           v=new Vektor(d,m12,m22,m32),
	           w=new Vektor(d,m13,m23,m33);
	    return new Matrix(d,u,v,w);
	}

	
    static Matrix mul1(int d,Vektor v1,Matrix m)
    { Vektor u=Vektor.mul1(d,v1,m.u),
             v=Vektor.mul1(d,v1,m.v),
             w=Vektor.mul1(d,v1,m.w);
      return new Matrix(d,u,v,w);
    }
    
	static Matrix div(int d,Matrix m, Vektor v)
	{ return new Matrix(d,Vektor.div(d,m.u,v),
			      Vektor.div(d,m.v,v),
			      Vektor.div(d,m.w,v));
	}
 
	/**
	 * Raises m to the power round(v.x) by repeated multiplication, e.g. 3 gives I·m·m·m. 0 and any
	 * negative value other than -1 return the identity unchanged, while -1 returns inv.
	 */
	static Matrix hoch(int dim,Matrix m,Vektor v)
	{ Matrix mm=new Matrix(dim,1.0);
   
      
      int n=Skalar.runde(v.x);
	 if (n!=-1)
	   {
	     for (int i=0;i<n;i++) mm=Matrix.mul(dim,mm,m);
	     return mm;
	   }
	  else
	   { mm=Matrix.inv(dim,m);
	     return mm;
	   }
	}
 
	/**
	 * Takes a two-digit code whose first digit picks u, v or w and whose second picks x, y or z,
	 * so 23 reads m.v.z. Any other code returns Geopro.undef.
	 */
	static double ind(int dim,Matrix m,int ij)
	{ double r=Geopro.undef;
	  switch(ij)
       { 
         case 11: r= m.u.x;
                  break;
         case 12: r= m.u.y;
                  break;
         case 13: r= m.u.z;
                  break;
                    
         case 21: r= m.v.x;
                  break;
         case 22: r= m.v.y;
                  break;
         case 23: r= m.v.z;
                  break;

         case 31: r= m.w.x;
                  break;
         case 32: r= m.w.y;
                  break;
         case 33: r= m.w.z;
                  break;

        }
      return r;
	}

	/**
	 * For dim 4 this writes 1 into the caller's m.w.z before Vektor.spat is taken, so the 2×2
	 * matrix gets a unit third diagonal entry.
	 */
	static double det(int dim,Matrix m)
	{ if (dim==4) m.w.z=1.0;
	
	  return Vektor.spat(m.u,m.v,m.w);
	}

	//------------- Matrixbrüche und Matrizenausgabe -----------------------
	
	static String bruchKlaus(Matrix m, int numerisch)
	{long j=1,uxx,uyy,uzz,vxx,vyy,vzz,wxx,wyy,wzz,g=1;
	 String s="";
     int sig=1;
	 
	 double ux=m.u.x,uy=m.u.y,uz=m.u.z,
		    vx=m.v.x,vy=m.v.y,vz=m.v.z,
		    wx=m.w.x,wy=m.w.y,wz=m.w.z;
	 int dim=m.dim;
	 
	 // kleinsten gemeinsamen Nenner suchen
	 while( !Skalar.ganz(j*ux)
	        || !Skalar.ganz(j*uy)
	        || !Skalar.ganz(j*uz)

	        || !Skalar.ganz(j*vx)
	        || !Skalar.ganz(j*vy)
	        || !Skalar.ganz(j*vz)

	        || !Skalar.ganz(j*wx)
	        || !Skalar.ganz(j*wy)
	        || !Skalar.ganz(j*wz))
	        
	       { j++;
	         if (j>10000) break;
	       }
	
    // Exact form applies only when a denominator was found and numerisch is negative; it also sets
    // the shared flag Skalar.exakt.
    if ((j<10001) && (numerisch<0))
	 { Skalar.exakt=true;
	    uxx=Skalar.Runde(j*ux);
	    uyy=Skalar.Runde(j*uy);
	    uzz=Skalar.Runde(j*uz);

	    vxx=Skalar.Runde(j*vx);
	    vyy=Skalar.Runde(j*vy);
	    vzz=Skalar.Runde(j*vz);

	    wxx=Skalar.Runde(j*wx);
	    wyy=Skalar.Runde(j*wy);
	    wzz=Skalar.Runde(j*wz);
	
	    // g is the absolute gcd of all nine scaled numerators. It stays 1 when j is 1, so the
	    // prefix logic below always sees g == 1 in that case.
	    if (j>1)
	     {g=sig*Math.abs(Skalar.ggt3(
	                                  Skalar.ggt3(uxx,uyy,uzz),
	                                  Skalar.ggt3(vxx,vyy,vzz),
	                                  Skalar.ggt3(wxx,wyy,wzz)));
	
	      uxx/=g;uyy/=g;uzz/=g;
	      vxx/=g;vyy/=g;vzz/=g;    
	      wxx/=g;wyy/=g;wzz/=g;    
	     }
      switch (dim)
	   	   { case 0:
	   	          s=Geopro.falsch;
	    	      break;
	    	 case 1:
	    	 	  s=""+uxx;
	   	          break;                      
	         case 4:
	    	      s=uxx+Vektor.trenner+uyy+trenner+vxx+Vektor.trenner+vyy;
	    	      break;
	    	 case 9:
	   	          s=uxx+Vektor.trenner+uyy+Vektor.trenner+uzz+trenner;
	   	          s+=vxx+Vektor.trenner+vyy+Vektor.trenner+vzz+trenner;
	   	          s+=wxx+Vektor.trenner+wyy+Vektor.trenner+wzz;
	   	          break;
	  	   }
	  // With a denominator the output reads like "g/j" joined by Multinom.pkt to the bracketed
	  // integer entries.
	  if (j==1 && g==1)
	    s="["+s+"]";
	  else
	    if (j>1)
	      s=g+"/"+j+Multinom.pkt+"["+s+"]";     //Divisions-Zeichen
	    else
		 { if (g==-1)
	            s="-["+s+"]";
	       else 
		      s=g+Multinom.pkt+"["+s+"]";     //Multiplikations-Zeichen
		 }
			    	      
	 }
	else           // Runden
	 { if (numerisch<0)
		numerisch=Geopro.stellen;
	 switch (dim)
	  { case 0:
		 s=Geopro.falsch;
		 break;
	    case 1:
		 s= Skalar.runde(ux,numerisch);
		 break;
	    case 4:
		 s=Skalar.runde(ux,numerisch)+Vektor.trenner+Skalar.runde(uy,numerisch)+Matrix.trenner+
		        Skalar.runde(vx,numerisch)+Vektor.trenner+Skalar.runde(vy,numerisch);
		 break;
	    case 9:
		 s=Skalar.runde(ux,numerisch)+Vektor.trenner+Skalar.runde(uy,numerisch)+Vektor.trenner+
		     Skalar.runde(uz,numerisch)+Matrix.trenner;
		     s+=Skalar.runde(vx,numerisch)+Vektor.trenner+Skalar.runde(vy,numerisch)+Vektor.trenner+
		       Skalar.runde(vz,numerisch)+Matrix.trenner;
		     s+=Skalar.runde(wx,numerisch)+Vektor.trenner+Skalar.runde(wy,numerisch)+Vektor.trenner+
		      Skalar.runde(wz,numerisch);
		 break;

	  }
	  
	 s="["+s+"]";
	 }  

	 return s;   
	}      
	
  /**
   * Formats with the dim passed in, not the field, and with st rounding digits. No brackets are
   * added here; klaus adds them.
   */
  String aus(int dim,int st)      // Dimension wird extra angegeben
  { String s="";

	  switch (dim)
       { case 0:
    	      s=Geopro.falsch;
    	      break;
    	 case 1:
    	      s=Skalar.runde(u.x,st);
    	      break;
         case 4:
    	      s=Skalar.runde(u.x,st)+Vektor.trenner+Skalar.runde(u.y,st)+Matrix.trenner+
    	         Skalar.runde(v.x,st)+Vektor.trenner+Skalar.runde(v.y,st);
    	      break;
    	 case 9:
   	          s=Skalar.runde(u.x,st)+Vektor.trenner+Skalar.runde(u.y,st)+Vektor.trenner+Skalar.runde(u.z,st)+trenner;
   	          s+=Skalar.runde(v.x,st)+Vektor.trenner+Skalar.runde(v.y,st)+Vektor.trenner+Skalar.runde(v.z,st)+trenner;
    	      s+=Skalar.runde(w.x,st)+Vektor.trenner+Skalar.runde(w.y,st)+Vektor.trenner+Skalar.runde(w.z,st);
    	      break;
  	   }
       return s;
	}

  String klaus(int dim,int st)      // Dimension wird extra angegeben
  { String s="["+aus(dim,st)+"]";
    return s;
  }	
  
	//---------------------- Umwandlung in Matrix -------------------------------------
    
	static Matrix matrixwert(String m)   
     { Matrix fun=new Matrix();
        try
        { Funktion f=new Funktion(m);
          f.psfix=f.umwandeln();
          if (Funktion.korrekt==0)
           { Matrix p= f.mResultat;
           	 if (Funktion.korrekt==0)
              {fun=p;
               fun.dim=p.dim;
              }
           	 else 
           	   fun.u.x=Geopro.undef;
           }
           else 
           {  fun.u.x=Geopro.unkor;
           }
        }
        catch(Exception e)
        { fun.u.x=Geopro.unkor;}
       	return fun;
     }
      
     /**
      * mm is the same object as m, so when Geopro.modul exceeds 1 every entry of the argument is
      * reduced in place by Skalar.mod. The same object is then returned.
      */
     static Matrix modularisieren(Matrix m)
     { Matrix mm=m;
     
     	if (Geopro.modul>1)
          {
		   mm.u.x= Skalar.mod(m.u.x);
		   mm.u.y= Skalar.mod(m.u.y);
		   mm.u.z= Skalar.mod(m.u.z);
		            
		   mm.v.x= Skalar.mod(m.v.x);
		   mm.v.y= Skalar.mod(m.v.y);
		   mm.v.z= Skalar.mod(m.v.z);
		            
		   mm.w.x= Skalar.mod(m.w.x);
		   mm.w.y= Skalar.mod(m.w.y);
		   mm.w.z= Skalar.mod(m.w.z);
		  }
         return mm;		  
    }
}
