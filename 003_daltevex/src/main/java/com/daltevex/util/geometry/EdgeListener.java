package com.daltevex.util.geometry;

public interface EdgeListener {

    /**
     * Called once for each generated edge, with the two sites that share it.
     */
    public void edgeAdded(Site a, Site b, Segment edge);

}
