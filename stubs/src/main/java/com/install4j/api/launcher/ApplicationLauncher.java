package com.install4j.api.launcher;

import com.install4j.api.update.ApplicationDisplayMode;
import com.install4j.api.update.UpdateChecker;
import com.install4j.api.update.UpdateDescriptorEntry;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Stand-in for install4j's runtime API (not served by the Maven registry). install4j starts the
 * installed updater application; here the "updater" opens the download location of the available
 * update (see UpdateChecker) in the desktop browser.
 */
public final class ApplicationLauncher {
    private ApplicationLauncher() {
    }

    public interface Callback {
        void exited(int exitValue);

        void prepareShutdown();
    }

    /**
     * Throws IOException when there is no update to get or no browser to open it in.
     */
    public static void launchApplication(String applicationId, String[] arguments, boolean blocking, Callback callback)
            throws IOException {
        final UpdateDescriptorEntry entry;
        try {
            entry = UpdateChecker.getUpdateDescriptor(applicationId, ApplicationDisplayMode.GUI).getPossibleUpdateEntry();
        } catch (com.install4j.api.context.UserCanceledException e) {
            return;
        }
        if (entry == null || entry.getURL() == null || entry.getURL().isEmpty()) {
            throw new IOException("No update to launch for " + applicationId);
        }
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            throw new IOException("Cannot open " + entry.getURL() + ": no desktop browser");
        }
        try {
            Desktop.getDesktop().browse(new URI(entry.getURL()));
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        if (callback != null) {
            callback.exited(0);
        }
    }
}
