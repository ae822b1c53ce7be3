package com.daltevex.interval;

/**
 * Represents an interval by it's start point, end point, and extent. For convenience getStart, getEnd, and getExtent
 * methods are defined. Clients only need to set two of the values, where setStart and setEnd set the extent, and
 * setStartAndExtent sets the end.
 *
 * @see AbstractBoundedInterval
 */
public interface Interval {

    /**
     * Returns the minimum value.
     *
     * @return The minimum value
     */
    double getStart();

    /**
     * Returns the maximum value.
     *
     * @return The maximum value
     */
    double getEnd();

    /**
     * Returns the extent (maximum - minimum) value.
     *
     * @return The extent value
     */
    double getExtent();

    /**
     * Add a listener.
     *
     * @param listener The listener
     */
    void addListener(final IntervalListener listener);

    /**
     * Removes a listener.
     *
     * @param listener The listener
     */
    void removeListener(final IntervalListener listener);
}
