/*
 * SwingX look-and-feel addon that records which UI delegate class backs the CompactToggleButtonUI
 * key: a Synth variant under Synth-based looks and a simple variant otherwise.
 */
package com.daltevex.button.plaf;

import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.DefaultsList;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class CompactToggleButtonAddon extends AbstractComponentAddon {

    public CompactToggleButtonAddon() {
        super("CompactToggleButtonAddon");
    }

    @Override
    protected void addBasicDefaults(LookAndFeelAddons addon, DefaultsList defaults) {
        // isSynth, inherited from the SwingX base class, picks the branch; both branches add the
        // inherited defaults first and then register the delegate class name.
        if (isSynth()) {
            super.addBasicDefaults(addon, defaults);

            // The defaults list holds key and value pairs.
            defaults.add("CompactToggleButtonUI", "com.daltevex.button.plaf.SynthCompactToggleButtonUI");
        } else {
            super.addBasicDefaults(addon, defaults);

            defaults.add("CompactToggleButtonUI", "com.daltevex.button.plaf.SimpleCompactToggleButtonUI");
        }
    }
}
