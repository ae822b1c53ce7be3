/*
 * Swing JPanel usable as a LayerView: it generates a name from class and hash code when none is
 * set, and routes update through LayerHelper so painting goes straight to paint.
 */
package com.daltevex.layer;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JPanel;

public class JContainerLayerView extends JPanel implements LayerView {
    public JContainerLayerView() {
    }

    public String getName() {
        String s = super.getName();
        // Only null is replaced; an empty name set by a caller is kept as it is.
        if (s == null) {
            s = getClass().getName() + "@" + Integer.toHexString(hashCode());
        }

        return s;
    }

    public Insets getInsets() {
        return super.getInsets();
    }

    /**
     * Paints the view directly through LayerHelper.
     */
    @Override
    public void update(Graphics g) {
        LayerHelper.paintView(this, g);
    }
}
