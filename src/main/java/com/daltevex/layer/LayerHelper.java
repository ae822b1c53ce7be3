/*
 * Static helper that paints a layer view by calling its paint method.
 */
package com.daltevex.layer;

import java.awt.Graphics;

public class LayerHelper {

    public static void paintView(LayerView view, Graphics g) {
        view.paint(g);
    }
}
