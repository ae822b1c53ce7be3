/*
 * Draws into an off-screen image made compatible with a component's screen setup. Whole-area fills
 * go through the image's Graphics and single pixels go through setRGB. refresh only asks the
 * component to repaint; drawing the image is left to whoever calls getImage.
 */
package com.daltevex.canvas;

import com.daltevex.color.ColorMap;
import com.daltevex.color.ColorModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

/**
 * Canvas backed by a buffered image.
 */
public final class BufferedImageCanvas extends AbstractCanvas {
    private final int height;
    private final int width;
    private final ColorMap colorMap;
    private BufferedImage buffer;
    private Graphics graphics;
    private Component component;

    public BufferedImageCanvas(Component component, ColorMap colorMap, int width, int height, ColorModel backgroundColor) {
        this.width = width;
        this.height = height;
        this.component = component;
        this.colorMap = colorMap;
        // The component must already supply a graphics configuration, and BITMASK lets each pixel
        // be only fully opaque or fully transparent.
        buffer = component.getGraphicsConfiguration().createCompatibleImage(width, height, Transparency.BITMASK);
        graphics = buffer.getGraphics();
        fill(backgroundColor);
    }

    public final void setPixel(int x, int y, ColorModel colorModel) {
        // No bounds check is done here, unlike MemoryImageCanvas.
        buffer.setRGB(x, y, colorModel.getARGB());
    }

    public void fill(ColorModel colorModel) {
        graphics.setColor(colorModel.getColor());
        graphics.fillRect(0, 0, width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Image getImage() {
        return buffer;
    }

    public ColorMap getColorMap() {
        return colorMap;
    }

    public void refresh() {
        component.repaint();
    }

    /**
     * Afterwards the fields are null, so no other method may be called.
     */
    public void dispose() {
        graphics.dispose();
        buffer.flush();
        component = null;
        graphics = null;
        buffer = null;
    }
}
