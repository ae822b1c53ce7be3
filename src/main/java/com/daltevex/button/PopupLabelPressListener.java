/*
 * Fires the shared toggle model on each mouse press over a PopupLabel.
 */
package com.daltevex.button;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PopupLabelPressListener extends MouseAdapter {

    PopupLabelPressListener(PopupLabel popupLabel, ToggleModel toggleModel) {
        this.owner = popupLabel;
        this.model = toggleModel;
    }

    public void mousePressed(MouseEvent paramMouseEvent) {
        // This listener, not the label, is passed as the source object.
        model.fire(this);
    }

    final PopupLabel owner;

    private final ToggleModel model;
}
