/*
 * Sets one precomputed alpha value on a translucent target when run, and does nothing if the
 * target is null; FadeAwayStep builds one for each frame.
 */
package com.daltevex.util.swing.animation;

import com.daltevex.util.swing.Translucent;

// set alpha value
class AlphaUpdate implements Runnable {
    final FadeAwayStep step;
    private final Translucent translucent;
    private final float alpha;

    AlphaUpdate(FadeAwayStep step, Translucent translucent, float alpha) {
        this.step = step;
        this.translucent = translucent;
        this.alpha = alpha;
    }

    public void run() {
        if (translucent != null) {
            translucent.setAlpha(alpha);
        }
    }

}
