/*
 * Checks that a debug frame shows text printed to System.out and errors passed to an ErrorPrinter
 * in its text area, and that its Save button writes the same text to a chosen file. The test
 * builds the frame, prints a line and hands over an exception with a cause, then reads the text
 * area once the event thread has caught up. For saving, it clicks the button on the event thread
 * and polls the open windows for the file chooser. It then approves a temporary file and compares
 * the file's bytes with the shown log. The standard streams are kept in fields and restored after
 * each test, since printed text reaches the frame.
 */
package com.daltevex.util.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class DebugFrameTest {
    /**
     * Captured when JUnit creates the test instance, once per test method and before the frame
     * exists, so these are the streams to restore.
     */
    private final PrintStream out = System.out;
    private final PrintStream err = System.err;

    @After
    public void restoreStreams() {
        System.setOut(out);
        System.setErr(err);
    }

    /**
     * Depth-first search returning the first component of the type, or null. When text is given,
     * the match must also have that button label, so that case casts to AbstractButton and only
     * suits button types.
     */
    private static Component find(Container container, Class<?> type, String text) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
                return c;
            }
            if (c instanceof Container) {
                Component found = find((Container) c, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsWhatIsPrintedAndSavesIt() throws Exception {
        DebugFrame frame = new DebugFrame("Debug");
        System.out.println("Größe: 42");
        ErrorPrinter printer = new ErrorPrinter("unused", false, false);
        printer.handle(new IllegalStateException("broken", new RuntimeException("cause")));
        // Waiting for an empty task lets any work already queued on the event thread run before
        // the text area is read.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(frame.isVisible());
        JTextArea text = (JTextArea) find(frame.getContentPane(), JTextArea.class, null);
        String log = text.getText();
        // non-ASCII text comes through whole (as far as the platform charset holds it)
        String line = new String("Größe: 42".getBytes(Charset.defaultCharset()), Charset.defaultCharset());
        // The expected layout is the printed line, the exception message, then a tab-indented line
        // naming the thrown class. Cause lines are indented by two tabs and give the cause's class
        // and message.
        assertTrue(log, log.startsWith(line + "\nbroken\n\t thrown by java.lang.IllegalStateException\n"));
        assertTrue(log, log.contains("\t\tcaused by java.lang.RuntimeException: cause\n"));

        File file = File.createTempFile("debug", ".log");
        AbstractButton save = (AbstractButton) find(frame.getContentPane(), AbstractButton.class, "Save");
        // Queued rather than run with invokeAndWait because the file chooser is modal, and
        // clicking would block this thread until it closed.
        SwingUtilities.invokeLater(save::doClick);
        JFileChooser chooser = null;
        // Polls up to 100 times at 100 ms, about 10 seconds, for another showing window holding a
        // JFileChooser. If none appears, chooser stays null.
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w != frame) {
                    chooser = (JFileChooser) find(w, JFileChooser.class, null);
                }
            }
        }
        // An effectively final copy is needed so the lambda below can capture the chooser.
        JFileChooser found = chooser;
        SwingUtilities.invokeAndWait(() -> {
            found.setSelectedFile(file);
            found.approveSelection();
        });
        // A second flush lets the save started by the approval finish before the file is read.
        SwingUtilities.invokeAndWait(() -> { });
        // new String without a charset decodes with the platform default, the same charset the
        // printed line went through.
        assertEquals(log, new String(Files.readAllBytes(file.toPath())));
        file.delete();
        frame.dispose();
    }
}
