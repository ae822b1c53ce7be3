/*
 * Holds one double as a Number whose doubleValue is that double and whose text is Double.toString
 * of it.
 */
package com.daltevex.data.type;

/**
 * A double whose scale (unit prefix) is chosen when it is shown.
 */
public class ScaledDouble extends AbstractDouble<ScaledDouble> {
    private static final long serialVersionUID = 1L;

    private final double value;

    public ScaledDouble(double value) {
        this.value = value;
    }

    @Override
    public double doubleValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // Double.compare makes NaN equal to NaN and keeps 0.0 apart from -0.0, which matches
        // Double.hashCode.
        return o instanceof ScaledDouble && Double.compare(value, ((ScaledDouble) o).value) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value);
    }

    @Override
    public String toString() {
        return Double.toString(value);
    }
}
