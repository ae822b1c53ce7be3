package com.daltevex.button.plaf;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * Registers the class that serves CompactButtonUI, using the Synth variant under a Synth look and
 * feel.
 */
public class CompactButtonAddon extends AbstractComponentAddon {

    public CompactButtonAddon() {
        super("CompactButtonAddon");
    }

    @Override
    protected void addBasicDefaults(LookAndFeelAddons addon, List defaults) {
        if (isSynth()) {
            super.addBasicDefaults(addon, defaults);

            // The defaults list holds alternating key and value entries.
            defaults.addAll((Collection<? extends Object>)Arrays
                            .asList("CompactButtonUI", "com.daltevex.button.plaf.SynthCompactButtonUI"));
        } else {
            super.addBasicDefaults(addon, defaults);

            defaults.addAll(Arrays.asList("CompactButtonUI", "com.daltevex.button.plaf.SimpleCompactButtonUI"));
        }
    }
}
