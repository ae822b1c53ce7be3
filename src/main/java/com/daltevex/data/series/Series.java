package com.daltevex.data.series;

import com.daltevex.data.DataModel;

/**
 * A named column of values of one type.
 */
public class Series {
    private final String name;
    private final Class type;
    private final Object[] values;

    public Series(String name, Class type, Object[] values) {
        this.name = name;
        this.type = type;
        this.values = values;
    }

    /**
     * Copies a column of the model; cells without a value hold null.
     */
    public Series(DataModel model, int column) {
        this(String.valueOf(model.getColumnName(column)), model.getColumnClass(column), new Object[model.getRowCount()]);
        for (int row = 0; row < values.length; row++) {
            values[row] = model.hasValue(row, column) ? model.getValue(row, column) : null;
        }
    }

    public String getName() {
        return name;
    }

    public Class getType() {
        return type;
    }

    public int size() {
        return values.length;
    }

    public Object getValue(int i) {
        return values[i];
    }
}
