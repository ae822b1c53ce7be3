package com.daltevex.soom.lens.coordinate;

/**
 * Immutable notice that an axis model changed. The type tells whether the world bounds or the
 * screen size changed.
 */
public class CoordinateAxisEvent {
  private final Object source;
  private final CoordinateAxisModel model;
  private final CoordinateAxisEvent$Type type;

  public CoordinateAxisEvent(final Object source, final CoordinateAxisModel model, final CoordinateAxisEvent$Type type) {
    this.source = source;
    this.model = model;
    this.type = type;
  }

  public String toString() {
    return getClass().getName() + "[source=" + source + ", coordinateAxisModel=" + model + "]";
  }
}
