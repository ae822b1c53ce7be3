/*
 * Checks SlicedTree on the sample survey, the opening of a survey named on the command line, and
 * its replacement by a file dropped on the main window. drop hands a file-list Transferable
 * straight to the root pane's TransferHandler, so no real drag takes place. The window tests need
 * "Rainbow Air.msv" in the working directory, as SampleSurvey.main writes it.
 */
package com.daltevex.application.survey.visualizer.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.daltevex.util.swing.MXFrame;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import org.junit.After;
import org.junit.Test;

public class SurveyFileTest {
    @After
    public void tearDown() throws Exception {
        Gui.disposeAll();
    }

    @Test
    public void slicedTreeGivesLevelsAxesAndValues() {
        final SlicedTree tree = new SlicedTree(SampleSurvey.rainbowAir().getRoot());
        // There are three slices per node, one per answer. The 1 root gives 3 slices, the 3 groups
        // give 9 and the 7 questions give 21.
        assertEquals(3, tree.getDepth());
        assertEquals(1, tree.getNodeCount(0));
        assertEquals(3, tree.getSliceCount(0));
        assertEquals(3, tree.getNodeCount(1));
        assertEquals(9, tree.getSliceCount(1));
        assertEquals(7, tree.getNodeCount(2));
        assertEquals(21, tree.getSliceCount(2));
        // Slices are laid out node by node. Index 3 on level 1 is node 1, answer 0, since 1 * 3 +
        // 0 = 3. That is Flight's first count, 150.
        assertEquals(150, tree.getSliceInt(1, 3));
        assertEquals("Flight", tree.getSlice(1, 3).toString());
        // The slice value is Rainbow Air's second count over its total: 420 / (310 + 420 + 70) =
        // 420 / 800.
        assertEquals(420.0 / 800, tree.getSliceDouble(0, 1), 1e-9);
        // Node 1, answer 1 maps back to the same layout: 1 * 3 + 1 = 4.
        assertEquals(4, tree.indexOfSlice(1, tree.getNode(1, 1), 1));
    }

    @Test
    public void theSampleOpensFromTheCommandLineAndADropReplacesIt() throws Exception {
        // The file name is relative to the working directory.
        SurveyVisualizer.main(new String[] {"-f", "metal", "Rainbow Air.msv"});
        final MXFrame frame = Gui.window(MXFrame.class);
        assertEquals("SurveyVisualizer - Rainbow Air.msv", frame.getTitle());
        final MainPanel panel = Gui.find(frame.getContentPane(), MainPanel.class);
        assertEquals("Rainbow Air", Gui.find(panel, javax.swing.JTree.class).getModel().getRoot().toString());
        assertEquals(21, Gui.find(panel, AxesView.class).getSlicedTree().getSliceCount(2));

        final File other = File.createTempFile("other", ".msv");
        other.deleteOnExit();
        final com.daltevex.application.survey.data.v1.ZvvSurveyModel survey = SampleSurvey.rainbowAir();
        // Only the root's user object changes, so the name seen after the drop shows that the new
        // file was read.
        survey.getRoot().setUserObject(new com.daltevex.application.survey.data.v1.SurveyNode("Other Air", new int[] {1, 2}));
        SampleSurvey.write(survey, other);
        final boolean[] imported = new boolean[1];
        // invokeAndWait finishes the whole import on the event thread before the view is checked.
        SwingUtilities.invokeAndWait(() -> imported[0] = drop(frame, other));
        assertTrue(imported[0]);
        final MainPanel dropped = Gui.find(frame.getContentPane(), MainPanel.class);
        assertEquals("Other Air", Gui.find(dropped, javax.swing.JTree.class).getModel().getRoot().toString());
        // A single child in the content pane means the dropped view replaced the old one rather
        // than being added beside it.
        assertEquals(1, frame.getContentPane().getComponentCount());
        assertEquals("SurveyVisualizer - " + other.getName(), frame.getTitle());
    }

    @Test
    public void aFileThatIsNoSurveyIsReportedAndTheViewStays() throws Exception {
        SurveyVisualizer.main(new String[] {"-f", "metal", "Rainbow Air.msv"});
        final MXFrame frame = Gui.window(MXFrame.class);
        final MainPanel before = Gui.find(frame.getContentPane(), MainPanel.class);
        final File bad = File.createTempFile("bad", ".msv");
        bad.deleteOnExit();
        Files.writeString(bad.toPath(), "not a survey");
        // opened starts true, so the later assertFalse proves that drop really returned false.
        final boolean[] opened = {true};
        // invokeLater leaves the test thread free to find and close the error dialog while the
        // drop is still being handled.
        SwingUtilities.invokeLater(() -> opened[0] = drop(frame, bad));
        assertTrue("an error message shows", Gui.waitFor(() -> Gui.window(JDialog.class) != null, 5000));
        final JDialog dialog = Gui.window(JDialog.class);
        final JOptionPane pane = Gui.find(dialog.getContentPane(), JOptionPane.class);
        assertNotNull(pane);
        assertEquals(JOptionPane.ERROR_MESSAGE, pane.getMessageType());
        assertTrue(pane.getMessage().toString().startsWith("The file " + bad.getName() + " is not a survey"));
        SwingUtilities.invokeAndWait(dialog::dispose);
        // A condition that is always true makes one round trip through the event queue, so the
        // queued drop work has finished before opened is read.
        Gui.waitFor(() -> true, 100);
        assertFalse(opened[0]);
        // assertSame requires the very same MainPanel instance, so the old view was neither
        // rebuilt nor replaced.
        assertSame(before, Gui.find(frame.getContentPane(), MainPanel.class));
        assertEquals("SurveyVisualizer - Rainbow Air.msv", frame.getTitle());
    }

    private static boolean drop(MXFrame frame, File file) {
        final Transferable files = new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] {DataFlavor.javaFileListFlavor};
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return DataFlavor.javaFileListFlavor.equals(flavor);
            }

            public Object getTransferData(DataFlavor flavor) {
                return List.of(file);
            }
        };
        // importData returns whether the root pane's handler accepted the files. The test reads
        // that value as opened or imported.
        return frame.getRootPane().getTransferHandler().importData(new TransferHandler.TransferSupport(frame.getRootPane(), files));
    }
}
