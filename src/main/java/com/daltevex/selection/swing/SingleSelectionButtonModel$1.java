/*
 * Copies a changed selection value into the button model's selected state.
 */
package com.daltevex.selection.swing;

import com.daltevex.selection.SingleSelectionListener;
import com.daltevex.selection.implementation.SingleSelectionEvent;

class SingleSelectionButtonModel$1 implements SingleSelectionListener {

    SingleSelectionButtonModel model;

    SingleSelectionButtonModel$1(SingleSelectionButtonModel model) {
        this.model = model;
    }

    @Override
    public void valueChanged(SingleSelectionEvent changeevent)
    {
        // Expects a non-null Boolean new value, which is unboxed into the button's selected flag.
        model.setSelected((Boolean) changeevent.getNewValue());
    }
}
