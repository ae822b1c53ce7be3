/*
 * Loads a named spreadsheet from a Google account into a table model through the spreadsheet
 * feeds. createTableModel and fetchSpreadsheetTitles each build a service from the LOGIN host,
 * sign in with the credentials, and read the account's spreadsheet list from the FEEDS URL.
 * createTableModel then picks the first entry whose title equals spreadsheetName and wraps the
 * cell feed of its default worksheet, while fetchSpreadsheetTitles returns every title. The main
 * method shows the result in a window.
 */
package com.daltevex.data.source;

import com.google.gdata.client.spreadsheet.SpreadsheetService;
import com.google.gdata.data.spreadsheet.SpreadsheetEntry;
import com.google.gdata.data.spreadsheet.SpreadsheetFeed;
import com.google.gdata.data.spreadsheet.WorksheetEntry;
import com.google.gdata.util.AuthenticationException;
import com.google.gdata.util.ServiceException;
import com.daltevex.data.table.SpreadsheetServiceTableModel;
import com.daltevex.util.logging.Logging;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import lombok.SneakyThrows;
import nu.xom.Element;

public class GoogleSpreadsheetDataSource extends AbstractDataSource {
    /**
     * The sign-in service (protocol and host); the setting daltevex.google.login points it at
     * another host.
     */
    private static final String LOGIN = System.getProperty("daltevex.google.login", "https://www.google.com");
    /**
     * The spreadsheet feeds; the setting daltevex.google.feeds points them at another host.
     */
    private static final String FEEDS = System.getProperty("daltevex.google.feeds", "http://spreadsheets.google.com/feeds");

    /**
     * Constructor.
     */
    public GoogleSpreadsheetDataSource(String username, String password, String spreadsheetName) {
        this.username = username;
        this.password = password;
        this.spreadsheetName = spreadsheetName;
    }

    /**
     * Reads the username, password and spreadsheet attributes of a configuration element; an
     * absent attribute leaves its field null.
     */
    public GoogleSpreadsheetDataSource(Element node) {
        username = node.getAttributeValue("username");
        password = node.getAttributeValue("password");
        spreadsheetName = node.getAttributeValue("spreadsheet");
    }

    @Override
    @SneakyThrows
    public TableModel createTableModel(Component parent) {
        TableModel tempTableModel = null;

        // Create a service object
        SpreadsheetService service =
                createService();

        // Log in as the authenticated user
        try {
            service.setUserCredentials(username, password);

            // Recover the list of workbooks for that user.
            URL metafeedUrl = new URL(FEEDS + "/spreadsheets/private/full");
            SpreadsheetFeed feed = service.getFeed(metafeedUrl, SpreadsheetFeed.class);
            List spreadsheets = feed.getEntries();

            // Titles are compared exactly and case-sensitively; the first match wins, and when
            // none matches the loop ends and null is returned.
            for (int i = 0; i < spreadsheets.size(); i++) {
                SpreadsheetEntry entry = (SpreadsheetEntry) spreadsheets.get(i);
                if (entry.getTitle().getPlainText().equals(spreadsheetName)) {
                    // Only the default worksheet is read; other worksheets of the workbook are
                    // ignored.
                    WorksheetEntry worksheet = entry.getDefaultWorksheet();
                    URL cellFeedUrl = worksheet.getCellFeedUrl();

                    tempTableModel = new SpreadsheetServiceTableModel(service, cellFeedUrl);
                    return tempTableModel;
                }
            }

        } catch (AuthenticationException e) {
            Logging.getInstance().log(parent, e);
        } catch (ServiceException e) {
            Logging.getInstance().log(parent, e);
        }

        return null;
    }

    /**
     * Fetches the spreadsheet titles from a Google account.
     */
    @SneakyThrows
    public static List fetchSpreadsheetTitles(String username,
                                              String password) {
        // Unlike createTableModel, this method does not catch authentication or service failures;
        // they leave it through @SneakyThrows.
        final List spreadsheetTitles = new ArrayList();

        // Create a service object
        SpreadsheetService service =
                createService();

        // Log in as the authenticated user
        service.setUserCredentials(username, password);

        // Recover the list of workbooks for that user.
        URL metafeedUrl = new URL(FEEDS + "/spreadsheets/private/full");
        SpreadsheetFeed feed = service.getFeed(metafeedUrl, SpreadsheetFeed.class);
        List spreadsheets = feed.getEntries();

        for (int i = 0; i < spreadsheets.size(); i++) {
            SpreadsheetEntry entry = (SpreadsheetEntry) spreadsheets.get(i);
            // Titles are kept in feed order, and duplicates are not removed.
            spreadsheetTitles.add(entry.getTitle().getPlainText());
        }

        return spreadsheetTitles;
    }

    private static SpreadsheetService createService() throws IOException {
        final URL login = new URL(LOGIN);
        return new SpreadsheetService("daltevex-data", login.getProtocol(), login.getAuthority());
    }

    /**
     * Main method.
     */
    public static void main(String[] args) {
        // Opens a demonstration window that shows the loaded spreadsheet in a scrolling table; the
        // caught exceptions are printed to standard error.
        try {
            // Lets the checked exceptions thrown through createTableModel be caught below
            if (false) {
                throw (IOException) null;
            }
            if (false) {
                throw (SQLException) null;
            }
            GoogleSpreadsheetDataSource source = new GoogleSpreadsheetDataSource(
                    "user@example.com",
                    "PASSWORD_PLACEHOLDER",
                    "docking"
            );

            // A null parent means any logged failure has no owning component.
            final TableModel tableModel = source.createTableModel(null);
            System.err.println(tableModel);

            JFrame frame = new JFrame("Quotes");
            frame.setSize(800, 600);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

            JPanel mainPanel = new JPanel(new BorderLayout());
            mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            JTable table = new JTable(tableModel);
            // Auto-resize is off, so columns keep their widths and the scroll pane scrolls
            // sideways.
            table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            mainPanel.add(new JScrollPane(table), BorderLayout.CENTER);

            frame.getContentPane().setLayout(new BorderLayout());
            frame.getContentPane().add(mainPanel, BorderLayout.CENTER);

            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
            frame.toFront();
        } catch (final IOException e1) {
            e1.printStackTrace();
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * The Google account username.
     */
    private final String username;
    /**
     * The Google account password.
     */
    private final String password;
    /**
     * The spreadsheet name.
     */
    private final String spreadsheetName;
}
