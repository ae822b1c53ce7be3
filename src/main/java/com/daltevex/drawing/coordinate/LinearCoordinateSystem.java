/*
 * Maps data values to pixels and back by linear scaling between a value range and a pixel size,
 * optionally passing the normalized 0 to 1 position through a fisheye zoom. Screen mapping
 * normalizes the value, applies the zoom, flips Y so larger values sit higher, and then scales by
 * the last pixel index. The toValue methods run these steps in reverse. Changing the width, height
 * or zoom notifies the listeners for the affected axis.
 */
package com.daltevex.drawing.coordinate;

import com.daltevex.drawing.fisheye.FisheyeZoom;

import java.util.Vector;

public class LinearCoordinateSystem implements CoordinateSystem {
    private int width;
    private int height;

    private double minX;
    private double maxX;
    private double minY;
    private double maxY;

    /**
     * The spans are fixed at construction, since no method here changes the value bounds
     * afterwards.
     */
    private double rangeX;
    private double rangeY;

    /**
     * The last pixel index, so a normalized 1.0 lands on the final column or row rather than one
     * past it.
     */
    private double maxPixelX;
    private double maxPixelY;

    FisheyeZoom zoomModel = null;

    // Y goes from top (zero) to bottom
    private boolean flipY = true;

    private Vector listeners;

    public LinearCoordinateSystem(int width, int height, double minX, double maxX, double minY, double maxY) {
        this.height = height;
        this.width = width;

        this.maxX = maxX;
        this.maxY = maxY;

        this.minX = minX;
        this.minY = minY;

        rangeX = maxX - minX;
        rangeY = maxY - minY;

        maxPixelX = (double)width - 1;
        maxPixelY = (double)height - 1;

        listeners = new Vector();
    }

    public void setZoomModel(FisheyeZoom zoomModel) {
        this.zoomModel = zoomModel;
        // The zoom reshapes both axes, so listeners hear about X and Y.
        fireXChanged(new CoordinateEvent(this, this));
        fireYChanged(new CoordinateEvent(this, this));
    }

    public void setWidth(int width) {
        this.width = width;
        maxPixelX = (double)width - 1;
        fireXChanged(new CoordinateEvent(this, this));
    }

    public void setHeight(int height) {
        this.height = height;
        maxPixelY = (double)height - 1;
        fireYChanged(new CoordinateEvent(this, this));
    }

    public double toValueX(int _x) {
        // Reverses toScreenX: with width 101 and values 0 to 10, pixel 25 gives 25/100 = 0.25 and
        // so 2.5.
        double value = ((double)_x / maxPixelX);
        if (zoomModel != null) {
            value = zoomModel.inverseTransformX(value);
        }
        return minX + value * rangeX;
    }

    public double toValueY(int _y) {
        double value;
        if (flipY) {
            value = (maxPixelY - (double)_y) / maxPixelY;
        }
        else {
            value = (double)_y / maxPixelY;
        }
        if (zoomModel != null) {
            value = zoomModel.inverseTransformY(value);
        }
        return minY + value * rangeY;
    }

    public int toScreenX(double _x) {
        double value = (_x - minX) / rangeX;
        if (zoomModel != null) {
            value = zoomModel.transformX(value);
        }
        return (int)Math.round(value * maxPixelX);
    }

    public int toScreenY(double _y) {
        double value = (_y - minY) / rangeY;
        if (zoomModel != null) {
            value = zoomModel.transformY(value);
        }
        // With height 101 and values 0 to 10, y=2.5 normalizes to 0.25, flips to 0.75 and lands on
        // pixel 75, counted from the top.
        if (flipY) {
            value = 1.0 - value;
        }
        return (int)Math.round(value * maxPixelY);
    }

    /**
     * Normalized position that ignores both the zoom and the pixel size: minX 0, maxX 10 and 2.5
     * give 0.25.
     */
    public double toNormalizedX(double _x) {
        return (_x - minX) / rangeX;
    }

    public double toNormalizedY(double _y) {
        return ((_y - minY) / rangeY);
    }

    private void fireXChanged(CoordinateEvent coordinateEvent) {
        for (int i = 0; i < listeners.size(); i++) {
            ((CoordinateListener)listeners.elementAt(i)).onXChanged(coordinateEvent);
        }
    }

    private void fireYChanged(CoordinateEvent coordinateEvent) {
        for (int i = 0; i < listeners.size(); i++) {
            ((CoordinateListener)listeners.elementAt(i)).onYChanged(coordinateEvent);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return width + ", " + height + ", " + minX + ", " + maxX + ", " + minY + ", " + maxY;
    }
}
