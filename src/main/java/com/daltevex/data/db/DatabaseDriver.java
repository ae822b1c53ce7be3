package com.daltevex.data.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * A kind of database reached through JDBC: how its URLs are made, its databases and tables listed.
 */
public abstract class DatabaseDriver {

    /**
     * The JDBC driver class, loaded before a connection is made (null: found by the URL).
     */
    protected abstract String getDriverClassName();

    /**
     * The JDBC URL of a database on a host (the server's default one when the database is null).
     */
    public abstract String createURL(String host, String database);

    public Connection getConnection(String url, String username, String password) throws SQLException {
        if (getDriverClassName() != null) {
            try {
                Class.forName(getDriverClassName());
            } catch (ClassNotFoundException e) {
                throw new SQLException("No JDBC driver " + getDriverClassName(), e);
            }
        }
        return DriverManager.getConnection(url, username, password);
    }

    public Connection connect(String host, String database, String username, String password) throws SQLException {
        return getConnection(createURL(host, database), username, password);
    }

    /**
     * The names of the databases (schemas) of the server on the host.
     */
    public Iterable<String> getDatabaseNames(String host, String username, String password) throws SQLException {
        final Connection connection = connect(host, null, username, password);
        try {
            return readNames(connection.getMetaData().getSchemas(), "TABLE_SCHEM");
        } finally {
            connection.close();
        }
    }

    /**
     * The names of the tables and views of the database.
     */
    public Iterable<String> getTableNames(Connection connection, String database, String username, String password) throws SQLException {
        return readNames(connection.getMetaData().getTables(database, null, "%", new String[]{"TABLE", "VIEW"}), "TABLE_NAME");
    }

    /**
     * The value of a column of the current row.
     */
    public Object getValue(ResultSet resultSet, int column) throws SQLException {
        return resultSet.getObject(column);
    }

    static List<String> readNames(ResultSet resultSet, String column) throws SQLException {
        final List<String> names = new ArrayList<String>();
        try {
            while (resultSet.next()) {
                names.add(resultSet.getString(column));
            }
        } finally {
            resultSet.close();
        }
        return names;
    }
}
