/*
 * Concrete one-dimensional transform that adds nothing to the inherited listener handling.
 */
package com.daltevex.transform;

public class SimpleOneDScreenTransform extends AbstractMutableOneDScreenTransform {
}
