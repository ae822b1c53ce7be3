package com.daltevex.slider;

/**
 * Marker for the objects that turn mouse input on a slider view into model changes.
 */
public interface SliderController {
}
