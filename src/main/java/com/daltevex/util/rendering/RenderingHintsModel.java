/*
 * Stores rendering hints, changes them one key at a time and registers change listeners.
 */
package com.daltevex.util.rendering;

import java.awt.RenderingHints;

public interface RenderingHintsModel {

    public void setHint(RenderingHints.Key key, Object value);

    public RenderingHints getHints();

    public void addListener(HintsChangeListener listener);

}
