/*
 * Builds a Swing panel where the user picks one of three colour-map kinds (categorical, custom or
 * predefined) for the value selected in a ColorMapPanelModel. The panel shows the matching editor
 * and can save or load the shown map as XML. Selection changes reach selectionListener, which
 * calls updateSelectedVariable to pick a radio button and then updateColorMap. updateColorMap
 * feeds all three editors and records the selected kind's map as current, both here and in the
 * model. Each radio button's item listener swaps its editor into editorPanel and calls
 * updateColorMap again, and colorMapListener, which setColorMap attaches to the current map,
 * re-runs it too. Most work needs setModel first: updateColorMap does nothing without a model, and
 * loadColorMap dereferences it.
 */
package com.daltevex.util.swing.colormap;

import com.a.a.a.g;
import com.jidesoft.utils.O;
import com.daltevex.b.a;
import com.daltevex.b.c;
import com.daltevex.b.d;
import com.daltevex.o.e;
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
import java.io.UncheckedIOException;
import java.text.DateFormat;
import java.text.Format;
import java.util.EventObject;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

import nu.xom.W;
import nu.xom.Y;
import nu.xom.l;
import nu.xom.n;

public class ColorMapPanel {
    private JPanel mainPanel;
    private JRadioButton categoricalRadioButton;
    private JRadioButton customRadioButton;
    private JRadioButton predefinedRadioButton;
    JPanel editorPanel;
    private JPanel radioPanel;
    private SimpleDropDownButton dropDownButton;

    /**
     * The map that colorMapListener is attached to. It is replaced only through setColorMap and is
     * the map saveColorMap writes.
     */
    private a currentColorMap;

    /**
     * The three editors are built once in the constructor and reused; the radio listeners only
     * move them in and out of editorPanel.
     */
    final CategoricalColorMapEditor categoricalEditor;
    final CustomColorMapEditor customEditor;
    final PredefinedColorMapEditor predefinedEditor;
    private ColorMapPanelModel model;
    final CopyAction copyAction = new CopyAction("Copy Graphics", null);
    /**
     * Stays null if ExportComponentAction cannot be loaded, and also when no actions were given,
     * because it is only created inside the context-menu branch.
     */
    ExportComponentAction exportAction;
    final PrintComponentAction printAction = new PrintComponentAction("Print...", null);

    /**
     * Given to the model's colour selection in setModel. The order matters: the radio button is
     * chosen before updateColorMap reads which button is selected.
     */
    final e selectionListener = new e() {
        public void selectionChanged(com.daltevex.o.d event) {
            updateSelectedVariable();
            updateColorMap();
        }
    };

    final c colorMapListener = new c() {
        public void stateChanged(EventObject event) {
            updateColorMap();
        }
    };

    /**
     * An existing current map wins when it is the same object (==) as one of the three kind maps.
     * Otherwise a continuous value (O.c or O.d true for its type) defaults to Predefined and any
     * other value to Categorical. Example: an Integer value for which O.c holds and which has no
     * current map gets Predefined, and Categorical stays enabled because of the Integer exception
     * below.
     */
    final void updateSelectedVariable() {
        final Object selectedValue = model.getColorSelection().a();
        // A null selection counts as not continuous, so it falls through to Categorical.
        final boolean selectedValueIsContinuous = selectedValue != null && (O.c(model.getType(selectedValue)) || O.d(model.getType(selectedValue)));
        if (model.getCurrentColorMap(selectedValue) != null && model.getCategoricalColorMap(selectedValue) == model.getCurrentColorMap(selectedValue)) {
            categoricalRadioButton.setSelected(true);
        } else if (model.getCurrentColorMap(selectedValue) != null && model.getCustomColorMap(selectedValue) == model.getCurrentColorMap(selectedValue)) {
            customRadioButton.setSelected(true);
        } else if (model.getCurrentColorMap(selectedValue) != null && model.getPredefinedColorMap(selectedValue) == model.getCurrentColorMap(selectedValue)) {
            predefinedRadioButton.setSelected(true);
        } else if (selectedValueIsContinuous) {
            predefinedRadioButton.setSelected(true);
        } else {
            categoricalRadioButton.setSelected(true);
        }
        // For a continuous value, Categorical stays enabled only when the type is exactly
        // Integer.class. Custom and Predefined are the reverse and are enabled only for continuous
        // values.
        categoricalRadioButton.setEnabled(!selectedValueIsContinuous || selectedValue != null && model.getType(selectedValue) == Integer.class);
        predefinedRadioButton.setEnabled(selectedValueIsContinuous);
        customRadioButton.setEnabled(selectedValueIsContinuous);
        // With nothing selected, the whole panel is hidden.
        mainPanel.setVisible(selectedValue != null);
    }

    /**
     * With no actions this panel gets no context menu, and its drop-down holds only Copy.
     */
    public ColorMapPanel(boolean editable) {
        this(null, null, null, editable);
    }

    /**
     * When colorMapCanvas is given, it is shown below whichever editor is active.
     * screenShotComponent goes to the custom and predefined legends, and actions fill both the
     * context menu and the drop-down ahead of Copy, Export and Print.
     */
    public ColorMapPanel(
            JComponent colorMapCanvas,
            JComponent screenShotComponent,
            Action[] actions,
            boolean editable) {
        // Must run first: it creates mainPanel, editorPanel, the radio buttons and dropDownButton,
        // which every later step dereferences.
        $$$setupUI$$$();
        categoricalEditor = new CategoricalColorMapEditor(actions, editable);
        customEditor = new CustomColorMapEditor(false, editable);
        predefinedEditor = new PredefinedColorMapEditor(false, editable);
        if (screenShotComponent != null) {
            predefinedEditor.getLegend().setScreenShotComponent(screenShotComponent);
            customEditor.getLegend().setScreenShotComponent(screenShotComponent);
        }

        // Radio Buttons
        categoricalRadioButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent itemEvent) {
                // In the ButtonGroup, selecting one button deselects the previous one, so the old
                // editor is hidden here while the newly selected button installs its own.
                if (itemEvent.getStateChange() == ItemEvent.DESELECTED) {
                    categoricalEditor.setVisible(false);
                } else if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
                    // removeAll also takes colorMapCanvas out of its previous place, since a Swing
                    // component has only one parent, so it can be re-added under the new editor.
                    editorPanel.removeAll();

                    // Only the categorical editor is wrapped. A new JScrollPane is made on every
                    // selection because removeAll discarded the previous one.
                    JScrollPane scrollPane = new JScrollPane(categoricalEditor);

                    editorPanel.add(scrollPane, BorderLayout.CENTER);
                    if (colorMapCanvas != null) {
                        editorPanel.add(colorMapCanvas, BorderLayout.SOUTH);
                    }
                    // invalidate marks the layout stale so the swapped children get laid out, and
                    // repaint redraws the area.
                    editorPanel.invalidate();
                    editorPanel.repaint();
                    categoricalEditor.setVisible(true);

                    // Refreshes the editors and makes this kind's map current; before setModel it
                    // returns at once.
                    updateColorMap();
                }
            }
        });
        customRadioButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent itemEvent) {
                if (itemEvent.getStateChange() == ItemEvent.DESELECTED) {
                    customEditor.setVisible(false);
                } else if (itemEvent.getStateChange() == ItemEvent.SELECTED) {

                    editorPanel.removeAll();
                    editorPanel.add(customEditor, BorderLayout.CENTER);
                    if (colorMapCanvas != null) {
                        editorPanel.add(colorMapCanvas, BorderLayout.SOUTH);
                    }
                    editorPanel.invalidate();
                    editorPanel.repaint();

                    customEditor.setVisible(true);

                    updateColorMap();
                }
            }
        });
        predefinedRadioButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent itemEvent) {
                if (itemEvent.getStateChange() == ItemEvent.DESELECTED) {
                    predefinedEditor.setVisible(false);
                } else if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
                    editorPanel.removeAll();
                    editorPanel.add(predefinedEditor, BorderLayout.CENTER);
                    if (colorMapCanvas != null) {
                        editorPanel.add(colorMapCanvas, BorderLayout.SOUTH);
                    }
                    editorPanel.invalidate();
                    editorPanel.repaint();
                    predefinedEditor.setVisible(true);
                    updateColorMap();
                }
            }
        });
        // The group starts with no selection, so this fires SELECTED and installs the categorical
        // editor. updateColorMap does nothing yet because no model is set.
        categoricalRadioButton.setSelected(true);

        if (actions != null) {
            // The radio buttons inherit this menu through setInheritsPopupMenu.
            mainPanel.setComponentPopupMenu(new JPopupMenu());
            for (Action action : actions) {
                mainPanel.getComponentPopupMenu().add(action);
                dropDownButton.getPopupMenu().add(action);
            }
            dropDownButton.getPopupMenu().add(new JSeparator());
            mainPanel.getComponentPopupMenu().add(new JSeparator());
        }

        // Copy
        dropDownButton.getPopupMenu().add(copyAction);
        // Export and Print, and the context-menu Copy entry, are added only when a context menu
        // was created above, that is, when actions were given.
        if (mainPanel != null && mainPanel.getComponentPopupMenu() != null) {
            mainPanel.getComponentPopupMenu().add(copyAction);
            // Export
            try {
                exportAction = new ExportComponentAction("Export Graphics...", null, editable);
                dropDownButton.getPopupMenu().add(exportAction);
                mainPanel.getComponentPopupMenu().add(exportAction);
            } catch (NoClassDefFoundError ignored) {
                // Export is skipped when its classes are missing
            }

            // Print
            dropDownButton.getPopupMenu().add(printAction);
            mainPanel.getComponentPopupMenu().add(printAction);
        }
    }

    /**
     * Passes selectionListener to the old selection's c and to the new selection's a, then syncs
     * buttons and editors at once without waiting for a selection event. Passing null leaves the
     * buttons, editors and currentColorMap as they were.
     */
    public void setModel(ColorMapPanelModel model) {
        if (this.model != null) {
            this.model.getColorSelection().c(selectionListener);
        }
        this.model = model;
        if (this.model != null) {
            this.model.getColorSelection().a(selectionListener);
            // updateSelectedVariable must come first, because updateColorMap reads the button it
            // picks. The explicit updateColorMap covers the case where that button was already
            // selected: setSelected then fires no item event.
            updateSelectedVariable();
            updateColorMap();
        }
    }

    /**
     * Pushes the selected value's three maps into all three editors, hidden ones included, then
     * makes the selected kind's map current both here and in the model. The custom and predefined
     * editors also get the value's numeric min, max and format.
     */
    final void updateColorMap() {
        if (model != null) {
            final Object selectedValue = model.getColorSelection().a();
            // A null selection, or a value with no type, detaches colorMapListener from the
            // current map and leaves the editors as they were.
            if (selectedValue != null && model.getType(selectedValue) != null) {
                final Class type = model.getType(selectedValue);
                categoricalEditor.setColorMap(model.getCategoricalColorMap(selectedValue), type);
                Format format = model.getFormat(selectedValue);
                // Only O.d types get a fallback format, a default date instance. For O.c types and
                // all other types the format stays null.
                if (format == null) {
                    if (O.c(type)) {
                        format = null;
                    } else if (O.d(type)) {
                        format = DateFormat.getDateInstance();
                    }
                }
                customEditor.setColorMap(model.getCustomColorMap(selectedValue), type, model.getNumericMin(selectedValue), model.getNumericMax(selectedValue), format);
                predefinedEditor.setColorMap(model.getPredefinedColorMap(selectedValue), model.getNumericMin(selectedValue), model.getNumericMax(selectedValue), format);

                if (categoricalRadioButton.isSelected()) {
                    final d colorMap = model.getCategoricalColorMap(selectedValue);
                    setColorMap(colorMap);
                    model.setCurrentColorMap(selectedValue, colorMap);
                } else if (customRadioButton.isSelected()) {
                    final d colorMap = model.getCustomColorMap(selectedValue);
                    setColorMap(colorMap);
                    model.setCurrentColorMap(selectedValue, colorMap);
                } else {
                    final d colorMap = model.getPredefinedColorMap(selectedValue);
                    setColorMap(colorMap);
                    model.setCurrentColorMap(selectedValue, colorMap);
                }
            } else {
                setColorMap(null);
            }
        }
    }

    /**
     * Runs with the same map every time colorMapListener fires, so the old map's c always runs
     * before the new map's a. With null, only the detach happens.
     */
    private void setColorMap(d newColorMap) {
        if (currentColorMap != null) {
            currentColorMap.c(colorMapListener);
        }

        currentColorMap = newColorMap;

        if (currentColorMap != null) {
            currentColorMap.a(colorMapListener);
        }
    }

    /**
     * Writes currentColorMap in the form matching the selected button, as a "Colormap" document
     * encoded in UTF-8. This expects a model and a non-null currentColorMap. Closing bos also
     * closes the caller's stream. IO errors are rethrown as UncheckedIOException.
     */
    public void saveColorMap(OutputStream outputStream) {
        final n rootElement;
        if (categoricalRadioButton.isSelected()) {
            rootElement = ColorMapState.saveCategoricalColorMap(currentColorMap);
        } else if (customRadioButton.isSelected()) {
            // Only this branch needs a model: the current selection's numeric bounds let each
            // custom stop also carry an absolute value.
            rootElement = ColorMapState.saveCustomColorMap(model.getNumericMin(model.getColorSelection().a()), model.getNumericMax(model.getColorSelection().a()), currentColorMap);
        } else {
            rootElement = ColorMapState.savePredefinedColorMap(currentColorMap);
        }
        final l document = new l(rootElement);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(outputStream);
            Y serializer = new Y(bos, "UTF-8");
            serializer.a(4);
            serializer.a(document);
            bos.close();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * Loads into the model's map, for the current selection, of the kind named by the root's
     * "type" attribute, then selects the matching button. If that button was not yet selected, its
     * listener reinstalls the editor and calls updateColorMap; if it was, no item event fires. The
     * stream is not closed here.
     */
    public void loadColorMap(InputStream inputStream) {
        try {
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            nu.xom.d builder = new nu.xom.d(false);
            l document = builder.a(bis);
            n root = document.a();
            // A root whose c() is not "Colormap", or a type other than the three known strings,
            // loads nothing and leaves the buttons alone.
            if (root.c().equals("Colormap")) {
                final String type = root.a("type");
                if ("predefined".equals(type)) {
                    // If the model returns null for this kind, the load method skips it, but the
                    // button is still selected.
                    ColorMapState.loadPredefined(root, model.getPredefinedColorMap(model.getColorSelection().a()));
                    predefinedRadioButton.setSelected(true);
                } else if ("custom".equals(type)) {
                    ColorMapState.loadCustom(model.getNumericMin(model.getColorSelection().a()), model.getNumericMax(model.getColorSelection().a()), root, model.getCustomColorMap(model.getColorSelection().a()));
                    customRadioButton.setSelected(true);
                } else if ("categorical".equals(type)) {
                    ColorMapState.loadCategorical(model.getType(model.getColorSelection().a()), root, model.getCategoricalColorMap(model.getColorSelection().a()));
                    categoricalRadioButton.setSelected(true);
                }
            }
        } catch (W pe) {
            pe.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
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
     * Creates every widget the constructor relies on. editorPanel uses BorderLayout because the
     * listeners place editors at CENTER and the canvas at SOUTH.
     */
    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new com.a.a.a.d(1, 1, new Insets(0, 0, 0, 0), -1, -1));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new com.a.a.a.d(2, 1, new Insets(0, 0, 0, 0), -1, -1));
        panel1.setOpaque(false);
        mainPanel.add(panel1, new com.a.a.a.c(0, 0, 1, 1, 0, 3, 3, 3, new Dimension(0, -1), new Dimension(0, -1), null, 0, false));
        editorPanel = new JPanel();
        editorPanel.setLayout(new BorderLayout(0, 0));
        editorPanel.setOpaque(false);
        panel1.add(editorPanel, new com.a.a.a.c(1, 0, 1, 1, 0, 3, 3, 5, null, null, null, 0, false));
        radioPanel = new JPanel();
        radioPanel.setLayout(new com.a.a.a.d(1, 5, new Insets(0, 0, 0, 0), -1, -1));
        radioPanel.setOpaque(false);
        panel1.add(radioPanel, new com.a.a.a.c(0, 0, 1, 1, 1, 1, 3, 0, new Dimension(0, -1), null, null, 0, false));
        categoricalRadioButton = new JRadioButton();
        categoricalRadioButton.setIconTextGap(1);
        // Right-clicks on the radio buttons open mainPanel's context menu, when one exists.
        categoricalRadioButton.setInheritsPopupMenu(true);
        categoricalRadioButton.setText("Categorical");
        categoricalRadioButton.setVisible(true);
        radioPanel.add(categoricalRadioButton, new com.a.a.a.c(0, 0, 1, 1, 8, 0, 5, 0, new Dimension(0, -1), null, null, 0, false));
        customRadioButton = new JRadioButton();
        customRadioButton.setIconTextGap(1);
        customRadioButton.setInheritsPopupMenu(true);
        customRadioButton.setText("Custom");
        radioPanel.add(customRadioButton, new com.a.a.a.c(0, 2, 1, 1, 8, 0, 5, 0, new Dimension(0, -1), null, null, 0, false));
        final g spacer1 = new g();
        radioPanel.add(spacer1, new com.a.a.a.c(0, 3, 1, 1, 0, 1, 5, 1, new Dimension(0, -1), new Dimension(0, -1), null, 0, false));
        predefinedRadioButton = new JRadioButton();
        predefinedRadioButton.setIconTextGap(1);
        predefinedRadioButton.setInheritsPopupMenu(true);
        predefinedRadioButton.setText("Predefined");
        radioPanel.add(predefinedRadioButton, new com.a.a.a.c(0, 1, 1, 1, 8, 0, 5, 0, new Dimension(0, -1), null, null, 0, false));
        dropDownButton = new SimpleDropDownButton();
        dropDownButton.setArrowIconSpace(0);
        dropDownButton.setHideActionText(true);
        dropDownButton.setIconTextGap(0);
        dropDownButton.setMargin(new Insets(1, 0, 1, 0));
        radioPanel.add(dropDownButton, new com.a.a.a.c(0, 4, 1, 1, 4, 0, 0, 3, null, null, null, 0, false));
        // The group makes the three buttons mutually exclusive, which the listeners' DESELECTED
        // and SELECTED pairing depends on.
        final ButtonGroup buttonGroup;
        buttonGroup = new ButtonGroup();
        buttonGroup.add(categoricalRadioButton);
        buttonGroup.add(customRadioButton);
        buttonGroup.add(predefinedRadioButton);
    }

    /**
     * Returns the same panel as getMainPanel.
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
