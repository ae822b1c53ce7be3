package com.daltevex.slider.single;

class MSingleSlider$1
  implements SingleSliderListener
{
  MSingleSlider slider;
  private SingleSliderModel model;

  MSingleSlider$1(MSingleSlider slider, SingleSliderModel model)
  {
    this.slider = slider;
    this.model = model;
  }

  @Override
  public void sliderChanged(SingleSliderEvent event)
  {
    // World range tracks model bounds, so worldToScreen maps values against the current range.
    this.slider.axisModel.setWorld(this.model.getMinimum(), this.model.getMaximum());
    this.slider.repaint();
  }
}
