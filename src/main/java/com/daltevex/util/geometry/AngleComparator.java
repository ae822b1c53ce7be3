/*
 * Orders a cell's vertices by their angle around the cell's site, as computed by
 * VoronoiCell.angle, for the TreeSet in VoronoiCell.sortVertices.
 */
package com.daltevex.util.geometry;

import java.util.Comparator;

final class AngleComparator implements Comparator {
    AngleComparator(VoronoiCell owner, Site centerSite) {
        cell = owner;
        center = centerSite;
    }

    final VoronoiCell cell;
    private final Site center;

    public int compare(Object o1, Object o2) {
        Site v1 = (Site) o1;
        Site v2 = (Site) o2;

        // Only equal sites give 0, so the TreeSet keeps one copy of a repeated vertex.
        if (v1.equals(v2)) {
            return 0;
        }

        if (VoronoiCell.angle(center, v1) >= VoronoiCell.angle(center, v2)) {
            return 1;
        } else {
            return -1;
        }
    }
}
