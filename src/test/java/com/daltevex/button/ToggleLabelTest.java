package com.daltevex.button;

import com.daltevex.button.plaf.SimpleCompactButtonUI;
import com.daltevex.button.plaf.SimpleCompactToggleButtonUI;
import com.daltevex.color.RGBColorModel;
import com.daltevex.data.properties.SimplePropertiesModel;
import com.daltevex.util.swing.action.NamedAction;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.*;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

public class ToggleLabelTest {
    private final SimplePropertiesModel properties = new SimplePropertiesModel();
    private final DefaultToggleModel model = new DefaultToggleModel();
    private final List<ToggleEvent> toggles = new ArrayList<ToggleEvent>();
    private JFrame frame;

    @After
    public void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /** Shows the label in a window, the given width wide. */
    private void show(final JComponent label, final int width) throws Exception {
        model.addListener(toggles::add);
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            frame.getContentPane().setLayout(null);
            frame.getContentPane().add(label);
            label.setBounds(10, 10, width, label.getPreferredSize().height);
            frame.setSize(400, 200);
            frame.setVisible(true);
        });
    }

    private static void mouse(final Component c, final int id) throws Exception {
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id, 0L, 0, 2, 2, 1, false)));
    }

    private JComponent popup() {
        final Component[] layer = frame.getLayeredPane().getComponentsInLayer(JLayeredPane.POPUP_LAYER);
        return layer.length == 0 ? null : (JComponent) layer[0];
    }

    @Test
    public void pressFiresTheModelAndAClippedLabelShowsItsPopupCopy() throws Exception {
        properties.setProperty("com.daltevex.button.PopupLabel.a.backgroundColor", new RGBColorModel(10, 20, 30));
        final PopupLabel label = new PopupLabel(model, "a", "A label longer than its room", properties, true);
        assertEquals("colours by class and name", new Color(10, 20, 30), label.getBackground());
        show(label, 30);

        mouse(label, MouseEvent.MOUSE_PRESSED);
        assertEquals(1, toggles.size());

        SwingUtilities.invokeAndWait(() -> label.setHighlighted(true));
        final JComponent copy = popup();
        assertNotNull("clipped: a full-width copy in the popup layer", copy);
        assertEquals(label.getPreferredSize(), copy.getSize());
        assertEquals(SwingUtilities.convertPoint(label, 0, 0, frame.getLayeredPane()), copy.getLocation());
        assertEquals(new Color(10, 20, 30).brighter(), label.getBackground());
        SwingUtilities.invokeAndWait(() -> label.setHighlighted(false));
        assertNull(popup());

        properties.setProperty("com.daltevex.button.PopupLabel.a.backgroundColor", new RGBColorModel(40, 50, 60));
        assertEquals("colours follow the properties", new Color(40, 50, 60), label.getBackground());
    }

    @Test
    public void aWideLabelShowsNoPopup() throws Exception {
        final PopupLabel label = new PopupLabel(model, "a", "Short", properties, true);
        show(label, 200);
        SwingUtilities.invokeAndWait(() -> label.setHighlighted(true));
        assertNull(popup());
    }

    @Test
    public void markerLabelShowsItsPopupWhileHovered() throws Exception {
        for (String key : Arrays.asList("backgroundColor", "textColor", "markerColor")) {
            properties.setProperty("com.daltevex.button.MarkerPopupLabel." + key, new RGBColorModel(119, 158, 209));
        }
        final MarkerPopupLabel label = new MarkerPopupLabel(model, "A marker label longer than its room", properties, true);
        show(label, 40);
        mouse(label, MouseEvent.MOUSE_PRESSED);
        assertEquals(1, toggles.size());
        mouse(label, MouseEvent.MOUSE_ENTERED);
        assertTrue(popup() instanceof MarkerPopupLabel);
        mouse(label, MouseEvent.MOUSE_EXITED);
        assertNull(popup());
    }

    @Test
    public void textLabelAndCompactButtons() throws Exception {
        final TextLabel label = new TextLabel(model, "t", "Text", properties);
        show(label, 100);
        mouse(label, MouseEvent.MOUSE_PRESSED);
        assertEquals(1, toggles.size());

        assertTrue(new CompactButton(new NamedAction("b")).getUI() instanceof SimpleCompactButtonUI);
        assertTrue(new CompactToggleButton(new NamedAction("t")).getUI() instanceof SimpleCompactToggleButtonUI);
    }
}
