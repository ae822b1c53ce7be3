package com.daltevex.soom.lens.zoom;

/**
 * Bifocal lens on 0..1: the lens window [min, max] is stretched linearly to size * zoomFactor
 * (at most 1), and the parts on either side are squeezed linearly into the space left, in the same
 * ratio as before. Window 0.4..0.6 with factor 2 gives the zoomed lens 0.3..0.7.
 */
public class BifocalLensZoom extends AbstractZoomStrategy {

    private double min;
    private double max;
    private final double zoomFactor;

    public BifocalLensZoom(final double zoomFactor) {
        this(0.0, 0.0, zoomFactor);
    }

    public BifocalLensZoom(final double min, final double max, final double zoomFactor) {
        this.min = min;
        this.max = max;
        this.zoomFactor = zoomFactor;
    }

    /**
     * Moves the lens to the normalized window min..max; the event carries the given source.
     */
    public void setZoomWindowNormalized(final Object source, final double min, final double max) {
        this.min = min;
        this.max = max;
        fireChanged(new ZoomEvent(source, this));
    }

    /**
     * Returns {zoomed start, zoomed end} of the lens window.
     */
    public double[] getLensBoundariesZoomed() {
        final double size = max - min;
        if (size <= 0.0 || size >= 1.0) {
            return new double[] {min, max};
        }
        final double zoomedSize = Math.min(1.0, size * zoomFactor);
        final double start = min / (1.0 - size) * (1.0 - zoomedSize);
        return new double[] {start, start + zoomedSize};
    }

    /**
     * A window of size zero or less, or covering all of 0..1, leaves values unchanged.
     */
    public double apply(final double normalized) {
        final double[] zoomed = getLensBoundariesZoomed();
        return warp(normalized, min, max, zoomed[0], zoomed[1]);
    }

    public double invert(final double normalized) {
        final double[] zoomed = getLensBoundariesZoomed();
        return warp(normalized, zoomed[0], zoomed[1], min, max);
    }

    /**
     * Maps 0..rs onto 0..ms, rs..re onto ms..me and re..1 onto me..1, each part linearly.
     */
    private static double warp(final double x, final double rs, final double re, final double ms, final double me) {
        if (x < rs) {
            return rs > 0.0 ? x * ms / rs : x;
        } else if (x > re) {
            return re < 1.0 ? me + (x - re) * (1.0 - me) / (1.0 - re) : x;
        } else {
            return re > rs ? ms + (x - rs) * (me - ms) / (re - rs) : x;
        }
    }

    public String toString() {
        return "BifocalLensZoom (min, max, zoomfactor): " + min + ", " + max + ", " + zoomFactor;
    }
}
