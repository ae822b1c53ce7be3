/*
 * Base for mutable two-dimensional screen transforms that keeps transform listeners in a
 * copy-on-write list and notifies them in registration order. An entry can be a plain listener or
 * a weak wrapper. Removal accepts the wrapper itself or the plain listener it holds, so callers
 * need not keep the wrapper.
 */
package com.daltevex.transform;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractMutableTwoDScreenTransform implements MutableTwoDScreenTransform {

    protected AbstractMutableTwoDScreenTransform() {
    }


    /**
     * Takes no lock; the copy-on-write list handles concurrent adds itself.
     */
    public void addScreenTransformListener(ScreenTransformListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes the listener, also when it was registered wrapped in a weak listener.
     */
    public void removeScreenTransformListener(ScreenTransformListener listener) {
        // Only other removals take this lock, so a search and its removal are not interleaved with
        // another removal.
        synchronized (listeners) {
            if (listener instanceof AbstractMutableTwoDScreenTransform$WeakScreenTransformListener) {
                final boolean removed = listeners.remove(listener);
                assert removed : listener;
            } else {
                // Tracks the last matching entry after unwrapping weak wrappers; collected
                // wrappers unwrap to null and never match.
                com.daltevex.transform.ScreenTransformListener TransformListener1 = null;
                for (Object listener1 : listeners) {
                    com.daltevex.transform.ScreenTransformListener TransformManager = (com.daltevex.transform.ScreenTransformListener) listener1;
                    if (TransformManager instanceof AbstractMutableTwoDScreenTransform$WeakScreenTransformListener) {
                        TransformManager = ((AbstractMutableTwoDScreenTransform$WeakScreenTransformListener) TransformManager).getListener();
                    }
                    if (listener.equals(TransformManager)) {
                        TransformListener1 = (com.daltevex.transform.ScreenTransformListener) listener1;
                    }
                }

                // No match leaves the list unchanged.
                if (TransformListener1 != null) {
                    final boolean removed = listeners.remove(TransformListener1);
                    assert removed : listener;
                }
            }
        }
    }

    protected void fireScreenTransformEvent(ScreenTransformEvent screenTransformEvent) {
        // Snapshot iteration lets collected weak wrappers remove themselves during delivery.
        for (Object listener1 : listeners) {
            ((ScreenTransformListener) listener1).transformChanged(screenTransformEvent);
        }
    }

    private final List listeners = new CopyOnWriteArrayList();

}
