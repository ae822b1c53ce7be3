/*
 * Fires the shared toggle model on each mouse press over a TextLabel.
 */
package com.daltevex.button;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TextLabelPressListener extends MouseAdapter {

    TextLabelPressListener(TextLabel textLabel, ToggleModel toggleModel) {
        this.owner = textLabel;
        this.model = toggleModel;
    }

    public void mousePressed(MouseEvent paramMouseEvent) {
        // This listener, not the label, is passed as the source object.
        model.fire(this);
    }

    final TextLabel owner;

    private final ToggleModel model;
}
