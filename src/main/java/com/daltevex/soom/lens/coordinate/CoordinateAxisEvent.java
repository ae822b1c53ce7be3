package com.daltevex.soom.lens.coordinate;

/**
 * Immutable notice that an axis model changed. The type tells whether the world bounds or the
 * screen size changed.
 */
public class CoordinateAxisEvent {
  /**
   * What changed: the world mapping (bounds, inversion, zoom) or the screen size.
   */
  public enum Type {
    World,
    Screen
  }

  private final Object source;
  private final CoordinateAxisModel model;
  private final Type type;

  public CoordinateAxisEvent(final Object source, final CoordinateAxisModel model, final Type type) {
    this.source = source;
    this.model = model;
    this.type = type;
  }

  /**
   * A change of the world mapping.
   */
  public CoordinateAxisEvent(final Object source, final CoordinateAxisModel model) {
    this(source, model, Type.World);
  }

  public String toString() {
    return getClass().getName() + "[source=" + source + ", coordinateAxisModel=" + model + "]";
  }
}
