/*
 * Shows a borderless splash window holding a SplashPanel, centred over the parent frame or the
 * screen. It closes after a delay or on a mouse press. The constructor itself makes the window
 * visible and starts a background thread that sleeps and then closes the window on the event
 * thread.
 */
package com.daltevex.util.swing.window;

import com.daltevex.application.ApplicationModel;
import com.daltevex.resources.ResourcesModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JWindow;

public class SplashWindow extends JWindow {

    public SplashWindow(ResourcesModel context, String resource, ApplicationModel info, JFrame frame, int waitTime) {
        this(context, resource, info, frame, waitTime, false);
    }

    public SplashWindow(ResourcesModel context, String resource, ApplicationModel info, JFrame frame, int waitTime, boolean showCopyrightText) {
        super(frame);

        SplashPanel panel = new SplashPanel(context, resource, info, showCopyrightText);
        getContentPane().add(panel, BorderLayout.CENTER);
        // pack sizes the window to the panel's preferred size, which is the image size.
        pack();

        { // Center the window
            Dimension boxSize = panel.getPreferredSize();

            // Use the parent frame's bounds, if there is one
            if (frame != null) {
                // getLocationOnScreen needs the frame to be showing; otherwise AWT throws
                // IllegalComponentStateException.
                Point parentFrameLoc = frame.getLocationOnScreen();
                Dimension parentFrameSize = frame.getSize();
                // Negative when the splash is larger than the frame, so it overhangs equally. An
                // 800-wide frame with a 400-wide splash gives an offset of 200.
                int parentFrameWidthDiff = parentFrameSize.width - boxSize.width;
                int parentFrameHeightDiff = parentFrameSize.height - boxSize.height;

                setLocation(parentFrameLoc.x + parentFrameWidthDiff/2, parentFrameLoc.y + parentFrameHeightDiff/2);

            // Use the screen bounds if there is no frame
            } else {
                final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                setLocation(screenSize.width/2 - boxSize.width/2, screenSize.height/2 - boxSize.height/2);
            }
        }

        addMouseListener(new SplashWindow$1(this));

        // Starting the timer here means the window appears during construction.
        startTimer(waitTime);
    }

    /**
     * Each call shows the window and starts another dismissal thread. The sleep happens on that
     * thread rather than the event thread, so the interface keeps responding.
     */
    public void startTimer(final int waitTime) {
        // Dismiss after waitTime milliseconds
        final Runnable closerRunner = new SplashWindow$2(this);
        final Runnable timer = new SplashWindow$3(this, waitTime, closerRunner);

        // Show the splash screen
        setVisible(true);

        // Run the timer that dismisses the splash screen
        Thread splashThread = new Thread(timer, "SplashThread");

        // Start dismiss time
        splashThread.start();
    }
}
