/*
 * Runs the mains and data sources for a JDBC database, an .accdb database file, a spreadsheet feed
 * and quote feeds, each against a server or file created by the test on the local machine. Servers
 * started here take port 0 and report the port they got, which the test passes on through system
 * properties before running a main. Files go into a temporary folder, and output on standard error
 * is captured so a test fails if a main printed an exception.
 */
package com.daltevex.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.daltevex.data.db.OracleDatabaseDriver;
import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import nu.xom.Attribute;
import nu.xom.Element;

import org.h2.tools.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.service.GoogleSpreadsheetsServer;
import stubs.service.YahooFinanceServer;

/**
 * The mains and the web data sources, each against its stand-in on this machine.
 */
public class DataMainsTest {
    /**
     * TemporaryFolder creates a fresh directory before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File write(String name, String text) throws IOException {
        final File file = new File(folder.getRoot(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Swaps System.err for an in-memory stream while the main runs; the finally restores it even
     * when the main throws, and the text is returned for the assertions and their messages.
     */
    private static String runCapturingErr(Runnable main) {
        final PrintStream err = System.err;
        final ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            main.run();
        } finally {
            System.setErr(err);
        }
        return log.toString();
    }

    @Test
    public void jdbcMainQueriesTheServer() throws Exception {
        // Port 0 lets the H2 TCP server pick a free port, and -ifNotExists lets the first
        // connection create the database.
        final Server server = Server.createTcpServer("-tcpPort", "0", "-ifNotExists").start();
        try {
            final String host = "127.0.0.1:" + server.getPort();
            // Loading the driver class by name registers it with DriverManager before the
            // connection is opened.
            Class.forName("oracle.jdbc.OracleDriver");
            try (Connection connection = DriverManager.getConnection("jdbc:oracle:thin:@" + host, "HR", "hr");
                 Statement statement = connection.createStatement()) {
                statement.execute("CREATE SCHEMA HR");
                statement.execute("CREATE TABLE HR.EPR(ID INT, NAME VARCHAR(20))");
                statement.execute("INSERT INTO HR.EPR VALUES (1, 'one'), (2, 'two')");
            }
            // The property holds the server's host and port while the main runs; the finally
            // clears it again.
            System.setProperty("daltevex.jdbc.host", host);
            final String log = runCapturingErr(() -> JDBCDataSource.main(new String[0]));
            // The log must list the schema and the table, each ending a line, and mention no
            // exception; the log doubles as the failure message.
            assertTrue(log, log.contains("HR\n") && log.contains("EPR\n") && !log.contains("Exception"));

            final TableModel table = new JDBCDataSource(new OracleDatabaseDriver(), "jdbc:oracle:thin:@" + host, "HR", "hr",
                    "SELECT * FROM EPR").createTableModel(null);
            assertEquals(2, table.getRowCount());
            assertEquals("two", table.getValueAt(1, 1));
        } finally {
            System.clearProperty("daltevex.jdbc.host");
            server.stop();
        }
    }

    @Test
    public void accessMainReadsThroughTheOdbcStandIn() throws Exception {
        final File database = new File(folder.getRoot(), "Sales.accdb");
        // The URL option makes the driver create a new database file at this path.
        try (Connection connection = DriverManager.getConnection("jdbc:ucanaccess://" + database + ";newdatabaseversion=V2010");
             Statement statement = connection.createStatement()) {
            statement.execute("CREATE TABLE Sales (Region VARCHAR(20), Amount DOUBLE)");
            statement.execute("INSERT INTO Sales VALUES ('North', 12.5)");
            statement.execute("INSERT INTO Sales VALUES ('South', 7.0)");
        }
        final TableModel table = new MicrosoftAccessDataSource(database).createTableModel(null);
        assertEquals(2, table.getRowCount());
        assertEquals(12.5, table.getValueAt(0, 1));

        // the main reads Sales.accdb in the working directory
        final Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), MicrosoftAccessDataSource.class.getName())
                .directory(folder.getRoot()).redirectErrorStream(true).start();
        // Reading all output before waitFor keeps the child JVM from blocking on a full pipe, and
        // redirectErrorStream puts its errors in that same stream.
        final String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Exit code 0 is required, with the output as the message.
        assertEquals(output, 0, process.waitFor());
        assertFalse(output, output.contains("Exception"));
    }

    @Test
    public void googleMainShowsTheServedSpreadsheet() throws Exception {
        // The server serves the tab-separated text written to the folder; port 0 takes a free
        // port, read back from its address.
        final HttpServer server = GoogleSpreadsheetsServer.start(0, write("docking.txt", "Symbol\tPrice\nABC\t1.5\nDEF\t2\n"));
        final String address = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both the login and the feed addresses point at the same local server.
        System.setProperty("daltevex.google.login", address);
        System.setProperty("daltevex.google.feeds", address + "/feeds");
        try {
            final String log = runCapturingErr(() -> GoogleSpreadsheetDataSource.main(new String[0]));
            assertFalse(log, log.contains("Exception"));
            final JTable[] table = new JTable[1];
            // The main leaves its window open, so the frame titled Quotes is found and disposed on
            // the event thread, keeping its table for the checks.
            SwingUtilities.invokeAndWait(() -> {
                for (Frame frame : Frame.getFrames()) {
                    if ("Quotes".equals(frame.getTitle()) && frame.isShowing()) {
                        table[0] = findTable(frame);
                        frame.dispose();
                    }
                }
            });
            assertNotNull(table[0]);
            // The price column comes back as a Double, so "2" in the file reads as 2.0.
            assertEquals(2, table[0].getRowCount());
            assertEquals("DEF", table[0].getValueAt(1, 0));
            assertEquals(2.0, table[0].getValueAt(1, 1));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Depth-first search through nested containers; returns the first JTable found, or null when
     * there is none.
     */
    private static JTable findTable(Container container) {
        for (Component component : container.getComponents()) {
            final JTable table = component instanceof JTable ? (JTable) component
                    : component instanceof Container ? findTable((Container) component) : null;
            if (table != null) {
                return table;
            }
        }
        return null;
    }

    @Test
    public void yahooSourcesReadTheServedData() throws Exception {
        // Each quote line has nine comma-separated fields; N/A marks missing values.
        write("quotes.csv", "\"MSFT\",\"Microsoft Corpora\",27.50,+0.25,\"+0.92%\",27.30,27.60,27.10,45000000\n"
                + "\"IBM\",\"Intl Business Mac\",105.00,N/A,\"N/A\",104.00,106.00,103.50,6000000\n");
        write("s_conameu.csv", "Sector,1-Day Price Chg %,Market Cap\nBasic Materials,-0.5,1.2T\nConglomerates,0.1,50.3B\n");
        write("1conameu.csv", "Industry,1-Day Price Chg %,Market Cap\nSteel,0.3,120.5B\n\"Gold, Silver\",-1.2,NA\n");
        write("2conameu.csv", "Industry,1-Day Price Chg %,Market Cap\nConglomerates,0.1,50.3B\n");
        // The files are written before the server starts, which is given the temporary folder to
        // serve.
        final HttpServer server = YahooFinanceServer.start(0, folder.getRoot());
        System.setProperty("daltevex.yahoo.finance", "http://127.0.0.1:" + server.getAddress().getPort());
        System.setProperty("daltevex.yahoo.industry", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            // The XML names the source type and lists one Symbol element per requested symbol.
            final Element root = new Element("TreeMap");
            final Element source = new Element("DataSource");
            source.addAttribute(new Attribute("type", "YahooFinance"));
            for (String symbol : new String[]{"IBM", "MSFT"}) {
                final Element element = new Element("Symbol");
                element.addAttribute(new Attribute("name", symbol));
                source.appendChild(element);
            }
            root.appendChild(source);
            final TableModel quotes = DataSourceFactory.createDataSourceFromXml(root).createTableModel(null);
            assertEquals(2, quotes.getRowCount());
            // The second row holds the file's first line, so rows do not follow the file's order.
            assertEquals("MSFT", quotes.getValueAt(1, 0));
            // N/A becomes null, the quoted "+0.92%" becomes 0.92, and the volume is read as a
            // long.
            assertEquals(null, quotes.getValueAt(0, 3));
            assertEquals(0.92, quotes.getValueAt(1, 4));
            assertEquals(45000000L, quotes.getValueAt(1, 8));

            final TableModel industries = new YahooIndustryBrowserDataSource().createTableModel(null);
            // The three rows match the industries listed in the two numbered files.
            assertEquals(3, industries.getRowCount());
            // A column is placed before the file's columns, so Market Cap is column 3 and the
            // industry name column 1; 120.5B reads as 120.5e9, checked within 1.
            assertEquals("Market Cap", industries.getColumnName(3));
            assertEquals("Gold, Silver", industries.getValueAt(1, 1));
            assertEquals(120.5e9, (Double) industries.getValueAt(0, 3), 1);
            assertEquals("Conglomerates", industries.getValueAt(2, 0));
        } finally {
            server.stop(0);
        }
    }
}
