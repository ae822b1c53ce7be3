package com.daltevex.paint;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/**
 * A {@link java.awt.Container} with built-in double buffering.
 */
public class DoubleBufferedContainer extends PaintableContainer {

    public DoubleBufferedContainer() {
        addComponentListener(new ResizeListener(this));
    }

    private Graphics bufferGraphics = null;
    private Image buffer;
    boolean resized = false;

    /**
     * Paints the component to a off-screen buffer and then copies the buffer to
     * the screen.
     *
     * @param g the specified Graphics window
     */
    public void paint(Graphics g) {
        Rectangle rect = this.getBounds();
        Rectangle clip = g.getClipBounds();

        // The buffer is created lazily and rebuilt at the current size after ResizeListener sets
        // resized.
        if (buffer == null || resized) {
            buffer = this.createImage(rect.width, rect.height);
            resized = false;
        }

        Graphics offGraphics = buffer.getGraphics();

        // The clip limits child painting to the region being repainted.
        if (clip != null) {
            offGraphics.setColor(this.getBackground());
            offGraphics.fillRect(clip.x, clip.y, clip.width, clip.height);
            offGraphics.setClip(clip.x, clip.y, clip.width, clip.height);
        } else {
            offGraphics.setColor(this.getBackground());
            offGraphics.setClip(0, 0, rect.width, rect.height);
            offGraphics.fillRect(0, 0, rect.width, rect.height);
        }

        // The offscreen graphics is disposed even if a child's paint throws.
        try {
            super.paint(offGraphics);
        } finally {
            offGraphics.dispose();
        }

        g.drawImage(buffer, 0, 0, this);
    }
}
