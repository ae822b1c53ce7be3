/*
 * Wraps one file as clipboard content in the Java file-list flavor, the only flavor it offers.
 */
package com.daltevex.util.swing.export.format;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class FileTransferable implements Transferable {

    DataFlavor flavors[] = {DataFlavor.javaFileListFlavor};
    List files = new LinkedList();


    public FileTransferable(File file) {
        files.add(file);
    }

    public DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        // Compares with the single offered flavor.
        return flavors[0].equals(flavor);
    }

    public Object getTransferData(DataFlavor flavor) {
        // The flavor argument is not checked: the one-file list comes back for any flavor,
        // matching the List of File form that javaFileListFlavor uses.
        return files;
    }

}
