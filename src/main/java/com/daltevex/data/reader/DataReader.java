package com.daltevex.data.reader;

/**
 * Reads a table row by row: the header and type of each column, then for each row
 * ({@link #nextRow()}) its values in column order ({@link #readValue()}).
 */
public interface DataReader {
    Object getHeader(int column);

    Class getType(int column);

    int getColumnCount();

    /**
     * The number of rows, or -1 when it is known only at the end.
     */
    int getRowCount();

    void nextRow();

    Object readValue();

    boolean hasNextRow();

    boolean hasNextValue();

    void close();

    int getLineNumber();

    boolean isRandomAccess();
}
