/*
 * A Segment between two sites that adds nothing to Segment.
 */
package com.daltevex.util.geometry;

public class VoronoiEdge extends Segment {

    public VoronoiEdge(Site a, Site b) {
        super(a, b);
    }

}
