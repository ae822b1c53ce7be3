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

    public void setMinColor(Color color);

    public void setMaxColor(Color color);

    public void setMissingColor(Color color);

    public void setInterpolated(boolean interpolated);

    public void setSize(int size);

    public void setColor(Object value, Color color);

    public void setDefaultIndex(int defaultIndex);

    public void setCount(int count);

    public void reset();
}
