package com.daltevex.layoutmanager;

/**
 * Proportional layout along the vertical axis.
 */
public class VerticalProportionalLayoutManager extends ProportionalLayoutManager {
    public VerticalProportionalLayoutManager() {
        super(true);
    }
}
