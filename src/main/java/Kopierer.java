/*
 * Puts a BufferedImage on the system clipboard by wrapping it in an anonymous Transferable that
 * offers only the image flavor. The clipboard later pulls the image back through getTransferData,
 * and any other flavor is refused.
 */
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;

// Legt ein Bild in die Systemablage (Graphik als PNG-Bild kopieren)
class Kopierer {

  void copyImage(final BufferedImage bild) {
    Transferable t = new Transferable() {
      public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] {DataFlavor.imageFlavor};
      }
      public boolean isDataFlavorSupported(DataFlavor f) {
        return DataFlavor.imageFlavor.equals(f);
      }
      public Object getTransferData(DataFlavor f) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(f)) throw new UnsupportedFlavorException(f);
        return bild;
      }
    };
    // The null owner means no lostOwnership callback runs when other content later replaces the
    // image.
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(t, null);
  }
}
