package com.daltevex.transform;

/**
 * A one-dimensional screen transform that tells its listeners about changes.
 */
public interface MutableOneDScreenTransform extends OneDScreenTransform {

    void addScreenTransformListener(ScreenTransformListener listener);

    void removeScreenTransformListener(ScreenTransformListener listener);
}
