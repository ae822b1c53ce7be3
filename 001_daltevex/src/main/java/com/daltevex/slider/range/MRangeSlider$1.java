package com.daltevex.slider.range;

/**
 * The axis is reset to the limits on every change, so toPixel and toValue follow the model.
 */
class MRangeSlider$1 implements RangeSliderListener {
    MRangeSlider slider;
    private RangeSliderModel model;

    @Override
    public void onRangeChanged(final RangeSliderEvent e) {
        slider.axisModel.setRange(model.getMinLimit(), model.getMaxLimit());
        slider.repaint();
    }
}
