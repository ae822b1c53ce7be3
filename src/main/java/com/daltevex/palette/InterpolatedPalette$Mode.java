package com.daltevex.palette;

/**
 * Mode of this palette. The mode determines whether the colors are interpolated or whether a color is valid for a
 * whole range.
 */
public enum InterpolatedPalette$Mode {
    /**
     * Linear interpolation between different colors.
     */
    Ramps,

    /**
     * Discrete color bands.
     */
    Bands
}
