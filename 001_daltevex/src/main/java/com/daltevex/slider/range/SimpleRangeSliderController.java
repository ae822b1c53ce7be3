package com.daltevex.slider.range;

import com.daltevex.slider.SliderController;

import java.awt.Rectangle;

public class SimpleRangeSliderController implements SliderController {

    int pressX;
    int pressY;
    Rectangle grabbedRect;

    /**
     * Sets the model only when a bound differs; the result tells callers whether the range
     * actually changed.
     */
    final boolean applyRange(RangeSliderModel model, double minLimit, double maxLimit) {
        if (model.getMinValue() != minLimit || model.getMaxValue() != maxLimit) {
            model.setRange(this, minLimit, maxLimit);
            return true;
        }
        else {
            return false;
        }
    }
}
