/*
 * Computes each frame of a linear fade from alpha 1 to 0, driven by the repeating timer that
 * FadeAwayStarter creates. Each tick measures the time elapsed since construction. While time
 * remains, it applies the interpolated alpha through AlphaUpdate. Once the duration has passed, it
 * hides the component through HideComponent and stops the starter's timer. Both updates run at
 * once when already on the event dispatch thread, and are queued onto that thread otherwise.
 */
package com.daltevex.util.swing.animation;

import com.daltevex.util.swing.Translucent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

// one step in the fading
class FadeAwayStep implements ActionListener {
    float startAlpha, endAlpha;
    final FadeAwayStarter starter;
    long t;
    private final long duration;
    private final Translucent translucent;

    FadeAwayStep(FadeAwayStarter starter, long duration, Translucent translucent) {
        this.starter = starter;
        this.duration = duration;
        this.translucent = translucent;
        startAlpha = 1;
        endAlpha = 0;
        t = System.currentTimeMillis();
    }

    public void actionPerformed(ActionEvent e) {
        long u = System.currentTimeMillis() - t;
        // linear interpolation between start and end alpha over the duration
        float alpha = startAlpha + (endAlpha - startAlpha) * u / duration;
        // For example, with a duration of 1000 and 250 ms elapsed, alpha is 1 + (0 - 1) * 250 /
        // 1000 = 0.75.
        if (u < duration) {
            Runnable updateAlphaValue = new AlphaUpdate(this, translucent, alpha);
            if (SwingUtilities.isEventDispatchThread()) {
                updateAlphaValue.run();
            } else {
                SwingUtilities.invokeLater(updateAlphaValue);
            }
        }
        else {
            Runnable hideComponent = new HideComponent(this, translucent);
            if (SwingUtilities.isEventDispatchThread()) {
                hideComponent.run();
            } else {
                SwingUtilities.invokeLater(hideComponent);
            }
            starter.stop();
        }
    }    
}
