package com.daltevex.util.logging;

import com.daltevex.util.debug.ErrorPrinter;

/**
 * The logging window: a debug frame that shows what the program prints and the errors logged.
 */
public class ConsoleLoggingOutput extends ErrorPrinter {
    public ConsoleLoggingOutput(String title) {
        super(title, true, true);
    }
}
