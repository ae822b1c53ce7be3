/*
 * Drives MarkerPopupLabel's hover popup: entering highlights the label only while it is enabled,
 * and leaving always un-highlights it.
 */
package com.daltevex.button;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MarkerPopupLabelHoverListener extends MouseAdapter {

    MarkerPopupLabelHoverListener(MarkerPopupLabel markerPopupLabel) {
        this.owner = markerPopupLabel;
    }

    public void mouseEntered(MouseEvent mouseevent) {
        if (owner.isEnabled()) {
            owner.setHighlighted(true);
        }
    }

    /**
     * Not gated on isEnabled, so a label that is disabled while hovered still drops its popup.
     */
    public void mouseExited(MouseEvent mouseevent) {
        owner.setHighlighted(false);
    }

    final MarkerPopupLabel owner;
}
