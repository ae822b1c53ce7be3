/*
 * Forwards palette events to a listener held only through a weak reference, and removes itself
 * from its owning palette on the first event after that listener is collected; getListener lets
 * removeListener match the wrapped listener.
 */
package com.daltevex.palette;

import java.lang.ref.WeakReference;

class AbstractPalette$WeakPaletteListener implements PaletteListener {
    private WeakReference listenerRef;
    AbstractPalette owner;

    AbstractPalette$WeakPaletteListener(final PaletteListener listener, final AbstractPalette owner) {
        this.listenerRef = new WeakReference(listener);
        this.owner = owner;
    }

    public void handleEvent(final PaletteEvent e) {
        PaletteListener listener = getListener();
        if (listener != null) {
            listener.handleEvent(e);
        } else {
            owner.removeListener(this);
        }
    }

    public PaletteListener getListener() {
        return listenerRef != null ? (PaletteListener) listenerRef.get() : null;
    }
}
