/*
 * Draws a left-aligned text label for a shared toggle model, with colours taken from a properties
 * model, and can float a full-width copy of itself in the popup layer when its own width cuts the
 * label short. Colours and font are read in the constructor and again on every properties change,
 * and the label's metrics set the minimum and preferred sizes. enableBubble(true) builds the copy
 * lazily and places it over this view. enableBubble(false) removes the copy and calls release, so
 * the copy's listeners leave the shared models.
 */
package com.daltevex.button;

import com.daltevex.color.ColorModel;
import com.daltevex.color.RGBColorModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;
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

public class BubbleLeftButtonView extends BaseToggleComponent {

    /**
     * The label must hold at least one character, because the width of its first character is the
     * minimum width; an empty or null label throws. Passing false for registerMouseListener gives
     * a view that never fires the model on press, and the floating copy is built that way.
     */
    public BubbleLeftButtonView(final ToggleModel buttonModel, final String name, final String label, final com.daltevex.resources.properties.PropertiesModel propertiesModel, final boolean registerMouseListener) {
        this.buttonModel = buttonModel;
        this.name = name;
        this.label = label;
        this.propertiesModel = propertiesModel;
        updateProperties(propertiesModel);
        // The listener is kept in a field so that release can remove it from the shared properties
        // model again.
        propertiesModel.addPropertiesListener(propertiesListener = new PropertiesListener() {
            public void propertiesChanged(PropertiesEvent e) {
                updateProperties(propertiesModel);
                repaint();
            }
        });

        // Set opaque
        setOpaque(true);

        // The height leaves out the font's leading, so a font 15 high with a leading of 1 gives
        // 14. The preferred width is the full label plus 2 pixels, because the text is drawn from
        // x = 1.
        FontMetrics fontMetrics = getFontMetrics(font);
        minimumHeight = fontMetrics.getHeight() - fontMetrics.getLeading();
        minimumWidth = fontMetrics.stringWidth(label.substring(0, 1));
        maximumWidth = (fontMetrics.stringWidth(label) + 2);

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
                    // The source passed to fire is the mouse adapter itself, not this view.
                    buttonModel.fire(this);
                }
            });

        // This listener does nothing on a toggle; it is kept in a field so that release can remove
        // it.
        buttonModel.addListener(toggleListener = new ToggleListener() {
            public void onToggle(ToggleEvent e) { }
        });

    }

    /**
     * Unlike setLabel(String), this keeps the earlier sizes, so the preferred width and the bubble
     * test still follow the old text. A later setLabel(String) with the same text then changes
     * nothing, because equals already matches.
     */
    public void setLabel(Object source, String label) {
        this.label = label;
        repaint();
    }

    public void enableBubble(boolean isEnabled) {
        if (isEnabled && isShowing()) {
            setBackground(backgroundColor.brighter());
            Point scrnLoc = getLocationOnScreen();
            Dimension size = getSize();

            // For example, a view 40 pixels wide with maximumWidth 90 shows the copy. At 90 pixels
            // or wider nothing floats, though the background still brightens.
            if (size.width < maximumWidth) {

                // The copy shares both models but has a null name, so its colours are looked up
                // without this view's name. It starts with the brightened background, and a later
                // properties change resets it to the configured colour.
                if (bubble == null) {
                    bubble = new BubbleLeftButtonView(buttonModel, null, label, propertiesModel, false);
                    bubble.setBackground(getBackground());
                    JLayeredPane layeredPane = SwingHelper.getLayeredPane2(this);
                    layeredPane.add(bubble, JLayeredPane.POPUP_LAYER, 0);
                }

                Container parent = bubble.getParent();
                // The screen position is converted into the layered pane's coordinates so that the
                // copy lands over this view.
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

            // Only a visible copy is discarded. release detaches it from both models before the
            // field is cleared, so the next call builds a fresh copy with the current label.
            if (bubble != null && bubble.isVisible()) {
                bubble.setVisible(false);
                JLayeredPane layeredPane = SwingHelper.getLayeredPane2(this);
                layeredPane.remove(bubble);
                ((BubbleLeftButtonView) bubble).release();
                bubble = null;
            }

        }
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        g.setFont(font);
        FontMetrics fontMetrics = g.getFontMetrics();
        g.setColor(textColor);
        int x = 1;
        // The baseline sits at the font's maximum ascent, so the tops of the glyphs meet the top
        // edge; text past the right edge is clipped.
        g.drawString(label, x, fontMetrics.getMaxAscent());
    }

    public Dimension getMinimumSize() {
        return new Dimension(minimumWidth, minimumHeight);
    }

    public Dimension getPreferredSize() {
        return new Dimension(maximumWidth, minimumHeight);
    }

    /**
     * This recomputes all three sizes and revalidates, so the parent lays the view out with the
     * new preferred width. A null or empty label throws at substring.
     */
    public void setLabel(String label) {
        if (! this.label.equals(label)) {
            this.label = label;
            FontMetrics fontMetrics = getFontMetrics(font);
            minimumHeight = fontMetrics.getHeight() - fontMetrics.getLeading();
            minimumWidth = fontMetrics.stringWidth(label.substring(0, 1));
            maximumWidth = (fontMetrics.stringWidth(label) + 2);
            invalidate();
            validate();
            repaint();
        }
    }

    /**
     * Unregisters this view from the shared models, once it is a discarded hover copy.
     */
    private void release() {
        // After this call the copy no longer repaints on properties changes and no longer listens
        // to the toggle model.
        propertiesModel.removePropertiesListener(propertiesListener);
        buttonModel.removeListener(toggleListener);
    }

    protected void updateScreenValues() {
        Dimension size = getSize();
        screenWidth = size.width;
        screenHeight = size.height;
    }

    private void updateProperties(PropertiesModel propertiesModel) {
        // Both colours are looked up by runtime class and this view's name, with defaults of RGB
        // 150,180,220 and black. If TableHeader.font is missing, the current font is left in
        // place.
        backgroundColor = ((ColorModel)propertiesModel.getProperty(this.getClass(), name, "backgroundColor", new RGBColorModel(150, 180, 220))).getColor();
        setBackground(backgroundColor);
        textColor = ((ColorModel)propertiesModel.getProperty(this.getClass(), name, "textColor", new RGBColorModel(0, 0, 0))).getColor();
        Font font = UIManager.getFont("TableHeader.font");
        if (font != null) this.font = font;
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
    private JComponent bubble;
    private PropertiesListener propertiesListener;
    private ToggleListener toggleListener;
    private final com.daltevex.resources.properties.PropertiesModel propertiesModel;
    private MouseListener mouseListener;
    private Color oldBackgroundColor;

}
