/*
 * Drives RegisterAction through its license dialog with wrong data and checks each validation
 * message, that nothing is stored and that the dialog stays open. The action takes its name from
 * the resources' properties, and changing a property must rename it. Dialogs are found by polling
 * the showing windows for a title. Data is entered on the event thread, and OK is clicked with
 * invokeLater because it opens a modal message box. Each message box is hidden before the next
 * submit, so the title lookup finds the new one.
 */
package com.daltevex.util.license;

import com.daltevex.application.SimpleApplicationModel;
import com.daltevex.application.SimpleVersionModel;
import com.daltevex.data.resources.SimpleResourcesModel;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.*;

import javax.swing.*;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

public class RegisterActionTest {
    private final SimpleApplicationModel application =
            new SimpleApplicationModel("Viewer", "Acme", new SimpleVersionModel(1, 2, 3, 4), getClass(), "(c)");
    private final SimpleResourcesModel resources =
            new SimpleResourcesModel(getClass(), Collections.emptyList(), Locale.ENGLISH, null);
    /**
     * The owner frame handed to the action, disposed on the event thread after each test.
     */
    private final JFrame frame = new JFrame();

    @After
    public void close() throws Exception {
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    /**
     * Polls every 20 ms for up to 10 seconds for a showing JDialog with exactly this title, then
     * fails with an AssertionError.
     */
    private static JDialog waitForDialog(String title) throws InterruptedException {
        final long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
                    return (JDialog) window;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no dialog " + title);
    }

    /**
     * Depth-first, so fields come in component order, which submit relies on: the user name first,
     * then the key. A JTextField's own children are not searched.
     */
    private static void collect(Container container, List<JTextField> fields) {
        for (Component c : container.getComponents()) {
            if (c instanceof JTextField) {
                fields.add((JTextField) c);
            } else if (c instanceof Container) {
                collect((Container) c, fields);
            }
        }
    }

    /** Enters the data, presses OK and gives the message shown, closing it. */
    private static String submit(LicensePanel panel, String user, String key) throws Exception {
        final List<JTextField> fields = new ArrayList<JTextField>();
        collect(panel, fields);
        SwingUtilities.invokeAndWait(() -> {
            fields.get(0).setText(user);
            fields.get(1).setText(key);
        });
        // Queued because the message box is modal; clicking with invokeAndWait would block until
        // it closed.
        SwingUtilities.invokeLater(() -> panel.getOkButton().doClick());
        // The message box carries the look and feel's default message-dialog title, read from
        // UIManager.
        final JDialog message = waitForDialog(UIManager.getString("OptionPane.messageDialogTitle"));
        // A dialog made by JOptionPane holds the pane as its content pane's first child.
        final JOptionPane pane = (JOptionPane) message.getContentPane().getComponent(0);
        // Hiding the modal message box ends its loop, so the OK handler returns before the next
        // submit.
        SwingUtilities.invokeAndWait(() -> message.setVisible(false));
        // String.valueOf also copes with a message that is not a String.
        return String.valueOf(pane.getMessage());
    }

    @Test
    public void wrongDataGivesItsMessageAndNothingIsStored() throws Exception {
        final PropertiesModel properties = resources.getProperties();
        // Overrides the text for an invalid key, and the fourth submit expects it. The other
        // messages keep their built-in texts.
        properties.setProperty("action.register.invalid.key", "Wrong key");
        final RegisterAction action = new RegisterAction(application);
        action.setFrame(frame);
        action.setSettingsProvider(resources);
        // The name is the label followed by "...", so the default label gives "Register...".
        assertEquals("Register...", action.getValue(Action.NAME));
        properties.setProperty("action.register.label", "Registrieren");
        assertEquals("the name follows the properties", "Registrieren...", action.getValue(Action.NAME));

        // Queued with a null event because the license dialog is modal.
        SwingUtilities.invokeLater(() -> action.actionPerformed(null));
        final JDialog dialog = waitForDialog("Enter License Data");
        final LicensePanel panel = (LicensePanel) dialog.getContentPane();
        assertFalse("no trial unless enabled", panel.getTryButton().isVisible());

        // Long enough to pass the length check, unlike "ABC", so validation goes on to the key
        // itself.
        final String wrongKey = "0000000000000000000000000000000000A";
        assertEquals("The key is empty", submit(panel, "Jane", ""));
        assertEquals("The length of the key is invalid", submit(panel, "Jane", "ABC"));
        // With an empty user name and a key of the accepted length, the user name message is the
        // one shown.
        assertEquals("The username is empty", submit(panel, "", wrongKey));
        assertEquals("Wrong key", submit(panel, "Jane", wrongKey));

        assertTrue("the dialog stays open", dialog.isShowing());
        // After the failed attempts, no user name, key or license may be recorded.
        assertNull(properties.getProperty("username"));
        assertNull(properties.getProperty("licensekey"));
        assertNull(application.getLicense());

        // Cancel opens no modal box, so it can run with invokeAndWait and the dialog is closed
        // straight after.
        SwingUtilities.invokeAndWait(() -> panel.getCancelButton().doClick());
        assertFalse(dialog.isShowing());
    }
}
