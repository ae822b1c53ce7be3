package com.daltevex.data;

import java.util.EventObject;

/**
 * A change of a mutable data model: the cell at row and column, or the whole row when the column
 * is -1.
 */
public class MutableDataEvent extends EventObject {
    private final DataModel model;
    private final int row;
    private final int column;

    public MutableDataEvent(Object source, DataModel model, int row, int column) {
        super(source);
        this.model = model;
        this.row = row;
        this.column = column;
    }

    public DataModel getModel() {
        return model;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }
}
