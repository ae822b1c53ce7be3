/*
 * Draws into an opaque image made to match the component's graphics configuration, paints it with
 * a background color when created, writes pixels straight into it and asks the component to
 * repaint. Values become colors through the color scale passed in. After dispose the image,
 * graphics and component fields are null, so a later setColor, fillBackground or repaint throws
 * NullPointerException.
 */
package com.daltevex.image;

import com.daltevex.color.ColorModel;
import com.daltevex.color.ColorScale;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

/**
 * An offscreen memory buffer with color support.
 */
public final class OffscreenBuffer extends BaseColorPainter {

    private BufferedImage image;
    private Graphics graphics;
    private final int width;
    private final int height;
    private Component component;
    private final ColorScale colorScale;


    public OffscreenBuffer(Component component, ColorScale colorScale, int width, int height, ColorModel background) {
        this.width = width;
        this.height = height;
        this.component = component;
        this.colorScale = colorScale;

        // The component must already have a graphics configuration, because the result of
        // getGraphicsConfiguration is used without a null check.
        image = component.getGraphicsConfiguration().createCompatibleImage(width, height, Transparency.OPAQUE);
        graphics = image.getGraphics();

        fillBackground(background);
    }

    /**
     * Bypasses the Graphics object and stores the packed RGB value directly in the image; setRGB
     * may throw for coordinates outside 0..width-1 or 0..height-1.
     */
    public final void setColor(int x, int y, ColorModel color) {
        image.setRGB(x, y, color.getRGB());
    }

    public void fillBackground(final ColorModel color) {
        graphics.setColor(color.getColor());
        graphics.fillRect(0, 0, width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Image getImage() {
        return image;
    }

    public ColorScale getColorScale() {
        return colorScale;
    }

    public void repaint() {
        component.repaint();
    }

    public void dispose() {
        graphics.dispose();
        image.flush();

        component = null;
        graphics = null;
        image = null;
    }
}
