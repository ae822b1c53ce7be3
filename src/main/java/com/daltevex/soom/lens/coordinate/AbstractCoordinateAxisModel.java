/*
 * Converts between world values, a normalized unit in which the world bounds map to 0 and 1, a
 * viewport unit and integer pixels, and leaves screen size, world bounds and the viewport window
 * to subclasses. Each conversion is a chain: world to normalized, then normalized to viewport
 * (window, zoom, world inversion), then viewport to pixels (device reversal). The reverse chain
 * undoes these steps in the opposite order. The setters for the inversion flags and the zoom
 * strategy notify listeners synchronously through fireEvent.
 */
package com.daltevex.soom.lens.coordinate;

import com.daltevex.soom.lens.zoom.ZoomStrategy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractCoordinateAxisModel implements CoordinateAxisModel, Cloneable {
  private ZoomStrategy zoomStrategy = null;
  private boolean reversed = false;

  private boolean inverted = false;
  /**
   * Copy-on-write lets a listener add or remove listeners while an event is being delivered,
   * because iteration runs over a snapshot.
   */
  private final List<CoordinateAxisListener> listeners = new CopyOnWriteArrayList<CoordinateAxisListener>();

  protected AbstractCoordinateAxisModel() {
    super();
  }

  public void setWorldCoordinatesInverted(final boolean inverted) {
    this.inverted = inverted;
    fireEvent(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.World));
  }

  public boolean getWorldCoordinatesInverted() {
    return inverted;
  }

  public void setDeviceCoordinatesInverted(final boolean reversed) {
    this.reversed = reversed;
    fireEvent(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.World));
  }

  public boolean getDeviceCoordinatesInverted() {
    return reversed;
  }

  public void setZoomStrategy(final ZoomStrategy zoomStrategy) {
    this.zoomStrategy = zoomStrategy;
    fireEvent(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.World));
  }

  public ZoomStrategy getZoomStrategy() {
    return zoomStrategy;
  }
  
  abstract public int getScreenSize();

  abstract public double getWorldMin();

  abstract public double getWorldMax();

  abstract public double getWorldRange();

  /**
   * viewportToNormalized already undoes the zoom, so it is not undone again here.
   */
  public double screenToWorld(int screen) {
    double unit = viewportToNormalized(screenToViewport(screen));

    double world = normalizedToWorld(unit);
    return world;
  }

  /**
   * Example: world 25 on a 0..100 range is unit 0.25. With viewport 0..1 and 401 pixels, that
   * gives pixel 100.
   */
  public int worldToScreen(double world) {
    double unit = worldToNormalized(world);
    return normalizedToScreen(unit);
  }

  public int normalizedToScreen(double unit) {
    int screen = viewportToScreen(normalizedToViewport(unit));
    return screen;
  }

  public double worldToNormalized(double world) {
    // Example: worldMin 10 and range 40 map world 30 to 0.5; values outside the bounds give units
    // outside 0..1.
    final double unit = (world - getWorldMin()) / getWorldRange();
    return unit;
  }

  public double normalizedToWorld(double unit) {
    final double world = unit * getWorldRange() + getWorldMin();
    return world;
  }

  public double normalizedToViewport(double unit) {
    // The viewport min and range pick the visible window of the unit range. For example, min 0.5
    // and range 0.5 map unit 0.75 to 1.0.
    unit = (unit - getViewportMin()) / getViewportRange();
    if (zoomStrategy != null) {
      unit = zoomStrategy.apply(unit);
    }

    if (inverted) {
      unit = 1.0f - unit;
    }

    return unit;
  }

  abstract public double getViewportRange();

  abstract public double getViewportMin();

  /**
   * The steps of normalizedToViewport in reverse order: inversion, zoom, then the viewport.
   */
  public double viewportToNormalized(double unit) {
    if (inverted) {
      unit = 1.0f - unit;
    }

    if (zoomStrategy != null) {
      unit = zoomStrategy.invert(unit);
    }

    // With viewport min 0.5 and range 0.5, unit 0 returns to 0.5 and unit 1 returns to 1.0.
    unit = unit*getViewportRange() + getViewportMin();

    return unit;
  }

  public int viewportToScreen(double unit) {
    if (reversed) {
      unit = 1f - unit;
    }
    // The cast truncates toward zero: on 401 pixels, unit 0.999 gives 399.6 and becomes pixel 399;
    // reversal makes unit 0 the last pixel, 400.
    int screen = (int) (unit * (getScreenSize()-1));
    return screen;
  }

  public double screenToViewport(int screen) {
    // Dividing by screenSize - 1 maps the first pixel to 0 and the last to 1; the screen size must
    // be at least 2 for a finite result.
    double unit = screen / (double) (getScreenSize()-1);

    if (reversed) {
      unit = 1f - unit;
    }

    return unit;
  }

  public String toString() {
    return getClass().getName() + "[screenSize=" + getScreenSize()
            + ",worldMin=" + getWorldMin()
            + ",worldMax=" + getWorldMax() + "]";
  }

  public void addCoordinateListener(CoordinateAxisListener listener) {
    listeners.add(listener);
  }

  public void addWeakCoordinateListener(CoordinateAxisListener listener) {
    listeners.add(new WeakCoordinateAxisListener(this, listener));
  }

  public void removeCoordinateListener(CoordinateAxisListener listener) {
    listeners.remove(listener);
  }

  public AbstractCoordinateAxisModel clone() {
    try {
      // Cloneable is implemented, so super.clone does not throw here; the copy shares the listener
      // list and the zoom strategy.
      return (AbstractCoordinateAxisModel) super.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
      return null;
    }
  }

  protected void fireEvent(CoordinateAxisEvent event) {
    // Listeners run on the caller's thread, in the order they were registered.
    for (CoordinateAxisListener listener: listeners) {
      listener.rangeChanged(event);
    }
  }
}
