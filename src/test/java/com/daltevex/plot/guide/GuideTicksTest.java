/*
 * Paints number and date guides into images and checks that each tick JFreeChart computes for a
 * guide's axis appears as a tick-coloured pixel where the coordinate axis model maps that tick's
 * value. The helper paint sets the guide's size before painting. The helper ticks asks the guide's
 * own JFreeChart axis for its ticks over an area of the same size and edge, so the painted marks
 * and the expected positions describe the same layout.
 */
package com.daltevex.plot.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltevex.soom.lens.coordinate.SimpleCoordinateAxisModel;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.List;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.DateTick;
import org.jfree.chart.axis.NumberTick;
import org.jfree.chart.axis.ValueTick;
import org.jfree.ui.RectangleEdge;
import org.junit.Test;

/**
 * Guides draw a tick mark where the axis model puts each JFreeChart tick value.
 */
public class GuideTicksTest {
    /**
     * The opaque colour a tick mark must have. It is compared with the full 32-bit ARGB pixel,
     * alpha included.
     */
    private static final int TICK = 0xffc7c7c4;

    private static BufferedImage paint(Guide guide, int width, int height) {
        guide.setSize(width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        guide.paint(g);
        // measure is asked on the same graphics after painting and must report more than 4 pixels
        // for the given bounds.
        assertTrue(guide.measure(g, new Rectangle(0, 0, width, height)) > 4);
        g.dispose();
        return image;
    }

    private static List<?> ticks(org.jfree.chart.axis.ValueAxis axis, int width, int height, RectangleEdge edge) {
        // The 1x1 image only supplies a graphics context. The ticks are laid out over the
        // rectangle passed next.
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        return axis.refreshTicks(g, new AxisState(), new Rectangle2D.Float(0, 0, width, height), edge);
    }

    @Test
    public void numberTicks() {
        // 400 pixels for 0..100 are 4 pixels per unit, so a tick at 25 should be at pixel 100.
        SimpleCoordinateAxisModel axis = new SimpleCoordinateAxisModel(400, 0, 100);
        XNumberGuide guide = new XNumberGuide();
        guide.setAxisModel(axis);
        BufferedImage image = paint(guide, 400, 30);
        List<?> ticks = ticks(guide.getNumberAxis(), 400, 30, RectangleEdge.BOTTOM);
        assertTrue(ticks.size() >= 5);
        for (Object tick : ticks) {
            double value = ((NumberTick) tick).getValue();
            // Row 2 of the 30-pixel-high guide is where each mark is expected. The tick value is
            // the failure message.
            assertEquals(value + "", TICK, image.getRGB(axis.worldToScreen(value), 2));
        }

        SimpleCoordinateAxisModel yAxis = new SimpleCoordinateAxisModel(300, -1, 1);
        // With inverted device coordinates, 1 maps to the top and -1 to the bottom.
        yAxis.setDeviceCoordinatesInverted(true);
        YNumberGuide yGuide = new YNumberGuide(YNumberGuide$Type.Left);
        yGuide.setAxisModel(yAxis);
        image = paint(yGuide, 40, 300);
        ticks = ticks(yGuide.getNumberAxis(), 40, 300, RectangleEdge.LEFT);
        assertTrue(ticks.size() >= 5);
        for (Object tick : ticks) {
            // Column 38 of the 40-pixel-wide left guide, next to its right edge.
            assertEquals(TICK, image.getRGB(38, yAxis.worldToScreen(((ValueTick) tick).getValue())));
        }
    }

    @Test
    public void dateTicks() {
        long start = 1_600_000_000_000L;
        // Three days in milliseconds is 259,200,000, which over 600 pixels is 432,000 ms, 7.2
        // minutes, per pixel.
        SimpleCoordinateAxisModel axis = new SimpleCoordinateAxisModel(600, start, start + 3 * 24 * 3600_000L);
        DateGuide guide = new DateGuide(DateGuide$Type.Bottom);
        guide.setAxisModel(axis);
        BufferedImage image = paint(guide, 600, 30);
        List<?> ticks = ticks(guide.getDateAxis(), 600, 30, RectangleEdge.BOTTOM);
        assertTrue(ticks.size() >= 3);
        for (Object tick : ticks) {
            DateTick dateTick = (DateTick) tick;
            // Every date tick must carry a label, and its text doubles as the failure message.
            assertTrue(dateTick.getText(), dateTick.getText().length() > 0);
            assertEquals(TICK, image.getRGB(axis.worldToScreen(dateTick.getValue()), 2));
        }
    }
}
