package com.daltevex.data.matrix;

/**
 * A table of numbers; a cell may hold no number.
 */
public interface Matrix {
    int getRowCount();

    int getColumnCount();

    boolean hasValue(int row, int column);

    double getValue(int row, int column);
}
