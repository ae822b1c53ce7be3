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

	private int column;
	private int row;
	private int rowCount;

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
		if (text == null || text.equals("") || text.equals(" ") || text.equals("n.a.") || text.equals("N/A") || text.equals("x") || text.equals("NaN") || text.equals("---")) {
			value = null;
		} else {
			try {
				value = typeBuilders[column].parse(text);
				if (value == null) {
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
		return row;
	}

	@Override
	public boolean isRandomAccess() {
		return true;
	}
}
