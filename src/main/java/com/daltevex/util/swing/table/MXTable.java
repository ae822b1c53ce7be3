/*
 * Makes a JXTable paint with rendering hints taken from a shared RenderingHintsModel, read again
 * on every paint call.
 */
package com.daltevex.util.swing.table;

import com.daltevex.util.rendering.RenderingHintsModel;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;

public class MXTable extends JXTable {

    private final RenderingHintsModel renderingHints;

    public MXTable(TableModel model, RenderingHintsModel renderingHints) {
        super(model);

        this.renderingHints = renderingHints;
    }

    @Override
     public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // The hints are read on every paint, so a change to the model shows on the next repaint.
        // Setting them on the Graphics object before super.paint means the hints apply to all cell
        // painting.
        g2.setRenderingHints(renderingHints.getHints());
        super.paint(g2);
    }
}
