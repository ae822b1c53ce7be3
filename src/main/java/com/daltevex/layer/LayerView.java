/*
 * Layer view contract; Frame and JPanel subclasses already inherit the single paint method.
 */
package com.daltevex.layer;

import java.awt.Graphics;

public interface LayerView {
    public void paint(Graphics g);
}
