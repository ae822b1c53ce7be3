package com.daltevex.slider.plaf;

import javax.swing.plaf.ComponentUI;

/**
 * Look-and-feel delegate of JRangeSlider.
 */
public abstract class RangeSliderUI extends ComponentUI {
}
