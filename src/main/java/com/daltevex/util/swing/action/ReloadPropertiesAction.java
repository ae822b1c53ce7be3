/*
 * Action labelled "Reload properties" with the Ctrl+Shift+R shortcut, which asks a resources model
 * to reload its properties. It starts disabled and is enabled exactly while a model is set.
 * Because a disabled action is not fired, actionPerformed does not run without a model.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.ResourcesModel;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

public class ReloadPropertiesAction extends AbstractAction {
    private ResourcesModel propertiesModel;

    /**
     * Creates a new instance of ReloadPropertiesAction
     */
    public ReloadPropertiesAction() {
        super("Reload properties");
        setEnabled(false);
        putValue(Action.SHORT_DESCRIPTION, "Reload properties");
        // Ctrl is used on every platform, not the platform's menu shortcut key.
        putValue(Action.ACCELERATOR_KEY,  KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK));
        putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_R));
    }

    public void actionPerformed(ActionEvent e) {
        propertiesModel.reloadProperties();
    }

    /**
     * Setting null disables the action again.
     */
    public void setPropertiesModel(ResourcesModel propertiesModel) {
        this.propertiesModel = propertiesModel;

        if (propertiesModel != null) {
            setEnabled(true);
        }
        else {
            setEnabled(false);
        }
    }

}
