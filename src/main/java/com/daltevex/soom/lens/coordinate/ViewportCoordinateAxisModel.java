/*
 * Maps one axis between screen pixels, an adjustable viewport window, normalized 0..1 values and
 * world values. worldToScreen normalizes, stretches the viewport window to 0..1, applies the zoom
 * strategy and world inversion, then the device inversion and pixel scaling. screenToWorld undoes
 * each step in reverse, with viewportToNormalized handling the inversion, the zoom and the window.
 * The world, viewport, size, inversion and zoom setters notify registered listeners, strong or
 * weakly held.
 */
package com.daltevex.soom.lens.coordinate;

import com.daltevex.soom.lens.zoom.ZoomStrategy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The viewport classes add an additional layer that allows to work on a custom viewport or normalized coordinate system.
 * The coordinate chain is therefore:
 *
 *  * screen (physical screen) -->
 *  * viewport -->
 *  * normalized (world coordinates normalized to 0..1) -->
 *  * zoomed (zoom strategy applied) -->
 *  * world
 *
 */
public class ViewportCoordinateAxisModel implements CoordinateAxisModel, Cloneable {
    /**
     * Pixel count along the axis; pixel positions run from 0 to screenSize-1.
     */
    private int screenSize; 
    private double viewportMin;
    private double viewportMax;
    /**
     * Cached viewportMax minus viewportMin. It is the divisor in normalizedToViewport, so a
     * zero-width viewport yields infinite or NaN positions.
     */
    private double viewportRange;    
    private double worldMin;
    private double worldMax;
    /**
     * Cached worldMax minus worldMin, kept in step by each world setter.
     */
    private double worldRange;
    private ZoomStrategy zoomStrategy = null;
    private boolean invertDeviceCoordinates = false;
    private boolean invertWorldCoordinates = false;
    /**
     * Copy-on-write, so a weak listener whose referent was collected can remove itself from inside
     * rangeChanged.
     */
    private final List<CoordinateAxisListener> coordinateAxisListeners;

    /**
     * Starts with the viewport 0..1, under which the viewport step leaves normalized values
     * unchanged.
     */
    public ViewportCoordinateAxisModel(int screenSize, double worldMin, double worldMax) {
        this.screenSize = screenSize;
        this.worldMax = worldMax;
        this.worldMin = worldMin;
        this.worldRange = worldMax - worldMin;
        this.viewportMin = 0;
        this.viewportMax = 1;
        this.viewportRange = 1;
        coordinateAxisListeners = new CopyOnWriteArrayList<CoordinateAxisListener>();
    }

    public ViewportCoordinateAxisModel(double worldMin, double worldMax) {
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
     * Fires only on a real change, with the Screen event type instead of the two-argument event
     * the other setters use.
     */
    public void setScreenSize(int size) {
        if (screenSize != size) {
            screenSize = size;
            fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.Screen));
        }
    }

    public void setWorld(double worldMinX, double worldMaxX) {
        if (worldMax != worldMaxX || worldMin != worldMinX) {
            this.worldMin = worldMinX;
            this.worldMax = worldMaxX;
            // worldMin was assigned on the line above, so the range uses the new minimum.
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

    /**
     * Sets both ends with one event; setting each end on its own would fire twice.
     */
    public void setViewport(double min, double max) {
        if (viewportMax != max || viewportMin != min) {
            this.viewportMin = min;
            this.viewportMax = max;
            // The getters read the fields just assigned, so the range is the new width; for
            // 0.2..0.6 it is 0.4.
            this.viewportRange = getViewportMax() - getViewportMin();
            fireRangeChanged(new CoordinateAxisEvent(this, this));
        }
    }


    public void setViewportMax(double viewportMaxX) {
        if (viewportMax != viewportMaxX) {
            this.viewportMax = viewportMaxX;
            this.viewportRange = getViewportMax() - getViewportMin();
            fireRangeChanged(new CoordinateAxisEvent(this, this));
        }
    }

    public void setViewportMin(double viewportMinX) {
        if (getViewportMin() != viewportMinX) {
            this.viewportMin = viewportMinX;
            this.viewportRange = getViewportMax() - getViewportMin();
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
     * viewportToNormalized already undoes the zoom, so it is not undone again here.
     */
    public double screenToWorld(int x) {
        double x_viewport = screenToViewport(x);
        double x_normalized = viewportToNormalized(x_viewport);
        double x_world = normalizedToWorld(x_normalized);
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
     * Linear in the world limits: with world -50..50, the value 0 maps to 0.5.
     */
    public double worldToNormalized(double x) {
        return (x - worldMin) / worldRange;
    }

    public double normalizedToWorld(double x) {
        return x * worldRange + worldMin;
    }

    /**
     * Converts the given normalized coordinates to the coordinate system that will be used on screen.
     */
    public double normalizedToViewport(double x_normalized) {
        // Transfer to viewport
        x_normalized = (x_normalized - getViewportMin()) / getViewportRange();
        // The line above stretches the viewport window to 0..1: with viewport 0.25..0.75,
        // normalized 0.25, 0.5 and 0.75 become 0, 0.5 and 1, and values outside the window leave
        // 0..1 before zoom and inversion.
        double x_zoomed;
        if (zoomStrategy != null) {
            x_zoomed = zoomStrategy.apply(x_normalized);
        } else {
            x_zoomed = x_normalized;
        }
        // World inversion comes last, so viewportToNormalized must undo it first.
        if (invertWorldCoordinates) {
            x_zoomed = 1.0 - x_zoomed;
        }
        return x_zoomed;
    }

    public double getViewportRange() {
        return viewportRange;
    }

    public double getViewportMin() {
        return viewportMin;
    }

    public double getViewportMax() {
        return viewportMax;
    }

    /**
     * The steps of normalizedToViewport in reverse order: undoes the world inversion, then the
     * zoom, then maps 0..1 back into the viewport range.
     */
    public double viewportToNormalized(double viewport) {
        if (invertWorldCoordinates) {
            viewport = 1.0 - viewport;
        }
        if (zoomStrategy != null) {
            viewport = zoomStrategy.invert(viewport);
        }
        // Undoes the window stretch: with viewport 0.25..0.75, 0.5 maps back to 0.5 and 1 maps
        // back to 0.75.
        double normalized = viewport* getViewportRange() + getViewportMin();
        return normalized;
    }

    public int viewportToScreen(double x_viewport) {
        if (invertDeviceCoordinates) {
            x_viewport = 1.0 - x_viewport;
        }
        // Truncates toward zero: with screenSize 201, viewport 0.333 gives 66.6 and then pixel 66.
        return (int)(x_viewport * (screenSize - 1));
    }

    public double screenToViewport(int x_screen) {
        // Divides by screenSize-1, so screenSize 1 gives an infinite or NaN result.
        double x_viewport = ((double)x_screen / (screenSize - 1));
        if (invertDeviceCoordinates) {
            x_viewport = 1.0 - x_viewport;
        }
        return x_viewport;
    }

    public void addCoordinateListener(CoordinateAxisListener listener) {
        coordinateAxisListeners.add(listener);
    }

    public void addWeakCoordinateListener(CoordinateAxisListener listener) {
        // The wrapper receives this model so it can unregister itself; the list holds the wrapper,
        // not the listener.
        coordinateAxisListeners.add(new WeakCoordinateAxisListener(this, listener));
    }

    public void removeCoordinateListener(CoordinateAxisListener listener) {
        coordinateAxisListeners.remove(listener);
    }

    /**
     * Iterates over a snapshot of the list, so listeners added or removed during an event do not
     * affect this pass.
     */
    private void fireRangeChanged(CoordinateAxisEvent event) {
        for (CoordinateAxisListener coordinateAxisListener : coordinateAxisListeners) {
            coordinateAxisListener.rangeChanged(event);
        }
    }

    /**
     * Shallow copy: the clone shares the listener list and zoom strategy with this model but has
     * its own limits, sizes and flags.
     */
    @Override
    public ViewportCoordinateAxisModel clone() {
        try {
            return (ViewportCoordinateAxisModel)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        // Reports the screen size and world limits only; the viewport and the flags are left out.
        return screenSize + ", " + worldMin + ", " + worldMax;
    }
}
