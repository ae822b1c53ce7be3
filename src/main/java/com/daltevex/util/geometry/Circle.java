/*
 * Holds a centre site and a radius; the no-argument constructor leaves the centre null and the
 * radius zero.
 */
package com.daltevex.util.geometry;

public class Circle implements Shaped {

    public Circle() {
    }

    public Circle(Site c, double r) {
        center = c;
        radius = r;
    }

    public String toString() {
        return getClass().getName() + "[c=" + center + ",r=" + radius + "]";
    }

    Site center;
    double radius;

}
