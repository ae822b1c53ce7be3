package com.daltevex.selection;

/**
 * Model of a single value selection.
 */
public interface SingleSelection extends Selection {

    /**
     * Returns the value in the selection.
     *
     * @return value in selection
     */
    Object getValue();

    /**
     * Adds a listener to the selection.
     *
     * @param listener single selection listener
     */
    void addSingleSelectionListener(SingleSelectionListener listener);

    /**
     * Same as {@link #getValue()}.
     */
    default Object getSelected() {
        return getValue();
    }

}
