/*
 * Menu bar that copies the current hints from its rendering hints model onto the graphics context
 * on each paint, before standard painting. Requires a non-null model.
 */
package com.daltevex.util.swing;

import com.daltevex.util.rendering.RenderingHintsModel;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JMenuBar;

/**
 * A JMenuBar supporting Java2D rendering hints.
 *
 */
public class HintedMenuBar extends JMenuBar {
    private final RenderingHintsModel hints;

    public HintedMenuBar(RenderingHintsModel hints) {
        this.hints = hints;
    }

    public void paint(Graphics graphics) {
        Graphics2D g = (Graphics2D) graphics;
        g.setRenderingHints(hints.getHints());
        super.paint(g);
    }

}
