/*
 * Sets one hint key to the value at a fixed index when its radio menu item becomes selected.
 */
package com.daltevex.util.rendering;

import java.awt.RenderingHints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class RadioItemListener implements ItemListener {
    RadioItemListener(RenderingHintsMenu menu, RenderingHints.Key hintKey, Object[] hintValues, int valueIndex) {
        owner = menu;
        key = hintKey;
        values = hintValues;
        index = valueIndex;
    }

    final RenderingHintsMenu owner;
    private final RenderingHints.Key key;
    private final Object[] values;
    private final int index;

    public void itemStateChanged(ItemEvent event) {
        // Switching items also fires DESELECTED for the old item, which is ignored, so each choice
        // sets the hint once.
        if (event.getStateChange() == ItemEvent.SELECTED) {
            owner.model.setHint(key, values[index]);
        }
    }
}
