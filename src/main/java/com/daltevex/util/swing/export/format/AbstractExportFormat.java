/*
 * Shared Swing rendering for the export formats: it works out a component's export size, paints it
 * onto any Graphics on the event dispatch thread, and copies it by saving to a temporary file that
 * goes on the system clipboard. Subclasses supply getFileFilter and save, and their save methods
 * draw into their own Graphics through getExportWidth, getExportHeight and print. A JTable is
 * treated specially so that its header, which is a separate component, is included.
 */
package com.daltevex.util.swing.export.format;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.io.File;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

public abstract class AbstractExportFormat implements ExportFormat {
	
	public void copy(Component component) {
        try {
            // The suffix is the filter's extension, so pasted files carry that name ending.
            File f = File.createTempFile("export", "." + getFileFilter().getExtension());
            save(component, f);

            FileTransferable transferable = new FileTransferable(f);
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(transferable, null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public int getExportWidth(Component component) {
        if (component instanceof JTable) {
            JTable table = (JTable) component;
            // Header and table can differ in width, so the larger is used; a 400-wide table under
            // a 420-wide header exports at 420.
            return Math.max(table.getWidth(), table.getTableHeader().getWidth());
        }
        
        return component.getWidth();
    }

    public int getExportHeight(Component component) {
        if (component instanceof JTable) {
            JTable table = (JTable) component;
            // Header and rows are stacked, so a 20-high header over a 300-high table gives 320.
            return table.getTableHeader().getHeight() + table.getHeight();
        }
        
        return component.getHeight();
    }

    public void print(final Component component, final Graphics graphics) {
        try {
            Runnable r = new Runnable() {
                public void run() {
                	if (component instanceof JTable) {
            			JTable table = (JTable) component;
                        table.getTableHeader().print(graphics);
                        // The header is painted at the origin, and the origin then moves down by
                        // the header height so the rows land directly below it.
                        graphics.translate(0, table.getTableHeader().getHeight());
                        component.print(graphics);
            		} else {
                        component.print(graphics);
            		}
                }
            };

            // Painting must happen on the event dispatch thread
            if (SwingUtilities.isEventDispatchThread()) {
                // invokeAndWait throws an Error when called from the event dispatch thread itself,
                // so the painting runs directly here.
                r.run();
            } else {
                // Blocks until painting ends, so the caller can finish its document right after
                // print returns.
                SwingUtilities.invokeAndWait(r);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag before the InterruptedException is passed on.
            Thread.currentThread().interrupt();
            throw rethrow(e);
        } catch (InvocationTargetException e) {
            // Unwraps the exception thrown while painting, so callers see the real cause rather
            // than the wrapper.
            throw rethrow(e.getCause() != null ? e.getCause() : e);
        }
    }

    // Rethrows any throwable unchanged, without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so call sites can write throw rethrow(t) and the
        // compiler sees the path end; the method never returns, and the erased cast lets checked
        // exceptions through undeclared.
        throw (T) thrown;
    }
    
}
