package com.daltevex.layoutmanager;

import java.awt.Component;

/**
 * The component takes a fixed number of pixels along the axis.
 */
public class FixedProportionalConstraint extends ProportionalConstraint {
    private final int size;

    public FixedProportionalConstraint(int size, int top, int left, int bottom, int right) {
        super(top, left, bottom, right);
        this.size = size;
    }

    @Override
    int size(Component component, boolean vertical, boolean minimum) {
        return size;
    }
}
