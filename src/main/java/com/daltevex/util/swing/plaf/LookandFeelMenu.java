/*
 * Builds a menu titled "Look and Feel" that holds only the actions whose look and feel can be
 * loaded. Before adding each one, it points the action at the component to refresh and at the
 * resources model.
 */
package com.daltevex.util.swing.plaf;

import com.daltevex.resources.ResourcesModel;
import com.daltevex.util.swing.plaf.action.LookAndFeelAction;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JMenu;

public class LookandFeelMenu extends JMenu {

    public LookandFeelMenu(JFrame frame, ResourcesModel resourcesModel) {
        this(frame, resourcesModel, LookAndFeelAction.LOOK_AND_FEEL_ACTIONS);
    }

    public LookandFeelMenu(Component component, ResourcesModel resourcesModel, LookAndFeelAction[] actions) {
        super("Look and Feel");

        // With the default static actions these are shared instances, so building another menu
        // repoints them at its own component and model.
        for (LookAndFeelAction action : actions) {
            if (action.exist()) {
                action.setRootComponent(component);
                action.setResourcesModel(resourcesModel);
                add(action);
            }
        }
    }
}
