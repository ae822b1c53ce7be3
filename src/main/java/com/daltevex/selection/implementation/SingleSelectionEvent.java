/*
 * Immutable record of a single selection changing from an old value to a new one. Only the new
 * value is exposed, through getNewValue, which the Swing button model reads.
 */
package com.daltevex.selection.implementation;

import com.daltevex.selection.SelectionEvent;
import com.daltevex.selection.SingleSelection;

/**
 * Selection event.
 */
public class SingleSelectionEvent implements SelectionEvent {

    public SingleSelectionEvent(SingleSelection selection, Object oldValue, Object newValue) {
        this.source = selection;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public Object getNewValue() {
        return newValue;
    }

    private final SingleSelection source;

    private final Object oldValue;
    private final Object newValue;
}
