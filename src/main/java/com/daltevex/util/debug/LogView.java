package com.daltevex.util.debug;

import java.awt.Container;

/**
 * The Log view is a supertype for a component for writing log files to the
 * screen like a log panel or a log frame.
 *
 *
 */

public abstract class LogView extends Container {

    /**
     * Append a string to the log view.
     */

    public abstract void append(String s);

}
