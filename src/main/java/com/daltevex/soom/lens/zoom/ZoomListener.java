package com.daltevex.soom.lens.zoom;

/**
 * Zoom listener.
 */
public interface ZoomListener {

    /**
     * Called when the zoom strategy has changed.
     *
     * @param e the zoom event
     */
    public void zoomChanged(ZoomEvent e);

}
