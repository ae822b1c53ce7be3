package com.daltevex.palette;

import java.awt.Color;

/**
 * Represents a palette.
 *
 */
public interface Palette {

    /**
     * Returns the color for a given position.
     *
     * @param position The position
     * @return The color for the position
     */
    Color colorAt(final double position);

    /**
     * Returns the color for a given position.
     *
     * @param index The index
     * @return The color for the position
     */
    Color colorAt(final int index);

    /**
     * Returns the size of this palette.
     *
     * @return The size of this palette
     */
    int size();

    /**
     * Adds a listener to this palette.
     *
     * @param listener The listener
     */
    void addListener(final PaletteListener listener);

    /**
     * Removes a listener from this palette.
     *
     * @param listener The listener
     */
    void removeListener(final PaletteListener listener);
}
