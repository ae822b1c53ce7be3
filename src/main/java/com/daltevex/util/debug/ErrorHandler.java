package com.daltevex.util.debug;

/**
 * An error handler is called by an {@link com.daltevex.util.debug.ErrorReporter} to handle an error.
 */

public interface ErrorHandler {

    /**
     * Handle an error.
     */

    void handle(Throwable t);
}
