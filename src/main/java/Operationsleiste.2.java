import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import javax.swing.JScrollPane;

/** Operationsleiste nimmt Knöpfe mit den geometrischen Operationen auf. */

//--------------------------Klasse Operationsleiste---------------------------

class Operationsleiste extends Objektleiste
   {

// Fenstergeometrie
int s=28, a=5, aaa=10; // Knopfgröße, Abstand, Abstand
/**
 * With a=5 and s=28, the left column starts at x=5 and the right at x=38, one button plus one gap
 * further.
 */
int L=a;               // linker Ursprung  
int R=L+s+a;           // rechter Ursprung 
int O1=7;              // Ursprung erste Reihe
int O2=O1+s+b;         // Ursprung zweite Reihe
int O3=O2+s+aa;        // Ursprung dritte Reihe
int O4=O3+s+aa;
int O5=O4+s+aa;
int O6=O5+s+aa;
int O7=O6+s+aa;
int O8=O7+s+aa;
int O9=O8+s+aa;
int O10=O9+s+aa;
int O11=O10+s+aa;
int O12=O11+s+aa;
int O13=O12+s+aa;
int O14=O13+s+aa;
int O15=O14+s+aa;
int O20=O16+s+aa;
int O21=O20+s+aa;
int k=10, kk=20;       // Zusatzabstände nach Trennstrichen

static int ops=0;     // Operationenabfrage

// Operationsleiste paint

public void paintComponent(Graphics graphics) {

Graphics2D g=(Graphics2D)graphics;
  g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
	                 RenderingHints.VALUE_ANTIALIAS_ON);
g.setColor(Geopro.rahmen);
// The colour is set either way, but the strip is only filled when mitFarbe is on.
if(Geopro.mitFarbe) g.fillRect(0,0,getBounds().width,getBounds().height);

// In demo mode only the main command group (objektArt 0) gets buttons; every other group shows
// just the background.
if(Geopro.demo && Geopro.objektArt!=0) return;

// Palette mode replaces the grouped layout completely. The return keeps the group buttons below
// from being drawn over the palette.
if(Geopro.paletteAktiv)
  {
  int anzahl=0;
  int[] ops=new int[Konstruktion.opsMax];
  if(Geopro.dimension==2)
    {
    ops=Konstruktion.ops2D;
    anzahl=Konstruktion.opsAnzahl2D;
	}                         
  else
    {
    ops=Konstruktion.ops3D;
    anzahl=Konstruktion.opsAnzahl3D;
	} 
  // Rows of two: anzahl/2.0 is rounded, so for example 5 operations need a third row with only a
  // left button.
  int reihen=Skalar.runde(anzahl/2.0); // Runden
  int j=0;                      // ParameterZaehler 
  for(int i=0;i<reihen;i++) 
    {
	// Palette rows are spaced by s+aaa, not by the O-row spacing: with s=28 and aaa=10 the rows
	// start at 7, 45, 83 and so on.
	PalettenKnopf(g,L,O1+i*(s+aaa),ops[j]);
	// Two operations per row, left then right. The bound check leaves the right slot empty when
	// anzahl is odd, so no index at or past anzahl is read for it.
	if( ++j < anzahl )
	  {
      PalettenKnopf(g,R,O1+i*(s+aaa),ops[j]);
	  j++;
	  }
    }
  return;
  }

// objektArt selects the button group. A value without a case draws nothing beyond the background.
switch(Geopro.objektArt)                     
  {
  case 0:           // Hauptbefehle

  FixierKnopf(g);
  SchubKnopf(g);
  ZoomKnopf(g);
  if(Geopro.dimension==2)
	{
    HorizontalKnopf(g,L,O4); 
    VertikalKnopf(g,R,O4);
	}
  else
    {
	DrehKippKnopf(g);
	BildrissKnopf(g);
	VierrissKnopf(g);
    HorizontalKnopf(g,L,O5); 
    VertikalKnopf(g,R,O5); 
	AnimationVKnopf(g);
	AnimationHKnopf(g);
    }
  break;

  case 1:           // Basiselemente
  if(Geopro.dimension==2)
    {                                           
    FestKoordinatenKnopf(g,L,O1);
    BasisKoordinatenKnopf(g,R,O1); 
    FestPunktKnopf(g,L,O2); 
    BasisPunktKnopf(g,R,O2);         
    PunktAufKnopf(g,L,O3);      
    SchnittpunktKnopf(g,R,O3); 
    MittelPunktKnopf(g,L,O4);  
    SchwerPunktKnopf(g,R,O4);
    GoldPunktKnopf(g,L,O5); 
    TeilPunktKnopf(g,R,O5);
    LotPunktKnopf(g,L,O6);
    KreisZentrumKnopf(g,R,O6);      
    DreieckKnopf(g,L,O7);            
    QuadratKnopf(g,R,O7);            
    PunktSpiegelKnopf(g,L,O8);    
    GeradenSpiegelKnopf(g,R,O8);         
    AbtragKnopf(g,L,O9);   
    AntragKnopf(g,R,O9); // Kopie    
    PunktAufXKnopf(g,L,O10);  
    PunktAufYKnopf(g,R,O10); // XY      
    EckenKnopf(g,L,O11);          
    BildPunktKnopf(g,R,O11);
    BasisFestKnopf(g,L,O20);
    GleitBasisKnopf(g,R,O20);
    break;
	 }

  FestKoordinatenKnopf(g,L,O1);
  BasisKoordinatenKnopf(g,R,O1); 
  FestPunktKnopf(g,L,O2); 
  BasisPunktKnopf(g,R,O2);         
  PunktAufKnopf(g,L,O3);      
  SchnittpunktKnopf(g,R,O3); 
  PunktInKnopf(g,L,O4);      
  DurchdringKnopf(g,R,O4); 
  SchnittKnopf(g,L,O5);      
  DurchschnittKnopf(g,R,O5); 
  MittelPunktKnopf(g,L,O6);  
  SchwerPunktKnopf(g,R,O6);
  GoldPunktKnopf(g,L,O7); 
  TeilPunktKnopf(g,R,O7);
  LotPunktKnopf(g,L,O8);
  KreisZentrumKnopf(g,R,O8);   
  LotFussKnopf(g,L,O9);
  KugelZentrumKnopf(g,R,O9);         
  PunktSpiegelKnopf(g,L,O10);    
  GeradenSpiegelKnopf(g,R,O10);  
  EbenenSpiegelKnopf(g,L,O11);         
  RisseKnopf(g,R,O11); 
  AbtragKnopf1(g,L,O12);   
  AntragKnopf1(g,R,O12); // Kopie    
  SpurpunktKnopf(g,L,O13);   
  DurchstossKnopf(g,R,O13); 
  EckenKnopf1(g,L,O14);          
  EckenKnopf2(g,R,O14);
  BildPunktKnopf(g,R,O15);
  BasisFestKnopf(g,L,O20);
  GleitBasisKnopf(g,R,O20);
  break;
  
  case 2:           // Lineare Elemente
  // Separators push the rows below them down. With k=10 and a=5, O8-k/2+a equals O8, so the line
  // sits at O8 and the next buttons move to O8+k. The second line, at O11+10 in 2D or O12+10 in
  // 3D, pushes the rows below it down by kk.
  Trennstrich(g,O8-k/2+a); 
  if(Geopro.dimension==2) Trennstrich(g,O11+k/2+a); 
  else Trennstrich(g,O12+k/2+a); 
  if(Geopro.dimension==2)
    { 
    GleichungsKnopf(g,L,O1); 
    AusgleichsKnopf(g,R,O1);
	}
  GeradenKnopf(g,L,O2); 
  StreckenKnopf(g,R,O2);    
  StrahlenKnopf(g,L,O3);
  if(Geopro.dimension==2) MittelsenkKnopf(g,R,O3);
  else EbenenschnittKnopf(g,R,O3);
  ParallelenKnopf(g,L,O4); 
  LotrechtenKnopf(g,R,O4);                   
  WinkelhalbKnopf(g,L,O5);         
  HalbierKnopf(g,R,O5);    
  if(Geopro.dimension==2)
    { 
    HorizontalenKnopf(g,L,O6);      
    VertikalenKnopf(g,R,O6); 
    SeitenKnopf(g,L,O7);              
    TangentenKnopf(g,R,O7);
    KreisMittelRadiusKnopf(g,L,O8+k);         
    KreisMittelPunktKnopf(g,R,O8+k);
    KreisPunkteKnopf(g,L,O9+k);
    KreisRadiusKnopf(g,R,O9+k);
    KreisApollonius1Knopf(g,L,O10+k);
    KreisApolloniusKnopf(g,R,O10+k);  
    KreisBogenKnopf(g,L,O11+kk); 
    BogenKnopf(g,R,O11+kk);
    ZirkelBogenKnopf(g,L,O12+kk);
    ThalesBogenKnopf(g,R,O12+kk);
    OrtsBogenKnopf(g,L,O13+kk); 
    BildGeradeKnopf(g,R,O13+kk);
	}
  else
    { 
    NormalenKnopf(g,L,O6);	
    AchsenKnopf(g,R,O6); 
    SeitenKnopf(g,L,O7);
    KantenKnopf(g,R,O7);       	
    KreisEbeneRadiusKnopf(g,L,O8+k);
    KreisAchsePunktKnopf(g,R,O8+k);            
    KreisPunkteKnopf(g,L,O9+k);
    KreisApolloniusKnopf(g,R,O9+k);     
    EbeneKugelSchnittKnopf(g,L,O10+k);       
    KugelnSchnittKnopf(g,R,O10+k);
    LaengenKreisKnopf(g,L,O11+k);           
    BreitenKreisKnopf(g,R,O11+k);	  
    KreisBogenKnopf(g,L,O12+kk); 
    BogenKnopf(g,R,O12+kk);
    BildGeradeKnopf(g,R,O13+kk);
	}
  GeradeZuStreckeKnopf(g,L,O20);				 
  StrahlZuStreckeKnopf(g,R,O20);
  if(Geopro.dimension==2) GegenUhrzeigerKnopf(g,L,O21); 
  break;            
    
  case 3:           // Vielecke
  if(Geopro.dimension==2)
    {
    DreiecksSeitenKnopf(g,L,O1);             
    DreiecksWinkelKnopf(g,R,O1);  
	}
  DreiecksKnopf(g,L,O2); 
  ParaKnopf(g,R,O2); 
  if(Geopro.dimension==2)
    {
    RegelVieleckKnopf0(g,L,O3);              
    RegelVieleckKnopf(g,R,O3);
    VielecksKnopf(g,L,O4);	
	}
  else
    {
	RegelVieleckKnopf1(g,R,O3);
	SchnittVieleckKnopf(g,L,O4);
    VielecksKnopf(g,L,O3);	
	}
  BildVieleckKnopf(g,R,O4);                
  break;

  case 4:           // Ebenen und Kugeln
  // Same separator offset as in the linear group: spheres from O8 onward are shifted by k.
  Trennstrich(g,O8-k/2+a); // horizontale Linie
  EbenenKnopf(g,L,O2); 
  PunktGeradeKnopf(g,R,O2);       
  GeradeGeradeKnopf(g,L,O3); 
  MittelnormalKnopf(g,R,O3);          
  ParallelebeneKnopf(g,L,O4); 
  NormalebeneKnopf(g,R,O4);          
  LotebeneKnopf(g,L,O5); 
  HalbierendeKnopf(g,R,O5);    
  Hauptebene1Knopf(g,L,O6); 
  Hauptebene2Knopf(g,R,O6);  
  Hauptebene3Knopf(g,L,O7); 
  KreisebeneKnopf(g,R,O7);    
  KugelmitRadiusKnopf(g,L,O8+k); 
  KugelmitPunktKnopf(g,R,O8+k);                                    
  KugelPunkteKnopf(g,L,O9+k);    
  KugelRadiusKnopf(g,R,O9+k);     
  KugelApolloniosKnopf(g,L,O10+k);
  BildFlaecheKnopf(g,R,O10+k);     
  break;

  case 5:           // Körper
  WuerfelKnopf(g,L,O2); 
  QuaderKnopf(g,R,O2);
  Prisma3Knopf(g,L,O3); 
  Pyramide3Knopf(g,R,O3); 
  Prisma4Knopf(g,L,O4); 
  Pyramide4Knopf(g,R,O4);
  PrismaKnopf(g,L,O5); 
  PyramideKnopf(g,R,O5); 
  TetraederKnopf(g,L,O6); 
  OktaederKnopf(g,R,O6);   
  IkosaederKnopf(g,L,O7);
  DodekaederKnopf(g,R,O7);
  FussballKnopf(g,L,O8);
  BildKoerperKnopf(g,R,O8);
  break;

  case 6:           // Messwerte
  LaengenKnopf(g,L,O2); 
  AbstandGeradeKnopf(g,R,O2);  
  UmfangKnopf(g,L,O4); 
  PunktWinkelKnopf(g,L,O5);   
  FlaechenKnopf(g,R,O4);
  if(Geopro.dimension==2)
    {
    KreisRandKnopf(g,L,O3); 
    KreisFlaechenKnopf(g,R,O3);          
    IntegralKnopf(g,R,O5); 
	}
  else
    {
    AbstandGeradenKnopf(g,L,O3); 
    AbstandEbeneKnopf(g,R,O3);
	VolumenKnopf(g,R,O5);
	}
  IdentischKnopf(g,L,O6);               
  InzidenzKnopf(g,R,O6);
  ParallelitaetKnopf(g,L,O7);            
  FormKnopf(g,R,O7); 
  break;

  case 7:           // Abbildungen
  if(Geopro.dimension==2)
    {
    // The separator is only drawn in 2D, where KomplexKnopf below it is shifted by k.
    Trennstrich(g,O7-k/2+a);         
    MatrixKnopf(g,L,O1);	
    AbbildKnopf(g,R,O1);
    KomplexKnopf(g,L,O7+k);
	}
  TranslationKnopf(g,L,O2);            
  if(Geopro.dimension==2) Rotation2Knopf(g,R,O2);
  else Rotation3Knopf(g,R,O2);
  PunktspiegelKnopf(g,L,O3); 
  AchsenspiegelKnopf(g,R,O3); 
  GleitspiegelKnopf(g,L,O4);
  ZentrischKnopf(g,R,O4); 
  if(Geopro.dimension==2) 
    {
    ScherungsKnopf(g,L,O5);       
    AffinitaetsKnopf(g,R,O5);
	}
  else
    EbenenspiegelKnopf(g,L,O5);
  VerknuepfKnopf(g,L,O6);             
  InversKnopf(g,R,O6);               

    break;
  case 8:           // Markierungen
  TextMarkeKnopf(g,L,O2); 
  PunktMarkeKnopf(g,R,O2);
  if(Geopro.dimension==2)
    {
    StrichHMarkeKnopf(g,L,O3); 
    StrichVMarkeKnopf(g,R,O3);
    WinkelBogenKnopf(g,L,O5);
    GeradenParaKnopf(g,R,O5);
	}
  PfeilKnopf(g,L,O4); 
  DoppelpfeilKnopf(g,R,O4);  
  break;  
  case 9:    // Kurven
  ParameterKurvenKnopf(g,L,O1); // linke Spalte, obere Reihe
  if(Geopro.dimension==2)
    {
    FunktionenKnopf(g,R,O1);
    BezierKnopf(g,L,O3);
    BildkomplexKnopf(g,L,O4);
	}
  EllipsenKnopf(g,L,O2);                               
  OrtsKnopf(g,R,O2);
  BildkurvenKnopf(g,R,O3);
  break;      

  // Only 2D has buttons here; in 3D the group stays empty.
  case 10:
  if(Geopro.dimension==2)
    {
    VielVielKnopf(g,L,O2);
    KreisKreisKnopf(g,R,O2);
    VielKreisKnopf(g,L,O3);
    KreisVielKnopf(g,R,O3);
    Infobox(g,"Kein EPS!",L,O4);   
   	}
    break;    

  case 11:          // Bewegungen
  GleitKnopf(g,L,O2);  
  // The rotation button exists only for dimension 3.
  if(Geopro.dimension==3) DrehKnopf(g,L,O3);
  break;
  }  
  }

// neueBewegung

void neueBewegung()
  {
  Bewegung bewegung=new Bewegung();   // Animation
  // The mode is set and names are hidden before start, so the animation runs without command
  // processing and without labels.
  Geopro.objektModus=10;              // Befehlsabarbeitung wird übergangen
  namenZeigen(false);                 // keine Namen und Messwerte
  bewegung.start();                   // Bewegung startet die Konstruktion neu
  }

// neuer Riss

void neuerRiss()
  {
  // The analytic view takes precedence over the riss setting.
  if(Geopro.anna)
    {
	Geopro.tafeln.show(Geopro.graphikPanel,"Analytisch");
	}
  else
    {
    // Each view is brought up to date with aktuell() before its card is shown. A riss value
    // without a case, such as 3, leaves the displayed card unchanged.
    switch(Geopro.riss)
      {
      case 0:
      Geopro.plantafel.aktuell();
      Geopro.tafeln.show(Geopro.graphikPanel,"Plantafel");
      break;
      case 1:
      case 2:
      Geopro.bildtafel.aktuell();
      Geopro.tafeln.show(Geopro.graphikPanel,"Bildtafel");
      break;
      case 4:
      Geopro.bildriss.aktuell();
      Geopro.tafeln.show(Geopro.graphikPanel,"Viertafel");   
      break;
      }
    }
  }

// Rollbalken horizontal

void rollbalkenHorizontal()
 {
 // All six graphics scroll panes are switched together, so they always share one policy. Only
 // ALWAYS and NEVER are used, never the as-needed setting.
 if(Geopro.rollenH)
   {   
   Geopro.rollGraphik1.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
   Geopro.rollGraphik0.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
   Geopro.rollGraphik10.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
   Geopro.rollGraphik11.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
   Geopro.rollGraphik12.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
   Geopro.rollGraphik13.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
   }
 else
   {
   Geopro.rollGraphik1.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
   Geopro.rollGraphik0.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
   Geopro.rollGraphik10.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
   Geopro.rollGraphik11.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
   Geopro.rollGraphik12.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
   Geopro.rollGraphik13.setHorizontalScrollBarPolicy(
              JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
   }
 }

// Rollbalken vertikal

void rollbalkenVertikal()
 {
 // Same rule as horizontally: all six panes get ALWAYS or NEVER together, depending on rollenV.
 if(Geopro.rollenV)
   {   
   Geopro.rollGraphik1.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
   Geopro.rollGraphik0.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
   Geopro.rollGraphik10.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
   Geopro.rollGraphik11.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
   Geopro.rollGraphik12.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
   Geopro.rollGraphik13.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
   }
 else
   {
   Geopro.rollGraphik1.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_NEVER);
   Geopro.rollGraphik0.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_NEVER);
   Geopro.rollGraphik10.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_NEVER);
   Geopro.rollGraphik11.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_NEVER);
   Geopro.rollGraphik12.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_NEVER);
   Geopro.rollGraphik13.setVerticalScrollBarPolicy(
              JScrollPane.VERTICAL_SCROLLBAR_NEVER);
   }
 }
 } 
//-----------------------Ende Klasse Operationsleiste-------------------------
