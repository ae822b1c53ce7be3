package com.daltevex.color;

/**
 * Turns an int value (an index) into a colour.
 */
public interface ColorScale {

    ColorModel getColor(int value);
}
