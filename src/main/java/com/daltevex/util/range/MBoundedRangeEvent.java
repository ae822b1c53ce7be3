package com.daltevex.util.range;

/**
 * The source is the object that asked for the change, so a listener can ignore the changes it
 * made itself.
 */
public class MBoundedRangeEvent {
  private final Object source;
  private final MBoundedRangeModel model;

  public MBoundedRangeEvent(final Object source, final MBoundedRangeModel model) {
    this.source = source;
    this.model = model;
  }

  public Object getSource() {
    return source;
  }

  public String toString() {
    return getClass().getName() + "[source=" + source + ", model=" + model + "]";
  }
}
