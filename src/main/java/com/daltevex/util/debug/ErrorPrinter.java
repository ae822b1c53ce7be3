/*
 * Prints a throwable to a print stream in stack-trace form: the message, the thrown class, its
 * frames, then each nested cause with the tail frames it shares with the trace above collapsed
 * into a count. handle writes to System.err, which the DebugFrame built by the constructor may
 * have redirected into its log window.
 */
package com.daltevex.util.debug;

import java.io.PrintStream;

/**
 * An error printer is an error handler that prints the error to (standard) error stream.
 */

public class ErrorPrinter implements ErrorHandler {
    public ErrorPrinter(String title, boolean captureStandardOut, boolean captureStandardError) {
        new DebugFrame(title, captureStandardOut, captureStandardError);
    }

    public void handle(Throwable t) {
        printTo(t, System.err);
    }

    public void printTo(Throwable t, PrintStream s) {
        // Locking the stream keeps lines from other threads from interleaving with the trace.
        synchronized (s) {
            if (t.getMessage() != null) {
                s.println(t.getMessage());
            } else {
                s.println("Unknown error");
            }

            s.println(_indent + " thrown by " + t.getClass().getName());

            StackTraceElement[] trace = t.getStackTrace();
            for (int i = 0; i < trace.length; i++)
                s.println(_indent + _indent + "at " + trace[i]);

            Throwable cause = t.getCause();
            if (cause != null) {
                printCause(cause, s, trace);
            }
        }
    }

    private void printCause(Throwable t, PrintStream s, StackTraceElement[] causedTrace) {
        StackTraceElement[] trace = t.getStackTrace();
        // Both traces are walked from the outermost frame inward while they match; e.g. lengths 5
        // and 7 with 3 shared tail frames stop at m = 1, printing two frames and "... 3 more".
        int m = trace.length - 1, n = causedTrace.length - 1;
        while (m >= 0 && n >=0 && trace[m].equals(causedTrace[n])) {
            m--; n--;
        }
        int framesInCommon = trace.length - 1 - m;
        s.println(_indent + _indent + "caused by " + t);
        for (int i = 0; i <= m; i++)
            s.println(_indent + _indent + _indent + "at " + trace[i]);
        if (framesInCommon != 0)
            s.println(_indent + _indent + _indent + "... " + framesInCommon + " more");

        // Recurse if we have a cause
        Throwable ourCause = t.getCause();
        if (ourCause != null)
            printCause(ourCause, s, trace);
    }

    private String _indent      = "\t";
}
