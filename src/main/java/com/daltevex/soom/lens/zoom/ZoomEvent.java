package com.daltevex.soom.lens.zoom;

/**
 * Fired by CartesianFisheyeZoom when its focus or zoom factor changes; source and strategy are
 * then the same object.
 */
public class ZoomEvent {

    /**
     * The source of the state change event.
     */
    private final Object source;

    private final ZoomStrategy zoomStrategy;

    public ZoomEvent(Object source, ZoomStrategy zoomStrategy) {
        this.source = source;
        this.zoomStrategy = zoomStrategy;
    }

    public Object getSource() {
        return source;
    }

    /**
     * Returns a {@code String} representation of this {@code ZoomEvent}.
     *
     * @return a {@code String} representation of this {@code ZoomEvent}
     */
    @Override
    public String toString() {
        return getClass().getName() + "[source=" + source + ", zoomStrategy=" + zoomStrategy + "]";
    }


}
