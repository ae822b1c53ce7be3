/*
 * Reacts to the about panel's OK button by starting a new FadeTimer on that panel with the values
 * 0 and 1000L; each press starts another timer.
 */
package com.daltevex.util.swing.action;

import com.daltevex.util.swing.d.FadeTimer;
import com.daltevex.util.swing.e.AboutPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutActionListener implements ActionListener {

    final AboutAction action;
    private final AboutPanel panel;

    AboutActionListener(AboutAction action, AboutPanel panel) {
        this.action = action;
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        new FadeTimer(0, 1000L, panel).start();
    }

}
