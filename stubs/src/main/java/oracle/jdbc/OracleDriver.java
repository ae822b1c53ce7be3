package oracle.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Stand-in for Oracle's thin JDBC driver and the Oracle server it talks to: it takes
 * jdbc:oracle:thin:@host[:port][:SID] and hands on to the H2 database server on that host and
 * port (1521 by default; started e.g. with {@code org.h2.tools.Server -tcp -tcpPort 1521
 * -ifNotExists}), in H2's Oracle mode. All SIDs of a server are its one database "oracle"; as in
 * Oracle, the user's schema is the default schema when it exists.
 */
public class OracleDriver implements Driver {
    private static final String PREFIX = "jdbc:oracle:thin:@";

    static {
        try {
            DriverManager.registerDriver(new OracleDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        final String[] parts = url.substring(PREFIX.length()).split(":");
        final String host = parts[0];
        final String port = parts.length > 1 && !parts[1].isEmpty() ? parts[1] : "1521";
        final Connection connection = new org.h2.Driver().connect(
                "jdbc:h2:tcp://" + host + ":" + port + "/mem:oracle;MODE=Oracle;DB_CLOSE_DELAY=-1", info);
        final String user = info.getProperty("user");
        if (user != null) {
            final ResultSet schemas = connection.getMetaData().getSchemas(null, user.toUpperCase(Locale.ROOT));
            try {
                if (schemas.next()) {
                    connection.setSchema(user.toUpperCase(Locale.ROOT));
                }
            } finally {
                schemas.close();
            }
        }
        return connection;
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
        return 11;
    }

    @Override
    public int getMinorVersion() {
        return 2;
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
