package com.daltevex.colormap;

import com.daltevex.interval.Interval;
import com.daltevex.palette.Palette;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.util.Set;

/**
 * A color map.
 */
public interface ColorMap {

    public Set getValues();

    /**
     * The brightness offset (see {@link MutableColorMap#setDefaultIndex(int)}).
     */
    public int size();

    /**
     * The saturation offset (see {@link MutableColorMap#setCount(int)}).
     */
    public int getDefaultIndex();

	public Color getColor(Object value);

    public Interval getInterval();

    public Palette getPalette();

    /**
     * The number of levels numbers and dates are quantised to; 0 turns stepping off.
     */
    public int getNumberOfSteps();

    /**
     * The color of missing values.
     */
    public Color getMinColor();

    /**
     * The overflow color, for values above the interval.
     */
    public Color getMaxColor();

    /**
     * The underflow color, for values below the interval.
     */
    public Color getMissingColor();

    /**
     * Whether an overflow color of its own is set.
     */
    public boolean isInterpolated();

    /**
     * Whether an underflow color of its own is set.
     */
    public boolean isLogScale();

    public boolean isReversed();

    public void addColorMapListener(ColorMapListener l);

    /**
     * The caller must keep a strong reference to the listener, or it stops receiving events after
     * garbage collection.
     */
    public void addWeakColorMapListener(ColorMapListener l);

    /**
     * Takes the listener as it was passed to either add method.
     */
    public void removeColorMapListener(ColorMapListener l);

    public void addPropertyChangeListener(PropertyChangeListener listener);

    public void removePropertyChangeListener(PropertyChangeListener listener);

    public static enum Assignments {
        STATIC,
        DYNAMIC
    }

    public static enum Matching {
        EXACT,
        CLOSEST
    }

}
