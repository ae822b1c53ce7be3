package com.daltevex.slider.plaf.metal;

import com.daltevex.slider.plaf.basic.BasicRangeSliderUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Range slider delegate for the Metal look and feel: the basic painting in Metal's ScrollBar
 * colours, which the basic delegate reads when it is built.
 */
public class MetalRangeSliderUI extends BasicRangeSliderUI {
    private static final MetalRangeSliderUI sharedInstance = new MetalRangeSliderUI();

    public static ComponentUI createUI(JComponent c) {
        return sharedInstance;
    }
}
