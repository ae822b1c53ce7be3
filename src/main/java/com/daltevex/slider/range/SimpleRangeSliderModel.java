/*
 * Holds a selected range inside a pair of limits for a range slider, and tells registered
 * listeners when the range changes. min and max are the limits, and min greater than max marks the
 * model as inverted. setRange and endAdjustment update the range, recompute its width and fire an
 * event carrying both the new and the old values, but only when something changed. The threshold,
 * start and bound getters all return one of the two limits, and the width bounds run from 0 to the
 * limit span.
 */
package com.daltevex.slider.range;

import com.daltevex.slider.AbstractRangeSliderModel;
import com.daltevex.util.math.histogram.Histogram;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleRangeSliderModel extends AbstractRangeSliderModel {

    private double rangeMin;
    private double rangeMax;
    /**
     * The width of the selection, always recomputed as a non-negative difference whenever the
     * range is set.
     */
    private double amount;

    private double min;
    private double max;

    /**
     * The narrowest and widest allowed selection widths, exposed as getDataMin and getEndValue.
     */
    private double minAmount;
    private double maxAmount;

    /**
     * Copy-on-write lets a listener add or remove listeners while an event is being fired, without
     * breaking the iteration.
     */
    private List listeners;

    private Histogram histogram;

    /**
     * Limits min..max with the selected range rangeMin..rangeMax. The range may be as narrow as 0
     * and as wide as the limits.
     */
    public SimpleRangeSliderModel(double min, double max, double rangeMin, double rangeMax) {
        this.min = min;
        this.max = max;
        this.rangeMin = rangeMin;
        this.rangeMax = rangeMax;
        // The absolute difference keeps the width positive for inverted ranges: 30..20 gives 10.
        this.amount = Math.max(rangeMin, rangeMax) - Math.min(rangeMin, rangeMax);
        this.minAmount = 0;
        this.maxAmount = Math.max(min, max) - Math.min(min, max);
        this.listeners = new CopyOnWriteArrayList();
    }

    @Override
    public void addRangeListener(RangeSliderListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeRangeListener(RangeSliderListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setRange(Object source, double newMin, double newMax) {
        // The values are stored as given, without clamping. Callers such as the drag listener must
        // keep them within the limits.
        if (rangeMin != newMin || rangeMax != newMax) {
            double oldMin = rangeMin;
            double oldMax = rangeMax;

            rangeMin = newMin;
            rangeMax = newMax;

            amount = Math.max(newMin, newMax) - Math.min(newMin, newMax);
            fireRangeChanged(new RangeSliderEvent(this, source, rangeMin, rangeMax, oldMin, oldMax));
        }
    }

    @Override
    public double getTotalMin() {
        return amount;
    }

    @Override
    public double getMinValue() {
        return rangeMin;
    }

    @Override
    public double getMaxValue() {
        return rangeMax;
    }

    @Override
    public double getMinLimit() {
        return min;
    }

    @Override
    public double getMaxLimit() {
        return max;
    }

    @Override
    public double getAbsoluteMin() {
        // The limit span, used by the drag listener to turn a fraction of the view length into a
        // value step.
        return Math.max(min, max) - Math.min(min, max);
    }

    @Override
    public double getUpperThreshold() {
        // These four bounds return a limit, so clamps against them match the limit clamps.
        return getMinLimit();
    }

    @Override
    public double getStartValue() {
        return getMaxLimit();
    }

    @Override
    public double getAbsoluteMax() {
        return getMinLimit();
    }

    @Override
    public double getLowerThreshold() {
        return getMaxLimit();
    }

    @Override
    public void endAdjustment(Object source) {
        double oldMin = rangeMin;
        double oldMax = rangeMax;

        // Starts from the full limits. Only when the span exceeds getEndValue is a window of that
        // width taken from rangeMin and shifted back inside the upper limit. Here getEndValue
        // equals the span, so limits 0..100 with range 20..30 become 0..100.
        if (!isInverted()) {
            double newMax = getMaxLimit();
            double newMin = getMinLimit();
            if (newMax - newMin > getEndValue()) {
                newMax = rangeMin + getEndValue();
                newMin = rangeMin;
                if (newMax > getMaxLimit()) {
                    newMin -= newMax - getMaxLimit();
                    newMax = getMaxLimit();
                }
            }
            rangeMax = newMax;
            rangeMin = newMin;
            amount = Math.max(rangeMin, rangeMax) - Math.min(rangeMin, rangeMax);
            if (rangeMin != oldMin || rangeMax != oldMax) {
                fireRangeChanged(new RangeSliderEvent(this, source, rangeMin, rangeMax, oldMin, oldMax));
            }
        }
        else {
            double newMax = getMaxLimit();
            double newMin = getMinLimit();
            // The inverted case mirrors this, with the span measured as min minus max.
            if (newMin - newMax > getEndValue()) {
                newMax = rangeMin;
                newMin = rangeMin + getEndValue();
                if (newMin > getMinLimit()) {
                    newMax -= newMin - getMinLimit();
                    newMin = getMinLimit();
                }
            }
            rangeMax = newMax;
            rangeMin = newMin;
            amount = Math.max(rangeMin, rangeMax) - Math.min(rangeMin, rangeMax);
            if (rangeMin != oldMin || rangeMax != oldMax) {
                fireRangeChanged(new RangeSliderEvent(this, source, rangeMin, rangeMax, oldMin, oldMax));
            }
        }
    }

    @Override
    public double getEndValue() {
        return maxAmount;
    }

    @Override
    public double getDataMin() {
        return minAmount;
    }

    /**
     * Listeners are called in registration order on the caller's thread.
     */
    private void fireRangeChanged(RangeSliderEvent event) {
        for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
            RangeSliderListener listener = (RangeSliderListener) iterator.next();
            listener.onRangeChanged(event);
        }
    }

    @Override
    public String toString() {
        return getClass().getName() + "[rangeMin=" + rangeMin +
                ",rangeMax=" + rangeMax +
                ",amount=" + amount +
                ",min=" + min + ",max=" + max + "]";
    }

    @Override
    public boolean isInverted() {
        // Equal limits are not inverted.
        if (min > max) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Histogram getHistogram() {
        return histogram;
    }

}
