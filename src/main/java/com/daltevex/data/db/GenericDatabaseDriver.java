package com.daltevex.data.db;

/**
 * Any database whose JDBC driver is named by its class; the URL is given whole.
 */
public class GenericDatabaseDriver extends DatabaseDriver {
    private final String driverClassName;

    public GenericDatabaseDriver(String driverClassName) {
        this.driverClassName = driverClassName;
    }

    @Override
    protected String getDriverClassName() {
        return driverClassName;
    }

    @Override
    public String createURL(String host, String database) {
        return database != null ? host + "/" + database : host;
    }
}
