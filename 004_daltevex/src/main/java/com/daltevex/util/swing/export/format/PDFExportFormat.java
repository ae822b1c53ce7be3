package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.ExportFileFilter;
import com.daltevex.util.file.filter.PDFFileFilter;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.fop.svg.PDFDocumentGraphics2D;
import org.apache.xmlgraphics.java2d.GraphicContext;

/**
 * Vector PDF export through FOP. The page is sized to the component's export width and height.
 */
public class PDFExportFormat extends AbstractExportFormat {

    /**
     * Always returns true.
     *
     * @return true
     */
    public boolean isValid() {
        return true;
    }

    public ExportFileFilter getFileFilter() {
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
                // At 72 device DPI one component pixel maps to one PDF point, so a 400x300
                // component gives a 400x300 point page.
                g.setDeviceDPI(72);
                g.setGraphicContext(new GraphicContext());
                g.setupDocument(out, getExportWidth(component), getExportHeight(component));

                print(component, g);

                // finish completes the document and must run before the stream is closed in
                // finally.
                g.finish();
                g.dispose();
            } catch (IOException e) {
                // Write errors are printed, not thrown, so the caller cannot tell that a save
                // failed.
                e.printStackTrace();
            } finally {
                try {
                    out.flush();
                    out.close();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return getFileFilter().getDescription();
    }
}
