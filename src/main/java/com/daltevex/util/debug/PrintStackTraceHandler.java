package com.daltevex.util.debug;

/**
 * The print stack trace handler prints the stack trace of an error to the
 * standard error stream.
 *
 * @see com.daltevex.util.debug.ErrorReporter
 * @see com.daltevex.util.debug.ErrorHandler
 */

public class PrintStackTraceHandler implements ErrorHandler {

    /**
     * Handle an error.
     */

    public void handle(Throwable t) {
        // This prints to the current System.err, so once DebugFrame redirects it the trace lands
        // in the log panel.
        t.printStackTrace();
    }
}
