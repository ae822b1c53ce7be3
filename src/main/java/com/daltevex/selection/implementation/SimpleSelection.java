package com.daltevex.selection.implementation;

import com.daltevex.selection.MutableSelection;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SimpleSelection extends AbstractMutableSelection implements MutableSelection {


    /**
     * Returns whether the selection contains any element.
     *
     * @return whether the selection is not empty
     */
    @Override
    public boolean hasSelection() {
        return !elements.isEmpty();
    }

    /**
     * Verifies if an object is part of the selection.
     *
     * @param object object to verify
     * @return whether the object is part of the selection
     */
    @Override
    public boolean contains(Object object) {
        return elements.contains(object);
    }

    /**
     * Returns an iterator over the elements of this selection.
     *
     * @return an iterator over the elements of this selection
     */
    @Override
    public Iterator iterator() {
        // Removing through this iterator edits the set directly, and no selection event is fired.
        return elements.iterator();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        String selectedStr = "";
        boolean first = true;
        // Follows the LinkedHashSet's insertion order: a then b prints
        // "SimpleSelection{selected=a,b}", and an empty selection prints "selected=". Elements
        // must be non-null here.
        for (Object element : elements) {
            if (!first) selectedStr += ",";
            first = false;
            selectedStr += element.toString();
        }

        return "SimpleSelection{" +
                "selected=" + selectedStr +
                '}';
    }

    private final Set elements = new LinkedHashSet();
}
