/*
 * Refreshes the size cached in PopupLabel on each resize and then repaints it.
 */
package com.daltevex.button;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class PopupLabelResizeListener extends ComponentAdapter {

    PopupLabelResizeListener(PopupLabel popupLabel) {
        this.owner = popupLabel;
    }

    public void componentResized(ComponentEvent e) {
        owner.captureSize();
        owner.repaint();
    }

    final PopupLabel owner;
}
