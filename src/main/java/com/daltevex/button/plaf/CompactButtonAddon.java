/*
 * SwingX look-and-feel addon that records which UI delegate class backs the CompactButtonUI key: a
 * Synth variant under Synth-based looks and a simple variant otherwise.
 */
package com.daltevex.button.plaf;

import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.DefaultsList;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class CompactButtonAddon extends AbstractComponentAddon {

    public CompactButtonAddon() {
        super("CompactButtonAddon");
    }

    @Override
    protected void addBasicDefaults(LookAndFeelAddons addon, DefaultsList defaults) {
        // isSynth, inherited from the SwingX base class, picks the branch; both branches keep the
        // inherited defaults before they add the key.
        if (isSynth()) {
            super.addBasicDefaults(addon, defaults);

            // The defaults list holds key and value pairs.
            defaults.add("CompactButtonUI", "com.daltevex.button.plaf.SynthCompactButtonUI");
        } else {
            super.addBasicDefaults(addon, defaults);

            defaults.add("CompactButtonUI", "com.daltevex.button.plaf.SimpleCompactButtonUI");
        }
    }
}
