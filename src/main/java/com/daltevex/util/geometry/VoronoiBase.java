package com.daltevex.util.geometry;

/**
 * A Voronoi diagram: the sites in layer 0 of {@link #sites}, and the generator that computes the
 * edges between them.
 */
public class VoronoiBase {

    /**
     * The layer that holds the sites
     */
    public static final int SITES = 0;

    public VoronoiBase() {
    }

    public void addSite(Site site) {
        sites.add(SITES, site);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public final Layers sites = new Layers();

    public final VoronoiGenerator generator = new VoronoiGenerator(sites);

    /**
     * The interaction mode
     */
    int mode;

}
