/*
 * Holds an ordered list of draw objects and draws them in insertion order through one shared
 * coordinate system. Objects are added and cleared here. Drawing does nothing until a coordinate
 * system is supplied, either to the constructor or through setCoordinateSystem.
 */
package com.daltevex.drawing;

import com.daltevex.drawing.coordinate.CoordinateSystem;

import java.awt.Graphics;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class AbstractDrawContainer implements DrawContainer {
    /**
     * Raw list of DrawObject entries, and duplicates are kept, so an object added twice is drawn
     * twice.
     */
    private List drawObjects;
    private CoordinateSystem coordinateSystem;

    public AbstractDrawContainer() {
        this(null);
    }

    public AbstractDrawContainer(CoordinateSystem coordinateSystem) {
        this.coordinateSystem = coordinateSystem;
        drawObjects = new LinkedList();
    }

    public void setCoordinateSystem(CoordinateSystem coordinateSystem) {
        this.coordinateSystem = coordinateSystem;
    }

    public void addDrawObject(DrawObject drawObject) {
        drawObjects.add(drawObject);
    }

    public void draw(Graphics g) {
        // Without a coordinate system there is no mapping to pixels, so the call draws nothing.
        if (coordinateSystem != null) {
            for (Iterator iterator = drawObjects.iterator(); iterator.hasNext();){
                DrawObject drawObject = (DrawObject)iterator.next();
                drawObject.draw(g, coordinateSystem);
            }
        }
    }

    public void clear() {
        drawObjects.clear();
    }

    @Override
    public String toString() {
        return getClass().getName() + "[drawObjectsCount=" + drawObjects.size() +
            ",coordinateSystem=" + coordinateSystem +
            "]";
    }
}
