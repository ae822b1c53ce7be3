/*
 * Maps world values on one axis to integer screen positions, and back, through a normalized 0..1
 * range. A world value is normalized by min and range, passed through the optional zoom strategy,
 * mirrored if world inversion is on, then scaled onto 0..size-1 and mirrored again if device
 * inversion is on; screenToWorld reverses these steps. Every setter notifies listeners
 * synchronously with an event naming this model, and setScreenSize tags its event with the Screen
 * type.
 */
package com.daltevex.soom.lens.coordinate;

import com.daltevex.soom.lens.zoom.ZoomStrategy;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultCoordinateAxisModel implements CoordinateAxisModel, Cloneable {

    private int size;
    private double min;
    private double max;
    private double range;
    /**
     * Null means no zoom: normalized values pass through unchanged in both directions.
     */
    private ZoomStrategy zoomStrategy = null;
    private boolean reversed = false;
    private boolean flipped = false;

    /**
     * Holds plain listeners and weak wrappers side by side; the copy-on-write list lets a listener
     * add or remove listeners while being notified, because iteration works on a snapshot.
     */
    private final List listeners;

    public DefaultCoordinateAxisModel(final int size, final double min, final double max) {
        this.size = size;
        this.max = max;
        this.min = min;
        // range is kept with the bounds (here and in setWorld); with min equal to max it is zero,
        // and normalization gives infinity or NaN.
        range = max - min;
        listeners = new CopyOnWriteArrayList();
    }

    /**
     * With size 0, size - 1 is -1, so index conversions give negative results until setScreenSize
     * is called.
     */
    public DefaultCoordinateAxisModel(double min, double max) {
        this(0, min, max);
    }

    /**
     * Mirrors the value after zooming (1 - v), before it is scaled to pixels; it fires even when
     * the flag is unchanged.
     */
    public void setWorldCoordinatesInverted(final boolean flipped) {
        this.flipped = flipped;
        fireChanged(new CoordinateAxisEvent(this, this));
    }

    public boolean getWorldCoordinatesInverted() {
        return flipped;
    }

    /**
     * Device inversion ("reversed") mirrors the screen positions themselves.
     */
    public void setDeviceCoordinatesInverted(final boolean reversed) {
        this.reversed = reversed;
        fireChanged(new CoordinateAxisEvent(this, this));
    }

    public boolean getDeviceCoordinatesInverted() {
        return reversed;
    }

    public void setZoomStrategy(final ZoomStrategy zoomStrategy) {
        this.zoomStrategy = zoomStrategy;
        fireChanged(new CoordinateAxisEvent(this, this));
    }

    public ZoomStrategy getZoomStrategy() {
        return zoomStrategy;
    }

    public int getScreenSize() {
        return size;
    }

    /**
     * Fires only on a real change; the range follows the new bounds.
     */
    public void setWorld(final double min, final double max) {
        if (this.min != min || this.max != max) {
            this.min = min;
            this.max = max;
            range = max - min;
            fireChanged(new CoordinateAxisEvent(this, this));
        }
    }

    public void setWorldMin(final double min) {
        // Delegates to setWorld so the change check and the range update happen in one place.
        setWorld(min, max);
    }

    public void setWorldMax(final double max) {
        setWorld(min, max);
    }

    public double getWorldMin() {
        return min;
    }

    public double getWorldMax() {
        return max;
    }

    public double getWorldRange() {
        return range;
    }

    /**
     * Fires only on a real change, unlike the inversion setters and setZoomStrategy, which always
     * fire.
     */
    public void setScreenSize(int size) {
        if (this.size != size) {
            this.size = size;
            fireChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.Screen));
        }
    }

    /**
     * Steps run in the reverse order of normalizedToScreen: unflip, invert the zoom, denormalize.
     * Example: size 101, index 25, no zoom, no flip gives min + 0.25 * range.
     */
    public double screenToWorld(int index) {
        final double normalized = viewportToNormalized(screenToViewport(index));
        final double perspective;
        if (zoomStrategy != null) {
            perspective = zoomStrategy.invert(normalized);
        } else {
            perspective = normalized;
        }
        return normalizedToWorld(perspective);
    }

    /**
     * Example: min 0, max 10, size 11, no zoom or inversion: value 5 normalizes to 0.5 and becomes
     * index (int)(0.5 * 10) = 5.
     */
    public int worldToScreen(double value) {
        return normalizedToScreen(worldToNormalized(value));
    }

    public int normalizedToScreen(double normalized) {
        final double scaled = normalizedToViewport(normalized);
        return viewportToScreen(scaled);
    }

    /**
     * Values below min give a negative result and values above max give more than 1; nothing
     * clamps them.
     */
    public double worldToNormalized(double value) {
        return (value - min) / range;
    }

    public double normalizedToWorld(double normalized) {
        return normalized * range + min;
    }

    /**
     * Zooming happens before the world flip, so the flip mirrors the warped layout rather than the
     * raw one.
     */
    public double normalizedToViewport(double normalized) {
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

    /**
     * Undoes only the world inversion; the zoom inverse is applied separately by screenToWorld, so
     * this result is still in zoomed space.
     */
    public double viewportToNormalized(double normalized) {
        if (flipped) {
            return 1.0 - normalized;
        } else {
            return normalized;
        }
    }

    /**
     * The int cast truncates toward zero, so with size 101 a scaled value of 0.255 gives 25.5 and
     * then 25; the last index, size - 1, is reached only at exactly 1.0, or at 0.0 when reversed.
     */
    public int viewportToScreen(double scaled) {
        if (reversed) {
            return (int) ((1.0 - scaled) * (size - 1));
        } else {
            return (int) (scaled * (size - 1));
        }
    }

    /**
     * Index 0 maps to 0 and index size - 1 maps to 1; with size 1 the divisor is zero, so the
     * result is NaN or infinity.
     */
    public double screenToViewport(int index) {
        final double r = (double) index / (size - 1);
        if (reversed) {
            return 1.0 - r;
        } else {
            return r;
        }
    }


    /**
     * Duplicates are not filtered, so a listener added twice is notified twice.
     */
    public void addCoordinateListener(final CoordinateAxisListener listener) {
        listeners.add(listener);
    }

    /**
     * Holds the listener weakly; once it is collected, its wrapper leaves on the next event.
     */
    public void addWeakCoordinateListener(final CoordinateAxisListener listener) {
        listeners.add(new WeakCoordinateAxisListener(this, listener));
    }

    /**
     * Removes only the first equal entry, so a listener added twice needs two calls.
     */
    public void removeCoordinateListener(final CoordinateAxisListener listener) {
        listeners.remove(listener);
    }

    /**
     * Runs on the caller's thread in registration order; an exception from a listener ends the
     * loop and propagates to the setter's caller.
     */
    private void fireChanged(final CoordinateAxisEvent event) {
        for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
            final CoordinateAxisListener listener = (CoordinateAxisListener) iterator.next();
            listener.rangeChanged(event);
        }
    }


    /**
     * The copy is shallow: it shares the listener list and zoom strategy with this model, so a
     * listener added to either model is notified by both.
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
