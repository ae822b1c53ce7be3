/*
 * Starts the desktop program through main with various options and checks the main window's title,
 * menus and splash, the language and look-and-feel switches, About, Help, the disabled-help option
 * and the registration messages. start looks the frame up at once, so main must have shown it by
 * the time it returns. The helpers read the labels of menu items and submit registration entries,
 * returning the message each entry raises. tearDown disposes frames and restores the locale
 * changed by -l.
 */
package com.daltevex.application.survey.visualizer.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.daltevex.util.swing.MXFrame;
import com.daltevex.util.swing.plaf.DaltevexMetalTheme;
import com.daltevex.util.swing.plaf.action.NamedLookAndFeelAction;
import com.daltevex.util.register.RegistrationPanel;
import com.daltevex.util.swing.window.AboutPanel;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.OceanTheme;

import org.junit.After;
import org.junit.Test;

public class SurveyVisualizerTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() throws Exception {
        Gui.disposeAll();
        Locale.setDefault(locale);
    }

    /**
     * JMenu.getItem returns null for separators, so the list holds only the labels of real items
     * and its indices can differ from item indices.
     */
    private static List<String> labels(JMenu menu) {
        final List<String> labels = new ArrayList<String>();
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) != null) {
                labels.add(menu.getItem(i).getText());
            }
        }
        return labels;
    }

    private static MXFrame start(String... args) throws Exception {
        SurveyVisualizer.main(args);
        final MXFrame frame = Gui.window(MXFrame.class);
        assertNotNull("main window shown", frame);
        return frame;
    }

    @Test
    public void startOpensMainWindowWithMenusAndAFadingSplash() throws Exception {
        final MXFrame frame = start("-f", "metal");
        assertEquals("SurveyVisualizer", frame.getTitle());
        final JMenuBar bar = frame.getJMenuBar();
        final List<String> menus = new ArrayList<String>();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            menus.add(bar.getMenu(i).getText());
        }
        assertEquals(List.of("File", "Look and Feel", "Rendering Hints", "Help"), menus);
        // Exit is the last item of the File menu, which ExitProbe relies on when it clicks the
        // last item.
        assertEquals(List.of("Open...", "Print...", "Export...", "Copy", "Exit"), labels(bar.getMenu(0)));
        assertEquals(List.of("Help", "Register...", "About SurveyVisualizer..."), labels(bar.getMenu(3)));
        assertNotNull(frame.getSplashPanel().getParent());
        // The splash must leave its parent within six seconds.
        assertTrue("splash fades away", Gui.waitFor(() -> frame.getSplashPanel().getParent() == null, 6000));
    }

    @Test
    public void languageAndLookAndFeelOptionsApply() throws Exception {
        // The look-and-feel name is the one the program's option expects.
        final MXFrame frame = start("-l", "de", "--lf", "kunstoff");
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("Datei", frame.getJMenuBar().getMenu(0).getText());
        assertEquals("com.incors.plaf.kunststoff.KunststoffLookAndFeel", UIManager.getLookAndFeel().getClass().getName());

        // Each named action switches the whole look and feel. "daltevex" installs
        // DaltevexMetalTheme, and "ocean" installs Metal with OceanTheme.
        new NamedLookAndFeelAction("daltevex").perform();
        assertTrue(MetalLookAndFeel.getCurrentTheme() instanceof DaltevexMetalTheme);
        new NamedLookAndFeelAction("ocean").perform();
        assertTrue(UIManager.getLookAndFeel() instanceof MetalLookAndFeel);
        assertTrue(MetalLookAndFeel.getCurrentTheme() instanceof OceanTheme);
        new NamedLookAndFeelAction("no-such-look").perform();
        // An unknown name leaves the Metal look and feel set by "ocean" in place.
        assertTrue("an unknown name keeps the look and feel", UIManager.getLookAndFeel() instanceof MetalLookAndFeel);
    }

    @Test
    public void aboutShowsThePanelThatFadesOnOk() throws Exception {
        final MXFrame frame = start();
        // Item index 3 counts a separator that labels skips: About is the third label but the
        // fourth item, with Help at 0 and Register at 1.
        final JMenuItem about = frame.getJMenuBar().getMenu(3).getItem(3);
        SwingUtilities.invokeAndWait(about::doClick);
        final JLayeredPane layers = frame.getLayeredPane();
        final AboutPanel panel = Gui.find(layers, AboutPanel.class);
        assertNotNull(panel);
        // The panel sits on the popup layer, above the content pane.
        assertEquals(JLayeredPane.POPUP_LAYER.intValue(), layers.getLayer(panel));
        // Gui.find returns the first JButton inside the panel; in AboutPanel that is the Ok
        // button, whose click starts the fade.
        SwingUtilities.invokeAndWait(Gui.find(panel, JButton.class)::doClick);
        assertTrue("about panel fades away", Gui.waitFor(() -> panel.getParent() == null, 4000));
    }

    @Test
    public void helpOpensTheHelpWindow() throws Exception {
        final MXFrame frame = start();
        final JMenuItem help = frame.getJMenuBar().getMenu(3).getItem(0);
        // The check runs right after start, so the help set must be loaded by the time main
        // returns.
        assertTrue("help is enabled once the help set is loaded", help.isEnabled());
        // The item's action is invoked directly, with the root pane as the event source, instead
        // of clicking the item.
        SwingUtilities.invokeAndWait(() -> help.getAction().actionPerformed(new ActionEvent(frame.getRootPane(), 0, null)));
        assertTrue(Gui.waitFor(() -> {
            for (Window w : Window.getWindows()) {
                // The help window is recognised only by its frame title.
                if (w.isShowing() && w instanceof java.awt.Frame && "Survey Visualizer Help".equals(((java.awt.Frame) w).getTitle())) {
                    return true;
                }
            }
            return false;
        }, 5000));
    }

    @Test
    public void disabledHelpStaysDisabledWithTheHelpSetLoaded() throws Exception {
        final MXFrame frame = start("--disable-help");
        assertFalse(frame.getJMenuBar().getMenu(3).getItem(0).isEnabled());
    }

    @Test
    public void registerGivesEachFaultItsOwnMessage() throws Exception {
        final MXFrame frame = start();
        // The click is queued with invokeLater, so the test thread does not wait for the click
        // handler and can look for the dialog it opens.
        SwingUtilities.invokeLater(frame.getJMenuBar().getMenu(3).getItem(1)::doClick);
        assertTrue(Gui.waitFor(() -> Gui.window(JDialog.class) != null, 5000));
        final JDialog dialog = Gui.window(JDialog.class);
        final RegistrationPanel panel = Gui.find(dialog.getContentPane(), RegistrationPanel.class);
        final String wrongKey = "0123456789ABCDEF0123456789ABCDE0000";
        // Each wrong entry must give its own message: empty username, empty key, short key, then a
        // well-formed key that does not match.
        assertEquals("The username is empty", submit(panel, "", wrongKey));
        assertEquals("The key is empty", submit(panel, "anna", ""));
        assertEquals("The length of the key is invalid", submit(panel, "anna", "ABC"));
        assertEquals("The key is invalid", submit(panel, "anna", wrongKey));
        // The registration dialog stays open after every rejected entry, so submit can be called
        // again on the same panel.
        assertTrue(dialog.isShowing());
        SwingUtilities.invokeAndWait(panel.getCancelButton()::doClick);
    }

    /**
     * Fills in a username and key, clicks Ok on the event thread, waits up to five seconds for any
     * showing dialog with a JOptionPane, closes that dialog and returns its message.
     */
    private static String submit(RegistrationPanel panel, String user, String key) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The first JTextField in the panel is taken as the username field, while the key goes
            // in through setKey.
            Gui.find(panel, JTextField.class).setText(user);
            panel.setKey(key);
        });
        SwingUtilities.invokeLater(panel.getOkButton()::doClick);
        final JOptionPane[] message = new JOptionPane[1];
        assertTrue(Gui.waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && Gui.find(((JDialog) w).getContentPane(), JOptionPane.class) != null) {
                    message[0] = Gui.find(((JDialog) w).getContentPane(), JOptionPane.class);
                }
            }
            return message[0] != null;
        }, 5000));
        // Only the message's own window is disposed, so the registration dialog stays open for the
        // next entry.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(message[0]).dispose());
        // String.valueOf turns a message that is not a String, or is null, into text for the
        // comparison.
        return String.valueOf(message[0].getMessage());
    }
}
