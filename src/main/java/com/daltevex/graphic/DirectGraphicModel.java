/*
 * Sub-interface of GraphicModel that adds no methods of its own.
 */
package com.daltevex.graphic;

public interface DirectGraphicModel extends GraphicModel {
}
