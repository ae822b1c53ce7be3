/*
 * Holds a selected flag and a listener list for toggle models; fire wraps the given source and
 * this model in a ToggleEvent and hands it to every registered listener in turn, while isSelected
 * reports the flag, which starts false.
 */
package com.daltevex.button;

import java.util.Enumeration;
import java.util.Vector;

public abstract class AbstractToggleModel implements ToggleModel {

    public AbstractToggleModel() {
        isSelected = false;
        isEnabled = true;
        listeners = new Vector();
    }

    /**
     * fire only notifies; it never changes the selected state.
     */
    public void fire(Object object) {
        // The event carries both the caller's object and this model, so a listener can query
        // isSelected from it.
        ToggleEvent toggleevent = new ToggleEvent(object, this);
        notifyListeners(toggleevent);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void addListener(ToggleListener toggleListener) {
        // Duplicates are kept, and removeListener takes out only the first match, so a listener
        // added twice must be removed twice.
        listeners.addElement(toggleListener);
    }

    public void removeListener(ToggleListener toggleListener) {
        listeners.removeElement(toggleListener);
    }

    /**
     * Listeners run in registration order on the calling thread; one added twice is called twice.
     */
    private void notifyListeners(ToggleEvent toggleevent) {
        Enumeration enumeration = listeners.elements();
        while (enumeration.hasMoreElements()) {
            ToggleListener toggleListener = (ToggleListener) enumeration.nextElement();
            toggleListener.onToggle(toggleevent);
        }
    }

    private boolean isSelected;

    private boolean isEnabled;

    private Vector listeners;
}
