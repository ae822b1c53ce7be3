package com.daltevex.data.db;

/**
 * The database driver for a name: "Oracle" (or Oracle's driver class), else the JDBC driver class
 * of the name.
 */
public final class DatabaseDriverFactory {
    private DatabaseDriverFactory() {
    }

    public static DatabaseDriver createDriver(String name) {
        if ("Oracle".equalsIgnoreCase(name) || "oracle.jdbc.OracleDriver".equals(name) || "oracle.jdbc.driver.OracleDriver".equals(name)) {
            return new OracleDatabaseDriver();
        }
        return new GenericDatabaseDriver(name == null || name.isEmpty() ? null : name);
    }
}
