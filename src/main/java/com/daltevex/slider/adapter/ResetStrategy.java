package com.daltevex.slider.adapter;

/**
 * What a range slider does when an adjustment ends with a reset (a double-click on the slider).
 */
public interface ResetStrategy {
  void reset();
}
