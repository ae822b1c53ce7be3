/*
 * Exports a component as PDF using Apache FOP's PDFDocumentGraphics2D, with the document sized to
 * the component and the component printed into it; any exception is rethrown wrapped in a
 * RuntimeException.
 */
package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.AbstractFileFilter;
import com.daltevex.util.file.filter.PdfFileFilter;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.fop.svg.PDFDocumentGraphics2D;
import org.apache.xmlgraphics.java2d.GraphicContext;

public class PDFExportFormat extends AbstractExportFormat {
    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public AbstractFileFilter getFileFilter() {
        return new PdfFileFilter();
    }

    @Override
    public Component getSettingsComponent() {
        return null;
    }

    @Override
    public void exportTo(Component component, File file) {
        FileOutputStream openStream = null;
        try {
            boolean multiBytesFont = true;
            // Any failure, including opening the file, is passed to the caller as an
            // unchecked exception.
            openStream = new FileOutputStream(file);
            try {
                PDFDocumentGraphics2D g2d = new PDFDocumentGraphics2D(multiBytesFont);
                // At 72 device DPI, one component pixel maps to one PDF point.
                g2d.setDeviceDPI(72f);
                g2d.setGraphicContext(new GraphicContext());
                // The page size is the component's current width and height.
                g2d.setupDocument(openStream, component.getSize().width, component.getSize().height);
                component.print(g2d);
                // finish completes the document in the stream, which must happen before the stream
                // is closed in the finally block.
                g2d.finish();
                g2d.dispose();
            } finally {
                try {
                    openStream.flush();
                    openStream.close();
                } catch (IOException e) {
                    // Close failures are printed, so they never reach the outer wrapper.
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return getFileFilter().b();
    }
}
