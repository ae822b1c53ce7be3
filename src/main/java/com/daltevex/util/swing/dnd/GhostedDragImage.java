package com.daltevex.util.swing.dnd;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * A see-through copy of a drag selection that follows the cursor in the drag layer of the source's
 * window. It has no drop target, so drops still reach the components under it.
 */
class GhostedDragImage extends JComponent {

    private static final int RETURN_STEPS = 10;

    private final Icon icon;

    private final Point offset;

    private final Point origin;

    private JLayeredPane layer;

    private float alpha = 0.5f;

    /**
     * @param source   the component the drag started in
     * @param location the cursor position on the screen at drag start
     * @param icon     the image to show
     * @param offset   where the image's corner lies relative to the cursor
     */
    GhostedDragImage(JComponent source, Point location, Icon icon, Point offset) {
        this.icon = icon;
        this.offset = new Point(offset);
        this.origin = new Point(location);
        final JRootPane root = SwingUtilities.getRootPane(source);
        if (root != null) {
            layer = root.getLayeredPane();
            setSize(icon.getIconWidth(), icon.getIconHeight());
            layer.add(this, JLayeredPane.DRAG_LAYER);
            move(location);
        }
    }

    void setAlpha(float alpha) {
        this.alpha = alpha;
        repaint();
    }

    /**
     * Puts the image at the given cursor position on the screen.
     */
    void move(Point screenLocation) {
        if (layer != null) {
            final Point p = new Point(screenLocation.x + offset.x, screenLocation.y + offset.y);
            SwingUtilities.convertPointFromScreen(p, layer);
            setLocation(p);
        }
    }

    void dispose() {
        if (layer != null) {
            layer.remove(this);
            layer.repaint(getBounds());
            layer = null;
        }
    }

    /**
     * Slides the image back to where the drag started, then removes it.
     */
    void returnToOrigin() {
        if (layer == null || !isShowing()) {
            dispose();
            return;
        }
        final Point start = getLocationOnScreen();
        start.translate(-offset.x, -offset.y);
        final int[] step = {0};
        final Timer timer = new Timer(20, null);
        timer.addActionListener(e -> {
            step[0]++;
            final double f = (double) step[0] / RETURN_STEPS;
            move(new Point((int) Math.round(start.x + (origin.x - start.x) * f), (int) Math.round(start.y + (origin.y - start.y) * f)));
            if (step[0] >= RETURN_STEPS) {
                timer.stop();
                dispose();
            }
        });
        timer.start();
    }

    @Override
    protected void paintComponent(Graphics g) {
        final Graphics2D g2 = (Graphics2D) g.create();
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
        icon.paintIcon(this, g2, 0, 0);
        g2.dispose();
    }
}
