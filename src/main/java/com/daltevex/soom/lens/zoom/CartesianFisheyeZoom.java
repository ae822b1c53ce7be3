/*
 * Warps normalized 0..1 coordinates so that a focus window of the given size, centred on position,
 * maps linearly to a window zoomFactor times as wide. The regions on either side are bent by a
 * power curve with the zoom factor as exponent. invert runs the same warp with the two windows
 * swapped and the reciprocal exponent. A size of 0 or less leaves values unchanged, and each
 * setter notifies listeners synchronously.
 */
package com.daltevex.soom.lens.zoom;

import java.util.Vector;

public class CartesianFisheyeZoom implements ZoomStrategy {

    private double position;
    private double size;
    private double zoomFactor;

    private final Vector listeners;

    /**
     * Size 0 disables the warp, and a factor of 1 would give the identity even with a nonzero
     * size.
     */
    public CartesianFisheyeZoom() {
        this(0.5, 0.0, 1.0);
    }

    public CartesianFisheyeZoom(final double position, final double size, final double zoomFactor) {
        this.position = position;
        this.size = size;
        this.zoomFactor = zoomFactor;
        listeners = new Vector();
    }

    public void setZoomFactor(double zoomFactor) {
        // Clamps so the zoomed focus width, size times factor, stays at most 1; for example, size
        // 0.4 with factor 3 gives 1.2, so the factor becomes 2.5.
        if (size * zoomFactor > 1.0) {
            this.zoomFactor = 1.0 / size;
        } else {
            this.zoomFactor = zoomFactor;
        }
        fireChanged(new ZoomEvent(this, this));
    }

    public void setFocus(double position, double size) {
        this.position = position;
        this.size = size;
        fireChanged(new ZoomEvent(this, this));
    }

    /**
     * Puts the focus on the normalized window min..max; the event carries the given source.
     */
    public void setZoomWindow(Object source, double min, double max) {
        this.position = (min + max) / 2;
        this.size = max - min;
        fireChanged(new ZoomEvent(source, this));
    }

    public void addZoomListener(ZoomListener listener) {
        listeners.add(listener);
    }

    public double apply(final double incomingNormalized) {
        if (size <= 0.0) {
            return incomingNormalized;
        } else {
            final double[] regions = computeRegions(position, size, zoomFactor);
            return warp(incomingNormalized, false, regions[0], regions[1], regions[2], regions[3]);
        }
    }

    public double invert(final double outgoingNormalized) {
        if (size <= 0.0) {
            return outgoingNormalized;
        } else {
            final double[] regions = computeRegions(position, size, zoomFactor);
            return warp(outgoingNormalized, true, regions[2], regions[3], regions[0], regions[1]);
        }
    }

    /**
     * Maps [rs, re] linearly onto [ms, me], maps 0..rs onto 0..ms by (n/rs)^power, and maps re..1
     * onto me..1 by the mirrored curve, so 0, rs, re and 1 land exactly on 0, ms, me and 1.
     */
    private double warp(double normalized, boolean invert, double rs, double re, double ms, double me) {
        final double power;
        if (invert) {
            power = 1.0 / zoomFactor;
        } else {
            power = zoomFactor;
        }

        final double outgoingNormalized;
        if (normalized < rs) {
            outgoingNormalized = ms * (Math.pow(normalized / rs, power));
        } else if (normalized > re) {
            outgoingNormalized = me + (1 - me) * (1.0 - Math.pow(1.0 - (normalized - re) / (1.0 - re), power));
        } else {
            outgoingNormalized = (normalized - rs) / (re - rs) * (me - ms) + ms;
        }

        return outgoingNormalized;
    }

    /**
     * Returns the input focus start and end, then the output focus start and end. The output start
     * is start / (1 - size) * (1 - size * zoomFactor), which keeps the ratio of the two outer
     * regions unchanged; a size of 1 divides by zero. Example: position 0.5, size 0.2, factor 2
     * gives 0.4, 0.6, 0.3 and 0.7, so apply(0.5) is 0.5 and apply(0.2) is 0.3 * 0.5^2 = 0.075.
     */
    private static double[] computeRegions(final double position, final double size, final double zoomFactor) {
        double[] regions = new double[4];

        double start = position - size / 2;
        double l = position + size / 2;

        double ms = start / (1 - size);
        double rs = ms * (1.0 - size * zoomFactor);
        double re = rs + (size * zoomFactor);

        regions[0] = start;
        regions[1] = l;
        regions[2] = rs;
        regions[3] = re;

        return regions;
    }

    public double getPosition() {
        return position;
    }

    public double getSize() {
        return size;
    }

    public double getZoomFactor() {
        return zoomFactor;
    }

    /**
     * Iterates by index over the live Vector, so a listener added during a callback is called in
     * the same pass.
     */
    private void fireChanged(ZoomEvent event) {
        for (int i = 0; i < listeners.size(); i++) {
            ZoomListener zoomListener = (ZoomListener) listeners.elementAt(i);
            zoomListener.zoomChanged(event);
        }
    }

    public String toString() {
        return "CartesianFisheyeZoom (position world, size world, zoomfactor): " + String.valueOf(position) + ", " + String.valueOf(size) + ", " + String.valueOf(zoomFactor);
    }


}
