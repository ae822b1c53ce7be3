/*
 * Runs one SQL query over JDBC and turns its result set into a table model. The connection comes
 * from a DatabaseDriver, given directly or named in an XML element. createStatement opens the
 * connection and prepares the query, and createTableModel executes it, builds a SimpleTableModel
 * and stores the result metadata. The close helper then releases both statement and connection. A
 * one-step progress monitor is shown unless the environment is headless.
 */
package com.daltevex.data.source;

import com.daltevex.data.db.DatabaseDriver;
import com.daltevex.data.db.DatabaseDriverFactory;
import com.daltevex.data.db.OracleDatabaseDriver;
import com.daltevex.data.table.SimpleTableModel;
import com.daltevex.util.logging.Logging;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import javax.swing.ProgressMonitor;
import javax.swing.table.TableModel;

import nu.xom.Element;

/**
 * Data Source for SQL databases using JDBC.
 */
public class JDBCDataSource extends AbstractDataSource {
    /**
     * Constructor.
     */
    public JDBCDataSource(DatabaseDriver driver, String url, String user, String password, String query) {
        this.driver = driver;
        this.url = url;
        this.username = user;
        this.password = password;
        this.query = query;
    }

    /**
     * Constructor.
     */
    public JDBCDataSource(Element element) {
        // Attributes missing from the element leave their fields null; the driver attribute is a
        // name resolved by DatabaseDriverFactory.
        url = element.getAttributeValue("url");
        username = element.getAttributeValue("username");
        password = element.getAttributeValue("password");
        query = element.getAttributeValue("query");

        driver = DatabaseDriverFactory.createDriver(element.getAttributeValue("driver"));
    }

    /**
     * Creates a {@link TableModel} from the data source.
     *
     * @return The created {@link TableModel}.
     */
    @Override
    public TableModel createTableModel(Component parent) {
        int progress = 0;

        // Allocate the progress monitor
        ProgressMonitor progressMonitor = null;
        // A ProgressMonitor needs a display, so it is skipped when headless; the catch also
        // swallows a HeadlessException raised while creating one.
        if (!GraphicsEnvironment.isHeadless()) {
            try {
                progressMonitor = new ProgressMonitor(parent, "Scanning file system", "", 0, Integer.MAX_VALUE);
                progressMonitor.setMillisToDecideToPopup(50);
                progressMonitor.setMillisToPopup(50);
                // With a maximum of 1, the single progress step in the finally block reaches the
                // maximum, which closes the monitor.
                progressMonitor.setMaximum(1);
            } catch (HeadlessException e) {
                // ignore
            }
        }

        SimpleTableModel tempTableModel = null;
        PreparedStatement preparedStatement = null;

        // Any exception from connecting, preparing, executing or building the model is logged
        // against the parent. The method then returns null, or the model if it was built before
        // the failure.
        try {
            // Prepare statement
            preparedStatement = createStatement();

            // Execute query
            ResultSet resultSet = preparedStatement.executeQuery();

            // Create new data model for the dataset
            tempTableModel = new SimpleTableModel(driver, resultSet);

            // Get meta data
            metaData = resultSet.getMetaData();
        } catch (Exception e) {
            Logging.getInstance().log(parent, e);
        } finally {
            // Runs whether or not the query succeeded: it advances the progress and closes the
            // statement with its connection.
            progress++;

            if (progressMonitor != null) {
                progressMonitor.setProgress(progress);
            }

            // close statement and its connection
            close(preparedStatement);
        }

        return tempTableModel;
    }

    /**
     * The statement is closed first and the connection in a finally block, so the connection is
     * closed even when closing the statement fails. A null statement is a no-op, and SQL errors
     * are dropped.
     */
    private static void close(PreparedStatement statement) {
        if (statement == null) {
            return;
        }
        try {
            final Connection connection = statement.getConnection();
            try {
                statement.close();
            } finally {
                connection.close();
            }
        } catch (SQLException e) {
            // ignore
        }
    }

    /**
     * Creates a {@link PreparedStatement} from the data source.
     *
     * @return The created {@link PreparedStatement}.
     * @throws java.sql.SQLException
     */
    public PreparedStatement createStatement() throws SQLException {
        // On success the connection stays open and is reachable only through the statement's
        // getConnection, so the caller must close both. If preparing fails, the connection is
        // closed before the exception is rethrown.
        final Connection connection = driver.getConnection(url, username, password);
        try {
            return connection.prepareStatement(query);
        } catch (SQLException e) {
            connection.close();
            throw e;
        }
    }

    /**
     * Exercises the driver against a database server: it prints database names, then table names,
     * then loads a query result; SQL failures in one stage are printed and the next stage still
     * runs.
     */
    public static void main(String[] args) {
        // The database server; the setting daltevex.jdbc.host points it at another host
        final String host = System.getProperty("daltevex.jdbc.host", "192.168.1.49");
        final OracleDatabaseDriver driver = new OracleDatabaseDriver();
        try {
            final Iterable<String> databaseNames = driver.getDatabaseNames(host, "HR", "hr");
            for (String databaseName : databaseNames) {
                System.err.println(databaseName);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            final Connection connection = driver.connect(host, "HR", "HR", "hr");
            final Iterable<String> tableNames = driver.getTableNames(connection, "HR", "HR", "hr");
            for (String tableName : tableNames) {
                System.err.println(tableName);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The thin-driver URL is formed by appending the host setting directly after the @.
        JDBCDataSource dataSource = new JDBCDataSource(driver, "jdbc:oracle:thin:@" + host, "HR", "hr", "SELECT * FROM EPR");
        try {
            // Lets any checked exceptions thrown through createTableModel be caught below
            if (false) {
                throw (IOException) null;
            }
            if (false) {
                throw (SQLException) null;
            }
            dataSource.createTableModel(null);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The JDBC URL.
     */
    private final String url;
    /**
     * The database user name.
     */
    private final String username;
    /**
     * The database pass.
     */
    private final String password;
    /**
     * The SQL query.
     */
    private final String query;
    /**
     * The JDBC driver.
     */
    private final DatabaseDriver driver;
    /**
     * The {@link ResultSetMetaData} associated with this data source.
     */
    private ResultSetMetaData metaData;
}
