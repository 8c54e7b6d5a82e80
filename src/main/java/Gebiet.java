/*
 * Models a region formed by combining two existing shapes, polygons from Geopro.vieleck or circles
 * and arcs from Geopro.gerade, by intersection, union, difference or exclusive or. The constructor
 * stores the producers and style, lets neueWerte check the producers and pick a shape pairing,
 * then records a construction step with a readable description. zeichnen later rebuilds both
 * shapes as java.awt.geom.Area, combines them, then fills and outlines the result using the packed
 * colour, fill and stroke settings.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Area;

class Gebiet // 10
{
  boolean def = true; // Berandung definiert
  boolean exi = true; // Gebiet existiert
  boolean basis = false; // als Grundobjekt (andere Objekte aufgebaut)
  int typ; // Objekttyp
  int art; // Gebiet Vieleck.Vieleck, Kreis.Kreis, Bogen.Bogen, Kreis.Bogen ...
  int ops; // logische Operation für Verknüpfung (1-4)
  String name = "";
  int her1, her2; // Hersteller
  Area gebiet1, gebiet2; // für logische Verknüpfungen
  /**
   * farbe packs two palette indices: farbe % 100 is the outline colour and farbe / 100 the fill
   * colour, e.g. 1203 gives outline 3 and fill 12; a negative value makes neueWerte mark the
   * boundary undefined.
   */
  int farbe, dicke, strich, voll; // Figurenstil
  int[] layer = { 1, 0, 0, 0, 0 }; // Layer-Zugehörigkeit
  boolean gefangen = false;

  
  /**
   * Shared by all regions; max bounds how many region steps one construction may record.
   */
  static int max = 20, nummer = -1, markiert = -1, fangzahl = 0;
  static int[] fangliste = new int[5];

  Gebiet() { }
  
  Gebiet(int typ, String name, int her1, int her2, int ops, int farbe, 
    int dicke, int strich, int voll, int layer[])
  {
    this.typ = typ;
    this.name = name;
    this.her1 = her1;
    this.her2 = her2;
    this.ops = ops;
    this.farbe = Attribute.defTest(farbe);
    this.dicke = dicke;
    this.strich = strich;
    this.voll = voll;
    // Copies exactly five entries, so the caller's array needs at least five.
    for(int i = 0; i < 5; i++) this.layer[i] = layer[i];
    // Must follow the field assignments, since bericht reads ops, her1 and her2 to build the step
    // text.
    neueWerte();
    konstruktionsSchritt(bericht(typ, name), typ);
  }

  /**
   * Resets exi and sets it again only if both producers exist and their kinds fit typ; art then
   * selects which shapes zeichnen builds. A gerade of art 4 counts as circle and above 4 as arc,
   * so any other kind leaves exi false. def, once false, is not set back here.
   */
  void neueWerte()
  {
    exi = false;
    if (farbe < 0) def = false;
    if (def)
    {
      switch (typ)
      {
        case 1001: // Vieleck.Vieleck
          if (Geopro.vieleck[her1].exi && Geopro.vieleck[her2].exi) { art = 0; exi = true; }
          break;
        case 1002: // Kreis.Kreis, Kreis.Bogen, Bogen.Bogen
          if (Geopro.gerade[her1].exi && Geopro.gerade[her2].exi)
          {
            if (Geopro.gerade[her1].art == 4 && Geopro.gerade[her2].art == 4) 
            { art = 1; exi = true; }
            else if (Geopro.gerade[her1].art > 4 && Geopro.gerade[her2].art > 4) 
            { art = 2; exi = true; }
            else if (Geopro.gerade[her1].art == 4 && Geopro.gerade[her2].art > 4) 
            { art = 3; exi = true; }
            else if (Geopro.gerade[her1].art > 4 && Geopro.gerade[her2].art == 4) 
            { art = 4; exi = true; }
          }
          break;
        case 1003: // Vieleck.Kreis, Vieleck.Bogen
          if (Geopro.vieleck[her1].exi && Geopro.gerade[her2].exi)
          {
            if (Geopro.gerade[her2].art == 4) { art = 5; exi = true; }
            if (Geopro.gerade[her2].art > 4) { art = 6; exi = true; }
          }
          break;
        case 1004: // Kreis.Vieleck, Bogen.Vieleck
          if (Geopro.gerade[her1].exi && Geopro.vieleck[her2].exi)
          {
            if (Geopro.gerade[her1].art == 4) { art = 7; exi = true; }
            if (Geopro.gerade[her1].art > 4) { art = 8; exi = true; }
          }
          break;
      }
    }
  }

  String berichtName(int art, int nr)
  {
    String nn = "";
    switch (art) // 2: Linie, 3: Vieleck
    {
      case 2: { String n = Geopro.gerade[nr].name; if(n.equals("_")) nn = "L." + nr; else nn = n; break; }
      case 3: { String n = Geopro.vieleck[nr].name; if(n.equals("_")) nn = "V." + nr; else nn = n; break; }
    }
    return nn;
  }

  /**
   * Builds the step text, e.g. "G ist Vereinigung von V.3 und k" for ops 2; an ops outside 1–4
   * leaves the operation word empty.
   */
  String bericht(int t, String nn)
  {
    String w = "", is = " ist ", of = " von ", and = " und ", o1 = "", o2 = "", s = "";
    switch (ops)
    {
      case 1: { w = "Durchschnitt"; break; }
      case 2: { w = "Vereinigung"; break; }
      case 3: { w = "Differenz"; break; }
      case 4: { w = "Exklusion"; break; }
    }
    if (t == 1001) { o1 = berichtName(3, her1); o2 = berichtName(3, her2); }
    else if (t == 1002) { o1 = berichtName(2, her1); o2 = berichtName(2, her2); }
    else if (t == 1003) { o1 = berichtName(3, her1); o2 = berichtName(2, her2); }
    else if (t == 1004) { o1 = berichtName(2, her1); o2 = berichtName(3, her2); }
    s = nn + is + w + of + o1 + and + o2;
    return s;
  }

  /**
   * Appends a step of kind 10 at the construction's current position and moves stand, ende and
   * gebietZahl on; once gebietZahl reaches max - 1 = 19 nothing is recorded and an error is shown
   * instead.
   */
  void konstruktionsSchritt(String s, int t)
  {
    int nr = Konstruktion.nummer;
    if (Geopro.konstruktion[nr].gebietZahl < Gebiet.max - 1)
    {
      Geopro.konstruktion[nr].schritt[Geopro.konstruktion[nr].stand] =
          new Schritt(10, Geopro.konstruktion[nr].gebietZahl, t, s);
      Geopro.konstruktion[nr].stand++;
      Geopro.konstruktion[nr].ende = Geopro.konstruktion[nr].stand;
      Geopro.konstruktion[nr].gebietZahl++;
    }
    else Geopro.infoLeiste.fehlerMeldung("Der Gebiets-Speicher ist voll!");
  }

  /**
   * Scans from index 4 down and returns the highest index set both here and in Geopro.aktivLayer,
   * or -1 if none; e.g. layer {1,0,1,0,0} with all layers active gives 2.
   */
  int maxLayer()
  {
    int j = 5, m = -1; boolean aktiv = false;
    // Layer1-Nr bekanntlich Null
    while(j > 0 && !aktiv) 
    { 
      j--; 
      if (layer[j] == 1 && Geopro.aktivLayer[j] == 1) { aktiv = true; m = j; } 
    }
    return m;
  }

  /**
   * Both Areas are rebuilt from the producers' current shapes on every call, so moved producers
   * show up without recomputing this object; w adds a thicker outline for highlighting.
   */
  void zeichnen(Graphics2D g, int nr, boolean w)
  {
    // Drawn only when existing, when the colour is non-zero or mitBleistift is set, and when
    // neither packed colour index equals ausFarbe.
    if (def && exi)
      if ((Geopro.mitBleistift || farbe > 0) && farbe % 100 != Geopro.ausFarbe &&
         farbe / 100 != Geopro.ausFarbe)
      {
        switch (art)
        {
          case 0: // Vieleck.Vieleck
            gebiet1 = new Area(Geopro.vieleck[her1].poly(0)); 
            gebiet2 = new Area(Geopro.vieleck[her2].poly(0));
            break;
          case 1: // Kreis.Kreis
            gebiet1 = new Area(Geopro.gerade[her1].kreis()); 
            gebiet2 = new Area(Geopro.gerade[her2].kreis());
            break;
          case 2: // Bogen.Bogen
            gebiet1 = new Area(Geopro.gerade[her1].bogen()); 
            gebiet2 = new Area(Geopro.gerade[her2].bogen());
            break;
          case 3: // Kreis.Bogen
            gebiet1 = new Area(Geopro.gerade[her1].kreis()); 
            gebiet2 = new Area(Geopro.gerade[her2].bogen());
            break;
          case 4: // Bogen.Kreis
            gebiet1 = new Area(Geopro.gerade[her1].bogen()); 
            gebiet2 = new Area(Geopro.gerade[her2].kreis());
            break;
          case 5: // Vieleck.Kreis
            gebiet1 = new Area(Geopro.vieleck[her1].poly(0)); 
            gebiet2 = new Area(Geopro.gerade[her2].kreis());
            break;
          case 6: // Vieleck.Bogen
            gebiet1 = new Area(Geopro.vieleck[her1].poly(0)); 
            gebiet2 = new Area(Geopro.gerade[her2].bogen());
            break;
          case 7: // Kreis.Vieleck
            gebiet1 = new Area(Geopro.gerade[her1].kreis());
            gebiet2 = new Area(Geopro.vieleck[her2].poly(0));
            break;
          case 8: // Bogen.Vieleck
            gebiet1 = new Area(Geopro.gerade[her1].bogen());
            gebiet2 = new Area(Geopro.vieleck[her2].poly(0));
            break;
        }
        // The result replaces gebiet1; an ops outside 1–4 leaves the first shape alone.
        switch (ops) // logische Operation
        {
          case 1: // Schnitt-Area
            gebiet1.intersect(gebiet2); break;
          case 2: // Vereinigungs-Area
            gebiet1.add(gebiet2); break;
          case 3: // Differenz-Area
            gebiet1.subtract(gebiet2); break;
          case 4: // exklusive disjunktive Verknüpfung 
            gebiet1.exclusiveOr(gebiet2); break;
        }
        Color rf, ff;
        if (Geopro.schwarzweiss) 
        { rf = Geopro.farbe1[farbe % 100]; ff = Geopro.farbe1[farbe / 100]; }
        else { rf = Geopro.farbe[farbe % 100]; ff = Geopro.farbe[farbe / 100]; }

        // Fills only with a fill style and a non-zero fill colour; voll above 7 selects a texture,
        // otherwise voll maps to an alpha through Attribute.transparenz.
        if (voll > 0 && farbe / 100 > 0) // Flächenfarbe, Füllung
        { 
          if (voll > 7) Text.textur(g, farbe, voll, true);
          else
          {
            float tp = 0;
            tp = Attribute.transparenz(voll);
            g.setColor(new Color((float) (ff.getRed() / 255.0), 
              (float) (ff.getGreen() / 255.0), (float) (ff.getBlue() / 255.0), tp));
          }
          g.fill(gebiet1); 
        }
        int D = dicke, S = strich;
        Attribute.stilmuster(g, S, D); // Stilmuster Konturenfarbe

        if (farbe % 100 > 0 || Geopro.mitBleistift) 
        { g.setColor(rf); g.draw(gebiet1); }
        // Resets the stroke so later drawing does not inherit the pattern; the highlight then
        // redraws with the pattern at dicke + 2.
        g.setStroke(new BasicStroke((float) 1.0));
        if (w)
        {
          int dd = 2; D = dicke + dd; // stärkere Strichelung mit Highlight
          Attribute.stilmuster(g, S, D); g.draw(gebiet1);
        }
      }
  }

}
