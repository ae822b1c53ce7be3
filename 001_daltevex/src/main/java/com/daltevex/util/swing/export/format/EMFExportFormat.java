/*
 * Exports a component as an EMF vector file through FreeHEP's EMFGraphics2D. The component prints
 * into the graphics between startExport and endExport, and the stream is flushed and closed in a
 * finally block. The file filter also supplies the format's display text.
 */
package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.AbstractFileFilter;
import com.daltevex.util.file.filter.EmfFileFilter;
import com.daltevex.util.logging.Logging;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import lombok.SneakyThrows;
import org.freehep.graphicsio.emf.EMFGraphics2D;
import org.freehep.util.UserProperties;

public class EMFExportFormat extends AbstractExportFormat {
    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public AbstractFileFilter getFileFilter() {
        // A new filter object is created on each call.
        return new EmfFileFilter();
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
            UserProperties properties = (UserProperties) EMFGraphics2D.getDefaultProperties();
            // Set on the default properties before the graphics is constructed, so text is kept as
            // text rather than drawn as outlines.
            properties.setProperty(EMFGraphics2D.TEXT_AS_SHAPES, false);

            EMFGraphics2D g2d = new EMFGraphics2D(openStream, component);
            // Device-independent output is chosen only when running headless.
            g2d.setDeviceIndependent(GraphicsEnvironment.isHeadless());
            g2d.startExport();
            component.print(g2d);
            g2d.endExport();
            g2d.dispose();
        } catch (RuntimeException e) {
            // Rendering failures are logged and rethrown, so the caller can tell that the
            // file is incomplete.
            Logging.a().a(e);
            throw e;
        } finally {
            try {
                openStream.flush();
                openStream.close();
            } catch (IOException e) {
                // A failed flush or close is only printed, not rethrown.
                e.printStackTrace();
            }
        }
    }

    @Override
    public String toString() {
        return getFileFilter().b();
    }
}
