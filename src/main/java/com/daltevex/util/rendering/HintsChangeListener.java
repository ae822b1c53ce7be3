package com.daltevex.util.rendering;

/**
 * An event listener that is notified when rendering hints get changed.
 */
public interface HintsChangeListener {

    /**
     * This method is called whenever the rendering hints change.
     * @param event     Object which describes the change
     */
    public void onHintsChanged(HintsChangeEvent event);
}
