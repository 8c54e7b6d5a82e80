/*
 * Handles drag and drop on the start dialog's text area, and only while StartFenster.start is
 * true. dragOver accepts copy drags that offer a file list and turns the text blue, and dragExit
 * turns it black. drop appends accepted names to the text area and stores each file's folder (plus
 * Geopro.trenner) and name in Geopro's zug arrays at index zugZahl, then raises zugZahl.
 */
import java.awt.Color;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.util.List;

class StartLauscher implements DropTargetListener {
                                      
   public void dragEnter(DropTargetDragEvent d) {

   } // dragEnter
        
   public void dragExit(DropTargetEvent d) {
      if (StartFenster.start) StartFenster.neuFeld.setForeground(Color.black);
   } // dragExit

   /**
    * Runs repeatedly while the drag is over the area and accepts a copy when any offered flavour
    * is a file list. Any exception leaves the drag unaccepted and the colour unchanged.
    */
   public void dragOver(DropTargetDragEvent d) {
      if (StartFenster.start) {
         boolean istgeo = false;
         try {
            Transferable trans = d.getTransferable();
            DataFlavor[] flavors = trans.getTransferDataFlavors();
            for (int i=0; i<flavors.length; i++) {
               if (flavors[i].isFlavorJavaFileListType()) {
                  d.acceptDrag(DnDConstants.ACTION_COPY);
                  istgeo = true;
               } // if istFlavorJavaFileListType
            } // for alle Flavor-Daten
            if (istgeo) StartFenster.neuFeld.setForeground(Color.blue);
         } catch (Exception e) {} // try
      } // if start
   } // dragOver

   public void dropActionChanged(DropTargetDragEvent d) {
   }

   public void drop(DropTargetDropEvent d) {
      if (StartFenster.start) {
         try {
            Transferable trans = d.getTransferable();
            DataFlavor[] flavors = trans.getTransferDataFlavors();
            for (int i=0; i<flavors.length; i++) {
               if (flavors[i].isFlavorJavaFileListType()) {
                  d.acceptDrop(DnDConstants.ACTION_COPY);
                  // Every file-list flavour found is read and its files appended in turn.
                  List files = (List) trans.getTransferData(flavors[i]);
                     // muss vor for stehen, sonst mehrfach
                  int anz = files.size(); // werden Java dieselben Files uebergeben
                  for (int k=0; k < anz; k++) {
                     File f = (File) files.get(k);
                     String ord = f.getParent();
                     String dat = f.getName();
                     // A substring test, not a suffix test: e.g. "plan.g2d.bak" also passes, and
                     // "plan.txt" is skipped without being counted.
                     if (dat.contains(".g2d")||
                         dat.contains(".g3d")||
                         dat.contains(".gar")) {
                        // The first accepted file clears the prompt text so that only file names
                        // remain.
                        if (Geopro.zugZahl == 0) StartFenster.neuFeld.setText("");
                        StartFenster.neuFeld.append(dat + Geopro.cr);
                        Geopro.zugOrdner[Geopro.zugZahl] = ord + Geopro.trenner;
                        Geopro.zugDatei[Geopro.zugZahl]  = dat;
                        Geopro.zugZahl++;
                     } // if geo
                  } // for
               } // if istFlavorJavaFileListType
            } // for alle Flavor-Daten
            // If no file has been accepted so far, the text turns black, as in dragExit.
            if (Geopro.zugZahl==0) StartFenster.neuFeld.setForeground(Color.black);
         } catch (Exception e) {} // try
      } // if start
   } // drop

} // class StartLauscher
