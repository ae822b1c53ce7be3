package com.daltevex.selection;

/**
 * A selection of elements; iterating gives the selected elements.
 */
public interface Selection extends Iterable {

    /**
     * Returns whether the selection contains any element.
     *
     * @return whether the selection is not empty
     */
    boolean hasSelection();

    /**
     * Verifies if an object is part of the selection.
     *
     * @param object object to verify
     * @return whether the object is part of the selection
     */
    boolean contains(Object object);

    void addSelectionListener(SelectionListener listener);

    void removeSelectionListener(SelectionListener listener);
}
