package com.daltevex.util.debug;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * The LogStream connects a system standard stream (stderr or stdout) to
 * the log panel.
 *
 * LogStream instances are connected to the standard error stream (<code>System.err</code>)
 * and the standard out stream (<code>System.out</code>) in the {@link com.daltevex.util.debug.DebugFrame} class.
 *
 *
 */

public class LogStream extends OutputStream {

    /**
     * Create a log stream.
     */

    public LogStream(LogView sink) {
        // The sink receives only whole lines, each ending in '\n'; text after the last newline
        // waits in this buffer.
        _sink = sink;
        _buffer = new ByteArrayOutputStream();
    }

    /**
     * Write a byte to the stream.
     */

    @Override
    public void write(int b) {
        // The bytes of a line are decoded together with the platform charset, the one the
        // PrintStream on top encodes with. A '\r' is dropped, so "\r\n" yields a single line
        // break.
        if (b == (int)'\n') {
            _buffer.write(b);
            synchronized(this) {
                _sink.append(_buffer.toString());
                _buffer = new ByteArrayOutputStream();
            }
        } else if (b != (int)'\r') {
            _buffer.write(b);
        }
    }

    private ByteArrayOutputStream _buffer;
    private LogView _sink;

}
