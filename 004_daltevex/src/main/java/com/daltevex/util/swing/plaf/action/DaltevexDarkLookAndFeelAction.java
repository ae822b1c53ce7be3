package com.daltevex.util.swing.plaf.action;

import java.awt.event.ActionEvent;

/**
 * Changes the current Look and Feel to the dark theme, using the Ocean variant and
 * falling back to the Kunststoff variant.
 *
 */
public class DaltevexDarkLookAndFeelAction extends LookAndFeelAction {

    public DaltevexDarkLookAndFeelAction() {
        super("daltevex-dark", "Examplesoft Dark");
    }

    public boolean exist() {
        return true;
    }

    public void actionPerformed(ActionEvent event) {
        try {
            // The Ocean variant is tried first. A missing class, whether found while constructing
            // it or while running it, falls through to Kunststoff.
            LookAndFeelAction lookAndFeelAction = new DaltevexDarkOceanLookAndFeelAction(rootComponents);
            lookAndFeelAction.setApplet(isApplet());
            lookAndFeelAction.actionPerformed(new ActionEvent(this, 0, null));
            return;
        } catch (NoClassDefFoundError e) {
            // The Ocean variant is not available
        }

        try {
            // If Kunststoff is also missing, the error reaches the caller.
            LookAndFeelAction lookAndFeelAction = new DaltevexDarkKunststoffLookAndFeelAction(rootComponents);
            lookAndFeelAction.setApplet(isApplet());
            lookAndFeelAction.actionPerformed(new ActionEvent(this, 0, null));
        } catch (NoClassDefFoundError e) {
            // Kunststoff is not available
            throw e;
        }
    }

}
