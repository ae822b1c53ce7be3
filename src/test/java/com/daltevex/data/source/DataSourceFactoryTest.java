/*
 * Builds one small input of each format family in a temporary folder (delimited text, binary XLS
 * and ODS spreadsheets, two tree formats, zip and jar archives, a directory and plain prose),
 * reads each back through DataSourceFactory, and checks the table's shape, column names, column
 * classes and sample cells. The helpers write and zip put files under the rule's root folder. The
 * load helper turns a file into a table model through createDataSource, passing null to
 * createTableModel. The last test runs the factory's main method with System.err captured, then
 * compares the saved file with its source through TableHelper.
 */
package com.daltevex.data.source;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daltevex.data.table.TableHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import nu.xom.Attribute;
import nu.xom.Element;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * One file of each format family, made here, read through DataSourceFactory.
 */
public class DataSourceFactoryTest {
    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards, so files of the same
     * name never collide between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File write(String name, String text) throws IOException {
        final File file = new File(folder.getRoot(), name);
        // The mkdirs call is needed for names with a directory part such as "tree/sub/x.dat"; for
        // a plain name the parent is the existing root and nothing is created.
        file.getParentFile().mkdirs();
        // Replaces any file of that name; the text is always stored as UTF-8.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * The entries alternate name and content, so ("a.txt", "abc", "dir/b.txt", "hello") gives two
     * entries; an odd count makes entries[i + 1] run past the end of the array.
     */
    private File zip(String name, String... entries) throws IOException {
        final File file = new File(folder.getRoot(), name);
        // Closing the zip stream at the end of the try block writes the archive's central
        // directory; without that close the file cannot be read as a zip.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    private static TableModel load(File file) throws Exception {
        // createDataSource gives null for a file that no format accepts, as the last test asserts,
        // so load would throw NullPointerException on such a file.
        return DataSourceFactory.createDataSource(file).createTableModel(null);
    }

    private static void assertShape(TableModel table, int rows, int columns) {
        assertEquals(rows, table.getRowCount());
        assertEquals(columns, table.getColumnCount());
    }

    /**
     * The first line names the columns, the second gives their type names, with a date pattern in
     * brackets, and the rest are data rows; "n.a." in the Integer column is expected to load as
     * null rather than fail.
     */
    private static final String TAB = "Name\tCount\tPrice\tDay\nString\tInteger\tDouble\tDate[yyyy-MM-dd]\n"
            + "alpha\t3\t1.5\t2020-01-31\nbeta\tn.a.\t2.25\t2020-02-01\n";

    @Test
    public void delimitedText() throws Exception {
        final TableModel tab = load(write("data.txt", TAB));
        assertShape(tab, 2, 4);
        assertEquals("Price", tab.getColumnName(2));
        assertEquals(Integer.class, tab.getColumnClass(1));
        // The Integer column yields Integer objects, hence 3 and not 3.0.
        assertEquals(3, tab.getValueAt(0, 1));
        assertNull(tab.getValueAt(1, 1));
        assertEquals(2.25, tab.getValueAt(1, 2));
        // The expected Date is parsed with the same pattern in the default time zone, so the check
        // does not depend on the machine's zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2020-01-31"), tab.getValueAt(0, 3));

        // The csv header splits on semicolons and the type line on a comma, and the test expects
        // both to split; the quoted "Biel, Bienne" must stay one cell despite its comma.
        final TableModel csv = load(write("data.csv", "City;Area\nString,Double\nBern;51.6\n\"Biel, Bienne\",21.2\n"));
        assertShape(csv, 2, 2);
        assertEquals("Biel, Bienne", csv.getValueAt(1, 0));
        assertEquals(21.2, csv.getValueAt(1, 1));
    }

    @Test
    public void spreadsheets() throws Exception {
        final File xls = new File(folder.getRoot(), "cities.xls");
        try (HSSFWorkbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
            final Sheet sheet = workbook.createSheet("Cities");
            final Object[][] cells = {{"City", "Population"}, {"Bern", 133000.0}, {"Basel", 171000.0}};
            for (int r = 0; r < cells.length; r++) {
                final Row row = sheet.createRow(r);
                row.createCell(0).setCellValue((String) cells[r][0]);
                // The header row holds strings in both columns while the data rows hold doubles;
                // the first row is expected to become the column names, leaving 2 data rows and a
                // Double column.
                if (cells[r][1] instanceof Double) {
                    row.createCell(1).setCellValue((Double) cells[r][1]);
                } else {
                    row.createCell(1).setCellValue((String) cells[r][1]);
                }
            }
            workbook.write(out);
        }
        final TableModel excel = load(xls);
        assertShape(excel, 2, 2);
        assertEquals(Double.class, excel.getColumnClass(1));
        assertEquals(171000.0, excel.getValueAt(1, 1));

        // office:value holds the typed value and text:p the shown text; for Zug's area the text is
        // empty but the value is 21.6, and the test expects the value to be read.
        final String cell = "<table:table-cell office:value-type='%s' office:value='%s'><text:p>%s</text:p></table:table-cell>";
        // The mimetype entry comes first and content.xml holds the sheet, as in an OpenDocument
        // spreadsheet package.
        final File ods = zip("cities.ods", "mimetype", "application/vnd.oasis.opendocument.spreadsheet", "content.xml",
                "<office:document-content xmlns:office='urn:oasis:names:tc:opendocument:xmlns:office:1.0'"
                        + " xmlns:table='urn:oasis:names:tc:opendocument:xmlns:table:1.0' xmlns:text='urn:oasis:names:tc:opendocument:xmlns:text:1.0'>"
                        + "<office:body><office:spreadsheet><table:table table:name='S'>"
                        + "<table:table-row>" + String.format(cell, "string", "", "City") + String.format(cell, "string", "", "Area")
                        + "<table:table-cell table:number-columns-repeated='1000'/></table:table-row>"
                        + "<table:table-row-group><table:table-row>" + String.format(cell, "string", "", "Bern") + String.format(cell, "float", "51.6", "51.6") + "</table:table-row></table:table-row-group>"
                        + "<table:table-row table:number-rows-repeated='2'>" + String.format(cell, "string", "", "Zug") + String.format(cell, "float", "21.6", "") + "</table:table-row>"
                        + "<table:table-row table:number-rows-repeated='1048570'><table:table-cell table:number-columns-repeated='1024'/></table:table-row>"
                        + "</table:table></office:spreadsheet></office:body></office:document-content>");
        // The sheet has a header row, Bern inside a row group, a Zug row repeated twice, then
        // 1048570 repeated empty rows and runs of 1000 and 1024 empty cells; 3 x 2 is expected, so
        // the row group is read through, the Zug row counts twice, and the trailing empty rows and
        // cells add nothing.
        final TableModel odf = load(ods);
        assertShape(odf, 3, 2);
        assertEquals("Area", odf.getColumnName(1));
        // Row 2 is the second copy of the repeated Zug row, so a repeated row copies its values
        // too.
        assertEquals(21.6, odf.getValueAt(2, 1));
        assertEquals("Bern", odf.getValueAt(0, 0));
    }

    @Test
    public void trees() throws Exception {
        // The header gives names, the second line upper-case type names, and the cells past the
        // three declared columns on each row form that row's path; row "c\t3" has neither date nor
        // path. Three declared columns plus one path column make the expected 4.
        final TableModel tm3 = load(write("tree.tm3", "Name\tSize\tWhen\nSTRING\tFLOAT\tDATE\n"
                + "a\t1.5\t01/31/2020\troot\tleft\nb\t2\t02/01/2020\troot\tright\nc\t3\n"));
        assertShape(tm3, 3, 4);
        // The FLOAT column yields Double, so "2" loads as 2.0.
        assertEquals(2.0, tm3.getValueAt(1, 1));
        assertEquals(Date.class, tm3.getColumnClass(2));
        // The path column holds the extra cells as a String array in file order.
        assertArrayEquals(new String[]{"root", "left"}, (Object[]) tm3.getValueAt(0, 3));

        // The declarations give the attribute columns; the DOCTYPE names a DTD that is not written
        // to the folder, and loading is still expected to succeed.
        final TableModel treeML = load(write("tree.xml", "<?xml version='1.0'?><!DOCTYPE tree SYSTEM 'treeml.dtd'><tree><declarations>"
                + "<attributeDecl name='name' type='String'/><attributeDecl name='size' type='Int'/></declarations>"
                + "<branch><attribute name='name' value='root'/><leaf><attribute name='name' value='a'/><attribute name='size' value='3'/></leaf>"
                + "<branch><attribute name='name' value='sub'/><leaf><attribute name='name' value='b'/><attribute name='size' value='4'/></leaf>"
                + "</branch></branch></tree>"));
        // Only the leaves a and b become rows; the columns are name, size and path, and the
        // branches root and sub appear only in paths.
        assertShape(treeML, 2, 3);
        assertEquals(4, treeML.getValueAt(1, 1));
        // The path of b lists its ancestors' names outermost first, without b itself.
        assertArrayEquals(new String[]{"root", "sub"}, (Object[]) treeML.getValueAt(1, 2));
    }

    @Test
    public void archives() throws Exception {
        // One row per entry and 5 columns; for "dir/b.txt" column 0 holds the name, column 1 the
        // directory as an array and column 2 the size as a Long, 5 for "hello".
        final TableModel zip = load(zip("files.zip", "a.txt", "abc", "dir/b.txt", "hello"));
        assertShape(zip, 2, 5);
        assertEquals("b.txt", zip.getValueAt(1, 0));
        assertArrayEquals(new String[]{"dir"}, (Object[]) zip.getValueAt(1, 1));
        assertEquals(5L, zip.getValueAt(1, 2));

        final File funds = zip("funds.zip", "readme.txt", "x", "Asset.txt", "Fund\tNAV\nString\tDouble\nA\t1.5\nB\t2\n");
        // createDataSourceOfType picks the format by name instead of from the file; the expected 2
        // x 2 table with 2.0 in row 1 matches Asset.txt, not readme.txt.
        final TableModel lipper = DataSourceFactory.createDataSourceOfType(funds, "Lipper").createTableModel(null);
        assertShape(lipper, 2, 2);
        assertEquals(2.0, lipper.getValueAt(1, 1));

        final File jar = new File(folder.getRoot(), "code.jar");
        // The jar holds one real class file copied from the JUnit library on the test class path,
        // so there is a known class to find.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar));
             InputStream in = getClass().getResourceAsStream("/junit/framework/Assert.class")) {
            out.putNextEntry(new ZipEntry("junit/framework/Assert.class"));
            out.write(in.readAllBytes());
        }
        final TableModel code = load(jar);
        // Only the column count is fixed here; the row count depends on the copied class.
        assertEquals(11, code.getColumnCount());
        boolean found = false;
        for (int row = 0; row < code.getRowCount(); row++) {
            // The flag is ORed over all rows, so one row named Assert with FALSE in column 2 is
            // enough.
            found |= "Assert".equals(code.getValueAt(row, 0)) && Boolean.FALSE.equals(code.getValueAt(row, 2));
        }
        assertTrue(found);
    }

    @Test
    public void directoryAndTagCloud() throws Exception {
        // Two files: x.dat of 4 bytes inside sub, and an empty y.dat at the top.
        write("tree/sub/x.dat", "1234");
        write("tree/y.dat", "");
        final Element root = new Element("TreeMap");
        final Element source = new Element("DataSource");
        source.addAttribute(new Attribute("type", "Directory"));
        source.addAttribute(new Attribute("path", new File(folder.getRoot(), "tree").getPath()));
        root.appendChild(source);
        // createDataSourceFromXml gets a TreeMap element whose DataSource child names the type and
        // the folder path.
        final TableModel directory = DataSourceFactory.createDataSourceFromXml(root).createTableModel(null);
        // Two rows for the two files; the sub folder itself is not a row.
        assertShape(directory, 2, 4);
        // The test fixes no row order, so it looks for x.dat instead of assuming row 0.
        for (int row = 0; row < 2; row++) {
            if ("x.dat".equals(directory.getValueAt(row, 0))) {
                assertArrayEquals(new String[]{"sub"}, (Object[]) directory.getValueAt(row, 1));
                assertEquals(4L, directory.getValueAt(row, 2));
            }
        }

        // The words are The, cat, and, the, hat, The, end: 5 distinct ones once case is ignored,
        // "the" three times, with the period not part of "hat".
        final File words = write("words.txt", "The cat and the hat.\nThe end");
        final TableModel cloud = DataSourceFactory.createDataSourceOfType(words, "TextTagCloud").createTableModel(null);
        assertShape(cloud, 5, 2);
        // The most frequent word is expected first and in lower case.
        assertEquals("the", cloud.getValueAt(0, 0));
        assertEquals(3, cloud.getValueAt(0, 1));
    }

    @Test
    public void mainRoundTripsAndReportsUnknownFiles() throws Exception {
        final File in = write("data.txt", TAB);
        final File out = new File(folder.getRoot(), "saved.txt");
        final String unknown = new File(folder.getRoot(), "notes.unknown").getPath();
        // An unknown extension yields null rather than an exception.
        assertNull(DataSourceFactory.createDataSource(new File(unknown)));

        final PrintStream err = System.err;
        final ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The print stream flushes on each write, so the log holds the output without being
        // closed; restoring System.err in finally keeps a failing main from leaving later output
        // in the buffer.
        System.setErr(new PrintStream(log, true));
        try {
            // Given an input and an output path, main is expected to log "Loaded 2 x 4" and
            // "Checked 2 x 4" for the four-column, two-row TAB table.
            DataSourceFactory.main(new String[]{in.getPath(), out.getPath()});
            // For a file no format accepts, main logs "No format accepts" with the path instead of
            // throwing.
            DataSourceFactory.main(new String[]{unknown, out.getPath()});
        } finally {
            System.setErr(err);
        }
        // The captured log is the failure message, so a failing check shows what main printed.
        assertTrue(log.toString(), log.toString().contains("Loaded 2 x 4") && log.toString().contains("Checked 2 x 4"));
        assertTrue(log.toString(), log.toString().contains("No format accepts " + unknown));

        final TableModel original = load(in);
        // The saved file must give back the same names, classes and all 8 cells, including the
        // null in row 1 and the Date values.
        final TableModel saved = TableHelper.load(out);
        for (int column = 0; column < 4; column++) {
            assertEquals(original.getColumnName(column), saved.getColumnName(column));
            assertEquals(original.getColumnClass(column), saved.getColumnClass(column));
            for (int row = 0; row < 2; row++) {
                assertEquals(original.getValueAt(row, column), saved.getValueAt(row, column));
            }
        }

        // A cell of two lines (as a spreadsheet cell may hold) keeps its row together.
        final File lines = new File(folder.getRoot(), "lines.txt");
        TableHelper.save(new DefaultTableModel(new Object[][]{{"Biel\nBienne", "two"}, {"Bern", "one"}}, new Object[]{"City", "Note"}), lines);
        final TableModel reloaded = TableHelper.load(lines);
        assertShape(reloaded, 2, 2);
        // The line break in the first cell comes back as a space, and the second cell stays on the
        // same row.
        assertEquals("Biel Bienne", reloaded.getValueAt(0, 0));
        assertEquals("two", reloaded.getValueAt(0, 1));
    }
}
