package com.daltevex.button.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

import com.daltevex.resources.properties.PropertiesModel;

/**
 * A class which implements a border which is special designed for use around a
 * Button.
 * 
 * @see javax.swing.border.AbstractBorder
 */
public class ButtonBorder extends AbstractBorder implements UIResource {

    /**
     * Derived from the component background at each paint, not from the store.
     */
    private Color background;
    private Color highlight;
    private Color shadow;

    public ButtonBorder(PropertiesModel propertiesModel) {
        updateColors(propertiesModel);
        propertiesModel.addPropertiesListener(new ModelBorderListener(this, propertiesModel));
    }

    public ButtonBorder() {

    }

    /**
     * Paint the border for the specified component with the specified
     * position and size.
     * @param c the component for which this border is being painted
     * @param g the paint graphics
     * @param x the x position of the painted border
     * @param y the y position of the painted border
     * @param width the width of the painted border
     * @param height the height of the painted border
     */
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        boolean selected = false;
        // If the background is null, the highlight and shadow from the previous paint are reused.
        background = c.getBackground();
        if (background != null) {
            highlight = background.brighter();
            shadow = background.darker();
        }

        if (c instanceof AbstractButton) {
            ButtonModel model = ((AbstractButton)c).getModel();
            // Same pressed rule as SimpleButtonUI: held down inside the button, or selected.
            selected = (model.isPressed() && model.isArmed()) || model.isSelected();

            if (c instanceof JButton) {
                boolean isDefault = ((JButton)c).isDefaultButton();
            }
        }

        // Pressed: a flat shadow outline with no highlight, so the button looks sunk.
        if (selected) {
            g.setColor(shadow);

            g.drawLine(0, 0, width - 2, 0);
            g.drawLine(0, 0, 0, height - 2);

            g.drawLine(0, height - 1, width - 1, height - 1);
            g.drawLine(width - 1, 0, width - 1, height - 1);
        } else {
            // Raised: light top and left edges, then a shadow line inside an outer black line
            // along the bottom and right.
            g.setColor(highlight);
            g.drawLine(0, 0, width - 2, 0);
            g.drawLine(0, 0, 0, height - 2);
            g.setColor(shadow);
            g.drawLine(1, height - 2, width - 2, height - 2);
            g.drawLine(width - 2, 1, width - 2, height - 2);
            g.setColor(java.awt.Color.black);
            g.drawLine(0, height - 1, width - 1, height - 1);
            g.drawLine(width - 1, 0, width - 1, height - 1);
        }
    }

    /**
     * Returns the insets of this border.
     * @param c the component for which this border insets value applies
     */
    @Override
    public Insets getBorderInsets(Component c) {
        // Returns new insets on each call, so callers may modify the result.
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    /**
     * Reinitialize the insets parameter with this Border's current Insets.
     * @param c the component for which this border insets value applies
     * @param insets the object to be reinitialized
     */
    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        // The top inset is smaller because the raised drawing uses two lines on the bottom and
        // right but one on top.
        insets.top = 2;
        insets.right = 3;
        insets.bottom = 3;
        insets.left = 3;
        return insets;
    }

    final void updateColors(PropertiesModel propertiesModel) {
    }

}
