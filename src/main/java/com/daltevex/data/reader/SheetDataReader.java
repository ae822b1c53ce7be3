/*
 * Reads an Excel sheet held in a SheetModel as typed rows. The constructor takes column names from
 * row 0, decides whether row 1 holds type names, otherwise infers a type per column, and resolves
 * one typemap builder per column. After that, nextRow and readValue just walk cell indexes in the
 * sheet and parse each cell text with its column's builder.
 */
package com.daltevex.data.reader;

import com.daltevex.data.typemap.TypemapModel;
import com.daltevex.util.logging.Logging;
import com.daltevex.util.ole.biff.sheet.SheetModel;

/**
 * Excel sheet reader for *.xls files
 */
public class SheetDataReader implements DataReader {
	private SheetModel sheet;
	private Object[] headers;
	private Class[] types;
	private TypemapModel.Builder[] typeBuilders;

	/**
	 * Cursors on sheet cells; row starts on the last header row, so the first nextRow lands on the
	 * first data row.
	 */
	private int column;
	private int row;
	private int rowCount;

	/**
	 * Reads the sheet: its first row names the columns; a second row of type names (as in text
	 * files) gives the column types, else a column whose values all are numbers holds doubles and
	 * the others texts.
	 */
	public SheetDataReader(SheetModel sheet, TypemapModel typemapModel) {
		this.sheet = sheet;
		final int columnCount = sheet.getColumnCount();
		headers = new Object[columnCount];
		types = new Class[columnCount];
		typeBuilders = new TypemapModel.Builder[columnCount];

		// Row 1 is a type row only if it has at least one non-empty cell and every non-empty cell
		// names a known type; the loop stops at the first cell that does not.
		boolean typeRow = sheet.getRowCount() > 1;
		boolean anyType = false;
		for (int i = 0; i < columnCount && typeRow; i++) {
			final Object text = sheet.getValue(1, i);
			if (text != null) {
				anyType = true;
				typeRow = typemapModel.getBuilderOrNull((String) text) != null;
			}
		}
		typeRow &= anyType;
		row = typeRow ? 1 : 0;
		// For example, 10 sheet rows give 8 data rows with a type row and 9 without one; an empty
		// sheet gives 0.
		rowCount = Math.max(0, sheet.getRowCount() - row - 1);

		for (int i = 0; i < columnCount; i++) {
			final Object header = sheet.getRowCount() > 0 ? sheet.getValue(0, i) : null;
			// Unnamed columns are numbered from 1.
			headers[i] = header != null ? header : "Column " + (i + 1);
			String typeName = typeRow ? (String) sheet.getValue(1, i) : null;
			if (typeName == null) {
				typeName = "Double";
				// Without a type name, a column is Double unless some data cell is not a number.
				for (int r = row + 1; r < sheet.getRowCount(); r++) {
					final Object text = sheet.getValue(r, i);
					if (text != null && !isNumber((String) text)) {
						typeName = "String";
						break;
					}
				}
			}
			typeBuilders[i] = typemapModel.getBuilderOrNull(typeName);
			if (typeBuilders[i] == null) {
				// An unknown type name falls back to the String builder.
				typeBuilders[i] = typemapModel.getBuilderOrNull("String");
			}
			types[i] = typeBuilders[i].getValueClass();
		}
		column = -1;
	}

	private static boolean isNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public Object getHeader(int column) {
		return headers[column];
	}

	@Override
	public Class getType(int column) {
		return types[column];
	}

	@Override
	public int getColumnCount() {
		return sheet.getColumnCount();
	}

	@Override
	public int getRowCount() {
		return rowCount;
	}

	@SuppressWarnings({"unchecked"})
	@Override
	public void nextRow() {
		column = -1;
		row++;
	}

	@Override
	public Object readValue() {
		column++;

		String text = (String) sheet.getValue(row, column);

		Object value = null;
		// A single space also counts as empty here.
		if (text == null || text.equals("") || text.equals(" ") || text.equals("n.a.") || text.equals("N/A") || text.equals("x") || text.equals("NaN") || text.equals("---")) {
			value = null;
		} else {
			try {
				value = typeBuilders[column].parse(text);
				if (value == null) {
					// A builder that returns null is treated as a failure; failures are logged and
					// give null.
					throw new NoSuchFieldException("Instantiation failed for " + text + " as " + typeBuilders[column] + " at row " + row);
				}
			} catch (Exception ee) {
				Logging.getInstance().log(ee);
			}
		}
		return value;
	}

	@Override
	public boolean hasNextRow() {
		if (row < sheet.getRowCount() - 1)
			return true;
		else
			return false;
	}

	@Override
	public boolean hasNextValue() {
		if (column < sheet.getColumnCount() - 1)
			return true;
		else
			return false;
	}

	@Override
	public void close() {
	}

	@Override
	public int getLineNumber() {
		// Reports the sheet row index of the cursor.
		return row;
	}

	@Override
	public boolean isRandomAccess() {
		return true;
	}
}
