/*
 * Checks that ComponentCleaner empties a frame's component tree and strips listeners.
 */
package com.daltevex.util.swing;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseAdapter;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.Test;

public class ComponentCleanerTest {

    @Test
    public void detachesTheFramesComponentTree() {
        JFrame frame = new JFrame();
        JPanel panel = new JPanel();
        JButton button = new JButton("x");
        panel.addMouseListener(new MouseAdapter() { });
        panel.add(button);
        frame.getContentPane().add(panel);

        // Expected to remove the panel from the content pane, the button from the panel and the
        // panel's mouse listener, as the three checks below show.
        ComponentCleaner.cleanComponent(frame);

        assertEquals(0, frame.getContentPane().getComponentCount());
        assertEquals(0, panel.getComponentCount());
        assertEquals(0, panel.getMouseListeners().length);
        frame.dispose();
    }
}
