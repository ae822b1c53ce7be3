/*
 * Oracle specifics for the JDBC base: the driver class to load, thin-driver URLs with a default
 * port, and table listing limited to the user's schema.
 */
package com.daltevex.data.db;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Oracle through the thin driver: jdbc:oracle:thin:@host[:port][:SID]; a user's tables are in the
 * schema of the user's name.
 */
public class OracleDatabaseDriver extends DatabaseDriver {

    @Override
    protected String getDriverClassName() {
        return "oracle.jdbc.OracleDriver";
    }

    @Override
    public String createURL(String host, String database) {
        // A host without a colon gets port 1521, so host db1 and database ORCL give
        // jdbc:oracle:thin:@db1:1521:ORCL.
        final String server = host.indexOf(':') >= 0 ? host : host + ":1521";
        return "jdbc:oracle:thin:@" + server + (database != null ? ":" + database : "");
    }

    @Override
    public Iterable<String> getTableNames(Connection connection, String database, String username, String password) throws SQLException {
        // The schema pattern is the upper-cased user name, and the database argument is not used.
        return readNames(connection.getMetaData().getTables(null, username.toUpperCase(), "%", new String[]{"TABLE", "VIEW"}), "TABLE_NAME");
    }
}
