/*
 * Draws and measures formatted text lines on a Graphics2D. Markup switches italics, raises or
 * lowers indices, breaks lines, sets colours and adds a leading vector bar or arrow. zeichneText
 * is the entry point: it splits fraction text at the first "//" and calls zeichneZeile once per
 * line, first to measure and then to draw. Brace placeholders are first replaced with formula
 * strings by mathText. The last measurement is kept in the instance fields breite, hoehe and hoch,
 * which rahmen and hinter read, so they must be called on the same instance after zeichneText.
 * Static helpers build hatch textures, map thickness steps to stroke widths and test numeric
 * strings.
 */
import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

///////////
// Text: //
///////////
class Text {

	// Vorbelegung:
	double links = 0, oben = 0, breite = 0, hoehe = 0, hoch = 0;
	/**
	 * Set true by zeichneText when the last text was split at "//" into a fraction.
	 */
	boolean bruch = false;

// Klammerkonstanten: =================================================
	static char ka = '(', kz = ')';

// Textur: ============================================================
	static BufferedImage texturen(boolean gross, int f, int v) {
		// The tile is 24 pixels square; sw is the gap between hatch lines and stays 4 only for v
		// outside 8..15, where no lines are drawn and the tile stays transparent.
		int tw = 24, sw = 4;
		BufferedImage img = new BufferedImage(tw, tw, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The hundreds digit of f picks the colour, e.g. f=305 uses farbe[3].
		g.setColor(Geopro.farbe[f/100]); // Teilungsfarbe
		if (gross) {
			g.setStroke(new BasicStroke(.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		} else {
			g.setStroke(new BasicStroke(.75f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		}
		// Even styles hatch more densely than odd ones: 8 versus 12 pixels on large tiles, 3
		// versus 4 on small ones.
		switch(v) {
			case  8: case 10: case 12: case 14: 
				if (gross) {
					sw = 8;
				} else {
					sw = 3;
				}
				break;
			case  9: case 11: case 13: case 15: 
				if (gross) {
					sw = 12;
				} else {
					sw = 4;
				}
				break;
		}
		// x starts at -tw so that diagonal strokes beginning left of the tile still cover its
		// lower left corner; with v=12 and x=-24 the line runs from (0,0) to (-24,24).
		for(int x = -tw; x < tw; x += sw) {
			switch(v) {
				case  8: case  9: g.drawLine(0, x, tw, x); break;
				case 10: case 11: g.drawLine(x, 0, x, tw); break;
				case 12: case 13: g.drawLine(x+tw, 0, x, tw); break;
				case 14: case 15: g.drawLine(x, 0, x+tw, tw); break;
			}
		}
		return img;
	}

	static void textur(Graphics2D g, int f, int v, boolean gross) {
		// The anchor rectangle matches the 24-pixel tile, so the pattern repeats without seams; a
		// new tile image is built on every call.
		Paint paint = new TexturePaint(texturen(gross, f, v), new Rectangle2D.Double(0, 0, 24, 24));
		g.setPaint(paint);
	}

// Textzeichnung: =====================================================
	Text() {
	}

	Text(Graphics2D g, String s, double x, double y, boolean normal) {
		// With mit false, text without "//" is only measured into breite and hoehe, but the
		// fraction branch of zeichneText draws regardless of mit.
		zeichneText(g, s, x, y, normal, false);
	}

// mathText: ==========================================================
	static String mathText(String txt) {
		String zeile = "";
		// Text without both brace characters is returned unchanged.
		if (txt.contains("{") && txt.contains("}")) { // Variableninhalt?
			zeile = txt;
			try {
				int j = 0, k = 0;
				String term = "";
				// Each pass uses the first '{' and the first '}', so a replacement that itself
				// contains braces is expanded again on the next pass.
				while(zeile.contains("{") && zeile.contains("}")) {  // Variable?
					j = zeile.indexOf("{");
					k = zeile.indexOf("}");
					// An empty "{}" or a '}' before the '{' empties the whole result and ends the
					// loop.
					if (k > j+1) {
						term = zeile.substring(j+1, k);
					} else {
						zeile = "";
						continue;
					}
					// Terms like "P.3" address construction objects; the single digit after the
					// dot is read as index 0..9, and an index at or above the current
					// construction's count leaves Geopro.falsch in place.
					if (term.length() >= 3  &&  (  (term.charAt(0) == 'P')
					                            || (term.charAt(0) == 'L')
					                            || (term.charAt(0) == 'F')
					                            || (term.charAt(0) == 'K') )
					    && (term.charAt(1) == '.') ) {
						// Konstruktionsvariablen:
						int nr =  term.charAt(2)-48;
						/* Nummer: 0,1,2,... (bis 9) */
						String gleichung = Geopro.falsch;
						switch(term.charAt(0)) {
							case 'P':
								if (nr < Geopro.konstruktion[Konstruktion.nummer].punktZahl) {
									gleichung = Geopro.punkt[nr].analytisch(0, Geopro.exakt, nr);
								}
								break;
							case 'L':
								if (nr < Geopro.konstruktion[Konstruktion.nummer].geradenZahl) {
									gleichung = Geopro.gerade[nr].analytisch(0, Geopro.exakt, nr);
								}
								break;
							case 'F':
								if (nr < Geopro.konstruktion[Konstruktion.nummer].ebenenZahl) {
									gleichung = Geopro.ebene[nr].analytisch(0, Geopro.exakt, nr);
								}
								break;
							case 'K':
								if (nr < Geopro.konstruktion[Konstruktion.nummer].ortslinienZahl) {
									gleichung = Geopro.ortslinie[nr].analytisch(0, Geopro.exakt, nr);
								}
								break;
						}
						zeile = zeile.substring(0, j) + gleichung + zeile.substring(k+1);
					} else if (term.length() > 0) {
						// globale Funktionen/Konstanten: F,G,H,I,J
						if (term.equals("F")) {
							zeile = zeile.substring(0, j) + Geopro.funkTerm[0] + zeile.substring(k+1);
						} else if (term.equals("G")) {
							zeile = zeile.substring(0, j) + Geopro.funkTerm[1] + zeile.substring(k+1);
						} else if (term.equals("H")) {
							zeile = zeile.substring(0, j) + Geopro.funkTerm[2] + zeile.substring(k+1);
						} else if (term.equals("I")) {
							zeile = zeile.substring(0, j) + Geopro.funkTerm[3] + zeile.substring(k+1);
						} else if (term.equals("J")) {
							zeile = zeile.substring(0, j) + Geopro.funkTerm[4] + zeile.substring(k+1);
						} else {
							// Any other term is evaluated by Skalar.casWert; the single letters F
							// to J select funkTerm[0] to [4] instead.
							zeile = zeile.substring(0, j) + Skalar.casWert(term, false, false) + zeile.substring(k+1);
						}
					}
				}
			} catch (Exception ex) {
				// Any exception during substitution turns the whole line into Geopro.falsch.
				zeile = Geopro.falsch;
			}
		} else {
			zeile = txt;
		}
		return zeile;
	}

// Funktion?: =========================================================
	static int funktion(String f) {
		// Returns the length of a known function name at the start of f, or 0. Longer names are
		// checked first, so "sinh(x)" yields 4 instead of 3 for "sin".
		int ff = 0;
		String fun1 = "", fun2 = "", fun3 = "", fun4 = "", fun5 = "", fun6 = "";
		if (f.length() >= 6) {
			fun6 = f.substring(0, 6);
			if (fun6.equals("Faktor")) {
				ff = 6;
			} else {
				ff = 0;
			}
		}
		if (ff == 0 && f.length() >= 5) {
			fun5 = f.substring(0, 5);
			if (fun5.equals("asinh")
			 || fun5.equals("acosh")
			 || fun5.equals("atanh") ) {
				ff = 5;
			} else {
				ff = 0;
			}
		}
		if (ff == 0 && f.length() >= 4) {
			fun4 = f.substring(0, 4);
			if (fun4.equals("Simp")
			 || fun4.equals("Null")
			 || fun4.equals("Eval")
			 || fun4.equals("asin")
			 || fun4.equals("acos")
			 || fun4.equals("atan")
			 || fun4.equals("sinh") 
			 || fun4.equals("cosh")
			 || fun4.equals("tanh") ) {
				ff = 4;
			} else {
				ff = 0;
			}
		}
		if (ff == 0 && f.length() >= 3) {
			fun3 = f.substring(0, 3);
			if (fun3.equals("Zae")
			 || fun3.equals("Nen")
			 || fun3.equals("Dif")
			 || fun3.equals("Int")
			 || fun3.equals("abs")
			 || fun3.equals("rnd")
			 || fun3.equals("sqr")
			 || fun3.equals("qua")
			 || fun3.equals("kub")
			 || fun3.equals("exp")
			 || fun3.equals("arc")
			 || fun3.equals("ang")
			 || fun3.equals("sin") 
			 || fun3.equals("cos")
			 || fun3.equals("tan") ) {
				ff = 3;
			} else {
				ff = 0;
			}
		}
		if (ff == 0 && f.length() >= 2) {
			fun2 = f.substring(0, 2);
			if (fun2.equals("ln")
			 || fun2.equals("lg") ) {
				ff = 2;
			} else {
				ff = 0;
			}
		}
		if (ff == 0 && f.length() >= 2) {
			// A Φ or Ψ yields 2 when f has at least two characters, so zeichneZeile draws the
			// symbol together with the next character in the upright font.
			fun1 = f.substring(0, 1);
			if (fun1.equals("\u03A6")
			 || fun1.equals("\u03A8") ) {
				ff = 2;
			} else {
				ff = 0;
			}
		}
		return ff;
	}

// Zeilenhöhe: ========================================================
	static int pHoehe(Graphics2D g, String s) {
		// The default height is three quarters of the ascent plus one, passed through Skalar.runde
		// (ascent 12 gives 10). A capital letter or any of b, d, f, h, k, l, t anywhere in s
		// raises it to ascent+1.
		int ha = g.getFontMetrics(g.getFont()).getAscent();
		int h = Skalar.runde(3*ha/4.+1.);
		for(int i = 0; i < s.length(); i++) {
			char z = s.charAt(i);
			if ( (z >= 'A' && z <= 'Z')
			  || (z == 'b') || (z == 'd') || (z == 'f'
			  || (z == 'h')) || (z == 'k') || (z == 'l')
			  || (z == 't') ) {
				h = ha+1;
			}
		}
		return h;
	}

// Zeilenbreite: ======================================================
	static double pLaenge(Graphics2D g, String s) {
		double l = g.getFontMetrics(g.getFont()).stringWidth(s);
		return l;
	}

// Vektorstrich: ======================================================
	void vektor(Graphics2D g, String s, double X, double Y, int pf) {
		// X is the start of the line. The leading marker character is subtracted from the width of
		// s because zeichneZeile does not draw it.
		int h = pHoehe(g, s);
		g.setStroke(new BasicStroke(.75f));
		switch(pf) {
			case 1: // Strich -
				// The plain bar sits one pixel lower than the arrow shaft.
				h--;
				double v, b;
				v = g.getFontMetrics(g.getFont()).stringWidth("-");
				b = g.getFontMetrics(g.getFont()).stringWidth(s)-v;
				g.draw(new Line2D.Double(X, Y-h,
				       X+b+1., Y-h));
				break;
			case 2: // Pfeil |->
				v = g.getFontMetrics(g.getFont()).stringWidth(">");
				b = g.getFontMetrics(g.getFont()).stringWidth(s)-v;
				// The two arrowhead strokes start 1.5 pixels above and below the shaft and meet at
				// its tip, two pixels right of X+b-1.
				g.draw(new Line2D.Double(X+b-1, Y-h-1.5,
				       X+b+1., Y-h));
				g.draw(new Line2D.Double(X+b-1, Y-h+1.5,
				       X+b+1., Y-h));
			   g.draw(new Line2D.Double(X, Y-h,
			          X+b+1., Y-h));
			   break;
		}
	}

// drawZeile: =========================================================
	void zeichneZeile(Graphics2D g, String ss, double xx, double yy,
	                  boolean normal, boolean mit, int schriftgross) {
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// With mit false nothing is painted, but font and colour changes still remain set on g.
		String schriftart = Geopro.schriftart[Geopro.schriftArt];
		String s = mathText(ss);
		float x = (float) xx, y = (float) yy;
		float XX = x, YY = y, L = XX, R = XX; // Zeilenanfang, Rand: links, rechts
		// H is the line pitch; h grows by H for each line break, so 14-point text with one break
		// gives hoehe 32.
		int H = schriftgross + 2, h = H;
		// The markup characters are: » for upright, « for italic, _ for index, ^ for exponent, a
		// leading > for an arrow, a leading - for a bar, a backslash for a new line, and ⌘
		// followed by a digit for a colour.
		char nStart = (char) 187, kStart = (char) 171, sub = '_', sup = '^',
			vek = '>', strich = '-', ret = '\\', far = (char) 8984;
		breite = 0;
		boolean standard = true;
		int pfeil = 0; // keinen, Strich -, Pfeil |-->
		Font font1 = new Font(schriftart, Font.PLAIN, schriftgross);
		Font font2 = new Font(schriftart, Font.ITALIC, schriftgross);
		Font font3 = new Font(schriftart, Font.PLAIN, schriftgross-2);
		Font font4 = new Font(schriftart, Font.ITALIC, schriftgross-2);
        boolean kursiv = !normal;
        Font font = font1;
        if (kursiv) {
            font = font2;
        }
		float b = 0.f; // zeichenbreite
		int ab = 0;
		int l = s.length();
		for(int i = 0; i < l; i++) {
			// A recognised function name is always drawn upright, even inside italic text, and
			// advances i past the whole name.
			int laenge = funktion(s.substring(i));
			if (laenge > 0) {
				font = font1;
				g.setFont(font);
				String w = s.substring(i, i+laenge);
				if (mit) {
					g.drawString(w, XX, YY);
				}
				FontMetrics fm = g.getFontMetrics(font);
				b = fm.stringWidth(w);
				XX += b;
				i += laenge-1; // das Schleifenende zählt noch eins weiter
				continue;
			} else {
				char c = s.charAt(i);
				char fc = ' ';
				// Only Latin letters, Greek lowercase except π, and umlauts can become italic;
				// digits, operators and π stay upright.
				boolean buchstabe =  (c >= 'a' && c <= 'z')
				                  || (c >= 'A' && c <= 'Z')
								  || (c >= '\u03B1' && c <= '\u03C9' && c != '\u03C0');
				boolean umlaut = (c == '\u00E4')
						      || (c == '\u00C4')
							  || (c == '\u00F6')
							  || (c == '\u00D6')
							  || (c == '\u00FC')
							  || (c == '\u00DC');
				if (c == kStart) {
					kursiv = true;
				} else if (c == nStart) {
					kursiv = false;
				}
				if ((c != nStart) && (c != kStart)) { // keine Kursivumschaltung
					if (c == ret) { // Zeilenumbruch
						standard = true;
						b = 0.f;
						if(XX > R) {
							R = XX;
						}
						XX = L;
						h += H;
						y += H;
						YY = y;
					} else if (c == sub) { // Index
						standard = false;
						// With font size 15, an index moves the baseline down by 3 pixels and an
						// exponent moves it up by 5; both use the font two points smaller until a
						// space, bracket or operator resets it.
						ab = schriftgross/5;
						b = 0.f;
						YY = y + ab;
					} else if (c == sup) {
						standard = false;
						ab = -schriftgross/3;
						b = 0.f;
						YY = y + ab;
					} else if (c == strich && i == 0) { // Strich -
						standard = true;
						pfeil = 1;
					} else if (c == vek && i == 0) { // Pfeil |->
						standard = true;
						pfeil = 2;
					} else if (c == far) { // Farbigkeit
					   if (++i < l) {
						   fc = s.charAt(i);
						   if (fc >= '0' && fc <= '9') {
							   // Digit 0 selects farbe[10] and 1 to 9 select farbe[1] to [9].
							   // Without a following digit, i is stepped back and the ⌘ itself is
							   // drawn as a normal character.
							   int f = Integer.parseInt(String.valueOf(s.charAt(i)));
							   if (f >= 0 && f <= 9) {
								   if (f == 0) {
									   f = 10;
								   }
								   g.setColor(Geopro.farbe[f]);
							   }
						   } else {
							   i--;
							   fc = (char) 8984;
						   }
					   	b = 0.f;
					   }
                    // Normalschrift:
					} else if (c == ' '
					        || c == (char) 9251 // Leerzeichen Unicode
							|| c == ')' || c == '('
							|| c == '\u27E8'
							|| c == '\u27E9'
					        || c == '+' || c == (char) 8211
					        || c == '*' || c == (char) 8729
							|| c == (char) 183
							|| c == (char) 247) {
						standard = true;
						ab = 0;
						YY = y;
					}
					if ((c != nStart) && (c != kStart) && (c != sub) && (c != sup)
					    && !(c == vek && i == 0)
					    && !(c == strich && i == 0)
					    && (c != ret) && !(c == far && fc != (char) 8984)) {
						if (fc == '\u2318') {
							c = fc;
						}
						if (standard) {
							if (!(buchstabe || umlaut) || !kursiv) {
								font = font1;
							} else {
							   font = font2;
							}
						} else {
							if (!(buchstabe || umlaut) || !kursiv) {
							   font = font3;
							} else {
								font = font4;
							}
					   	}
						g.setFont(font);
						FontMetrics fm = g.getFontMetrics(font);
						if (c == (char) 9251) { // Leerzeichen Unicode
							// The visible space sign is not drawn and advances by one pixel plus
							// half a normal space.
							b = 1 + fm.charWidth(' ')/2.f;
						} else {
							b = fm.charWidth(c);
						}
						if (mit && c != (char) 9251) {
							g.drawString(String.valueOf(c), XX, YY);
						}
						if (c == ')') {
							// A closing bracket gets one extra pixel of spacing.
							b += 1;
						}
					}
					XX += b;
				}
			}
			if (XX > R) {
				R = XX;
			}
			if (mit && pfeil > 0) {
				// The marker is at i==0, so the bar or arrow is drawn once from the line start,
				// using the raw text including the marker.
				vektor(g, ss, XX, YY, pfeil);
				pfeil = 0;
			}
		}
		// Ergebnis:
		hoehe = h;
		// R is the rightmost edge reached on any line; the last character width and one pixel are
		// added. With x=10, R=50 and a last width of 7, breite is 48.
		breite = R-x+b+1;
	}

// zeichneText: =======================================================
	void zeichneText(Graphics2D g, String ss, double xx, double yy,
	                 boolean normal, boolean mit) {
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		double b = 0;
		int schriftgross = Geopro.schriftgross[Geopro.schriftGross];
		bruch = false;
		// Only the first "//" splits; a later "//" stays in the denominator as plain characters.
		int br = ss.indexOf("//");
		if (br >= 0) { // Bruch
			bruch = true;
			String s1 = ss.substring(0, br);
			String s2 = ss.substring(br+2);
			// Both halves are first measured one point smaller with mit false so the wider one can
			// set the bar length.
			zeichneZeile(g, s1, xx, yy, normal, false, schriftgross-1);
			double b1 = breite;
			double h1 = hoehe;
			zeichneZeile(g, s2, xx, yy, normal, false, schriftgross-1);
			double b2 = breite;
			double h2 = hoehe;
			b = Math.max(b1, b2)+1;
			double bb = Math.min(b1, b2);
			// The narrower half is centred: for widths 40 and 20, b is 41 and b0 is 10.5, so the
			// denominator starts at xx+11.5.
			double b0 = Math.abs((b-bb)/2);
			g.setStroke(new BasicStroke(.75f));
			g.draw(new Line2D.Double(xx, yy, xx+b-5, yy));
			// draw Zeile1, Zeile2:
			if (b1 < b2) {
				zeichneZeile(g, s1, xx+b0+1, yy-3, normal, true, schriftgross-1);
			} else {
				zeichneZeile(g, s1, xx+1, yy-3, normal, true, schriftgross-1);
			}
			if (b2 < b1) {
				zeichneZeile(g, s2, xx+b0+1, yy+schriftgross-1, normal, true, schriftgross-1);
			} else {
				zeichneZeile(g, s2, xx+1, yy+schriftgross-1, normal, true, schriftgross-1);
			}
			breite = b;
			// hoehe reaches from the bar up to the top of the numerator, and hoch covers both
			// halves; rahmen and hinter use both values.
			hoehe = h1+3; // Bruchzeile bis Schriftzeile
			hoch = h1+h2;
		} else {
			zeichneZeile(g, ss, xx, yy, normal, mit, schriftgross);
			hoch = hoehe;
			// The single-line height is reduced by one pixel to allow for descenders, while hoch
			// keeps the full value.
			hoehe -= 1; // Unterlaenge
		}
	}

// schublinie: ========================================================
	void schublinie(Graphics2D g, String n, double x1, double y1, double x2, double y2) {
		if (n.length() > 0) {
			g.setColor(Geopro.auswahl);
			g.setStroke(new BasicStroke(.25f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10.f, Geopro.muster0, 0f));
			// The dashed line is offset by (-3,+4) to match the box that rahmen and hinter draw.
			g.draw(new Line2D.Double(x1-3, y1+4, x2-3, y2+4));
		}
	}

// rahmen: ============================================================
	void rahmen(Graphics2D g, String n, double x, double y) {
		if (n.length() > 0) {
			g.setColor(Geopro.auswahl);
			g.setStroke(new BasicStroke(.375f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10.f, Geopro.muster0, 0f));
			// The box spans from y-hoehe down by hoch+4 and starts 3 pixels left of x.
			g.draw(new Rectangle2D.Double(x-3, y-hoehe, breite, hoch+4));
		}
	}

// hinter: ============================================================
	// f > 100 füllt den Hintergrund, rand zeichnet den Rahmen
	void hinter(Graphics2D g, String n, double x, double y, int f, boolean rand) {
		if (n.length() > 0) {
			if (f > 100) {
				// The fill uses the paint already set on g, such as a texture from textur. A value
				// like f=105 fills the box and, with rand, outlines it in farbe[5].
				g.fill(new Rectangle2D.Double(x-3, y-hoehe, breite, hoch+4));
			}
			if (rand) {
				g.setColor(Geopro.farbe[f%100]);
				g.setStroke(new BasicStroke(0.625f));
				g.draw(new Rectangle2D.Double(x-3, y-hoehe, breite, hoch+4));
			}
		}
	}

// dicke: =============================================================
	static float dicke(int d) {
		// Values outside 0..7 give d-3, so 9 becomes 6. Only step 4 depends on the file version: 1
		// in newer files, 1.25 in older ones.
		float D = d-3; // Globalwert
		if (Geopro.dateiVersion > 2) {
			switch(d) {
				case 0: D = .125f; break;
				case 1: D = .25f;  break;
				case 2: D = .5f;   break;
				case 3: D = .75f;  break;
				case 4: D = 1f;    break;
				case 5: D = 2f;    break;
				case 6: D = 3f;    break;
				case 7: D = 4f;    break;
			}
		} else {
			switch(d) {
				case 0: D = .125f; break;
				case 1: D = .25f;  break;
				case 2: D = .5f;   break;
				case 3: D = .75f;  break;
				case 4: D = 1.25f; break;
				case 5: D = 2f;    break;
				case 6: D = 3f;    break;
				case 7: D = 4f;    break;
			}
		}
		return D;
	}

// istZahlwort: =======================================================
	static boolean istZahlwort(String s) {
		boolean ist = false;
		try {
			// Any text that Double.parseDouble accepts counts as a number, including "1e3" and
			// "NaN". Null or invalid text raises an exception that is caught, so the result is
			// false.
			Double.parseDouble(s);
			ist = true;
		} catch(Exception ex) {
		}
		return ist;
	}

} // Text
