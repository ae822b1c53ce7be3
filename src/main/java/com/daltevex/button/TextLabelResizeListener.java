/*
 * On each resize, refreshes the size cached in TextLabel and repaints, since horizontal centering
 * depends on that cached width.
 */
package com.daltevex.button;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class TextLabelResizeListener extends ComponentAdapter {

    TextLabelResizeListener(TextLabel textLabel) {
        this.owner = textLabel;
    }

    public void componentResized(ComponentEvent e) {
        owner.captureSize();
        owner.repaint();
    }

    final TextLabel owner;
}
