/*
 * Holds one double between fixed bounds and calls its listeners synchronously, in registration
 * order, after a change. The constructor stores the initial value as given; only setValue clamps
 * it.
 */
package com.daltevex.slider.single;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One value inside minimum..maximum. Values set outside are taken to the nearest bound; listeners
 * hear each real change.
 */
public class SingleSliderModel {
  private final double minimum;
  private final double maximum;
  private double value;

  private final List<SingleSliderListener> listeners = new CopyOnWriteArrayList<SingleSliderListener>();

  public SingleSliderModel(final double minimum, final double maximum, final double value) {
    this.minimum = minimum;
    this.maximum = maximum;
    this.value = value;
  }

  public double getMinimum() {
    return minimum;
  }

  public double getMaximum() {
    return maximum;
  }

  public double getValue() {
    return value;
  }

  public void setValue(final double value) {
    // Clamps into the bounds: with 0..10, 12 becomes 10 and -3 becomes 0.
    final double newValue = Math.max(minimum, Math.min(maximum, value));
    // Setting the current value again fires nothing. The field is updated before the listeners
    // run, so getValue inside a listener already returns the new value.
    if (this.value != newValue) {
      final double oldValue = this.value;
      this.value = newValue;
      final SingleSliderEvent event = new SingleSliderEvent(this, oldValue, newValue);
      for (SingleSliderListener listener : listeners) {
        listener.sliderChanged(event);
      }
    }
  }

  public void addSingleSliderListener(final SingleSliderListener listener) {
    listeners.add(listener);
  }

  public String toString() {
    return getClass().getName() + "[minimum=" + minimum + ", maximum=" + maximum + ", value=" + value + "]";
  }
}
