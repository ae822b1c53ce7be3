/*
 * Forwards interval events to a listener held only through a weak reference, and unregisters
 * itself from its owning interval on the first event after that listener has been collected.
 */
package com.daltevex.interval;

import java.lang.ref.WeakReference;

class AbstractMutableInterval$WeakIntervalListener implements IntervalListener {
    private WeakReference listenerRef;
    AbstractMutableInterval owner;

    AbstractMutableInterval$WeakIntervalListener(final IntervalListener listener, final AbstractMutableInterval owner) {
        this.listenerRef = new WeakReference(listener);
        this.owner = owner;
    }

    public void intervalChanged(final IntervalEvent e) {
        final IntervalListener listener = getListener();
        if (listener != null) {
            listener.intervalChanged(e);
        } else {
            // Once cleared, the wrapper removes itself so dead entries do not pile up; the owner's
            // copy-on-write list allows this during its own dispatch loop.
            owner.removeListener(this);
        }
    }

    final IntervalListener getListener() {
        return listenerRef != null ? (IntervalListener)listenerRef.get() : null;
    }


    public String toString() {
        final IntervalListener listener = getListener();
        return listener != null ? ("Weak[" + listener + "]") : super.toString();
    }
}
