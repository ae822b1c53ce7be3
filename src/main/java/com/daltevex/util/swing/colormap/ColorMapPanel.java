/*
 * Lets the user pick, for the variable selected in a ColorMapPanelModel, one of three color map
 * editors (categorical, custom, predefined) through a group of radio buttons, and keeps the
 * model's current color map in step with that choice. A selection change in the model runs
 * updateSelectedVariable, which picks and enables the buttons, and then updateColorMap, which
 * reloads all three editors and records the chosen map as current. Each button's item listener
 * swaps its editor into colorMapContainer, points the copy, export and print actions at that
 * editor's legend, and calls updateColorMap. The chosen map is watched through setColorMap, so
 * edits to it re-sync the buttons, and saveColorMap and loadColorMap write and read that map as
 * XML; loadColorMap reads the model unchecked, so setModel must come first.
 */
package com.daltevex.util.swing.colormap;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.jidesoft.utils.TypeUtils;
import com.daltevex.colormap.ColorMap;
import com.daltevex.colormap.ColorMapEvent;
import com.daltevex.colormap.ColorMapListener;
import com.daltevex.selection.SelectionEvent;
import com.daltevex.selection.SelectionListener;
import com.daltevex.util.swing.print.CopyAction;
import com.daltevex.util.swing.print.ExportComponentAction;
import com.daltevex.util.swing.print.PrintComponentAction;

import de.javasoft.swing.SimpleDropDownButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.Format;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.OverlayLayout;
import javax.swing.SwingUtilities;

import nu.xom.Builder;
import nu.xom.Document;
import nu.xom.Element;
import nu.xom.ParsingException;
import nu.xom.Serializer;

/**
 * Color map panel.
 */
public class ColorMapPanel {

    /**
     * Root of the form; it is hidden while no variable is selected, and it gets a pop-up menu only
     * when the constructor is given actions.
     */
    private JPanel mainPanel;
    private JRadioButton categoricalRadioButton;
    private JRadioButton customRadioButton;
    private JRadioButton predefinedRadioButton;
    /**
     * Holds exactly one editor panel at a time; the radio button listeners empty it and add the
     * editor that matches the selected button.
     */
    JPanel colorMapContainer;
    private JPanel radioPanel;
    /**
     * Its pop-up always gets the copy action, but export and print are added only when mainPanel
     * has a pop-up menu.
     */
    private SimpleDropDownButton dropDownButton;

    /**
     * Map that colorMapListener is attached to; always changed through setColorMap so the listener
     * moves with it.
     */
    private ColorMap colorMap;

    /**
     * Each editor is built once in the constructor and reused for every variable; updateColorMap
     * reloads its content on each selection change.
     */
    final CategoricalColorMapEditor categoricalColorMapEditor;
    final CustomColorMapEditor customColorMapEditor;
    final PredefinedColorMapEditor predefinedColorMapEditor;

    private ColorMapPanelModel model;

    /**
     * Copy, export and print always target the legend of the editor currently shown; exportAction
     * stays null when the export action cannot be created.
     */
    final CopyAction copyAction = new CopyAction("Copy Graphics", null);
    ExportComponentAction exportAction;
    final PrintComponentAction printAction = new PrintComponentAction("Print...", null);

    /**
     * The buttons are settled first so that updateColorMap reads the radio button that fits the
     * newly selected variable.
     */
    final SelectionListener selectionListener = new SelectionListener() {

        public void selectionChanged(SelectionEvent selection) {
            updateSelectedVariable();
            updateColorMap();
        }
    };

    /**
     * Only re-syncs the buttons with the model's current map; it does not reload the editors.
     */
    final ColorMapListener colorMapListener = new ColorMapListener() {

        public void colorMapChanged(ColorMapEvent changedColorMap) {
            updateSelectedVariable();
        }
    };


    /**
     * Picks a button by comparing the model's current map by identity with the categorical, custom
     * and predefined maps in that order. With no match it prefers predefined for numeric or
     * temporal types and categorical otherwise. Example: a Double variable with no current map
     * selects predefined, enables custom and predefined, and disables categorical. A null key
     * selects categorical, disables the other two and hides the panel. Selecting a button that was
     * not selected fires its listener, which swaps the editor and calls updateColorMap.
     */
    final void updateSelectedVariable() {
        final Object key = model.getColorSelection().getSelected();
        final boolean numericOrDate = key != null && (TypeUtils.isNumericType(model.getType(key)) || TypeUtils.isTemporalType(model.getType(key)));

        if (model.getCurrentColorMap(key) != null && model.getCategoricalColorMap(key) == model.getCurrentColorMap(key)) {
            categoricalRadioButton.setSelected(true);
        } else if (model.getCurrentColorMap(key) != null && model.getCustomColorMap(key) == model.getCurrentColorMap(key)) {
            customRadioButton.setSelected(true);
        } else if (model.getCurrentColorMap(key) != null && model.getPredefinedColorMap(key) == model.getCurrentColorMap(key)) {
            predefinedRadioButton.setSelected(true);
        } else if (numericOrDate) { // Prefer numeric color maps when available
            predefinedRadioButton.setSelected(true);
        } else {
            categoricalRadioButton.setSelected(true);
        }

        // Integer keeps categorical enabled alongside the numeric editors; other numeric or
        // temporal types disable it, and non-numeric types disable custom and predefined.
        categoricalRadioButton.setEnabled(!numericOrDate || key != null && model.getType(key) == Integer.class); // Integer can be categorical too
        predefinedRadioButton.setEnabled(numericOrDate);
        customRadioButton.setEnabled(numericOrDate);

        mainPanel.setVisible(key != null);
    }

    /**
     * Constructs a new colormap editor panel.
     *
     * @param includePdf  Passed on to the editors and the export action.
     */
    public ColorMapPanel(boolean includePdf) {
        // With no actions, mainPanel gets no pop-up menu and the drop-down button offers only
        // copy.
        this(null, null, null, includePdf);
    }

    /**
     * Constructs a new color map editor panel.
     *
     * @param legend Container that shows the legend of the selected editor, or null.
     * @param componentToCapture Component to get screen shots from.
     * @param actions Actions that should be added to the pop-up menus.
     * @param includePdf  Passed on to the editors and the export action.
     */
    public ColorMapPanel(final JComponent legend, final JComponent componentToCapture, final Action[] actions, final boolean includePdf) {
        // Creates every form component, so it has to run before any button or container below is
        // used.
        $$$setupUI$$$();

        // Only the categorical editor receives the actions; the custom and predefined editors are
        // given false where the categorical one gets the actions.
        categoricalColorMapEditor = new CategoricalColorMapEditor(actions, includePdf);
        customColorMapEditor = new CustomColorMapEditor(false, includePdf);
        predefinedColorMapEditor = new PredefinedColorMapEditor(false, includePdf);

        // Only the custom and predefined legends get the screen shot component.
        if (componentToCapture != null) {
            predefinedColorMapEditor.getLegend().setScreenShotComponent(componentToCapture);
            customColorMapEditor.getLegend().setScreenShotComponent(componentToCapture);
        }

        // Categorical
        categoricalRadioButton.addItemListener(new ItemListener() {

            // The listener does not check the state change, so on a switch the group first
            // deselects the old button and runs its listener, then runs this one, which leaves the
            // selected editor in place. The categorical case clears the external legend and adds
            // nothing to it.
            public void itemStateChanged(final ItemEvent e) {
                colorMapContainer.removeAll();
                colorMapContainer.add(categoricalColorMapEditor.getMainPanel(), BorderLayout.CENTER);
                colorMapContainer.validate();
                colorMapContainer.repaint();

                copyAction.setComponent(categoricalColorMapEditor.getLegend());
                if (exportAction != null) {
                    exportAction.setComponent(categoricalColorMapEditor.getLegend());
                }
                printAction.setComponent(categoricalColorMapEditor.getLegend());

                if (legend != null) {
                    legend.removeAll();
                }

                // Revalidating the enclosing scroll pane lets its scroll range follow the size of
                // the newly shown editor.
                final JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, colorMapContainer);
                if (scrollPane != null) {
                    scrollPane.revalidate();
                }

                // Loads the editors and records the categorical map as the model's current map; it
                // returns early while no model is set.
                updateColorMap();
            }
        });

        // Custom
        customRadioButton.addItemListener(new ItemListener() {

            public void itemStateChanged(final ItemEvent e) {
                colorMapContainer.removeAll();
                colorMapContainer.add(customColorMapEditor.getMainPanel(), BorderLayout.CENTER);
                colorMapContainer.validate();
                colorMapContainer.repaint();

                copyAction.setComponent(customColorMapEditor.getLegend());
                if (exportAction != null) {
                    exportAction.setComponent(customColorMapEditor.getLegend());
                }
                printAction.setComponent(customColorMapEditor.getLegend());

                if (legend != null) {
                    legend.removeAll();
                    // The layout is set again on each switch because the categorical case leaves
                    // the legend container empty.
                    legend.setLayout(new OverlayLayout(legend));
                    legend.add(customColorMapEditor.getLegend());
                    legend.validate();
                }

                final JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, colorMapContainer);
                if (scrollPane != null) {
                    scrollPane.revalidate();
                }

                updateColorMap();
            }
        });

        // Predefined
        predefinedRadioButton.addItemListener(new ItemListener() {

            public void itemStateChanged(final ItemEvent e) {
                colorMapContainer.removeAll();
                colorMapContainer.add(predefinedColorMapEditor.getMainPanel(), BorderLayout.CENTER);
                colorMapContainer.validate();
                colorMapContainer.repaint();

                copyAction.setComponent(predefinedColorMapEditor.getLegend());
                if (exportAction != null) {
                    exportAction.setComponent(predefinedColorMapEditor.getLegend());
                }
                printAction.setComponent(predefinedColorMapEditor.getLegend());

                if (legend != null) {
                    legend.removeAll();
                    legend.setLayout(new OverlayLayout(legend));
                    legend.add(predefinedColorMapEditor.getLegend());
                    legend.validate();
                }

                final JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, colorMapContainer);
                if (scrollPane != null) {
                    scrollPane.revalidate();
                }

                updateColorMap();
            }
        });

        // Fires the categorical listener, so the categorical editor is shown from the start;
        // updateColorMap does nothing yet because no model is set.
        categoricalRadioButton.setSelected(true);

        if (actions != null) {
            // The pop-up menu is created only here, and the null check below depends on that to
            // decide whether export and print are added.
            mainPanel.setComponentPopupMenu(new JPopupMenu());

            for (Action action : actions) {
                mainPanel.getComponentPopupMenu().add(action);

                dropDownButton.getPopupMenu().add(action);
            }

            // Separators keep the caller's actions apart from the copy, export and print entries
            // that follow.
            dropDownButton.getPopupMenu().add(new JSeparator());
            mainPanel.getComponentPopupMenu().add(new JSeparator());
        }
        dropDownButton.getPopupMenu().add(copyAction);

        // mainPanel is always set by the setup method, so this is true only when actions were
        // given.
        if (mainPanel != null && mainPanel.getComponentPopupMenu() != null) {
            mainPanel.getComponentPopupMenu().add(copyAction);

            try {
                // When a class the export action needs cannot be loaded, exportAction stays null,
                // which is why the button listeners check it before use.
                exportAction = new ExportComponentAction("Export Graphics...", null, includePdf);
                dropDownButton.getPopupMenu().add(exportAction);
                mainPanel.getComponentPopupMenu().add(exportAction);
            } catch (NoClassDefFoundError e) {
                // Export is left out when a class it needs is missing.
            }
            dropDownButton.getPopupMenu().add(printAction);
            mainPanel.getComponentPopupMenu().add(printAction);
        }
    }

    /**
     * Sets the model to use.
     *
     * @param model           New model.
     */
    public void setModel(final ColorMapPanelModel model) {
        // Detaches from the previous model's selection so that it no longer drives this panel.
        if (this.model != null) {
            this.model.getColorSelection().removeSelectionListener(selectionListener);
        }

        this.model = model;
        if (this.model != null) {
            model.getColorSelection().addSelectionListener(selectionListener);
            // The buttons are set before the editors are loaded so that updateColorMap records the
            // map of the right button.
            updateSelectedVariable();
            updateColorMap();
        }
    }

    /**
     * Reloads all three editors on every call, whichever is shown, so switching buttons only swaps
     * panels. It then makes the map of the selected button both the watched map and the model's
     * current map for the variable. With no selected variable or no type, it only detaches the
     * listener and leaves the model untouched.
     */
    final void updateColorMap() {
        if (model == null) {
            return;
        }

        final Object selectedVariable = model.getColorSelection().getSelected();

        if (selectedVariable != null && model.getType(selectedVariable) != null) {
            final Class variableClass = model.getType(selectedVariable);

            // Update color map panels
            categoricalColorMapEditor.setColorMap(model.getCategoricalColorMap(selectedVariable), variableClass);

            // When the model gives no format, a temporal type falls back to the default-locale date
            // format. A numeric type keeps null.
            Format format = model.getFormat(selectedVariable);
            if (format == null) {
                if (TypeUtils.isNumericType(variableClass)) {
                        format = null;
                } else if (TypeUtils.isTemporalType(variableClass)) {
                    format = DateFormat.getDateInstance();
                }
            }

            // The custom and predefined editors get the model's numeric range for the variable
            // along with the format.
            customColorMapEditor.setColorMap(model.getCustomColorMap(selectedVariable), variableClass, model.getNumericMin(selectedVariable), model.getNumericMax(selectedVariable), format);
            predefinedColorMapEditor.setColorMap(model.getPredefinedColorMap(selectedVariable), model.getNumericMin(selectedVariable), model.getNumericMax(selectedVariable), format);

            if (categoricalRadioButton.isSelected()) {
                final ColorMap colorMap = model.getCategoricalColorMap(selectedVariable);
                setColorMap(colorMap);
                model.setCurrentColorMap(selectedVariable, colorMap);
            } else if (customRadioButton.isSelected()) {
                final ColorMap colorMap = model.getCustomColorMap(selectedVariable);
                setColorMap(colorMap);
                model.setCurrentColorMap(selectedVariable, colorMap);
            } else {
                final ColorMap colorMap = model.getPredefinedColorMap(selectedVariable);
                setColorMap(colorMap);
                model.setCurrentColorMap(selectedVariable, colorMap);
            }
        } else {
            setColorMap(null);
        }
    }


    /**
     * Removes the listener from the old map before attaching it to the new one, so only one map
     * holds it. Passing the same map again removes it and adds it back.
     */
    private void setColorMap(ColorMap colorMap) {
        if (this.colorMap != null) {
            this.colorMap.removeColorMapListener(colorMapListener);
        }
        this.colorMap = colorMap;
        if (this.colorMap != null) {
            this.colorMap.addColorMapListener(colorMapListener);
        }
    }


    /**
     * Saves the current color map to an output stream
     *
     * @param outputStream Output stream to save to.
     */
    public void saveColorMap(OutputStream outputStream) {
        // Stores the watched map in the format of the selected button. The custom format also
        // stores the numeric min and max the model gives for the selected variable.
        Element root;
        if (categoricalRadioButton.isSelected()) {
            root = ColorMapState.saveCategoricalColorMap(colorMap);
        } else if (customRadioButton.isSelected()) {
            root = ColorMapState.saveCustomColorMap(model.getNumericMin(model.getColorSelection().getSelected()), model.getNumericMax(model.getColorSelection().getSelected()), colorMap);
        } else {
            root = ColorMapState.savePredefinedColorMap(colorMap);
        }

        // Written as UTF-8 with an indent of 4 spaces.
        final Document document = new Document(root);

        try {
            final BufferedOutputStream os = new BufferedOutputStream(outputStream);
            final Serializer serializer = new Serializer(os, "UTF-8");
            serializer.setIndent(4);
            serializer.write(document);
            // Closing the buffer also closes the caller's stream. Write errors are rethrown as
            // unchecked exceptions.
            os.close();
        } catch (IOException e) {
            throw new RuntimeException("Could not save color map", e);
        }
    }

    /**
     * Loads the color map from an input stream.
     *
     * @param inputStream Input stream.
     */
    public void loadColorMap(InputStream inputStream) {
        // Builds the document without validation. The root must be named Colormap, and its type
        // attribute picks a loader that fills the model's existing map for the selected variable.
        // A different root name or an unknown type changes nothing. Selecting the matching button
        // fires its listener only when that button was not selected already. Parse and I/O errors
        // are printed and not rethrown.
        try {
            final Builder builder = new Builder(false);
            final Document document = builder.build(new BufferedInputStream(inputStream));
            final Element root = document.getRootElement();

            if (root.getLocalName().equals("Colormap")) {
                final String type = root.getAttributeValue("type");
                if ("predefined".equals(type)) {
                    ColorMapState.loadPredefined(root, model.getPredefinedColorMap(model.getColorSelection().getSelected()));
                    predefinedRadioButton.setSelected(true);
                } else if ("custom".equals(type)) {
                    ColorMapState.loadCustom(model.getNumericMin(model.getColorSelection().getSelected()), model.getNumericMax(model.getColorSelection().getSelected()), root, model.getCustomColorMap(model.getColorSelection().getSelected()));
                    customRadioButton.setSelected(true);
                } else if ("categorical".equals(type)) {
                    ColorMapState.loadCategorical(model.getType(model.getColorSelection().getSelected()), root, model.getCategoricalColorMap(model.getColorSelection().getSelected()));
                    categoricalRadioButton.setSelected(true);
                }
            }
        } catch (ParsingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    public ColorMapPanelModel getModel() {
        return model;
    }

    public JRadioButton getCategoricalRadioButton() {
        return categoricalRadioButton;
    }

    public JRadioButton getCustomRadioButton() {
        return customRadioButton;
    }

    public JRadioButton getPredefinedRadioButton() {
        return predefinedRadioButton;
    }

    private void createUIComponents() {
        dropDownButton = new SimpleDropDownButton();
    }

    /**
     * Builds the form's components and layout.
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // Lays out mainPanel around one inner panel with two rows: radioPanel on top and
        // colorMapContainer below it. In radioPanel's five columns, categorical is in column 0,
        // predefined in column 1, custom in column 2, a spacer in column 3 and the drop-down
        // button in column 4, which is not the order they are added in.
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1));
        panel1.setOpaque(false);
        mainPanel.add(panel1, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, new Dimension(0, -1), new Dimension(0, -1), null, 0, false));
        colorMapContainer = new JPanel();
        colorMapContainer.setLayout(new BorderLayout(0, 0));
        colorMapContainer.setOpaque(false);
        panel1.add(colorMapContainer, new GridConstraints(1, 0, 1, 1, 0, 3, 3, 5, null, null, null, 0, false));
        radioPanel = new JPanel();
        radioPanel.setLayout(new GridLayoutManager(1, 5, new Insets(0, 0, 0, 0), -1, -1));
        radioPanel.setOpaque(false);
        panel1.add(radioPanel, new GridConstraints(0, 0, 1, 1, 1, 1, 3, 0, new Dimension(0, -1), null, null, 0, false));
        categoricalRadioButton = new JRadioButton();
        categoricalRadioButton.setIconTextGap(1);
        categoricalRadioButton.setInheritsPopupMenu(true);
        categoricalRadioButton.setText("Categorical");
        categoricalRadioButton.setVisible(true);
        radioPanel.add(categoricalRadioButton, new GridConstraints(0, 0, 1, 1, 8, 0, 5, 0, new Dimension(0, -1), null, null, 0, false));
        customRadioButton = new JRadioButton();
        customRadioButton.setIconTextGap(1);
        customRadioButton.setInheritsPopupMenu(true);
        customRadioButton.setText("Custom");
        radioPanel.add(customRadioButton, new GridConstraints(0, 2, 1, 1, 8, 0, 5, 0, new Dimension(0, -1), null, null, 0, false));
        final Spacer spacer1 = new Spacer();
        radioPanel.add(spacer1, new GridConstraints(0, 3, 1, 1, 0, 1, 5, 1, new Dimension(0, -1), new Dimension(0, -1), null, 0, false));
        predefinedRadioButton = new JRadioButton();
        predefinedRadioButton.setIconTextGap(1);
        predefinedRadioButton.setInheritsPopupMenu(true);
        predefinedRadioButton.setText("Predefined");
        radioPanel.add(predefinedRadioButton, new GridConstraints(0, 1, 1, 1, 8, 0, 5, 0, new Dimension(0, -1), null, null, 0, false));
        dropDownButton = new SimpleDropDownButton();
        dropDownButton.setArrowIconSpace(0);
        dropDownButton.setHideActionText(true);
        dropDownButton.setIconTextGap(0);
        dropDownButton.setMargin(new Insets(1, 0, 1, 0));
        radioPanel.add(dropDownButton, new GridConstraints(0, 4, 1, 1, 4, 0, 0, 3, null, null, null, 0, false));
        // The button group keeps the three radio buttons exclusive, which the item listeners rely
        // on to show only one editor.
        final ButtonGroup buttonGroup;
        buttonGroup = new ButtonGroup();
        buttonGroup.add(categoricalRadioButton);
        buttonGroup.add(customRadioButton);
        buttonGroup.add(predefinedRadioButton);
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
