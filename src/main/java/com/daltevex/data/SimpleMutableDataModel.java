package com.daltevex.data;

import java.util.ArrayList;
import java.util.List;

/**
 * An simple mutable data model that stores data values in java objects.
 */
public final class SimpleMutableDataModel extends AbstractMutableDataModel {

	/** A list containing the values. Each row
	 * is an inner array of values and each column is a slot
	 * in that array
	 */
	private List rows;

	/**
	 * An array of column names
	 */
	private Object[] columnNames;

    /**
     * An array of column types
     */
    private Class[] columnTypes;

    /**
	 * Constructs an empty simple mutable data model.
	 *
	 * @param columnNames column names
     * @param columnTypes column types
	 */
	public SimpleMutableDataModel(Object[] columnNames, Class[] columnTypes) {
		this.columnNames = columnNames;
        this.columnTypes = columnTypes;
		rows = new ArrayList();
	}

	@Override
	public Object getValue(int row, int column) {
		return ((Object[])rows.get(row))[column];
	}

	@Override
	public boolean hasValue(int row, int column) {
		if (((Object[])rows.get(row))[column] != null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public Object getColumnName(int column) {
		return columnNames[column];
	}

	@Override
	public int indexOfColumn(Object columnId) {
		int index = -1;
		for (int i = 0; i < getColumnCount(); i++) {
			if (getColumnName(i).equals(columnId)) {
				index = i;
			}
		}
		return index;
	}

	@Override
	public Class getColumnClass(int column) {
        return columnTypes[column];
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}
	
	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	public void setValue(Object source, int row, int column, Object value) {
        ((Object[])rows.get(row))[column] = value;
        notifyDataChanged(new MutableDataEvent(source, this, row, column));
    }

	public void addRow(Object source) {
        Object[] row = new Object[getColumnCount()];
        rows.add(row);
        notifyDataChanged(new MutableDataEvent(source, this, getRowCount()-1, -1));
    }
}
