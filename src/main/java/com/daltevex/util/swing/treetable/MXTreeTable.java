/*
 * A SwingX tree table that puts a given rendering-hints model onto the graphics context before
 * each paint; a null model leaves painting unchanged.
 */
package com.daltevex.util.swing.treetable;

import com.daltevex.util.rendering.RenderingHintsModel;

import java.awt.Graphics;
import java.awt.Graphics2D;

import org.jdesktop.swingx.JXTreeTable;

public class MXTreeTable extends JXTreeTable {

    private final RenderingHintsModel hints;

    public MXTreeTable(RenderingHintsModel hints) {
        super();
        this.hints = hints;
    }

    public MXTreeTable(org.jdesktop.swingx.treetable.TreeTableModel treeModel, RenderingHintsModel hints) {
        super(treeModel);
        this.hints = hints;
    }

    @Override
    protected void paintComponent(Graphics g) {

        final Graphics2D g2 = (Graphics2D)g;

        if (hints != null) {
          // Replaces all hints on the graphics context with the model's hints.
          g2.setRenderingHints(hints.getHints());
        }

        super.paintComponent(g2);

    }

}
