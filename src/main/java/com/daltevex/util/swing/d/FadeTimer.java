package com.daltevex.util.swing.d;

import javax.swing.Timer;

import org.jdesktop.swingx.JXPanel;

/**
 * One-shot timer that, once its delay has passed, fades out the given panel and then removes it.
 */
public class FadeTimer extends Timer {

    public FadeTimer(final int delay, final long time, final JXPanel panel) {
        super(delay, new FadeController(time, panel));
        // One-shot: the delay only starts the fade, and FadeController then runs its own repeating
        // timer.
        setRepeats(false);
    }
}
