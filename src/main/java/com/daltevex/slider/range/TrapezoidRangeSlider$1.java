/*
 * Repaints the owning trapezoid panel whenever the slider's range changes.
 */
package com.daltevex.slider.range;

class TrapezoidRangeSlider$1 implements RangeSliderListener {

    TrapezoidRangeSlider owner;

    @Override
    public void onRangeChanged(RangeSliderEvent event) {
        owner.repaint();
    }
}
