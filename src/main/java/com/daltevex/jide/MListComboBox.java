package com.daltevex.jide;

import com.daltevex.selection.SingleSelectionListener;
import com.daltevex.selection.implementation.SimpleSingleSelection;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * List combo box, standing for JIDE's ListComboBox (not in jide-oss). The chosen item is also held
 * in a single selection, whose listeners hear each change.
 */
public class MListComboBox extends JComboBox {
    private final SimpleSingleSelection selection = new SimpleSingleSelection();

    public MListComboBox(Object[] items) {
        super(items);
        selection.setValue(getSelectedItem());
        addItemListener(new SelectionUpdater());
    }

    public void addSingleSelectionListener(SingleSelectionListener listener) {
        selection.addSingleSelectionListener(listener);
    }

    class SelectionUpdater implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                selection.setValue(e.getItem());
            }
        }
    }
}
