/*
 * Repaints its ColorButton whenever the click model changes, so the marker shows the new index.
 */
package com.daltevex.button.model;

final class RepaintListener implements ModelListener {

    final ColorButton button;

    RepaintListener(ColorButton button) {
        this.button = button;
    }

    public void modelChanged(ModelEvent event) {
        button.repaint();
    }
}
