package com.daltevex.util.math.histogram;

/**
 * The distribution of the data behind a range slider. Range slider models hand it to the
 * slider's histogram renderer, which draws it.
 */
public interface Histogram {
}
