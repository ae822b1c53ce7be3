/*
 * Callback registered on a RangeSliderModel through addRangeListener to hear range changes.
 */
package com.daltevex.slider.range;

public interface RangeSliderListener {
    public void onRangeChanged(final RangeSliderEvent e);
}
