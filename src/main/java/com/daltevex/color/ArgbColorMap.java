package com.daltevex.color;

/**
 * A colour table given by one array per channel; entry i is (reds[i], greens[i], blues[i], alphas[i]).
 */
public class ArgbColorMap implements ColorMap {
    private final ColorModel[] colors;

    public ArgbColorMap(int[] reds, int[] greens, int[] blues, int[] alphas) {
        colors = new ColorModel[reds.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = new RGBColorModel(reds[i], greens[i], blues[i], alphas[i]);
        }
    }

    public ColorModel getColor(int index) {
        return colors[index];
    }
}
