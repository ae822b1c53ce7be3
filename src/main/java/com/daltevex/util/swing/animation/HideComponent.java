/*
 * Ends a fade by making the translucent target's component invisible and removing it from its
 * parent container, if it has one; a null target makes it a no-op.
 */
package com.daltevex.util.swing.animation;

import com.daltevex.util.swing.Translucent;

import java.awt.Container;

// hide the component and remove it from its parent
class HideComponent implements Runnable {
    final FadeAwayStep step;
    private final Translucent translucent;

    HideComponent(FadeAwayStep step, Translucent translucent) {
        this.step = step;
        this.translucent = translucent;
    }

    public void run() {
        if (translucent != null) {
            translucent.getComponent().setVisible(false);
            Container parent = translucent.getComponent().getParent();
            if (parent != null) {
                parent.remove(translucent.getComponent());
            }
        }
    }

}
