/*
 * Builds a table from one worksheet's cell feed. The constructor first fetches every cell entry
 * and groups the cells by row and column number. It then takes the lowest-numbered row as the
 * header and all later rows as data. The column count is the highest column number seen, so a
 * column with no header cell gets a generic "Column n" name. A column's type can only be chosen
 * once all cells are grouped, so setColumns runs before any data row is added.
 */
package com.daltevex.data.table;

import com.google.gdata.client.spreadsheet.SpreadsheetService;
import com.google.gdata.data.spreadsheet.Cell;
import com.google.gdata.data.spreadsheet.CellEntry;
import com.google.gdata.data.spreadsheet.CellFeed;
import com.google.gdata.util.ServiceException;

import java.io.IOException;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

/**
 * A worksheet of the spreadsheet service, read from its cell feed: the first row names the
 * columns, the others are the rows. A column whose cells all hold numbers holds doubles, else
 * texts.
 */
public class SpreadsheetServiceTableModel extends ListTableModel {
    private static final long serialVersionUID = 1L;

    public SpreadsheetServiceTableModel(SpreadsheetService service, URL cellFeedUrl) throws IOException, ServiceException {
        // The columns are unknown until the feed is read, so the superclass starts with none and
        // setColumns replaces them below.
        super(new String[0], new Class[0]);
        final CellFeed feed = service.getFeed(cellFeedUrl, CellFeed.class);
        // Both levels are TreeMaps keyed by the feed's one-based numbers, so iteration follows
        // sheet order even when the feed lists cells out of order.
        final Map<Integer, Map<Integer, Cell>> cells = new TreeMap<Integer, Map<Integer, Cell>>();
        int columnCount = 0;
        for (CellEntry entry : feed.getEntries()) {
            final Cell cell = entry.getCell();
            Map<Integer, Cell> row = cells.get(cell.getRow());
            if (row == null) {
                cells.put(cell.getRow(), row = new TreeMap<Integer, Cell>());
            }
            row.put(cell.getCol(), cell);
            // The column count is the highest column number, not the number of cells: cells only
            // in columns 1 and 4 give 4 columns, with 2 and 3 left null.
            columnCount = Math.max(columnCount, cell.getCol());
        }
        final String[] names = new String[columnCount];
        final Class[] classes = new Class[columnCount];
        // The first key of the sorted map is the lowest row number, whatever its value. Removing
        // that row leaves only data rows in cells. An empty feed gives an empty header and zero
        // columns.
        final Map<Integer, Cell> header = cells.isEmpty() ? new TreeMap<Integer, Cell>() : cells.remove(cells.keySet().iterator().next());
        for (int column = 0; column < columnCount; column++) {
            final Cell cell = header.get(column + 1);
            names[column] = cell != null ? cell.getValue() : "Column " + (column + 1);
            boolean numeric = true;
            for (Map<Integer, Cell> row : cells.values()) {
                final Cell value = row.get(column + 1);
                // A missing cell does not break the numeric check, so a column with no data cells
                // at all becomes Double.
                numeric &= value == null || value.getNumericValue() != null;
            }
            classes[column] = numeric ? Double.class : String.class;
        }
        setColumns(names, classes);
        for (Map<Integer, Cell> cellRow : cells.values()) {
            final Object[] row = new Object[columnCount];
            for (Map.Entry<Integer, Cell> entry : cellRow.entrySet()) {
                final Cell cell = entry.getValue();
                // Feed column numbers are one-based, hence the minus one. A Double column passed
                // the numeric check above, so getNumericValue is non-null here.
                row[entry.getKey() - 1] = classes[entry.getKey() - 1] == Double.class
                        ? Double.valueOf(cell.getNumericValue().doubleValue()) : cell.getValue();
            }
            rows.add(row);
        }
    }
}
