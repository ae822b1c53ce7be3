package com.daltevex.soom.lens.coordinate;

import com.daltevex.soom.lens.zoom.ZoomStrategy;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Maps data values in [min, max] to indices 0..size-1 through a normalized 0..1 space, an optional
 * zoom strategy and an optional flip.
 */
public class DefaultCoordinateAxisModel implements CoordinateAxisModel, Cloneable {

    private int size;
    private double min;
    private double max;
    private double range;
    private ZoomStrategy zoomStrategy = null;
    private boolean reversed = false;
    private boolean flipped = false;

    /**
     * Copy-on-write, so a listener may add listeners while an event is being fired.
     */
    private final List listeners;

    public DefaultCoordinateAxisModel(final int size, final double min, final double max) {
        this.size = size;
        this.max = max;
        this.min = min;
        // range is fixed here; with min equal to max it is zero, and normalization gives infinity
        // or NaN.
        range = max - min;
        listeners = new CopyOnWriteArrayList();
    }

    /**
     * With size 0, size - 1 is -1, so index conversions give negative results until setSize is
     * called.
     */
    public DefaultCoordinateAxisModel(double min, double max) {
        this(0, min, max);
    }

    public void setFlipped(final boolean flipped) {
        this.flipped = flipped;
        fireChanged(new CoordinateEvent(this, this));
    }

    public void setZoomStrategy(final ZoomStrategy zoomStrategy) {
        this.zoomStrategy = zoomStrategy;
        fireChanged(new CoordinateEvent(this, this));
    }

    /**
     * Fires only on a real change, unlike setFlipped and setZoomStrategy, which always fire.
     */
    public void setSize(int size) {
        if (this.size != size) {
            this.size = size;
            fireChanged(new CoordinateEvent(this, this));
        }
    }

    /**
     * Steps run in the reverse order of normalizedToIndex: unflip, invert the zoom, denormalize.
     * Example: size 101, index 25, no zoom, no flip gives min + 0.25 * range.
     */
    public double indexToValue(int index) {
        final double normalized = applyFlip(indexToNormalized(index));
        final double perspective;
        if (zoomStrategy != null) {
            perspective = zoomStrategy.invert(normalized);
        } else {
            perspective = normalized;
        }
        return normalizedToValue(perspective);
    }

    public int valueToIndex(double value) {
        return normalizedToIndex(valueToNormalized(value));
    }

    public int normalizedToIndex(double normalized) {
        final double scaled = applyZoom(normalized);
        return scaleToIndex(scaled);
    }

    public double valueToNormalized(double value) {
        return (value - min) / range;
    }

    public double normalizedToValue(double normalized) {
        return normalized * range + min;
    }

    public double applyZoom(double normalized) {
        final double scaled;
        if (zoomStrategy != null) {
            scaled = zoomStrategy.apply(normalized);
        } else {
            scaled = normalized;
        }

        if (flipped) {
            return 1.0 - scaled;
        } else {
            return scaled;
        }
    }

    public double applyFlip(double normalized) {
        if (flipped) {
            return 1.0 - normalized;
        } else {
            return normalized;
        }
    }

    /**
     * Truncates toward zero: with size 101, 0.255 gives 25. Inputs outside 0..1 give indices off
     * the axis.
     */
    public int scaleToIndex(double scaled) {
        if (reversed) {
            return (int) ((1.0 - scaled) * (size - 1));
        } else {
            return (int) (scaled * (size - 1));
        }
    }

    /**
     * With size 1 the divisor is zero, giving infinity or NaN.
     */
    public double indexToNormalized(int index) {
        final double r = (double) index / (size - 1);
        if (reversed) {
            return 1.0 - r;
        } else {
            return r;
        }
    }


    public void addListener(final CoordinateAxisListener listener) {
        listeners.add(listener);
    }

    private void fireChanged(final CoordinateEvent event) {
        for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
            final CoordinateAxisListener listener = (CoordinateAxisListener) iterator.next();
            listener.coordinateChanged(event);
        }
    }

    /**
     * Shallow copy: the clone shares this model's listener list.
     */
    public DefaultCoordinateAxisModel clone() {
        try {
            return (DefaultCoordinateAxisModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String toString() {
        return String.valueOf(size) + ", " + String.valueOf(min) + ", " + String.valueOf(max);
    }


}
