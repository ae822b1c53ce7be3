/*
 * Immutable pair of the object that triggered a toggle and the model it belongs to; within this
 * class, only toString reads the two fields.
 */
package com.daltevex.button;

public final class ToggleEvent {

    public ToggleEvent(Object object, ToggleModel toggleModel) {
        source = object;
        model = toggleModel;
    }

    /**
     * Produces the full class name followed by [source=...,buttonModel=...], using each field's
     * own toString.
     */
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(getClass().getName());
        result.append("[");
        result.append("source=");
        result.append(source);
        result.append(",");
        result.append("buttonModel=");
        result.append(model);
        result.append("]");
        return result.toString();
    }

    private final Object source;

    private final ToggleModel model;
}
