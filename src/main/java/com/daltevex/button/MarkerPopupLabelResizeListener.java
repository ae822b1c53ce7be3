/*
 * On each resize, refreshes the size cached in MarkerPopupLabel and repaints, since the marker bar
 * height is drawn from that cache.
 */
package com.daltevex.button;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class MarkerPopupLabelResizeListener extends ComponentAdapter {

    MarkerPopupLabelResizeListener(MarkerPopupLabel markerPopupLabel) {
        this.owner = markerPopupLabel;
    }

    public void componentResized(ComponentEvent e) {
        owner.captureSize();
        owner.repaint();
    }

    final MarkerPopupLabel owner;
}
