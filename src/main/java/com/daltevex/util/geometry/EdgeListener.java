package com.daltevex.util.geometry;

public interface EdgeListener {

    /**
     * Called once for each generated edge, with the two sites that share it. For a piece of the
     * frame that closes an outer cell, b is null.
     */
    public void edgeAdded(Site a, Site b, Segment edge);

}
