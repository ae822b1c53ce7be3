package com.daltevex.slider.single;

/**
 * Hears every change of a single slider model's value.
 */
public interface SingleSliderListener {
  void sliderChanged(SingleSliderEvent event);
}
