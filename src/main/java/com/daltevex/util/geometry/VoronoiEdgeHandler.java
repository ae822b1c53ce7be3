package com.daltevex.util.geometry;

/**
 * Registers each new segment with both sites, so every edge appears in two sites' edge lists. A
 * piece of the frame (no second site) goes to its one site.
 */
final class VoronoiEdgeHandler implements EdgeListener {
    public void edgeAdded(Site site1, Site site2, Segment segment) {
        site1.addEdge(segment);
        if (site2 != null) {
            site2.addEdge(segment);
        }
    }
}
