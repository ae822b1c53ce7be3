/*
 * Analyses the compiled classes of a file with Classycle and shows one table row per class through
 * CodeAnalysisTableModel. createTableModel builds the class graph, its layer map and its strongly
 * connected components, keeping only components with more than one class as cycles. It hands all
 * three to the table model, which calls findComponentOf and reads the shared column arrays below.
 */
package com.daltevex.data.source;

import classycle.Analyser;
import classycle.graph.AtomicVertex;
import classycle.graph.StrongComponent;
import classycle.util.TrueStringPattern;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

public class JarDataSource extends FileURLDataSource {
    public JarDataSource(File file) {
        super(file);
    }

    /**
     * Creates a table model from the data source.
     *
     * @return The new table model.
     */
    @Override
    public TableModel createTableModel(final Component parent) throws IOException {
        final String[] pathName = new String[] {file.getAbsolutePath()};
        final TrueStringPattern pattern = new TrueStringPattern();
        final TrueStringPattern reflectionPattern = new TrueStringPattern();
        // Inner classes are included in the analysis; javadoc reading stays off.
        boolean readInnerClasses = true;
        boolean readJavaDocs = false;

        final Analyser analyser = new Analyser(pathName, pattern, reflectionPattern, readInnerClasses);
        analyser.readAndAnalyse(readJavaDocs);

        StrongComponent[] condensedClassGraph = analyser.getCondensedClassGraph();
        AtomicVertex[] nodes = analyser.getClassGraph();
        Map nodeToLayerMap = analyser.getClassLayerMap();
        List components = findLargeComponents(condensedClassGraph);

        return new CodeAnalysisTableModel(nodes, nodeToLayerMap, components);
    }

    /**
     * A component with one vertex is a class in no cycle, so only components of two or more
     * vertices are kept; a null array yields an empty list.
     */
    private List findLargeComponents(StrongComponent[] strongComponents) {
        List largeComponents = new ArrayList();

        if (strongComponents != null) {
            for (int i = 0; i < strongComponents.length; i++) {
                if (strongComponents[i].getNumberOfVertices() > 1) {
                    largeComponents.add(strongComponents[i]);
                }
            }
            return largeComponents;
        }

        return largeComponents;
    }

    /**
     * Scans every vertex of every listed component, comparing by identity, and returns the first
     * component that holds the node, or null.
     */
    static StrongComponent findComponentOf(AtomicVertex node, List largeComponents) {
        final int size = largeComponents.size();
        for (int i = 0; i < size; i++) {
            StrongComponent strongComponent = (StrongComponent) largeComponents.get(i);
            int containedNodes = strongComponent.getNumberOfVertices();
            for (int j = 0; j < containedNodes; j++) {
                if (strongComponent.getVertex(j) == node) {
                    return strongComponent;
                }
            }
        }

        return null;
    }

    /**
     * The order here is the row layout written by CodeAnalysisTableModel and must match
     * columnClasses entry for entry; the eleven names also set the column count.
     */
    static String[] columnNames = new String[] {
            "class name",
            "type",
            "inner class",
            "size",
            "used by",
            "uses internal classes",
            "uses external classes",
            "layer index",
            "cycle",
            "source",
            "package"
    };

    /**
     * The package column holds the String array of leading name parts.
     */
    static Class[] columnClasses = new Class[] {
            String.class,
            String.class,
            Boolean.class,
            Integer.class,
            Integer.class,
            Integer.class,
            Integer.class,
            Integer.class,
            String.class,
            String.class,
            String[].class
    };
}
