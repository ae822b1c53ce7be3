/*
 * Starts LibraryExample's main, finds its tabbed pane, and checks the frame title and the three
 * tab titles. It then checks that text printed by a worker thread lands in the debug window's text
 * area, with every document insert made on the event dispatch thread. The fields capture the
 * streams and the open windows when the test instance is made. After each test, restore puts the
 * streams back, resets the error handler and disposes only the windows the test opened.
 */
package com.daltevex.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.junit.After;
import org.junit.Test;

import com.daltevex.util.debug.DebugFrame;
import com.daltevex.util.debug.ErrorReporter;
import com.daltevex.util.debug.PrintStackTraceHandler;
import com.daltevex.util.swing.ShownWindows;

public class LibraryExampleTest {
    private final PrintStream out = System.out;
    private final PrintStream err = System.err;
    /**
     * Windows open before the test are kept; any window not in this list is disposed in restore.
     */
    private final List<Window> before = Arrays.asList(Window.getWindows());

    /** main redirects the streams into its debug window and reports errors there. */
    @After
    public void restore() throws Exception {
        System.setOut(out);
        System.setErr(err);
        // ErrorReporter is a shared instance, so its handler is reset here rather than left
        // pointing at this test's window.
        ErrorReporter.getInstance().setHandler(new PrintStackTraceHandler());
        // The windows are disposed on the event thread, and invokeAndWait returns only once that
        // is done.
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).filter(w -> !before.contains(w)).forEach(Window::dispose));
    }

    @Test
    public void opensItsWindowWithThreeTabs() throws Exception {
        LibraryExample.main(new String[0]);
        final JTabbedPane tabs = ShownWindows.await(JTabbedPane.class, null);
        final StringBuilder titles = new StringBuilder();
        // The Swing components are read on the event thread, and the StringBuilder carries the
        // text back to the test thread.
        ShownWindows.onEdt(() -> {
            titles.append(((Frame) SwingUtilities.getWindowAncestor(tabs)).getTitle());
            for (int i = 0; i < tabs.getTabCount(); i++) {
                titles.append(" | ").append(tabs.getTitleAt(i));
            }
        });
        assertEquals("Library example | Hierarchy | Range slider | Colour map", titles.toString());

        // What a worker thread prints reaches the debug window's text on the event thread.
        final Window debug = Arrays.stream(Window.getWindows()).filter(w -> w instanceof DebugFrame).reduce((a, b) -> b).get();
        final JTextArea log = ShownWindows.find(debug, JTextArea.class);
        // The event thread fills this list; the test reads it only after the later onEdt call.
        final List<Boolean> onEventThread = new ArrayList<Boolean>();
        ShownWindows.onEdt(() -> log.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { onEventThread.add(SwingUtilities.isEventDispatchThread()); }
            public void removeUpdate(DocumentEvent e) { }
            public void changedUpdate(DocumentEvent e) { }
        }));
        final Thread worker = new Thread(() -> System.out.println("from a worker"));
        worker.start();
        worker.join();
        // The empty task runs on the event thread after any text append the print queued there, so
        // the checks below see the text.
        ShownWindows.onEdt(() -> { });
        assertTrue(log.getText().contains("from a worker"));
        // A false entry would mean an insert was made off the event thread.
        assertFalse(onEventThread.contains(false));
    }
}
