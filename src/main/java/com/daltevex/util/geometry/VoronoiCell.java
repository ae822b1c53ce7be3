/*
 * Collects the edges of one site's Voronoi cell and derives the cell's corner points, ordered by
 * angle around the site; toString writes them as "x,y;x,y". vertexCount, getVertex and toString
 * need sortVertices to have run first, because vertices stays null until then.
 */
package com.daltevex.util.geometry;

import java.util.TreeSet;
import java.util.Vector;

public class VoronoiCell {

    public VoronoiCell(Site site) {
        this.site = site;
        edges = new Vector();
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

    public int vertexCount() {
        return vertices.length;
    }

    public Site getVertex(int i) {
        return vertices[i];
    }

    public void sortVertices() {
        Site site = this.site;
        // sorts vertices in clockwise fashion
        TreeSet sortedVertices = new TreeSet(new AngleComparator(this, site));
        // A corner shared by two edges is added twice; the comparator returns 0 only for equal
        // sites, so the set keeps one copy.
        for (int e = 0; e < edgeCount(); e++) {
            sortedVertices.add(getEdge(e).start);
            sortedVertices.add(getEdge(e).end);
        }
        Object[] tmp = sortedVertices.toArray();
        vertices = new Site[tmp.length];
        for (int i = 0; i < tmp.length; i++) {
            vertices[i] = (Site)tmp[i];
        }
    }

    public String toString() {
        String s = "";
        Site v = null;

        for (int j = 0; j < vertexCount(); j++) {
            v = getVertex(j);
            if (j > 0) {
                s += ";";
            }
            s += v.x + "," + v.y;
        }

        return s;
    }

    static double angle(Site center, Site vertex) {
        double dx = vertex.x - center.x;
        double adx = Math.abs(dx);
        double dy = vertex.y - center.y;
        double ady = Math.abs(dy);

        double a;
        if (adx + ady == 0.0) {
            a = 0.0;
        } else {
            // The arguments are swapped from the usual atan2(y, x), so the angle runs from the +y
            // axis towards +x: (-1,0) gives -pi/2, (0,1) gives 0, (1,0) gives pi/2 and (0,-1)
            // gives pi, which is the ascending sort order.
            a = Math.atan2(dx, dy);
        }

        return a;
    }

    /**
     * Associated site
     */
    Site site;
    /**
     * Edges that make up the cell
     */
    Vector edges;
    /**
     * vertices ordered clock-wise
     */
    Site[] vertices;

}
