/*
 * Concrete two-dimensional transform; all of its behaviour, listener handling included, is
 * inherited.
 */
package com.daltevex.transform;

public class SimpleTwoDScreenTransform extends AbstractMutableTwoDScreenTransform {
}
