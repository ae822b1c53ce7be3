package com.daltevex.util.range;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A window of doubles, value to value plus extent, inside the limits minimum..maximum. Each setter
 * takes the source of the change and notifies the listeners only when something changed. The
 * model stores what it is given: its users keep the window inside the limits, and a minimum above
 * the maximum stands for an inverted range.
 */
public class MBoundedRangeModel {
  private double value;
  private double extent;
  private double minimum;
  private double maximum;

  private final List<MBoundedRangeListener> listeners = new CopyOnWriteArrayList<MBoundedRangeListener>();

  public MBoundedRangeModel(final double value, final double extent, final double minimum, final double maximum) {
    this.value = value;
    this.extent = extent;
    this.minimum = minimum;
    this.maximum = maximum;
  }

  public double getValue() {
    return value;
  }

  public double getExtent() {
    return extent;
  }

  public double getMinimum() {
    return minimum;
  }

  public double getMaximum() {
    return maximum;
  }

  public void setValue(final Object source, final double value) {
    setRangeProperties(source, value, extent, minimum, maximum);
  }

  public void setValueAndExtent(final Object source, final double value, final double extent) {
    setRangeProperties(source, value, extent, minimum, maximum);
  }

  public void setMinimum(final Object source, final double minimum) {
    setRangeProperties(source, value, extent, minimum, maximum);
  }

  public void setMaximum(final Object source, final double maximum) {
    setRangeProperties(source, value, extent, minimum, maximum);
  }

  private void setRangeProperties(final Object source, final double value, final double extent, final double minimum, final double maximum) {
    if (this.value != value || this.extent != extent || this.minimum != minimum || this.maximum != maximum) {
      this.value = value;
      this.extent = extent;
      this.minimum = minimum;
      this.maximum = maximum;
      final MBoundedRangeEvent event = new MBoundedRangeEvent(source, this);
      for (MBoundedRangeListener listener : listeners) {
        listener.boundedRangeChanged(event);
      }
    }
  }

  public void addListener(final MBoundedRangeListener listener) {
    listeners.add(listener);
  }

  public String toString() {
    return getClass().getName() + "[value=" + value + ", extent=" + extent + ", minimum=" + minimum + ", maximum=" + maximum + "]";
  }
}
