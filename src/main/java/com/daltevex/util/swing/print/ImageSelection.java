/*
 * Wraps one image as a Transferable that supports only the image flavor; copyImageToClipboard
 * places such a wrapper on the system clipboard, and readers get the same Image object back.
 */
package com.daltevex.util.swing.print;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Offers one image, in the image flavor, for the clipboard.
 */
public class ImageSelection implements Transferable {

  private final Image image;

  public ImageSelection(Image image) {
    this.image = image;
  }

  /**
   * Puts the image on the system clipboard.
   */
  public static void copyImageToClipboard(Image image) {
    // A null owner means no callback when another application replaces the clipboard contents.
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new ImageSelection(image), null);
  }

  public DataFlavor[] getTransferDataFlavors() {
    return new DataFlavor[]{DataFlavor.imageFlavor};
  }

  public boolean isDataFlavorSupported(DataFlavor flavor) {
    return DataFlavor.imageFlavor.equals(flavor);
  }

  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
    // Any other flavor, null included, is rejected with UnsupportedFlavorException.
    if (!isDataFlavorSupported(flavor)) {
      throw new UnsupportedFlavorException(flavor);
    }
    return image;
  }
}
