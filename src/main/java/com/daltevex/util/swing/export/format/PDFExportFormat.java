/*
 * Saves a component as a single-page PDF with Apache FOP's PDFDocumentGraphics2D. The page is set
 * up with the component's export size, the component is painted through the inherited print, and
 * finish completes the document before the stream is flushed and closed. The format always reports
 * itself available and has no settings panel.
 */
package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.PDFFileFilter;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;

import org.apache.fop.svg.PDFDocumentGraphics2D;
import org.apache.xmlgraphics.java2d.GraphicContext;

public class PDFExportFormat extends AbstractExportFormat {

    /**
     * Always returns true.
     *
     * @return true
     */
    public boolean isValid() {
        return true;
    }

    public ExtensionFileFilter getFileFilter() {
        // A new filter is built on every call; toString and the inherited copy both call this.
        return new PDFFileFilter();
    }

    public Component getSettingsPanel() {
        return null;
    }

    public void save(Component component, File output) {
        try {
            FileOutputStream out = new FileOutputStream(output);

            try {

                PDFDocumentGraphics2D g = new PDFDocumentGraphics2D(true);
                g.setDeviceDPI(72);
                g.setGraphicContext(new GraphicContext());
                // Page width and height come from getExportWidth and getExportHeight, so a JTable
                // page includes its header.
                g.setupDocument(out, getExportWidth(component), getExportHeight(component));

                print(component, g);

                // Called before the finally block closes the stream, so the document is complete
                // before the file is closed.
                g.finish();
                g.dispose();
            } finally {
                try {
                    // Runs after rendering failures too; a close failure is only printed, while
                    // the rendering error still propagates.
                    out.flush();
                    out.close();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable t) {
            // Open and write failures reach the caller unchecked, as in the other formats.
            throw rethrow(t);
        }
    }

    @Override
    public String toString() {
        return getFileFilter().getDescription();
    }

    // Rethrows any throwable unchanged, without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
