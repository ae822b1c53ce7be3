/*
 * Paints a text label on a rounded background. The setters store their value and repaint.
 * getPreferredSize measures the text in the component's font, and paintComponent draws on a copy
 * of the Graphics.
 */
package com.daltevex.util.awt;

import com.daltevex.util.rendering.RenderingHintsModel;

import java.awt.Composite;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * A small rounded label: the background colour fills a rounded rectangle, drawn through the
 * composite when one is set, and the text is drawn on it in the foreground colour. Its preferred
 * size fits the text.
 */
public class LightweightBubble extends JComponent {
    /**
     * Padding unit in pixels. The text starts 2 units from the left, the width adds 4 units, the
     * height adds 2, and each corner arc spans 4.
     */
    private static final int PAD = 3;

    private String text;
    private Composite composite;
    private final RenderingHintsModel renderingHints;

    public LightweightBubble(final String text, final RenderingHintsModel renderingHints) {
        this.text = text;
        this.renderingHints = renderingHints;
        setFont(UIManager.getFont("ToolTip.font"));
    }

    public void setText(final String text) {
        this.text = text;
        repaint();
    }

    public void setComposite(final Composite composite) {
        this.composite = composite;
        repaint();
    }

    @Override
    public Dimension getPreferredSize() {
        final FontMetrics metrics = getFontMetrics(getFont());
        // Example: text 50 pixels wide in a font 15 pixels high gives a size of 62 by 21.
        return new Dimension(metrics.stringWidth(text) + 4 * PAD, metrics.getHeight() + 2 * PAD);
    }

    @Override
    protected void paintComponent(final Graphics g) {
        // Works on a copy so that the hints and composite set here never reach the caller's
        // Graphics. The copy is disposed at the end.
        final Graphics2D g2 = (Graphics2D) g.create();
        if (renderingHints != null) {
            g2.addRenderingHints(renderingHints.getHints());
        }
        // Saves the incoming composite so that only the background goes through the set one and
        // the text uses the original.
        final Composite textComposite = g2.getComposite();
        if (composite != null) {
            g2.setComposite(composite);
        }
        g2.setColor(getBackground());
        // Width and height less one keep the rounded outline inside the component.
        g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 4 * PAD, 4 * PAD);
        g2.setComposite(textComposite);
        g2.setColor(getForeground());
        // The baseline sits at PAD plus the ascent, so the top of the text lies PAD pixels below
        // the top edge.
        g2.drawString(text, 2 * PAD, PAD + g2.getFontMetrics().getAscent());
        g2.dispose();
    }
}
