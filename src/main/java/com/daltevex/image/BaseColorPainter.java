/*
 * Maps integer values to colors through the color scale and passes them to setColor, which
 * subclasses implement; a span looks its color up once and reuses it for every pixel.
 */
package com.daltevex.image;

import com.daltevex.color.ColorModel;
import com.daltevex.color.ColorScale;

public abstract class BaseColorPainter extends AbstractCanvas implements ColorPainter {

    @Override
    public void setValue(int x, int y, int value) {
        final ColorScale colorScale = getColorScale();
        setColor(x, y, colorScale.getColor(value));
    }

    /**
     * This override puts one scale lookup per span in place of one lookup per pixel.
     */
    @Override
    public void setSpan(int x1, int x2, int y, int value) {
        final ColorScale colorScale = getColorScale();
        setSpanColor(x1, x2, y, colorScale.getColor(value));
    }

    public void setSpanColor(int x1, int x2, int y, ColorModel color) {
        for (int x = x1; x <= x2; x++) {
            setColor(x, y, color);
        }
    }


}
