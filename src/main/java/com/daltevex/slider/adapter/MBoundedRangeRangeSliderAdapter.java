/*
 * Presents a bounded range model as a range slider model. The selection runs from the model's
 * value to value plus extent, and the limits are the model's minimum and maximum. Four getters
 * return a cached number when its flag is set and otherwise fall back to a limit. Two others
 * divide the model's span by a range factor. Every model change is relayed to the registered
 * RangeSliderListeners as a RangeSliderEvent that carries the original source and the current
 * selection ends. endAdjustment hands off to the supplied ResetStrategy.
 */
package com.daltevex.slider.adapter;

import com.daltevex.slider.AbstractRangeSliderModel;
import com.daltevex.slider.range.RangeSliderEvent;
import com.daltevex.slider.range.RangeSliderListener;
import com.daltevex.slider.range.RangeSliderModel;
import com.daltevex.util.math.histogram.Histogram;
import com.daltevex.util.range.MBoundedRangeEvent;
import com.daltevex.util.range.MBoundedRangeListener;
import com.daltevex.util.range.MBoundedRangeModel;

import java.util.Enumeration;
import java.util.Vector;

public class MBoundedRangeRangeSliderAdapter extends AbstractRangeSliderModel {
  public MBoundedRangeRangeSliderAdapter(MBoundedRangeModel model,
                                         double minRangeFactor,
                                         double maxRangeFactor,
                                         double cachedLowerMinimum,
                                         double cachedLowerMaximum,
                                         double cachedUpperMinimum,
                                         double cachedUpperMaximum,
                                         boolean hasCachedLowerMinimum,
                                         boolean hasCachedLowerMaximum,
                                         boolean hasCachedUpperMinimum,
                                         boolean hasCachedUpperMaximum,
                                         Histogram histogram,
                                         ResetStrategy resetStrategy) {
    this.model = model;
    this.minRangeFactor = minRangeFactor;
    this.maxRangeFactor = maxRangeFactor;
    this.cachedLowerMinimum = cachedLowerMinimum;
    this.cachedLowerMaximum = cachedLowerMaximum;
    this.cachedUpperMinimum = cachedUpperMinimum;
    this.cachedUpperMaximum = cachedUpperMaximum;
    this.hasCachedLowerMinimum = hasCachedLowerMinimum;
    this.hasCachedLowerMaximum = hasCachedLowerMaximum;
    this.hasCachedUpperMinimum = hasCachedUpperMinimum;
    this.hasCachedUpperMaximum = hasCachedUpperMaximum;
    this.listeners = new Vector();
    this.histogram = histogram;
    this.resetStrategy = resetStrategy;

    model.addListener(new MBoundedRangeListener() {
      public void boundedRangeChanged(MBoundedRangeEvent event) {
        // asRangeSliderModel is called here because `this` inside the anonymous listener would be
        // the listener, not the adapter. The last two event arguments are always 0.
        fireRangeSliderEvent(new RangeSliderEvent(asRangeSliderModel(), event.getSource(), getMinValue(), getMaxValue(), 0, 0));
      }
    });
  }

  final RangeSliderModel asRangeSliderModel() {
    return this;
  }

  public void setRange(Object source, double start, double end) {
    // The end is turned into an extent, so a range of 3..8 becomes value 3 and extent 5.
    model.setValueAndExtent(source, start, end - start);
  }

  public double getTotalMin() {
    // Returns the length of the selection, not a bound.
    return model.getExtent();
  }

  public double getMinValue() {
    return model.getValue();
  }

  public double getMaxValue() {
    return model.getValue() + model.getExtent();
  }

  public double getMinLimit() {
    return model.getMinimum();
  }

  public double getMaxLimit() {
    return model.getMaximum();
  }

  public double getAbsoluteMin() {
    // Gives the width between the limits whatever their order, so limits of 10 and 2 both give 8.
    return Math.max(getMinLimit(), getMaxLimit()) - Math.min(getMinLimit(), getMaxLimit());
  }

  public double getAbsoluteMax() {
    // Returns cachedLowerMinimum when it is flagged, otherwise the minimum limit.
    if (hasCachedLowerMinimum) return cachedLowerMinimum;
    return getMinLimit();
  }

  public double getLowerThreshold() {
    // Returns cachedLowerMaximum when it is flagged, otherwise the maximum limit.
    if (hasCachedLowerMaximum) return cachedLowerMaximum;
    return getMaxLimit();
  }

  public double getUpperThreshold() {
    // Returns cachedUpperMinimum when it is flagged, otherwise the minimum limit.
    if (hasCachedUpperMinimum) return cachedUpperMinimum;
    return getMinLimit();
  }

  public double getStartValue() {
    // Returns cachedUpperMaximum when it is flagged, otherwise the maximum limit.
    if (hasCachedUpperMaximum) return cachedUpperMaximum;
    return getMaxLimit();
  }

  public void endAdjustment(Object source) {
    resetStrategy.reset();
  }

  public double getEndValue() {
    // a range factor of 0 means no limit
    if (maxRangeFactor == 0) return Double.MAX_VALUE;
    // For example, a span of 100 with a maxRangeFactor of 4 gives 25. An inverted model gives a
    // negative result.
    return (model.getMaximum() - model.getMinimum()) / maxRangeFactor;
  }

  public double getDataMin() {
    // a range factor of 0 means no limit
    if (minRangeFactor == 0) return 0;
    // For example, a span of 100 with a minRangeFactor of 50 gives 2.
    return (model.getMaximum() - model.getMinimum()) / minRangeFactor;
  }

  public void addRangeListener(RangeSliderListener listener) {
    listeners.add(listener);
  }

  public void removeRangeListener(RangeSliderListener listener) {
    listeners.remove(listener);
  }

  private void fireRangeSliderEvent(RangeSliderEvent e) {
    // Listeners are called in the order they were added.
    for (Enumeration elements = listeners.elements(); elements.hasMoreElements(); )
      ((RangeSliderListener)elements.nextElement()).onRangeChanged(e);
  }

  public String toString() {
    return model.toString();
  }

  public boolean isInverted() {
    // The model counts as inverted only when its minimum is strictly above its maximum.
    if (model.getMinimum() > model.getMaximum()) return true;
    return false;
  }

  public Histogram getHistogram() {
    return histogram;
  }

  MBoundedRangeModel model;
  private double minRangeFactor;
  private double maxRangeFactor;
  private double cachedLowerMinimum;
  private double cachedLowerMaximum;
  private double cachedUpperMinimum;
  private double cachedUpperMaximum;
  private boolean hasCachedLowerMinimum;
  private boolean hasCachedLowerMaximum;
  private boolean hasCachedUpperMinimum;
  private boolean hasCachedUpperMaximum;
  private Vector listeners;
  private Histogram histogram;
  private ResetStrategy resetStrategy;
}
