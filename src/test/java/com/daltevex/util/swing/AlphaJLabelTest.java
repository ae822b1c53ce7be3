/*
 * Paints a red AlphaJLabel at alpha 0.5 into a transparent ARGB image and expects red at half
 * opacity.
 */
package com.daltevex.util.swing;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class AlphaJLabelTest {

    @Test
    public void paintsItsBackgroundWithTheAlpha() {
        AlphaJLabel label = new AlphaJLabel();
        label.setBackground(Color.RED);
        label.setSize(20, 10);
        label.setAlpha(0.5f);
        BufferedImage image = new BufferedImage(20, 10, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        label.paint(g);
        g.dispose();
        Color pixel = new Color(image.getRGB(5, 5), true);
        assertEquals(255, pixel.getRed());
        // 0.5 × 255 = 127.5, so an alpha of 127 or 128 passes with the delta of 1. Red stays 255
        // because ARGB images keep colour apart from alpha.
        assertEquals(128, pixel.getAlpha(), 1);
    }
}
