/*
 * Declares the contract for mapping one axis between integer screen positions, normalized 0..1
 * positions and world values. It covers optional inversion of either end, a zoom strategy applied
 * in between, listener registration for changes and a fixed default viewport.
 */
package com.daltevex.soom.lens.coordinate;

import com.daltevex.soom.lens.zoom.ZoomStrategy;

/**
 * A coordinate axis model.
 */
public interface CoordinateAxisModel {

    public void setScreenSize(int size);

    public int getScreenSize();

    public void setDeviceCoordinatesInverted(boolean invert);

    public void setWorldCoordinatesInverted(boolean invert);

    public boolean getDeviceCoordinatesInverted();

    public boolean getWorldCoordinatesInverted();

    public void setZoomStrategy(ZoomStrategy zoomStrategy);

    public ZoomStrategy getZoomStrategy();

    public void setWorld(double min, double max);

    public void setWorldMin(double min);

    public void setWorldMax(double max);

    public double getWorldMin();

    public double getWorldMax();

    public double getWorldRange();

    public double screenToWorld(int coord);

    public int worldToScreen(double coord);

    public double normalizedToViewport(double coord);

    public double viewportToNormalized(double coord);

    public double normalizedToWorld(double coord);

    public double worldToNormalized(double coord);

    public int normalizedToScreen(double coord);

    public int viewportToScreen(double coord);

    public double screenToViewport(int coord);

    public void addCoordinateListener(CoordinateAxisListener listener);

    public void addWeakCoordinateListener(CoordinateAxisListener listener);

    public void removeCoordinateListener(CoordinateAxisListener listener);

    /**
     * Redeclares Object.clone as public with a covariant return type, so callers get a
     * CoordinateAxisModel without a cast.
     */
    public CoordinateAxisModel clone();

    /**
     * The viewport defaults to a fixed 0..1, which cannot be set; models with a movable viewport
     * override these.
     */
    public default void setViewport(double min, double max) {
        // Callers that may hold a model with the fixed viewport must expect this exception from
        // each viewport setter.
        throw new UnsupportedOperationException();
    }

    public default void setViewportMin(double min) {
        throw new UnsupportedOperationException();
    }

    public default void setViewportMax(double max) {
        throw new UnsupportedOperationException();
    }

    /**
     * With these defaults, mapping (x - min) / range is the identity.
     */
    public default double getViewportRange() {
        return 1;
    }

    public default double getViewportMin() {
        return 0;
    }

    public default double getViewportMax() {
        return 1;
    }
}
