package com.daltevex.interval;

/**
 * An interval that is bounded by minimum and maximum values.
 *
 * @see Interval
 */
public interface BoundedInterval extends Interval {

    /**
     * Returns the minimum bound of this interval.
     *
     * @return The minimum bound
     */
    double getMinimum();

    /**
     * Returns the maximum bound of this interval.
     *
     * @return The maximum bound
     */
    double getMaximum();

}
