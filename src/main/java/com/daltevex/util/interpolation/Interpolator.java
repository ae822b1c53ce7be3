package com.daltevex.util.interpolation;

/**
 * Walks from one value to another in equal steps: each getValue returns the next value, from
 * "from" on the first call to "to" on call steps + 1, after which isFinished is true.
 */
public class Interpolator {
  private final double from;
  private final double to;
  private final int steps;
  private int step;

  public Interpolator(final double from, final double to, final int steps) {
    this.from = from;
    this.to = to;
    this.steps = steps;
  }

  public double getValue() {
    final double value = step >= steps ? to : from + (to - from) * step / steps;
    step++;
    return value;
  }

  public boolean isFinished() {
    return step > steps;
  }
}
