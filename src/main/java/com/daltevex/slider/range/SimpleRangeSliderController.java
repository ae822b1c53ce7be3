package com.daltevex.slider.range;

import com.daltevex.slider.SliderController;
import com.daltevex.slider.SliderView;

import java.awt.Rectangle;

public class SimpleRangeSliderController implements SliderController {

    int pressX;
    int pressY;
    Rectangle grabbedRect;

    /**
     * Drags move the values one to one with the pointer, and a thumb moves only its own end.
     */
    public SimpleRangeSliderController(SliderView view) {
        view.toComponent().addMouseListener(new SimpleRangeSliderController$1(this, view));
        view.toComponent().addMouseMotionListener(new SimpleRangeSliderController$2(this, view, 1.0, false));
    }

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
