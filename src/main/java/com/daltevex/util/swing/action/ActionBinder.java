package com.daltevex.util.swing.action;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.KeyStroke;

/**
 * Binds the <code>action</code> to the <code>inputMap</code> and the
 * <code>actionMap</code> using the action's name and accelerator key.
 */
public class ActionBinder {

    public static void bind(InputMap inputMap, ActionMap actionMap, AbstractAction action) {
        // The name is the key in both maps, so binding two actions with the same name keeps only
        // the last.
        inputMap.put((KeyStroke) action.getValue("AcceleratorKey"), action.getValue("Name"));
        actionMap.put(action.getValue("Name"), action);
    }

}
