package com.daltevex.button.plaf;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * Registers the class that serves CompactToggleButtonUI, using the Synth variant under a Synth
 * look and feel.
 */
public class CompactToggleButtonAddon extends AbstractComponentAddon {

    public CompactToggleButtonAddon() {
        super("CompactToggleButtonAddon");
    }

    @Override
    protected void addBasicDefaults(LookAndFeelAddons addon, List defaults) {
        if (isSynth()) {
            super.addBasicDefaults(addon, defaults);

            // The defaults list holds alternating key and value entries.
            defaults.addAll((Collection<? extends Object>)Arrays
                            .asList("CompactToggleButtonUI", "com.daltevex.button.plaf.SynthCompactToggleButtonUI"));
        } else {
            super.addBasicDefaults(addon, defaults);

            defaults.addAll(Arrays.asList("CompactToggleButtonUI", "com.daltevex.button.plaf.SimpleCompactToggleButtonUI"));
        }
    }
}
