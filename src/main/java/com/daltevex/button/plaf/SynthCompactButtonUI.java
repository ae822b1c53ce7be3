package com.daltevex.button.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthButtonUI;

/**
 * The UI of CompactButton under a Synth look and feel: the Synth button UI, styled as "Button".
 */
public class SynthCompactButtonUI extends SynthButtonUI {

    static {
        // Synth finds a component's region, and so its style, by the UI class id.
        new CompactRegion();
    }

    public static ComponentUI createUI(JComponent c) {
        return new SynthCompactButtonUI();
    }

    /**
     * Registers the Button region for the id "CompactButtonUI".
     */
    private static final class CompactRegion extends Region {
        CompactRegion() {
            super("Button", "CompactButtonUI", false);
        }
    }
}
