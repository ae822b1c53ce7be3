package com.daltevex.colormap;

/**
 * A change of a color map.
 */
public class ColorMapEvent {
}
