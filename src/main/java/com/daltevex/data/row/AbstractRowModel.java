package com.daltevex.data.row;

/**
 * One row of a table: its cells with their column names and classes. {@link #getRowCount()} gives
 * the number of cells.
 */
public abstract class AbstractRowModel {
    public abstract int getRowCount();

    public abstract Class getColumnClass(int column);

    public abstract Object getColumnName(int column);

    public abstract Object getValueAt(int column);

    public abstract boolean hasValue(int column);
}
