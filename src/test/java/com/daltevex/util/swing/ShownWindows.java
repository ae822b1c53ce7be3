package com.daltevex.util.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Test helper: waits for a shown window holding a component of a given type, and runs code on the
 * event dispatch thread.
 */
public final class ShownWindows {
    private ShownWindows() {
    }

    /**
     * The first component of the type in a showing window (other than the one to skip).
     */
    public static <T extends Component> T await(Class<T> type, Window skip) throws InterruptedException {
        final long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w != skip && w.isShowing()) {
                    final T found = find(w, type);
                    if (found != null) {
                        return found;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no window shows a " + type.getSimpleName());
    }

    public static <T extends Component> T find(Component c, Class<T> type) {
        if (type.isInstance(c)) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                final T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void onEdt(Runnable r) throws InterruptedException, InvocationTargetException {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * Closes the window of a shown component and waits until it is gone.
     */
    public static void close(Component c) throws Exception {
        final Window w = SwingUtilities.getWindowAncestor(c);
        onEdt(w::dispose);
    }
}
