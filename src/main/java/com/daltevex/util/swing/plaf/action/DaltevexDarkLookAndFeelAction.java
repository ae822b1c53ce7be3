/*
 * Tries the Ocean-based dark variant and, if a class it needs cannot be linked, runs the
 * Kunststoff-based one with the same root component and resources model.
 */
package com.daltevex.util.swing.plaf.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class DaltevexDarkLookAndFeelAction extends LookAndFeelAction {

    public DaltevexDarkLookAndFeelAction() {
        super("daltevex-dark", "Acme Dark");
    }

    public boolean exist() {
        return true;
    }

    public void actionPerformed(ActionEvent e) {
        // Falls back to the Kunststoff variant when the Ocean one cannot be loaded
        try {
            // Both variants receive the inherited fields, so setRootComponent and
            // setResourcesModel must be called first. NoClassDefFoundError is an Error, so it
            // passes through the Ocean action's own catch, which handles only Exception.
            Action action = new DaltevexDarkOceanLookAndFeelAction(rootComponent, resourcesModel);
            action.actionPerformed(new ActionEvent(this,0,null));
        } catch (NoClassDefFoundError ex) {
            Action action = new DaltevexDarkKunststoffLookAndFeelAction(rootComponent, resourcesModel);
            action.actionPerformed(new ActionEvent(this,0,null));
        }
    }
}
