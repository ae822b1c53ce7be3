/*
 * Holds one contour's start point, vertex count, properties and coordinate array, which
 * Geometry.toString reads.
 */
package com.daltevex.data.type;

import java.io.Serializable;

/**
 * One contour of a {@link Geometry}: its start point, its vertex count and its coordinates.
 */
public class GeometryContour implements Serializable {
    private static final long serialVersionUID = 1L;

    private int vertices;
    private double x;
    private double y;
    private GeometryProperties contourProperties;
    /**
     * Starts empty, so a contour with no coordinates set writes none.
     */
    private double[] contour = new double[0];

    public int getVertices() {
        return vertices;
    }

    public void setVertices(int vertices) {
        this.vertices = vertices;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public GeometryProperties getContourProperties() {
        return contourProperties;
    }

    public void setContourProperties(GeometryProperties contourProperties) {
        this.contourProperties = contourProperties;
    }

    public double[] getContour() {
        return contour;
    }

    /**
     * Keeps the caller's array itself, so later changes to it, or to what getContour returns, show
     * in this contour.
     */
    public void setContour(double[] contour) {
        this.contour = contour;
    }
}
