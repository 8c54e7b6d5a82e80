import java.util.StringTokenizer;

class Konstruktion {
    int punktZahl = 0;               // Anzahl der Punkte
    int geradenZahl = 0;             // Anzahl der Geraden 
    int dateiVersion = 0;            // Dateiversion
    
    /**
     * This is static, so algebra lines collect across all Konstruktion instances until it is reset
     * elsewhere.
     */
    static String algebraEingabe = " ";
    
    /**
     * The colour value packs two parts: the hundreds (ff) and the remainder (rf). For example, 305
     * splits into ff=3 and rf=5. Each part is checked against Geopro.farbenZahl, and the sign of f
     * is kept in the result.
     */
    int farbKorrektur(int f)  {
        int rf = f % 100;
        int ff = f / 100;
        int sig = 1;
        
        if (f < 0)  {
            // In the negative branch, a remainder below -farbenZahl becomes 20 unless it is
            // exactly -20. A hundreds part below -farbenZahl becomes 0. The result stays negative.
            if (rf < -Geopro.farbenZahl && rf != -20) rf = 20;
            if (ff < -Geopro.farbenZahl) ff = 0;
            sig = -1;
        }  else {
            // An out-of-range positive part is reset to 0, and the whole result is turned
            // negative. For example, with farbenZahl=10, 1203 becomes -3.
            if (rf > Geopro.farbenZahl) {rf = 0; sig = -1;}
            if (ff > Geopro.farbenZahl) {ff = 0; sig = -1;}
        }
        
        // Math.abs joins the two parts before the sign is applied. For example, -305 gives rf=-5
        // and ff=-3, so sig*|−300−5| = -305.
        return(sig*Math.abs(100*ff+rf));
    }
    
    void algebraInterpretieren(int t, String z)  {
        switch (t)  {
        	// Algebra-Zeile an die Eingabe anhängen
        	case 1100:
        		// Each algebra line ends with Geopro.cr, so the input keeps its line structure.
        		algebraEingabe += z + Geopro.cr;
        		break;
        	default:
        		break;
        }
    }
    
    /** Interpretieren der Definitionszeile eines Punktkommandos
     ** @param t Kommandocode
     ** @param z String, der die Definition enthält
     **/
    void punktInterpretieren(int t, String z)  {
        StringTokenizer tt, st, lt;
        
        // Ermitteln des Namens (falls vorhanden)
        tt = new StringTokenizer(z, ";");
        String name = "_";
        if (z.charAt(0) != ';') name = tt.nextToken();

        // Auslesen der Daten
        String daten = tt.nextToken();
        StringTokenizer dt = new StringTokenizer(daten, ",");
        String[] txt = new String[5];
        // Data fields that are missing stay at "-1", so constructors can spot unused arguments.
        // More than five data tokens overflow txt.
        for (int j=0; j < txt.length; j++) txt[j] = "-1";
        
        int i = 0;
        while (dt.hasMoreTokens())  {
            txt[i] = dt.nextToken();
            i++; 
        }; 
        
        // Interpretieren der Einstellungen
        int[] l = new int[5];
        int f = 0;      
        int s = 1;
        int sX = 0, sY = 0;
        // If the line has no settings field, the layers in l stay all zero and are not defaulted
        // to layer 0.
        if (tt.hasMoreTokens())  {
            String stift = tt.nextToken();
            st = new StringTokenizer(stift , ",");
            if (st.hasMoreTokens())  {
                f = Skalar.ganze(st.nextToken());
                if (st.hasMoreTokens())  {
                    s = Skalar.ganze(st.nextToken());
                    if (st.hasMoreTokens())  {
                        sX = Skalar.ganze(st.nextToken());
                        if (st.hasMoreTokens())  {
                            sY = Skalar.ganze(st.nextToken());
                        }
                    }
                }
            }
            
            // A layer is read only when exactly two fields follow the pen settings. Only the first
            // of those two is used. In every other case, layer 0 is set.
            if (tt.countTokens() == 2)  {
                String layer = tt.nextToken();
                lt = new StringTokenizer(layer, ",");
                if (lt.countTokens() == 1)  {
                    int ll = Skalar.ganze(lt.nextToken());
                    // A single layer index outside 0..4 falls back to layer 0 so that l[ll] stays
                    // in bounds.
                    if (ll < 0 || ll > 4) ll = 0;
                    l[ll] = 1;
                } else if (lt.countTokens() == 5)  {
                    for (int j=0; j < 5; j++)  {
                        l[j] = Skalar.ganze(lt.nextToken());
                    }
                }
            }  else {
                l[0] = 1;
            }
        }

        // Only the remainder part is kept for points, so any hundreds part is dropped before the
        // version-specific handling.
        f = f % 100;
        // Files of version 2 or older number colours without index 6. Every index of 6 or more is
        // therefore moved up by one, so 6 becomes 7.
        if (dateiVersion <= 2)  {
            int rf = f;
            if (rf >= 6) rf++;
            f = rf;
        }  else {
            f = farbKorrektur(f);
        }
        // A valid style has a last digit of 0..7 and a tens digit of 0 or 1, giving 0..7 and
        // 10..17. Anything else becomes 0.
        if (s < 0 || s%10 > 7 || s/10 > 1) s = 0;
        
        // Erzeugen des Punkts
        switch (t)  {
            case 100:
                Geopro.punkt[punktZahl] = new Punkt(t, name, txt[0], txt[1], txt[2], f, s, l, sX, sY);
                break;
            case 101:
                Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.zahl(txt[0]), Skalar.zahl(txt[1]),
                                                             Skalar.zahl(txt[2]), f, s, l, sX, sY);
                break;
            case 129:
            case 102:
                Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.zahl(txt[1]),
                                                             f, s, l, sX, sY); 
    		    break;
            case 103:
                // In two dimensions this point takes two indices and one number. Otherwise it
                // takes one index and three numbers.
                if (Geopro.dimension == 2)  {
                    Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), 
                                                                 Skalar.zahl(txt[2]), f, s, l, sX, sY);
    		    }  else {
    		        Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.zahl(txt[1]),
    		                                                     Skalar.zahl(txt[2]), Skalar.zahl(txt[3]), f, s, l, sX, sY);
    		    }
    		    break;
            case 104:  case 105:  case 106:  case 107:  case 111:  case 113:  case 115:  case 117:
            case 119: case 120: case 121: case 122: case 130: case 137: case 138: case 139:
                Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), 
                                                             f, s, l, sX, sY);
                break;
            case 108: case 109: case 110: case 112:
                Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), 
                                                             Skalar.ganze(txt[2]), f, s, l, sX, sY);
                break;
            case 114:
                Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), 
                                                             Skalar.ganze(txt[2]), Skalar.ganze(txt[3]), Skalar.ganze(txt[4]), f, s, l, sX, sY);
                break;
            case 116: case 127: case 128: case 131: case 132:
            case 133: case 134: case 135: case 136:
                Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), f, s, l, sX, sY);
                break;
            case 118:
                if (Geopro.dimension == 2)  {    
                    Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, s, l, sX, sY);
    		    }  else {
    		        Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), f, s, l, sX, sY);
    		    }
    		    break;
    		case 123:
                Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), txt[2], f, s, l, sX, sY);
                break;
            case 124:
                if (Geopro.dimension == 2)  {    
                    Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), txt[2], f, s, l, sX, sY);
    		    }  else {
    		        // The 3D form passes a trailing true to select a different constructor from
    		        // the 2D form, which has the same leading argument types.
    		        Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), 
    		                                        txt[3], f, s, l, sX, sY, true);
    		    }
    		    break;
            case 125:
                if (Geopro.dimension == 2)  {
                    Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), f, s, l, sX, sY);
                }  else {
    		        Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, s, l, sX, sY);
    		    }
    		    break;
    		case 126:
                Geopro.punkt[punktZahl] = new Punkt(t, name, Skalar.ganze(txt[0]), f, s, l, sX, sY);
                break;
            default:
                break;
        }
    }
        
    /** Interpretieren der Definitionszeile eines Geradenkommandos
     ** @param t Kommandocode
     ** @param z String, der die Definition enthält
    **/
    void geradeInterpretieren(int t, String z)  {
        int anzahl;
        StringTokenizer tt, st, lt;
        String daten, stift, layer;
        
    	// Ermitteln des Namens (falls vorhanden)
        tt = new StringTokenizer(z, ";");
        String name = "_";
        if (z.charAt(0) != ';') name = tt.nextToken();

        // Auslesen der Punktnamen
        daten = tt.nextToken();
        StringTokenizer dt = new StringTokenizer(daten, ",");
        anzahl = dt.countTokens();
        // The data may hold up to Gerade.maxPunkte+1 point names. More than that overflows txt.
        String[] txt = new String[Gerade.maxPunkte+1];
        for (int j=0; j < txt.length; j++) txt[j] = "-1";
        
        int i = 0;
        while (dt.hasMoreTokens())  {
            txt[i] = dt.nextToken();
            i++; 
        } 
        
        // Interpretieren der Einstellungen
        int[] l = new int[5];
        int f = 0;      
        int d = 2;
        int s = 1;
        int v = 0;
        int sX = 0, sY = 0;
        if (tt.hasMoreTokens())  {
            stift = tt.nextToken();
            st = new StringTokenizer( stift, ",");
            if (st.hasMoreTokens())  {
                f = Skalar.ganze(st.nextToken());
                if (st.hasMoreTokens())  {
                    d = Skalar.ganze(st.nextToken());
                    if (st.hasMoreTokens())  {
                        s = Skalar.ganze(st.nextToken());
                        if (st.hasMoreTokens())  {
                            v = Skalar.ganze(st.nextToken());
                            if (st.hasMoreTokens())  {
                                sX = Skalar.ganze(st.nextToken());
                                if (st.hasMoreTokens())  {
                                    sY = Skalar.ganze(st.nextToken());
                                }
                            }
                        }
                    }
                }
            }
            
            // Layer parsing follows the same rules as for points: exactly two remaining fields,
            // one index clamped to 0..4, or five flags.
            if (tt.countTokens() == 2)  {
                layer = tt.nextToken();
                lt = new StringTokenizer(layer, ",");
                if (lt.countTokens() == 1)  {
                    int ll = Skalar.ganze(lt.nextToken());
                    if (ll < 0 || ll > 4) ll = 0;
                    l[ll] = 1;
                } else if (lt.countTokens() == 5)  {
                    for (int j=0; j < 5; j++) {
                        l[j] = Skalar.ganze(lt.nextToken());
                    }
                }
            }  else {
                l[0] = 1;
            }
        }

        // In version 2 or older files, a non-zero v carries the second colour in its tens digit.
        // That digit becomes the remainder part, f becomes the hundreds part, and v keeps only its
        // units digit. For example, f=7 and v=34 give rf=3, ff=8 after the shift, v=4 and f=803.
        if (dateiVersion <= 2)  {
            int rf = 0;
            int ff = 0;
            
            if (v == 0)  {
                rf = f;
            }  else {
                rf = v / 10;
                ff = f;
            }
            if (rf >= 6) rf++;
            if (ff >= 6) ff++;
            // Only the remainder part is checked against farbenZahl here, and the hundreds part is
            // not.
            if (rf > Geopro.farbenZahl) rf = 0;
            v = v % 10;
            f = 100*ff + rf;
        }  else {
            f = farbKorrektur(f);
        }
        
        // d must lie in 0..7 and v in 0..15. Anything outside those ranges becomes 0.
        if (d < 0 || d > 7)  d = 0; 
        if (v < 0 || v > 15) v = 0;
        // A width below 1 becomes 1. Values 5..8 map to 11, 21, 31 and 41, and every other value
        // is kept.
        if (s < 1) s = 1; else if (s >=5 && s <= 8) s = 10*(s-4) + 1;
        
        // Erzeugen der Geraden
        switch (t)  {
            case 200: case 201: case 202: case 203: case 204: case 205:
            case 207: case 208: case 209: case 210: case 212: case 213:
            case 217: case 226: case 239:
                // Like points, the line is stored at index geradenZahl without incrementing it.
                // Unknown codes store nothing.
                Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), 
                                                                 f, d, s, v, l, sX, sY);
                break;
            case 206: case 222: case 223: case 224:
                Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), 
                                                                 Skalar.ganze(txt[2]), f, d, s, v, l, sX, sY);
                break;
            case 211: case 214: case 215: case 216:
                Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), f, d, s, v, l, sX, sY);
                break;
          	case 218:
          	    Geopro.gerade[geradenZahl] = new Gerade(t, name, txt[0], txt[1], f, d, s, v, l, sX, sY);
          	    break;
            case 219:
                Geopro.gerade[geradenZahl] = new Gerade(t, name, txt[0], txt[1], txt[2], txt[3], txt[4], 
                                                                 txt[5], f, d, s, v, l, sX, sY);
                break;
            case 220:
                if (Geopro.dimension == 2)  {
                    Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), txt[1], f, d, s, v, l, sX, sY);
                }  else {
                    Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), txt[2], 0, f, d, s, v, l, sX, sY);
                }
                break;
            case 221:
                if (Geopro.dimension == 2)  {
                    Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, d, s, v, l, sX, sY);
                }  else {
                    Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), 
                                                                     f, d, s, v, l, sX, sY);
                }
                break;
            case 225:
                if (Geopro.dimension == 2)  {
                    Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), txt[2], f, d, s, v, l, sX, sY);
                }  else {
                    Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), f, d, s, v, l, sX, sY);
                }
                break;
            case 227: case 228:
                Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), txt[1], f, d, s, v, l, sX, sY);
                break;
            case 229:
                Geopro.gerade[geradenZahl] = new Gerade(t, name, txt[0], txt[1], txt[2], f, d, s, v, l, sX, sY);
                break;
            case 230: case 231:
                Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), Skalar.ganze(txt[2]), Skalar.ganze(txt[3]), 
                                                                 f, d, s, v, l, sX, sY);
                break;
            case 232:
                Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), txt[2], Skalar.ganze(txt[3]), f, d, s, v, l, sX, sY);
                break;
            case 233:
                // The third argument is always -1 here, and txt[2] is skipped.
                Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), Skalar.ganze(txt[1]), -1, Skalar.ganze(txt[3]), f, d, s, v, l, sX, sY);
                break;
            // Winkel in Grad werden ins Bogenmaß umgerechnet
            case 234:
                Geopro.gerade[geradenZahl] = new Gerade(t, name, Skalar.ganze(txt[0]), txt[1],
                	  Skalar.zahl(txt[2])*Math.PI/180,Skalar.zahl(txt[3])*Math.PI/180, f, d, s, v, l, sX, sY);
                break;
                
            // Punktliste wird rückwärts vom Ende des Feldes her abgelegt
            case 238:  {
                // The last data token is a separate integer argument, and the tokens before it
                // form the point list. The count is reduced modulo 100.
                int anz = (anzahl-1) % 100;
            	int[] txte = new int[Gerade.maxPunkte+1];
            	for (int k=0; k < anz; k++)  {
            	   // The list fills txte from index maxPunkte downward. For example, anzahl=4 puts
            	   // txt[0], txt[1] and txt[2] at maxPunkte, maxPunkte-1 and maxPunkte-2, and
            	   // txt[3] is passed last. The slots in between stay 0.
            	   txte[Gerade.maxPunkte-k] = Skalar.ganze(txt[k]);
            	}
            	Geopro.gerade[geradenZahl] = new Gerade(t, name, txte, Skalar.ganze(txt[anzahl-1]), f, d, s, l, sX, sY);
            	break;
            	}
            default:
                break;
        }
    }
}
