/*
 * Values and limits that a range slider reads, plus setRange, endAdjustment and listener
 * registration.
 */
package com.daltevex.slider.range;

import com.daltevex.util.math.histogram.Histogram;

public interface RangeSliderModel {
    double getMinValue();

    double getTotalMin();

    double getMaxValue();

    double getMinLimit();

    double getMaxLimit();

    double getAbsoluteMin();

    double getDataMin();

    double getEndValue();

    double getUpperThreshold();

    double getStartValue();

    double getAbsoluteMax();

    double getLowerThreshold();

    /**
     * source names who made the change; MRangeSlider's mouse handler passes itself.
     */
    void setRange(final Object source, final double min, final double max);

    void endAdjustment(final Object source);

    /**
     * When inverted, JRangeSlider's clamping reverses its comparisons against the limits.
     */
    boolean isInverted();

    Histogram getHistogram();

    /**
     * The listener hears every change of the range.
     */
    void addRangeListener(RangeSliderListener listener);

    void removeRangeListener(RangeSliderListener listener);
}
