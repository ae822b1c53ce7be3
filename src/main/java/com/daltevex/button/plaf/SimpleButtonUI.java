/*
 * Button UI delegate that fills the button, draws its text at a small inset that shifts by one
 * pixel while pressed or selected, and installs a ButtonBorder for the raised edge. Colors and an
 * optional font come from a properties model under buttonui keys, optionally qualified by a name;
 * the constructor loads them and registers a listener that reloads them on change. The same model
 * is handed to each border this delegate installs.
 */
package com.daltevex.button.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicButtonUI;

import com.daltevex.data.properties.SimplePropertiesModel;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.font.FontModel;

/**
 * The class <code>SimpleButtonUI</code> implements a Button UI with a
 * simple raised border.
 * 
 * @see javax.swing.plaf.basic.BasicButtonUI
 */
public class SimpleButtonUI extends BasicButtonUI {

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
    private Font font = UIManager.getFont("Tree.font");

    public SimpleButtonUI(PropertiesModel propertiesModel) {
        this(null, propertiesModel);
    }

    public SimpleButtonUI(String name, PropertiesModel propertiesModel) {
        this.propertiesModel = propertiesModel;
        this.name = name;

        // Fields are loaded before the listener is attached, so paint has values from the start.
        updateProperties(propertiesModel);
        propertiesModel.addPropertiesListener(new SimpleButtonPropertyListener(this, propertiesModel));
    }

    /**
     * Returns an instance of the UI delegate for the specified component.
     * 
     * @param c The component the UI is created for.
     * @return The new <code>SimpleButtonUI</code>.
     */
    public static ComponentUI createUI(JComponent c) {
        // Each call gets its own delegate backed by a fresh SimplePropertiesModel.
        SimpleButtonUI ui = new SimpleButtonUI(new SimplePropertiesModel());
        return ui;
    }

    @Override
    public void installDefaults(AbstractButton b) {
        super.installDefaults(b);
        // A new ButtonBorder is built for each installed button, and it shares this delegate's
        // properties model.
        b.setBorder(new ButtonBorder(propertiesModel));
    }

    @Override
    public void uninstallDefaults(AbstractButton b) {
        super.uninstallDefaults(b);
    }

    @Override
    protected BasicButtonListener createButtonListener(AbstractButton b) {
        return new SimpleButtonListener(this, b);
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
        ButtonModel model = b.getModel();
        boolean selected = false;
        // Pressed and armed covers a press held over the button, and isSelected covers a
        // toggled-on state.
        if (model.isPressed() && model.isArmed()) {
            selected = true;
        } else if (model.isSelected()) {
            selected = true;
        }

        Dimension s = b.getSize();
        // The component's own background wins when no color is configured, or when it was set
        // directly rather than installed as a UIResource; after setBackground(Color.RED), for
        // example, the button fills red even if a color is configured.
        if (backgroundColor == null || c.getBackground() != null && !(c.getBackground() instanceof UIResource)) {
            g.setColor(c.getBackground());
        } else {
            g.setColor(backgroundColor);
        }
        g.fillRect(0, 0, s.width, s.height);

        // With null text only the background is painted.
        if (b.getText() != null) {
            g.setFont(font);
            FontMetrics fontMetrics = g.getFontMetrics();

            // Selected text moves from (2, ascent) to (3, ascent + 1), so it looks pushed in; the
            // color is the same in both states.
            if (selected) {
                g.setColor(textColor);
                g.drawString(b.getText(), 3, fontMetrics.getMaxAscent() + 1);
            } else {
                g.setColor(textColor);
                g.drawString(b.getText(), 2, fontMetrics.getMaxAscent());
            }
        }
    }

    final void updateProperties(PropertiesModel propertiesModel) {
        if (name == null) {
            backgroundColor = (Color)propertiesModel.getProperty("buttonui.backgroundColor");
            textColor = (Color)propertiesModel.getProperty("buttonui.textColor");
        } else {
            backgroundColor = (Color)propertiesModel.getProperty("buttonui." + name + ".backgroundColor");
            textColor = (Color)propertiesModel.getProperty("buttonui." + name + ".textColor");
        }

        // The font changes only when the key exists, and the stored value must be a FontModel;
        // otherwise the Tree.font default or the last loaded font stays in place.
        String fontKey = name == null ? "buttonui.font" : "buttonui." + name + ".font";
        if (propertiesModel.hasProperty(fontKey)) {
            font = ((FontModel)propertiesModel.getProperty(fontKey)).getFont();
        }
    }

    @Override
    public Dimension getMinimumSize(JComponent jc) {
        AbstractButton b = (AbstractButton)jc;
        // Without a font there is nothing to measure, so the minimum size is 0 by 0.
        if (font != null) {
            FontMetrics fontMetrics = b.getFontMetrics(font);
            minimumHeight = fontMetrics.getHeight();
            minimumHeight -= fontMetrics.getLeading();
            // For a font 15 pixels high with a leading of 1 and text 40 pixels wide, the result is
            // 46 by 17: the extra 3 pixels of height and 6 of width leave room for the text inset.
            minimumHeight += 3;
            if (b.getText() != null) {
                minimumWidth = fontMetrics.stringWidth(b.getText());
                minimumWidth += 6;
            } else {
                minimumWidth = 6;
            }
            return new Dimension(minimumWidth, minimumHeight);
        } else {
            return new Dimension(0, 0);
        }
    }

    @Override
    public Dimension getPreferredSize(JComponent jc) {
        // When a font is set, this gives the same size as getMinimumSize and writes the same
        // fields.
        AbstractButton b = (AbstractButton)jc;

        FontMetrics fontMetrics = b.getFontMetrics(font);
        minimumHeight = fontMetrics.getHeight();
        minimumHeight -= fontMetrics.getLeading();
        minimumHeight += 3;
        if (b.getText() != null) {
            minimumWidth = fontMetrics.stringWidth(b.getText());
            minimumWidth += 6;
        } else {
            minimumWidth = 6;
        }
        return new Dimension(minimumWidth, minimumHeight);
    }

    /**
     * The name.
     */
    private final String name;
}
