/*
 * Keeps a list of listeners and passes each change event to every listener, in the order they were
 * added.
 */
package com.daltevex.data;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the data models that change: tells the listeners of each change.
 */
public abstract class AbstractMutableDataModel extends AbstractDataModel {
    /**
     * A copy-on-write list lets a listener add or remove listeners during notifyDataChanged; the
     * running loop goes on over the list as it was.
     */
    private final CopyOnWriteArrayList<MutableDataListener> listeners = new CopyOnWriteArrayList<MutableDataListener>();

    public void addMutableDataListener(MutableDataListener listener) {
        listeners.add(listener);
    }

    public void removeMutableDataListener(MutableDataListener listener) {
        listeners.remove(listener);
    }

    protected void notifyDataChanged(MutableDataEvent event) {
        for (MutableDataListener listener : listeners) {
            listener.dataChanged(event);
        }
    }
}
