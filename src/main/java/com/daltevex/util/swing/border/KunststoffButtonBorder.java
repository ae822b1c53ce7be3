/*
 * Paints a flat button border whose look follows the button model's state. A disabled button gets
 * a single rectangle. A pressed and armed button gets a doubled frame with a shadow line along the
 * top and left. Any other button gets the doubled frame, with an extra outer rectangle for a
 * default JButton. The three constructor colors are spread over six drawing roles. The insets are
 * a fixed 3 pixels at the top and bottom and 10 at the left and right, shared by every instance.
 */
package com.daltevex.util.swing.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class KunststoffButtonBorder extends AbstractBorder {

    /**
     * gdkActive supplies the bottom, outer and disabled colors, gdkNormal the top and corner
     * colors, and gdkInactive the inner color.
     */
    public KunststoffButtonBorder(Color gdkNormal, Color gdkInactive, Color gdkActive) {
        this.bottomColor = gdkActive;
        this.topColor = gdkNormal;
        this.outerColor = gdkActive;
        this.innerColor = gdkInactive;
        this.disabledColor = gdkActive;
        this.cornerColor = gdkNormal;
    }

    public void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height) {
        // The cast means the border may only be set on an AbstractButton; on any other component
        // it throws ClassCastException.
        AbstractButton button = (AbstractButton) component;
        ButtonModel model = button.getModel();
        if (!model.isEnabled()) {
            // Width and height are cut by one here and again inside paintDisabled, so a 20x10 area
            // gets a rectangle spanning pixels 0..18 by 0..8.
            paintDisabled(graphics, x, y, width - 1, height - 1);
        } else {
            // A pressed button also gets a Metal control-shadow line along the inner top and left
            // edges.
            if (model.isPressed() && model.isArmed())
                paintPressed(graphics, x, y, width, height);
            else
            if ((button instanceof JButton) && ((JButton) button).isDefaultButton()) {
                button.hasFocus();
                paintDefault(graphics, x, y, width, height, false);
            } else {
                button.hasFocus();
                paintButton(graphics, x, y, width, height, false);
            }
        }
    }

    public Insets getBorderInsets(Component component) {
        return borderInsets;
    }

    /**
     * Copies the shared static values into the caller's Insets, so the caller gets its own object
     * and never holds the static instance.
     */
    public Insets getBorderInsets(Component component, Insets insets) {
        insets.top = borderInsets.top;
        insets.left = borderInsets.left;
        insets.bottom = borderInsets.bottom;
        insets.right = borderInsets.right;
        return insets;
    }

    private void paintPressed(Graphics g, int x, int y, int w, int h) {
        // Drawing happens in coordinates translated to x,y, and the translation is undone at the
        // end so the caller's Graphics origin is unchanged.
        g.translate(x, y);
        paintFrame(g, 0, 0, w, h);
        g.setColor(MetalLookAndFeel.getControlShadow());
        g.drawLine(1, 1, 1, h - 2);
        g.drawLine(1, 1, w - 2, 1);
        g.translate(-x, -y);
    }

    private void paintFrame(Graphics g, int x, int y, int w, int h) {
        g.translate(x, y);
        g.setColor(outerColor);
        // The outer rectangle starts at 0,0 and the inner one at 1,1 with the same size, forming a
        // two-pixel frame shifted toward the bottom right; the two corner lines then mark the
        // bottom-left and top-right corners.
        g.drawRect(0, 0, w - 2, h - 2);
        g.setColor(innerColor);
        g.drawRect(1, 1, w - 2, h - 2);
        g.setColor(cornerColor);
        g.drawLine(0, h - 1, 1, h - 2);
        g.drawLine(w - 1, 0, w - 2, 1);
        g.translate(-x, -y);
    }

    private void paintDisabled(Graphics g, int x, int y, int w, int h) {
        g.translate(x, y);
        g.setColor(disabledColor);
        g.drawRect(0, 0, w - 1, h - 1);
        g.translate(-x, -y);
    }

    private void paintDefault(Graphics g, int x, int y, int w, int h, boolean pushed) {
        // The frame is painted one pixel in from the top left, then an outer-colored rectangle at
        // the original origin adds the default-button outline.
        paintButton(g, x + 1, y + 1, w - 1, h - 1, pushed);
        g.setColor(outerColor);
        g.drawRect(x, y, w - 3, h - 3);
        g.drawLine(w - 2, 0, w - 2, 0);
        g.drawLine(0, h - 2, 0, h - 2);
    }

    private void paintButton(Graphics g, int x, int y, int w, int h, boolean pushed) {
        if (pushed)
            paintHighlighted(g, x, y, w, h);
        else
            paintFrame(g, x, y, w, h);
    }

    private void paintHighlighted(Graphics g, int x, int y, int w, int h) {
        paintFrame(g, x, y, w, h);
        g.setColor(topColor);
        g.drawLine(x + 1, y + 1, x + 1, h - 3);
        g.drawLine(x + 1, y + 1, w - 3, x + 1);
        g.setColor(bottomColor);
        g.drawLine(x + 2, h - 2, w - 2, h - 2);
        g.drawLine(w - 2, y + 2, w - 2, h - 2);
    }

    /**
     * Static and protected, so reassigning it from a subclass or from this package changes the
     * insets of every instance.
     */
    protected static Insets borderInsets;
    private Color bottomColor;
    private Color topColor;
    private Color outerColor;
    private Color innerColor;
    private Color disabledColor;
    private Color cornerColor;

    static {
        borderInsets = new Insets(3, 10, 3, 10);
    }
}
