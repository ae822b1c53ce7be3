package com.daltevex.soom.lens.zoom;

/**
 * Plain linear zoom: the normalized window [min, max] fills 0..1, and everything outside it falls
 * outside 0..1. Window 0.25..0.75 maps 0.5 to 0.5 and 0.25 to 0.
 */
public class StandardViewportZoom extends AbstractZoomStrategy {

    private double min;
    private double max;

    public StandardViewportZoom() {
        this(0.0, 1.0);
    }

    public StandardViewportZoom(final double min, final double max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Shows the normalized window min..max; the event carries the given source.
     */
    public void setMinMaxValues(final Object source, final double min, final double max) {
        this.min = min;
        this.max = max;
        fireChanged(new ZoomEvent(source, this));
    }

    /**
     * An empty window leaves values unchanged.
     */
    public double apply(final double normalized) {
        return max > min ? (normalized - min) / (max - min) : normalized;
    }

    public double invert(final double normalized) {
        return max > min ? normalized * (max - min) + min : normalized;
    }

    public String toString() {
        return "StandardViewportZoom (min, max): " + min + ", " + max;
    }
}
