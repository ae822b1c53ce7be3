/*
 * Mouse listener that advances the click model once on each press and passes itself, not the
 * binder, as the event source.
 */
package com.daltevex.button.model;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ClickListener extends MouseAdapter {

    final ClickBinder binder;
    private final ClickModel model;

    ClickListener(ClickBinder binder, ClickModel model) {
        this.binder = binder;
        this.model = model;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        model.advance(this);
    }
}
