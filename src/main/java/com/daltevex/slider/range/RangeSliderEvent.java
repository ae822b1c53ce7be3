/*
 * Holds one range change: the model, the object that made the change, the new range ends and the
 * data bounds. Every field is final and set once in the constructor, and toString prints the
 * model, the source and the range ends.
 */
package com.daltevex.slider.range;

public class RangeSliderEvent {
    private final double rangeMin;
    private final double rangeMax;
    private final double dataMin;
    private final double dataMax;
    private final RangeSliderModel sliderModel;
    private final Object source;

    public RangeSliderEvent(final RangeSliderModel sliderModel, final Object source, final double rangeMin, final double rangeMax, final double dataMin, final double dataMax) {
        this.sliderModel = sliderModel;
        this.source = source;
        this.rangeMin = rangeMin;
        this.rangeMax = rangeMax;
        this.dataMin = dataMin;
        this.dataMax = dataMax;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[" + "sliderModel=" + sliderModel + "," + "source=" + source + "," + "rangeMin=" + rangeMin + "," + "rangeMax=" + rangeMax + "]";
    }
}
