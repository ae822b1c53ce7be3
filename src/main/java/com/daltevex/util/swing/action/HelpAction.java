/*
 * Help action bound to F1 that hands its events to an ActionListener supplied later. It stays
 * disabled until a non-null listener is set, so Swing does not fire it before then. Its name and
 * tooltip both follow the action.help.label property and are refreshed when the properties change.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

public class HelpAction extends AbstractAction {
    private ActionListener actionListener;

    public HelpAction(final PropertiesModel properties) {
        updateProperties(properties);

        properties.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(PropertiesEvent e) {
                updateProperties(properties);
            }
        });

        // Only setActionListener enables the action.
        setEnabled(false);

        putValue(Action.ACCELERATOR_KEY,  KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        putValue(Action.MNEMONIC_KEY, new Integer('H'));
    }

    public void actionPerformed(ActionEvent e) {
        actionListener.actionPerformed(e);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
        // Passing a null listener disables the action again.
        setEnabled(actionListener != null);
    }

    final void updateProperties(PropertiesModel properties) {
        // NAME and SHORT_DESCRIPTION both take the same property value.
        putValue(Action.NAME, (String) properties.getProperty("action.help.label"));
        putValue(Action.SHORT_DESCRIPTION, (String) properties.getProperty("action.help.label"));
    }    
}
