/*
 * Copies an export to the system clipboard as a file: the subclass's exportTo writes the component
 * into a new temporary file, which is then wrapped in a FileTransferable.
 */
package com.daltevex.util.swing.export.format;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.io.File;

import lombok.SneakyThrows;

public abstract class AbstractExportFormat implements ExportFormat {
    @SneakyThrows
    @Override
    public void copyToClipboard(Component component) {
        String ext = getFileFilter().a();
        File file = File.createTempFile("export", ext);
        exportTo(component, file);

        FileTransferable transferable = new FileTransferable(file);
        Toolkit tk = Toolkit.getDefaultToolkit();
        Clipboard clipboard = tk.getSystemClipboard();
        // No clipboard owner is registered.
        clipboard.setContents(transferable, null);
    }
}
