/*
 * Recomputes the slider's layout and repaints when it is shown or resized, because its rectangles
 * are derived from its current size.
 */
package com.daltevex.slider.range;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class JRangeSlider$2 extends ComponentAdapter {
    JRangeSlider slider;

    @Override
    public void componentShown(ComponentEvent ce) {
        slider.updateLayout();
        slider.repaint();
    }

    @Override
    public void componentResized(ComponentEvent ce) {
        slider.updateLayout();
        slider.repaint();
    }
}
