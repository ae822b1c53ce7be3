/*
 * Opens the database file named by the source's file through the JDBC-ODBC driver, lists its
 * tables and views from the connection metadata, and loads every row of one of them into a
 * SimpleTableModel. With one table it is used directly; with several, a TableSelector dialog
 * placed over the parent lets the user pick. Any failure is logged against the parent component
 * and the method returns null, as it also does when no table is found or chosen.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.SimpleTableModel;
import com.daltevex.util.logging.Logging;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * A Microsoft Access data source.
 */
public class MicrosoftAccessDataSource extends FileURLDataSource {

    public MicrosoftAccessDataSource(File file) {
        super(file);
    }

    public MicrosoftAccessDataSource(URL url) {
        super(url);
    }

    @Override
    public TableModel createTableModel(Component parent) {
        Connection conn = null;
        ResultSet tableResultSet = null;
        Statement s = null;
        try {
            // Loading the driver class registers it with DriverManager, so it must run before
            // getConnection; if the class is absent, the ClassNotFoundException is logged and null
            // is returned.
            Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
            conn = DriverManager.getConnection(
                    "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb, *.accdb)};DBQ=" + file.getPath());
            List<String> tableNames = new ArrayList<String>();
            // Null catalog, schema and name pattern match every table; only the TABLE and VIEW
            // types are listed, and other types are left out.
            tableResultSet = conn.getMetaData().getTables(null, null, null, new String[] {"TABLE", "VIEW"});
            while (tableResultSet.next()) {
                tableNames.add(tableResultSet.getString("TABLE_NAME"));
            }
            String tableName = null;

            int n = tableNames.size();
            // Zero names leave tableName null, so no query runs and null is returned without a log
            // entry; two or more names, for example two tables, open the selector.
            switch (n) {
                case 0:
                    tableName = null;
                    break;
                case 1:
                    tableName = tableNames.get(0);
                    break;
                default:
                    final TableSelector tableSelector = new TableSelector(tableNames);
                    tableSelector.setSize(300,400);
                    tableSelector.setLocationRelativeTo(parent);
                    tableSelector.setVisible(true);

                    // The choice is read as soon as setVisible returns; a null choice skips the
                    // query just like the zero-table case.
                    tableName = tableSelector.getSelectedTable();
                    break;
            }

            SimpleTableModel tableModel = null;
            if (tableName != null) {
                s = conn.createStatement();
                ResultSet rs = s.executeQuery("SELECT * FROM `" + tableName + "`");
                // The model must take the rows here, because closing the statement on the next
                // line also closes this result set under the JDBC rules.
                tableModel = new SimpleTableModel(null, rs);
                s.close();
            }

            conn.close();

            return tableModel;
        } catch (Exception e) {
            Logging.getInstance().log(parent, e);
        } finally {
            try {
                if (tableResultSet != null) {
                    tableResultSet.close();
                }
            } catch (SQLException e) {
                // ignore
            }
            // Each close sits in its own try, so a failure on one still lets the others run; the
            // connection is closed last.
            try {
                if (s != null) {
                    s.close();
                }
            } catch (SQLException e) {
                // ignore
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException e) {
                // ignore
            }
        }

        return null;
    }

    /**
     * Loads Sales.accdb from the working directory with no parent component and discards the
     * model; errors are logged inside createTableModel.
     */
    public static void main(String[] args) {
        try {
            // keeps the checked catches below valid
            if (false) {
                throw (IOException) null;
            }
            if (false) {
                throw (SQLException) null;
            }
            new MicrosoftAccessDataSource(new File("Sales.accdb")).createTableModel(null);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
