package com.daltevex.slider;

/**
 * What SwingSliderController asks of the model: page the range, or set one or both of its ends.
 */
public interface SliderBehavior {

    void increment();

    void decrement();

    void setValues(double min, double max);

    void setMinValue(double min);

    void setMaxValue(double max);
}
