/*
 * Action that does nothing when triggered and only carries a name, "Dummy" unless one is given;
 * setName can change it later.
 */
package com.daltevex.util.swing.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class NamedAction extends AbstractAction {

    public NamedAction(String name) {
        setName(name);
    }

    public NamedAction() {
        this("Dummy");
    }

    public void setName(String name) {
        putValue(AbstractAction.NAME, name);
    }

    public void actionPerformed(ActionEvent arg1) {
    }

}
