package com.daltevex.interval;

public class SimpleBoundedInterval extends AbstractBoundedInterval implements MutableBoundedInterval {
    private double minimum;
    private double maximum;


    public double getMinimum() {
        return this.minimum;
    }

    public double getMaximum() {
        return this.maximum;
    }


}
