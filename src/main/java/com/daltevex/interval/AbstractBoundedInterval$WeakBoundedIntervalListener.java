/*
 * Wraps a BoundedIntervalListener in a weak reference, so the wrapper alone does not keep it
 * reachable; getListener yields null once the reference is empty or cleared.
 */
package com.daltevex.interval;

import java.lang.ref.WeakReference;

class AbstractBoundedInterval$WeakBoundedIntervalListener implements BoundedIntervalListener {
    private WeakReference listenerRef;

    private BoundedIntervalListener getListener() {
        return listenerRef != null ? (BoundedIntervalListener)listenerRef.get() : null;
    }



    public String toString() {
        final BoundedIntervalListener listener = getListener();
        // Shows Weak[listener] while the listener lives, and the default Object text once it is
        // gone.
        return listener != null ? ("Weak[" + listener + "]") : super.toString();
    }
}
