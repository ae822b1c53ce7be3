package com.daltevex.button.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthToggleButtonUI;

/**
 * The UI of CompactToggleButton under a Synth look and feel: the Synth toggle button UI.
 */
public class SynthCompactToggleButtonUI extends SynthToggleButtonUI {

    static {
        // Synth finds a component's region, and so its style, by the UI class id.
        new CompactRegion();
    }

    public static ComponentUI createUI(JComponent c) {
        return new SynthCompactToggleButtonUI();
    }

    /**
     * Registers the ToggleButton region for the id "CompactToggleButtonUI".
     */
    private static final class CompactRegion extends Region {
        CompactRegion() {
            super("ToggleButton", "CompactToggleButtonUI", false);
        }
    }
}
