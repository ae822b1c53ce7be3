/*
 * Reads a table with a fixed number of rows from a binary stream, one value per column in order.
 * The constructor takes the column types and the row count, nextRow moves the row cursor, and each
 * readValue reads the next column's value straight from the stream. The row and column cursors
 * start at -1 and are advanced before use, so callers go nextRow, then readValue while
 * hasNextValue, for each row while hasNextRow.
 */
package com.daltevex.data.reader;

import com.daltevex.util.logging.Logging;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;

/**
 * Binary data reader.
 */
public class BinaryDataReader implements DataReader {
	private String[] headers;
	private Class[] types;
	private Constructor[] constructors;
	private int rowCount;
	private int columnCount;

	/**
	 * Row and column cursors; -1 means before the first, so the first nextRow or readValue lands
	 * on index 0.
	 */
	private int row;
	private int column;
	private DataInputStream input;

	/**
	 * Reads rowCount rows of the given column types from input; a column of another type than the
	 * primitive wrappers is read as text and built by its String constructor.
	 */
	public BinaryDataReader(DataInputStream input, String[] headers, Class[] types, int rowCount) {
		this.input = input;
		this.headers = headers;
		this.types = types;
		this.rowCount = rowCount;
		columnCount = types.length;
		constructors = stringConstructors(types);
		row = -1;
		column = -1;
	}

	/**
	 * The String constructor of each type, or null for a type without one, which readValue reads
	 * by its own branch.
	 */
	static Constructor[] stringConstructors(Class[] types) {
		final Constructor[] constructors = new Constructor[types.length];
		for (int i = 0; i < types.length; i++) {
			try {
				constructors[i] = types[i].getConstructor(String.class);
			} catch (NoSuchMethodException e) {
				constructors[i] = null;
			}
		}
		return constructors;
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
		return columnCount;
	}

	@Override
	public int getRowCount() {
		return rowCount;
	}

	@Override
	public void nextRow() {
		row++;
		column = -1;
	}

	@Override
	public Object readValue() {
		// Values are taken from the stream in column order, so a skipped readValue call shifts
		// every later value onto the wrong column.
		column++;

		Object value = null;
		try {
			if (types[column] == Byte.class) {
				value = new Byte(input.readByte());
			} else if (types[column] == Character.class) {
				value = new Character(input.readChar());
			} else if (types[column] == Double.class) {
				value = new Double(input.readDouble());
			} else if (types[column] == Float.class) {
				value = new Float(input.readFloat());
			} else if (types[column] == Integer.class) {
				value = new Integer(input.readInt());
			} else if (types[column] == Long.class) {
				value = new Long(input.readLong());
			} else if (types[column] == Short.class) {
				value = new Short(input.readShort());
			} else if (types[column] == Boolean.class) {
				value = new Boolean(input.readBoolean());
			} else {
				// Text is read as a length-prefixed modified UTF-8 string, and marker strings such
				// as n.a. or --- then become null.
				final String text = input.readUTF();
				Object[] initArgs = new Object[]{text};
				if (text == null || text.equals("") || text.equals("n.a.") || text.equals("N/A") || text.equals("x") || text.equals("NaN") || text.equals("---")) {
					value = null;
				} else {
					try {
						value = constructors[column].newInstance(initArgs);
						if (value == null) {
							System.err.println("Instantiation failed for " + text + " as " + constructors[column]);
							throw new NoSuchFieldException("Instantiation failed for " + text + ",constructor=" + constructors[column]);
						}
					} catch (Exception ee) {
						Logging.getInstance().log(ee);
						System.err.println("Instantiation failed for " + text + " as " + constructors[column]);
					}
				}
			}
		} catch (IOException e) {
			Logging.getInstance().log(e);
			// Wraps the stream failure with the cursor position, for example row 4, column 2.
			throw new RuntimeException("Failed to read value at row " + row + ", column " + column, e);
		}
		return value;
	}

	@Override
	public boolean hasNextRow() {
		// With rowCount 3, a cursor at -1, 0 or 1 still has a next row, and a cursor at 2 has
		// none.
		if (row < getRowCount() - 1)
			return true;
		else
			return false;
	}

	@Override
	public boolean hasNextValue() {
		if (column < getColumnCount() - 1)
			return true;
		else
			return false;
	}

	@Override
	public void close() {
		try {
			input.close();
		} catch (IOException e) {
			Logging.getInstance().log(e);
		}
	}

	@Override
	public int getLineNumber() {
		// Binary input has no lines, so -1 is reported.
		return -1;
	}

	@Override
	public boolean isRandomAccess() {
		return true;
	}
}
