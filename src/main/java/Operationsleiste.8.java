import java.awt.event.MouseEvent;

/**
 * This is the toolbar of operation buttons, with one tab per Geopro.objektArt laid out in two
 * columns of rows. A click is mapped to an operation code by its pixel position.
 */
class Operationsleiste extends Objektleiste {
	/**
	 * The left column spans L to L+s and the right column spans R to R+s. With s=28, a=5 and L=5
	 * this gives R=38, so hits fall on X 6..32 and 39..65, and the strip 33..38 between them
	 * matches no button.
	 */
	int s=28, a=5, L=5, R=L+s+a;		// Knopfgrösse s, Abstand a, Koordinate L und R
	// obere Kanten der Knopfreihen
	int O1=7, O2=O1+s+b, O3=O2+s+aa, O4=O3+s+aa, O5=O4+s+aa, O6=O5+s+aa, O7=O6+s+aa, O8=O7+s+aa;
	int O9=O8+s+aa, O10=O9+s+aa, O11=O10+s+aa, O12=O11+s+aa, O13=O12+s+aa, O14=O13+s+aa, O15=O14+s+aa;
	/**
	 * Rows O20 and O21 follow O16. No row between O15 and O20 is tested in this handler.
	 */
	int O20=O16+s+aa, O21=O20+s+aa;
	/**
	 * Lower groups in a tab are pushed down by k (10 px) or kk (20 px), leaving a gap above them.
	 */
	int k=10, kk=20;					// Abstand k, konstanter Abstand kk
	
    /**
     * Every hit test is strict (> and <), so a click exactly on a button edge matches nothing. The
     * same operation code can sit on different rows in 2D and 3D.
     */
    @Override
    public void mousePressed(MouseEvent e) {
        int X=e.getX();				//  X-Koordinate der Maus
        int Y=e.getY();				//  Y-Koordinate der Maus
        // 4096 is InputEvent.BUTTON3_DOWN_MASK. The equality holds only when the right button is
        // the sole modifier held down, so a plain right click also counts as ctrl.
        boolean ctrl = e.isControlDown() || e.getModifiersEx()==4096; 
        // In demo mode the click changes nothing and only the final repaint runs.
        if (!Geopro.demo) {
		    // When the palette is active the click goes to aktion, and none of the per-tab tables
		    // below apply.
		    if (Geopro.paletteAktiv) 															//Mausklick auf Operationsleiste/ Palette
			    aktion (X,Y,true,ctrl);        
		    else 
		        switch (Geopro.objektArt) {
		        	// Tab 0 changes view state directly instead of calling operation.
		        	case 0:
		        		if (Y>O2 && Y<O2+s) {
		        			// Animation stops for any click in this row, even one that misses both
		        			// buttons. The redraw and menu refresh after the buttons also run for
		        			// any X in the row.
		        			Geopro.anima=0;
                              if (X>L && X<L+s)
                                  {Geopro.status = 0;
		        				   // The left button resets plantafel or bildtafel for the current
		        				   // dimension. In 3D the lampe vector is also put back to
		        				   // (8,14,15).
		        				   if (Geopro.dimension==2) {Geopro.plantafel.standard(); Geopro.plantafel.aktuell();} else {Geopro.bildtafel.standard(); Geopro.bildtafel.aktuell(); Geopro.lampe = new Vektor3D(8.0,14.0,15.0);}
		        				   ikonText(11,true);
	                              }
                              else if (X>R && X<R+s)
                                  {Geopro.status = 1;
						           ikonText(12,true);
	                              }	
		        	        Geopro.neuZeichnen(); Menues.faktorwahl(); Menues.neuCheck();
		        		}
		        		else if (Y>O3 && Y<O3+s) {
		        	        // The right button of this row exists only in 3D; in 2D that spot does
		        	        // nothing.
		        	        if (X>L && X<L+s)
		        	          {Geopro.status = 2;
	                           ikonText(13,true);
	                           Geopro.unsauber();
		        	          }
			        	    else if (Geopro.dimension==3 && X>R && X<R+s)
		        	          {Geopro.status = 3;
		        	           ikonText(14,true);
		        	           Geopro.unsauber();
		        	          }
		        		}
                      	else if (Y>O4 && Y<O4+s) {
		        		    // In 2D this row toggles the scroll bars. In 3D it sets riss to 1 or 4
		        		    // instead, and the scroll toggles move one row down to O5.
		        		    if (Geopro.dimension==2) {
		        			    if (X>L && X<L+s)
		        				     {Geopro.rollenH = !Geopro.rollenH; rollbalkenHorizontal();}
		        			    else if (X>R && X<R+s)
		        				     {Geopro.rollenV = !Geopro.rollenV; rollbalkenVertikal();}
		        		    }
	        		        else {
	        		            if (X>L && X<L+s) {Geopro.riss=1; ikonText(17,true); neuerRiss();}
	        		   	        else if (X>R && X<R+s) {Geopro.riss=4; ikonText(18,true); neuerRiss();}
	        		        }
                      	}
                      	else if (Geopro.dimension==3 && Y>O5 && Y<O5+s) {
		        		    if (X>L && X<L+s)
		        			     {Geopro.rollenH = !Geopro.rollenH; rollbalkenHorizontal(); ikonText(19,true);}
		        		    else if (X>R && X<R+s)
		        			     {Geopro.rollenV = !Geopro.rollenV; rollbalkenVertikal(); ikonText(20,true);}
                      	}
                  	    else if (Geopro.dimension==3 && Y>O6 && Y<O6+s) {
	        		        // Clicking the running animation again sets anima back to 0, while
	        		        // clicking the other button switches to it directly.
	        		        if (X>L && X<L+s) { if (Geopro.anima==1) Geopro.anima=0; else Geopro.anima=1; ikonText(21,true); neueBewegung();}
	        		        else if (X>R && X<R+s) {if (Geopro.anima==2) Geopro.anima=0; else Geopro.anima=2; ikonText(22,true); neueBewegung();}
                  	    }
                        break;
		        	// In 3D most codes of this tab sit lower than in 2D (e.g. 111/112 at O4 in 2D,
		        	// O6 in 3D), so both branches of a row must be kept in step when moving a
		        	// button. Clicks outside every row do nothing here.
		        	case 1:
		        		if (Y>O1 && Y<O1+s) {
		        			if (X>L && X<L+s) operation(ctrl,198);
	                        else if (X>R && X<R+s) operation(ctrl,199);
		        	    }
		        		if (Y>O2 && Y<O2+s) {
		        			if (X>L && X<L+s) operation(ctrl,100);
	                        else if (X>R && X<R+s) operation(ctrl,101);
		        	    }
		        		if (Y>O3 && Y<O3+s) {
		        			if (X>L && X<L+s) operation(ctrl,129);
		        			else if (X>R && X<R+s) operation(ctrl,104);
		        	    }
		        		else if (Y>O4 && Y<O4+s) {
		        			if (Geopro.dimension==2) {
		        				if (X>L && X<L+s) operation(ctrl, 111);
                                else if (X>R && X<R+s) operation(ctrl, 112);
		        			}
	                        else {
                                if (X>L && X<L+s) operation(ctrl, 103);
	                        	else if (X>R && X<R+s) operation(ctrl, 106);
                            }
		        	    }
		        		else if (Y>O5 && Y<O5+s) {
		        			if (Geopro.dimension==2) {
		        				if (X>L && X<L+s) operation(ctrl, 113);
		        				else if (X>R && X<R+s) operation(ctrl, 114);
		        			}
		        			else {
		        				if (X>L && X<L+s) operation(ctrl, 108);
		        				else if (X>R && X<R+s) operation(ctrl, 109);
		        			}
		        	    }
		        		else if (Y>O6 && Y<O6+s) {
		        			if (Geopro.dimension==2) {
		        				if (X>L && X<L+s) operation(ctrl, 115);
		        				else if (X>R && X<R+s) operation(ctrl, 116);
		        			}
		        			else {
		        				if (X>L && X<L+s) operation(ctrl, 111);
		        				else if (X>R && X<R+s) operation(ctrl, 112);
		        			}
		        	    }
		        		else if (Y>O7 && Y<O7+s) {
		        			if (Geopro.dimension==2) {
		        				if (X>L && X<L+s) operation(ctrl, 117);
                                else if (X>R && X<R+s) operation(ctrl, 118);
		        			}
                            else {
		        				if (X>L && X<L+s) operation(ctrl, 113);
                                else if (X>R && X<R+s) operation(ctrl, 114);
		        			}
		        	    }
		        		else if (Y>O8 && Y<O8+s) {
		        			if (Geopro.dimension==2) {
                                if (X>L && X<L+s) operation(ctrl, 121);
                                else if (X>R && X<R+s) operation(ctrl, 122);
		        			}
		        			else {
                                if (X>L && X<L+s) operation(ctrl, 115);
                                else if (X>R && X<R+s) operation(ctrl, 116);
		        			}
                        }
		        		else if (Y>O9 && Y<O9+s) {
		        			if (Geopro.dimension==2) {
                                if (X>L && X<L+s) operation(ctrl, 123);
                                else if (X>R && X<R+s) operation(ctrl, 124);
		        			}
                            else {
                                if (X>L && X<L+s) operation(ctrl, 117);
                                else if (X>R && X<R+s) operation(ctrl, 118);
		        			}
		        		}
		        		else if (Y>O10 && Y<O10+s) {
		        			if (Geopro.dimension==2) {
                                if (X>L && X<L+s) operation(ctrl, 125);
                                else if (X>R && X<R+s) operation(ctrl, 126);
		        			}
                            else {
		        				if (X>L && X<L+s) operation(ctrl, 121);
                                else if (X>R && X<R+s) operation(ctrl, 122);
		        			}
		        	    }
		        		else if (Y>O11 && Y<O11+s) {
		        			if (Geopro.dimension==2) {
								if (X>L && X<L+s) operation(ctrl, 120);
								else if (X>R && X<R+s) operation(ctrl,139);
		        			}
                            else {
		        				if (X>L && X<L+s) operation(ctrl, 125);
                                else if (X>R && X<R+s) operation(ctrl, 126);
		        			}
		        	    }		
		        		else if (Y>O12 && Y<O12+s+a) {
		        			if (Geopro.dimension==3) {
		        				if (X>L && X<L+s) operation(ctrl, 123);
		        				else if (X>R && X<R+s) operation(ctrl, 124);
		        			}
		        		}
		        		else if (Y>O13 && Y<O13+s) {
		        			if (Geopro.dimension==3) {
		        				if (X>L && X<L+s) operation(ctrl, 131);
		        				else if (X>R && X<R+s) operation(ctrl, 137);
		        			}
		        		}
		        		else if (Y>O14 && Y<O14+s) {
		        			if (Geopro.dimension==3) {
		        				if (X>L && X<L+s) operation(ctrl, 120);
		        				else if (X>R && X<R+s) operation(ctrl, 130);
		        			}
		        		}
		        		else if (Y>O15 && Y<O15+s) {
		        			if (Geopro.dimension==3 && X>R && X<R+s) operation(ctrl, 139);
		        		}
                        else if (Y>O20 && Y<O20+s) {
                        	if (X>L && X<L+s)
                        		operation(ctrl, 140);
                        	else if (X>R && X<R+s)
                        		operation(ctrl, 141);
                        }
                        break;
                    // Rows from O8 down are shifted by k. In 2D the rows from O11 down use kk,
                    // while in 3D only O12 and O13 do, so the O11 band differs between the
                    // dimensions.
                    case 2:
		        		if (Geopro.dimension==2 && Y>O1 && Y<O1+s) {
		        			if (X>L && X<L+s) operation(ctrl, 218);
		        			else if (X>R && X<R+s) operation(ctrl, 238);
		        	    }
		        		if (Y>O2 && Y<O2+s) {
		        			if (X>L && X<L+s) operation(ctrl, 200);
		        			else if (X>R && X<R+s) operation(ctrl, 202);
		        	    }
		        		else if (Y>O3 && Y<O3+s) {
		        			// Any X in this row other than the left button runs 209, except the
		        			// right button in 2D, which runs 203.
		        			if (X>L && X<L+s) operation(ctrl, 201);
		        			else if (Geopro.dimension==2 && X>R && X<R+s) operation(ctrl, 203);
		        			else operation(ctrl, 209);
		        	    }
		        		else if (Y>O4 && Y<O4+s) {
		        			if (X>L && X<L+s) operation(ctrl, 204);
		        			else if (X>R && X<R+s) operation(ctrl, 205);
		        	    }
		        		else if (Y>O5 && Y<O5+s) {
		        			if (X>L && X<L+s) operation(ctrl, 206);
		        			else if (X>R && X<R+s) operation(ctrl, 207);
		        	    }
		        		else if (Y>O6 && Y<O6+s) {
		        			if (Geopro.dimension==3) {
		        				if (X>L && X<L+s) operation(ctrl, 210);
		        				else if (X>R && X<R+s) operation(ctrl, 211);
		        			}
		        			else {
		        				if (X>L && X<L+s) operation(ctrl, 214);
		        				else if (X>R && X<R+s) operation(ctrl, 215);
		        			}
		        	    }
		        		else if (Y>O7 && Y<O7+s) {
		        			// Left and right are separate tests here, and only the right button's
		        			// code depends on the dimension.
		        			if (X>L && X<L+s) operation(ctrl, 212);
		        			if (Geopro.dimension==3) {
		        				if (X>R && X<R+s) operation(ctrl, 213);
		        			}
		        			else {
		        				if (X>R && X<R+s) operation(ctrl, 217);
		        			}
		        	    }
		        		else if (Y>O8+k && Y<O8+s+k) {
	                        if (X>L && X<L+s) operation(ctrl, 220);
		        			else if (X>R && X<R+s) operation(ctrl, 221);
		        	    }
		        		else if (Y>O9+k && Y<O9+s+k) {
	                        // This row follows the same pattern as O3: anything but the left
	                        // button gives 224, unless it is the right button in 2D.
	                        if (X>L && X<L+s) operation(ctrl, 222);
		        			else if (Geopro.dimension==2 && X>R && X<R+s) operation(ctrl,223);
		        			else  operation(ctrl,224);
		        	    }
		        		else if (Y>O10+k && Y<O10+s+k) {
		        			if (Geopro.dimension==2) {
		        				if (X>L && X<L+s) operation(ctrl, 225);
		        				else if (X>R && X<R+s) operation(ctrl, 224);
		        			}
                            else {
		        				if (X>L && X<L+s) operation(ctrl, 225);
	                        	else if (X>R && X<R+s) operation(ctrl, 226);
                            }
		        	    }
		        		else if (Geopro.dimension==3 && Y>O11+k && Y<O11+s+k) {
                            if (X>L && X<L+s) operation(ctrl, 227);
                            else if (X>R && X<R+s) operation(ctrl, 228);
		        	    }
		        		else if (Geopro.dimension==2 && Y>O11+kk && Y<O11+s+kk) {
                            if (X>L && X<L+s) operation(ctrl, 231);
		        			else if (X>R && X<R+s) operation(ctrl, 230);
		        	    }
		        		else if (Y>O12+kk && Y<O12+s+kk) {
		        			if (Geopro.dimension==2) {
		        				if (X>L && X<L+s) operation(ctrl, 234);
		        				else if (X>R && X<R+s) operation(ctrl, 233);
		        			}
                            else {
		        				if (X>L && X<L+s) operation(ctrl, 231);
	                        	else if (X>R && X<R+s) operation(ctrl, 230);
                            }
		        	    }
		        		else if (Y>O13+kk && Y<O13+s+kk) {
		        			if (Geopro.dimension==2) {
		        				if (X>L && X<L+s) operation(ctrl, 232);
	                        	else if (X>R && X<R+s) operation(ctrl, 239);
		        			}
                            else {
	                        	// In 3D this spot only updates the icon text for 239 and runs no
	                        	// operation.
	                        	if (X>R && X<R+s) ikonText(239, false);
                            }
		        	    }
		        		else if (Y>O20 && Y<O20+s) {
		        			if (X>L && X<L+s) operation(ctrl, 240);
	                        else if (X>R && X<R+s) operation(ctrl, 241);
		        	    }
		        		else if (Y>O21 && Y<O21+s) {
		        			if (Geopro.dimension==2 && X>L && X<L+s) operation(ctrl, 242);
		        	    }
                        else {
			        		operation(ctrl, Geopro.geradenModus);
                        }		
                        break;
                    // O1 is used only in 2D. The left button of O3 and O4 runs a different code
                    // per dimension, with 302 on O3 in 3D but on O4 in 2D.
                    case 3:
		        		if (Geopro.dimension==2 && Y>O1 && Y<O1+s) {
		        			if (X>L && X<L+s) operation(ctrl, 305);
	                        else if (X>R && X<R+s) operation(ctrl, 308);
		        	    }
		        		if (Y>O2 && Y<O2+s) {
		        			if (X>L && X<L+s) operation(ctrl, 300);
		        			else if (X>R && X<R+s) operation(ctrl, 301);
		        	    }
		        		else if (Y>O3 && Y<O3+s) {
		        			if (X>L && X<L+s) {
		        				if (Geopro.dimension==2) 
		        					operation(ctrl, 306);
		        				else 
		        					operation(ctrl, 302);
		        			}
		        			else if (X>R && X<R+s) operation(ctrl, 303);
		        	    }
		        		else if (Y>O4 && Y<O4+s) {
		        			if (X>L && X<L+s) {
		        				if (Geopro.dimension==2) 
		        					operation(ctrl, 302);
		        				else
		        					operation(ctrl, 304);
		        			}
		        			else if (X>R && X<R+s) operation(ctrl, 309);
		        	    }
		        		else 
			        		operation(ctrl, Geopro.vieleckModus);			
                        break;
                    // Rows O8 to O10 are shifted down by k. Any other click repeats ebenenModus.
                    case 4:
		        		if (Y>O2 && Y<O2+s) {
		        			if (X>L && X<L+s) operation(ctrl, 400);
	                        else if (X>R && X<R+s) operation(ctrl, 401);
		        	    }
		        		else if (Y>O3 && Y<O3+s) {
		        			if (X>L && X<L+s) operation(ctrl, 402);
		        			else if (X>R && X<R+s) operation(ctrl, 403);
		        	    }
		        		else if (Y>O4 && Y<O4+s) {
		        			if (X>L && X<L+s) operation(ctrl, 404);
		        			else if (X>R && X<R+s) operation(ctrl, 405);
		        	    }
		        		else if (Y>O5 && Y<O5+s) {
		        			if (X>L && X<L+s) operation(ctrl, 406);
		        			else if (X>R && X<R+s) operation(ctrl, 407);
		        	    }
		        		else if (Y>O6 && Y<O6+s) {
	                        if (X>L && X<L+s) operation(ctrl, 411);
		        			else if (X>R && X<R+s) operation(ctrl, 412);
		        	    }
		        		else if (Y>O7 && Y<O7+s) {
	                        if (X>L && X<L+s) operation(ctrl, 413);
		        			else if (X>R && X<R+s) operation(ctrl, 409);
		        	    }
		        		else if (Y>O8+k && Y<O8+s+k) {
		        			if (X>L && X<L+s) operation(ctrl, 420);
		        			else if (X>R && X<R+s) operation(ctrl, 421);
		        	    }
		        		else if (Y>O9+k && Y<O9+s+k) {
		        			if (X>L && X<L+s) operation(ctrl, 422);
		        			else if (X>R && X<R+s) operation(ctrl, 423);
		        		}
		        		else if (Y>O10+k && Y<O10+s+k) {
		        			if (X>L && X<L+s) operation(ctrl, 424);
		        			else if (X>R && X<R+s) operation(ctrl, 439);
		        	    }
                        else 
			        		operation(ctrl, Geopro.ebenenModus);			
                        break;
                    case 5:
		        		if (Y>O2 && Y<O2+s) {
		        			if (X>L && X<L+s) operation(ctrl, 500);
		        			else if (X>R && X<R+s) operation(ctrl, 501);
		        	    }
		        		else if (Y>O3 && Y<O3+s) {
		        			if (X>L && X<L+s) operation(ctrl, 502);		
		        			else if (X>R && X<R+s) operation(ctrl, 504);
		        	    }
		        		else if (Y>O4 && Y<O4+s) {
		        			if (X>L && X<L+s) operation(ctrl, 503);
		        			else if (X>R && X<R+s) operation(ctrl, 505);
		        	    }
		        		else if (Y>O5 && Y<O5+s) {
	                        if (X>L && X<L+s) operation(ctrl, 506);
		        			else if (X>R && X<R+s) operation(ctrl, 507);
		        		}
		        		else if (Y>O6 && Y<O6+s) {
		        			if (X>L && X<L+s) operation(ctrl, 508);
		        			else if (X>R && X<R+s) operation(ctrl, 509);
		        	    }
		        		else if (Y>O7 && Y<O7+s) {
	                        if (X>L && X<L+s) operation(ctrl, 510);
		        			else if (X>R && X<R+s) operation(ctrl, 511);
		        	    }
		        		else if (Y>O8 && Y<O8+s) {
	                        if (X>L && X<L+s) operation(ctrl, 512);
		        			else if (X>R && X<R+s) operation(ctrl, 519);
		        	    }
                        else 
			        		operation(ctrl, Geopro.koerperModus);			
                        break;
                    // Tab 6 has no fallback, so clicks off the buttons do nothing.
                    case 6:
		        		if (Y>O2 && Y<O2+s) {
		        			if (X>L && X<L+s) operation(ctrl, 600);
		        			else if (X>R && X<R+s) operation(ctrl, 601);
		        	    }
		        		// O3 holds 611/612 in 2D and 602/603 in 3D.
		        		if (Y>O3 && Y<O3+s) {
		        			if (Geopro.dimension==2) { 
		        				if (X>L && X<L+s) operation(ctrl, 611);
	                            else if (X>R && X<R+s) operation(ctrl, 612);
	                        }
		        			else {
			        			if (X>L && X<L+s) operation(ctrl, 602);
	                            else if (X>R && X<R+s) operation(ctrl, 603);
		        			}
		        	    }
		        		else if (Y>O4 && Y<O4+s) {
		        			if (X>L && X<L+s) operation(ctrl, 605);
		        			else if (X>R && X<R+s) operation(ctrl, 608);
		        	    }
		        		else if (Y>O5 && Y<O5+s) {
	                        if (X>L && X<L+s) operation(ctrl, 604);
		        			else if (X>R && X<R+s) {
		        				if (Geopro.dimension==2)
		        					operation(ctrl, 610);
		        				else
		        					operation(ctrl, 609);
		        			}
		        	    }
		        		else if (Y>O6 && Y<O6+s) {
	                        if (X>L && X<L+s) operation(ctrl, 614);
		        			else if (X>R && X<R+s) operation(ctrl, 606);
		        	    }
		        		else if (Y>O7 && Y<O7+s) {
	                        if (X>L && X<L+s) operation(ctrl, 607);
		        			else if (X>R && X<R+s) operation(ctrl, 613);
		        	    }
                        break;
                	case 7:
		        		// Unlike tabs 2 and 3, O1 here is part of the else-if chain, so in 3D a
		        		// click on O1 reaches the final else and repeats abbildModus.
		        		if (Geopro.dimension==2 && Y>O1 && Y<O1+s) {
		        			if (X>L && X<L+s) operation(ctrl, 719);				
		        			else if (X>R && X<R+s) operation(ctrl, 718);
		        	    }
		        		else if (Y>O2 && Y<O2+s) {
		        			if (X>L && X<L+s) operation(ctrl, 700);				
		        			else if (X>R && X<R+s) operation(ctrl, 701);
		        	    }
		        		else if (Y>O3 && Y<O3+s) {
		        			if (X>L && X<L+s) operation(ctrl, 702);				
	                        else if (X>R && X<R+s) operation(ctrl, 703);
		        	    }
		        		else if (Y>O4 && Y<O4+s) {
		        			if (X>L && X<L+s) operation(ctrl, 704);				
	                        if (X>R && X<R+s) operation(ctrl, 705);
		        	    }
		        		else if (Y>O5 && Y<O5+s) {
		        			if (X>L && X<L+s) {
		        				if (Geopro.dimension==2)
		        					operation(ctrl, 709);
		        				else
		        					operation(ctrl, 706);
		        			}
	                        else if (Geopro.dimension==2 && X>R && X<R+s) operation(ctrl, 710);
		        	    }
		        		else if (Y>O6 && Y<O6+s) {
		        			if (X>L && X<L+s) operation(ctrl, 707);				
	                        else if (X>R && X<R+s) operation(ctrl, 708);
		        	    }
		        		else if (Geopro.dimension==2 && Y>O7+k && Y<O7+k+s) {
		        			// Only the left button exists on this shifted row, and only in 2D.
		        			if (X>L && X<L+s) operation(ctrl, 720);				
		        	    }
                        else 
		        			operation(ctrl, Geopro.abbildModus);			
                    break;
                	case 8:
		        		if (Y>O2 && Y<O2+s) {
		        			if (X>L && X<L+s) operation(ctrl, 800);				
		        			else if (X>R && X<R+s) operation(ctrl, 801);
		        	    }
		        		else if (Y>O3 && Y<O3+s && Geopro.dimension==2) {
		        			// This row exists only in 2D. In 3D a click here falls through to the
		        			// final else and repeats markenModus.
		        			if (X>L && X<L+s) operation(ctrl, 802);				
		        			else if (X>R && X<R+s) operation(ctrl, 803);
		        	    }
		        		else if (Y>O4 && Y<O4+s) {
		        			if (X>L && X<L+s) operation(ctrl, 804);				
	                        else if (X>R && X<R+s) operation(ctrl, 805);
		        	    }
		        		else if (Y>O5 && Y<O5+s) {
                            // The left button needs 2D. In 3D a left click here matches neither
                            // branch and does nothing.
                            if (X>L && X<L+s && Geopro.dimension==2) operation(ctrl, 806);
		        			else if (X>R && X<R+s) operation(ctrl, 807);
		        		}
                        else 
		        			operation(ctrl, Geopro.markenModus);			
                    break;
                	case 9:
		        		// The left button of O1 and the right button of O3 work in both
		        		// dimensions, while 900, 905 and 912 work only in 2D.
		        		if (Y>O1 && Y<O1+s) {
		        			if (X>L && X<L+s) operation(ctrl, 903);				
		        			else if (Geopro.dimension==2 && X>R && X<R+s) operation(ctrl, 900);
		        	    }
		        		else if (Y>O2 && Y<O2+s) {
		        			if (X>L && X<L+s) operation(ctrl, 904);				
	                        else if (X>R && X<R+s) operation(ctrl, 901);
		        	    }
		        		else if (Y>O3 && Y<O3+s) {
		        			if (Geopro.dimension==2 && X>L && X<L+s) operation(ctrl, 905);				
	                        if (X>R && X<R+s) operation(ctrl, 909);
		        	    }
		        		else if (Geopro.dimension==2 && Y>O4 && Y<O4+s) {
		        			// This repeats the outer dimension check. In 3D the O4 row falls to
		        			// the final else.
		        			if (Geopro.dimension==2 && X>L && X<L+s) operation(ctrl, 912);				
		        	    }
                        else 
		        			operation(ctrl, Geopro.ortslinienModus);			
                    break;
                	case 10:
		        		if (Y>O2 && Y<O2+s) {
		        			if (X>L && X<L+s) operation(ctrl, 1001);				
		        			else if (X>R && X<R+s) operation(ctrl, 1002);
		        	    }
		        		else if (Y>O3 && Y<O3+s) {
		        			if (X>L && X<L+s) operation(ctrl, 1003);				
	                        else if (X>R && X<R+s) operation(ctrl, 1004);
		        	    }
                        else 
			        		operation(ctrl, Geopro.gebietModus);			
                    break;
                	case 11:
		        		if (Y>O2 && Y<O2+s) {
		        			if (X>L && X<L+s) operation(ctrl, 1101);				
		        	    }
		        		else if (Geopro.dimension==3 && Y>O3 && Y<O3+s) {
		        			if (X>L && X<L+s) operation(ctrl, 1103);				
		        	    }
                        else 
			        		operation(ctrl, Geopro.animationsModus);			
                    break;
                	// Other objektArt values ignore the click, but fehler is still cleared below.
                	default:
                    break;
		        }
		    // This runs after every non-demo click, palette or tab, so each click clears fehler
		    // and refreshes infoLeiste.
		    Geopro.fehler=false;
		    Geopro.infoLeiste.repaint();
        }
		// This repaint runs in demo mode as well.
		repaint();
	}
}
