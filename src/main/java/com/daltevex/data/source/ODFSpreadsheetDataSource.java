/*
 * Reads the first table of an OpenDocument spreadsheet into a table model. The source is opened
 * through a monitored stream and read as a zip archive until the entry named content.xml turns up.
 * That entry is parsed with XOM, and the first table element is found depth-first. Its rows and
 * cells become a grid of strings, with repeats written out and trailing blanks dropped. The grid
 * goes through SheetDataReader into a SimpleTableModel, which becomes a TreeMapTableModel when
 * compatible. The stream is closed before the grid is built, so only the parsed XML tree is used
 * after that.
 */
package com.daltevex.data.source;

import com.daltevex.data.reader.SheetDataReader;
import com.daltevex.data.table.SimpleTableModel;
import com.daltevex.data.table.TreeMapTableModel;
import com.daltevex.data.typemap.DefaultTypemapModel;
import com.daltevex.util.ole.biff.sheet.SheetModel;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.table.TableModel;

import nu.xom.Builder;
import nu.xom.Element;
import nu.xom.Elements;
import nu.xom.ParsingException;

/**
 * Data source for the first table of an OpenDocument spreadsheet (.ods): its content.xml is read
 * into a sheet of texts like an Excel sheet.
 */
public class ODFSpreadsheetDataSource extends FileURLDataSource {
    /**
     * Elements and attributes are matched by namespace URI and local name, so whatever prefix the
     * file binds to these namespaces does not matter.
     */
    private static final String TABLE = "urn:oasis:names:tc:opendocument:xmlns:table:1.0";
    private static final String OFFICE = "urn:oasis:names:tc:opendocument:xmlns:office:1.0";
    private static final String TEXT = "urn:oasis:names:tc:opendocument:xmlns:text:1.0";

    public ODFSpreadsheetDataSource(File file) {
        super(file);
    }

    public ODFSpreadsheetDataSource(URL url) {
        super(url);
    }

    @Override
    public TableModel createTableModel(Component parent) throws IOException {
        final BufferedInputStream bufferedInputStream = openMonitoredStream(openSource(parent));
        Element table = null;
        try {
            final ZipInputStream zipInputStream = new ZipInputStream(bufferedInputStream);
            // The loop stops as soon as a table is found, so entries after content.xml are never
            // read; the parser reads the entry straight from the zip stream while it is positioned
            // on that entry.
            for (ZipEntry entry; table == null && (entry = zipInputStream.getNextEntry()) != null; ) {
                if ("content.xml".equals(entry.getName())) {
                    // A non-validating builder, so content.xml is parsed without checking it
                    // against a DTD.
                    table = findTable(new Builder(false).build(zipInputStream).getRootElement());
                    // A content.xml without any table is an error at once; the search does not
                    // move on to later entries.
                    if (table == null) {
                        throw new IOException("No table in " + getSourceName());
                    }
                }
            }
        } catch (ParsingException e) {
            // Parse errors are rethrown as IOException, so callers only deal with the one
            // exception type this method declares.
            throw new IOException(e.getMessage(), e);
        } finally {
            bufferedInputStream.close();
        }
        // Reached only when the archive had no entry named content.xml, since the other case threw
        // inside the loop.
        if (table == null) {
            throw new IOException("No content.xml in " + getSourceName());
        }
        final SimpleTableModel tableModel = new SimpleTableModel(new SheetDataReader(readSheet(table), new DefaultTypemapModel()));
        if (TreeMapTableModel.isTreeMapCompatible(tableModel)) {
            return new TreeMapTableModel(tableModel);
        }
        return tableModel;
    }

    /**
     * Pre-order depth-first search: the element itself first, then each child subtree in document
     * order, so the first table of the document wins; gives null when there is none.
     */
    private static Element findTable(Element element) {
        if ("table".equals(element.getLocalName()) && TABLE.equals(element.getNamespaceURI())) {
            return element;
        }
        final Elements children = element.getChildElements();
        for (int i = 0; i < children.size(); i++) {
            final Element table = findTable(children.get(i));
            if (table != null) {
                return table;
            }
        }
        return null;
    }

    /**
     * The cells of the table; repeated rows and cells are written out, except the empty ones the
     * table ends with.
     */
    private static SheetModel readSheet(Element table) {
        final List<String[]> rows = new ArrayList<String[]>();
        final List<Element> rowElements = new ArrayList<Element>();
        collectRows(table, rowElements);
        int filledRows = 0;
        for (Element rowElement : rowElements) {
            final List<String> cells = new ArrayList<String>();
            int filledCells = 0;
            final Elements cellElements = rowElement.getChildElements();
            for (int i = 0; i < cellElements.size(); i++) {
                final Element cell = cellElements.get(i);
                // endsWith accepts both table-cell and covered-table-cell, so the hidden cells
                // under a merged cell still take up their columns and keep later cells in place.
                if (!TABLE.equals(cell.getNamespaceURI()) || !cell.getLocalName().endsWith("table-cell")) {
                    continue;
                }
                final String text = cellText(cell);
                // A single cell element may repeat itself across a whole row; the count is capped
                // at 16384 columns per element.
                final int repeat = Math.min(repeat(cell, "number-columns-repeated"), 16384);
                for (int r = 0; r < repeat; r++) {
                    cells.add(text);
                }
                // filledCells is the list length just after the last non-empty cell. For example,
                // "a" followed by an empty cell repeated 1000 times leaves filledCells at 1, so
                // the trailing blanks are cut by the subList below.
                if (text != null) {
                    filledCells = cells.size();
                }
            }
            final String[] row = cells.subList(0, filledCells).toArray(new String[0]);
            final int repeat = repeat(rowElement, "number-rows-repeated");
            // A row with content is written out as often as it repeats, but an empty row adds at
            // most 1024 copies. An empty row repeated 1048000 times therefore adds 1024 empty
            // arrays, and these are dropped again if no filled row follows.
            for (int r = 0; r < repeat && (row.length > 0 || r < 1024); r++) { // blank rows are skipped by the reader
                rows.add(row);
            }
            // filledRows marks the end of the last row with content, so trailing blank rows,
            // however many, are left out of the sheet.
            if (row.length > 0) {
                filledRows = rows.size();
            }
        }
        return new SheetModel(rows.subList(0, filledRows).toArray(new String[0][]));
    }

    private static void collectRows(Element element, List<Element> rows) {
        final Elements children = element.getChildElements();
        for (int i = 0; i < children.size(); i++) {
            final Element child = children.get(i);
            if (TABLE.equals(child.getNamespaceURI()) && "table-row".equals(child.getLocalName())) {
                rows.add(child);
            } else if (TABLE.equals(child.getNamespaceURI())
                    && (child.getLocalName().contains("rows") || "table-row-group".equals(child.getLocalName()))) {
                collectRows(child, rows); // header rows, row groups
            }
        }
    }

    /**
     * A missing attribute counts as 1, and a zero or negative value is raised to 1; a value that
     * is not an integer throws NumberFormatException out of the parse.
     */
    private static int repeat(Element element, String attribute) {
        final String value = element.getAttributeValue(attribute, TABLE);
        return value == null ? 1 : Math.max(1, Integer.parseInt(value));
    }

    private static String cellText(Element cell) {
        final String type = cell.getAttributeValue("value-type", OFFICE);
        if ("float".equals(type) || "percentage".equals(type) || "currency".equals(type)) {
            // Floats, percentages and currencies use the raw office:value, not the displayed text,
            // formatted by SheetModel.formatNumber.
            return SheetModel.formatNumber(Double.parseDouble(cell.getAttributeValue("value", OFFICE)));
        } else if ("date".equals(type)) {
            final String date = cell.getAttributeValue("date-value", OFFICE);
            // A date-time at midnight keeps only its first ten characters, the date part. Any
            // other value keeps its time, with the 'T' separator turned into a space.
            return date.endsWith("T00:00:00") ? date.substring(0, 10) : date.replace('T', ' ');
        } else if ("boolean".equals(type)) {
            return cell.getAttributeValue("boolean-value", OFFICE);
        }
        // String cells and cells without a value type take the text of their text:p children,
        // joined by newlines. getValue includes the text of nested spans. No text gives null,
        // which the row loop treats as an empty cell.
        final StringBuilder text = new StringBuilder();
        final Elements paragraphs = cell.getChildElements("p", TEXT);
        for (int i = 0; i < paragraphs.size(); i++) {
            text.append(i > 0 ? "\n" : "").append(paragraphs.get(i).getValue());
        }
        return text.length() > 0 ? text.toString() : null;
    }
}
