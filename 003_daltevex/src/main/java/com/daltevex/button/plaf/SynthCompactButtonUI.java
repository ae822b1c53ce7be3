package com.daltevex.button.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthButtonUI;

/**
 * The UI of CompactButton under a Synth look and feel: the Synth button UI, styled as "Button".
 */
public class SynthCompactButtonUI extends SynthButtonUI {

    public static ComponentUI createUI(JComponent c) {
        return new SynthCompactButtonUI();
    }
}
