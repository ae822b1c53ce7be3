package com.daltevex.plot.guide;

/**
 * Position of a DateGuide, choosing which edge gets its ticks and shading.
 */
public enum DateGuide$Type {
    Top,
    Bottom
}
