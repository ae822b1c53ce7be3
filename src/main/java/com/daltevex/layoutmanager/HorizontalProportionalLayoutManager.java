package com.daltevex.layoutmanager;

/**
 * Proportional layout along the horizontal axis.
 */
public class HorizontalProportionalLayoutManager extends ProportionalLayoutManager {
    public HorizontalProportionalLayoutManager() {
        super(false);
    }
}
