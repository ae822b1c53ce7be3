/*
 * Provides the menu action that shows an About panel, labelled with the application name and an
 * optional "action.about.label" property. The label is rebuilt on every properties change and
 * whenever a new application model is set. Each invocation adds a fresh panel to the window's
 * popup layer and centers it. When the panel fires its own listener, the panel fades out over one
 * second and is removed.
 */
package com.daltevex.util.swing.action;

import com.daltevex.application.ApplicationModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.helper.SwingHelper;
import com.daltevex.util.swing.animation.FadeAwayTimer;
import com.daltevex.util.swing.window.AboutPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JLayeredPane;
import javax.swing.RootPaneContainer;
import javax.swing.Timer;

public class AboutAction extends AbstractAction {
    private ResourcesModel resourceModel;
    private String filename;
    private ApplicationModel applicationModel;

    private final RootPaneContainer rootPaneContainer;

    public AboutAction(ResourcesModel resourcesModel, String filename, ApplicationModel applicationModel, RootPaneContainer rootPaneContainer) {
        this.rootPaneContainer = rootPaneContainer;
        resourceModel = resourcesModel;
        this.filename = filename;
        this.applicationModel = applicationModel;

        // updateProperties is called before the null check because it accepts a null model and
        // falls back to "About <name>...". applicationModel must already be set, because the label
        // reads its name.
        final PropertiesModel propertiesModel = resourcesModel.getProperties();
        updateProperties(propertiesModel);
        if (propertiesModel != null) {
            propertiesModel.addPropertiesListener(new PropertiesListener() {
                public void propertiesChanged(PropertiesEvent e) {
                    updateProperties(propertiesModel);
                }
            });
        }

        // The icon is optional; without an About16.gif resource the action has no small icon.
        URL url = resourcesModel.findResource("About16.gif");
        if (url != null) {
            putValue(SMALL_ICON, new ImageIcon(url));
        }
        putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
    }

    public void actionPerformed(final ActionEvent event) {
        final AboutPanel splashPanel = new AboutPanel(resourceModel, filename, applicationModel);

        // Index 0 puts the new panel in front of anything already in the popup layer.
        rootPaneContainer.getLayeredPane().add(splashPanel, JLayeredPane.POPUP_LAYER, 0);

        SwingHelper.centerComponent(rootPaneContainer.getLayeredPane(), splashPanel);

        splashPanel.setActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A zero delay starts the fade at once; FadeAwayTimer removes the panel from the
                // layered pane after 1000 ms.
                Timer timer = new FadeAwayTimer(0, 1000, splashPanel);
                timer.start();
            }
        });
    }

    private void updateProperties(final PropertiesModel propertiesModel) {
        // Example: with action.about.label set to "Info" and an application named "Editor", the
        // label is "Info Editor..."; without the property it is "About Editor...".
        String name = "About " + applicationModel.getName() + "...";
        if (propertiesModel != null && propertiesModel.hasProperty("action.about.label")) {
            final String aboutLabel = (String) propertiesModel.getProperty("action.about.label");
            name = aboutLabel + " " + applicationModel.getName() + "...";
        }
        putValue(NAME, name);
    }

    public void setApplicationModel(ApplicationModel applicationModel) {
        this.applicationModel = applicationModel;
        // Re-reads the current properties so the label shows the new application's name.
        updateProperties(resourceModel.getProperties());
    }

}
