/*
 * Callbacks for changes to a coordinate system's horizontal or vertical mapping.
 */
package com.daltevex.drawing.coordinate;

public interface CoordinateListener {
    void onXChanged(CoordinateEvent coordinateEvent);

    void onYChanged(CoordinateEvent coordinateEvent);
}
