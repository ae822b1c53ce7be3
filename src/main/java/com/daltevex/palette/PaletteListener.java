package com.daltevex.palette;

/**
 * Listener to notify changes in a Palette.
 *
 */
public interface PaletteListener {

    /**
     * Notification of a palette event.
     *
     * @param e The event
     */
    void handleEvent(final PaletteEvent e);
}
