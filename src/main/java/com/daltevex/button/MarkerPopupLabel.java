/*
 * Paints a toggle label with a small 3D marker bar at its left edge, followed by the text. The bar
 * is sunken when the toggle model is selected and raised with a colored stripe when it is not.
 * Colors come from a properties store and are reloaded by a color listener. A resize listener
 * caches the size, and a toggle listener repaints after each toggle. With showPopup set, a press
 * fires the model and hovering calls setHighlighted. When the label is narrower than its text,
 * setHighlighted shows a full-width copy of itself on the layered pane's popup layer. That copy
 * shares the model and store, so it must be released when it is taken down, or its listeners stay
 * attached.
 */
package com.daltevex.button;

import com.daltevex.color.ColorModel;
import com.daltevex.util.graphics.GraphicsUtil;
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

public class MarkerPopupLabel extends BaseToggleComponent {

    public MarkerPopupLabel(ToggleModel toggleModel, String label, com.daltevex.resources.properties.PropertiesModel preferenceStore, boolean showPopup) {
        // These defaults are set first, but loadColors below replaces the foreground and the font.
        font = new Font("Helvetica", 0, 12);
        foreground = Color.white;
        hovered = false;
        // Leaves room for the marker bar, which spans x 2 to 8, because the text is drawn starting
        // at x = padding.
        padding = 12;
        model = toggleModel;
        text = label;
        store = preferenceStore;
        // Must run before the measuring below, since it replaces the font that is measured.
        loadColors(preferenceStore);
        // The listener is kept in a field so that release can unregister it.
        preferenceStore.addPropertiesListener(colorListener = new MarkerPopupLabelColorListener(this, preferenceStore));
        setOpaque(true);
        FontMetrics fontmetrics = getFontMetrics(font);
        lineHeight = fontmetrics.getHeight() - fontmetrics.getLeading();
        // The label must have at least one character, or substring throws.
        firstCharWidth = fontmetrics.stringWidth(label.substring(0, 1));
        // For example, a 50-pixel string gives a preferred width of 50 + 12 = 62.
        textWidth = fontmetrics.stringWidth(label) + padding;
        addComponentListener(new MarkerPopupLabelResizeListener(this));
        // Popup copies are built with showPopup false, so they get neither press nor hover
        // handling.
        if (showPopup) {
            addMouseListener(new MarkerPopupLabelPressListener(this, toggleModel));
        }
        toggleModel.addListener(repaintListener = new ToggleRepaintListener(this));
        if (showPopup) {
            addMouseListener(new MarkerPopupLabelHoverListener(this));
        }
    }

    /**
     * Does nothing when the text is unchanged. Otherwise it remeasures and discards any popup,
     * because that popup still shows the old text; the next hover builds a fresh one.
     */
    public void updateText(String label) {
        if (!text.equals(label)) {
            text = label;
            FontMetrics metrics = getFontMetrics(font);
            lineHeight = metrics.getHeight() - metrics.getLeading();
            firstCharWidth = metrics.stringWidth(label.substring(0, 1));
            textWidth = metrics.stringWidth(label) + padding;
            if (popup != null) {
                if (popup.isVisible()) {
                    popup.setVisible(false);
                }
                // The popup is detached from its layered pane before its listeners are dropped.
                final Container popupParent = popup.getParent();
                if (popupParent != null) {
                    popupParent.remove(popup);
                }
                ((MarkerPopupLabel) popup).release();
                popup = null;
            }
            invalidate();
            validate();
            repaint();
        }
    }

    public void setHighlighted(boolean isHighlighted) {
        // isShowing is checked because getLocationOnScreen throws IllegalComponentStateException
        // for a component that is not on screen.
        if (isHighlighted && isShowing()) {
            setBackground(background.brighter());
            Point location = getLocationOnScreen();
            Dimension size = getSize();
            // The popup is only needed when the text is clipped, that is when the width is less
            // than textWidth.
            if (size.width < textWidth) {
                // Created once and reused on later hovers until un-highlighting removes it.
                if (popup == null) {
                    popup = new MarkerPopupLabel(model, text, store, false);
                    // The copy takes this label's already brightened background.
                    popup.setBackground(getBackground());
                    final JLayeredPane lp = SwingUtil.findLayeredPane(this);
                    // Index 0 places the copy in front of anything else in the popup layer.
                    lp.add(popup, JLayeredPane.POPUP_LAYER, 0);
                }
                final Container parent = popup.getParent();
                // Converts this label's screen position into the layered pane's coordinates, so
                // the copy lies exactly over the label.
                final Point popupPoint = SwingUtil.convertScreenLocation(parent, location.x, location.y);
                final Dimension preferredSize = popup.getPreferredSize();
                // Shifts the copy left so it ends at the pane's right edge. For example, with a
                // pane width of 300, x = 250 and a width of 80, x becomes 220.
                if (popupPoint.x + preferredSize.width > parent.getWidth()) {
                    popupPoint.x = parent.getWidth() - preferredSize.width;
                }
                popup.setLocation(popupPoint);
                popup.setSize(preferredSize);
                popup.setVisible(true);
            }
        } else {
            // Restores the unbrightened color saved by loadColors.
            this.setBackground(background);
            // The popup is only torn down when it is visible.
            if (popup != null && popup.isVisible()) {
                popup.setVisible(false);
                final JLayeredPane lp = SwingUtil.findLayeredPane(this);
                lp.remove(popup);
                ((MarkerPopupLabel) popup).release();
                popup = null;
            }
        }
    }

    /**
     * Unregisters this view from the shared models, once it is a discarded hover copy.
     */
    private void release() {
        // Must only be called on the copy being discarded; a label still on screen would stop
        // following color changes and toggles.
        store.removePropertiesListener(colorListener);
        model.removeListener(repaintListener);
    }

    public void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        // height is the value cached by captureSize, so it stays 0 until the first resize event.
        if (model.isSelected()) {
            graphics.setColor(background);
            GraphicsUtil.draw3DRect(2, 2, 6, height - 4, false, graphics, background);
        } else {
            graphics.setColor(background);
            GraphicsUtil.draw3DRect(2, 2, 6, height - 4, true, graphics, background);
            graphics.setColor(marker);
            // Draws the colored stripe inside the raised bar, 2 pixels wide and inset 4 pixels
            // from the top and bottom.
            graphics.fillRect(4, 4, 2, height - 8);
        }
        graphics.setFont(font);
        FontMetrics fontmetrics = graphics.getFontMetrics();
        graphics.setColor(foreground);
        final int offset;
        if (width < textWidth) {
            offset = 0;
        } else {
            offset = 0;
        }
        // Using the max ascent as the baseline puts the tops of the glyphs at y 0.
        graphics.drawString(text, padding + offset, fontmetrics.getMaxAscent());
    }

    /**
     * Lets a layout shrink the label down to its first character.
     */
    public Dimension getMinimumSize() {
        return new Dimension(firstCharWidth, lineHeight);
    }

    /**
     * Full text plus padding; the hover copy is sized from this.
     */
    public Dimension getPreferredSize() {
        return new Dimension(textWidth, lineHeight);
    }

    /**
     * Captures the size of this component.
     */
    protected void captureSize() {
        // paintComponent reads these cached values; the resize listener calls this method.
        final Dimension size = getSize();
        width = size.width;
        height = size.height;
    }


    /**
     * Loads background, foreground and marker colors and the font.
     */
    void loadColors(com.daltevex.resources.properties.PropertiesModel preferenceStore) {
        // Each key is looked up under the runtime class with a null name and a null default,
        // unlike the other labels, which pass defaults.
        final ColorModel colorModel = (ColorModel) preferenceStore.getProperty(getClass(), null, "backgroundColor", null);
        background = colorModel.getColor();
        // background keeps the unbrightened color that setHighlighted restores later.
        setBackground(background);
        final ColorModel colorModel2 = (ColorModel) preferenceStore.getProperty(getClass(), null, "textColor", null);
        foreground = colorModel2.getColor();
        final ColorModel colorModel3 = (ColorModel) preferenceStore.getProperty(getClass(), null, "markerColor", null);
        marker = colorModel3.getColor();
        // Takes the look and feel's TableHeader.font, replacing the Helvetica default set in the
        // constructor.
        font = UIManager.getFont("TableHeader.font");
    }

    private boolean hovered;

    /**
     * The hover copy, or null when none is shown.
     */
    private JComponent popup;

    /**
     * Kept only so release can remove it from the store.
     */
    private MarkerPopupLabelColorListener colorListener;

    /**
     * Kept only so release can remove it from the model.
     */
    private ToggleRepaintListener repaintListener;

    private final int padding;

    /**
     * The last size captured on resize; 0 before the first resize.
     */
    private int width;

    private int height;

    private Color background;

    private Color foreground;

    private Color marker;

    /**
     * The string width plus padding.
     */
    private int textWidth;

    private int firstCharWidth;

    /**
     * The font height minus its leading.
     */
    private int lineHeight;

    private String text;

    /**
     * Shared with the hover copy.
     */
    private final ToggleModel model;

    private final com.daltevex.resources.properties.PropertiesModel store;

    private Font font;

}
