package com.daltevex.graphic;

/**
 * Shared base of the graphic models; each subclass reports its own width and height.
 */
public abstract class AbstractGraphicModel implements GraphicModel {
}
