package com.daltevex.button.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * The UI of CompactButton outside Synth look and feels: the basic button UI, one per button; the
 * button itself keeps its insets small.
 */
public class SimpleCompactButtonUI extends BasicButtonUI {

    public static ComponentUI createUI(JComponent c) {
        return new SimpleCompactButtonUI();
    }
}
