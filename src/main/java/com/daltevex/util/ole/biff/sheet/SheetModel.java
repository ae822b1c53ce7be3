/*
 * Turns one worksheet into a ragged grid of strings, either read from an Excel workbook through
 * Apache POI or handed in ready-made, and serves it as row and column counts plus per-cell values.
 * read picks the sheet, sizes each row by its last cell, converts each present cell with text, and
 * passes the grid to the constructor, which records the widest row as the column count.
 */
package com.daltevex.util.ole.biff.sheet;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * The cells of one worksheet as texts (null for an empty cell): numbers without a needless ".0",
 * dates as yyyy-MM-dd (with the time when there is one), booleans as true/false. An Excel (BIFF)
 * workbook is read by Apache POI.
 */
public class SheetModel {
    private final String[][] cells;
    private final int columnCount;

    public SheetModel(String[][] cells) {
        this.cells = cells;
        // The column count is the longest row's length, so rows of 2 and 5 cells give 5; an empty
        // grid gives 0.
        int columns = 0;
        for (String[] row : cells) {
            columns = Math.max(columns, row.length);
        }
        columnCount = columns;
    }

    /**
     * Reads the named sheet (or the first when the name is null) of an Excel workbook.
     */
    public static SheetModel read(InputStream input, String sheetName) throws IOException {
        final HSSFWorkbook workbook = new HSSFWorkbook(input);
        try {
            // A null name takes the first sheet. A name that is not found, or a workbook with no
            // sheets, leaves null, which throws just below.
            final Sheet sheet = sheetName != null ? workbook.getSheet(sheetName) : workbook.getNumberOfSheets() > 0 ? workbook.getSheetAt(0) : null;
            if (sheet == null) {
                throw new IOException("No sheet " + (sheetName != null ? sheetName : "") + " in the workbook");
            }
            // getLastRowNum is zero-based, so adding 1 gives the row count. Absent rows in between
            // become zero-length arrays.
            final String[][] cells = new String[sheet.getLastRowNum() + 1][];
            for (int r = 0; r < cells.length; r++) {
                final Row row = sheet.getRow(r);
                // getLastCellNum is one past the last cell and -1 for a row without cells, which
                // the max clamps to 0.
                cells[r] = new String[row == null ? 0 : Math.max(0, row.getLastCellNum())];
                for (int c = 0; c < cells[r].length; c++) {
                    final Cell cell = row.getCell(c);
                    if (cell != null) {
                        // A formula cell is converted by its cached result type, so its last
                        // computed value shows rather than the formula.
                        cells[r][c] = text(cell, cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType());
                    }
                }
            }
            return new SheetModel(cells);
        } finally {
            workbook.close();
        }
    }

    private static String text(Cell cell, CellType type) {
        switch (type) {
            case NUMERIC:
                return DateUtil.isCellDateFormatted(cell) ? formatDate(cell.getDateCellValue()) : formatNumber(cell.getNumericCellValue());
            case STRING:
                return cell.getStringCellValue();
            case BOOLEAN:
                return Boolean.toString(cell.getBooleanCellValue());
            case ERROR:
                return FormulaError.forInt(cell.getErrorCellValue()).getString();
            default:
                return null;
        }
    }

    /**
     * A number as text: whole numbers without fraction digits.
     */
    public static String formatNumber(double value) {
        // Whole values below 1e15 print as longs, so 3.0 gives "3". Values such as 2.5 or 1e16 go
        // through Double.toString, giving "2.5" and "1.0E16".
        if (value == Math.rint(value) && Math.abs(value) < 1e15) {
            return Long.toString((long) value);
        }
        return Double.toString(value);
    }

    private static String formatDate(Date date) {
        final String time = new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(date);
        // A time of exactly 00:00:00 is taken as a plain date and printed without the time.
        return new SimpleDateFormat(time.equals("00:00:00") ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(date);
    }

    public int getRowCount() {
        return cells.length;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public Object getValue(int row, int column) {
        // A column past this row's end reads as null, like an empty cell. An out-of-range row
        // index throws.
        return column < cells[row].length ? cells[row][column] : null;
    }
}
