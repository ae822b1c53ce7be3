/*
 * Fires the shared toggle model on each mouse press over a MarkerPopupLabel.
 */
package com.daltevex.button;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MarkerPopupLabelPressListener extends MouseAdapter {

    MarkerPopupLabelPressListener(MarkerPopupLabel markerPopupLabel, ToggleModel toggleModel) {
        this.owner = markerPopupLabel;
        this.model = toggleModel;
    }

    public void mousePressed(MouseEvent paramMouseEvent) {
        // Passes this listener itself as the source object, not the label.
        model.fire(this);
    }

    final MarkerPopupLabel owner;

    private final ToggleModel model;
}
