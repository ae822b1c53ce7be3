/*
 * Exposes one end of a bounded range model as a SpinnerNumberModel. The value type decides whether
 * the spinner reads and writes the start (the model value) or the end (value plus extent). Writes
 * recompute the value and extent so the other end stays where it was, clamped into the model's
 * limits. Next and previous values snap to a step grid taken from the span of the limits unless a
 * step size was set explicitly. The updating flag makes setValue ignore values that arrive while a
 * model change is being broadcast.
 */
package com.daltevex.slider.adapter;

import com.daltevex.util.range.MBoundedRangeModel;

import javax.swing.SpinnerNumberModel;

public class MBoundedRangeSpinnerAdapter extends SpinnerNumberModel {
  public MBoundedRangeSpinnerAdapter(MBoundedRangeModel model,
                                     MBoundedRangeSpinnerAdapter.Type valueType) {
    super();
    this.model = model;
    this.valueType = valueType;
    // Every change of the model is passed on to the spinner; values the spinner sends back while
    // that runs are dropped.
    model.addListener(event -> {
      updating = true;
      try {
        fireStateChanged();
      } finally {
        updating = false;
      }
    });
  }

  /**
   * Which end of the model's range a spinner edits.
   */
  public enum Type {
    StartValue,
    EndValue
  }

  private Object asModel() {
    return this;    
  }

  public Object getValue() {
    if (model != null) {
      switch (valueType) {
        case StartValue: return new Double(model.getValue());
        case EndValue: return new Double(model.getValue() + model.getExtent());
      }
    }
    return null;
  }

  public void setValue(Object value) {
    // This drops values echoed back by spinner editors while the model's own change is being
    // broadcast.
    if (updating) return;

    if (value instanceof Number) {
      double v1 = 0;
      double v2 = 0;

      switch (valueType) {
        case StartValue:
          v1 = Math.min(Math.max(((Number)value).doubleValue(), model.getMinimum()), model.getMaximum());
          // Editing the start keeps the end fixed. For example, with a range of 10..30 and a new
          // start of 15, the result is value 15 and extent 15.
          v2 = model.getValue() + model.getExtent() - v1;
          break;
        case EndValue:
          v1 = model.getValue();
          // Editing the end keeps the start and turns the new end into an extent.
          v2 = ((Number)value).doubleValue() - v1;
          break;
      }

      if (v1 < model.getMinimum()) v1 = model.getMinimum();
      if (v1 > model.getMaximum()) v1 = model.getMaximum();
      if (v2 < 0) v2 = 0;
      // The extent is kept non-negative, and the end is kept at or below the maximum. For example,
      // a start of 10, a new end of 50 and a maximum of 40 give an extent of 30.
      if (v1 + v2 > model.getMaximum()) v2 = model.getMaximum() - v1;

      model.setValueAndExtent(asModel(), v1, v2);

    } else {
      throw new IllegalArgumentException();
    }
  }

  public Number getStepSize() {
    if (explicitStepSize != null) return explicitStepSize;
    // Takes the power of ten at or below the span (the int cast truncates toward zero), divided by
    // 100. A span of 250 gives 100 / 100 = 1, and a span of 0.5 gives 10^0 / 100 = 0.01.
    return Math.pow(10, (int)Math.log10(model.getMaximum() - model.getMinimum())) / 100;
  }

  public void setStepSize(Number stepSize) {
    // Once a step size is recorded here, getStepSize returns it instead of the span-derived step.
    explicitStepSize = stepSize.doubleValue();
    super.setStepSize(stepSize);
  }

  public Comparable getMinimum() {
    return new Double(model.getMinimum());
  }

  public Comparable getMaximum() {
    return new Double(model.getMaximum());
  }

  public Object getNextValue() {
    if (model != null) {
      switch (valueType) {
        case StartValue: return stepUp(model.getValue());
        case EndValue: return stepUp(model.getValue() + model.getExtent());
      }
    }
    return null;
  }

  public Object getPreviousValue() {
    if (model != null) {
      switch (valueType) {
        case StartValue: return stepDown(model.getValue());
        case EndValue: return stepDown(model.getValue() + model.getExtent());
      }
    }
    return null;
  }

  private Object stepUp(double v1) {
    // The current value is first rounded to the nearest step multiple and then moved up one step.
    // With a step of 1, 3.4 becomes 4 and 3.6 becomes 5. Results above the maximum are replaced by
    // the maximum.
    double v2 = Math.round(v1 / getStepSize().doubleValue()) * getStepSize().doubleValue();
    if (v2 + getStepSize().doubleValue() <= model.getMaximum()) {
      return v2 + getStepSize().doubleValue();
    } else {
      return new Double(model.getMaximum());
    }
  }

  private Object stepDown(double v1) {
    double v2 = Math.round(v1 / getStepSize().doubleValue()) * getStepSize().doubleValue();
    // This mirrors stepUp, but any result not strictly above the minimum becomes the minimum.
    if (v2 - getStepSize().doubleValue() > model.getMinimum()) {
      return v2 - getStepSize().doubleValue();
    } else {
      return new Double(model.getMinimum());
    }
  }

  private MBoundedRangeModel model;
  private Number explicitStepSize;
  private MBoundedRangeSpinnerAdapter.Type valueType;

  boolean updating;
}
