/*
 * Builds a Swing panel that edits a mutable colour map over categories: a list shows each of the
 * map's values with a colour swatch, and two colour boxes below change the chosen category's
 * colour and the map's minimum colour, labelled as the missing-values colour. setColorMap moves
 * one shared listener from the old map to the new one, and each change the map reports calls
 * refresh, which reloads the list and the missing-values box. User edits go into the map through
 * item listeners that skip the write when the box already holds the map's colour, so a box set by
 * refresh or by a selection does not write the same colour back.
 */
package com.daltevex.util.swing.colormap;

import com.daltevex.colormap.ColorMapEvent;
import com.daltevex.colormap.ColorMapListener;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.jide.MColorComboBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Editor for a colour map of categories: the list of categories with their colours is the legend;
 * the colour of the chosen category, the missing-values colour and a reset to palette colours can
 * be changed below it.
 */
public class CategoricalColorMapEditor {
    private final JPanel mainPanel = new JPanel(new BorderLayout(0, 4));
    private final JList legend = new JList();
    final MColorComboBox categoryColor = new MColorComboBox();
    private final MColorComboBox missingColor = new MColorComboBox();

    private MutableColorMap colorMap;
    /**
     * One instance is kept so that the object added to a map is the same one removed from it when
     * the map is replaced.
     */
    private final ColorMapListener refreshListener = new RefreshListener();

    /**
     * @param actions    actions for the legend's popup menu, or null for none
     * @param includePdf not used by this editor (callers pass it to all editors alike)
     */
    public CategoricalColorMapEditor(Action[] actions, boolean includePdf) {
        mainPanel.setOpaque(false);
        legend.setCellRenderer(new CategoryRenderer());
        legend.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        legend.setVisibleRowCount(8);
        // With null actions the legend gets no popup menu; otherwise each action becomes a menu
        // item, in array order.
        if (actions != null) {
            legend.setComponentPopupMenu(new JPopupMenu());
            for (Action action : actions) {
                legend.getComponentPopupMenu().add(action);
            }
        }
        mainPanel.add(new JScrollPane(legend), BorderLayout.CENTER);

        // Zero rows and two columns lay the label and control pairs out row by row; the empty
        // label fills the left cell so the reset button sits in the right column.
        final JPanel controls = new JPanel(new GridLayout(0, 2, 4, 2));
        controls.setOpaque(false);
        controls.add(new JLabel("Category color"));
        controls.add(categoryColor);
        controls.add(new JLabel("Missing values"));
        controls.add(missingColor);
        controls.add(new JLabel());
        controls.add(new JButton(new ResetAction()));
        mainPanel.add(controls, BorderLayout.SOUTH);

        // Stays disabled until a category is chosen; the selection listener switches it on and
        // off.
        categoryColor.setEnabled(false);
        legend.addListSelectionListener(new CategorySelectionListener());
        categoryColor.addItemListener(new CategoryColorListener());
        missingColor.addItemListener(new MissingColorListener());
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    public JList getLegend() {
        return legend;
    }

    /**
     * @param type the type of the values; the categories are the map's own values
     */
    public void setColorMap(MutableColorMap colorMap, Class type) {
        // Setting the same map again does nothing, so the listener is never added twice to one
        // map; passing null detaches from the old map and empties the legend.
        if (this.colorMap != colorMap) {
            if (this.colorMap != null) {
                this.colorMap.removeColorMapListener(refreshListener);
            }
            this.colorMap = colorMap;
            if (colorMap != null) {
                colorMap.addColorMapListener(refreshListener);
            }
            refresh();
        }
    }

    /**
     * Re-reads the categories, keeping the chosen one.
     */
    final void refresh() {
        // The choice is read before setListData, because the new data clears the selection;
        // setSelectedValue then picks the old category again and scrolls to it if it is still
        // among the values.
        final Object selected = legend.getSelectedValue();
        legend.setListData(colorMap == null ? new Object[0] : colorMap.getValues().toArray());
        legend.setSelectedValue(selected, true);
        if (colorMap != null) {
            // Only updated while a map is set; after switching to null the box keeps its last
            // colour.
            missingColor.setSelectedColor(colorMap.getMinColor());
        }
    }

    class CategoryRenderer extends DefaultListCellRenderer {
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            final JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            // Each row gets a swatch in the map's colour for that category; without a map rows
            // show text only.
            label.setIcon(colorMap == null ? null : new MColorComboBox.Swatch(colorMap.getColor(value)));
            return label;
        }
    }

    class CategorySelectionListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            final Object category = legend.getSelectedValue();
            // colorMap is set whenever a category is chosen, since the list is empty while there
            // is no map.
            categoryColor.setEnabled(category != null);
            if (category != null) {
                categoryColor.setSelectedColor(colorMap.getColor(category));
            }
        }
    }

    class CategoryColorListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            final Object category = legend.getSelectedValue();
            // Only SELECTED events count, because a colour box also fires DESELECTED for the old
            // item; the equality check skips the colour that the selection listener has just put
            // into the box, which would otherwise set it again and trigger a refresh.
            if (e.getStateChange() == ItemEvent.SELECTED && category != null
                    && !categoryColor.getSelectedColor().equals(colorMap.getColor(category))) {
                colorMap.setColor(category, categoryColor.getSelectedColor());
            }
        }
    }

    class MissingColorListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            // Same rule as for the category colour: a value equal to the map's minimum colour,
            // such as one written by refresh, is not written back.
            if (e.getStateChange() == ItemEvent.SELECTED && colorMap != null
                    && !missingColor.getSelectedColor().equals(colorMap.getMinColor())) {
                colorMap.setMinColor(missingColor.getSelectedColor());
            }
        }
    }

    class ResetAction extends AbstractAction {
        ResetAction() {
            super("Reset colors");
        }

        public void actionPerformed(ActionEvent e) {
            // Without a map the button does nothing; with one, the map's change events refresh the
            // legend.
            if (colorMap != null) {
                colorMap.reset();
            }
        }
    }

    class RefreshListener implements ColorMapListener {
        public void colorMapChanged(ColorMapEvent e) {
            // Every map change reloads the legend, including changes made through this editor's
            // own boxes.
            refresh();
        }
    }
}
