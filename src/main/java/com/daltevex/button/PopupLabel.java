/*
 * Paints a plain text label on a background whose colors come from a properties store, keyed by
 * this class and a name, with defaults when the store has none. A color listener reloads and
 * repaints, and a resize listener caches the size. When showPopup is set, a press fires the toggle
 * model. setHighlighted shows a full-width copy of the label on the layered pane's popup layer
 * whenever the label is narrower than its text. The copy shares the model and store and is
 * released when it is taken down. A do-nothing toggle listener is kept in a field so that release
 * can remove it.
 */
package com.daltevex.button;

import com.daltevex.color.ColorModel;
import com.daltevex.color.RGBColorModel;
import com.daltevex.util.swing.SwingUtil;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.UIManager;

public class PopupLabel extends BaseToggleComponent {

    public PopupLabel(ToggleModel toggleModel, String name, String label, com.daltevex.resources.properties.PropertiesModel preferenceStore, boolean showPopup) {
        model = toggleModel;
        this.name = name;
        this.text = label;
        store = preferenceStore;
        // Must run before measuring, since it may replace the default font from the field
        // initializer.
        loadColors(preferenceStore);
        preferenceStore.addPropertiesListener(colorListener = new PopupLabelColorListener(this, preferenceStore));
        setOpaque(true);
        FontMetrics fontmetrics = getFontMetrics(font);
        lineHeight = fontmetrics.getHeight() - fontmetrics.getLeading();
        // The label must hold at least one character, or substring throws.
        firstCharWidth = fontmetrics.stringWidth(label.substring(0, 1));
        // The text is drawn at x 1, so 2 pixels are added: a 40-pixel string gives 42.
        textWidth = fontmetrics.stringWidth(label) + 2;
        addComponentListener(new PopupLabelResizeListener(this));
        // Hover copies pass false and so do not fire the model on a press.
        if (showPopup) {
            addMouseListener(new PopupLabelPressListener(this, toggleModel));
        }
        toggleModel.addListener(idleListener = new IdleToggleListener(this));
    }

    public void setHighlighted(boolean isHighlighted) {
        // Without isShowing, getLocationOnScreen would throw IllegalComponentStateException.
        if (isHighlighted && isShowing()) {
            setBackground(background.brighter());
            Point location = getLocationOnScreen();
            Dimension size = getSize();
            // Only a clipped label, one narrower than its text, gets a popup.
            if (size.width < textWidth) {
                if (popup == null) {
                    // The copy loads its colors under a null name, and its background is then
                    // overwritten with this label's brightened one.
                    popup = new PopupLabel(model, null, text, store, false);
                    popup.setBackground(getBackground());
                    final JLayeredPane lp = SwingUtil.findLayeredPane(this);
                    // Index 0 puts the copy in front within the popup layer.
                    lp.add(popup, JLayeredPane.POPUP_LAYER, 0);
                }
                final Container parent = popup.getParent();
                // Converts the screen position into the layered pane's coordinates, so the copy
                // covers the label.
                final Point popupPoint = SwingUtil.convertScreenLocation(parent, location.x, location.y);
                final Dimension preferredSize = popup.getPreferredSize();
                // Shifts the copy left so it ends at the pane's right edge. For example, with a
                // width of 300, x = 250 and a popup width of 80, x becomes 220.
                if (popupPoint.x + preferredSize.width > parent.getWidth()) {
                    popupPoint.x = parent.getWidth() - preferredSize.width;
                }
                popup.setLocation(popupPoint);
                popup.setSize(preferredSize);
                popup.setVisible(true);
            }
        } else {
            // Restores the unbrightened color.
            this.setBackground(background);
            // The popup is only taken down while it is visible.
            if (popup != null && popup.isVisible()) {
                popup.setVisible(false);
                final JLayeredPane lp = SwingUtil.findLayeredPane(this);
                lp.remove(popup);
                ((PopupLabel) popup).release();
                popup = null;
            }
        }
    }

    /**
     * Unregisters this view from the shared models, once it is a discarded hover copy.
     */
    private void release() {
        // Only for the copy being discarded; on a live label it would stop color updates.
        store.removePropertiesListener(colorListener);
        model.removeListener(idleListener);
    }

    public void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        graphics.setFont(font);
        FontMetrics fontmetrics = graphics.getFontMetrics();
        graphics.setColor(foreground);
        // Drawn 1 pixel in from the left, with the baseline at the max ascent so the glyph tops
        // sit at y 0.
        graphics.drawString(text, 1, fontmetrics.getMaxAscent());
    }

    /**
     * Lets a layout shrink the label down to its first character.
     */
    public Dimension getMinimumSize() {
        return new Dimension(firstCharWidth, lineHeight);
    }

    public Dimension getPreferredSize() {
        return new Dimension(textWidth, lineHeight);
    }

    /**
     * Does nothing when the text is unchanged; otherwise it remeasures and relays out so that the
     * new preferred size takes effect.
     */
    public void updateText(String label) {
        if (!text.equals(label)) {
            text = label;
            FontMetrics metrics = getFontMetrics(font);
            lineHeight = metrics.getHeight() - metrics.getLeading();
            // As in the constructor, the new label must not be empty.
            firstCharWidth = metrics.stringWidth(label.substring(0, 1));
            textWidth = metrics.stringWidth(label) + 2;
            invalidate();
            validate();
            repaint();
        }
    }

    /**
     * Captures the size of this component.
     */
    protected void captureSize() {
        // Called by the resize listener.
        final Dimension size = getSize();
        width = size.width;
        height = size.height;
    }

    /**
     * Loads background and foreground colors and the font.
     */
    void loadColors(com.daltevex.resources.properties.PropertiesModel preferenceStore) {
        // RGB 150, 180, 220 is used when the store has no entry for this class and name.
        final ColorModel colorModel = (ColorModel) preferenceStore.getProperty(getClass(), name, "backgroundColor", new RGBColorModel(150, 180, 220));
        background = colorModel.getColor();
        setBackground(background);
        final ColorModel colorModel2 = (ColorModel) preferenceStore.getProperty(getClass(), name, "textColor", new RGBColorModel(0, 0, 0));
        foreground = colorModel2.getColor();
        // A look and feel without this entry leaves the current font, Helvetica 12 at first.
        Font font = UIManager.getFont("TableHeader.font");
        if (font != null)
            this.font = font;
    }

    /**
     * The hover copy, or null.
     */
    private JComponent popup;

    private PopupLabelColorListener colorListener;

    /**
     * Kept so release can remove it from the model.
     */
    private IdleToggleListener idleListener;

    /**
     * Part of every store lookup key; null for hover copies.
     */
    private final String name;

    private int width;

    private int height;

    private Color background;

    private Color foreground = Color.white;

    /**
     * The string width plus 2.
     */
    private int textWidth;

    private int firstCharWidth;

    private int lineHeight;

    private String text;

    /**
     * Shared with the hover copy.
     */
    private final ToggleModel model;

    private final com.daltevex.resources.properties.PropertiesModel store;

    /**
     * Field initializers run before the constructor body, so this font exists when loadColors is
     * called.
     */
    private Font font = new Font("Helvetica", 0, 12);
}
