/*
 * Starts the fade when fired, which FadeTimer does once after its delay: it runs a repeating 30 ms
 * coalescing timer whose FadeListener lowers the panel's alpha, and stopFade halts that timer.
 */
package com.daltevex.util.swing.d;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import org.jdesktop.swingx.JXPanel;

final class FadeController implements ActionListener {

	private Timer timer;
	private final long duration;
    private final JXPanel panel;

	FadeController(final long duration, final JXPanel panel) {
		this.duration = duration;
		this.panel = panel;
	}
	@Override
	public void actionPerformed(final ActionEvent evt) {
		timer = new Timer(30, new FadeListener(this, duration, panel));
		timer.setRepeats(true);
		timer.setCoalesce(true);
		timer.start();
	}

	public void stopFade() {
		timer.setRepeats(false);
		timer.stop();
	}
}
