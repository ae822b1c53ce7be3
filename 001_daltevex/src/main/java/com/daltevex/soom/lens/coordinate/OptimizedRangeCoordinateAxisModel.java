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
public class OptimizedRangeCoordinateAxisModel implements CoordinateAxisModel {
  private ZoomStrategy zoomStrategy = null;
  private boolean reversed = false;

  private boolean inverted = false;
  private int screenSize;
  /**
   * Bounds and span are read from the range model on every call; nothing is cached here.
   */
  private MBoundedRangeModel rangeModel;

  /** The listeners of this axis. */
  private final List<CoordinateAxisListener> listeners = new CopyOnWriteArrayList<CoordinateAxisListener>();

  /**
   * Range model changes are forwarded as World events. self() reaches the outer instance from the
   * anonymous class.
   */
  private final MBoundedRangeListener listener = new MBoundedRangeListener() {
    public void a(MBoundedRangeEvent event) {
      self().fireEvent(new CoordinateAxisEvent(self(), self(), CoordinateAxisEvent$Type.World));
    }
  };

  final OptimizedRangeCoordinateAxisModel self() {
    return this;
  }

  private OptimizedRangeCoordinateAxisModel() {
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

  public int getScreenSize() {
    return screenSize;
  }

  public double a() {
    if (inverted) {
      // When inverted, both bounds are mirrored, and b() - a() still equals getRange().
      return rangeModel.c() + (rangeModel.d()-(rangeModel.a()+rangeModel.b()));
    } else {
      return rangeModel.a();
    }
  }

  public double b() {
    if (inverted) {
      return rangeModel.c() + (rangeModel.d()-rangeModel.a());
    } else {
      return rangeModel.a() + rangeModel.b();
    }
  }

  public double getRange() {
    return rangeModel.b();
  }

  public void a(int screenSize) {
    if (this.screenSize!=screenSize) {
      this.screenSize = screenSize;
      fireEvent(new CoordinateAxisEvent(this, this, CoordinateAxisEvent$Type.Screen));
    }
  }

  /**
   * The range model takes a start and a span, not an end. For example, min 10 and max 30 become
   * start 10 and span 20.
   */
  public void a(double min, double max) {
    rangeModel.a(this, min, (max-min));
  }

  public void b(double max) {
    rangeModel.b(this, max);
  }

  public void a(double min) {
    rangeModel.a(this, min);
  }

  /**
   * Same order as the fixed-bounds model, but the range and start are fetched from the range model
   * each time.
   */
  public final double a_4(int screen) {
    double unit = (screen / (double) (screenSize -1));

    if (reversed) {
      unit = 1d - unit;
    }

    if (zoomStrategy != null) {
      unit = zoomStrategy.b(unit);
    }

    if (inverted) {
      unit = 1d - unit;
    }

    double world = unit*getRange() + a();
    return world;
  }

  /**
   * a() is called per conversion, so inversion also shifts the world origin used here.
   */
  public final int a_5(double world) {
    double unit = (world - a()) / getRange();

    if (zoomStrategy != null) {
      unit = zoomStrategy.a(unit);
    }

    if (inverted) {
      unit = 1d - unit;
    }

    if (reversed) {
      unit = 1f - unit;
    }
    return (int) (unit * (screenSize-1));
  }

  public final double b_2(double unit) {
    final double world = unit * getRange() + a();
    return world;
  }

  /**
   * Applies reversal only; zoom and inversion are not applied here.
   */
  public int c(double unit) {
    if (reversed) {
      unit = 1d - unit;
    }
    int screen = (int) (unit * (getScreenSize()-1));
    return screen;
  }

  public void removeListener(CoordinateAxisListener listener) {
    listeners.remove(listener);
  }

  /**
   * The copy-on-write list lets a listener remove itself during dispatch.
   */
  void fireEvent(CoordinateAxisEvent event) {
    for (CoordinateAxisListener listener: listeners) {
      listener.a(event);
    }
  }

  public String toString() {
    return getClass().getName() + " [screenSize=" + getScreenSize()
            + ", worldMin=" + a()
            + ", worldMax=" + b() + "]";
  }
}
