package com.daltevex.data.matrix.vector.integer;

/**
 * The model of a vector of whole numbers.
 */
public interface IntegerVectorModel {
}
