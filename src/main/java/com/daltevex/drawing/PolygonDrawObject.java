/*
 * Draws a polygon or polyline given in data coordinates, converting each vertex to pixels through
 * the coordinate system on every draw. One AWT Polygon is built once, and its point arrays are
 * rewritten in place each time. It is then drawn open, filled and outlined, or outlined only.
 */
package com.daltevex.drawing;

import com.daltevex.drawing.coordinate.CoordinateSystem;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;

public class PolygonDrawObject extends AbstractDrawObject {
    private double[] xValues;
    private double[] yValues;
    private Polygon polygon;
    private int[] xPoints;
    private int[] yPoints;

    private int pointCount;
    private boolean filled;
    private boolean open;

    public PolygonDrawObject(double[] xValues, double[] yValues, boolean filled, boolean open) {
        // The value arrays are stored by reference, so later changes the caller makes to them show
        // up on the next draw.
        this.xValues = xValues;
        this.yValues = yValues;
        this.open = open;
        this.filled = filled;

        // Only indices present in both arrays are used: 5 x values and 3 y values give 3 vertices.
        pointCount = (xValues.length < yValues.length ? xValues.length : yValues.length);

        xPoints = new int[pointCount];
        yPoints = new int[pointCount];

        polygon = new Polygon(xPoints, yPoints, pointCount);
    }

    @Override
    public void draw(Graphics g, CoordinateSystem coordinateSystem) {
        Graphics2D g2D = (Graphics2D)g;

        for (int i = 0; i < pointCount; i++) {
            polygon.xpoints[i] = coordinateSystem.toScreenX(xValues[i]);
            polygon.ypoints[i] = coordinateSystem.toScreenY(yValues[i]);
        }
        g.setColor(getColor());

        // open takes precedence over filled, so an open shape is never filled and gets no closing
        // edge from the last vertex back to the first.
        if (open) {
            g2D.drawPolyline(polygon.xpoints, polygon.ypoints, polygon.npoints);
        }
        else if (filled) {
            g2D.fillPolygon(polygon);
            g2D.drawPolygon(polygon);
        }
        else {
            g2D.drawPolygon(polygon);
        }
    }

    @Override
    public String toString() {
        String s = "Polygon: ";
        for (int i = 0; i < pointCount; i++) {
            s += "[" + xValues[i] + "," + yValues[i] + "]";
            if (i < pointCount - 1) {
                s += ",";
            }
        }
        return s;
    }
}
