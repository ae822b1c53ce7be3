package com.daltevex.data.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A table whose hierarchy columns (paths, read with the StringPath type) are laid out as one text
 * column per level, "Name 1", "Name 2", …, which the tree map groups by. The other columns stay
 * as they are.
 */
public class TreeMapTableModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;

    private final TableModel tableModel;
    /** For each column: the column of the table it comes from. */
    private final int[] sourceColumns;
    /** For each column: the path level it shows, or -1 for a plain column. */
    private final int[] levels;

    public TreeMapTableModel(TableModel tableModel) {
        this.tableModel = tableModel;
        final List<int[]> columns = new ArrayList<int[]>();
        for (int column = 0; column < tableModel.getColumnCount(); column++) {
            if (isPathColumn(tableModel, column)) {
                int depth = 1;
                for (int row = 0; row < tableModel.getRowCount(); row++) {
                    final Object path = tableModel.getValueAt(row, column);
                    if (path != null) {
                        depth = Math.max(depth, ((Object[]) path).length);
                    }
                }
                for (int level = 0; level < depth; level++) {
                    columns.add(new int[]{column, level});
                }
            } else {
                columns.add(new int[]{column, -1});
            }
        }
        sourceColumns = new int[columns.size()];
        levels = new int[columns.size()];
        for (int i = 0; i < columns.size(); i++) {
            sourceColumns[i] = columns.get(i)[0];
            levels[i] = columns.get(i)[1];
        }
    }

    /**
     * Whether the table holds a hierarchy column.
     */
    public static boolean isTreeMapCompatible(TableModel tableModel) {
        for (int column = 0; column < tableModel.getColumnCount(); column++) {
            if (isPathColumn(tableModel, column)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isPathColumn(TableModel tableModel, int column) {
        return tableModel.getColumnClass(column) == String[].class;
    }

    @Override
    public int getRowCount() {
        return tableModel.getRowCount();
    }

    @Override
    public int getColumnCount() {
        return sourceColumns.length;
    }

    @Override
    public String getColumnName(int column) {
        final String name = tableModel.getColumnName(sourceColumns[column]);
        return levels[column] < 0 ? name : name + " " + (levels[column] + 1);
    }

    @Override
    public Class getColumnClass(int column) {
        return levels[column] < 0 ? tableModel.getColumnClass(sourceColumns[column]) : String.class;
    }

    @Override
    public Object getValueAt(int row, int column) {
        final Object value = tableModel.getValueAt(row, sourceColumns[column]);
        if (levels[column] < 0) {
            return value;
        }
        final Object[] path = (Object[]) value;
        return path != null && levels[column] < path.length ? path[levels[column]] : null;
    }
}
