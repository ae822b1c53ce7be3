/*
 * Timer callback that fades a panel linearly from opaque to transparent over duration
 * milliseconds, counted from when it is constructed, then hides the panel, removes it from its
 * parent and stops the controller's timer.
 */
package com.daltevex.util.swing.d;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.jdesktop.swingx.JXPanel;

final class FadeListener implements ActionListener {

    final FadeController controller;
    float startAlpha;
    float endAlpha;
    long startTime;
    private final long duration;
    private final JXPanel panel;

	FadeListener(FadeController controller, final long duration, final JXPanel panel) {
		this.controller = controller;
		this.duration = duration;
		this.panel = panel;
		startAlpha = 1f;
	    endAlpha = 0f;
        startTime = System.currentTimeMillis();
	}

	@Override
	public void actionPerformed(final ActionEvent evt) {
		final long now = System.currentTimeMillis();
		final long elapsedTime = now - startTime;
		// Linear interpolation from startAlpha to endAlpha: with duration 1000 and 250 ms elapsed,
		// 1 + (0 - 1) * 250 / 1000 gives 0.75.
		final float alpha  = startAlpha + (endAlpha - startAlpha) * elapsedTime / duration;
		
		if (elapsedTime < duration)
			panel.setAlpha(alpha);
		else {
			panel.setVisible(false);
	        panel.getParent().remove(panel);
			controller.stopFade();
		}
	}
}
