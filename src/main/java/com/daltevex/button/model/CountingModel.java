/*
 * Click model that counts up from its start index, wraps to zero when it reaches capacity, and
 * notifies every registered listener after each advance.
 */
package com.daltevex.button.model;

import java.util.Enumeration;
import java.util.Vector;

public class CountingModel implements ClickModel {

    private final int capacity;

    private int index;

    private final Vector listeners;

    public CountingModel(int capacity, int index) {
        this.capacity = capacity;
        this.index = index;

        this.listeners = new Vector();
    }

    public int getIndex() {
        return index;
    }

    public int getCapacity() {
        return capacity;
    }

    public void advance(Object source) {
        index += 1;
        // For capacity 3 and index 2, the index becomes 3, reaches capacity and resets to 0; with
        // capacity 1 it stays at 0.
        if (index >= getCapacity()) {
            index = 0;
        }

        fire(new ModelEvent(source, this));
    }

    public void addListener(ModelListener modelListener) {
        listeners.addElement(modelListener);
    }

    /**
     * Listeners are called in the order they were registered, and one that was added twice is
     * called twice.
     */
    private void fire(ModelEvent modelEvent) {
        Enumeration e = listeners.elements();
        while (e.hasMoreElements()) {
            ModelListener listener = (ModelListener)e.nextElement();
            listener.modelChanged(modelEvent);
        }
    }
}
