package com.daltevex.util.swing;

import java.awt.Component;

/**
 * A component that can be painted partly transparent, e.g. to fade it away.
 */
public interface Translucent {

    /**
     * Sets the opacity, from 0 (invisible) to 1 (opaque).
     */
    void setAlpha(float alpha);

    /**
     * The component that is painted with the alpha.
     */
    Component getComponent();
}
