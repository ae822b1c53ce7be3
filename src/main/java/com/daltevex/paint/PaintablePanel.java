package com.daltevex.paint;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Paintable {@link javax.swing.JPanel}.
 *
 */
public class PaintablePanel extends JPanel implements Paintable {

    public PaintablePanel() {
        super();
    }

    /**
     * Creates a new panel with the specified layout manager.
     *
     * @param layout the LayoutManager to use
     */
    public PaintablePanel(LayoutManager layout) {
        // Equivalent to passing the layout to the superclass constructor.
        super();

        this.setLayout(layout);
    }

    /**
     * Returns the name.
     *
     * @return the name
     */
    public String getName() {
        // Never returns null. The class name plus hex hash code is the fallback.
        String name = super.getName();

        if (name == null)
            name = getClass().getName() + "@" + Integer.toHexString(hashCode());

        return name;
    }

    /**
     * Returns the insets of the panel.
     *
     */
    public Insets getInsets() {
        return super.getInsets();
    }

    /**
     * Calls {@link #paint(Graphics)}.
     *
     * @param g the specified Graphics window
     * @see #paint(Graphics)
     */
    public void update(Graphics g) {
        // Routes through PaintUtil.paintTo, which calls paint directly.
        PaintUtil.paintTo(this, g);
    }
}
