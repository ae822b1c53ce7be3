/*
 * A palette backed by a list of colors, built from packed RGB ints or from Color objects. A
 * positional lookup first applies the cycle mode, then clamps to min and max positions that
 * subclasses may override, and then maps the position to a list index through toIndex.
 */
package com.daltevex.palette;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Represents a fixed palette.
 *
 */
public class FixedPalette extends AbstractMutablePalette {

    protected List colors;

    /**
     * Leaves colors null and size 0; a subclass must set both before any lookup.
     */
    protected FixedPalette() {
    }

    public FixedPalette(final int... rgbs) {
        super();
        this.colors = new ArrayList(rgbs.length);
        for (final int rgb : rgbs) {
            this.colors.add(new Color(rgb));
        }
        this.size = colors.size();
    }

    public FixedPalette(final Color... colors) {
        super();
        // Arrays.asList keeps the caller's array as its backing store, so later writes to that
        // array change the palette.
        this.colors = Arrays.asList(colors);
        this.size = this.colors.size();
    }

    public Color colorAt(double position) {
        boolean reversed = isReversed();

        switch (getCycle()) {
            case REFLECT:
                // REFLECT falls through to REPEAT: odd whole parts flip the direction, so 1.25
                // becomes 0.25 read reversed, that is, as 0.75.
                reversed = reversed != (((int) position) % 2 != 0);

            case REPEAT:
                position -= (int) position;

            //noinspection StatementWithEmptyBody
            case NONE:
                break;
        }

        if (position < getMinPosition()) {
            return colorAt(getMinPosition());
        }
        if (position > getMaxPosition()) {
            return colorAt(getMaxPosition());
        }

        final int index = toIndex(!reversed ? position : 1 - position, size, colors.size());
        return (Color) colors.get(index);
    }

    protected double getMinPosition() {
        return 0;
    }

    protected double getMaxPosition() {
        return 1;
    }

    public Color colorAt(int index) {
        if (size == colors.size()) {
            if (index < 0) {
                return colorAt(0);
            }
            if (index > size - 1) {
                return colorAt(size - 1);
            }
            return (Color) colors.get(index);
        } else {
            double position = ((double) size) / index;
            return colorAt(position);
        }
    }

    public int size() {
        return size;
    }
}
