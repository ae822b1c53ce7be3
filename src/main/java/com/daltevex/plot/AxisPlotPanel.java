/*
 * Lays out a plot area with margin strips around it: a 3x3 grid holds the center cell in its
 * middle and left, right, top and bottom margins on its edges, each cell using OverlayLayout so
 * its children stack. Guides set for the bottom and left margins are added there and given a
 * back-reference to this panel, so their axis listeners can call updateLayout when the axis range
 * changes. updateLayout decides which margins show, has each shown guide measure its thickness
 * with this panel's Graphics, and stores the results as the margins' preferred sizes; the grid
 * holds margins at that thickness while the center takes the rest. A change of bounds reruns
 * updateLayout.
 */
package com.daltevex.plot;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.daltevex.plot.guide.Guide;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.OverlayLayout;

public class AxisPlotPanel extends JPanel {
    /**
     * Holds the five cells and is the only child added to this panel.
     */
    private JPanel gridPanel;
    private JPanel centerPanel;
    private JPanel rightPanel;
    private JPanel bottomPanel;
    private JPanel leftPanel;
    private JPanel topPanel;

    /**
     * Guides shown in the bottom and left margins, or null for none.
     */
    private Guide bottomGuide;
    private Guide leftGuide;
    private boolean rightEnabled = false;
    /**
     * A bottom or left margin shows only when its flag is true and a guide is set; the top margin
     * depends on topEnabled alone.
     */
    private boolean bottomGuideEnabled = true;
    private boolean leftGuideEnabled = true;
    private boolean topEnabled = false;

    public AxisPlotPanel() {
        super();

        // Must run first: it creates the cell panels that the following lines reconfigure.
        initComponents();

        // Replaces the single-cell GridLayoutManager from initComponents so that children placed
        // in a cell overlay one another.
        centerPanel.setLayout(new OverlayLayout(centerPanel));
        centerPanel.setInheritsPopupMenu(true);

        leftPanel.setLayout(new OverlayLayout(leftPanel));
        rightPanel.setLayout(new OverlayLayout(rightPanel));
        bottomPanel.setLayout(new OverlayLayout(bottomPanel));
        topPanel.setLayout(new OverlayLayout(topPanel));

        // The grid is stacked as the sole child so it covers this panel.
        setLayout(new OverlayLayout(this));
        add(gridPanel);

        validate();
    }

    /**
     * The cell the plot itself goes into; its children overlay each other.
     */
    public JPanel getCenterPanel() {
        return centerPanel;
    }

    /**
     * Places the guide in the bottom margin (null removes it) and sizes the margins again.
     */
    public void setBottomGuide(Guide guide) {
        // bottomGuide must be assigned before updateLayout, which reads it to decide visibility
        // and size; replaceGuide gets the old guide as an argument, so the field can change
        // afterwards.
        replaceGuide(bottomPanel, bottomGuide, guide);
        bottomGuide = guide;
        updateLayout();
    }

    /**
     * Places the guide in the left margin (null removes it) and sizes the margins again.
     */
    public void setLeftGuide(Guide guide) {
        replaceGuide(leftPanel, leftGuide, guide);
        leftGuide = guide;
        updateLayout();
    }

    /**
     * Removes the old guide and clears its back-reference so its axis listener stops calling
     * updateLayout here, then attaches the new one; passing the same guide twice removes and
     * re-adds it.
     */
    private void replaceGuide(JPanel margin, Guide oldGuide, Guide guide) {
        if (oldGuide != null) {
            margin.remove(oldGuide);
            oldGuide.setPlotPanel(null);
        }
        if (guide != null) {
            margin.add(guide);
            guide.setPlotPanel(this);
        }
    }

    public void setBounds(int x, int y, int width, int height) {
        final Rectangle oldBounds = getBounds();

        // Layout passes may repeat identical bounds; returning early skips re-measuring the guides
        // and the validations updateLayout triggers.
        if (x == oldBounds.x && y == oldBounds.y && width == oldBounds.width && height == oldBounds.height) {
            return;
        }

        super.setBounds(x, y, width, height);
        // Runs after super.setBounds because guide measurement receives the new getBounds().
        updateLayout();
    }

    public void updateLayout() {
        boolean topVisible = topEnabled;
        boolean bottomVisible = bottomGuideEnabled && bottomGuide != null;

        boolean isLeftGuideVisible = leftGuideEnabled && leftGuide != null;

        // Visibility is set first; hidden margins get 0x0 instead of being measured.
        setTopVisible(topVisible);
        setBottomVisible(bottomVisible);
        setLeftVisible(isLeftGuideVisible);

        // Example: a shown bottom guide measuring 21.6 over a 400 px wide center gives 400x21,
        // since the cast truncates.
        final Dimension topPreferredSize = topVisible ? getTopPreferredSize() : new Dimension(0, 0);
        final Dimension bottomPreferredSize = bottomVisible ? getBottomPreferredSize() : new Dimension(0, 0);
        final Dimension leftGuidePreferredSize = isLeftGuideVisible ? getLeftPreferredSize() : new Dimension(0, 0);

        setTopPreferredSize(topPreferredSize);
        setBottomPreferredSize(bottomPreferredSize);
        setLeftPreferredSize(leftGuidePreferredSize);

        validate();
    }

    /**
     * Returns topPanel's preferred size as it stands; after updateLayout has set it, this is that
     * same value, so the top margin keeps its size.
     */
    public Dimension getTopPreferredSize() {
        if (topEnabled) {
            return topPanel.getPreferredSize();
        }

        return new Dimension(0, 0);
    }

    /**
     * Width follows the center cell's current bounds and height is the guide's measure, truncated;
     * before the panel is displayable getGraphics returns null, and DateGuide and XNumberGuide
     * then measure 0, collapsing the margin.
     */
    public Dimension getBottomPreferredSize() {
        if (bottomGuide != null) {
            final Rectangle bounds = getBounds();
            final Graphics2D g2d = (Graphics2D) getGraphics();
            final double h = bottomGuide.measure(g2d, bounds);
            final Rectangle centerBounds = centerPanel.getBounds();
            return new Dimension(centerBounds.width, (int) h);
        }

        return new Dimension(0, 0);
    }

    /**
     * Same as the bottom case with axes swapped: the measure becomes the width and the height
     * follows the center cell.
     */
    public Dimension getLeftPreferredSize() {
        if (leftGuide != null) {
            final Rectangle bounds = getBounds();
            final Graphics2D g2d = (Graphics2D) getGraphics();
            final double w = leftGuide.measure(g2d, bounds);
            final Rectangle centerBounds = centerPanel.getBounds();
            return new Dimension((int) w, centerBounds.height);
        }

        return new Dimension(0, 0);
    }

    /**
     * Each of these setters validates and repaints by itself, so updateLayout validates once per
     * margin plus once at its end.
     */
    public void setLeftPreferredSize(Dimension dimension) {
        leftPanel.setPreferredSize(dimension);
        validate();
        repaint();
    }

    public void setTopPreferredSize(Dimension dimension) {
        topPanel.setPreferredSize(dimension);
        validate();
        repaint();
    }

    public void setBottomPreferredSize(Dimension dimension) {
        bottomPanel.setPreferredSize(dimension);
        validate();
        repaint();
    }

    /**
     * Acts only on a real change, so repeated updateLayout calls with unchanged state do not
     * revalidate or repaint.
     */
    public void setLeftVisible(boolean b) {
        if (leftPanel.isVisible() != b) {
            leftPanel.setVisible(b);
            leftPanel.revalidate();
            validate();
            repaint();
        }
    }

    public void setTopVisible(boolean b) {
        if (topPanel.isVisible() != b) {
            topPanel.setVisible(b);
            topPanel.revalidate();
            validate();
            repaint();
        }
    }

    public void setBottomVisible(boolean b) {
        if (bottomPanel.isVisible() != b) {
            bottomPanel.setVisible(b);
            bottomPanel.revalidate();
            validate();
            repaint();
        }
    }

    /**
     * Grid cells: top (0,1), left (1,0), center (1,1), right (1,2), bottom (2,1); corners stay
     * empty and every margin starts hidden.
     */
    private void initComponents() {
        gridPanel = new JPanel();
        gridPanel.setLayout(new GridLayoutManager(3, 3, new Insets(0, 0, 0, 0), 0, 0));
        centerPanel = new JPanel();
        centerPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), 0, 0));
        // The center may shrink and wants to grow both ways, so it takes whatever space the
        // margins leave.
        gridPanel.add(centerPanel, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
        rightPanel = new JPanel();
        rightPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), 0, 0));
        rightPanel.setBackground(new Color(-1));
        // updateLayout never touches the right margin, so it stays hidden.
        rightPanel.setVisible(false);
        // Left and right margins are fixed horizontally, so their width comes from the preferred
        // size while their height follows the middle row.
        gridPanel.add(rightPanel, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        bottomPanel = new JPanel();
        bottomPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), 0, 0));
        bottomPanel.setBackground(new Color(-1));
        bottomPanel.setVisible(false);
        // Top and bottom margins are fixed vertically, so the measured guide height sets their
        // thickness.
        gridPanel.add(bottomPanel, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        leftPanel = new JPanel();
        leftPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), 0, 0));
        leftPanel.setBackground(new Color(-1));
        leftPanel.setVisible(false);
        gridPanel.add(leftPanel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        topPanel = new JPanel();
        topPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), 0, 0));
        topPanel.setBackground(new Color(-1));
        topPanel.setVisible(false);
        gridPanel.add(topPanel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
    }
}
