package com.daltevex.slider;

import com.daltevex.slider.range.RangeSliderModel;

/**
 * Slider behavior on a range model that is not inverted: ends stay inside the limits and the low
 * end never passes the high end. Paging moves the range by its own width.
 */
public class SimpleSliderBehavior implements SliderBehavior {
    private final RangeSliderModel model;

    public SimpleSliderBehavior(RangeSliderModel model) {
        this.model = model;
    }

    @Override
    public void increment() {
        final double width = model.getMaxValue() - model.getMinValue();
        setValues(model.getMinValue() + width, model.getMaxValue() + width);
    }

    @Override
    public void decrement() {
        final double width = model.getMaxValue() - model.getMinValue();
        setValues(model.getMinValue() - width, model.getMaxValue() - width);
    }

    /**
     * Keeps the width and pins the range against the limit it would cross.
     */
    @Override
    public void setValues(double min, double max) {
        final double width = max - min;
        if (min < model.getMinLimit()) {
            min = model.getMinLimit();
            max = min + width;
        }
        if (max > model.getMaxLimit()) {
            max = model.getMaxLimit();
            min = max - width;
        }
        model.setRange(this, min, max);
    }

    @Override
    public void setMinValue(double min) {
        model.setRange(this, Math.min(Math.max(min, model.getMinLimit()), model.getMaxValue()), model.getMaxValue());
    }

    @Override
    public void setMaxValue(double max) {
        model.setRange(this, model.getMinValue(), Math.max(Math.min(max, model.getMaxLimit()), model.getMinValue()));
    }
}
