/*
 * Turns a dependency-analysis class graph into table rows, one per analysed class. The column
 * names and types come from the static arrays of JarDataSource. Each row holds the simple name and
 * package parts, size and sources, and the type and inner-class flag when the attributes carry
 * them. It also holds incoming and outgoing dependency counts, the layer index from the supplied
 * map, and a cycle name when the class lies in one of the supplied multi-class components.
 */
package com.daltevex.data.source;

import classycle.ClassAttributes;
import classycle.NameAndSourceAttributes;
import classycle.graph.AtomicVertex;
import classycle.graph.StrongComponent;
import classycle.renderer.AbstractStrongComponentRenderer;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.table.DefaultTableModel;

class CodeAnalysisTableModel extends DefaultTableModel {

    public CodeAnalysisTableModel(final AtomicVertex[] nodes, Map nodeToLayerMap, final List components) {
        for (int i = 0; i < nodes.length; i++) {
            final AtomicVertex node = nodes[i];
            final Integer layerId = (Integer) nodeToLayerMap.get(node);

            // Sized by the overridden getColumnCount, so each row has one slot per entry of
            // JarDataSource.columnNames; the indices below must stay in step with that array.
            final Object[] row = new Object[getColumnCount()];

            // class name
            final NameAndSourceAttributes attributes = (NameAndSourceAttributes)node.getAttributes();
            // The split is on literal dots: for com.foo.Bar, column 0 gets Bar and column 10 gets
            // {com, foo}; a name with no dot yields an empty package array.
            final String[] parts = attributes.getName().split("\\.");
            row[0] = parts[parts.length - 1];
            row[10] = Arrays.copyOf(parts, parts.length - 1);

            // size
            row[3] = attributes.getSize();
            // source
            row[9] = attributes.getSources();

            if (attributes instanceof ClassAttributes) {
                final ClassAttributes attributes2 =  (ClassAttributes)attributes;
                // type
                row[1] = attributes2.getType();
                // inner class
                row[2] = attributes2.isInnerClass();
            } else {
                // Attributes other than ClassAttributes leave the type and inner-class cells
                // empty.
                row[1] = null;
                row[2] = null;
            }

            // used by
            row[4] = node.getNumberOfIncomingArcs();

            // uses internal classes, uses external classes
            int usesExternalClasses = 0;
            int usesInternalClasses = 0;
            final int outArcs = node.getNumberOfOutgoingArcs();
            for (int j = 0; j < outArcs; j++) {
                // Each outgoing arc is counted once: heads inside the analysed graph count as
                // internal uses, all others as external.
                final AtomicVertex headVertex = (AtomicVertex)node.getHeadVertex(j);
                if (headVertex.isGraphVertex()) {
                    usesInternalClasses++;
                } else {
                    usesExternalClasses++;
                }
            }
            row[5] = usesInternalClasses;
            row[6] = usesExternalClasses;

            // layer index
            row[7] = layerId;

            // cycle
            StrongComponent strongComponent = JarDataSource.findComponentOf(node, components);
            // Null when the class lies in none of the listed components.
            row[8] = strongComponent == null ? null : AbstractStrongComponentRenderer.createName(strongComponent);

            // add row
            addRow(row);
        }
    }

    @Override
    public String getColumnName(int column) {
        return JarDataSource.columnNames[column];
    }

    @Override
    public int getColumnCount() {
        return JarDataSource.columnNames.length;
    }

    @Override
    public Class getColumnClass(int column) {
        return JarDataSource.columnClasses[column];
    }
}
