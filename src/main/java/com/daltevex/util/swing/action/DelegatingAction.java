/*
 * Passes events on to another Action under a new name, which is also used as the tooltip.
 */
package com.daltevex.util.swing.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class DelegatingAction extends AbstractAction {

    private final Action delegate;

    public DelegatingAction(Action delegate, String name) {
        this.delegate = delegate;
        putValue("Name", name);
        putValue("ShortDescription", name);
        // Copied once, so later mnemonic changes on the delegate are not reflected.
        putValue("MnemonicKey", delegate.getValue("MnemonicKey"));
    }

    public void actionPerformed(ActionEvent e) {
        delegate.actionPerformed(e);
    }

}
