package com.daltevex.util.geometry;

import java.util.Vector;

/**
 * A point of the plane: a site of the diagram, or a vertex of its edges. A site collects the edges
 * of its cell. Two sites are equal when they stand at the same place.
 */
public class Site implements Shaped {

    public Site(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double distance(Site other) {
        return Math.hypot(x - other.x, y - other.y);
    }

    public void addEdge(Segment edge) {
        edges.addElement(edge);
    }

    public int edgeCount() {
        return edges.size();
    }

    public Segment getEdge(int i) {
        return (Segment)edges.elementAt(i);
    }

    public boolean equals(Object o) {
        if (!(o instanceof Site)) {
            return false;
        }
        Site other = (Site)o;
        return Double.compare(x, other.x) == 0 && Double.compare(y, other.y) == 0;
    }

    public int hashCode() {
        return Double.hashCode(x) * 31 + Double.hashCode(y);
    }

    public String toString() {
        return getClass().getName() + "[x=" + x + ",y=" + y + "]";
    }

    public double x;
    public double y;

    /**
     * Edges of the site's cell
     */
    private final Vector edges = new Vector();

}
