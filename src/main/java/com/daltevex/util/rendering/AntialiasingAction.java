/*
 * Toggle action that switches shape antialiasing and text antialiasing together in a rendering
 * hints model, bound to F7 with mnemonic A. The label comes from the store's
 * "action.antialiasing.label" property when present, otherwise "Antialiasing". The initial
 * selected state is read from the model's current hints.
 */
package com.daltevex.util.rendering;

import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.swing.action.ToggleAction;

import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

public class AntialiasingAction extends ToggleAction {

    public AntialiasingAction(RenderingHintsModel model, PropertiesModel preferenceStore) {
        super();

        // The store may be null; then the default label is used and no label listener is added.
        updateName(preferenceStore);
        if (preferenceStore != null) {
            preferenceStore.addPropertiesListener(new ActionLabelListener(this, preferenceStore));
        }

        this.model = model;
        boolean selected = false;

        final RenderingHints hints = model.getHints();
        // The action starts selected when either hint is on, even if the other is off or absent.
        if (hints.containsKey(RenderingHints.KEY_ANTIALIASING)
                && hints.get(RenderingHints.KEY_ANTIALIASING).equals(RenderingHints.VALUE_ANTIALIAS_ON)) {
            selected = true;
        }
        if (hints.containsKey(RenderingHints.KEY_TEXT_ANTIALIASING)
                && hints.get(RenderingHints.KEY_TEXT_ANTIALIASING).equals(RenderingHints.VALUE_TEXT_ANTIALIAS_ON)) {
            selected = true;
        }
        
        setSelected(selected);

        putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0));
        putValue(AbstractAction.MNEMONIC_KEY, new Integer(KeyEvent.VK_A)); 
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // isSelected is read after the superclass has handled the event, and both hints are then
        // set to match it. Each setHint notifies the model's listeners, so one action sends two
        // change events to a DefaultRenderingHints.
        super.actionPerformed(evt);

        if (isSelected()) {
            model.setHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            model.setHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        } else {
            model.setHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            model.setHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        }
    }

    void updateName(PropertiesModel preferenceStore) {
        String name = "Antialiasing";
        if (preferenceStore != null && preferenceStore.hasProperty("action.antialiasing.label")) {
            name = (String)preferenceStore.getProperty("action.antialiasing.label");
        }
        putValue(NAME, name);
    }

    private RenderingHintsModel model;
}
