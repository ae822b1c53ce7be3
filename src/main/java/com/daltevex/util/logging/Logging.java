package com.daltevex.util.logging;

import com.daltevex.util.debug.ErrorHandler;
import com.daltevex.util.debug.ErrorReporter;

import java.awt.Component;

/**
 * The application's error log. It hands every error on to the {@link ErrorReporter}, whose
 * handler (a log factory, the log window) decides where it shows.
 */
public final class Logging {
    private static final Logging instance = new Logging();

    private Logging() {
    }

    public static Logging getInstance() {
        return instance;
    }

    /**
     * Installs a new instance of the given handler class as the reporter's handler.
     */
    public static void setHandlerClass(Class<? extends ErrorHandler> handlerClass) {
        try {
            ErrorReporter.getInstance().setHandler(handlerClass.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            ErrorReporter.getInstance().report(e);
        }
    }

    /** Sends the log to the given output from now on. */
    public void addOutput(ErrorHandler output) {
        ErrorReporter.getInstance().setHandler(output);
    }

    /**
     * Logs the error. Returns whether the caller should rethrow it: never, the error is handled.
     */
    public boolean log(Throwable t) {
        ErrorReporter.getInstance().report(t);
        return false;
    }

    /** Logs the error and tells the user at the given component. */
    public void log(Component parent, Throwable t) {
        ErrorReporter.getInstance().report(parent, t);
    }
}
