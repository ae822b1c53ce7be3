/*
 * Closes the application window and may end the process. When triggered, it saves the frame's
 * bounds to the locator's preference store if both exist, then disposes the frame. It then calls
 * System.exit(0) unless setExitCode chose another mode. Its label comes from the store passed in
 * and is refreshed through an ExitSettingsListener.
 */
package com.daltevex.util.swing.action;

import com.daltevex.data.preferences.PreferenceStore;
import com.daltevex.util.resource.ResourceLocator;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

public class ExitAction extends AbstractAction {
    protected JFrame frame;
    private final ResourceLocator settings;
    /**
     * Holds a JFrame close-operation constant, not a process status. Only EXIT_ON_CLOSE, the
     * initial value, leads to System.exit, and the status passed there is always 0.
     */
    private int exitCode;

    public ExitAction() {
        this(null);
    }

    public ExitAction(PreferenceStore prefs) {
        this(null, null, prefs);
    }

    public ExitAction(ResourceLocator settings, PreferenceStore prefs) {
        this(null, settings, prefs);
    }

    public ExitAction(JFrame frame, ResourceLocator settings, PreferenceStore prefs) {
        this.frame = frame;
        this.settings = settings;
        exitCode = JFrame.EXIT_ON_CLOSE;

        // Without a store, the label stays "Exit" and no listener is registered.
        if (prefs != null) {
            updateName(prefs);
            prefs.addDataChangeListener(new ExitSettingsListener(this, prefs));
        } else {
            putValue("Name", "Exit");
        }
        putValue("MnemonicKey", new Integer(KeyEvent.VK_X));
    }

    public void actionPerformed(ActionEvent e) {
        // Bounds are saved only when locator, its preference store and frame exist, and before
        // dispose, while the frame still has them.
        if ((settings != null) && (frame != null)) {
            PreferenceStore prefs = settings.getPreferences();
            if (prefs != null) {
                prefs.put("mainFrame.x", Integer.valueOf(frame.getX()));
                prefs.put("mainFrame.y", Integer.valueOf(frame.getY()));
                prefs.put("mainFrame.width", Integer.valueOf(frame.getWidth()));
                prefs.put("mainFrame.height", Integer.valueOf(frame.getHeight()));

                settings.savePreferences();
            }
        }
        if (frame != null) {
            // A failing dispose is printed and swallowed so that the exit step below still runs.
            try {
                frame.dispose();
            } catch (RuntimeException e1) {
                e1.printStackTrace();
            }
        }
        if (exitCode == JFrame.EXIT_ON_CLOSE) {
            System.exit(0);
        }
    }

    public void setExitCode(int exitCode) {
        this.exitCode = exitCode;
    }

    /**
     * Lets the frame be supplied after construction; bounds are saved only once both it and the
     * locator are non-null.
     */
    public void setFrame(JFrame frame) {
        this.frame = frame;
    }

    void updateName(PreferenceStore prefs) {
        String name = "Exit";
        if (prefs.contains("action.exit.label")) {
            name = (String) prefs.get("action.exit.label");
        }
        putValue(AbstractAction.NAME, name);
    }

}
