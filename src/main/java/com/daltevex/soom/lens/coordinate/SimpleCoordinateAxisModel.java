/*
 * Maps one axis between screen pixels, a fixed 0..1 viewport, normalized 0..1 values and world
 * values. worldToScreen normalizes, applies the zoom strategy, then the world and device
 * inversions, and scales to pixels. screenToWorld walks back, undoing the zoom itself rather than
 * in viewportToNormalized. The inversion, zoom, size and world setters notify listeners, strong or
 * weakly held; the size and world setters do so only when a value changes.
 */
package com.daltevex.soom.lens.coordinate;

import com.daltevex.soom.lens.zoom.ZoomStrategy;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleCoordinateAxisModel implements CoordinateAxisModel, Cloneable {
    private int screenSize;             // Device coordinates
    private double worldMin, worldMax;  // World coordinates
    /**
     * Cached worldMax minus worldMin, recomputed by each world setter; a zero range makes
     * worldToNormalized divide by zero.
     */
    private double worldRange;
    private ZoomStrategy zoomStrategy = null;
    private boolean invertDeviceCoordinates = false;
    private boolean invertWorldCoordinates = false;
    /**
     * Copy-on-write, so a weak wrapper can remove itself while fireRangeChanged is iterating.
     */
    private final List<CoordinateAxisListener> coordinateAxisListeners;

    public SimpleCoordinateAxisModel(int screenSize, double worldMin, double worldMax) {
        this.screenSize = screenSize;
        this.worldMax = worldMax;
        this.worldMin = worldMin;
        worldRange = worldMax - worldMin;
        coordinateAxisListeners = new CopyOnWriteArrayList<CoordinateAxisListener>();
    }

    public SimpleCoordinateAxisModel(double worldMin, double worldMax) {
        this(0, worldMin, worldMax);
    }

    public void setDeviceCoordinatesInverted(boolean invertDeviceCoordinates) {
        this.invertDeviceCoordinates = invertDeviceCoordinates;
        fireRangeChanged(new CoordinateAxisEvent(this, this));
    }

    public void setWorldCoordinatesInverted(boolean invertWorldCoordinates) {
        this.invertWorldCoordinates = invertWorldCoordinates;
        fireRangeChanged(new CoordinateAxisEvent(this, this));
    }

    public boolean getDeviceCoordinatesInverted() {
        return invertDeviceCoordinates;
    }

    public boolean getWorldCoordinatesInverted() {
        return invertWorldCoordinates;
    }

    public void setZoomStrategy(ZoomStrategy zoomStrategy) {
        this.zoomStrategy = zoomStrategy;
        fireRangeChanged(new CoordinateAxisEvent(this, this));
    }

    public ZoomStrategy getZoomStrategy() {
        return zoomStrategy;
    }

    public int getScreenSize() {
        return screenSize;
    }

    /**
     * Fires only on a real change, and tags the event with the Screen type, unlike the
     * two-argument events of the other setters.
     */
    public void setScreenSize(int size) {
        if (screenSize != size) {
            screenSize = size;
            fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.Screen));
        }
    }

    /**
     * Fires one event even when both limits change, where setWorldMin followed by setWorldMax
     * would fire two.
     */
    public void setWorld(double worldMinX, double worldMaxX) {
        if (worldMax != worldMaxX || worldMin != worldMinX) {
            this.worldMin = worldMinX;
            this.worldMax = worldMaxX;
            this.worldRange = worldMaxX - worldMin;
            fireRangeChanged(new CoordinateAxisEvent(this, this));
        }
    }

    public void setWorldMax(double worldMaxX) {
        if (worldMax != worldMaxX) {
            this.worldMax = worldMaxX;
            this.worldRange = worldMaxX - worldMin;
            fireRangeChanged(new CoordinateAxisEvent(this, this));
        }
    }

    public void setWorldMin(double worldMinX) {
        if (worldMin != worldMinX) {
            this.worldMin = worldMinX;
            this.worldRange = worldMax - worldMinX;
            fireRangeChanged(new CoordinateAxisEvent(this, this));
        }
    }

    public double getWorldMin() {
        return worldMin;
    }

    public double getWorldMax() {
        return worldMax;
    }

    public double getWorldRange() {
        return worldRange;
    }

    /**
     * Example with world 0..100, no zoom or inversion and screenSize 101: pixel 25 gives viewport
     * 0.25, normalized 0.25 and world 25.
     */
    public double screenToWorld(int x) {
        double x_viewport = screenToViewport(x);
        double x_normalized = viewportToNormalized(x_viewport);
        double x_zoomed;
        if (zoomStrategy != null) {
            // viewportToNormalized only removes the world inversion here, so the zoom is undone at
            // this point.
            x_zoomed = zoomStrategy.invert(x_normalized);
        } else {
            x_zoomed = x_normalized;
        }
        double x_world = normalizedToWorld(x_zoomed);
        return x_world;
    }

    public int worldToScreen(double x) {
        double x_normalized = worldToNormalized(x);
        return normalizedToScreen(x_normalized);
    }

    public int normalizedToScreen(double x_normalized) {
        double x_viewport = normalizedToViewport(x_normalized);
        int x_screen = viewportToScreen(x_viewport);
        return x_screen;
    }

    /**
     * Linear: with world 10..30, the value 15 maps to 0.25, and values outside the world fall
     * outside 0..1.
     */
    public double worldToNormalized(double x) {
        return (x - worldMin) / worldRange;
    }

    public double normalizedToWorld(double x) {
        return x * worldRange + worldMin;
    }

    public double normalizedToViewport(double x_normalized) {
        double x_zoomed;
        if (zoomStrategy != null) {
            // Zoom comes first, then world inversion; viewportToNormalized and screenToWorld undo
            // these in the opposite order.
            x_zoomed = zoomStrategy.apply(x_normalized);
        } else {
            x_zoomed = x_normalized;
        }
        if (invertWorldCoordinates) {
            x_zoomed = 1.0 - x_zoomed;
        }
        return x_zoomed;
    }

    public double viewportToNormalized(double x_viewport) {
        if (invertWorldCoordinates) {
            x_viewport = 1.0 - x_viewport;
        }
        return x_viewport;
    }

    public int viewportToScreen(double x_viewport) {
        if (invertDeviceCoordinates) {
            x_viewport = 1.0 - x_viewport;
        }
        // Maps 0..1 onto pixels 0 to screenSize-1 and truncates toward zero: with screenSize 101,
        // 0.505 becomes 50.5 and then pixel 50.
        return (int)(x_viewport * (screenSize - 1));
    }

    public double screenToViewport(int x_screen) {
        // The inverse of viewportToScreen up to truncation. With screenSize 1 the divisor is zero,
        // giving an infinite or NaN result.
        double x_viewport = ((double)x_screen / (screenSize - 1));
        if (invertDeviceCoordinates) {
            x_viewport = 1.0 - x_viewport;
        }
        return x_viewport;
    }

    /**
     * The viewport here is fixed at 0..1, matching the interface defaults.
     */
    public void setViewport(double min, double max) {
        throw new UnsupportedOperationException();
    }

    public void setViewportMax(double viewportMaxX) {
        throw new UnsupportedOperationException();
    }

    public void setViewportMin(double viewportMinX) {
        throw new UnsupportedOperationException();
    }


    public double getViewportRange() {
        return 1;
    }

    public double getViewportMin() {
        return 0;
    }

    public double getViewportMax() {
        return 1;
    }

    public void addCoordinateListener(CoordinateAxisListener listener) {
        coordinateAxisListeners.add(listener);
    }

    public void addWeakCoordinateListener(CoordinateAxisListener listener) {
        // The list holds a wrapper that keeps the listener only weakly. The wrapper removes itself
        // on the first event after its referent has been collected.
        coordinateAxisListeners.add(new WeakCoordinateAxisListener(listener));
    }

    public void removeCoordinateListener(CoordinateAxisListener listener) {
        coordinateAxisListeners.remove(listener);
    }

    private void fireRangeChanged(CoordinateAxisEvent event) {
        for (CoordinateAxisListener coordinateAxisListener : coordinateAxisListeners) {
            coordinateAxisListener.rangeChanged(event);
        }
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares this model's listener list and zoom
     * strategy; a listener added to either model is notified by both.
     */
    @Override
    public SimpleCoordinateAxisModel clone() {
        try {
            return (SimpleCoordinateAxisModel)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        return screenSize + ", " + worldMin + ", " + worldMax;
    }

    private class WeakCoordinateAxisListener implements CoordinateAxisListener {
        private final WeakReference<CoordinateAxisListener> l_ref;

        public WeakCoordinateAxisListener(CoordinateAxisListener listener) {
            l_ref = new WeakReference<CoordinateAxisListener>(listener);
        }

        /**
         * removeCoordinateListener is called on the enclosing model and is passed the wrapper
         * itself.
         */
        public void rangeChanged(CoordinateAxisEvent e) {
            CoordinateAxisListener l = l_ref.get();
            if (l != null) {
                l.rangeChanged(e);
            } else {
                removeCoordinateListener(this);
            }
        }
    }
}
