/*
 * Adapts a DataModel to Swing's table model by forwarding each call to it at call time. Nothing is
 * cached, so the table shows whatever the data model holds when a cell is painted.
 */
package com.daltevex.data.table;

import com.daltevex.data.DataModel;

import javax.swing.table.AbstractTableModel;

/**
 * Shows a {@link DataModel} as a table model.
 */
public class DataModelTableModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;

    private final DataModel dataModel;

    public DataModelTableModel(DataModel dataModel) {
        this.dataModel = dataModel;
    }

    public DataModel getDataModel() {
        return dataModel;
    }

    @Override
    public int getRowCount() {
        return dataModel.getRowCount();
    }

    @Override
    public int getColumnCount() {
        return dataModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        // String.valueOf turns a null column name into the text "null" rather than passing null
        // on.
        return String.valueOf(dataModel.getColumnName(column));
    }

    @Override
    public Class getColumnClass(int column) {
        return dataModel.getColumnClass(column);
    }

    @Override
    public Object getValueAt(int row, int column) {
        // getValue is only called for cells that report a value; other cells show as null.
        return dataModel.hasValue(row, column) ? dataModel.getValue(row, column) : null;
    }
}
