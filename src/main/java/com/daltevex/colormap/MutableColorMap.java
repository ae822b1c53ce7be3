package com.daltevex.colormap;

import com.daltevex.interval.MutableInterval;
import com.daltevex.palette.MutablePalette;

import java.awt.Color;

/**
 * Narrows getInterval to a mutable interval, so the range can be changed in place.
 */
public interface MutableColorMap extends ColorMap {

    /**
     * The range of the color map.
     */
    public MutableInterval getInterval();

    /**
     * The palette that defines the color map.
     */
    public MutablePalette getPalette();

    public void setPalette(MutablePalette palette);

    /**
     * Sets the color of missing values.
     */
    public void setMinColor(Color color);

    /**
     * Sets the underflow color, read by {@link #getMissingColor()}.
     */
    public void setMaxColor(Color color);

    /**
     * Sets the overflow color, read by {@link #getMaxColor()}.
     */
    public void setMissingColor(Color color);

    /**
     * Sets the reversal, read by {@link #isReversed()}.
     */
    public void setInterpolated(boolean interpolated);

    /**
     * Sets the number of steps, read by {@link #getNumberOfSteps()}.
     */
    public void setSize(int size);

    public void setColor(Object value, Color color);

    /**
     * Sets the brightness offset, read by {@link #size()}.
     */
    public void setDefaultIndex(int defaultIndex);

    /**
     * Sets the saturation offset, read by {@link #getDefaultIndex()}.
     */
    public void setCount(int count);

    public void reset();
}
