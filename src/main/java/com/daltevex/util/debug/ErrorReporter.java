package com.daltevex.util.debug;

/**
 * An error reporter is the central point where application errors should be
 * sent to.
 *
 *
 */

public class ErrorReporter {

    /**
     * Returns the one and only ErrorReporter instance.
     */

    public static ErrorReporter getInstance() {
        return instance;
    }

    /**
     * Create an Error Reporter.
     */

    private ErrorReporter() {
        // The handler used until setHandler replaces it.
        _handler = new PrintStackTraceHandler();
    }

    /**
     * Report an error.
     */

    public void report(Throwable t) {
        _handler.handle(t);
    }

    /**
     * Report an error and tell the user about it in a message at the given component.
     */

    public void report(java.awt.Component parent, Throwable t) {
        report(t);
        if (parent != null && !java.awt.GraphicsEnvironment.isHeadless()) {
            javax.swing.JOptionPane.showMessageDialog(parent, String.valueOf(t.getMessage() != null ? t.getMessage() : t),
                    "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Set the error handler. By default the print stack trace handler
     * (@see com.daltevex.util.debug.PrintStackTraceHandler) will be attached to the error
     * reporter.
     */

    public void setHandler(ErrorHandler handler) {
        // A null handler makes every later report throw NullPointerException.
        _handler = handler;
    }

    private ErrorHandler _handler;
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ErrorReporter instance = new ErrorReporter();
}
