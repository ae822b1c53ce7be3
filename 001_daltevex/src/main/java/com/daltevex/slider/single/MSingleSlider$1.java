package com.daltevex.slider.single;

class MSingleSlider$1
  implements SingleSliderListener
{
  MSingleSlider slider;
  private SingleSliderModel model;

  @Override
  public void sliderChanged(SingleSliderEvent event)
  {
    // World range tracks model bounds, so toScreen maps values against the current range.
    this.slider.axisModel.setWorldRange(this.model.getMinimum(), this.model.getMaximum());
    this.slider.repaint();
  }
}
