/*
 * Handles files dragged onto a drop target. While dragging, a copy is offered whenever a Java file
 * list is among the flavors, and on drop each listed file is opened according to its name. Before
 * anything else, the current construction's schreiben is called. Failures while dragging are
 * ignored, and failures on drop are reported through Geopro.kommentieren.
 */
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.util.List;

class ZugLauscher implements DropTargetListener {

    public void dragEnter(DropTargetDragEvent d) { }
    
    public void dragExit(DropTargetEvent d) { }
            
    public void dropActionChanged(DropTargetDragEvent d) { }
    
    /**
     * Called repeatedly during the drag; acceptance happens only here, not in dragEnter.
     */
    public void dragOver(DropTargetDragEvent d) {
        try {
            Transferable trans = d.getTransferable();
            DataFlavor[] flavors = trans.getTransferDataFlavors();
            for (int i=0; i<flavors.length; i++)
                if (flavors[i].isFlavorJavaFileListType())
                    d.acceptDrag(DnDConstants.ACTION_COPY);
        } catch (Exception e) { }
    }
    
    public void drop(DropTargetDropEvent d) {
    	// Runs before the transfer is inspected, so it happens even when the drop fails or holds
    	// no files.
    	Geopro.konstruktion[Konstruktion.nummer].schreiben(); 
        try {
            Transferable trans = d.getTransferable();
            DataFlavor[] flavors = trans.getTransferDataFlavors();
            for (int i=0; i<flavors.length; i++)
                if (flavors[i].isFlavorJavaFileListType()) {
                    d.acceptDrop(DnDConstants.ACTION_COPY);
                    List files = 
                    	(List) trans.getTransferData(flavors[i]);
                    int anz=files.size();
                    for (int k=0;k<anz;k++) {  
                    File f=(File)files.get(k);  // auch mehrere?  ja!
                    // Folder and name are split, and the folder gets Geopro.trenner appended.
                    String ord=f.getParent()+Geopro.trenner,dat=f.getName();
                    // Construction files match by contains, so a name like x.g2d.bak also opens.
                    // Images match by ending, with jpeg checked without a dot, and become the
                    // background of construction Konstruktion.nummer. Other files are skipped.
                    if (dat.contains(".g2d")||(dat.contains(".g3d")||(dat.contains(".gar")))) 
                        {Ablage.oeffneDatei(ord,dat);
                        if (Geopro.mitBericht) Geopro.protokoll.repaint();
                        }
                    else 
                    if (dat.endsWith(".png")||(dat.endsWith(".jpg"))||(dat.endsWith("jpeg")))
                        Ablage.oeffneHintergrund(Konstruktion.nummer,ord,dat);
                    }
                 }
        } catch (Exception ex) {
            Geopro.kommentieren("Drag and Drop gescheitert!");
        }
    }
}
