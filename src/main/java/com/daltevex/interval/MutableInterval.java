/*
 * Extends Interval with setters for the start, the end, or both start and extent.
 */
package com.daltevex.interval;

public interface MutableInterval extends Interval {

    void setStart(final double start);

    void setEnd(final double end);

    void setStartAndExtent(final double start, final double extent);
}
