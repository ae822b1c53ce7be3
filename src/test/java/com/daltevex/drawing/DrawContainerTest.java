/*
 * Draws a red band through a DefaultDrawContainer into a small image, then checks the coordinate
 * system's mapping between data and pixels and the pixels actually painted. It does this first
 * with a plain linear mapping and then with a Cartesian fisheye set as the zoom model. The same
 * LinearCoordinateSystem is used for both drawings, so the fisheye also shapes the second one.
 */
package com.daltevex.drawing;

import com.daltevex.drawing.coordinate.LinearCoordinateSystem;
import com.daltevex.drawing.fisheye.CartesianFisheyeZoom;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DrawContainerTest {

    /** Draws the band 4 <= x <= 6 over the whole height into a 101 x 51 image. */
    private static BufferedImage draw(LinearCoordinateSystem system) {
        final DefaultDrawContainer container = new DefaultDrawContainer();
        final PolygonDrawObject band = new PolygonDrawObject(new double[] {4, 6, 6, 4}, new double[] {0, 0, 5, 5}, true, false);
        band.setColor(Color.RED);
        container.addDrawObject(band);
        container.setCoordinateSystem(system);

        // A TYPE_INT_RGB image starts black, so unpainted pixels read as Color.BLACK.
        final BufferedImage image = new BufferedImage(101, 51, BufferedImage.TYPE_INT_RGB);
        final Graphics2D g = image.createGraphics();
        container.draw(g);
        g.dispose();
        return image;
    }

    @Test
    public void mapsDataToPixelsWithAndWithoutTheFisheye() {
        // Data 0..10 over 101 pixels gives 10 pixels per unit, so x 4 maps to pixel 40; y 0..5
        // over 51 pixels puts y 0 on the bottom row, 50.
        final LinearCoordinateSystem system = new LinearCoordinateSystem(101, 51, 0, 10, 0, 5);
        assertEquals(40, system.toScreenX(4));
        assertEquals(50, system.toScreenY(0));
        assertEquals("y grows upwards", 0, system.toScreenY(5));
        assertEquals(4.0, system.toValueX(40), 1e-9);

        BufferedImage image = draw(system);
        // Pixel 50 is x 5, inside the band; pixel 30 is x 3, outside it.
        assertEquals(Color.RED.getRGB(), image.getRGB(50, 25));
        assertEquals(Color.BLACK.getRGB(), image.getRGB(30, 25));

        // the band 0.4..0.6 around the focus is magnified three times, to 0.2..0.8
        final CartesianFisheyeZoom fisheye = new CartesianFisheyeZoom();
        fisheye.setWidth(0.2);
        fisheye.setZoomFactor(3);
        fisheye.setFocusX(0.5);
        system.setZoomModel(fisheye);
        // The band's edges at 0.2 and 0.8 of the 100-pixel span fall on pixels 20 and 80, and the
        // focus x 5 stays at pixel 50.
        assertEquals(20, system.toScreenX(4));
        assertEquals(80, system.toScreenX(6));
        assertEquals(50, system.toScreenX(5));
        assertEquals(4.0, system.toValueX(20), 1e-9);
        // x 3 lands on pixel 8, where the plain mapping gave 30.
        assertEquals("outside the band the axis is squeezed", 8, system.toScreenX(3));
        // The fisheye has only an x focus, so y is mapped as before.
        assertEquals(50, system.toScreenY(0));

        image = draw(system);
        // Pixel 30 now lies inside the widened band, 20..80, while 15 lies outside it.
        assertEquals(Color.RED.getRGB(), image.getRGB(30, 25));
        assertEquals(Color.BLACK.getRGB(), image.getRGB(15, 25));
    }
}
