/*
 * Lets any object draw itself onto an AWT Graphics context.
 */
package com.daltevex.paint;

import java.awt.Graphics;

/**
 * Paintable object.
 *
 */
public interface Paintable {

    void paint(Graphics g);
}
