package com.daltevex.button.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthToggleButtonUI;

/**
 * The UI of CompactToggleButton under a Synth look and feel: the Synth toggle button UI.
 */
public class SynthCompactToggleButtonUI extends SynthToggleButtonUI {

    public static ComponentUI createUI(JComponent c) {
        return new SynthCompactToggleButtonUI();
    }
}
