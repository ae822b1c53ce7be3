package com.daltevex.util.swing;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JLabel;

/**
 * A simple JLabel enhanced for alpha composite
 */
public class AlphaJLabel extends JLabel implements Translucent {
    /**
     * The alpha, as in alpha composite java2d; opaque until set.
     */
    private AlphaComposite alphaComposite = AlphaComposite.SrcOver;

    /**
     * Sets the alpha the background of a non-opaque label is painted with.
     */
    public void setAlpha(float alpha) {
        alphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
        repaint();
    }

    public Component getComponent() {
        return this;
    }

    /**
     * The background is filled first so the text painted by the superclass lands on top of it.
     */
    @Override
    public void paintComponent(Graphics g) {
        final Graphics2D g2 = (Graphics2D) g;
        paintBackground(g2);
        super.paintComponent(g);
    }

    private void paintBackground(final Graphics2D g2) {
        if (!isOpaque()) {
            // The previous composite is restored so later painting on this Graphics does not
            // inherit the alpha; only non-opaque labels get this fill.
            final Composite highlightComposite = g2.getComposite();
            g2.setComposite(alphaComposite);
            g2.setColor(getBackground());
            g2.fill(new Rectangle(0, 0, getWidth(), getHeight()));
            g2.setComposite(highlightComposite);
        }
    }

    @Override
    protected void printComponent(Graphics g) {
        final Graphics2D g2 = (Graphics2D) g;
        paintBackground(g2);
        super.paintComponent(g);
    }
}
