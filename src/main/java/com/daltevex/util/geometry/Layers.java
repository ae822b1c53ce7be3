/*
 * Keeps objects in numbered layers, each a Vector that add creates on demand; getCount gives zero
 * for a layer never filled.
 */
package com.daltevex.util.geometry;

import java.util.Vector;

/**
 * Elements of a diagram kept in numbered layers (layer 0 holds the sites).
 */
public class Layers {

    public void add(int layer, Object element) {
        // Adding to layer 3 first creates layers 0 to 3, so every lower index exists.
        while (layers.size() <= layer) {
            layers.addElement(new Vector());
        }
        ((Vector)layers.elementAt(layer)).addElement(element);
    }

    public int getCount(int layer) {
        return layer < layers.size() ? ((Vector)layers.elementAt(layer)).size() : 0;
    }

    public Object get(int layer, int i) {
        return ((Vector)layers.elementAt(layer)).elementAt(i);
    }

    private final Vector layers = new Vector();

}
