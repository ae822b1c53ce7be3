/*
 * Button UI delegate that fills the whole button with one color and draws its text left-aligned,
 * right-aligned or centered, with no border. Colors and alignment come from a properties model
 * under keys that start with buttonui and may include a name; the constructor loads them and
 * registers a listener that reloads them on change. Size queries measure the text with this
 * delegate's stored font, not the button's own font.
 */
package com.daltevex.button.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicButtonUI;

import com.daltevex.data.properties.SimplePropertiesModel;
import com.daltevex.resources.properties.PropertiesModel;

/**
 * The class <code>FlatButtonUI</code> implements a Button UI without a
 * border.
 * 
 * @see javax.swing.plaf.basic.BasicButtonUI
 */
public class FlatButtonUI extends BasicButtonUI {

    private final PropertiesModel propertiesModel;

    /**
     * The minimum width.
     */
    private int minimumWidth;

    /**
     * The minimum height.
     */
    private int minimumHeight;

    /**
     * The background color.
     */
    private Color backgroundColor;

    /**
     * The text color.
     */
    private Color textColor;

    /**
     * The font.
     */
    private Font font = new Font("Helvetica", Font.PLAIN, 12);

    public FlatButtonUI(PropertiesModel propertiesModel) {
        this(null, propertiesModel);
    }

    public FlatButtonUI(String name, PropertiesModel propertiesModel) {
        this.propertiesModel = propertiesModel;
        this.name = name;

        // This replaces the Helvetica field default with the look and feel's tree font; if that
        // key holds no font, the field becomes null.
        font = UIManager.getFont("Tree.font");

        // Properties are read before the listener is attached, so the fields are set even if no
        // change event ever arrives.
        updateProperties(propertiesModel);
        propertiesModel.addPropertiesListener(new FlatButtonPropertyListener(this, propertiesModel));
    }

    /**
     * Returns an instance of the UI delegate for the specified component.
     * 
     * @param c The component the UI is created for.
     * @return The new <code>FlatButtonUI</code>.
     */
    public static ComponentUI createUI(JComponent c) {
        // Each call builds its own delegate with a fresh SimplePropertiesModel, so components do
        // not share settings through this factory.
        FlatButtonUI ui = new FlatButtonUI(new SimplePropertiesModel());
        return ui;
    }

    @Override
    public void installDefaults(AbstractButton b) {
        super.installDefaults(b);
        // Removes whatever border the basic defaults installed, so paint covers the full bounds.
        b.setBorder(null);
    }

    @Override
    public void uninstallDefaults(AbstractButton b) {
        super.uninstallDefaults(b);
    }

    @Override
    protected BasicButtonListener createButtonListener(AbstractButton b) {
        return new FlatButtonListener(this, b);
    }

    /**
     * Paints the button.
     * 
     * @param g The graphics.
     * @param c The component to paint.
     */
    @Override
    public void paint(Graphics g, JComponent c) {
        AbstractButton b = (AbstractButton)c;
        b.getModel();

        Dimension s = b.getSize();
        g.setColor(backgroundColor);
        g.fillRect(0, 0, s.width, s.height);

        g.setFont(font);
        FontMetrics fontMetrics = g.getFontMetrics();

        g.setColor(textColor);

        int x = 0;
        int str = fontMetrics.stringWidth(b.getText());
        // With a width of 100 and text 40 wide, center gives x 30 and right gives x 60; text wider
        // than the button always starts at 0 so that its beginning stays visible.
        if (align == ALIGN_LEFT || s.width < str) {
            x = 0;
        } else if (align == ALIGN_RIGHT) {
            x = s.width - str;
        } else {
            x = (s.width - str) / 2;
        }
        // Using the max ascent as the baseline puts the top of the text at the button's top edge.
        g.drawString(b.getText(), x, fontMetrics.getMaxAscent());
    }

    final void updateProperties(PropertiesModel propertiesModel) {
        if (name == null) {
            // An unnamed delegate reads buttonui.backgroundColor, while one named ok reads
            // buttonui.ok.backgroundColor; the stored values must be Color instances or the cast
            // throws.
            backgroundColor = (Color)propertiesModel.getProperty("buttonui.backgroundColor");
            textColor = (Color)propertiesModel.getProperty("buttonui.textColor");
        } else {
            backgroundColor = (Color)propertiesModel.getProperty("buttonui." + name + ".backgroundColor");
            textColor = (Color)propertiesModel.getProperty("buttonui." + name + ".textColor");
        }

        String alignKey = name == null ? "buttonui.align" : "buttonui." + name + ".align";
        // Alignment changes only when the key exists, so a missing key keeps the current value,
        // which starts at 0 (centered); -1 means left, 1 means right, and any other value also
        // centers.
        if (propertiesModel.hasProperty(alignKey)) {
            align = (Integer)propertiesModel.getProperty(alignKey);
        }
    }

    @Override
    public Dimension getMinimumSize(JComponent jc) {
        AbstractButton b = (AbstractButton)jc;

        FontMetrics fontMetrics = b.getFontMetrics(font);
        // Height is ascent plus descent, without the leading between lines.
        minimumHeight = fontMetrics.getHeight() - fontMetrics.getLeading();
        // Minimum width fits only the first character, or nothing when the text is empty.
        minimumWidth = fontMetrics.stringWidth(b.getText().isEmpty() ? "" : b.getText().substring(0, 1));
        return new Dimension(minimumWidth, minimumHeight);
    }

    @Override
    public Dimension getPreferredSize(JComponent jc) {
        AbstractButton b = (AbstractButton)jc;

        FontMetrics fontMetrics = b.getFontMetrics(font);
        // Shares the minimumHeight field with getMinimumSize; the preferred width is the full text
        // width with no padding.
        minimumHeight = fontMetrics.getHeight() - fontMetrics.getLeading();
        int width = fontMetrics.stringWidth(b.getText());
        return new Dimension(width, minimumHeight);
    }

    /**
     * The name.
     */
    private final String name;

    /**
     * The text alignment.
     */
    private int align = 0;

    /**
     * The align values.
     */
    private static int ALIGN_LEFT = -1;
    private static int ALIGN_CENTER = 0;
    private static int ALIGN_RIGHT = 1;
}
