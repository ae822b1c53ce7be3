package com.daltevex.soom.lens.coordinate;

import com.daltevex.soom.lens.zoom.ZoomStrategy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Maps world values to units (0..1 across the world range) and then to screen pixels, with
 * optional zoom, inversion and reversal.
 */
public abstract class AbstractCoordinateAxisModel implements CoordinateAxisModel {
  private ZoomStrategy zoomStrategy = null;
  private boolean reversed = false;

  private boolean inverted = false;
  private final List<CoordinateAxisListener> listeners = new CopyOnWriteArrayList<CoordinateAxisListener>();

  protected AbstractCoordinateAxisModel() {
    super();
  }

  public void a(final boolean inverted) {
    this.inverted = inverted;
    fireEvent(new CoordinateAxisEvent(this, this, CoordinateAxisEvent$Type.World));
  }

  public boolean a_2() {
    return inverted;
  }

  public ZoomStrategy a_3() {
    return zoomStrategy;
  }
  
  abstract public int getScreenSize();

  abstract public double a();

  abstract public double b();

  abstract public double getRange();

  public double a_4(int screen) {
    double unit = denormalize(screenToUnit(screen));

    if (zoomStrategy != null) {
      unit = zoomStrategy.b(unit);
    }

    double world = b_2(unit);
    return world;
  }

  /**
   * Example: world 25 on a 0..100 range is unit 0.25. With scale 1, offset 0 and 401 pixels, that
   * gives pixel 100.
   */
  public int a_5(double world) {
    double unit = worldToUnit(world);
    return unitToScreen(unit);
  }

  public int unitToScreen(double unit) {
    int screen = c(normalize(unit));
    return screen;
  }

  public double worldToUnit(double world) {
    // A zero range yields infinite or NaN units.
    final double unit = (world - a()) / getRange();
    return unit;
  }

  public double b_2(double unit) {
    final double world = unit * getRange() + a();
    return world;
  }

  public double normalize(double unit) {
    // Offset and scale pick the visible window of the unit range. For example, offset 0.5 and
    // scale 0.5 map unit 0.75 to 1.0.
    unit = (unit - getOffset()) / getScale();
    if (zoomStrategy != null) {
      unit = zoomStrategy.a(unit);
    }

    if (inverted) {
      unit = 1.0f - unit;
    }

    return unit;
  }

  abstract public double getScale();

  abstract public double getOffset();

  public double denormalize(double unit) {
    if (zoomStrategy != null) {
      unit = zoomStrategy.b(unit);
    }

    unit = unit*getScale() + getOffset();

    if (inverted) {
      unit = 1.0f - unit;
    }

    return unit;
  }

  /**
   * Multiplying by screenSize-1 puts unit 1.0 on the last pixel. The cast truncates toward zero.
   */
  public int c(double unit) {
    if (reversed) {
      unit = 1f - unit;
    }
    int screen = (int) (unit * (getScreenSize()-1));
    return screen;
  }

  /**
   * A screen size of 1 divides by zero.
   */
  public double screenToUnit(int screen) {
    double unit = screen / (double) (getScreenSize()-1);

    if (reversed) {
      unit = 1f - unit;
    }

    return unit;
  }

  public String toString() {
    return getClass().getName() + "[screenSize=" + getScreenSize()
            + ",worldMin=" + a()
            + ",worldMax=" + b() + "]";
  }

  public void removeListener(CoordinateAxisListener listener) {
    listeners.remove(listener);
  }

  /**
   * The copy-on-write list lets a listener remove itself while an event is being dispatched.
   */
  protected void fireEvent(CoordinateAxisEvent event) {
    for (CoordinateAxisListener listener: listeners) {
      listener.a(event);
    }
  }
}
