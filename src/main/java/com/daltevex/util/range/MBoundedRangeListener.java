package com.daltevex.util.range;

/**
 * Hears every change of a bounded range model's value, extent or limits.
 */
public interface MBoundedRangeListener {
  public void boundedRangeChanged(MBoundedRangeEvent event);
}
