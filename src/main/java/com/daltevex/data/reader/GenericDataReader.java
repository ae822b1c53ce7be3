/*
 * Reads delimited text lines as rows of typed values. nextRow reads one line and splits it at the
 * delimiter character; readValue takes the next token, maps marker strings such as NaN or --- to
 * null, strips enclosing double quotes and converts the text by column type. The row count is
 * unknown (-1), so hasNextRow finds the end by peeking for one more character. Parse failures are
 * logged and give null, so a bad cell does not stop the read.
 */
package com.daltevex.data.reader;

import com.daltevex.util.logging.Logging;
import com.daltevex.util.tokenizer.CharTokenizerModel;
import com.daltevex.util.tokenizer.TokenizerModel;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Reader;
import java.lang.reflect.Constructor;

/**
 * Data reader from text files
 */
public class GenericDataReader implements DataReader {
	/**
	 * Holds the headers given to the constructor; getHeader indexes it by column.
	 */
	private Object[] values;
	private Class[] types;
	private Constructor[] constructors;
	private int columnCount;

	private int row;
	private int column;
	private LineNumberReader reader;
	private TokenizerModel currentTokenizer;
	private TokenizerModel pendingTokenizer;
	private char delimiter;
	private String currentValue;
	private int lastLine;

	/**
	 * Reads the lines of reader, split at delimiter, as values of the given column types; a column
	 * of another type than String and the number wrappers is built by its String constructor.
	 */
	public GenericDataReader(Reader reader, char delimiter, Object[] headers, Class[] types) {
		this.reader = new LineNumberReader(reader);
		this.delimiter = delimiter;
		this.values = headers;
		this.types = types;
		columnCount = types.length;
		constructors = BinaryDataReader.stringConstructors(types);
		// With the last line at Integer.MAX_VALUE, the line check in hasNextRow never ends the
		// rows; only the end of the text does.
		lastLine = Integer.MAX_VALUE;
	}

	@Override
	public Object getHeader(int column) {
		return values[column];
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
		return -1;
	}

	@Override
	public void nextRow() {
		try {
			if (pendingTokenizer == null) {
				String line = reader.readLine();
				// At end of input the tokenizer is cleared, so hasNextValue then reports false for
				// this row.
				if (line != null)
					currentTokenizer = new CharTokenizerModel(line, delimiter);
				else
					currentTokenizer = null;
			} else {
				currentTokenizer = pendingTokenizer;
				pendingTokenizer = null;
			}
			row++;
			column = -1;
		} catch (IOException e) {
			Logging.getInstance().log(e);
		}
	}

	@SuppressWarnings({"unchecked"})
	@Override
	public Object readValue() {
		column++;

		// Needs nextRow to have set a tokenizer for this row; tokens are consumed in column order.
		currentValue = currentTokenizer.nextToken();

		Object value = null;
		// Markers are checked before quotes are stripped, so a quoted "NaN" is not a marker and,
		// in a Double column, parses to NaN.
		if (currentValue == null || currentValue.equals("") || currentValue.equals("n.a.") || currentValue.equals("N/A") || currentValue.equals("x") || currentValue.equals("NaN") || currentValue.equals("---") || currentValue.equals("Infinity") || currentValue.equals("-Infinity") || currentValue.equals("NULL") || currentValue.equals("#VALUE!")) {
			value = null;
		} else {
			// Strip double quotes
			if (currentValue.startsWith("\"") && currentValue.endsWith("\"")) {
				// For example "abc" with its quotes becomes abc.
				currentValue = currentValue.substring(1, currentValue.length() - 1);
			}

			try {
				if (types[column] == String.class) {
					value = currentValue;
				} else if (types[column] == Byte.class) {
					value = Byte.parseByte(currentValue);
				} else if (types[column] == Double.class) {
					value = Double.parseDouble(currentValue);
				} else if (types[column] == Float.class) {
					value = Float.parseFloat(currentValue);
				} else if (types[column] == Integer.class) {
					value = Integer.parseInt(currentValue);
				} else if (types[column] == Long.class) {
					value = Long.parseLong(currentValue);
				} else if (types[column] == Short.class) {
					value = Short.parseShort(currentValue);
				} else {
					final Object[] initArgs = new Object[]{currentValue};
					value = constructors[column].newInstance(initArgs);
				}
				if (value == null) {
					Logging.getInstance().log(new NoSuchFieldException("Instantiation failed for " + currentValue + " as " + constructors[column] + " at line " + reader.getLineNumber()));
				}
			} catch (Exception ee) {
				// The log names the column header and the reader's current line number; the value
				// stays null.
				Logging.getInstance().log(new Exception("Instantiation failed for column " + getHeader(column) + " of " + currentValue + " as " + constructors[column] + " at line " + reader.getLineNumber(), ee));
			}
		}
		return value;
	}

	@Override
	public boolean hasNextRow() {
		try {
			if (getLineNumber() > lastLine) {
				return false;
			}
			// A line follows unless the text ends here (ready() tells only whether a read would block)
			reader.mark(1);
			final boolean more = reader.read() >= 0;
			// Resetting to the mark gives the peeked character back, so the next readLine still
			// sees it.
			reader.reset();
			return more;
		} catch (IOException e) {
			Logging.getInstance().log(e);
		}
		return false;
	}

	@Override
	public boolean hasNextValue() {
		try {
			// A row has more values while its tokenizer has tokens; once the input has ended the
			// tokenizer is null.
			return currentTokenizer != null && currentTokenizer.hasMoreTokens();
		} catch (StringIndexOutOfBoundsException ee) {
			Logging.getInstance().log(new Exception("Row:" + row + ", column:" + column, ee));
		}
		return false;
	}

	@Override
	public void close() {
		try {
			reader.close();
		} catch (IOException e) {
			Logging.getInstance().log(e);
		}
	}

	@Override
	public int getLineNumber() {
		// Counts the lines read so far, so after the first nextRow it is 1.
		return reader.getLineNumber();
	}

	@Override
	public boolean isRandomAccess() {
		return true;
	}
}
