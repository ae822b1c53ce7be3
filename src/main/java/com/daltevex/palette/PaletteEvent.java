package com.daltevex.palette;

/**
 * A change of a palette; listeners re-read the palette.
 */
public class PaletteEvent {
}
