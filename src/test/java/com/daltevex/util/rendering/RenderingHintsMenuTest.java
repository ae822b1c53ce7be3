/*
 * Checks RenderingHintsMenu and AntialiasingAction against a DefaultRenderingHints model. Choosing
 * a menu item or toggling the action stores hints in the model, and a RepaintListener on the model
 * repaints a panel for each change. The panel overrides repaint to count calls instead of
 * painting, so the test can check how many hint changes reach it.
 */
package com.daltevex.util.rendering;

import com.daltevex.data.properties.SimplePropertiesModel;

import java.awt.RenderingHints;

import javax.swing.*;

import org.junit.Test;

import static org.junit.Assert.*;

public class RenderingHintsMenuTest {
    /**
     * Incremented by the panel's repaint override and reset before the counted steps.
     */
    private int repaints;

    private final JPanel panel = new JPanel() {
        // Component's other repaint overloads end in this five-argument one, so overriding it
        // counts every call.
        @Override
        public void repaint(long tm, int x, int y, int width, int height) {
            repaints++;
        }
    };

    /**
     * Takes the submenu at one index, then its item at another; the casts assume submenus of radio
     * items.
     */
    private static JRadioButtonMenuItem item(RenderingHintsMenu menu, int submenu, int index) {
        return (JRadioButtonMenuItem) ((JMenu) menu.getMenuComponent(submenu)).getMenuComponent(index);
    }

    @Test
    public void menuItemsAndTheAntialiasingActionSetTheHintsAndRepaint() {
        final DefaultRenderingHints model = new DefaultRenderingHints();
        final RepaintListener repaint = new RepaintListener(panel, 0L);
        model.addListener(repaint);

        final RenderingHintsMenu menu = new RenderingHintsMenu(model);
        // Submenu 1 is antialiasing and submenu 8 is stroke control. An unset key shows its first
        // item selected.
        assertEquals(9, menu.getMenuComponentCount());
        assertEquals(RenderingHints.KEY_ANTIALIASING.toString(), ((JMenu) menu.getMenuComponent(1)).getText());
        assertTrue("an unset key shows its first value", item(menu, 1, 0).isSelected());

        repaints = 0;
        // Item 1 of the antialiasing submenu is ON, and one hint change gives one repaint.
        item(menu, 1, 1).doClick();
        assertEquals(RenderingHints.VALUE_ANTIALIAS_ON, model.getHints().get(RenderingHints.KEY_ANTIALIASING));
        assertEquals(1, repaints);
        item(menu, 8, 2).doClick();
        assertEquals(RenderingHints.VALUE_STROKE_PURE, model.getHints().get(RenderingHints.KEY_STROKE_CONTROL));
        assertEquals(2, repaints);
        assertTrue("a new menu shows the model's value", item(new RenderingHintsMenu(model), 1, 1).isSelected());

        final SimplePropertiesModel properties = new SimplePropertiesModel();
        properties.setProperty("action.antialiasing.label", "Smooth");
        final AntialiasingAction action = new AntialiasingAction(model, properties);
        // The action reads the model's current value, which is ON from the click above.
        assertTrue("antialiasing is already on", action.isSelected());
        assertEquals("Smooth", action.getValue(Action.NAME));

        // Each toggle sets both KEY_ANTIALIASING and KEY_TEXT_ANTIALIASING, so two toggles add 2 +
        // 2 to the earlier 2 repaints, giving 6.
        action.actionPerformed(null);
        assertFalse(action.isSelected());
        assertEquals(RenderingHints.VALUE_ANTIALIAS_OFF, model.getHints().get(RenderingHints.KEY_ANTIALIASING));
        assertEquals(RenderingHints.VALUE_TEXT_ANTIALIAS_OFF, model.getHints().get(RenderingHints.KEY_TEXT_ANTIALIASING));
        action.actionPerformed(null);
        assertEquals(RenderingHints.VALUE_TEXT_ANTIALIAS_ON, model.getHints().get(RenderingHints.KEY_TEXT_ANTIALIASING));
        assertEquals("two hints per toggle", 6, repaints);

        properties.setProperty("action.antialiasing.label", "Antialias");
        assertEquals("the label follows the properties", "Antialias", action.getValue(Action.NAME));
    }
}
