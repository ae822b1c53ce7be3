package com.daltevex.data.matrix.view;

import com.daltevex.data.matrix.Matrix;

/**
 * The extent of each column of a matrix: the smallest value and the range up to the largest.
 * Cells without a value are left out; a column without values has minimum 0 and range 0.
 */
public class MatrixView {
    private final double[] minimum;
    private final double[] range;

    public MatrixView(Matrix matrix) {
        minimum = new double[matrix.getColumnCount()];
        range = new double[matrix.getColumnCount()];
        for (int column = 0; column < minimum.length; column++) {
            double min = Double.POSITIVE_INFINITY;
            double max = Double.NEGATIVE_INFINITY;
            for (int row = 0; row < matrix.getRowCount(); row++) {
                if (matrix.hasValue(row, column)) {
                    min = Math.min(min, matrix.getValue(row, column));
                    max = Math.max(max, matrix.getValue(row, column));
                }
            }
            if (min <= max) {
                minimum[column] = min;
                range[column] = max - min;
            }
        }
    }

    public double getMinimum(int column) {
        return minimum[column];
    }

    public double getRange(int column) {
        return range[column];
    }
}
