/*
 * A palette entry pairing a position with a color. Equality, hash and ordering use only the
 * position, so a sorted set holds at most one entry per position, whatever its color.
 */
package com.daltevex.palette;

import java.awt.Color;

public class InterpolatedPalette$Entry implements Comparable {
    private final double position;
    private final Color color;

    public InterpolatedPalette$Entry(final double position, final Color color) {
        this.position = position;
        this.color = color;
    }

    public double getPosition() {
        return position;
    }

    public Color getColor() {
        return color;
    }

    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final InterpolatedPalette$Entry entry = (InterpolatedPalette$Entry) o;

        if (Double.compare(entry.position, position) != 0) return false;

        return true;
    }

    public int hashCode() {
        // Since -0.0 == +0.0, both zeros hash to 0, while equals, through Double.compare, still
        // tells them apart.
        long temp = position != +0.0d ? Double.doubleToLongBits(position) : 0L;
        return (int) (temp ^ (temp >>> 32));
    }

    public int compareEntry(final InterpolatedPalette$Entry other) {
        return Double.compare(this.position, other.position);
    }

    @Override
    public int compareTo(final Object other) {
        return compareEntry((InterpolatedPalette$Entry) other);
    }
}
