package com.daltevex.soom.lens.coordinate;

import com.daltevex.soom.lens.zoom.ZoomStrategy;

/**
 * A coordinate axis model that supports translating between value, normalized, and screen index.
 */
public interface CoordinateAxisModel {

    public void setSize(int size);

    public void setFlipped(boolean flipped);

    public void setZoomStrategy(ZoomStrategy zoomStrategy);

    /**
     * Screen index to data value, the reverse of valueToIndex up to integer truncation.
     */
    public double indexToValue(int index);

    public int valueToIndex(double value);

    /**
     * Gives 0 at min and 1 at max.
     */
    public double valueToNormalized(double value);

    public void addListener(final CoordinateAxisListener listener);

}
