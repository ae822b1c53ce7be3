/*
 * Forwards hint change events to a listener held through a weak reference, so registering the
 * listener does not keep it alive.
 */
package com.daltevex.util.rendering;

import java.lang.ref.WeakReference;

class WeakHintsListener implements HintsChangeListener {
    public WeakHintsListener(DefaultRenderingHints hints, HintsChangeListener listener) {
        owner = hints;
        listenerRef = new WeakReference(listener);
    }

    final DefaultRenderingHints owner;
    private final WeakReference listenerRef;

    public void onHintsChanged(HintsChangeEvent event) {
        HintsChangeListener listener = (HintsChangeListener) listenerRef.get();
        if (listener != null) {
            listener.onHintsChanged(event);
        } else {
            // Once the listener has been collected, the event is dropped and this wrapper
            // unregisters itself from its owner.
            owner.removeListener(this);
        }
    }
}
