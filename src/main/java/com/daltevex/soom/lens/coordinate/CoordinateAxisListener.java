/*
 * Callback that receives the event describing a change to a coordinate axis.
 */
package com.daltevex.soom.lens.coordinate;

public interface CoordinateAxisListener {

    public void rangeChanged(CoordinateAxisEvent event);


}
