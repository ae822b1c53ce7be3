/*
 * AWT Frame usable as a LayerView: update paints straight through LayerHelper, and an unnamed
 * frame reports a generated name.
 */
package com.daltevex.layer;

import java.awt.Frame;
import java.awt.Graphics;

public class FrameLayerView extends Frame implements LayerView {

    public FrameLayerView() {
    }

    @Override
    public String getName() {
        String s = super.getName();
        // Only a null name is replaced, giving the class name, "@", then the hash code in hex.
        if (s == null) {
            s = getClass().getName() + "@" + Integer.toHexString(hashCode());
        }

        return s;
    }

    /**
     * Paints the view directly through LayerHelper.
     */
    @Override
    public void update(Graphics g) {
        LayerHelper.paintView(this, g);
    }
}
