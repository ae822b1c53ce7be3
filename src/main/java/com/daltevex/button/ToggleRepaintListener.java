/*
 * Repaints its MarkerPopupLabel on every toggle, so the marker bar is redrawn for the new selected
 * state.
 */
package com.daltevex.button;

final class ToggleRepaintListener extends AbstractToggleListener {

    ToggleRepaintListener(MarkerPopupLabel markerPopupLabel) {
        this.owner = markerPopupLabel;
    }

    public void onToggle(ToggleEvent event) {
        owner.repaint();
    }

    final MarkerPopupLabel owner;
}
