package com.daltevex.data.type;

/**
 * A number held as a double: the other values are that double cast, and numbers compare by it.
 */
abstract class AbstractDouble<T extends AbstractDouble<T>> extends Number implements Comparable<T> {
    private static final long serialVersionUID = 1L;

    @Override
    public float floatValue() {
        return (float) doubleValue();
    }

    @Override
    public long longValue() {
        return (long) doubleValue();
    }

    @Override
    public int intValue() {
        return (int) doubleValue();
    }

    @Override
    public int compareTo(T o) {
        return Double.compare(doubleValue(), o.doubleValue());
    }
}
