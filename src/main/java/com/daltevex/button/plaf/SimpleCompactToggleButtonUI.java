package com.daltevex.button.plaf;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicToggleButtonUI;

/**
 * The UI of CompactToggleButton outside Synth look and feels: the basic toggle button UI, repainted
 * when the button gains focus.
 */
public class SimpleCompactToggleButtonUI extends BasicToggleButtonUI {

    public static ComponentUI createUI(JComponent c) {
        return new SimpleCompactToggleButtonUI();
    }

    @Override
    protected BasicButtonListener createButtonListener(AbstractButton b) {
        return new ToggleButtonFocusListener(this, b);
    }
}
