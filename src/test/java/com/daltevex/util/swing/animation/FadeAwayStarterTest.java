/*
 * Starts the fade of a panel held by a parent on the event thread, samples its alpha part-way
 * through, and after waiting longer than the 600 passed to the starter checks that the panel is
 * hidden and detached from its parent.
 */
package com.daltevex.util.swing.animation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.daltevex.util.swing.MPanel;

public class FadeAwayStarterTest {

    @Test
    public void fadesThenRemovesTheTranslucent() throws Exception {
        JPanel parent = new JPanel();
        MPanel splash = new MPanel();
        parent.add(splash);
        FadeAwayStarter starter = new FadeAwayStarter(600, splash);
        SwingUtilities.invokeAndWait(() -> starter.actionPerformed(null));

        // At 300 ms the alpha must lie strictly between 0 and 1, so the fade has begun but not
        // ended.
        Thread.sleep(300);
        float[] alpha = new float[1];
        SwingUtilities.invokeAndWait(() -> alpha[0] = splash.getAlpha());
        assertTrue(alpha[0] > 0f && alpha[0] < 1f);
        assertTrue(splash.isVisible());

        Thread.sleep(700);
        // An empty task flushes events already queued on the event thread, so the removal has run
        // before the checks below.
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(splash.isVisible());
        assertNull(splash.getParent());
    }
}
