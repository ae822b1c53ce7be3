/*
 * Helpers the tests use to find the program's windows and components and to wait on conditions.
 * waitFor evaluates each condition on the event dispatch thread through invokeAndWait, so it reads
 * Swing state the way the UI sees it. disposeAll clears displayable frames between tests.
 */
package com.daltevex.application.survey.visualizer.v2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

/** Finding and waiting for the program's windows and components in tests. */
final class Gui {
    private Gui() {
    }

    /** The newest showing window of the type. */
    static <T extends Window> T window(Class<T> type) {
        final Window[] windows = Window.getWindows();
        // Scans Window.getWindows from its end and returns the first match that is showing, so
        // hidden or disposed windows are skipped. Null means none shows.
        for (int i = windows.length - 1; i >= 0; i--) {
            if (type.isInstance(windows[i]) && windows[i].isShowing()) {
                return type.cast(windows[i]);
            }
        }
        return null;
    }

    /**
     * Depth-first search that checks a component before its children and returns the first match
     * in component order, or null when the tree holds none.
     */
    static <T extends Component> T find(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                final T found = find((Container) c, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean waitFor(BooleanSupplier condition, long millis) throws Exception {
        final long end = System.currentTimeMillis() + millis;
        // Polls every 50 ms until the condition holds or time runs out. With millis of zero or
        // less it returns false without evaluating the condition once.
        while (System.currentTimeMillis() < end) {
            // A one-element array carries the result out of the lambda, which cannot assign a
            // local variable.
            final boolean[] ok = new boolean[1];
            SwingUtilities.invokeAndWait(() -> ok[0] = condition.getAsBoolean());
            if (ok[0]) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    static void disposeAll() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Frame f : Frame.getFrames()) {
                if (f.isDisplayable()) {
                    f.dispose();
                }
            }
        });
    }
}
