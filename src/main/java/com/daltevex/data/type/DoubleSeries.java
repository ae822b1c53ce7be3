/*
 * Holds its own copy of part of a double array, compared and hashed by its elements and printed in
 * parentheses.
 */
package com.daltevex.data.type;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A series of doubles, written "(1.0,2.5,3.0)".
 */
public class DoubleSeries implements Serializable {
    private static final long serialVersionUID = 1L;

    private final double[] values;

    public DoubleSeries() {
        values = new double[0];
    }

    public DoubleSeries(double[] values, int from, int count) {
        // From 1 with count 2 on {1, 2, 3, 4} keeps {2, 3}; when from + count passes the array's
        // end, the copy is padded with 0.0.
        this.values = Arrays.copyOfRange(values, from, from + count);
    }

    public int size() {
        return values.length;
    }

    public double get(int index) {
        return values[index];
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DoubleSeries && Arrays.equals(values, ((DoubleSeries) o).values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        final StringBuilder text = new StringBuilder("(");
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                text.append(',');
            }
            text.append(values[i]);
        }
        // An empty series prints as "()".
        return text.append(')').toString();
    }
}
