/*
 * Checks that UpdateAction ends in the "update available" dialog or the "latest version" dialog.
 * It reads the update descriptor and the installed version from the UpdateChecker system
 * properties. check runs one whole update check and returns the message shown, after closing the
 * dialog.
 */
package com.daltevex.util.update;

import static com.daltevex.util.swing.ShownWindows.await;
import static com.daltevex.util.swing.ShownWindows.close;
import static org.junit.Assert.assertEquals;

import com.daltevex.application.SimpleApplicationModel;
import com.install4j.api.update.UpdateChecker;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UpdateActionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearSettings() {
        // Clears both properties so they do not leak into other tests in the same JVM.
        System.clearProperty(UpdateChecker.DESCRIPTOR_PROPERTY);
        System.clearProperty(UpdateChecker.VERSION_PROPERTY);
    }

    private static String check() throws Exception {
        // The application model is fixed at 2.0.9, so the differing results below come from the
        // version property alone.
        final SimpleApplicationModel app = new SimpleApplicationModel("Survey Visualizer", "Vendor", "2.0.9", UpdateActionTest.class, "(c)");
        final UpdateAction action = new UpdateAction("survey-visualizer", app, false, null);
        action.setNoUpdateAction(new LatestVersionAction(null));
        action.setUpdateAction(new UpdateAvailableAction(null, app, new LaunchUpdateAction("updater")));
        action.actionPerformed(null);
        final JOptionPane pane = await(JOptionPane.class, null);
        final String message = String.valueOf(pane.getMessage());
        close(pane);
        return message;
    }

    @Test
    public void showsUpdateAvailableOrLatestVersionFromTheDescriptor() throws Exception {
        final File descriptor = folder.newFile("updates.xml");
        Files.write(descriptor.toPath(), ("<updateDescriptor baseUrl=\"https://downloads.example.invalid/\">"
                + "<entry newVersion=\"2.0.10\" fileName=\"sv_2_0_10.tar.gz\"/>"
                + "<entry newVersion=\"1.9\" fileName=\"sv_1_9.tar.gz\"/></updateDescriptor>").getBytes(StandardCharsets.UTF_8));
        System.setProperty(UpdateChecker.DESCRIPTOR_PROPERTY, descriptor.getPath());

        System.setProperty(UpdateChecker.VERSION_PROPERTY, "2.0.9");
        // 2.0.10 counts as newer than 2.0.9 only if version parts compare as numbers, because as
        // text it sorts first.
        assertEquals("A new version of Survey Visualizer is available! Do you want to update now?", check());

        System.setProperty(UpdateChecker.VERSION_PROPERTY, "2.0.10");
        // At 2.0.10 no entry is newer, the 1.9 entry included.
        assertEquals("You are already using the latest version!", check());

        System.clearProperty(UpdateChecker.DESCRIPTOR_PROPERTY);
        System.setProperty(UpdateChecker.VERSION_PROPERTY, "1.0");
        // Without a descriptor no update is offered, even for version 1.0.
        assertEquals("no descriptor set: no update", "You are already using the latest version!", check());
    }
}
