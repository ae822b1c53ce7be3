package com.daltevex.color;

import java.awt.Color;

/**
 * A colour value as painters and canvases take it: channels 0..255.
 */
public interface ColorModel {

    Color getColor();

    int getRed();

    int getGreen();

    int getBlue();

    int getAlpha();

    /**
     * @return 0xRRGGBB, without alpha
     */
    int getRGB();

    /**
     * @return 0xAARRGGBB
     */
    int getARGB();
}
