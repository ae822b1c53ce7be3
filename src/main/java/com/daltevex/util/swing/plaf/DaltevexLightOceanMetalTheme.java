/*
 * Light variant of the dark Ocean theme, differing only in the name and six colours passed to its
 * constructor.
 */
package com.daltevex.util.swing.plaf;

import com.daltevex.resources.ResourcesModel;

/**
 * Ocean theme in light blues.
 */
public class DaltevexLightOceanMetalTheme extends DaltevexDarkOceanMetalTheme {
    public DaltevexLightOceanMetalTheme(ResourcesModel resources) {
        super("Acme Light Ocean", 0x426AB2, 0x779ED1, 0xC8D7EB, 0x7A8A99, 0xB8CFE5, 0xEEEEEE);
    }
}
