package com.daltevex.transform;

/**
 * Hears the changes of a screen transform.
 */
public interface ScreenTransformListener {

    void transformChanged(ScreenTransformEvent screenTransformEvent);
}
