package com.daltevex.util.geometry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Computes the Voronoi diagram of the sites in layer 0. Each site's cell is the frame around the
 * sites (their bounding box grown by its larger side on every side) cut down by the half-plane
 * nearer to the site for every other site. Vertices that cells share are one {@link Site} object.
 */
public class VoronoiGenerator {

    public VoronoiGenerator(Layers layers) {
        this.layers = layers;
    }

    /**
     * Reports each edge between two cells once, with the two sites. A piece of the frame that
     * closes a cell on the outside is reported with the cell's site and null.
     */
    public void generate(EdgeListener listener) {
        int n = layers.getCount(VoronoiBase.SITES);
        if (n == 0) {
            return;
        }
        Site[] sites = new Site[n];
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            sites[i] = (Site)layers.get(VoronoiBase.SITES, i);
            minX = Math.min(minX, sites[i].x);
            minY = Math.min(minY, sites[i].y);
            maxX = Math.max(maxX, sites[i].x);
            maxY = Math.max(maxY, sites[i].y);
        }
        double margin = Math.max(maxX - minX, maxY - minY);
        if (margin == 0) {
            margin = 1;
        }
        double[][] frame = {
                {minX - margin, minY - margin}, {maxX + margin, minY - margin},
                {maxX + margin, maxY + margin}, {minX - margin, maxY + margin}};
        Map<Long, List<Site>> vertices = new HashMap<>();
        double tolerance = margin * 1e-9;

        Site[][] cellVertices = new Site[n][];
        int[][] cellNeighbours = new int[n][];
        for (int i = 0; i < n; i++) {
            List<double[]> polygon = new ArrayList<>();
            List<Integer> neighbours = new ArrayList<>();
            for (double[] corner : frame) {
                polygon.add(corner);
                neighbours.add(-1);
            }
            for (int j = 0; j < n && !polygon.isEmpty(); j++) {
                if (j != i && !sites[j].equals(sites[i])) {
                    clip(polygon, neighbours, sites[i], sites[j], j);
                }
            }
            // Shared vertices become one object; edges that shrink to a point are dropped
            List<Site> cell = new ArrayList<>();
            List<Integer> cellNeighbour = new ArrayList<>();
            for (int k = 0; k < polygon.size(); k++) {
                Site vertex = vertex(vertices, polygon.get(k), tolerance);
                Site next = vertex(vertices, polygon.get((k + 1) % polygon.size()), tolerance);
                if (vertex != next) {
                    cell.add(vertex);
                    cellNeighbour.add(neighbours.get(k));
                }
            }
            cellVertices[i] = cell.toArray(new Site[0]);
            cellNeighbours[i] = new int[cell.size()];
            for (int k = 0; k < cell.size(); k++) {
                cellNeighbours[i][k] = cellNeighbour.get(k);
            }
        }

        for (int i = 0; i < n; i++) {
            Site[] cell = cellVertices[i];
            for (int k = 0; k < cell.length; k++) {
                int j = cellNeighbours[i][k];
                Segment edge = new VoronoiEdge(cell[k], cell[(k + 1) % cell.length]);
                if (j < 0) {
                    listener.edgeAdded(sites[i], null, edge);
                } else if (i < j) {
                    listener.edgeAdded(sites[i], sites[j], edge);
                }
            }
        }
    }

    /**
     * Keeps the part of the convex polygon that is nearer to site than to other. neighbours.get(k)
     * is the site across the edge from vertex k to vertex k+1 (-1 for the frame).
     */
    private static void clip(List<double[]> polygon, List<Integer> neighbours, Site site, Site other, int otherIndex) {
        double dx = other.x - site.x;
        double dy = other.y - site.y;
        double mx = (site.x + other.x) / 2;
        double my = (site.y + other.y) / 2;
        int m = polygon.size();
        double[] side = new double[m];
        boolean cut = false;
        for (int k = 0; k < m; k++) {
            double[] p = polygon.get(k);
            side[k] = (p[0] - mx) * dx + (p[1] - my) * dy;
            cut |= side[k] > 0;
        }
        if (!cut) {
            return;
        }
        List<double[]> kept = new ArrayList<>();
        List<Integer> keptNeighbours = new ArrayList<>();
        for (int k = 0; k < m; k++) {
            int l = (k + 1) % m;
            double[] p = polygon.get(k);
            double[] q = polygon.get(l);
            if (side[k] <= 0) {
                kept.add(p);
                keptNeighbours.add(neighbours.get(k));
                if (side[l] > 0) {
                    // leaves the half-plane: the edge from here runs along the bisector
                    kept.add(intersection(p, q, side[k], side[l]));
                    keptNeighbours.add(otherIndex);
                }
            } else if (side[l] <= 0) {
                kept.add(intersection(p, q, side[k], side[l]));
                keptNeighbours.add(neighbours.get(k));
            }
        }
        polygon.clear();
        polygon.addAll(kept);
        neighbours.clear();
        neighbours.addAll(keptNeighbours);
    }

    private static double[] intersection(double[] p, double[] q, double sp, double sq) {
        double t = sp / (sp - sq);
        return new double[] {p[0] + t * (q[0] - p[0]), p[1] + t * (q[1] - p[1])};
    }

    /**
     * The vertex at the point, the same object for points closer than the tolerance.
     */
    private static Site vertex(Map<Long, List<Site>> vertices, double[] point, double tolerance) {
        long gx = (long)Math.floor(point[0] / tolerance);
        long gy = (long)Math.floor(point[1] / tolerance);
        for (long x = gx - 1; x <= gx + 1; x++) {
            for (long y = gy - 1; y <= gy + 1; y++) {
                List<Site> near = vertices.get(x * 1000003L + y);
                if (near != null) {
                    for (Site v : near) {
                        if (Math.abs(v.x - point[0]) <= tolerance && Math.abs(v.y - point[1]) <= tolerance) {
                            return v;
                        }
                    }
                }
            }
        }
        Site v = new Site(point[0], point[1]);
        vertices.computeIfAbsent(gx * 1000003L + gy, key -> new ArrayList<>()).add(v);
        return v;
    }

    private final Layers layers;

}
