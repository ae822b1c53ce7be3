/*
 * Abstract base joining AbstractGraphicModel to the DirectGraphicModel interface, adding no
 * members.
 */
package com.daltevex.graphic;

public abstract class AbstractDirectGraphicModel extends AbstractGraphicModel implements DirectGraphicModel {
}
