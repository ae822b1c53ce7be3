package com.daltevex.data;

/**
 * A table of values: columns with a name and a value class, rows of cells that may hold no value.
 */
public interface DataModel {
    int getColumnCount();

    int getRowCount();

    Object getColumnName(int column);

    Class getColumnClass(int column);

    Object getValue(int row, int column);

    boolean hasValue(int row, int column);

    /**
     * Gives the index of the column with the given name, or -1.
     */
    int indexOfColumn(Object columnId);
}
