/*
 * Presents a double-valued bounded range model to Swing as an integer BoundedRangeModel. The
 * model's span is always mapped onto 0..1000 int units, and every conversion goes through the
 * current scale. Each change of the wrapped model is rebroadcast to the Swing ChangeListeners
 * registered here. While the value is adjusting, the last value received is recorded so it can be
 * applied when adjusting ends.
 */
package com.daltevex.slider.adapter;

import com.daltevex.util.range.MBoundedRangeModel;

import javax.swing.BoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public class MBoundedRangeAdapter implements BoundedRangeModel {
  public MBoundedRangeAdapter(MBoundedRangeModel model) {
    this.model = model;
    this.listeners = new EventListenerList();
    // Swing views hear every change of the model.
    model.addListener(event -> fireStateChanged());
  }

  public int getMinimum() {
    return (int)(model.getMinimum() * getScale());
  }

  public void setMinimum(int i) {
    model.setMinimum(this, i / getScale());
  }

  public int getMaximum() {
    return (int)(model.getMaximum() * getScale());
  }

  public void setMaximum(int i) {
    model.setMaximum(this, i / getScale());
  }

  public int getValue() {
    return (int)(model.getValue() * getScale());
  }

  public void setValue(int i) {
    lastValue = i;
    // While forceUpdate is set, the write happens even during adjusting. The value is clamped to
    // the model's minimum and maximum before it is stored.
    if (!valueIsAdjusting || forceUpdate) {
      double d = i / getScale();
      if (d < model.getMinimum()) d = model.getMinimum();
      if (d > model.getMaximum()) d = model.getMaximum();
      model.setValue(this, d);
    }
  }

  public void setValueIsAdjusting(boolean b) {
    if (valueIsAdjusting != b) {
      valueIsAdjusting = b;
      if (!b) {
        // When adjusting ends, the last value received is written through so the model ends on the
        // final position.
        setValue(lastValue);
      }
    }
  }

  public boolean getValueIsAdjusting() {
    return valueIsAdjusting;
  }

  public int getExtent() {
    return (int)(model.getExtent() * getScale());
  }

  public void setExtent(int i) {
    model.setValueAndExtent(this, model.getValue(), i / getScale());
  }

  /**
   * The steps run in this order, so each later one converts with the scale that the earlier steps
   * left in place. In particular, setMaximum uses the new minimum.
   */
  public void setRangeProperties(int value, int extent, int min, int max, boolean adjusting) {
    setValue(value);
    setExtent(extent);
    setMinimum(min);
    setMaximum(max);
    setValueIsAdjusting(adjusting);
  }

  public void addChangeListener(ChangeListener changeListener) {
    listeners.add(ChangeListener.class, changeListener);
  }

  public void removeChangeListener(ChangeListener changeListener) {
    listeners.remove(ChangeListener.class, changeListener);
  }

  private double getScale() {
    // Maps the model span onto 1000 units. For example, a minimum of 0 and a maximum of 50 give a
    // scale of 20, so a model value of 12.5 reads as 250 and setValue(250) stores 12.5 again.
    return 1000.0 / (model.getMaximum() - model.getMinimum());
  }

  final void fireStateChanged() {
    Object[] listener = listeners.getListenerList();
    // The listener list stores (class, listener) pairs, so the loop steps by two from the end. One
    // ChangeEvent is created on first use and then reused for every notification.
    for (int i = listener.length - 2; i >= 0; i-=2) {
      if (listener[i] == ChangeListener.class) {
        if (changeEvent == null) {
          changeEvent = new ChangeEvent(this);
        }
        ((ChangeListener)listener[i + 1]).stateChanged(changeEvent);
      }
    }
  }

  public String toString() {
    return getClass().getName() + "[" + model + "]";
  }

  private MBoundedRangeModel model;
  private EventListenerList listeners;
  private ChangeEvent changeEvent;
  private boolean valueIsAdjusting;
  private int lastValue;
  private static boolean forceUpdate = true;
}
