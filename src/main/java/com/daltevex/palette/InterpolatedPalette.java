package com.daltevex.palette;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Represents an interpolated palette. The way that the colors are interpolated is defined by entries. Each entry
 * consists of a position and a color. The color is valid until the position of the next entry. Thus you can specify
 * continuous color schemes are discontinuous color bands.
 *
 */
public class InterpolatedPalette extends FixedPalette {
    private InterpolatedPalette$Mode mode = InterpolatedPalette$Mode.Ramps;

    /**
     * Entries of this palette.
     */
    private final SortedSet entries;

    public InterpolatedPalette(final Palette palette) {
        entries = new TreeSet();

        // Convert fixed palette to interpolated palette
        for (int i = 0; i < palette.size(); i++) {
            final Color color = palette.colorAt(i);
            entries.add(new InterpolatedPalette$Entry(palette.size() > 1 ? (double)i / (palette.size() - 1) : 0, color));
        }

        rebuild();
    }

    /**
     * Constructs an interpolated palette.
     *
     * @param initialEntries The entries of this palette
     */
    public InterpolatedPalette(final InterpolatedPalette$Entry... initialEntries) {
        entries = new TreeSet(Arrays.asList(initialEntries));

        rebuild();
    }

    private void rebuild() {
        final List list = new ArrayList();

        for (int i = 0; i < 256; i++) {
            list.add(lookupColor((double)1 * i / 255));
        }

        colors = list;
        size = colors.size();

        fireEvent(new PaletteEvent());
    }

    public Color colorAt(double position) {
        boolean reversed = isReversed();

        switch (getCycle()) {
            case REFLECT:
                reversed = reversed != (((int) position) % 2 != 0);

            case REPEAT:
                position -= (int) position;

            case NONE:
                break;
        }

        if (position < getMinPosition()) {
            return colorAt(getMinPosition());
        }
        if (position > getMaxPosition()) {
            return colorAt(getMaxPosition());
        }

        // Find entry in list
        return lookupColor(!reversed ? position : 1 - position);
    }

    /**
     * Performs the actual lookup in the entry list.
     *
     * @param position The position to lookup
     */
    private Color lookupColor(final double position) {
        if (!entries.isEmpty()) {
            InterpolatedPalette$Entry last = null;
            for (final Iterator i = entries.iterator(); i.hasNext();) {
                final InterpolatedPalette$Entry entry = (InterpolatedPalette$Entry)i.next();

                if (last != null && (last.getPosition() <= position && position <= entry.getPosition())) {
                    final double r = (position - last.getPosition()) / (entry.getPosition() - last.getPosition());

                    return blend(last.getColor(), entry.getColor(), r);
                }

                last = entry;
            }

            if (position < ((InterpolatedPalette$Entry)entries.first()).getPosition()) {
                return ((InterpolatedPalette$Entry)entries.first()).getColor();
            } else if (position >= ((InterpolatedPalette$Entry)entries.last()).getPosition()) {
                return ((InterpolatedPalette$Entry)entries.last()).getColor();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns a linearly interpolated color between <em>color1</em> and <em>color2</em>.
     *
     * @param color1   The start color
     * @param color2   The end color
     * @param fraction The position
     */
    private Color blend(final Color color1, final Color color2, final double fraction) {
        switch (mode) {
            case Ramps:
                if (fraction == 0) {
                    return color1;
                } else if (fraction == 1) {
                    return color2;
                } else {
                    return new Color(
                        (int)(color1.getRed() * (1 - fraction) + color2.getRed() * fraction),
                        (int)(color1.getGreen() * (1 - fraction) + color2.getGreen() * fraction),
                        (int)(color1.getBlue() * (1 - fraction) + color2.getBlue() * fraction),
                        (int)(color1.getAlpha() * (1 - fraction) + color2.getAlpha() * fraction));
                }
            case Bands:
                return color1;
            default:
                return null;
        }
    }

    public void setEntry(final double position, final Color color) {
        final InterpolatedPalette$Entry entry = new InterpolatedPalette$Entry(position, color);

        if (color != null) {
            if (entries.contains(entry)) {
                entries.remove(entry);

            }

            entries.add(entry);
        } else {
            entries.remove(entry);
        }

        fireEvent(new PaletteEvent());
        rebuild();
    }

    /**
     * Replaces all entries at once, with a single event.
     */
    public void setEntries(final List newEntries) {
        entries.clear();
        entries.addAll(newEntries);

        rebuild();
    }

    public InterpolatedPalette$Mode getMode() {
        return mode;
    }

    public void setMode(final InterpolatedPalette$Mode mode) {
        this.mode = mode;

        fireEvent(new PaletteEvent());
        rebuild();
    }

    public Set getEntries() {
        return entries;
    }

    protected double getMinPosition() {
        return !entries.isEmpty() ? ((InterpolatedPalette$Entry)entries.first()).getPosition() : super.getMinPosition();
    }

    protected double getMaxPosition() {
        return !entries.isEmpty() ? ((InterpolatedPalette$Entry)entries.last()).getPosition() : super.getMaxPosition();
    }
}
