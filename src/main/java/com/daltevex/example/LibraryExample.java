/*
 * Runs a demonstration window for several of the library's controls. main schedules start on the
 * Swing event thread. start installs the debug window as error handler, builds each control with
 * its own model and puts it on a tab of the shared tabbed pane. It then adds buttons that print a
 * line or report an error. The hierarchy tab edits one SimpleHierarchy through a tree and a combo
 * box, and the colour-map tab feeds a ColorMapPanel from an in-memory model of two variables.
 */
package com.daltevex.example;

import com.daltevex.colormap.ColorMap;
import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.util.swing.colormap.ColorMapPanel;
import com.daltevex.util.swing.colormap.ColorMapPanelModel;

import java.text.Format;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import com.daltevex.hierarchy.HierarchyComboBoxModel;
import com.daltevex.hierarchy.HierarchyTreeModel;
import com.daltevex.hierarchy.SimpleHierarchy;
import com.daltevex.selection.implementation.SimpleSingleSelection;
import com.daltevex.slider.range.JRangeSlider;
import com.daltevex.slider.range.SimpleRangeSliderController;
import com.daltevex.slider.range.SimpleRangeSliderModel;
import com.daltevex.util.debug.ErrorPrinter;
import com.daltevex.util.debug.ErrorReporter;

import java.awt.BorderLayout;
import java.io.IOException;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * A short example of the library: a caller makes its controls, gives each its model and puts them
 * in a window, one tab per control (a hierarchy, a range slider, a colour-map panel); the debug
 * window shows what the program prints and the errors it reports.
 */
public class LibraryExample {
    /**
     * Shared by addControl and start; controls are added to it before the frame shows it.
     */
    private final JTabbedPane tabs = new JTabbedPane();

    /**
     * Counts nodes added with the Add button for the window's whole life, so names run "Question
     * 1", "Question 2" and so on, even after removals.
     */
    private int questions;

    public static void main(String[] args) {
        // Swing components are built and shown on the event dispatch thread.
        SwingUtilities.invokeLater(() -> new LibraryExample().start());
    }

    /**
     * Puts a control on a tab of its own.
     */
    public void addControl(String title, JComponent control) {
        tabs.addTab(title, control);
    }

    private void start() {
        // From here on everything printed, and every error reported, shows in the debug window,
        // which opens itself on the first line.
        ErrorReporter.getInstance().setHandler(new ErrorPrinter("Library example - debug", true, true));

        // Tabs appear in call order: hierarchy, range slider, colour map.
        addControl("Hierarchy", hierarchyControls());
        addControl("Range slider", rangeSlider());
        addControl("Colour map", colorMapPanel());

        JButton print = new JButton("Print a line");
        print.addActionListener(e -> System.out.println("Printed at " + new Date()));
        JButton fail = new JButton("Report an error");
        fail.addActionListener(e -> ErrorReporter.getInstance().report(
                new IllegalStateException("An example error", new IOException("its cause"))));
        JPanel buttons = new JPanel();
        buttons.add(print);
        buttons.add(fail);

        JFrame frame = new JFrame("Library example");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(tabs, BorderLayout.CENTER);
        frame.getContentPane().add(buttons, BorderLayout.SOUTH);
        frame.setSize(720, 560);
        frame.setVisible(true);
        System.out.println("Library example started");
    }

    /**
     * A range slider: dragging a thumb or the range between them changes its model.
     */
    private JComponent rangeSlider() {
        final SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100, 20, 60);
        // On each range event, prints the model's bounds rounded to whole numbers.
        model.addRangeListener(e -> System.out.println("Range " + Math.round(model.getMinValue()) + " to " + Math.round(model.getMaxValue())));
        JRangeSlider slider = new JRangeSlider(model, SwingConstants.HORIZONTAL);
        new SimpleRangeSliderController(slider);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(slider, BorderLayout.NORTH);
        return panel;
    }

    /**
     * A tree and a combo box on one hierarchy: both follow its inserts and removals.
     */
    private JComponent hierarchyControls() {
        // Builds Survey with children Region and Age, and Region with North and South; each insert
        // gives the parent, the child and its index among the parent's children.
        final SimpleHierarchy hierarchy = new SimpleHierarchy("Survey");
        hierarchy.insert("Survey", "Region", 0);
        hierarchy.insert("Survey", "Age", 1);
        hierarchy.insert("Region", "North", 0);
        hierarchy.insert("Region", "South", 1);

        final JTree tree = new JTree(new HierarchyTreeModel(hierarchy));
        // The combo box gets a fresh selection of its own, not shared with the colour-map model.
        final JComboBox combo = new JComboBox(new HierarchyComboBoxModel(hierarchy, new SimpleSingleSelection()));
        combo.addActionListener(e -> System.out.println("Chosen: " + combo.getSelectedItem()));

        JButton add = new JButton("Add");
        add.addActionListener(e -> {
            TreePath path = tree.getSelectionPath();
            // With nothing selected in the tree, the new node goes under the root.
            Object parent = path != null ? path.getLastPathComponent() : hierarchy.getRoot();
            // Pre-increment, so the first node is "Question 1".
            String node = "Question " + (++questions);
            // An index equal to the child count appends at the end: under Region, which holds
            // North and South, the new node goes at index 2.
            hierarchy.insert(parent, node, hierarchy.getChildCount(parent));
            // Expands the selected node's path, or a one-element path of the root when nothing was
            // selected, so the new child is visible.
            tree.expandPath(path != null ? path : new TreePath(parent));
            System.out.println("Added " + node + " to " + parent);
        });
        JButton remove = new JButton("Remove");
        remove.addActionListener(e -> {
            TreePath path = tree.getSelectionPath();
            // The root's path has no parent path, so this button never removes the root, and it
            // does nothing when no node is selected.
            if (path != null && path.getParentPath() != null) {
                hierarchy.remove(path.getLastPathComponent());
                // Reads the node from the path taken before removal, so the removed node's name
                // still prints.
                System.out.println("Removed " + path.getLastPathComponent());
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(add);
        buttons.add(remove);

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(combo, BorderLayout.NORTH);
        panel.add(new JScrollPane(tree), BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        return panel;
    }

    /**
     * A colour-map panel: the caller hands it a model with a colour map of each kind per variable;
     * choosing a variable shows the editors that fit its type.
     */
    private JComponent colorMapPanel() {
        final ColorMapPanel panel = new ColorMapPanel(false);
        final ExampleColorMaps model = new ExampleColorMaps();
        panel.setModel(model);
        final JComboBox variables = new JComboBox(new Object[] {"Satisfaction", "Airline"});
        // Writes the chosen variable name into the model's selection, the same object that
        // getColorSelection returns.
        variables.addActionListener(e -> model.getColorSelection().setValue(variables.getSelectedItem()));
        JPanel result = new JPanel(new BorderLayout());
        result.add(variables, BorderLayout.NORTH);
        result.add(panel.getMainPanel(), BorderLayout.CENTER);
        return result;
    }

    /**
     * The colour maps of two variables: a satisfaction score from 0 to 10 and an airline's name.
     */
    private static final class ExampleColorMaps implements ColorMapPanelModel {
        /**
         * Starts on "Satisfaction", the combo box's first item, so both begin on the same
         * variable.
         */
        private final SimpleSingleSelection selection = new SimpleSingleSelection("Satisfaction");

        /**
         * Holds each variable's three maps in a fixed order (categorical at 0, custom at 1,
         * predefined at 2), and the getters below index into that array. A key missing from the
         * map gives null and so a NullPointerException.
         */
        private final Map<Object, MutableColorMap[]> maps = new HashMap<Object, MutableColorMap[]>();

        /**
         * Holds the maps chosen through setCurrentColorMap; it stays empty until the first call.
         */
        private final Map<Object, ColorMap> current = new HashMap<Object, ColorMap>();

        ExampleColorMaps() {
            final ColorMapFactory factory = ColorMapFactory.getDefault();
            final Set<String> airlines = new TreeSet<String>(Arrays.asList("Rainbow Air", "Sky Line", "Cloud Hopper"));
            // Both variables get a categorical map over the same three airline names, sorted by
            // the TreeSet; the numeric maps span 0 to 10 for the score and 0 to 1 for the airline.
            maps.put("Satisfaction", new MutableColorMap[] {factory.createCategoricalColorMap(airlines),
                factory.createCustomColorMap(0, 10), factory.createPredefinedColorMap(0, 10)});
            maps.put("Airline", new MutableColorMap[] {factory.createCategoricalColorMap(airlines),
                factory.createCustomColorMap(0, 1), factory.createPredefinedColorMap(0, 1)});
        }

        public SimpleSingleSelection getColorSelection() {
            return selection;
        }

        public MutableColorMap getCategoricalColorMap(Object key) {
            return maps.get(key)[0];
        }

        public MutableColorMap getCustomColorMap(Object key) {
            return maps.get(key)[1];
        }

        public MutableColorMap getPredefinedColorMap(Object key) {
            return maps.get(key)[2];
        }

        public Format getFormat(Object key) {
            return null;
        }

        public Number getNumericMin(Object key) {
            // Only the score has numeric bounds, matching its custom and predefined maps; any
            // other key gives null.
            return key.equals("Satisfaction") ? 0 : null;
        }

        public Number getNumericMax(Object key) {
            return key.equals("Satisfaction") ? 10 : null;
        }

        public ColorMap getCurrentColorMap(Object key) {
            // A map stored by setCurrentColorMap wins, even a stored null; otherwise "Airline"
            // starts on its categorical map and every other key on its predefined one.
            return current.containsKey(key) ? current.get(key) : key.equals("Airline") ? maps.get(key)[0] : maps.get(key)[2];
        }

        public void setCurrentColorMap(Object key, ColorMap colorMap) {
            current.put(key, colorMap);
            System.out.println("Colour map of " + key + ": " + colorMap);
        }

        public Class getType(Object key) {
            // Double for the score and String for any other key.
            return key.equals("Satisfaction") ? Double.class : String.class;
        }
    }
}
