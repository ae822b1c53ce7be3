package com.daltevex.interval;

/**
 * A bounded interval whose start, end and extent can be set.
 */
public interface MutableBoundedInterval extends MutableInterval, BoundedInterval {
}
