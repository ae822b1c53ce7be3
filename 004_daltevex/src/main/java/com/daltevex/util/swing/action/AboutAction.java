/*
 * Builds a Swing action whose label reads "About <application name>..." and which shows an
 * AboutPanel as a popup over a root pane when clicked. updateProperties builds the label from an
 * optional label property and the application model's name. A listener on the property store
 * rebuilds the label each time the properties change. Each click adds a new panel to the popup
 * layer and centres it. A FadeAwayTimer then fades the panel out once the panel reports its own
 * action.
 */
package com.daltevex.util.swing.action;

import com.daltevex.application.ApplicationInfo;
import com.daltevex.layout.LayoutUtil;
import com.daltevex.resource.properties.PropertiesEvent;
import com.daltevex.resource.properties.PropertiesListener;
import com.daltevex.resource.properties.PropertyStore;
import com.daltevex.resource.ApplicationResources;
import com.daltevex.util.swing.animation.FadeAwayTimer;
import com.daltevex.util.swing.window.AboutPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;

public class AboutAction extends AbstractAction {
    private ApplicationResources resources;
    private String productName;
    /**
     * Read when the label is built and each time a panel is created; setApplicationModel replaces
     * it.
     */
    private ApplicationInfo applicationModel;
    private final JRootPane rootPane;

    public AboutAction(ApplicationResources resources, String productName, ApplicationInfo applicationModel, JRootPane rootPane) {
        super();
        this.rootPane = rootPane;
        
        this.resources = resources;
        this.productName = productName;
        this.applicationModel = applicationModel;
        final PropertyStore properties = resources.getProperties();
        // The label is set before the listener is added, so the action has a name even if the
        // properties never change; updateProperties also accepts a null store.
        updateProperties(properties);

        if (properties != null) {
            properties.addPropertiesListener(new PropertiesListener() {
                public void propertiesChanged(PropertiesEvent event) {
                    updateProperties(properties);
                }
            });
        }

        // The icon is optional: if the resource is missing, the action simply has no SMALL_ICON.
        URL url = resources.getResource("About16.gif");
        if (url != null) {
            putValue(Action.SMALL_ICON, new ImageIcon(url));
        }
        putValue(Action.MNEMONIC_KEY, new Integer('A'));
    }

    public void actionPerformed(ActionEvent e) {
        final AboutPanel aboutPanel = new AboutPanel(resources, productName, applicationModel);
        // Index 0 puts the new panel in front of anything already in the popup layer.
        rootPane.getLayeredPane().add(aboutPanel, JLayeredPane.POPUP_LAYER, 0);
        LayoutUtil.center(rootPane.getLayeredPane(), aboutPanel);
        aboutPanel.setActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The panel is not removed here; closing goes through a FadeAwayTimer, and each
                // action from the panel starts a new timer.
                new FadeAwayTimer(0, 1000L, aboutPanel).start();
            }
        });

    }

    final void updateProperties(PropertyStore properties) {
        String name = "About " + applicationModel.getName() + "...";
        // Example: with action.about.label set to "Info" and an application named "Foo", the label
        // becomes "Info Foo..."; without the property it stays "About Foo...".
        if (properties != null && properties.hasProperty("action.about.label")) {
            name = (String) properties.getProperty("action.about.label") + " " + applicationModel.getName() + "...";
        }

        putValue(Action.NAME, name);
    }

    /**
     * The label takes the new name at once. Only panels opened after this call use the new model.
     */
    public void setApplicationModel(ApplicationInfo applicationModel) {
        this.applicationModel = applicationModel;
        updateProperties(resources.getProperties());
    }
}
