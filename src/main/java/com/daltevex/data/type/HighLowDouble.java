/*
 * Holds a high and a low bound; its number value, and so its ordering, is their mean.
 */
package com.daltevex.data.type;

/**
 * A range of doubles, written "high/low"; its value is the middle.
 */
public class HighLowDouble extends AbstractDouble<HighLowDouble> {
    private static final long serialVersionUID = 1L;

    private final double high;
    private final double low;

    public HighLowDouble(double high, double low) {
        this.high = high;
        this.low = low;
    }

    public static HighLowDouble parse(String s) {
        final int slash = s.indexOf('/');
        // Splits at the first slash and trims both sides: "12.5 / 10" gives high 12.5, low 10.0
        // and value 11.25. Text without a slash makes substring throw.
        return new HighLowDouble(Double.parseDouble(s.substring(0, slash).trim()), Double.parseDouble(s.substring(slash + 1).trim()));
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    @Override
    public double doubleValue() {
        return (high + low) / 2;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when both bounds match, not when just the means do.
        return o instanceof HighLowDouble && ((HighLowDouble) o).high == high && ((HighLowDouble) o).low == low;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(high) * 31 + Double.hashCode(low);
    }

    @Override
    public String toString() {
        return high + "/" + low;
    }
}
