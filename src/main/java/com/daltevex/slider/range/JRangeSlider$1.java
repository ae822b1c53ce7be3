/*
 * Recomputes the slider's thumb and range rectangles and repaints on every range change.
 */
package com.daltevex.slider.range;

class JRangeSlider$1 implements RangeSliderListener {
    JRangeSlider slider;

    @Override
    public void onRangeChanged(final RangeSliderEvent e) {
        slider.updateLayout();
        slider.repaint();
    }
}
