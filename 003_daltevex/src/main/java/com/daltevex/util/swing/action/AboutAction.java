/*
 * Menu action that shows an about panel over a window and keeps its label in step with a
 * preference store. The constructor sets the label and registers an AboutSettingsListener, so any
 * later store change calls updateName again. Each invocation builds a new AboutPanel, puts it on
 * the window's popup layer, centres it and hands it to an AboutActionListener for its OK button.
 */
package com.daltevex.util.swing.action;

import com.daltevex.application.ApplicationInfo;
import com.daltevex.data.preferences.PreferenceStore;
import com.daltevex.util.resource.ResourceLocator;
import com.daltevex.util.swing.SwingUtil;
import com.daltevex.util.swing.e.AboutPanel;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JLayeredPane;
import javax.swing.RootPaneContainer;

public class AboutAction extends AbstractAction {

    private ResourceLocator settings;
    private String applicationName;
    private ApplicationInfo application;
    private final RootPaneContainer rootPane;

    public AboutAction(ResourceLocator settings, String applicationName, ApplicationInfo application, RootPaneContainer rootPane) {
        this.rootPane = rootPane;

        this.settings = settings;
        this.applicationName = applicationName;
        this.application = application;

        // updateName runs before the null check because it handles a null store itself and then
        // keeps the default label.
        PreferenceStore prefs = settings.getPreferences();
        updateName(prefs);
        if (prefs != null) {
            prefs.addDataChangeListener(new AboutSettingsListener(this, prefs));
        }

        URL url = settings.getImage("About16.gif");
        if (url != null) {
            putValue("SmallIcon", new ImageIcon(url));
        }
        putValue("MnemonicKey", new Integer(KeyEvent.VK_A));
    }

    public void actionPerformed(ActionEvent e) {
        final AboutPanel panel = new AboutPanel(settings, applicationName, application);
        rootPane.getLayeredPane().add(panel, JLayeredPane.POPUP_LAYER, 0);
        SwingUtil.centerComponent(rootPane.getLayeredPane(), panel);

        panel.addOkListener(new AboutActionListener(this, panel));
    }

    /**
     * Final, so no subclass override can run from the constructor before the subclass is
     * initialised.
     */
    final void updateName(PreferenceStore prefs) {
        // Example: an application named Editor gives "About Editor...", and a stored label "Info"
        // gives "Info Editor...".
        String name = "About " + application.getName() + "...";
        if ((prefs != null) && (prefs.contains("action.about.label"))) {
            name = (String) prefs.get("action.about.label") + " " + application.getName() + "...";
        }
        putValue(AbstractAction.NAME, name);
    }

}
