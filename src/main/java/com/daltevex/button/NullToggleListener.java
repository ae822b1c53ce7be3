/*
 * Toggle listener that ignores every event; TextLabel registers one on its model and keeps no
 * reference to it.
 */
package com.daltevex.button;

final class NullToggleListener implements com.daltevex.button.ToggleListener {

    NullToggleListener(TextLabel textLabel) {
        this.owner = textLabel;
    }

    public void onToggle(ToggleEvent event) {
    }

    final TextLabel owner;
}
