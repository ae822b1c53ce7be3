/*
 * Estimates frames per second by counting calls to getFPS and recomputing the rate once more than
 * a second of System.nanoTime has passed.
 */
package com.daltevex.util.swing;

/**
 * Frames per second helper class
 */
public class FPS {

	private long lastTime = 0;
	private int frameCount = 0;
	private float fps = 0;

	public float getFPS() {
		frameCount++;

		// The first call only starts the clock and returns 0.
		if (lastTime == 0) {
			lastTime = System.nanoTime();
		} else {
			long now = System.nanoTime();
			long dur = now - lastTime;

			if (dur > 1000000000) {
				// For example, 120 frames over 1.2e9 ns gives 100.
				fps = (float)frameCount / (float)dur * 1000000000f;
				frameCount = 0;
				lastTime = now;
			}
		}

		return fps;
	}

	/**
	 * Calling toString counts as a frame too.
	 */
	public String toString() {
		return Integer.toString((int)getFPS());
	}

}
