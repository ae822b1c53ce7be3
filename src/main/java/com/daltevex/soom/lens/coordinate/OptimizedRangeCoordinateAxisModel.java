/*
 * Converts between world values and pixels like OptimizedCoordinateAxisModel, but reads the world
 * bounds from a bounded range model on every call, so they follow that model's value and extent.
 * The world setters only pass a new value and extent to the range model. Listeners of this axis
 * hear about changes through an inner range listener that turns each range event into a World
 * event. When world coordinates are inverted, the reported bounds are also mirrored within the
 * range model's minimum and maximum.
 */
package com.daltevex.soom.lens.coordinate;

import com.daltevex.soom.lens.zoom.ZoomStrategy;
import com.daltevex.util.range.MBoundedRangeEvent;
import com.daltevex.util.range.MBoundedRangeListener;
import com.daltevex.util.range.MBoundedRangeModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A fast implementation of an axis model that is based on range models.
 */
public class OptimizedRangeCoordinateAxisModel implements CoordinateAxisModel, Cloneable {
  private ZoomStrategy zoomStrategy = null;
  private boolean reversed = false;

  private boolean inverted = false;
  private int screenSize;
  private MBoundedRangeModel rangeModel;

  /** The listeners of this axis. */
  private final List<CoordinateAxisListener> listeners = new CopyOnWriteArrayList<CoordinateAxisListener>();

  /**
   * Registered with the range model in the public constructor; it has no state of its own and
   * fires through this axis's listener list.
   */
  private final MBoundedRangeListener listener = new MBoundedRangeListener() {
    public void boundedRangeChanged(MBoundedRangeEvent event) {
      self().fireEvent(new CoordinateAxisEvent(self(), self(), CoordinateAxisEvent.Type.World));
    }
  };

  /**
   * Gives the anonymous listener a reference to the enclosing axis.
   */
  final OptimizedRangeCoordinateAxisModel self() {
    return this;
  }

  private OptimizedRangeCoordinateAxisModel() {
    super();
  }

  /**
   * The world bounds are the range model's window: value to value plus extent.
   */
  public OptimizedRangeCoordinateAxisModel(final int screenSize, final MBoundedRangeModel rangeModel) {
    this();
    this.screenSize = screenSize;
    this.rangeModel = rangeModel;
    rangeModel.addListener(listener);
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
    if (inverted) {
      // When inverted, both bounds are mirrored, and getWorldMax() - getWorldMin() still equals getWorldRange().
      return rangeModel.getMinimum() + (rangeModel.getMaximum()-(rangeModel.getValue()+rangeModel.getExtent()));
    } else {
      return rangeModel.getValue();
    }
  }

  public double getWorldMax() {
    if (inverted) {
      // With the same numbers, the inverted max is 100 - 20 = 80, so the bounds 50..80 keep the
      // range of 30.
      return rangeModel.getMinimum() + (rangeModel.getMaximum()-rangeModel.getValue());
    } else {
      return rangeModel.getValue() + rangeModel.getExtent();
    }
  }

  public double getWorldRange() {
    // The extent is the range in both orientations, so it is not mirrored.
    return rangeModel.getExtent();
  }

  public void setScreenSize(int screenSize) {
    if (this.screenSize!=screenSize) {
      this.screenSize = screenSize;
      fireEvent(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.Screen));
    }
  }

  public void setWorld(double min, double max) {
    // The new extent is max - min: min 10 and max 40 give value 10 and extent 30.
    rangeModel.setValueAndExtent(this, min, (max-min));
  }

  public void setWorldMax(double max) {
    // Keeps the value and moves only the upper end; these setters work on the raw value and
    // extent, not on the mirrored bounds reported when inverted.
    rangeModel.setValueAndExtent(this, rangeModel.getValue(), max - rangeModel.getValue());
  }

  public void setWorldMin(double min) {
    // Keeps the upper end, value + extent, fixed: value 20 and extent 30 with a new min of 10 give
    // extent 40.
    rangeModel.setValueAndExtent(this, min, rangeModel.getValue() + rangeModel.getExtent() - min);
  }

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

    // Example with minimum 0, maximum 100, value 20, extent 30, inversion on and 301 pixels: pixel
    // 0 becomes unit 1 after inversion and world 1 * 30 + 50 = 80.
    double world = unit*getWorldRange() + getWorldMin();
    return world;
  }

  /**
   * getWorldMin() is called per conversion, so inversion also shifts the world origin used here.
   */
  public final int worldToScreen(double world) {
    // Example without inversion, with value 20 and extent 30 on 301 pixels: world 50 gives unit 1
    // and pixel 300.
    double unit = (world - getWorldMin()) / getWorldRange();

    if (zoomStrategy != null) {
      unit = zoomStrategy.apply(unit);
    }

    if (inverted) {
      unit = 1d - unit;
    }

    if (reversed) {
      unit = 1f - unit;
    }
    // The cast truncates toward zero, so a unit just below 1 lands one pixel short of the last.
    return (int) (unit * (screenSize-1));
  }

  public final double normalizedToWorld(double unit) {
    final double world = unit * getWorldRange() + getWorldMin();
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
    return (world - getWorldMin()) / getWorldRange();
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

  public double viewportToNormalized(double unit) {
    // Undoes normalizedToViewport in reverse order: inversion first, then zoom.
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
    // The screen size must be at least 2; the last pixel maps to 1 before any reversal.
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

  /**
   * Shallow copy: the clone shares the range model, the listener list and the zoom strategy with
   * this model.
   */
  public OptimizedRangeCoordinateAxisModel clone() {
    try {
      return (OptimizedRangeCoordinateAxisModel) super.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
      return null;
    }
  }

  void fireEvent(CoordinateAxisEvent event) {
    // Delivers events synchronously over a snapshot, so listeners may unregister while they
    // receive an event.
    for (CoordinateAxisListener listener: listeners) {
      listener.rangeChanged(event);
    }
  }

  /**
   * Prints the bounds, possibly mirrored, because it reads them through getWorldMin and
   * getWorldMax.
   */
  public String toString() {
    return getClass().getName() + " [screenSize=" + getScreenSize()
            + ", worldMin=" + getWorldMin()
            + ", worldMax=" + getWorldMax() + "]";
  }
}
