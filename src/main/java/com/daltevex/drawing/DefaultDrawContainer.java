/*
 * Concrete draw container that keeps the inherited list, coordinate system and drawing unchanged.
 */
package com.daltevex.drawing;

public class DefaultDrawContainer extends AbstractDrawContainer {
}
