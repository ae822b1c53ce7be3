package com.daltevex.data.source;

import com.daltevex.application.ApplicationModel;

import java.awt.Component;
import java.io.IOException;
import java.sql.SQLException;

import javax.swing.table.TableModel;

import nu.xom.Document;

/**
 * A source of a table: a file, a database query, a web service.
 */
public interface DataSource {
    /**
     * Reads the table; the parent is where progress and errors are shown (may be null).
     */
    TableModel createTableModel(Component parent) throws IOException, SQLException;

    /**
     * The settings document the source held beside its table, or null.
     */
    Document getDocument(ApplicationModel applicationModel);
}
