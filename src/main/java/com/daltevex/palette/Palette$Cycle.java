/*
 * Cycle modes for FixedPalette.colorAt: clamp, wrap, or wrap with mirrored odd periods.
 */
package com.daltevex.palette;

public enum Palette$Cycle {
    NONE, REPEAT, REFLECT
}
