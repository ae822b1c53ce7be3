package com.daltevex.slider.range;

/**
 * The axis is reset to the limits on every change, so worldToScreen and screenToWorld follow the model.
 */
class MRangeSlider$1 implements RangeSliderListener {
    MRangeSlider slider;
    private RangeSliderModel model;

    MRangeSlider$1(final MRangeSlider slider, final RangeSliderModel model) {
        this.slider = slider;
        this.model = model;
    }

    @Override
    public void onRangeChanged(final RangeSliderEvent e) {
        slider.axisModel.setWorld(model.getMinLimit(), model.getMaxLimit());
        slider.repaint();
    }
}
