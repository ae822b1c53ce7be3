/*
 * Saves a component as an EMF vector file through the FreeHEP EMFGraphics2D. save opens the file,
 * keeps text as text, paints the component between startExport and endExport, and closes the
 * stream whether or not painting failed. The format always reports itself available and has no
 * settings panel; the inherited copy saves a temporary file with this filter's extension and puts
 * it on the clipboard.
 */
package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.EMFFileFilter;
import com.daltevex.util.file.filter.ExtensionFileFilter;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import org.freehep.graphicsio.emf.EMFGraphics2D;
import org.freehep.graphicsbase.util.UserProperties;

public class EMFExportFormat extends AbstractExportFormat {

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
        return new EMFFileFilter();
    }

    public Component getSettingsPanel() {
        return null;
    }

    @Override
    public void save(Component component, File output) {
        try {
            FileOutputStream out = new FileOutputStream(output);

            try {
                Properties p = EMFGraphics2D.getDefaultProperties();
                ((UserProperties) p).setProperty(EMFGraphics2D.TEXT_AS_SHAPES, false); //Keep text as text, not shapes

                // Built from the component itself rather than from getExportWidth and
                // getExportHeight, unlike the PDF and PostScript formats.
                EMFGraphics2D g = new EMFGraphics2D(out, component);

                // Device-independent output is chosen only when the runtime is headless.
                g.setDeviceIndependent(GraphicsEnvironment.isHeadless());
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
