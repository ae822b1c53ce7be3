/*
 * Checks that a double-buffered container repaints its whole area, so pixels that a child covered
 * before it moved show the background again. The container is shown in a real frame and is then
 * painted twice into the same off-screen image, once before the child moves and once after.
 */
package com.daltevex.paint;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class DoubleBufferedContainerTest {

    @Test
    public void repaintClearsWhatAMovedChildLeftBehind() throws Exception {
        final Frame frame = new Frame();
        try {
            final DoubleBufferedContainer container = new DoubleBufferedContainer();
            container.setBackground(Color.white);
            // The child fills its whole bounds with red, so any red left at (5,5) after the move
            // would be stale.
            final Component child = new Component() {
                @Override
                public void paint(Graphics g) {
                    g.setColor(Color.red);
                    g.fillRect(0, 0, getWidth(), getHeight());
                }
            };
            container.add(child);
            child.setBounds(0, 0, 20, 20);
            // No layout: the container keeps its size while the test paints it.
            frame.setLayout(null);
            frame.add(container);
            frame.setSize(100, 100);
            frame.setVisible(true);
            container.setSize(60, 40);
            // Lets the events posted by showing the frame and resizing the container run before
            // the test paints.
            java.awt.EventQueue.invokeAndWait(() -> { });

            // The image has the container's size and is reused for both paints, so the second
            // paint has to cover the red itself.
            final BufferedImage screen = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
            container.paint(screen.getGraphics());
            // The mask drops the alpha byte. Pixel (5,5) lies inside the child's 20x20 bounds at
            // the origin.
            assertEquals(0xff0000, screen.getRGB(5, 5) & 0xffffff);
            child.setLocation(30, 0);
            container.paint(screen.getGraphics());
            // After the move the child covers x 30..50, so (5,5) must now hold the white
            // background.
            assertEquals(0xffffff, screen.getRGB(5, 5) & 0xffffff);
        } finally {
            frame.dispose();
        }
    }
}
