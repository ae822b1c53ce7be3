package com.daltevex.util.geometry;

/**
 * Marker interface for geometric shapes.
 */
public interface Shaped {
}
