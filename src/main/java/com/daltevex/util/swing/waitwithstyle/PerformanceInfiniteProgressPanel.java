package com.daltevex.util.swing.waitwithstyle;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Wait pane: while started it swallows mouse input and turns a ring of bars in its middle, redrawn
 * by a timer only (no busy loop).
 */
public class PerformanceInfiniteProgressPanel extends JComponent {
    private static final int BARS = 12;

    private final boolean shield;

    private final Timer timer;

    private int step;

    /**
     * @param shield whether a translucent veil covers the content while waiting
     */
    public PerformanceInfiniteProgressPanel(boolean shield) {
        this.shield = shield;
        timer = new Timer(80, e -> {
            step = (step + 1) % BARS;
            repaint();
        });
        addMouseListener(new MouseAdapter() { });
        setOpaque(false);
        setVisible(false);
    }

    public void start() {
        setVisible(true);
        timer.start();
    }

    public void stop() {
        timer.stop();
        setVisible(false);
    }

    @Override
    protected void paintComponent(Graphics g) {
        final Graphics2D g2 = (Graphics2D) g.create();
        if (shield) {
            g2.setColor(new Color(255, 255, 255, 128));
            g2.fillRect(0, 0, getWidth(), getHeight());
        }
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.translate(getWidth() / 2, getHeight() / 2);
        for (int i = 0; i < BARS; i++) {
            final int age = (i - step + BARS) % BARS;
            g2.setColor(new Color(0, 0, 0, 255 - age * 255 / BARS));
            g2.fillRoundRect(10, -3, 18, 6, 6, 6);
            g2.rotate(2 * Math.PI / BARS);
        }
        g2.dispose();
    }
}
