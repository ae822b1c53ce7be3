package com.daltevex.soom.lens.zoom;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps a zoom strategy's listeners and tells them of each change.
 */
abstract class AbstractZoomStrategy implements ZoomStrategy {

    private final List<ZoomListener> listeners = new CopyOnWriteArrayList<ZoomListener>();

    public void addZoomListener(final ZoomListener listener) {
        listeners.add(listener);
    }

    void fireChanged(final ZoomEvent event) {
        for (ZoomListener listener : listeners) {
            listener.zoomChanged(event);
        }
    }
}
