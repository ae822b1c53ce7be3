package com.daltevex.button;

/**
 * No-op base, so subclasses override onToggle only when they need it.
 */
public abstract class AbstractToggleListener implements ToggleListener {

    /**
     * A toggle operation occured.
     * @param toggleEvent   toggle event
     */
    public void onToggle(ToggleEvent toggleEvent) {
    }
}
