/*
 * Callback registered with a ToggleModel and handed a ToggleEvent when a toggle occurs.
 */
package com.daltevex.button;

public interface ToggleListener {
    public void onToggle(ToggleEvent toggleevent);
}
