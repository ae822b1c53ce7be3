package com.daltevex.drawing.coordinate;

/**
 * Maps data values to screen pixels; clone is public so callers can copy a system.
 */
public interface CoordinateSystem extends Cloneable {
    /**
     *  Converts a value to an absolute X screen position
     *
     *@param _x  the value to be converted
     *
     */
    int toScreenX(double _x);

    /**
     *  Converts a value to an absolute Y screen position
     *
     *@param _y  the value to be converted
     *
     */
    int toScreenY(double _y);

    Object clone() throws CloneNotSupportedException;
}
