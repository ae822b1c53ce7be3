package com.daltevex.drawing.fisheye;

/**
 * Distorts normalized positions per axis; inverse methods undo the transforms.
 */
public interface FisheyeZoom {
    double transformX(double value);

    double transformY(double value);

    double inverseTransformX(double value);

    double inverseTransformY(double value);
}
