/*
 * Holds one named zoom preset with no setters: a title, a focus rectangle given as x, y, width and
 * height, and a zoom factor. The selection model reads these from table rows and writes them back
 * as rows.
 */
package com.daltevex.soom.lens.zoom.selection;

import java.io.Serializable;

/**
 * A single zoom selection.
 */
public class ZoomSelection implements Serializable {

    private String name;
    private String title;

    /**
     * Copied from the FocusX, FocusY, FocusWidth and FocusHeight table columns; nothing here
     * checks their range.
     */
    private double focusX;
    private double focusY;
    private double focusWidth;
    private double focusHeight;
    private double zoomFactor;

    public ZoomSelection(String name, String title, double focusX, double focusY, double focusWidth, double focusHeight, double zoomFactor) {
        this.name = name;
        this.title = title;
        this.focusX = focusX;
        this.focusY = focusY;
        this.focusWidth = focusWidth;
        this.focusHeight = focusHeight;
        this.zoomFactor = zoomFactor;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public double getFocusX() {
        return focusX;
    }

    public double getFocusY() {
        return focusY;
    }

    public double getFocusWidth() {
        return focusWidth;
    }

    public double getFocusHeight() {
        return focusHeight;
    }

    public double getZoomFactor() {
        return zoomFactor;
    }

}
