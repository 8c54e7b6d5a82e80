class Konstruktion {

	/**
	 * Builds one text line for polygon nr:
	 * "typ:name;parameters;colour,thickness,stroke,fill,x,y;five layer values;  #Vieleck nr" plus
	 * the line break. An unknown typ yields only "typ:" with no name, fields or line break.
	 */
	String vieleckSchreiben(int nr) {
		int t = Geopro.vieleck[nr].typ;
		String txt = t+":";
		// The layer array must hold at least five entries; exactly the first five are written.
		String layer = Geopro.vieleck[nr].layer[0]+","+Geopro.vieleck[nr].layer[1]+","+Geopro.vieleck[nr].layer[2]+","+Geopro.vieleck[nr].layer[3]+","+Geopro.vieleck[nr].layer[4];
		String attribute = Geopro.vieleck[nr].farbe+","+Geopro.vieleck[nr].dicke+","+Geopro.vieleck[nr].strich+","+Geopro.vieleck[nr].voll
		+","+Skalar.runde(Geopro.vieleck[nr].sch.x)+","+Skalar.runde(Geopro.vieleck[nr].sch.y)+";"+layer;
		String schwanz = attribute+";  #Vieleck "+nr+Geopro.cr;


		switch (t) {
		case 300:
		case 301:
			txt += Geopro.vieleck[nr].name+";"+Geopro.vieleck[nr].herliste[0]+","+Geopro.vieleck[nr].herliste[1]+","
			+Geopro.vieleck[nr].herliste[2]+";"+schwanz;
			break;

		case 302:
			String herliste = "";
			// The number of references written is eck. It must be at least 1, or herliste[a-1]
			// goes out of bounds.
			int a = Geopro.vieleck[nr].eck;
			// Commas go between entries only, so eck = 3 gives "p0,p1,p2" with no trailing comma.
			for (int i =0; i<a-1;i++) herliste +=Geopro.vieleck[nr].herliste[i]+",";
			herliste +=Geopro.vieleck[nr].herliste[a-1];
			txt += Geopro.vieleck[nr].name+";"+herliste+";"+schwanz;
			break;

		case 303:
			// In two dimensions only two references precede eck; in three dimensions a third one
			// is written, so the field count depends on Geopro.dimension at save time.
			if (Geopro.dimension==2) {
				txt += Geopro.vieleck[nr].name+";"+Geopro.vieleck[nr].herliste[0]+","+Geopro.vieleck[nr].herliste[1]+","
				+Geopro.vieleck[nr].eck+";"+schwanz;}
			else {
				txt += Geopro.vieleck[nr].name+";"+Geopro.vieleck[nr].herliste[0]+","+Geopro.vieleck[nr].herliste[1]+","
				+Geopro.vieleck[nr].herliste[2]+","+Geopro.vieleck[nr].eck+";"+schwanz;}
			break;

		case 304:
			txt += Geopro.vieleck[nr].name+";"+Geopro.vieleck[nr].herliste[0]+","+Geopro.vieleck[nr].herliste[1]+";"+schwanz;
			break;

		case 305:
			txt += Geopro.vieleck[nr].name+";"+Geopro.vieleck[nr].herliste[0]+","+Geopro.vieleck[nr].a+","+Geopro.vieleck[nr].b+","
			+Geopro.vieleck[nr].c+","+Geopro.vieleck[nr].phi+";"+schwanz;
			break;

		case 306:
			txt += Geopro.vieleck[nr].name+";"+Geopro.vieleck[nr].herliste[0]+","+Geopro.vieleck[nr].herliste[1]+","+Geopro.vieleck[nr].eck+";"+schwanz;
			break;

		case 308:
			txt += Geopro.vieleck[nr].name+";"+Geopro.vieleck[nr].herliste[0]+","+Geopro.vieleck[nr].a+","+Geopro.vieleck[nr].psi+","
			+Geopro.vieleck[nr].c+","+Geopro.vieleck[nr].phi+";"+schwanz;
			break;

		case 309:
			txt += Geopro.vieleck[nr].name+";"+Geopro.vieleck[nr].herliste[0]+","+Geopro.vieleck[nr].herliste[1]+";"+schwanz;
			break;

		default:
		}
		return txt;
	}



	/**
	 * Same line layout as for polygons, ending in "#Flaeche nr". Unknown types again give only
	 * "typ:".
	 */
	String ebeneSchreiben(int nr) {
		int t = Geopro.ebene[nr].typ;
		String txt = t+":";
		String layer = Geopro.ebene[nr].layer[0]+","+Geopro.ebene[nr].layer[1]+","+Geopro.ebene[nr].layer[2]+","+Geopro.ebene[nr].layer[3]+","+Geopro.ebene[nr].layer[4];
		String attribute = Geopro.ebene[nr].farbe+","+Geopro.ebene[nr].dicke+","+Geopro.ebene[nr].strich+","+Geopro.ebene[nr].voll
		+","+Skalar.runde(Geopro.ebene[nr].sch.x)+","+Skalar.runde(Geopro.ebene[nr].sch.y)+";"+layer;
		String schwanz = attribute+";  #Flaeche "+nr+Geopro.cr;


		switch (t) {
		case 400:
		case 423:
		case 424:

			txt += Geopro.ebene[nr].name+";"+Geopro.ebene[nr].her1+","+Geopro.ebene[nr].her2+","
			+Geopro.ebene[nr].her3+";"+schwanz;
			break;
		case 401:
		case 402:
		case 403:
		case 404:
		case 405:
		case 406:
		case 407:
		case 421:
		case 408:

			txt += Geopro.ebene[nr].name+";"+Geopro.ebene[nr].her1+","+Geopro.ebene[nr].her2+";"+schwanz;
			break;
		case 409:

			txt += Geopro.ebene[nr].name+";"+Geopro.ebene[nr].her1+";"+schwanz;
			break;

		case 411:
		case 412:
		case 413:

			txt += Geopro.ebene[nr].name+";"+Geopro.ebene[nr].her1+";"+schwanz;
			break;
		case 419:
			// This type writes the stored values as, bs, cs and ds instead of references.
			txt += Geopro.ebene[nr].name+";"+Geopro.ebene[nr].as+","+Geopro.ebene[nr].bs+","+Geopro.ebene[nr].cs+","+Geopro.ebene[nr].ds+";"+schwanz;
			break;
		case 420:
			txt += Geopro.ebene[nr].name+";"+Geopro.ebene[nr].her1+","+Skalar.doubleString(Geopro.ebene[nr].radius)+";"+schwanz;
			break;
		case 422:  
			txt += Geopro.ebene[nr].name+";"+Geopro.ebene[nr].her1+","+Geopro.ebene[nr].her2+","
			+Geopro.ebene[nr].her3+","+Geopro.ebene[nr].her4+";"+schwanz;
			break;
		case 429:
			txt += Geopro.ebene[nr].name+";"+Geopro.ebene[nr].as+","+Geopro.ebene[nr].bs+","+Geopro.ebene[nr].cs+","+Geopro.ebene[nr].ds+";"+schwanz;
			break;
		case 439:

			txt += Geopro.ebene[nr].name+";"+Geopro.ebene[nr].her1+","+Geopro.ebene[nr].her2+";"+schwanz;
			break;
		default:
		}
		return txt;
	}

	/**
	 * Unlike the other kinds, the attribute block of a solid has no x,y position: only colour,
	 * thickness, stroke and fill, then the layers.
	 */
	String koerperSchreiben(int nr) {
		int t = Geopro.koerper[nr].typ;
		String txt = t+":";
		String layer = Geopro.koerper[nr].layer[0]+","+Geopro.koerper[nr].layer[1]+","+Geopro.koerper[nr].layer[2]+","+Geopro.koerper[nr].layer[3]+","
		+Geopro.koerper[nr].layer[4];
		String attribute = Geopro.koerper[nr].farbe+","+Geopro.koerper[nr].dicke+","+Geopro.koerper[nr].strich+","
		+Geopro.koerper[nr].voll+";"+layer;
		String schwanz = attribute+";  #Koerper "+nr+Geopro.cr;

		switch (t) {
		case 500:
			txt += Geopro.koerper[nr].name+";"+Geopro.koerper[nr].herliste[0]+","+Geopro.koerper[nr].seite+";"+schwanz;
			break;
		case 501:
			txt += Geopro.koerper[nr].name+";"+Geopro.koerper[nr].herliste[0]+","+Geopro.koerper[nr].xSeite+","
			+Geopro.koerper[nr].ySeite+","+Geopro.koerper[nr].zSeite+";"+Geopro.koerper[nr].layer+";"+schwanz;
			break;
		case 502:
		case 503:
		case 504:
		case 505:

			txt += Geopro.koerper[nr].name+";"+Geopro.koerper[nr].herliste[0]+","+Geopro.koerper[nr].herliste[1]+","
			+Geopro.koerper[nr].herliste[2]+","+Geopro.koerper[nr].herliste[3]+";"+schwanz;
			break;

		case 506:
		case 507:

			txt += Geopro.koerper[nr].name+";"+Geopro.koerper[nr].herliste[0]+","+Geopro.koerper[nr].herliste[1]+";"+schwanz;
			break;
		case 508:
		case 509:
		case 510:
		case 511:
		case 512:


			txt += Geopro.koerper[nr].name+";"+Geopro.koerper[nr].herliste[0]+","+Geopro.koerper[nr].halb+";"+schwanz;
			break;
		case 519:
			txt += Geopro.koerper[nr].name+";"+Geopro.koerper[nr].herliste[0]+","+Geopro.koerper[nr].herliste[1]+";"+schwanz;
			break;
		default:


		}
		return txt;
	}




	/**
	 * Dimension lines store colour and fill but no thickness or stroke.
	 */
	String massSchreiben(int nr) {
		int t = Geopro.mass[nr].typ;
		String txt = t+":";
		String layer = Geopro.mass[nr].layer[0]+","+Geopro.mass[nr].layer[1]+","+Geopro.mass[nr].layer[2]+","+Geopro.mass[nr].layer[3]+","
		+Geopro.mass[nr].layer[4];
		String attribute = Geopro.mass[nr].farbe+","+Geopro.mass[nr].voll+","+Skalar.runde(Geopro.mass[nr].sch.x)+","
		+Skalar.runde(Geopro.mass[nr].sch.y)+";"+layer;
		// Variant with a trailing angle: phi is stored in radians and written in degrees, rounded
		// by Skalar.runder with 2. For example, phi = PI/4 gives 45.
		String attribute1 = Geopro.mass[nr].farbe+","+Geopro.mass[nr].voll+","
		+Skalar.runde(Geopro.mass[nr].sch.x)+","+Skalar.runde(Geopro.mass[nr].sch.y)+","
		+Skalar.runder(180/Math.PI*Geopro.mass[nr].phi,2)+";"+layer;
		String schwanz = attribute+";  #Mass "+nr+Geopro.cr;
		// Typen bis 601 speichern zusaetzlich den Winkel in Grad
		if (t <=601) schwanz =  attribute1+";  #Mass "+nr+Geopro.cr;


		switch (t) {
		case 600:
		case 601:
		case 602:
		case 603:
		case 604:
		case 605:
		case 608:
		case 609:
		case 610:
		case 611:
		case 612:
			txt += Geopro.mass[nr].name+";"+Geopro.mass[nr].her1+","+Geopro.mass[nr].her2+","
			+Geopro.mass[nr].her3+","+Geopro.mass[nr].schrift+";"+schwanz;
			break;
		case 606:
		case 607:
		case 613:
		case 614:
			// A literal -1 stands in the third reference slot. These types therefore keep the same
			// four-field layout as the group above.
			txt += Geopro.mass[nr].name+";"+Geopro.mass[nr].her1+","+Geopro.mass[nr].her2+","+"-1,"
			+Geopro.mass[nr].schrift+";"+schwanz;
			break;
		default:
		}
		return txt;
	}

	/**
	 * Transformations carry only a colour before the layers, with no thickness, fill or position.
	 */
	String abbildSchreiben(int nr) {
		int t = Geopro.abbild[nr].typ;
		String txt = t+":";
		String layer = Geopro.abbild[nr].layer[0]+","+Geopro.abbild[nr].layer[1]+","+Geopro.abbild[nr].layer[2]+","+Geopro.abbild[nr].layer[3]+","
		+Geopro.abbild[nr].layer[4];
		String attribute = Geopro.abbild[nr].farbe+";"+layer;
		String schwanz = attribute+";  #Transformation "+nr+Geopro.cr;

		switch (t) {
		case 700:
		case 707:
			txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2+";"
			+schwanz;
			break;
		case 701:
			// In two dimensions a rotation stores one reference and the angle term; in three
			// dimensions a second reference is written before the angle term.
			if (Geopro.dimension==2) {txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","
				+Geopro.abbild[nr].winkTerm +";"+schwanz;
			}
			else {
				txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2+","
				+Geopro.abbild[nr].winkTerm +";"+ schwanz;}
			break;
		case 702:
		case 703:
		case 708:
			txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+";"+schwanz;
			break;
		case 704:
			txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2+","+Geopro.abbild[nr].her3
			+";"+schwanz;
			break;
		case 705:
			txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].streckTerm +";"
			+schwanz;
			break;
		case 706:
			txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+";"+schwanz;
			break;
		case 709:
			txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2+","+Geopro.abbild[nr].her3
			+";"+schwanz;
			break;
		case 710:
			txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2+","+Geopro.abbild[nr].her3
			+";"+schwanz;
			break;
		case 718:
			txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].her1+","+Geopro.abbild[nr].her2+","+Geopro.abbild[nr].her3+","
			+Geopro.abbild[nr].her4+","+Geopro.abbild[nr].her5+","+Geopro.abbild[nr].her6+";"+schwanz;
			break;
		case 719:
			// The matrix is written row by row: u.x, v.x, u.y, v.y, followed by the translation x
			// and y. The u and v fields are columns, so a reader must keep this interleaved order.
			txt += Geopro.abbild[nr].name+";"+Skalar.doubleString(Geopro.abbild[nr].matr.u.x)+","+Skalar.doubleString(Geopro.abbild[nr].matr.v.x)+
			","+Skalar.doubleString(Geopro.abbild[nr].matr.u.y)+","+Skalar.doubleString(Geopro.abbild[nr].matr.v.y)+","+Skalar.doubleString(Geopro.abbild[nr].vekt.x)+","+Skalar.doubleString(Geopro.abbild[nr].vekt.y)+";"+schwanz;
			break;
		case 720:
			txt += Geopro.abbild[nr].name+";"+Geopro.abbild[nr].wTerm+";"+schwanz;
			break;
		default:
		}
		return txt;
	}
}
