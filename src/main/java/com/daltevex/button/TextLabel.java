/*
 * Paints text centered in the label's width, or from the left edge when the text is wider, on a
 * background whose colors come from a properties store keyed by this class and a name. Color and
 * resize listeners reload the colors and cache the size. A mouse press always fires the toggle
 * model, and a do-nothing toggle listener is added to the model. None of these listeners is kept,
 * so none can be removed later. Unlike the popup labels, this class accepts a null label, which
 * paints nothing and measures as zero width.
 */
package com.daltevex.button;

import com.daltevex.color.ColorModel;
import com.daltevex.color.RGBColorModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.UIManager;

public class TextLabel extends BaseToggleComponent {

    public TextLabel(ToggleModel toggleModel, String name, String label, final com.daltevex.resources.properties.PropertiesModel preferenceStore) {
        font = new Font("Helvetica", 0, 12);
        foreground = Color.white;
        model = toggleModel;
        text = label;
        this.name = name;
        // Runs before measuring, since it may replace the Helvetica font set just above.
        loadColors(preferenceStore);
        preferenceStore.addPropertiesListener(new TextLabelColorListener(this, preferenceStore));
        setOpaque(true);
        FontMetrics metrics = getFontMetrics(font);
        lineHeight = metrics.getHeight() - metrics.getLeading();
        // A null label measures as zero; a non-null label must have at least one character, or
        // substring throws.
        if (label != null) {
            firstCharWidth = metrics.stringWidth(label.substring(0, 1));
            textWidth = metrics.stringWidth(label);
        } else {
            firstCharWidth = 0;
            textWidth = 0;
        }
        addComponentListener(new TextLabelResizeListener(this));
        addMouseListener(new TextLabelPressListener(this, model));
        toggleModel.addListener(new NullToggleListener(this));
    }

    /**
     * The first argument is not used. Only textWidth is remeasured, so firstCharWidth, and with it
     * the preferred size, stay as measured in the constructor.
     */
    public void updateLabel(Object aObject, String label) {
        text = label;
        textWidth = label != null ? getFontMetrics(font).stringWidth(label) : 0;
        repaint();
    }

    public void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        if (text != null) {
            graphics.setFont(font);
            FontMetrics metrics = graphics.getFontMetrics();
            graphics.setColor(foreground);
            int x;
            // width comes from captureSize and is 0 before the first resize, so the text then
            // starts at x 0.
            if (width < textWidth) {
                x = 0;
            } else {
                // Centers the text; for example, a width of 100 and a textWidth of 60 give x = 20.
                x = (width - textWidth) / 2;
            }
            // The max ascent is used as the baseline so the glyph tops sit at y 0.
            graphics.drawString(text, x, metrics.getMaxAscent());
        }
    }

    public Dimension getMinimumSize() {
        return new Dimension(firstCharWidth, lineHeight);
    }

    public Dimension getPreferredSize() {
        // The preferred size equals the minimum: the first character's width by the line height.
        return getMinimumSize();
    }

    /**
     * Captures the size of this component.
     */
    protected void captureSize() {
        // Called by the resize listener; paintComponent reads the cached width.
        Dimension size = getSize();
        width = size.width;
        height = size.height;
    }

    /**
     * Loads background and foreground colors and the font.
     */
    final void loadColors(final com.daltevex.resources.properties.PropertiesModel preferenceStore) {
        // RGB 119, 158, 209 is used when the store has no entry for this class and name.
        final ColorModel colorModel = (ColorModel) preferenceStore.getProperty(getClass(), name, "backgroundColor", new RGBColorModel(119, 158, 209));
        background = colorModel.getColor();
        setBackground(background);
        final ColorModel colorModel2 = (ColorModel) preferenceStore.getProperty(getClass(), name, "textColor", new RGBColorModel(0, 0, 0));
        foreground = colorModel2.getColor();
        // A look and feel without this entry keeps the current font.
        Font font = UIManager.getFont("TableHeader.font");
        if (font != null)
            this.font = font;
    }

    /**
     * Produces the full class name followed by [name=...,label=...]; a null name or label prints
     * as null.
     */
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(getClass().getName());
        result.append("[");
        result.append("name=");
        result.append(name);
        result.append(",");
        result.append("label=");
        result.append(text);
        result.append("]");
        return result.toString();
    }

    private Color background;

    private Color foreground;

    /**
     * The string width, with no padding added; 0 for a null label.
     */
    private int textWidth;

    private int firstCharWidth;

    private int lineHeight;

    private Font font;

    private String text;

    private final ToggleModel model;

    private int width;

    private int height;

    /**
     * Part of the store lookup key for both colors.
     */
    private final String name;
}
