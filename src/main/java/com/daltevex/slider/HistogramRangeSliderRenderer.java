/*
 * Declares one callback that builds a component showing a histogram for a range slider.
 */
package com.daltevex.slider;

import com.daltevex.slider.range.JRangeSlider;
import com.daltevex.util.math.histogram.Histogram;

import java.awt.Component;

public interface HistogramRangeSliderRenderer {

    Component renderHistogram(JRangeSlider slider, Histogram histogram);
}
