/*
 * Tests popup labels and bubble views against one shared properties model and one toggle model,
 * both wrapped so that every listener added or removed is mirrored in a list. Each test shows its
 * component in a frame with absolute layout, drives it with synthetic mouse events or highlight
 * calls on the event thread, and reads the frame's popup layer to see whether a full-size copy is
 * shown. The listener list lets a test check that showing and discarding a copy leaves the shared
 * models with the listener count they had before.
 */
package com.daltevex.button;

import com.daltevex.button.plaf.FlatButtonUI;
import com.daltevex.button.plaf.SimpleButtonUI;
import com.daltevex.button.plaf.SimpleCompactButtonUI;
import com.daltevex.button.plaf.SimpleCompactToggleButtonUI;
import com.daltevex.color.RGBColorModel;
import com.daltevex.data.properties.SimplePropertiesModel;
import com.daltevex.resources.properties.PropertiesListener;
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
    /** The listeners registered on the shared properties and toggle models. */
    private final List<Object> registered = new ArrayList<Object>();
    /**
     * The overrides record each listener before passing it on, so the list reflects what the views
     * attach to the shared models.
     */
    private final SimplePropertiesModel properties = new SimplePropertiesModel() {
        public void addPropertiesListener(PropertiesListener l) { registered.add(l); super.addPropertiesListener(l); }
        public void removePropertiesListener(PropertiesListener l) { registered.remove(l); super.removePropertiesListener(l); }
    };
    private final DefaultToggleModel model = new DefaultToggleModel() {
        public void addListener(ToggleListener l) { registered.add(l); super.addListener(l); }
        public void removeListener(ToggleListener l) { registered.remove(l); super.removeListener(l); }
    };
    private final List<ToggleEvent> toggles = new ArrayList<ToggleEvent>();
    private JFrame frame;

    @After
    public void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /** Shows the label in a window, the given width wide. */
    private void show(final JComponent label, final int width) throws Exception {
        // This listener is itself recorded in the registered list, since it goes through the
        // overridden addListener.
        model.addListener(toggles::add);
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            frame.getContentPane().setLayout(null);
            frame.getContentPane().add(label);
            // The height comes from the preferred size while the width is the caller's, so a
            // narrow width clips the text.
            label.setBounds(10, 10, width, label.getPreferredSize().height);
            frame.setSize(400, 200);
            frame.setVisible(true);
        });
    }

    private static void mouse(final Component c, final int id) throws Exception {
        // One press at (2, 2) with a click count of 1 and no modifiers, dispatched on the event
        // thread.
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id, 0L, 0, 2, 2, 1, false)));
    }

    private JComponent popup() {
        final Component[] layer = frame.getLayeredPane().getComponentsInLayer(JLayeredPane.POPUP_LAYER);
        // Only the first popup-layer component is returned; null means no copy is shown.
        return layer.length == 0 ? null : (JComponent) layer[0];
    }

    @Test
    public void pressFiresTheModelAndAClippedLabelShowsItsPopupCopy() throws Exception {
        // The key joins the class name and the label's name "a", matching the label built on the
        // next line.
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
        // The copy sits at the label's own origin, converted into the layered pane's coordinates,
        // so it covers the label while growing to its full preferred size.
        assertEquals(SwingUtilities.convertPoint(label, 0, 0, frame.getLayeredPane()), copy.getLocation());
        // While highlighted the label takes the brighter form of its configured colour.
        assertEquals(new Color(10, 20, 30).brighter(), label.getBackground());
        SwingUtilities.invokeAndWait(() -> label.setHighlighted(false));
        assertNull(popup());

        properties.setProperty("com.daltevex.button.PopupLabel.a.backgroundColor", new RGBColorModel(40, 50, 60));
        // The label keeps its properties listener after unhighlighting, so a later change still
        // recolours it.
        assertEquals("colours follow the properties", new Color(40, 50, 60), label.getBackground());
    }

    @Test
    public void aWideLabelShowsNoPopup() throws Exception {
        final PopupLabel label = new PopupLabel(model, "a", "Short", properties, true);
        // At 200 pixels "Short" fits, so highlighting adds nothing to the popup layer.
        show(label, 200);
        SwingUtilities.invokeAndWait(() -> label.setHighlighted(true));
        assertNull(popup());
    }

    @Test
    public void markerLabelShowsItsPopupWhileHovered() throws Exception {
        for (String key : Arrays.asList("backgroundColor", "textColor", "markerColor")) {
            // These keys carry no view name, unlike the PopupLabel key in the first test.
            properties.setProperty("com.daltevex.button.MarkerPopupLabel." + key, new RGBColorModel(119, 158, 209));
        }
        final MarkerPopupLabel label = new MarkerPopupLabel(model, "A marker label longer than its room", properties, true);
        show(label, 40);
        mouse(label, MouseEvent.MOUSE_PRESSED);
        assertEquals(1, toggles.size());
        // Entering and leaving with the mouse shows and removes the copy without a direct
        // setHighlighted call.
        mouse(label, MouseEvent.MOUSE_ENTERED);
        assertTrue(popup() instanceof MarkerPopupLabel);
        mouse(label, MouseEvent.MOUSE_EXITED);
        assertNull(popup());
    }

    @Test
    public void aDiscardedHoverCopyLeavesTheSharedModels() throws Exception {
        for (String key : Arrays.asList("backgroundColor", "textColor", "markerColor")) {
            properties.setProperty("com.daltevex.button.MarkerPopupLabel." + key, new RGBColorModel(119, 158, 209));
            properties.setProperty("com.daltevex.button.BubbleStateButtonView." + key, new RGBColorModel(119, 158, 209));
        }
        final String text = "A label longer than its room";
        final PopupLabel popupLabel = new PopupLabel(model, "a", text, properties, true);
        final MarkerPopupLabel markerLabel = new MarkerPopupLabel(model, text, properties, true);
        final BubbleLeftButtonView leftView = new BubbleLeftButtonView(model, "b", text, properties, true);
        final BubbleStateButtonView stateView = new BubbleStateButtonView(model, text, properties, true);
        show(popupLabel, 30);
        SwingUtilities.invokeAndWait(() -> {
            int y = 40;
            for (JComponent view : new JComponent[] {markerLabel, leftView, stateView}) {
                frame.getContentPane().add(view);
                // y is raised before each use, so the three views sit at 70, 100 and 130, each 30
                // wide and so clipped.
                view.setBounds(10, y += 30, 30, view.getPreferredSize().height);
            }
        });
        // Taken after show, so the count already includes the test's own toggle listener and every
        // view's listeners.
        final int before = registered.size();
        final List<Runnable> hovers = Arrays.asList(() -> popupLabel.setHighlighted(true), () -> popupLabel.setHighlighted(false),
                () -> markerLabel.setHighlighted(true), () -> markerLabel.setHighlighted(false), () -> leftView.enableBubble(true),
                () -> leftView.enableBubble(false), () -> stateView.enableBubble(true), () -> stateView.enableBubble(false));
        // The runnables come in show and hide pairs; after each pair the popup layer must be empty
        // and the listener count back at its snapshot, so a discarded copy has removed whatever it
        // added to the shared models.
        for (int i = 0; i < hovers.size(); i += 2) {
            SwingUtilities.invokeAndWait(hovers.get(i));
            assertNotNull(popup());
            SwingUtilities.invokeAndWait(hovers.get(i + 1));
            assertNull(popup());
            assertEquals(before, registered.size());
        }
    }

    @Test
    public void textLabelAndCompactButtons() throws Exception {
        final TextLabel label = new TextLabel(model, "t", "Text", properties);
        show(label, 100);
        mouse(label, MouseEvent.MOUSE_PRESSED);
        assertEquals(1, toggles.size());

        // Each compact button installs its compact UI delegate when constructed.
        assertTrue(new CompactButton(new NamedAction("b")).getUI() instanceof SimpleCompactButtonUI);
        assertTrue(new CompactToggleButton(new NamedAction("t")).getUI() instanceof SimpleCompactToggleButtonUI);
        // Swing's factory hands the plain delegates no store
        assertTrue(FlatButtonUI.createUI(new JButton()) instanceof FlatButtonUI);
        assertTrue(SimpleButtonUI.createUI(new JButton()) instanceof SimpleButtonUI);
    }
}
