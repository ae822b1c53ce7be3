package com.daltevex.soom.lens.zoom;

/**
 * ZoomStrategy interface.
 */
public interface ZoomStrategy {

    /**
     * @param normalized incoming normalized value
     * @return outgoing normalized value
     */
    public double apply(final double normalized);

    /**
     * @param normalized incoming normalized value
     * @return outgoing normalized value
     */
    public double invert(final double normalized);

    /**
     * The listener hears every change of the strategy's settings.
     */
    public void addZoomListener(ZoomListener listener);


}
