package com.daltevex.util.rendering;

/**
 * An event describing a change in the rendering hints.
 */
public class HintsChangeEvent {

    /**
     * Constructor.
     * @param source    Object which fires the event
     * @param model     rendering hints model
     */
    public HintsChangeEvent(Object source, RenderingHintsModel model) {
        // Neither field has an accessor, so listeners cannot read the source or model from the
        // event.
        this.source = source;
        this.model = model;
    }

    private Object source;
    private RenderingHintsModel model;

}
