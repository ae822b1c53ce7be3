package com.daltevex.slider.single;

/**
 * The value of a single slider model before and after a change.
 */
public class SingleSliderEvent {
  private final SingleSliderModel model;
  private final double oldValue;
  private final double newValue;

  public SingleSliderEvent(final SingleSliderModel model, final double oldValue, final double newValue) {
    this.model = model;
    this.oldValue = oldValue;
    this.newValue = newValue;
  }

  public String toString() {
    return getClass().getName() + "[model=" + model + ", oldValue=" + oldValue + ", newValue=" + newValue + "]";
  }
}
