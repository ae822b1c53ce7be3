/*
 * Exports a component as PostScript through FreeHEP's PSGraphics2D, printing it between
 * startExport and endExport. Runtime failures are logged and rethrown, and the stream is flushed
 * and closed in a finally block.
 */
package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.AbstractFileFilter;
import com.daltevex.util.file.filter.PostscriptFileFilter;
import com.daltevex.util.logging.Logging;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import lombok.SneakyThrows;
import org.freehep.graphicsio.ps.PSGraphics2D;
import org.freehep.util.UserProperties;

public class PostscriptExportFormat extends AbstractExportFormat {
    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public AbstractFileFilter getFileFilter() {
        // Returns a new filter object on every call.
        return new PostscriptFileFilter();
    }

    @Override
    public Component getSettingsComponent() {
        return null;
    }

    @SneakyThrows
    @Override
    public void exportTo(Component component, File file) {
        FileOutputStream openStream = new FileOutputStream(file);
        try {
            UserProperties properties = (UserProperties) PSGraphics2D.getDefaultProperties();
            // Applied to the default properties before the graphics is created, keeping text as
            // text instead of shapes.
            properties.setProperty(PSGraphics2D.TEXT_AS_SHAPES, false);

            PSGraphics2D g2d = new PSGraphics2D(openStream, component);
            // startExport must come before printing, and endExport after it, for the output to be
            // complete.
            g2d.startExport();
            component.print(g2d);
            g2d.endExport();
            g2d.dispose();
        } catch (RuntimeException e) {
            // Logged and rethrown; a partial file may be left behind.
            Logging.a().a(e);
            throw e;
        } finally {
            try {
                openStream.flush();
                openStream.close();
            } catch (IOException e) {
                // Close errors are printed only.
                e.printStackTrace();
            }
        }
    }

    @Override
    public String toString() {
        return getFileFilter().b();
    }
}
