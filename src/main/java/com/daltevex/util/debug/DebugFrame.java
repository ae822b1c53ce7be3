package com.daltevex.util.debug;

import java.awt.Container;
import java.io.PrintStream;

import javax.swing.JFrame;

import com.daltevex.layoutmanager.RelativeProportionalConstraint;
import com.daltevex.layoutmanager.HorizontalProportionalLayoutManager;

/**
 * The frame for the debugging window.
 *
 *
 */

public class DebugFrame extends JFrame {

    public DebugFrame(String title) {
       this(title, true, true);
    }

    public DebugFrame(String title, boolean captureStdOut, boolean captureErrOut) {
        super(title);

        LogPanel logPanel = new LogPanel(this);

        // connect standard error and standard out stream to the log
        // window

        try {
            // One PrintStream serves both redirections, so stdout and stderr text share one line
            // buffer and appear in write order.
            PrintStream out = new PrintStream(new LogStream(logPanel));

            if (captureErrOut) {
                // Throws SecurityException if the security manager forbids it. That exception is
                // reported, and the frame is still built.
                System.setErr(out);
            }

            if (captureStdOut) {
                System.setOut(out);
            }
        } catch (SecurityException e) {
            // With the default handler this prints to System.err, which may already point at this
            // log.
            ErrorReporter.getInstance().report(e);
        }

        // setup the frame

        Container c = getContentPane();
        c.setLayout(new HorizontalProportionalLayoutManager());
        c.add(logPanel, new RelativeProportionalConstraint());

        // Size in pixels: 750 wide, 300 high.
        setSize(750, 300);

        validate();

        // The log panel shows the frame when output arrives

        setVisible(false);
    }
}
