/*
 * Chooses the light Daltevex look. It tries the Ocean variant first, and if a class that variant
 * needs cannot be linked, it uses the Kunststoff variant instead, passing on the inherited root
 * component and resources model either way.
 */
package com.daltevex.util.swing.plaf.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class DaltevexLightLookAndFeelAction extends LookAndFeelAction {

    public DaltevexLightLookAndFeelAction() {
        super("daltevex-light", "Daltevex Light");
    }

    @Override
    public boolean exist() {
        return true;
    }

    /**
     * @see javax.swing.Action#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent event) {
        try {
            Action lookAndFeelAction = new DaltevexLightOceanLookAndFeelAction(rootComponent, resourcesModel);
            lookAndFeelAction.actionPerformed(new ActionEvent(this, 0, null));
        } catch (NoClassDefFoundError e) {
            Action lookAndFeelAction = new DaltevexLightKunststoffLookAndFeelAction(rootComponent, resourcesModel);
            lookAndFeelAction.actionPerformed(new ActionEvent(this, 0, null));
        }
    }

}
