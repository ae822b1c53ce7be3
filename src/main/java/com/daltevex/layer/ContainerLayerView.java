package com.daltevex.layer;

import java.awt.Container;
import java.awt.Graphics;

/**
 * The AWT twin of JContainerLayerView: a lightweight container of layers.
 */
public class ContainerLayerView extends Container implements LayerView {

    public ContainerLayerView() {
    }

    @Override
    public String getName() {
        String s = super.getName();
        // An unnamed container gets its class name plus a hex hash code, so this never returns null.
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
