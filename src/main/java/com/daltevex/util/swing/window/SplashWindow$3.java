/*
 * Runs on a background thread: it sleeps for waitTime milliseconds, then runs the closer on the
 * Swing event thread and blocks until it finishes.
 */
package com.daltevex.util.swing.window;

import com.daltevex.util.debug.ErrorReporter;

import javax.swing.SwingUtilities;

class SplashWindow$3 implements Runnable {
    final int waitTime;
    final Runnable closerRunner;
    final SplashWindow splashWindow;

    SplashWindow$3(SplashWindow window, int millis, Runnable runnable){
        splashWindow = window;
        waitTime = millis;
        closerRunner = runnable;
    }
    
            public void run() {
                try {
                    Thread.sleep(waitTime);
                    // invokeAndWait keeps the window calls on the event thread. Interruption or a
                    // failure inside the closer is passed to the error reporter.
                    SwingUtilities.invokeAndWait(closerRunner);
                } catch(Exception exception) {
                    ErrorReporter.getInstance().report(exception);
                }
            }
        }
