/*
 * Saves a component as PostScript through the FreeHEP PSGraphics2D, sized to the component's
 * export width and height so a JTable's header is included. save keeps text as text, paints
 * between startExport and endExport, and closes the stream whether or not painting failed. The
 * format always reports itself available and has no settings panel; the inherited copy saves a
 * temporary file with this filter's extension and puts it on the clipboard.
 */
package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.file.filter.PostscriptFileFilter;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import org.freehep.graphicsio.ps.PSGraphics2D;
import org.freehep.graphicsbase.util.UserProperties;

public class PostscriptExportFormat extends AbstractExportFormat {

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
        return new PostscriptFileFilter();
    }

    public Component getSettingsPanel() {
        return null;
    }

    public void save(Component component, File output) {
        try {
            FileOutputStream out = new FileOutputStream(output);

            try {
                Properties p = PSGraphics2D.getDefaultProperties();
                ((UserProperties) p).setProperty(PSGraphics2D.TEXT_AS_SHAPES, false); //Keep text as text, not shapes

                // For a JTable this covers header plus rows, so a 20-high header over a 300-high
                // table gives a height of 320.
                Dimension size = new Dimension(getExportWidth(component), getExportHeight(component));
                PSGraphics2D g = new PSGraphics2D(out, size);

                // Painting happens only between startExport and endExport, and endExport runs
                // before the finally block closes the stream.
                g.startExport();
                print(component, g);
                g.endExport();
                g.dispose();

            } finally {
                try {
                    // The stream is closed even after a rendering error, which reaches the caller.
                    // Close failures are only printed.
                    out.flush();
                    out.close();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable t) {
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
