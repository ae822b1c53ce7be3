/*
 * Defers a look-and-feel change to a name that is resolved only when the action runs. It stores
 * the name with an optional resources model and root component, which can be set through the
 * constructors or setters. On execution it looks up the matching LookAndFeelAction, hands it those
 * two values and runs it. perform() triggers the same path with a synthetic event.
 */
package com.daltevex.util.swing.plaf.action;

import com.daltevex.util.logging.Logging;
import com.daltevex.resources.ResourcesModel;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.UnsupportedLookAndFeelException;

public class NamedLookAndFeelAction extends AbstractAction {
    private Component rootComponent;
    private ResourcesModel resourcesModel;
    private String lf;

    public NamedLookAndFeelAction(String lf) {
        this.lf = lf;
    }

    public NamedLookAndFeelAction(String lf, ResourcesModel resourcesModel) {
        this.lf = lf;
        this.resourcesModel = resourcesModel;
    }

    public NamedLookAndFeelAction(String lf, ResourcesModel resourcesModel, Component rootComponent) {
        this.lf = lf;
        this.resourcesModel = resourcesModel;
        this.rootComponent = rootComponent;
    }

    public void setRootComponent(Component rootComponent) {
        this.rootComponent = rootComponent;
    }

    public void setResourcesModel(ResourcesModel resourcesModel) {
        this.resourcesModel = resourcesModel;
    }


    /**
     * Performs the action immediately.
     */
    public void perform() {
        actionPerformed(new ActionEvent(this, 0, null));
    }

    /**
     * Performs the action.
     *
     * @param e Event occured.
     */
    public void actionPerformed(ActionEvent e) {
        if (lf != null) {
            // An unknown name is logged as UnsupportedLookAndFeelException, and the look and feel
            // is left unchanged.
            LookAndFeelAction laf = LookAndFeelAction.findLookAndFeelAction(lf);
            if (laf != null) {
                laf.setRootComponent(rootComponent);
                laf.setResourcesModel(resourcesModel);
                laf.actionPerformed(new ActionEvent(this, 0, null));
            } else {
                Logging.getInstance().log(new UnsupportedLookAndFeelException(lf));
            }
            // All three fields are cleared in both branches, so the action runs at most once and
            // later calls do nothing, because no setter restores the name.
            lf = null;
            rootComponent = null;
            resourcesModel = null;
        }
    }
}
