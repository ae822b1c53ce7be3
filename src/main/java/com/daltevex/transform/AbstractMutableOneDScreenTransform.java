/*
 * Base for mutable one-dimensional screen transforms that manages transform listeners. Listeners
 * are kept in a copy-on-write list and notified in registration order. Each may be plain or weakly
 * wrapped, and removal accepts either the wrapper or the plain listener inside it.
 */
package com.daltevex.transform;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractMutableOneDScreenTransform implements MutableOneDScreenTransform {
    protected AbstractMutableOneDScreenTransform() {
    }

    public void addScreenTransformListener(ScreenTransformListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes the listener, also when it was registered wrapped in a weak listener.
     */
    public void removeScreenTransformListener(ScreenTransformListener listener) {
        // Only other removals take this lock, which keeps the search and its removal from
        // interleaving with another removal; adds do not take it.
        synchronized (listeners) {
            if (listener instanceof AbstractMutableOneDScreenTransform$WeakScreenTransformListener) {
                final boolean removed = listeners.remove(listener);
                assert removed : listener;
            } else {
                // Keeps the last entry that equals the argument directly or through its weak
                // wrapper; one call removes one entry.
                com.daltevex.transform.ScreenTransformListener TransformListener1 = null;
                for (Object listener1 : listeners) {
                    com.daltevex.transform.ScreenTransformListener TransformManager = (com.daltevex.transform.ScreenTransformListener) listener1;
                    if (TransformManager instanceof AbstractMutableOneDScreenTransform$WeakScreenTransformListener) {
                        TransformManager = ((AbstractMutableOneDScreenTransform$WeakScreenTransformListener) TransformManager).getListener();
                    }
                    if (listener.equals(TransformManager)) {
                        TransformListener1 = (com.daltevex.transform.ScreenTransformListener) listener1;
                    }
                }

                if (TransformListener1 != null) {
                    final boolean removed = listeners.remove(TransformListener1);
                    assert removed : listener;
                }
            }
        }
    }

    /**
     * Walks a snapshot of the list, so a weak wrapper removing itself during delivery does not
     * disturb the loop, and listeners added meanwhile wait for the next event.
     */
    protected void fireScreenTransformEvent(ScreenTransformEvent screenTransformEvent) {
        for (Object listener1 : listeners) {
            com.daltevex.transform.ScreenTransformListener TransformListener = (com.daltevex.transform.ScreenTransformListener) listener1;
            TransformListener.transformChanged(screenTransformEvent);
        }

    }

    private final List listeners = new CopyOnWriteArrayList();

}
