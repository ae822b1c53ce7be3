package com.daltevex.data.table;

import com.daltevex.data.db.DatabaseDriver;
import com.daltevex.data.reader.DataReader;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * A table held in memory, read once from a {@link DataReader} or a JDBC result set.
 */
public class SimpleTableModel extends ListTableModel {
    private static final long serialVersionUID = 1L;

    public SimpleTableModel(DataReader reader) {
        this(reader, true);
    }

    /**
     * Reads all rows of the reader; rows without any value are left out. Without a header the
     * columns are named "Column 1", "Column 2", … and the line the reader took as header is the
     * first row (its text kept in the text columns).
     */
    public SimpleTableModel(DataReader reader, boolean headerAvailable) {
        final int columnCount = reader.getColumnCount();
        columnNames = new Object[columnCount];
        columnClasses = new Class[columnCount];
        final Object[] headerRow = new Object[columnCount];
        for (int column = 0; column < columnCount; column++) {
            final Class type = reader.getType(column);
            columnClasses[column] = type != null ? type : Object.class;
            if (headerAvailable) {
                columnNames[column] = reader.getHeader(column);
            } else {
                columnNames[column] = "Column " + (column + 1);
                if (columnClasses[column].isAssignableFrom(String.class) && reader.getHeader(column) instanceof String) {
                    headerRow[column] = reader.getHeader(column);
                }
            }
        }
        if (!headerAvailable) {
            rows.add(headerRow);
        }

        while (reader.hasNextRow()) {
            reader.nextRow();
            final Object[] row = new Object[columnCount];
            boolean hasValue = false;
            for (int column = 0; column < columnCount && reader.hasNextValue(); column++) {
                row[column] = reader.readValue();
                hasValue |= row[column] != null;
            }
            if (hasValue) {
                rows.add(row);
            }
        }
    }

    /**
     * Reads all rows of the result set; the column classes are those the database reports.
     */
    public SimpleTableModel(DatabaseDriver driver, ResultSet resultSet) throws SQLException {
        final ResultSetMetaData metaData = resultSet.getMetaData();
        final int columnCount = metaData.getColumnCount();
        columnNames = new Object[columnCount];
        columnClasses = new Class[columnCount];
        for (int column = 0; column < columnCount; column++) {
            columnNames[column] = metaData.getColumnLabel(column + 1);
            try {
                columnClasses[column] = Class.forName(metaData.getColumnClassName(column + 1));
            } catch (ClassNotFoundException e) {
                columnClasses[column] = Object.class;
            }
        }
        while (resultSet.next()) {
            final Object[] row = new Object[columnCount];
            for (int column = 0; column < columnCount; column++) {
                row[column] = driver != null ? driver.getValue(resultSet, column + 1) : resultSet.getObject(column + 1);
            }
            rows.add(row);
        }
    }

    @Override
    public String getColumnName(int column) {
        return String.valueOf(columnNames[column]);
    }

    /**
     * The column's header as read (a text or a multi-line header).
     */
    public Object getColumnIdentifier(int column) {
        return columnNames[column];
    }
}
