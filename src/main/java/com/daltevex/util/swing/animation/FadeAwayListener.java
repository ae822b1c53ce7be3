/*
 * Fades a Translucent component out and then detaches it. Each event starts a repeating 30 ms
 * Swing timer whose ticks lower the alpha linearly from 1 to 0 over duration milliseconds. Once
 * that time has passed, the component is hidden, removed from its parent, and the timer is stopped
 * through stopFadding, which shares the timer field with actionPerformed.
 */
package com.daltevex.util.swing.animation;

import com.daltevex.util.swing.Translucent;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

class FadeAwayListener implements ActionListener {
    private Timer timer;
    final long duration;
    final Translucent translucent;

    FadeAwayListener(long duration, Translucent translucent) {
        this.duration = duration;
        this.translucent = translucent;
    }

    public void actionPerformed(final ActionEvent ev) {
        // Each call replaces the timer field, so the earlier timer is stopped first.
        if (null != timer) timer.stop();
        timer = new Timer(30, new ActionListener() {
            float alpha1 = 1.0f, alpha2 = 0f;
            long startTime = System.currentTimeMillis();

            public void actionPerformed(ActionEvent ae) {
                long elapsed = System.currentTimeMillis() - startTime;
                // For example, duration 600 and elapsed 150 give 1 + (0 - 1) * 150 / 600 = 0.75.
                // With duration 0, the first tick goes straight to the else branch, so the
                // undefined quotient is never used.
                float alpha = alpha1 + (alpha2 - alpha1) * elapsed / duration;

                if (elapsed < duration) {
                    final float f = alpha;

                    Runnable runnable1 = new Runnable() {
                        public void run() {
                            if (null != translucent) {
                                translucent.setAlpha(f);
                            }
                        }
                    };

                    // Swing timers tick on the event dispatch thread, so the direct call is the
                    // usual path.
                    if (SwingUtilities.isEventDispatchThread()) runnable1.run();
                    else SwingUtilities.invokeLater(runnable1);
                } else {
                    Runnable runnable = new Runnable() {
                        public void run() {
                            if (null != translucent) {
                                translucent.getComponent().setVisible(false);
                                Container container = translucent.getComponent().getParent();
                                if (null != container)
                                    container.remove(translucent.getComponent());
                            }
                        }
                    };
                    if (SwingUtilities.isEventDispatchThread()) runnable.run();
                    else SwingUtilities.invokeLater(runnable);

                    stopFadding();
                }
            }
        });

        timer.setRepeats(true);
        // Coalescing drops backlogged ticks. Because alpha is computed from the clock, skipped
        // ticks do not slow the fade.
        timer.setCoalesce(true);
        timer.start();
    }

    public void stopFadding() {
        timer.setRepeats(false);
        timer.stop();
    }
}
