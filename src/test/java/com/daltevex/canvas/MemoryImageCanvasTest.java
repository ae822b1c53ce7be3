/*
 * Draws into an indexed memory canvas through a colour map and reads the image back with a
 * PixelGrabber to check pixel colours and alpha.
 */
package com.daltevex.canvas;

import static org.junit.Assert.assertEquals;

import java.awt.image.PixelGrabber;

import javax.swing.JPanel;

import org.junit.Test;

import com.daltevex.color.ArgbColorMap;
import com.daltevex.color.RGBColorModel;

public class MemoryImageCanvasTest {

    @Test
    public void fillsIndexedPixelsThroughItsColourMap() throws Exception {
        // index 0 is opaque blue, 1 opaque red
        final MemoryImageCanvas canvas = new MemoryImageCanvas(new JPanel(),
                new ArgbColorMap(new int[]{0, 255}, new int[]{0, 0}, new int[]{255, 0}, new int[]{255, 255}), 4, 3);
        canvas.fillIndexedRect(0, 0, 3, 2, 0);
        canvas.setIndexedPixel(3, 0, 1);
        canvas.refresh();

        final int[] argb = new int[12];
        // Grabs the 4×3 image row by row from the top, waiting up to 5000 ms.
        new PixelGrabber(canvas.getImage(), 0, 0, 4, 3, argb, 0, 4).grabPixels(5000);
        final StringBuilder rows = new StringBuilder();
        for (int i = 0; i < argb.length; i++) {
            // Each pixel becomes b, r or '.', with a slash after every fourth to close a row.
            rows.append(argb[i] == 0xff0000ff ? 'b' : argb[i] == 0xffff0000 ? 'r' : '.').append(i % 4 == 3 ? "/" : "");
        }
        // y = 0 is the bottom row of the image
        assertEquals("bbbb/bbbb/bbbr/", rows.toString());
    }

    @Test
    public void aTranslucentPixelOverAnOpaqueFillStaysOpaque() throws Exception {
        final MemoryImageCanvas canvas = new MemoryImageCanvas(new JPanel(),
                new ArgbColorMap(new int[]{0}, new int[]{0}, new int[]{0}, new int[]{255}), 128, 1, 1);
        canvas.fill(new RGBColorModel(0, 0, 255));
        canvas.setPixel(0, 0, new RGBColorModel(255, 0, 0, 100));
        canvas.refresh();

        final int[] argb = new int[1];
        new PixelGrabber(canvas.getImage(), 0, 0, 1, 1, argb, 0, 1).grabPixels(5000);
        // The unsigned shift keeps only the alpha byte: 0xff means opaque despite the red's alpha
        // of 100.
        assertEquals(0xff, argb[0] >>> 24);
    }
}
