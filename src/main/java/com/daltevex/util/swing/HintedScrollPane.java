/*
 * Scroll pane around the given view that sets the model's current rendering hints on the
 * Graphics2D each time it paints, before the standard scroll pane painting. The model is used
 * without a null check.
 */
package com.daltevex.util.swing;

import com.daltevex.util.rendering.RenderingHintsModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JScrollPane;

/**
 * A JScrollPane supporting Java2D rendering hints.
 *
 */
public class HintedScrollPane extends JScrollPane {
    private final RenderingHintsModel hints;

    public HintedScrollPane(Component view, RenderingHintsModel hints) {
        super(view);
        this.hints = hints;
    }

    public void paint(Graphics graphics) {
        Graphics2D g = (Graphics2D) graphics;
        g.setRenderingHints(hints.getHints());
        super.paint(g);
    }

}
