package com.daltevex.interval;

/**
 * Marker for listeners of bounded intervals; the events themselves go to IntervalListener.
 */
public interface BoundedIntervalListener {
}
