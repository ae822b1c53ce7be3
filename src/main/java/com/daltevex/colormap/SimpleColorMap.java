/*
 * Maps arbitrary values to colors. A Color is returned as is, and an item stored in the assignment
 * table gets its stored color. Numbers and dates are scaled into the interval and looked up in the
 * palette, and any other item gets the min color or, in dynamic mode, a newly assigned palette
 * color. The map listens to its interval and palette through two listener objects and re-fires
 * their changes as its own events. Most setters fire events only when the stored value changes,
 * while setColor and assignColors always fire.
 */
package com.daltevex.colormap;

import com.daltevex.interval.IntervalListener;
import com.daltevex.interval.MutableInterval;
import com.daltevex.palette.InterpolatedPalette;
import com.daltevex.palette.InterpolatedPalette$Entry;
import com.daltevex.palette.MutablePalette;
import com.daltevex.palette.PaletteListener;

import java.awt.Color;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class SimpleColorMap extends AbstractColorMap implements MutableColorMap {

    private MutableInterval interval;
    /**
     * Color map for Color objects and Null objects.
     *
     * The color is either:
     *
     * » the color specified in the table
     * » a color from the palette
     * » the color used for missing values (independent of the selected color map)
     */
    private MutablePalette palette;
    /**
     * Ordered by UniversalComparator, so keys of different types can share the map, and Integer 1
     * and Double 1.0 count as the same key because mixed numbers compare by doubleValue.
     */
    private final TreeMap assignments;
    /**
     * Only CLOSEST enables the lowerEntry fallback in getColor; with EXACT an item must match a
     * key.
     */
    private ColorMap.Matching matching = ColorMap.Matching.EXACT;
    /**
     * In DYNAMIC mode getColor adds each unseen non-numeric item to the assignment table.
     */
    private ColorMap.Assignments assignmentMode = ColorMap.Assignments.STATIC;

    /**
     * Returned by getMinColor, which getColor uses for null items and for unmatched items in
     * static mode.
     */
    private Color missingValuesColor = Color.GRAY;
    /**
     * While null, the palette's color at 0.0 stands in for this one.
     */
    private Color underflowColor = null;
    private Color overflowColor = null;
    private boolean inverted = false;
    /**
     * Zero means a continuous scale. A positive count quantizes scaled positions into that many
     * colors.
     */
    private int numberOfSteps;
    /**
     * Offset in units of 1/300, added to the HSB brightness at the end of getColor; zero leaves
     * colors untouched.
     */
    private int brightness = 0;
    private int saturation = 0;

    private final IntervalListener intervalListener = new SimpleColorMap$1(this);

    /**
     * Held in a field so setPalette can detach exactly this instance from the old palette.
     */
    private final PaletteListener paletteListener = new SimpleColorMap$2(this);

    private SimpleColorMap() {
        this.assignments = new TreeMap(new SimpleColorMap$UniversalComparator());
    }

    /**
     * @param interval the range scaled onto the palette, or null for a map of categories only
     * @param palette the palette the colours come from
     */
    public SimpleColorMap(MutableInterval interval, MutablePalette palette) {
        this();
        this.interval = interval;
        // With a null interval, numbers and dates skip scaling and fall through to the dynamic or
        // min-color cases.
        if (interval != null) {
            interval.addListener(intervalListener);
        }
        // The palette field is still null here, so a non-null palette gets the listener and fires
        // events, while a null palette is a no-op.
        setPalette(palette);
    }

    @Override
    public Color getColor(Object item) {
        Color color;

        if (item != null) {
            // Colors return before the brightness and saturation adjustment.
            if (item instanceof Color) {
                return (Color) item;
            }

            if (item instanceof Comparable && this.assignments.containsKey(item)) {
                color = (Color) this.assignments.get(item);
            } else if (item instanceof Comparable && this.matching == ColorMap.Matching.CLOSEST &&
                    this.assignments.lowerKey(item) != null) {
                color = (Color) this.assignments.lowerEntry(item)
                        .getValue();
            } else if (item instanceof Number && this.interval != null) {
                // Example: start 10, extent 20, item 15 gives 0.25, or 0.75 when reversed.
                double value = (((Number) item).doubleValue() - this.interval
                        .getStart()) / this.interval.getExtent();
                if (isReversed()) {
                    value = 1 - value;
                }

                // Out-of-range positions return early, without the brightness and saturation
                // adjustment. Below the palette's first position the method returns
                // getMissingColor, and above its last position it returns getMaxColor.
                if (value >= this.getLowerBound()) {
                    if (value <= this.getUpperBound()) {
                        if (numberOfSteps > 0) {
                            // Example with 4 steps: 0.6 gives step 2 and position 2/3, while 1.0
                            // gives step min(4, 3) = 3 and position 1.0. With one step every value
                            // maps to 0.
                            int step = Math.min((int) (value * numberOfSteps), numberOfSteps - 1);
                            value = numberOfSteps > 1 ? (double) step / (numberOfSteps - 1) : 0;
                        }

                        color = this.palette.colorAt(value);
                    } else {
                        return getMaxColor();
                    }
                } else {
                    return getMissingColor();
                }
            } else if (item instanceof Date && this.interval != null) {
                // Uses epoch milliseconds, so for dates the interval's start and extent must be in
                // milliseconds too.
                double value = (((Date) item).getTime() - this.interval
                        .getStart()) / this.interval.getExtent();
                if (isReversed()) {
                    value = 1 - value;
                }

                if (value >= this.getLowerBound()) {
                    if (value <= this.getUpperBound()) {
                        if (numberOfSteps > 0) {
                            int step = Math.min((int) (value * numberOfSteps), numberOfSteps - 1);
                            value = numberOfSteps > 1 ? (double) step / (numberOfSteps - 1) : 0;
                        }

                        color = this.palette.colorAt(value);
                    } else {
                        return getMaxColor();
                    }
                } else {
                    return getMissingColor();
                }
            } else if (item instanceof Color) {
                color = (Color) item;
            } else if (assignmentMode == ColorMap.Assignments.DYNAMIC) {
                // Example: with 3 existing assignments and a palette of size 8, the item gets
                // colorAt(3). Storing it makes later lookups hit the exact-key branch. A palette
                // of size 0 throws ArithmeticException.
                int index = this.assignments.size() % this.palette.size();
                color = this.palette.colorAt(index);
                this.assignments.put(item, color);
            } else {
                color = getMinColor();
            }
        } else {
            // Missing value
            color = getMinColor();
        }

        // Example: brightness 30 adds 0.1 to HSB brightness, clamped to [0, 1]. getHSBColor always
        // yields an opaque color.
        if (color != null && (brightness != 0 || saturation != 0)) {
            float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(),
                    color.getBlue(), null);
            if (brightness != 0) {
                hsb[2] = Math.max(0, Math.min(1, hsb[2] + brightness / 300f));
            }
            if (saturation != 0) {
                hsb[1] = Math.max(0, Math.min(1, hsb[1] + saturation / 300f));
            }
            color = Color.getHSBColor(hsb[0], hsb[1], hsb[2]);
        }

        return color;
    }

    /**
     * For an interpolated palette this is the position of its first sorted entry, so values scaled
     * below that entry use the missing color; otherwise it is 0.
     */
    protected double getLowerBound() {
        if (palette instanceof InterpolatedPalette) {
            TreeSet set = (TreeSet) ((InterpolatedPalette) palette).getEntries();
            if (!set.isEmpty()) {
                return ((InterpolatedPalette$Entry) set.first()).getPosition();
            }
        }

        return 0f;
    }

    /**
     * Mirrors getLowerBound: the last entry's position, or 1 when the palette is not interpolated
     * or has no entries.
     */
    protected double getUpperBound() {
        if (palette instanceof InterpolatedPalette) {
            TreeSet set = (TreeSet) ((InterpolatedPalette) palette).getEntries();
            if (!set.isEmpty()) {
                return ((InterpolatedPalette$Entry) set.last()).getPosition();
            }
        }

        return 1f;
    }

    @Override
    public MutableInterval getInterval() {
        return interval;
    }

    @Override
    public MutablePalette getPalette() {
        return palette;
    }

    @Override
    public void setPalette(MutablePalette palette) {
        // Compared by reference, so passing the current palette again fires nothing.
        if (this.palette != palette) {
            final MutablePalette oldPalette = this.palette;

            if (this.palette != null) {
                // Detaching before the swap stops the old palette from firing events through this
                // map.
                this.palette.removeListener(paletteListener);
            }

            this.palette = palette;

            if (this.palette != null) {
                this.palette.addListener(paletteListener);
            }

            this.fireColorMapChanged(new ColorMapEvent());
            this.firePropertyChange("palette", oldPalette, palette);
        }
    }

    @Override
    public Color getMinColor() {
        return missingValuesColor;
    }

    @Override
    public void setMinColor(Color missingValuesColor) {
        // Compared by reference, so an equal but distinct Color still counts as a change and fires
        // events.
        if (this.missingValuesColor != missingValuesColor) {
            final Color oldColor = this.missingValuesColor;
            this.missingValuesColor = missingValuesColor;
            this.firePropertyChange("missingValuesColor", oldColor,
                    missingValuesColor);
            this.fireColorMapChanged(new ColorMapEvent());
        }
    }

    @Override
    public Color getMissingColor() {
        if (this.underflowColor != null) {
            return this.underflowColor;
        } else {
            // With no underflow color set, the palette's start color is used, so the result
            // follows palette changes.
            return this.palette.colorAt(0.0);
        }
    }

    @Override
    public void setMaxColor(Color underflowColor) {
        // Skips the update when the new color equals the current effective one. Example: while
        // unset, passing the palette's color at 0.0 leaves underflowColor null.
        if (this.underflowColor != underflowColor &&
                (this.getMissingColor() == null || !this.getMissingColor().equals(underflowColor))) {
            final Color oldUnderflow = this.underflowColor;
            this.underflowColor = underflowColor;
            this.firePropertyChange("underflowColor", oldUnderflow,
                    underflowColor);
            this.fireColorMapChanged(new ColorMapEvent());
        }
    }

    @Override
    public Color getMaxColor() {
        if (this.overflowColor != null) {
            return this.overflowColor;
        } else {
            return this.palette.colorAt(1.0);
        }
    }

    @Override
    public void setMissingColor(Color overflowColor) {
        // As in setMaxColor: a color equal to the current effective one, such as the palette's
        // color at 1.0 while unset, changes nothing.
        if (this.overflowColor != overflowColor &&
                (this.getMaxColor() == null || !this.getMaxColor()
                        .equals(overflowColor))) {
            final Color oldOverflow = this.overflowColor;
            this.overflowColor = overflowColor;
            this.firePropertyChange("overflowColor", oldOverflow,
                    overflowColor);
            this.fireColorMapChanged(new ColorMapEvent());
        }
    }

    @Override
    public boolean isInterpolated() {
        if (this.overflowColor != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isLogScale() {
        if (this.underflowColor != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isReversed() {
        return inverted;
    }

    @Override
    public void setInterpolated(boolean inverted) {
        if (this.inverted != inverted) {
            final boolean oldInverted = this.inverted;
            this.inverted = inverted;
            this.firePropertyChange("inverted", oldInverted, inverted);
            this.fireColorMapChanged(new ColorMapEvent());
        }
    }

    @Override
    public void setSize(int numberOfSteps) {
        // Negative counts behave like zero, because getColor only quantizes when the count is
        // above zero.
        if (this.numberOfSteps != numberOfSteps) {
            final int oldNumberOfSteps = this.numberOfSteps;
            this.numberOfSteps = numberOfSteps;
            this.firePropertyChange("numberOfSteps", oldNumberOfSteps,
                    numberOfSteps);
            this.fireColorMapChanged(new ColorMapEvent());
        }
    }

    @Override
    public int getNumberOfSteps() {
        return numberOfSteps;
    }

    @Override
    public int size() {
        return brightness;
    }

    @Override
    public void setDefaultIndex(int brightness) {
        // Example: 150 raises HSB brightness by 0.5 before clamping.
        if (this.brightness != brightness) {
            final int oldBrightness = this.brightness;
            this.brightness = brightness;
            this.firePropertyChange("brightness", oldBrightness, brightness);
            this.fireColorMapChanged(new ColorMapEvent());
        }
    }

    @Override
    public int getDefaultIndex() {
        return saturation;
    }

    @Override
    public void setCount(int saturation) {
        if (this.saturation != saturation) {
            final int oldSat = this.saturation;
            this.saturation = saturation;
            this.firePropertyChange("saturation", oldSat, saturation);
            this.fireColorMapChanged(new ColorMapEvent());
        }
    }

    /**
     * Clears every previous assignment, including ones added dynamically, before refilling the
     * table in the set's iteration order.
     */
    public void assignColors(Set set, boolean stretch) {
        this.assignments.clear();

        int i = 0;

        for (Iterator it = set.iterator(); it.hasNext(); i++) {
            Object item = it.next();
            Color color;
            if (!stretch) {
                // Example with 4 items: positions 0, 0.25, 0.5 and 0.75, so the palette's end at
                // 1.0 is never reached.
                color = this.palette.colorAt((double) i / set.size());
            } else {
                // Cycles through palette indices, so items repeat colors once they outnumber the
                // palette size.
                color = this.palette.colorAt(i % this.palette.size());
            }

            this.assignments.put(item, color);
        }

        this.firePropertyChange("assignments", null, null);
        this.fireColorMapChanged(new ColorMapEvent());
    }

    @Override
    public void setColor(Object item, Color color) {
        // Replaces any existing entry whose key compares equal, and fires events even when the
        // color is unchanged.
        this.assignments.put(item, color);

        this.firePropertyChange("assignments", null, null);
        this.fireColorMapChanged(new ColorMapEvent());
    }

    @Override
    public Set getValues() {
        // TreeMap's keySet is a live view in comparator order, so later assignments show up in it.
        return this.assignments.keySet();
    }

    @Override
    public void reset() {
        // The keys are copied first because assignColors clears the map, and that would also empty
        // the live keySet view it iterates.
        Set set = new TreeSet(new SimpleColorMap$UniversalComparator());
        set.addAll(this.assignments.keySet());
        this.assignColors(set, true);
    }
}
