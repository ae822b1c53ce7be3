/*
 * Draws a label centred in its width for a shared toggle model, with colours read from a
 * properties model and read again on every properties change. A press fires the model, while a
 * toggle does nothing to the view. Both the minimum and the preferred size are one character wide,
 * so the shown width comes from the layout. Painting centres the text in whatever width the last
 * resize recorded.
 */
package com.daltevex.button;

import com.daltevex.color.ColorModel;
import com.daltevex.color.RGBColorModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.UIManager;

public class CenterButtonView extends BaseToggleComponent {

    public CenterButtonView(final ToggleModel buttonModel, final String label, final com.daltevex.resources.properties.PropertiesModel propertiesModel) {
        // Delegates with a null name, so colour lookups use the runtime class without a name.
        this(buttonModel, null, label, propertiesModel);
    }

    public CenterButtonView(final ToggleModel buttonModel, final String name, final String label, final com.daltevex.resources.properties.PropertiesModel propertiesModel) {
        this.buttonModel = buttonModel;
        this.label = label;
        this.name = name;
        updateProperties(propertiesModel);
        // The listener is not kept in a field, so this view stays registered with the properties
        // model and nothing here removes it.
        propertiesModel.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(PropertiesEvent e) {
                updateProperties(propertiesModel);
                repaint();
            }
        });

        // Set opaque
        setOpaque(true);

        FontMetrics fontMetrics = getFontMetrics(font);
        minimumHeight = fontMetrics.getHeight() - fontMetrics.getLeading();

        // A null label gives zero widths and paints nothing. An empty label still throws at
        // substring.
        if (label != null) {
            minimumWidth = fontMetrics.stringWidth(label.substring(0, 1));
            maximumWidth = (fontMetrics.stringWidth(label));
        } else {
            minimumWidth = 0;
            maximumWidth = 0;
        }

        // Resize
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                updateScreenValues();
                repaint();
            }
        });

        // Select
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                // The source passed to fire is the mouse adapter, not this view.
                buttonModel.fire(this);
            }
        });

        // An empty listener that does nothing on a toggle.
        buttonModel.addListener(new ToggleListener() {
            public void onToggle(ToggleEvent e) { }
        });

    }

    /**
     * The text and its centring width change; the minimum size keeps the earlier label's value.
     */
    public void setLabel(Object source, String label) {
        this.label = label;
        maximumWidth = label != null ? getFontMetrics(font).stringWidth(label) : 0;
        repaint();
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        if (label != null) {
            g.setFont(font);
            FontMetrics fontMetrics = g.getFontMetrics();
            g.setColor(textColor);
            int x;
            // For example, with screenWidth 100 and maximumWidth 60, x = 20. Text wider than the
            // view starts at 0 and is clipped on the right. screenWidth stays 0 until the first
            // resize event, so earlier paints draw at x = 0.
            if (screenWidth < maximumWidth) {
                x = 0;
            } else {
                x = (screenWidth - maximumWidth)/2;
            }
            g.drawString(label, x, fontMetrics.getMaxAscent());
        }
    }

    public Dimension getMinimumSize() {
        return new Dimension(minimumWidth, minimumHeight);
    }

    public Dimension getPreferredSize() {
        // The preferred size is the minimum size: the first character's width, and the font height
        // without its leading.
        return getMinimumSize();
    }

    protected void updateScreenValues() {
        Dimension size = getSize();
        screenWidth = size.width;
        screenHeight = size.height;
    }

    private void updateProperties(PropertiesModel propertiesModel) {
        // The defaults are RGB 119,158,209 and black, looked up by runtime class and name. If
        // TableHeader.font is missing, the current font is kept.
        backgroundColor = ((ColorModel)propertiesModel.getProperty(this.getClass(), name, "backgroundColor", ((ColorModel)new RGBColorModel(119, 158, 209)))).getColor();
        setBackground(backgroundColor);
        textColor = ((ColorModel)propertiesModel.getProperty(this.getClass(), name, "textColor", ((ColorModel)new RGBColorModel(0, 0, 0)))).getColor();
        Font font = UIManager.getFont("TableHeader.font");
        if (font != null) this.font = font;
    }

    public String toString() {
        // The name or the label may print as null.
        return this.getClass().getName() + "[name=" + name + ",label=" + label + "]";
    }

    private int screenWidth;
    private int screenHeight;
    private final ToggleModel buttonModel;
    private int minimumWidth;
    private int minimumHeight;
    private int maximumWidth;
    private Color backgroundColor;
    private Color textColor = Color.white;
    private Font  font = new Font("Helvetica", Font.PLAIN, 12);
    private String label;
    private final String name;

}
