package com.daltevex.data.column;

/**
 * The model of a column of a data table.
 */
public interface ColumnModel {
}
