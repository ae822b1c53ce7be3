package com.daltevex.interval;

/**
 * Hears every change of an interval's start, end or extent.
 */
public interface IntervalListener {

    void intervalChanged(final IntervalEvent e);
}
