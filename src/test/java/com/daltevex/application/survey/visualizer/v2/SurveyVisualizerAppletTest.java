/*
 * Runs the applet inside an AppletHost that is given the working directory as a URL and the applet
 * parameters. The tests then check a wrong license key, an expired survey, a missing data file and
 * the keyboard shortcuts. start only queues the showing of the applet on the event thread, so each
 * test waits for the view or dialog it needs. tearDown disposes frames and restores the default
 * locale, which the language parameter changes.
 */
package com.daltevex.application.survey.visualizer.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daltevex.application.survey.data.v1.ZvvSurveyModel;
import com.daltevex.util.swing.export.ExportDialog;
import com.daltevex.util.swing.window.AboutPanel;

import applethost.AppletHost;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class SurveyVisualizerAppletTest {
    /**
     * JUnit makes a new instance for each test, so this holds the default locale as it was before
     * that test ran.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() throws Exception {
        Gui.disposeAll();
        Locale.setDefault(locale);
    }

    private static SurveyVisualizerApplet start(Map<String, String> parameters) throws Exception {
        final SurveyVisualizerApplet applet = new SurveyVisualizerApplet();
        final AppletHost host = new AppletHost(new File(".").getAbsoluteFile().toURI().toURL(), parameters);
        // invokeLater returns at once, so the applet may not show yet when start returns.
        SwingUtilities.invokeLater(() -> host.show(applet));
        return applet;
    }

    @Test
    public void aWrongKeyShowsTheOverlayOverAWorkingView() throws Exception {
        // With a key that does not match the user, the data still loads and shows. The check is
        // the label placed on the layered pane. The language parameter "de" also sets the default
        // locale.
        final SurveyVisualizerApplet applet = start(Map.of("fileURL", "Rainbow Air.msv", "username", "anna",
                "key", "0123456789ABCDEF0123456789ABCDE0000", "language", "de"));
        assertTrue(Gui.waitFor(() -> Gui.find(applet.getContentPane(), MainPanel.class) != null, 10000));
        final MainPanel panel = Gui.find(applet.getContentPane(), MainPanel.class);
        assertEquals("Rainbow Air", Gui.find(panel, javax.swing.JTree.class).getModel().getRoot().toString());
        // The first JLabel found in the layered pane is taken to be the overlay.
        final JLabel overlay = Gui.find(applet.getLayeredPane(), JLabel.class);
        assertEquals("<html><center>Invalid<br>license</center><html>", overlay.getText());
        assertEquals("de", Locale.getDefault().getLanguage());
    }

    @Test
    public void anExpiredSurveyIsReported() throws Exception {
        final File expired = File.createTempFile("expired", ".msv");
        expired.deleteOnExit();
        final ZvvSurveyModel survey = SampleSurvey.rainbowAir();
        // 86400000 ms is 24 hours, so the survey expired one day before now.
        survey.setExpiryDate(new Date(System.currentTimeMillis() - 86400000L));
        SampleSurvey.write(survey, expired);
        // The temporary file lies outside the working directory, so it is passed as a full file
        // URI.
        start(Map.of("fileURL", expired.toURI().toString()));
        assertTrue(Gui.waitFor(() -> Gui.window(JDialog.class) != null, 10000));
        final JDialog dialog = Gui.window(JDialog.class);
        final JOptionPane pane = Gui.find(dialog.getContentPane(), JOptionPane.class);
        assertNotNull(pane);
        assertEquals("The data file has expired! Please update your installation.", pane.getMessage());
        SwingUtilities.invokeAndWait(dialog::dispose);
    }

    @Test
    public void aMissingSurveyFileStillShowsTheAppletWithoutData() throws Exception {
        final SurveyVisualizerApplet applet = start(Map.of("fileURL", "missing.msv"));
        assertTrue(Gui.waitFor(applet::isShowing, 10000));
        assertTrue(Gui.waitFor(() -> Gui.find(applet.getContentPane(), MainPanel.class) != null, 10000));
        // No error dialog is expected for a missing file, only an empty view.
        assertNull(Gui.window(JDialog.class));
    }

    @Test
    public void keysWithTheTreeFocusedCopyTheViewAndOpenAboutAndExport() throws Exception {
        final SurveyVisualizerApplet applet = start(Map.of("fileURL", "Rainbow Air.msv"));
        assertTrue(Gui.waitFor(() -> Gui.find(applet.getContentPane(), MainPanel.class) != null, 10000));
        final MainPanel panel = Gui.find(applet.getContentPane(), MainPanel.class);
        final JTree tree = Gui.find(panel, JTree.class);
        final AxesView view = Gui.find(panel, AxesView.class);
        SwingUtilities.invokeAndWait(() -> tree.setSelectionRow(0));

        final Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // The clipboard is first filled with text, so the image flavor can only appear after the
        // copy has replaced it.
        clipboard.setContents(new StringSelection("before"), null);
        press(tree, KeyEvent.VK_C);
        assertTrue(Gui.waitFor(() -> clipboard.isDataFlavorAvailable(DataFlavor.imageFlavor), 5000));
        final BufferedImage image = (BufferedImage) clipboard.getData(DataFlavor.imageFlavor);
        // The copied image has the same pixel size as the AxesView.
        assertEquals(view.getSize(), new Dimension(image.getWidth(), image.getHeight()));

        press(tree, KeyEvent.VK_I);
        assertTrue(Gui.waitFor(() -> Gui.find(applet.getLayeredPane(), AboutPanel.class) != null, 5000));

        press(tree, KeyEvent.VK_E);
        assertTrue(Gui.waitFor(() -> Gui.window(ExportDialog.class) != null, 5000));
        // The method reference looks up the export dialog once, on the test thread, before
        // disposal is queued.
        SwingUtilities.invokeAndWait(Gui.window(ExportDialog.class)::dispose);
    }

    /** Presses the menu shortcut key with the given key on the component, as when it has the focus. */
    private static void press(Component component, int key) {
        // Sends only a KEY_PRESSED event, with the platform's menu shortcut modifier, straight to
        // the component. Focus is bypassed and no key release follows.
        SwingUtilities.invokeLater(() -> component.dispatchEvent(new KeyEvent(component, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx(), key, KeyEvent.CHAR_UNDEFINED)));
    }
}
