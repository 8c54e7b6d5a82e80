import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;

// Legt ein Bild in die Systemablage (Graphik als PNG-Bild kopieren)
class Kopierer implements ClipboardOwner {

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
        return (Image) bild;
      }
    };
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(t, this);
  }

  public void lostOwnership(Clipboard c, Transferable t) {
  }
}
