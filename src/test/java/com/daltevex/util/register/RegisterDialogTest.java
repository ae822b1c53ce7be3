/*
 * Runs the register package's RegisterAction and RegistrationPanel through wrong license data
 * using the ShownWindows helpers. The panel is awaited in any shown window. Each submit sets the
 * user name and key, clicks Ok asynchronously, awaits a JOptionPane outside the dialog, reads its
 * message and disposes it. The test checks the messages for an empty key (custom text from the
 * properties), a bad length, an empty user and an invalid key. It then checks that nothing is
 * stored and the dialog stays open.
 */
package com.daltevex.util.register;

import static com.daltevex.util.swing.ShownWindows.await;
import static com.daltevex.util.swing.ShownWindows.close;
import static com.daltevex.util.swing.ShownWindows.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daltevex.application.SimpleApplicationModel;
import com.daltevex.data.resources.SimpleResourcesModel;

import java.awt.Window;
import java.util.Collections;
import java.util.Locale;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class RegisterDialogTest {

    @Test
    public void eachLicenceStateShowsItsMessageAndKeepsTheDialogOpen() throws Exception {
        // The version is given here as a string.
        final SimpleApplicationModel app = new SimpleApplicationModel("Survey Visualizer", "Vendor", "2.0.0", RegisterDialogTest.class, "(c)");
        final SimpleResourcesModel resources = new SimpleResourcesModel(RegisterDialogTest.class, Collections.emptyList(), Locale.ENGLISH, null);
        resources.getProperties().setProperty("action.register.empty.key", "Please enter the key");
        final RegisterAction action = new RegisterAction(app);
        // The source supplies the properties from which the action reads its label and the
        // empty-key message.
        action.setRegistrationSource(resources);
        assertEquals("Register...", action.getValue(javax.swing.Action.NAME));

        SwingUtilities.invokeLater(() -> action.actionPerformed(null));
        // A null skip means any showing window may hold the panel.
        final RegistrationPanel panel = await(RegistrationPanel.class, null);
        // The registration dialog is passed to await as the window to skip, so the message box is
        // found in another window.
        final Window dialog = SwingUtilities.getWindowAncestor(panel);

        assertEquals("Please enter the key", submit(panel, dialog, "Ann", ""));
        assertEquals("The length of the key is invalid", submit(panel, dialog, "Ann", "ABC"));
        // A key of the accepted length that is not valid, so validation reaches the key check.
        final String wrongKey = "0123456789ABCDEF0123456789ABCDEF000";
        assertEquals("The username is empty", submit(panel, dialog, "", wrongKey));
        assertEquals("The key is invalid", submit(panel, dialog, "Ann", wrongKey));

        assertTrue(dialog.isShowing());
        assertNull(app.getLicense());
        assertNull(resources.getProperties().getProperty("licensekey"));
        // Closes the dialog; the class has no @After method, so this is the test's cleanup.
        onEdt(panel.getCancelButton()::doClick);
    }

    /** Enters the data, presses Ok and gives the message shown (closing it). */
    private static String submit(RegistrationPanel panel, Window dialog, String user, String key) throws Exception {
        onEdt(() -> {
            textFields(panel).get(0).setText(user);
            // The key goes through setKey rather than through the second text field.
            panel.setKey(key);
        });
        // Queued because the message box is modal and would block an invokeAndWait.
        SwingUtilities.invokeLater(panel.getOkButton()::doClick);
        final JOptionPane message = await(JOptionPane.class, dialog);
        final String text = String.valueOf(message.getMessage());
        // Disposing the message box's window ends its modal loop, so the queued Ok click returns.
        close(message);
        return text;
    }

    /** The panel's text fields in the order they were added: user name, then key. */
    private static java.util.List<javax.swing.JTextField> textFields(java.awt.Container c) {
        final java.util.List<javax.swing.JTextField> fields = new java.util.ArrayList<>();
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof javax.swing.JTextField) {
                fields.add((javax.swing.JTextField) child);
            } else if (child instanceof java.awt.Container) {
                fields.addAll(textFields((java.awt.Container) child));
            }
        }
        return fields;
    }
}
