/*
 * Pairs the object that caused a change with the axis model it concerns; it has no getters, so
 * only toString exposes them.
 */
package com.daltevex.soom.lens.coordinate;

public class CoordinateEvent {

    /**
     * The source of the state change event.
     */
    private final Object source;

    private final CoordinateAxisModel coordinateAxisModel;

    public CoordinateEvent(Object source, CoordinateAxisModel coordinateAxisModel) {
        this.source = source;
        this.coordinateAxisModel = coordinateAxisModel;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[source=" + source + ", coordinateAxisModel=" + coordinateAxisModel + "]";
    }

}
