/*
 * Base for table models that fill a row list while reading their source. Subclasses set the
 * columns through the constructor, setColumns or the fields, then append Object arrays to rows;
 * the getters read these directly. columnNames is an Object array so a subclass can keep non-text
 * headers, but getColumnName casts each to String, so such a subclass has to override it.
 */
package com.daltevex.data.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Base of the table models that build their rows as they read: fixed columns, a list of rows.
 */
abstract class ListTableModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;

    Object[] columnNames;
    Class[] columnClasses;
    /**
     * Each array holds a row's values by column index and needs at least getColumnCount entries
     * for getValueAt to work.
     */
    final List<Object[]> rows = new ArrayList<Object[]>();

    /**
     * Leaves the columns null; a subclass using this constructor has to assign them before the
     * model is used.
     */
    ListTableModel() {
    }

    ListTableModel(String[] columnNames, Class[] columnClasses) {
        setColumns(columnNames, columnClasses);
    }

    final void setColumns(String[] columnNames, Class[] columnClasses) {
        this.columnNames = columnNames;
        this.columnClasses = columnClasses;
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public String getColumnName(int column) {
        return (String) columnNames[column];
    }

    @Override
    public Class getColumnClass(int column) {
        return columnClasses[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        return rows.get(row)[column];
    }
}
