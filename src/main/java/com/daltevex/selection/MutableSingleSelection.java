package com.daltevex.selection;

/**
 * Single selection whose value can be replaced through setValue.
 */
public interface MutableSingleSelection extends MutableSelection, SingleSelection {

    /**
     * Sets the value of a single selection.
     *
     * @param value new value
     */
    void setValue(Object value);

    /**
     * Same as {@link #setValue(Object)}.
     */
    default void setSelected(Object value) {
        setValue(value);
    }

}
