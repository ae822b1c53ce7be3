/*
 * Paints a SlicedTree as stacked rows of bars, one row for each level with at least one slice.
 * paintComponent sizes rows and bars from the component's current size on every paint.
 * setSelectedNode stores the tree selection and repaints, and isSelected uses it to pick the
 * highlight colour for a slice.
 */
package com.daltevex.application.survey.visualizer.v2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Draws the axes of a sliced survey tree: one row per level that has axes, one bar per axis, as
 * high as the axis' value and labelled with its count. The axes of the selected node and of the
 * nodes below it are drawn in the highlight colour.
 */
public class AxesView extends JComponent {
    private static final Color BAR = new Color(66, 106, 178);

    private static final Color SELECTED = new Color(194, 91, 91);

    private final SlicedTree slicedTree;

    private DefaultMutableTreeNode selectedNode;

    public AxesView(SlicedTree slicedTree) {
        this.slicedTree = slicedTree;
        setOpaque(true);
        setBackground(Color.WHITE);
        setPreferredSize(new Dimension(600, 400));
    }

    public SlicedTree getSlicedTree() {
        return slicedTree;
    }

    public void setSelectedNode(DefaultMutableTreeNode node) {
        // Repaint so the highlight follows the new selection at once.
        selectedNode = node;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        // MainPanel passes null when the survey root carries no NodeView; only the background is
        // then drawn.
        if (slicedTree == null) {
            return;
        }
        // First pass: count only the levels that have slices, so empty levels take no height.
        int rows = 0;
        for (int level = 0; level < slicedTree.getDepth(); level++) {
            if (slicedTree.getSliceCount(level) > 0) {
                rows++;
            }
        }
        if (rows == 0) {
            return;
        }
        final FontMetrics fm = g.getFontMetrics();
        final int rowHeight = getHeight() / rows;
        // Room for bars above the label line. With height 400 and 4 rows, rowHeight is 100; a
        // 16-pixel font leaves 84 for bars, and a value of 0.5 gives a bar 42 high that ends on
        // the row's baseline.
        final int barSpace = Math.max(0, rowHeight - fm.getHeight() - 4);
        int y = 0;
        for (int level = 0; level < slicedTree.getDepth(); level++) {
            final int count = slicedTree.getSliceCount(level);
            if (count == 0) {
                continue;
            }
            final double width = (double) getWidth() / count;
            for (int i = 0; i < count; i++) {
                final int x = (int) (i * width);
                // Edges come from rounding i*width, so the bars fill the whole width without
                // drift. With width 600 and 7 slices, slice 1 spans x 85 to 171, giving w 84 after
                // the 2-pixel gap.
                final int w = Math.max(1, (int) ((i + 1) * width) - x - 2);
                final int h = (int) Math.round(slicedTree.getSliceDouble(level, i) * barSpace);
                g.setColor(isSelected(level, i) ? SELECTED : BAR);
                g.fillRect(x + 1, y + barSpace - h, w, h);
                final String label = String.valueOf(slicedTree.getSliceInt(level, i));
                // The count is drawn, centred under its bar, only when it fits in the bar's width.
                if (fm.stringWidth(label) <= w) {
                    g.setColor(Color.BLACK);
                    g.drawString(label, x + 1 + (w - fm.stringWidth(label)) / 2, y + barSpace + fm.getAscent() + 2);
                }
            }
            g.setColor(Color.LIGHT_GRAY);
            g.drawLine(0, y + barSpace, getWidth(), y + barSpace);
            y += rowHeight;
        }
    }

    private boolean isSelected(int level, int index) {
        final DefaultMutableTreeNode slice = slicedTree.getSlice(level, index);
        // isNodeAncestor is also true when the slice is the selected node itself, so the selection
        // and every node below it are highlighted.
        return selectedNode != null && slice.isNodeAncestor(selectedNode);
    }
}
