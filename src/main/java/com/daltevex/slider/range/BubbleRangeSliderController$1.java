/*
 * Forwards each range change to its controller so that the bubbles are relabelled and moved.
 */
package com.daltevex.slider.range;

class BubbleRangeSliderController$1 implements RangeSliderListener {
    BubbleRangeSliderController controller;

    @Override
    public void onRangeChanged(final RangeSliderEvent e) {
        controller.updateBubbles();
    }
}
