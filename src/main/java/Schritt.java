/**
 * Holds the values art, nummer, typ and text; the shared static max is 10000.
 */
class Schritt {
	 int art, nummer, typ;
	 String text = "";
	 static int max = 10000;
	 Schritt() {
	 }
	 Schritt(int art, int nummer, int typ, String text) {
		 this.art = art; this.nummer = nummer; this.typ = typ; this.text = text;
	 }
}
