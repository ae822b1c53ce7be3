/*
 * Repaints a component whenever the hints change, asking AWT to do so within the given delay in
 * milliseconds.
 */
package com.daltevex.util.rendering;

import java.awt.Component;

/**
 * Shortcut for a hints change listener that calls <code>Component#repaint(long)</code>.
 */
public class RepaintListener implements HintsChangeListener {

    public RepaintListener(Component component, long delay) {
        this.component = component;
        this.delay = delay;
    }

    public void onHintsChanged(HintsChangeEvent event) {
        component.repaint(delay);
    }

    private final Component component;
    private final long delay;

}
