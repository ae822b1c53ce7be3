/*
 * Keeps interval listeners in a copy-on-write list and delivers each event to them in registration
 * order. Plain listeners and weak wrappers share the list, and removeListener accepts either a
 * wrapper or the listener a wrapper holds.
 */
package com.daltevex.interval;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractMutableInterval implements MutableInterval {
    private final List listeners;

    protected AbstractMutableInterval() {
        // fireEvent iterates a snapshot, so a listener that adds or removes listeners while being
        // notified does not disturb the current dispatch.
        this.listeners = new CopyOnWriteArrayList();
    }

    public void addListener(final IntervalListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }


    public void removeListener(final IntervalListener listener) {
        synchronized (listeners) {
            if (listener instanceof AbstractMutableInterval$WeakIntervalListener) {
                boolean removed = listeners.remove(listener);
                assert removed : listener;
            } else {
                IntervalListener listenerToRemove = null;
                // Scans the whole list and unwraps weak wrappers, so the last matching entry wins
                // and a listener added twice needs two calls; a cleared wrapper yields null and
                // never matches.
                for (int i = 0; i < listeners.size(); i++) {
                    IntervalListener l = (IntervalListener)listeners.get(i);
                    if (l instanceof AbstractMutableInterval$WeakIntervalListener) {
                        l = ((AbstractMutableInterval$WeakIntervalListener)l).getListener();
                    }
                    if (listener.equals(l)) {
                        listenerToRemove = (IntervalListener)listeners.get(i);
                    }
                }
                if (listenerToRemove != null) {
                    boolean removed = listeners.remove(listenerToRemove);
                    assert removed : listener;
                }
            }
        }
    }

    protected void fireEvent(final IntervalEvent e) {
        for (final Object listener : listeners) {
            ((IntervalListener)listener).intervalChanged(e);
        }
    }
}
