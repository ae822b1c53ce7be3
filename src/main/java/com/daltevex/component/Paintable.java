/*
 * Contract for objects that draw themselves onto a given Graphics.
 */
package com.daltevex.component;

import java.awt.Graphics;

public interface Paintable {
    void paint(Graphics graphics);
}
