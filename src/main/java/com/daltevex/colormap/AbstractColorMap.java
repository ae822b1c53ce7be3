/*
 * Base for color maps that keeps two independent listener registries. One holds ColorMapListeners,
 * either strongly or through weak wrappers; the other holds PropertyChangeListeners in a lazily
 * created support object. Subclasses report changes through fireColorMapChanged and the
 * firePropertyChange overloads. A weakly registered listener is not kept alive by its
 * registration; once it is collected, its wrapper removes itself on the next event.
 */
package com.daltevex.colormap;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A color map.
 *
 */
public abstract class AbstractColorMap implements ColorMap {
    /**
     * Additions and removals lock the list itself, but firing iterates without the lock. The
     * copy-on-write list gives the iterator a snapshot, so a wrapper that removes itself during
     * firing does not disturb the loop.
     */
    private final List listeners = new CopyOnWriteArrayList();

    private PropertyChangeSupport propertyChangeSupport;

    protected AbstractColorMap() {
    }

    @Override
    public void addColorMapListener(ColorMapListener l) {
        synchronized (listeners) {
            listeners.add(l);
        }
    }

    @Override
    public void addWeakColorMapListener(ColorMapListener l) {
        synchronized (listeners) {
            listeners.add(new WeakColorMapListener(this, l));
        }
    }

    @Override
    public void removeColorMapListener(ColorMapListener l) {
        synchronized (listeners) {
            // A plain listener may be registered directly or inside a weak wrapper, so both forms
            // are matched by equals. Only the last matching entry is removed, and nothing happens
            // if none matches.
            if (!(l instanceof WeakColorMapListener)) {
                // Find the entry that is the listener or weakly wraps it
                ColorMapListener weakListener = null;
                for (Object listener : listeners) {
                    ColorMapListener use = (ColorMapListener) listener;
                    if (use instanceof WeakColorMapListener) {
                        use = ((WeakColorMapListener) use).getListener();
                    }
                    if (l.equals(use)) {
                        weakListener = (ColorMapListener) listener;
                    }
                }
                if (weakListener != null) {
                    boolean rem = listeners.remove(weakListener);
                    // With assertions enabled, a failed removal raises an AssertionError naming
                    // the listener.
                    assert rem : l;
                }
            } else {
                boolean rem = listeners.remove(l);
                assert rem : l;
            }
        }
    }

    protected void fireColorMapChanged(ColorMapEvent e) {
        java.util.Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ((ColorMapListener) iterator.next()).colorMapChanged(e);
        }
    }


    @Override
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        if (listener == null) {
            return;
        }
        // Created on the first non-null listener, so fires before that are no-ops and a removal
        // before that returns early.
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        if (listener == null || propertyChangeSupport == null) {
            return;
        }
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    protected synchronized void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        if (propertyChangeSupport == null) {
            return;
        }
        // PropertyChangeSupport skips the event when the old and new values are equal and
        // non-null.
        propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }
    protected synchronized void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        if (propertyChangeSupport == null) {
            return;
        }
        propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }
    protected synchronized void firePropertyChange(String propertyName, int oldValue, int newValue) {
        if (propertyChangeSupport == null) {
            return;
        }
        propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Keeps a strong reference to its map and only a weak one to the listener, so it keeps the map
     * reachable but not the listener.
     */
    static class WeakColorMapListener implements ColorMapListener {
        private final WeakReference listenerRef;

        final AbstractColorMap map;

        public WeakColorMapListener(AbstractColorMap map, ColorMapListener listener) {
            this.map = map;
            this.listenerRef = new WeakReference(listener);
        }

        @Override
        public void colorMapChanged(ColorMapEvent e) {
            ColorMapListener listener = getListener();
            if (listener != null) {
                listener.colorMapChanged(e);
            } else {
                // Goes through the wrapper branch of removeColorMapListener, which removes this
                // exact wrapper object by equality.
                map.removeColorMapListener(this);
            }
        }

        public ColorMapListener getListener() {
            return (ColorMapListener) listenerRef.get();
        }
    }
}
