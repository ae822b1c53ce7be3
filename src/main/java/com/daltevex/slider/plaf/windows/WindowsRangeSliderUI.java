package com.daltevex.slider.plaf.windows;

import com.daltevex.slider.plaf.basic.BasicRangeSliderUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Range slider delegate for the Windows look and feel: the basic painting in the Windows
 * ScrollBar colours, which the basic delegate reads when it is built.
 */
public class WindowsRangeSliderUI extends BasicRangeSliderUI {
    private static final WindowsRangeSliderUI sharedInstance = new WindowsRangeSliderUI();

    public static ComponentUI createUI(JComponent c) {
        return sharedInstance;
    }
}
