package com.daltevex.util.register;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * The registration dialog over the window of a given component instead of the action's frame.
 */
class ParentRegisterDialogRunnable extends RegisterDialogRunnable {

    private final Component parent;

    ParentRegisterDialogRunnable(RegisterAction action, Component parent) {
        super(action);
        this.parent = parent;
    }

    @Override
    Window getOwner() {
        if (parent == null) {
            return super.getOwner();
        }
        return parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
    }
}
