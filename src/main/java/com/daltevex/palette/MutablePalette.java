/*
 * A Palette subtype that declares no methods of its own.
 */
package com.daltevex.palette;

public interface MutablePalette extends Palette {
}
