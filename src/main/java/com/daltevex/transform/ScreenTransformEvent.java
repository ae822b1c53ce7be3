package com.daltevex.transform;

/**
 * Tells that the transform that is its source has changed.
 */
public class ScreenTransformEvent {
    private final Object source;

    public ScreenTransformEvent(final Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[source=" + source + "]";
    }
}
