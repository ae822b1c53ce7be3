package com.daltevex.selection.implementation;

import com.daltevex.selection.MutableSingleSelection;

import java.util.Iterator;

public class SimpleSingleSelection extends AbstractMutableSingleSelection
        implements MutableSingleSelection {

    public SimpleSingleSelection(Object value) {
        this.value = value;
    }

    public SimpleSingleSelection() {

    }

    @Override
    public boolean hasSelection() {
        // A null value is what counts as no selection.
        return value != null ? true : false;
    }

    /**
     * Verifies if an object is part of the selection.
     *
     * @param object object to verify
     * @return whether the object is part of the selection
     */
    @Override
    public boolean contains(Object object) {
        // Never contains null, since null means empty.
        return value != null && value.equals(object) ? true : false;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        // While disabled, calls are silently ignored.
        if (isEnabled()) {
            // Reference comparison: an equal but distinct object still replaces the value and
            // fires.
            if (this.value != value) {
                Object oldValue = this.value;

                // Assigned before firing so listeners calling getValue see the new value.
                this.value = value;

                fireSelectionEvent(new SingleSelectionEvent(this, oldValue, value));
            }
        }
    }

    /**
     * Returns an iterator over the elements of this selection.
     *
     * @return an iterator over the elements of this selection
     */
    @Override
    public Iterator iterator() {
        return new SimpleSingleSelection$1(this);
    }


    private Object value;


}
