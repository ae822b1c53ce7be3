/*
 * Paints values into a 4 x 3 OffscreenBuffer through a colour scale that turns a value into that
 * much red, then checks pixels of the resulting image. The packed frame is passed to the buffer
 * and disposed in finally.
 */
package com.daltevex.image;

import com.daltevex.color.ColorScale;
import com.daltevex.color.RGBColorModel;

import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OffscreenBufferTest {

    @Test
    public void valuesArePaintedThroughTheColourScale() {
        final JFrame frame = new JFrame();
        frame.pack();
        try {
            final ColorScale reds = value -> new RGBColorModel(value, 0, 0);
            // The last argument colours unset pixels, blue, as pixel (0, 0) shows.
            final OffscreenBuffer buffer = new OffscreenBuffer(frame, reds, 4, 3, new RGBColorModel(0, 0, 255));
            buffer.setValue(1, 1, 200);
            // Fills row 2 with value 100, which is 0x64 red; the checks at x 0 and x 3 show both
            // ends are painted.
            buffer.setSpan(0, 3, 2, 100);

            final BufferedImage image = (BufferedImage) buffer.getImage();
            // Masking with 0xffffff drops the alpha byte before comparing.
            assertEquals(0x0000ff, image.getRGB(0, 0) & 0xffffff);
            // Value 200 gives 0xc8 red.
            assertEquals(0xc80000, image.getRGB(1, 1) & 0xffffff);
            assertEquals(0x640000, image.getRGB(0, 2) & 0xffffff);
            assertEquals(0x640000, image.getRGB(3, 2) & 0xffffff);
            buffer.dispose();
        } finally {
            frame.dispose();
        }
    }
}
