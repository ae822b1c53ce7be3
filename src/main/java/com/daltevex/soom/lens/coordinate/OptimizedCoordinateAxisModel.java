/*
 * Performs the same world, normalized, viewport and pixel conversions as
 * AbstractCoordinateAxisModel, but keeps screen size, world bounds and their difference in fields
 * and treats the viewport as the whole normalized range. worldToScreen and screenToWorld inline
 * the full chain instead of calling the step methods. The bound and screen-size setters notify
 * listeners only when a value changes, while the flag and zoom setters always notify.
 */
package com.daltevex.soom.lens.coordinate;

import com.daltevex.soom.lens.zoom.ZoomStrategy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A fast implementation of an axis model that is performance optimized.
 */
public class OptimizedCoordinateAxisModel implements CoordinateAxisModel, Cloneable {
  private ZoomStrategy zoomStrategy = null;
  private boolean reversed = false;

  private boolean inverted = false;
  private final List<CoordinateAxisListener> listeners = new CopyOnWriteArrayList<CoordinateAxisListener>();

  private int screenSize;
  private double worldMin;
  private double worldMax;
  /**
   * Cached worldMax - worldMin; every setter of a bound recomputes it, and it is the divisor in
   * each world-to-unit conversion.
   */
  private double range;

  private OptimizedCoordinateAxisModel() {
    super();
  }

  /**
   * No event is fired here, since no listener can be registered yet.
   */
  public OptimizedCoordinateAxisModel(int screenSize, double worldMin, double worldMax) {
    this();
    this.screenSize = screenSize;
    this.worldMax = worldMax;
    this.worldMin = worldMin;
    this.range = worldMax - worldMin;
  }

  /**
   * Screen size 0 makes the pixel divisor -1, so setScreenSize must give at least 2 before pixel
   * conversions mean anything.
   */
  public OptimizedCoordinateAxisModel(double worldMin, double worldMax) {
    this(0, worldMin, worldMax);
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

  public int getScreenSize() {
    return screenSize;
  }

  public double getWorldMin() {
    return worldMin;
  }

  public double getWorldMax() {
    return worldMax;
  }

  public double getWorldRange() {
    return range;
  }

  public void setScreenSize(int screenSize) {
    if (this.screenSize!=screenSize) {
      this.screenSize = screenSize;
      fireEvent(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.Screen));
    }
  }

  public void setWorld(double min, double max) {
    // The != test skips events for an unchanged pair; a NaN bound never equals itself, so it fires
    // on every call.
    if (worldMax!=max || worldMin!=min) {
      worldMin = min;
      worldMax = max;
      range = worldMax-worldMin;

      fireEvent(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.World));
    }
  }

  public void setWorldMax(double max) {
    if (worldMax!=max) {
      worldMax = max;
      range = worldMax-worldMin;

      fireEvent(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.World));
    }
  }

  public void setWorldMin(double min) {
    if (worldMin!=min) {
      worldMin = min;
      // Setting min above max leaves a negative range, which reverses the mapping: min 100 and max
      // 0 map world 25 to unit 0.75.
      range = worldMax-worldMin;

      fireEvent(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.World));
    }
  }

  /**
   * Undoes the steps of worldToScreen in reverse order: reversal, inversion, zoom, then scaling to
   * world.
   * Example: pixel 100 of 401 on 0..100 gives 25.
   */
  public final double screenToWorld(int screen) {
    double unit = (screen / (double) (screenSize -1));

    if (reversed) {
      unit = 1d - unit;
    }

    if (inverted) {
      unit = 1d - unit;
    }

    if (zoomStrategy != null) {
      unit = zoomStrategy.invert(unit);
    }

    double world = unit*range + worldMin;
    return world;
  }

  public final int worldToScreen(double world) {
    // Works like worldToNormalized, then applies zoom, world inversion and device reversal in that
    // order; with a zero range the division yields infinity or NaN, which the int cast turns into
    // Integer.MAX_VALUE, Integer.MIN_VALUE or 0.
    double unit = (world - worldMin) / range;

    if (zoomStrategy != null) {
      unit = zoomStrategy.apply(unit);
    }

    if (inverted) {
      unit = 1d - unit;
    }

    if (reversed) {
      unit = 1f - unit;
    }
    // The cast truncates: on 401 pixels, unit 1 gives pixel 400 and 0.999 gives 399.
    return (int) (unit * (screenSize-1));
  }

  public final double normalizedToWorld(double unit) {
    final double world = unit * range + worldMin;
    return world;
  }

  public int viewportToScreen(double unit) {
    if (reversed) {
      unit = 1d - unit;
    }
    int screen = (int) (unit * (getScreenSize()-1));
    return screen;
  }

  public double worldToNormalized(double world) {
    return (world - worldMin) / range;
  }

  /**
   * Zoom, then world inversion; reversal belongs to the screen step.
   */
  public double normalizedToViewport(double unit) {
    if (zoomStrategy != null) {
      unit = zoomStrategy.apply(unit);
    }
    if (inverted) {
      unit = 1d - unit;
    }
    return unit;
  }

  /**
   * Undoes normalizedToViewport in reverse order: inversion first, then zoom.
   */
  public double viewportToNormalized(double unit) {
    if (inverted) {
      unit = 1d - unit;
    }
    if (zoomStrategy != null) {
      unit = zoomStrategy.invert(unit);
    }
    return unit;
  }

  public int normalizedToScreen(double unit) {
    return viewportToScreen(normalizedToViewport(unit));
  }

  public double screenToViewport(int screen) {
    // Reversal is undone after scaling, mirroring viewportToScreen; the first pixel is 0 and the
    // last is 1.
    double unit = screen / (double) (screenSize - 1);
    if (reversed) {
      unit = 1d - unit;
    }
    return unit;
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

  public OptimizedCoordinateAxisModel clone() {
    try {
      // Object.clone copies fields shallowly, so the copy shares this model's listener list and
      // zoom strategy, and a listener added to either model is notified by both.
      return (OptimizedCoordinateAxisModel) super.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
      return null;
    }
  }

  void fireEvent(CoordinateAxisEvent event) {
    // Delivers each event synchronously on the calling thread, over a snapshot of the
    // copy-on-write list.
    for (CoordinateAxisListener listener: listeners) {
      listener.rangeChanged(event);
    }
  }

  public String toString() {
    return getClass().getName() + " [screenSize=" + getScreenSize()
            + ", worldMin=" + getWorldMin()
            + ", worldMax=" + getWorldMax() + "]";
  }
}
