package com.daltevex.color;

/**
 * An indexed colour table; the 004 canvases' name for a {@link ColorScale}.
 */
public interface ColorMap extends ColorScale {
}
