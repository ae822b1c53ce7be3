/*
 * Maps JDBC-ODBC URLs onto UCanAccess. Only DSN-less Microsoft Access strings with DBQ connect; a
 * plain data source name, which the bridge resolved through ODBC, throws SQLException here.
 */
package sun.jdbc.odbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Logger;

import net.ucanaccess.jdbc.UcanaccessDriver;

/**
 * Stand-in for the JDBC-ODBC bridge, which Java no longer has. It takes the ODBC connection
 * strings of the Microsoft Access driver ("jdbc:odbc:Driver={Microsoft Access Driver (*.mdb,
 * *.accdb)};DBQ=file") and hands the database file on to UCanAccess, which reads Access files.
 */
public class JdbcOdbcDriver implements Driver {
    private static final String PREFIX = "jdbc:odbc:";

    static {
        try {
            DriverManager.registerDriver(new JdbcOdbcDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String file = null;
        boolean access = false;
        for (String attribute : url.substring(PREFIX.length()).split(";")) {
            final int equals = attribute.indexOf('=');
            if (equals < 0) {
                continue;
            }
            final String key = attribute.substring(0, equals).trim().toUpperCase(Locale.ROOT);
            final String value = attribute.substring(equals + 1).trim();
            if (key.equals("DRIVER")) {
                access = value.contains("Microsoft Access Driver");
            } else if (key.equals("DBQ")) {
                file = value;
            }
        }
        if (!access || file == null) {
            throw new SQLException("No ODBC data source for " + url + " (only Microsoft Access files with DBQ are served)");
        }
        return new UcanaccessDriver().connect("jdbc:ucanaccess://" + file, info);
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 2;
    }

    @Override
    public int getMinorVersion() {
        return 1;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
