/*
 * Builds one submenu per rendering hint key, each with a radio item for each of three values of
 * that key. Selecting an item writes its value into the model through a RadioItemListener, which
 * reads the model field. The initial selection mirrors the model's hints at the time the menu is
 * built.
 */
package com.daltevex.util.rendering;

import java.awt.RenderingHints;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

public class RenderingHintsMenu extends JMenu {

    public RenderingHintsMenu(RenderingHintsModel model) {
        super("Rendering Hints");
        // Assigned before the submenus are built, since addHintMenu reads the current hints from
        // it.
        this.model = model;

        {
            Object[] values = {RenderingHints.VALUE_RENDER_DEFAULT,
                               RenderingHints.VALUE_RENDER_SPEED,
                               RenderingHints.VALUE_RENDER_QUALITY};
            addHintMenu(RenderingHints.KEY_RENDERING, values);
        }
        {
            Object[] values = {RenderingHints.VALUE_ANTIALIAS_DEFAULT,
                               RenderingHints.VALUE_ANTIALIAS_ON,
                               RenderingHints.VALUE_ANTIALIAS_OFF};
            addHintMenu(RenderingHints.KEY_ANTIALIASING, values);
        }
        {
            Object[] values = {RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT,
                               RenderingHints.VALUE_TEXT_ANTIALIAS_ON,
                               RenderingHints.VALUE_TEXT_ANTIALIAS_OFF};
            addHintMenu(RenderingHints.KEY_TEXT_ANTIALIASING, values);
        }
        {
            Object[] values = {RenderingHints.VALUE_FRACTIONALMETRICS_DEFAULT,
                               RenderingHints.VALUE_FRACTIONALMETRICS_ON,
                               RenderingHints.VALUE_FRACTIONALMETRICS_OFF};
            addHintMenu(RenderingHints.KEY_FRACTIONALMETRICS, values);
        }
        {
            Object[] values = {RenderingHints.VALUE_DITHER_DEFAULT,
                               RenderingHints.VALUE_DITHER_ENABLE,
                               RenderingHints.VALUE_DITHER_DISABLE};
            addHintMenu(RenderingHints.KEY_DITHERING, values);
        }
        {
            // This list has no default value, so when the key is absent from the model, nearest
            // neighbour is shown as selected.
            Object[] values = {RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR,
                               RenderingHints.VALUE_INTERPOLATION_BILINEAR,
                               RenderingHints.VALUE_INTERPOLATION_BICUBIC};
            addHintMenu(RenderingHints.KEY_INTERPOLATION, values);
        }
        {
            Object[] values = {RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT,
                               RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED,
                               RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY};
            addHintMenu(RenderingHints.KEY_ALPHA_INTERPOLATION, values);
        }
        {
            Object[] values = {RenderingHints.VALUE_COLOR_RENDER_DEFAULT,
                               RenderingHints.VALUE_COLOR_RENDER_SPEED,
                               RenderingHints.VALUE_COLOR_RENDER_QUALITY};
            addHintMenu(RenderingHints.KEY_COLOR_RENDERING, values);
        }
        {
            Object[] values = {RenderingHints.VALUE_STROKE_DEFAULT,
                               RenderingHints.VALUE_STROKE_NORMALIZE,
                               RenderingHints.VALUE_STROKE_PURE};
            addHintMenu(RenderingHints.KEY_STROKE_CONTROL, values);
        }
    }

    /**
     * Titles the submenu with the key's toString and labels each item with its value's toString.
     * It joins the items in a ButtonGroup so that only one can be selected.
     */
    private void addHintMenu(RenderingHints.Key key, Object[] values) {
        JMenu menu = new JMenu(key.toString());

        final JRadioButtonMenuItem[] items = new JRadioButtonMenuItem[values.length];
        final ButtonGroup group = new ButtonGroup();


        for (int i = 0; i < values.length; i++) {
            items[i] = new JRadioButtonMenuItem(values[i].toString());
            boolean selected = false;
            // A key already in the model selects the item with an equal value, and none if no
            // value matches; an absent key selects the first item, for example
            // VALUE_RENDER_DEFAULT for KEY_RENDERING.
            if (model.getHints().containsKey(key)) {
                if (model.getHints().get(key).equals(values[i])) {
                    selected = true;
                }
            } else {
                if (i == 0) {
                    selected = true;
                }
            }
            // The selection is set before the listener is attached, so building the menu writes no
            // hint back to the model.
            items[i].setSelected(selected);
            group.add(items[i]);
            // The listener keeps the whole array and this index, which picks its value when the
            // item is chosen.
            items[i].addItemListener(new RadioItemListener(this, key, values, i));
            menu.add(items[i]);
        }

        add(menu);
    }

    RenderingHintsModel model;
}
