package com.daltevex.data.matrix;

import com.daltevex.data.DataModel;

/**
 * The numbers of a data model: a cell has a value when it holds a number.
 */
public class DataMatrix implements Matrix {
    private final DataModel model;

    public DataMatrix(DataModel model) {
        this.model = model;
    }

    public int getRowCount() {
        return model.getRowCount();
    }

    public int getColumnCount() {
        return model.getColumnCount();
    }

    public boolean hasValue(int row, int column) {
        return model.hasValue(row, column) && model.getValue(row, column) instanceof Number;
    }

    public double getValue(int row, int column) {
        return ((Number) model.getValue(row, column)).doubleValue();
    }
}
