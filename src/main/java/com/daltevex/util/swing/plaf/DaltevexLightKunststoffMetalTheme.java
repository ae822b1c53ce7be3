/*
 * Light variant of the dark Kunststoff theme: it passes its own name and six colours up, and uses
 * a weaker background gradient shadow.
 */
package com.daltevex.util.swing.plaf;

import com.daltevex.resources.ResourcesModel;

/**
 * Kunststoff theme in light blues, with its gradients.
 */
public class DaltevexLightKunststoffMetalTheme extends DaltevexDarkKunststoffMetalTheme {
    public DaltevexLightKunststoffMetalTheme(ResourcesModel resources) {
        super("Acme Light Kunststoff", 0x426AB2, 0x779ED1, 0xC8D7EB, 0x7A8A99, 0xB8CFE5, 0xEEEEEE);
    }

    @Override
    public int getBackgroundGradientShadow() {
        return 32;
    }
}
