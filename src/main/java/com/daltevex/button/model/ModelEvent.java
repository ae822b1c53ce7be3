/*
 * Carries the object that triggered a change together with the click model that changed.
 */
package com.daltevex.button.model;

public class ModelEvent {

    private final Object source;
    private final ClickModel model;

    public ModelEvent(Object source, ClickModel model) {
        this.source = source;
        this.model = model;
    }

    public ClickModel getModel() {
        return model;
    }
}
