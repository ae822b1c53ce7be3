package com.daltevex.transform;

/**
 * A two-dimensional screen transform that tells its listeners about changes.
 */
public interface MutableTwoDScreenTransform {

    void addScreenTransformListener(ScreenTransformListener listener);

    void removeScreenTransformListener(ScreenTransformListener listener);
}
