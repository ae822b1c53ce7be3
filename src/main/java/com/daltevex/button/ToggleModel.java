/*
 * Contract the labels rely on: fire a toggle with a source object, query the selected state, and
 * add or remove listeners.
 */
package com.daltevex.button;

public interface ToggleModel {

    public void fire(final Object aObject);

    public boolean isSelected();

    public void addListener(ToggleListener toggleListener);

    public void removeListener(ToggleListener toggleListener);
}
