/*
 * Checks a clipped button view on a live frame: a mouse press notifies the toggle model, and
 * turning the bubble on puts a wider copy of the view into the frame's popup layer until the
 * bubble is turned off again.
 */
package com.daltevex.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.daltevex.data.properties.SimplePropertiesModel;

public class ButtonViewTest {

    @Test
    public void pressFiresTheModelAndAClippedLabelShowsWholeOnTheHover() throws Exception {
        DefaultToggleModel model = new DefaultToggleModel();
        List<ToggleEvent> events = new ArrayList<>();
        model.addListener(events::add);
        JFrame frame = new JFrame();
        // A one-element array carries the view out of the lambda, since a lambda can only capture
        // effectively final locals.
        BubbleLeftButtonView[] view = new BubbleLeftButtonView[1];
        SwingUtilities.invokeAndWait(() -> {
            view[0] = new BubbleLeftButtonView(model, "v", "A rather long label", new SimplePropertiesModel(), true);
            frame.getContentPane().setLayout(null);
            frame.getContentPane().add(view[0]);
            // At 30 pixels wide the long label is clipped, which is why the bubble copy can be
            // wider than the view.
            view[0].setBounds(0, 0, 30, 20);
            frame.setSize(300, 100);
            frame.setVisible(true);
        });
        BubbleLeftButtonView v = view[0];
        SwingUtilities.invokeAndWait(() -> {
            v.dispatchEvent(new MouseEvent(v, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
            v.enableBubble(true);
        });
        // invokeAndWait has returned, so the listener has already run on the event thread and the
        // count is settled.
        assertEquals(1, events.size());

        Component[] popups = frame.getLayeredPane().getComponentsInLayer(JLayeredPane.POPUP_LAYER);
        assertEquals(1, popups.length);
        assertTrue(popups[0] instanceof BubbleLeftButtonView);
        assertTrue(popups[0].getWidth() > v.getWidth());
        assertNotNull(popups[0].getParent());

        SwingUtilities.invokeAndWait(() -> v.enableBubble(false));
        assertEquals(0, frame.getLayeredPane().getComponentsInLayer(JLayeredPane.POPUP_LAYER).length);
        frame.dispose();
    }
}
