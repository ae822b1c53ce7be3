package com.daltevex.util.logging;

import com.daltevex.util.debug.ErrorHandler;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes logged errors to the Java logging system under the logger "com.daltevex".
 */
public class DaltevexLogFactory implements ErrorHandler {
    private static final Logger logger = Logger.getLogger("com.daltevex");

    public void handle(Throwable t) {
        logger.log(Level.SEVERE, t.getMessage(), t);
    }
}
