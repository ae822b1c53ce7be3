/*
 * Toggle listener that ignores every event; PopupLabel registers one and keeps the reference so
 * release can remove it.
 */
package com.daltevex.button;

final class IdleToggleListener implements ToggleListener {

    IdleToggleListener(PopupLabel aHoverLabel) {
        this.owner = aHoverLabel;
    }

    public void onToggle(ToggleEvent event) {
    }

    final PopupLabel owner;
}
