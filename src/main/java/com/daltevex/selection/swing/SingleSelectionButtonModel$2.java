/*
 * Copies the button model's selected state into the selection as a Boolean on each item event,
 * forming the button-to-selection half of the two-way binding.
 */
package com.daltevex.selection.swing;

import com.daltevex.selection.MutableSingleSelection;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SingleSelectionButtonModel$2 implements ItemListener {

    SingleSelectionButtonModel model;
    /**
     * Receives every item state change, written through setValue.
     */
    private MutableSingleSelection selection;

    SingleSelectionButtonModel$2(SingleSelectionButtonModel model, MutableSingleSelection selection) {
        this.model = model;
        this.selection = selection;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent)
    {
        // Autoboxing yields canonical Boolean instances, so setValue's reference check stops the
        // round trip.
        selection.setValue(model.isSelected());
    }
}
