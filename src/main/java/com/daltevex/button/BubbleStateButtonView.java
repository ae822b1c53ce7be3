/*
 * Draws a toggle button view with a small state marker at the left and the label after it,
 * tracking a shared toggle model, with colours taken from a properties model. Each toggle event
 * repaints, so the marker follows the model's selection. A view built with registerMouseListener
 * fires the model when pressed. On hover while enabled, it floats a full-width copy of itself in
 * the popup layer if its own width cuts the label short. Leaving the view, or changing the label,
 * discards that copy and calls release so that the copy stops listening to the shared models.
 */
package com.daltevex.button;

import com.daltevex.color.ColorModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.graphics.GraphicsUtil;
import com.daltevex.helper.SwingHelper;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.UIManager;

public class BubbleStateButtonView extends BaseToggleComponent {

    /**
     * The label must hold at least one character, because the minimum width is the width of its
     * first character. The hover copy is built with false, so it neither fires the model nor opens
     * a bubble of its own.
     */
    public BubbleStateButtonView(final ToggleModel buttonModel, final String label, final com.daltevex.resources.properties.PropertiesModel propertiesModel, boolean registerMouseListener) {
        this.buttonModel = buttonModel;
        this.label = label;
        this.propertiesModel = propertiesModel;
        updateProperties(propertiesModel);
        propertiesModel.addPropertiesListener(propertiesListener = new PropertiesListener() {
            public void propertiesChanged(PropertiesEvent e) {
                updateProperties(propertiesModel);
                repaint();
            }
        });

        // Set opaque
        setOpaque(true);

        FontMetrics fontMetrics = getFontMetrics(font);
        minimumHeight = fontMetrics.getHeight() - fontMetrics.getLeading();
        minimumWidth = fontMetrics.stringWidth(label.substring(0, 1));
        // The preferred width adds SHIFT for the marker strip, so a label 50 pixels wide gives 62.
        maximumWidth = (fontMetrics.stringWidth(label) + SHIFT);

        // Resize
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                updateScreenValues();
                repaint();
            }
        });

        // Select
        if (registerMouseListener)
            addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                    // The source passed to fire is the mouse adapter, not this view.
                    buttonModel.fire(this);
                }
            });

        // Update when model changes
        buttonModel.addListener(toggleListener = new ToggleListener() {
            // Repainting on every toggle keeps the drawn marker in step with isSelected.
            public void onToggle(ToggleEvent event) {
                repaint();
            }
        });

        // Bubble button
        if (registerMouseListener) {
            // mouseEntered checks isEnabled, so a disabled view never floats a copy. mouseExited
            // always restores the background and discards a visible copy.
            MouseListener mouseListener = new MouseAdapter() {
                public void mouseEntered(MouseEvent e) {
                    if (isEnabled()) enableBubble(true);
                }

                public void mouseExited(MouseEvent e) {
                    enableBubble(false);
                }
            };

            addMouseListener(mouseListener);
        }
    }

    /**
     * The sizes are recomputed, and any existing copy is also discarded, because a copy keeps the
     * label it was built with and would float the old text. Equal text leaves everything
     * unchanged; null or empty text throws at substring.
     */
    public void setLabel(String label) {
        if (! this.label.equals(label)) {
            this.label = label;

            FontMetrics fontMetrics = getFontMetrics(font);
            minimumHeight = fontMetrics.getHeight() - fontMetrics.getLeading();
            minimumWidth = fontMetrics.stringWidth(label.substring(0, 1));
            maximumWidth = (fontMetrics.stringWidth(label) + SHIFT);

            if (bubble != null) {
                if (bubble.isVisible()) {
                    bubble.setVisible(false);
                }
                Container bubbleParent = bubble.getParent();
                if (bubbleParent != null) {
                    bubbleParent.remove(bubble);
                }
                ((BubbleStateButtonView) bubble).release();
                // release runs before the field is cleared so that the old copy's listeners leave
                // both shared models; the next hover builds a new copy.
                bubble = null;
            }

            invalidate();
            validate();
            repaint();
        }

    }

    public void enableBubble(boolean isEnabled) {
        if (isEnabled && isShowing()) {
            setBackground(backgroundColor.brighter());
            Point scrnLoc = getLocationOnScreen();
            Dimension size = getSize();

            // For example, a view 40 pixels wide with maximumWidth 62 gets a copy 62 wide. At 62
            // pixels or wider only the background brightens.
            if (size.width < maximumWidth) {

                // The copy is built once and reused while it exists. It starts with this view's
                // brightened background.
                if (bubble == null) {
                    bubble = new BubbleStateButtonView(buttonModel, label, propertiesModel, false);
                    bubble.setBackground(getBackground());
                    JLayeredPane layeredPane = SwingHelper.getLayeredPane2(this);
                    layeredPane.add(bubble, JLayeredPane.POPUP_LAYER, 0);
                }

                Container parent = bubble.getParent();
                Point p = SwingHelper.convertScreenLocationToParent(parent, scrnLoc.x, scrnLoc.y);
                Dimension d = bubble.getPreferredSize();

                // Check if it overflows to the right
                if (p.x + d.width > parent.getWidth()) {
                    p.x = parent.getWidth() - d.width;
                }

                bubble.setLocation(p);
                bubble.setSize(d);
                bubble.setVisible(true);
            }
        } else {
            setBackground(backgroundColor);

            // Only a visible copy is removed from the layered pane and released. The field is then
            // cleared, so the next hover builds a new copy.
            if (bubble != null && bubble.isVisible()) {
                bubble.setVisible(false);
                JLayeredPane layeredPane = SwingHelper.getLayeredPane2(this);
                layeredPane.remove(bubble);
                ((BubbleStateButtonView) bubble).release();
                bubble = null;
            }

        }
    }

    public void paintComponent(Graphics g) {

        super.paintComponent(g);

        // Marker
        if (buttonModel.isSelected()) {
            g.setColor(backgroundColor);
            GraphicsUtil.draw3DRect(2, 2, SHIFT-6, screenHeight-4, false, g, backgroundColor);
        } else {
            g.setColor(backgroundColor);
            GraphicsUtil.draw3DRect(2, 2, SHIFT-6, screenHeight-4, true, g, backgroundColor);

            g.setColor(markerColor);
            // The 2-pixel bar in markerColor is drawn only while the view is not selected; with
            // screenHeight 20 it spans y = 4 to 16.
            g.fillRect(4, 4, 2, screenHeight - 8);
        }

        // Text
        g.setFont(font);
        FontMetrics fontMetrics = g.getFontMetrics();
        g.setColor(textColor);
        int x;
        // Both branches give 0, so the text always starts at x = SHIFT, whatever the width.
        if (screenWidth < maximumWidth) {
            x = 0;
        } else {
            x = 0;
        }
        g.drawString(label, x+SHIFT, fontMetrics.getMaxAscent());
    }

    public Dimension getMinimumSize() {
        return new Dimension(minimumWidth, minimumHeight);
    }

    public Dimension getPreferredSize() {
        return new Dimension(maximumWidth, minimumHeight);
    }

    /**
     * Unregisters this view from the shared models, once it is a discarded hover copy.
     */
    private void release() {
        propertiesModel.removePropertiesListener(propertiesListener);
        buttonModel.removeListener(toggleListener);
    }

    protected void updateScreenValues() {
        Dimension size = getSize();
        screenWidth = size.width;
        screenHeight = size.height;
    }

    /**
     * This colour holds only until the next properties change, which reads the background from the
     * model again.
     */
    public void setBackgroundColor(Color background_color) {
        backgroundColor = background_color;
        setBackground(backgroundColor);
        repaint();
    }

    /**
     * There is no repaint here, so the new colour shows on the next paint, and a properties change
     * replaces it.
     */
    public void setTextColor(Color text_color) {
        textColor = text_color;
    }

    private void updateProperties(PropertiesModel propertiesModel) {
        // No default and no name are passed, so every colour comes from the model keyed by the
        // runtime class alone. The font is replaced from TableHeader.font on each update, with no
        // fallback check.
        backgroundColor = ((ColorModel)propertiesModel.getProperty(this.getClass(), null, "backgroundColor", null)).getColor();
        setBackground(backgroundColor);

        textColor = ((ColorModel)propertiesModel.getProperty(this.getClass(), null, "textColor", null)).getColor();

        markerColor = ((ColorModel)propertiesModel.getProperty(this.getClass(), null, "markerColor", null)).getColor();
        font = UIManager.getFont("TableHeader.font");
    }

    /**
     * Exposes the full preferred width and the configured background to subclasses.
     */
    protected int getMaximumWidth() {
        return maximumWidth;
    }

    protected Color getBackgroundColor() {
        return backgroundColor;
    }

    private boolean _stateActive = false;

    /**
     * SHIFT is the width of the marker strip. The text is drawn from this x, and the preferred
     * width adds it.
     */
    private final int SHIFT = 12;

    private int screenWidth;
    private int screenHeight;
    private final ToggleModel buttonModel;
    private String label;
    private int minimumWidth;
    private int minimumHeight;
    private int maximumWidth;
    private Color backgroundColor;
    private Color markerColor;
    private Color textColor = Color.white;
    private Font  font = new Font("Helvetica", Font.PLAIN, 12);
    private final com.daltevex.resources.properties.PropertiesModel propertiesModel;
    private JComponent bubble;
    private PropertiesListener propertiesListener;
    private ToggleListener toggleListener;

}
