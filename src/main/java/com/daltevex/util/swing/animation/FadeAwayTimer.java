/*
 * Fades a JXPanel out and removes it. This one-shot timer waits for the given delay, then starts a
 * second timer ticking every 30 ms. That timer lowers the panel's alpha linearly from 1 to 0 over
 * duration milliseconds. Once the duration has passed, the panel is hidden and taken out of its
 * parent, and the fade timer stops.
 */
package com.daltevex.util.swing.animation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import org.jdesktop.swingx.JXPanel;

public class FadeAwayTimer extends Timer {
    public FadeAwayTimer(int delay, final long duration, final JXPanel panel) {
        super(delay, new ActionListener() {
            private Timer fade;

            public void actionPerformed(ActionEvent e) {
                fade = new Timer(30, new ActionListener() {
                    float startAlpha = 1.0f;
                    float endAlpha = 0.0f;
                    long startTime = System.currentTimeMillis();

                    public void actionPerformed(ActionEvent e) {
                        final long nowTime = System.currentTimeMillis();
                        final long elapsedTime = nowTime - startTime;
                        // Example: with a duration of 1000 and 250 ms elapsed, alpha = 1 + (0 - 1)
                        // * 250 / 1000 = 0.75.
                        final float alpha =
                                startAlpha + (endAlpha - startAlpha) * elapsedTime / duration;
                        if (elapsedTime < duration) {
                            panel.setAlpha(alpha);
                        } else {
                            panel.setVisible(false);
                            panel.getParent().remove(panel);
                            stopFadding();
                        }
                    }
                });
                fade.setRepeats(true);
                // Coalescing merges ticks that pile up on a busy event thread. Because alpha comes
                // from wall-clock time, a merged tick loses no progress.
                fade.setCoalesce(true);
                fade.start();
            }

            public void stopFadding() {
                fade.setRepeats(false);
                fade.stop();
            }
        });
        setRepeats(false);
    }
}
