/*
 * Immutable notice that a coordinate system changed, carrying the object that raised it and the
 * system itself, which only toString exposes.
 */
package com.daltevex.drawing.coordinate;

public class CoordinateEvent {
    private final Object source;
    private final CoordinateSystem coordinateSystem;

    public CoordinateEvent(Object source, CoordinateSystem coordinateSystem) {
        this.source = source;
        this.coordinateSystem = coordinateSystem;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[" +
            "source=" + source +
            ", coordinateSystemModel=" + coordinateSystem +
            "]";
    }
}
