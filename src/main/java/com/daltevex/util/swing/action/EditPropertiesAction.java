/*
 * Action labelled "Edit properties..." with the Ctrl+E shortcut. It starts disabled and is enabled
 * exactly while a properties model is set.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesModel;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

public class EditPropertiesAction extends AbstractAction {
    private PropertiesModel propertiesModel;

    /**
     * Creates a new instance of EditPropertiesAction
     */
    public EditPropertiesAction() {
        super("Edit properties...");
        setEnabled(false);
        putValue(Action.SHORT_DESCRIPTION, "Edit properties");
        // Uses Ctrl on every platform, not the platform's menu shortcut key.
        putValue(Action.ACCELERATOR_KEY,  KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK));
        putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_E));
    }

    public void actionPerformed(ActionEvent e) {

    }

    /**
     * Passing null disables the action again, so the menu items and buttons bound to it are greyed
     * out.
     */
    public void setPropertiesModel(PropertiesModel propertiesModel) {
        this.propertiesModel = propertiesModel;

        if (propertiesModel != null) {
            setEnabled(true);
        }
        else {
            setEnabled(false);
        }        
    }
}
