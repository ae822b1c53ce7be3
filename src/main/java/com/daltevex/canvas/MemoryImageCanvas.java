/*
 * Keeps a packed ARGB array that an animated MemoryImageSource turns into an AWT Image, plus a
 * parallel array of full alpha values. setPixel blends new colors into both arrays and fill
 * overwrites both. The image does not change until refresh pushes the array. The image alpha is
 * only on or off, decided by alphaThreshold.
 */
package com.daltevex.canvas;

import com.daltevex.color.ArgbColorMap;
import com.daltevex.color.ColorMap;
import com.daltevex.color.ColorModel;
import com.daltevex.color.ColorBlend;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;

/**
 * Canvas backed by memory image source.
 */
public final class MemoryImageCanvas extends AbstractCanvas {
    private final int height;
    private final int width;
    private final int[] pixels;
    /**
     * Holds each pixel's unthresholded alpha, because the packed pixel keeps only 0x00 or 0xff
     * there.
     */
    private final int[] alphas;
    private final ColorMap colorMap;
    private final MemoryImageSource source;
    private final Image image;
    private final java.awt.image.ColorModel cm;
    /**
     * An alpha at or above this makes the pixel opaque, so the default of 0 makes every pixel
     * opaque.
     */
    private final int alphaThreshold;

    public MemoryImageCanvas(Component component, int[] reds, int[] greens, int[] blues, int[] alphas, int width, int height) {
        this(component, new ArgbColorMap(reds, greens, blues, alphas), width, height);
    }

    public MemoryImageCanvas(Component component, ColorMap colorMap, int width, int height) {
        this(component, colorMap, 0, width, height);
    }

    public MemoryImageCanvas(Component component, ColorMap colorMap, int alphaThreshold, int width, int height) {
        this.width = width;
        this.height = height;
        this.alphaThreshold = alphaThreshold;

        this.colorMap = colorMap;

        pixels = new int[width * height];
        alphas = new int[width * height];
        for (int i = 0; i < alphas.length; i++) {
            alphas[i] = 0x00;
        }
        cm = java.awt.image.ColorModel.getRGBdefault();
        source = new MemoryImageSource(width,
                height,
                cm,
                pixels,
                0,
                width);

        // Animated mode lets newPixels() in refresh resend the array after it changes.
        source.setAnimated(true);
        image = component.createImage(source);
    }

    /**
     * Coordinates outside 0..width-1 and 0..height-1 are ignored.
     */
    public void setPixel(int x, int y, ColorModel colorModel) {
        if (x < 0) return;
        if (x >= width) return;
        if (y < 0) return;
        if (y >= height) return;

        int newAlpha = colorModel.getAlpha();
        int newRed = colorModel.getRed();
        int newGreen = colorModel.getGreen();
        int newBlue = colorModel.getBlue();

        // The row is flipped, so canvas y 0 is the image's bottom row: with height 100, y 0 lands
        // at index 99 * width + x. Here oldAlpha holds the whole packed pixel, oldRed the stored
        // alpha, and oldGreen, oldBlue and oldColor its red, green and blue bytes.
        int oldAlpha = pixels[(height - 1 - y) * width + x];
        int oldRed = alphas[(height - 1 - y) * width + x];
        int oldGreen = (oldAlpha >> 16) & 0xFF;
        int oldBlue = (oldAlpha >> 8) & 0xFF;
        int oldColor = oldAlpha & 0xFF;

        // Each channel, and the stored alpha, goes through ColorBlend.blend with the new alpha as
        // weight.
        int blendedAlpha = ColorBlend.blend(oldRed, newAlpha, newAlpha);
        pixels[(height - 1 - y) * width + x] = ((blendedAlpha >= alphaThreshold ? 0xff : 0x00) << 24)
                | (ColorBlend.blend(oldGreen, newRed,newAlpha) << 16)
                | (ColorBlend.blend(oldBlue, newGreen, newAlpha) << 8)
                | (ColorBlend.blend(oldColor, newBlue, newAlpha));
        alphas[(height - 1 - y) * width + x] = blendedAlpha;
    }

    public void fillIndexed(int index) {
        fill(colorMap.getColor(index));
    }

    public void fill(final ColorModel colorModel) {
        // Each pass doubles the copied block. For 10 pixels, copies of 1, 2 and 4 fill indexes 1
        // to 7, and the final copy of the remaining 2 fills 8 and 9.
        int t = pixels.length - 1; // Number of elements still to fill
        int d = 1;    // Number of elements already duplicated
        int m = 1;    // Number of elements to duplicate this time

        // Duplicate elements in pixels[] which is also the destination array.
        pixels[0] = ((colorModel.getAlpha() >= alphaThreshold ? 0xff : 0x00 ) << 24)
                | (colorModel.getRGB() & 0x00ffffff);

        // Every stored alpha is reset, so later blends start from this color's alpha.
        java.util.Arrays.fill(alphas, colorModel.getAlpha());

        for (; m < t; m <<= 1) {
            System.arraycopy(pixels, 0, pixels, d, m);
            t -= m;
            d += m;
        }
        System.arraycopy(pixels, 0, pixels, d, t);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ColorMap getColorMap() {
        return colorMap;
    }

    public Image getImage() {
        return image;
    }

    public void refresh() {
        // Sends the current pixel array to the image; call this after drawing.
        source.newPixels();
    }

    public void dispose() {
        image.flush();
    }
}
