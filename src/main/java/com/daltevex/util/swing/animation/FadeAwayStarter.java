package com.daltevex.util.swing.animation;

import com.daltevex.util.swing.Translucent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

class FadeAwayStarter implements ActionListener {
    private Timer timer;
    private final long duration;
    private final Translucent translucent;

    FadeAwayStarter(long duration, Translucent translucent) {
        this.duration = duration;
        this.translucent = translucent;
    }

    public void actionPerformed(ActionEvent e) {
        // Each event starts a fresh 30 ms timer and overwrites the field, so the earlier one is
        // stopped first.
        if (timer != null) {
            timer.stop();
        }
        timer = new Timer(30, new FadeAwayStep(this, duration, translucent));
        timer.setRepeats(true);
        // Merging late ticks loses nothing, because each step works from elapsed wall time rather
        // than from a tick count.
        timer.setCoalesce(true);
        timer.start();
    }

    public void stop() {
        timer.setRepeats(false);
        timer.stop();
    }
}
