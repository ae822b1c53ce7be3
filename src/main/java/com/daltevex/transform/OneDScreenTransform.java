/*
 * An empty interface: it declares no methods or constants.
 */
package com.daltevex.transform;

public interface OneDScreenTransform {}
