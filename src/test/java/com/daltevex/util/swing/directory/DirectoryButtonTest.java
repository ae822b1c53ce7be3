/*
 * Puts a text field and a directory button in a frame, then twice opens the button's chooser
 * dialog. In each round it moves the tree selection from the field's directory to a sibling and
 * presses one of the dialog's buttons. The first round presses the button at index 1 and expects
 * the field unchanged, and the second presses index 0 and expects the sibling's path. The
 * temporary directories are removed at the end.
 */
package com.daltevex.util.swing.directory;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.*;
import javax.swing.tree.TreePath;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DirectoryButtonTest {

    /**
     * Polls every 20 ms, up to 500 times or about ten seconds, for a showing dialog owned by the
     * frame, because the chooser opens only after the queued click is handled.
     */
    private static JDialog waitForChooser(JFrame owner) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            for (Window window : owner.getOwnedWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    return (JDialog) window;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no chooser");
    }

    @Test
    public void pickingADirectoryWritesItIntoTheField() throws Exception {
        final File base = Files.createTempDirectory("chooser").toFile();
        final File alpha = new File(base, "alpha");
        final File gamma = new File(base, "gamma");
        alpha.mkdir();
        gamma.mkdir();
        final JTextField field = new JTextField(alpha.getPath());
        final DirectoryButton button = new DirectoryButton("...", field);
        final JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            frame.getContentPane().add(field, "Center");
            frame.getContentPane().add(button, "East");
            frame.pack();
            frame.setVisible(true);
        });
        try {
            for (int round = 0; round < 2; round++) {
                // The click is queued rather than run with invokeAndWait, because a modal chooser
                // would keep that call blocked until the dialog closes and this thread could not
                // drive it.
                SwingUtilities.invokeLater(button::doClick);
                final JDialog chooser = waitForChooser(frame);
                final JPanel content = (JPanel) chooser.getContentPane();
                // The tree is taken from a scroll pane at index 0 of the dialog's content, and the
                // button panel from index 1.
                final JTree tree = (JTree) ((JScrollPane) content.getComponent(0)).getViewport().getView();
                final JPanel buttons = (JPanel) content.getComponent(1);
                final int pressed = round == 0 ? 1 : 0;
                SwingUtilities.invokeAndWait(() -> {
                    final TreePath path = tree.getSelectionPath();
                    // The tree's nodes are File objects, so the selected node must equal alpha,
                    // the directory written in the field.
                    assertEquals("opens at the field's directory", alpha, path.getLastPathComponent());
                    tree.setSelectionPath(path.getParentPath().pathByAddingChild(gamma));
                    ((JButton) buttons.getComponent(pressed)).doClick();
                });
                // An empty task flushes whatever the button press queued, so the field holds its
                // final text before it is checked.
                SwingUtilities.invokeAndWait(() -> { });
                // Cancel leaves the field as it was; OK writes the chosen directory
                assertEquals(round == 0 ? alpha.getPath() : gamma.getPath(), field.getText());
            }
        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
            alpha.delete();
            gamma.delete();
            base.delete();
        }
    }
}
