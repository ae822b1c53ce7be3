/*
 * Treats each getFps call as one frame and recomputes the rate once more than a second of
 * System.nanoTime has passed.
 */
package com.daltevex.util.swing;

public class FPS {
    private long lastTime = 0;
    private int frameCount = 0;
    private float fps = 0;

    public float getFps() {
        frameCount++;
        if (lastTime == 0) {
            lastTime = System.nanoTime();
        } else {
            long now = System.nanoTime();
            long e = now - lastTime;
            if (e > 1000000000L) {
                // For example, 61 frames over 1.22e9 ns give 50 fps.
                fps = (float) frameCount / e * 1000000000f;
                frameCount = 0;
                lastTime = now;
            }
        }
        return fps;
    }

    public String toString() {
        return Integer.toString((int)getFps());
    }
}
