/*
 * Reads delimited text as typed rows, with header rows of column names and an optional row of type
 * names that the constructor either reads or detects. The constructor skips to startLine, reads
 * the header and type rows, fixes the column count and resolves one TypemapModel builder per
 * column. nextRow then serves any data line the constructor read ahead before reading on, and
 * readValue parses each token with its column's builder or loads it as an image. The first invalid
 * value is reported through Logging; later ones silently become null.
 */
package com.daltevex.data.reader;

import com.daltevex.data.header.MultilineHeaderModel;
import com.daltevex.data.typemap.DefaultTypemapModel;
import com.daltevex.data.typemap.InvalidValueException;
import com.daltevex.data.typemap.TypemapModel;
import com.daltevex.util.logging.Logging;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.HashSet;

import javax.imageio.ImageIO;

import org.apache.commons.lang.text.StrTokenizer;

public class PerfectDataReader implements DataReader {
	private Object[] headers;
	private Class[] types;
	/**
	 * One parser per column, taken from the typemap by type name; readValue uses it for every
	 * column except images.
	 */
	private TypemapModel.Builder[] typeBuilders;
	private final int initialRow = -1;
	private int columnCount;

	private int row;
	private int column;
	private final LineNumberReader reader;
	private StrTokenizer currentTokens;
	/**
	 * Data lines read ahead by the constructor: altTokens holds a line that turned out not to be a
	 * type row, and pendingTokens the first data line when neither names nor types are read.
	 * nextRow serves altTokens first, then pendingTokens, then new lines.
	 */
	private StrTokenizer pendingTokens;
	private StrTokenizer altTokens;
	private final TokenizerFactory tokenizerFactory;
	private String currentValue;
	private final int startLine;
	private final int endLine;
	private boolean headerPresent;
	private FileLoader fileLoader;

	/**
	 * Set after the first invalid value, so only that one is reported.
	 */
	private boolean invalidReported = false;

	/**
	 * Cell texts that read as null in every column.
	 */
	private HashSet nullValues = new HashSet(Arrays.asList(new String[]{"", "n.a.", "N/A", "x", "NaN", "---", "Infinity", "-Infinity", "NULL", "#VALUE!"}));

	@SuppressWarnings({"unchecked"})
	public PerfectDataReader(Reader reader, TokenizerFactory tokenizerFactory) {
		this(reader, tokenizerFactory, true, true, "String", 0, Integer.MAX_VALUE);
	}

	@SuppressWarnings({"unchecked"})
	public PerfectDataReader(Reader reader, TokenizerFactory tokenizerFactory, boolean readFirstLineAsHeader, boolean detectHeader, String defaultTypeIfHeaderIsMissing) {
		this(reader, tokenizerFactory, readFirstLineAsHeader, detectHeader, defaultTypeIfHeaderIsMissing, 0, Integer.MAX_VALUE);
	}

	public PerfectDataReader(Reader reader, TokenizerFactory tokenizerFactory, boolean readFirstLineAsHeader, boolean detectHeader, String defaultTypeIfHeaderIsMissing, int startLine, int endLine) {
		this(reader, tokenizerFactory, readFirstLineAsHeader, detectHeader, defaultTypeIfHeaderIsMissing, startLine, endLine, 1, new DefaultTypemapModel());
	}

	@SuppressWarnings({"unchecked"})
	public PerfectDataReader(Reader reader, final TokenizerFactory tokenizerFactory, boolean readColumnNamesAsHeader, boolean headerPresent, String defaultTypeIfHeaderIsMissing, int startLine, int endLine, int headerRowCount, TypemapModel typemapModel) {
		this.tokenizerFactory = tokenizerFactory;
		this.startLine = startLine;
		this.endLine = endLine;
		this.reader = new LineNumberReader(reader);

		try {
			// The line number counts lines read from 0, so startLine 2 skips two lines; end of
			// input stops the skip.
			while (getLineNumber() < startLine) {
				if (this.reader.readLine() == null) {
					break;
				}
			}

			StrTokenizer[] headerTokens = new StrTokenizer[headerRowCount];
			StrTokenizer tokens = null;
			String rawHeaders = null;
			if (readColumnNamesAsHeader) {
				// Each header row gets its own tokenizer, and rawHeaders keeps the first row's
				// text for counting trailing empty names later.
				for (int i = 0; i < headerRowCount; i++) {
					if (rawHeaders == null) {
						rawHeaders = this.reader.readLine();
						headerTokens[i] = tokenizerFactory.createTokenizer(rawHeaders);
					} else {
						headerTokens[i] = tokenizerFactory.createTokenizer(this.reader.readLine());
					}
				}
			}

			if (!headerPresent) {
				// Detect whether the next line holds type names or data
				String line = this.reader.readLine();
				StrTokenizer nextTokens = tokenizerFactory.createTokenizer(line);

				boolean typesOnly = true;
				// The line counts as a type row only if every non-null token names a known type.
				while (nextTokens.hasNext() && typesOnly) {
					final String nextToken = nextTokens.nextToken();
					if (nextToken != null && typemapModel.getBuilderOrNull(nextToken) == null) {
						typesOnly = false;
						break;
					}
				}

				// And binds tighter than or: the line is data if it is not all type names, or if
				// its token count differs from the first header row's. A data line is kept for the
				// first nextRow.
				if (readColumnNamesAsHeader && headerTokens[0].size() != nextTokens.size() || !typesOnly) {
					altTokens = tokenizerFactory.createTokenizer(line);
				} else {
					headerPresent = true;
					tokens = tokenizerFactory.createTokenizer(line);
				}
			} else {
				tokens = tokenizerFactory.createTokenizer(this.reader.readLine());
			}

			this.headerPresent = headerPresent;
			pendingTokens = null;
			if (readColumnNamesAsHeader && headerPresent) {
				for (int i = 0; i < headerRowCount; i++) {
					// Each pass overwrites the count, so it ends as the last header row's size
					// capped by the type row's size.
					columnCount = Math.min(headerTokens[i].size(), tokens.size());
				}
			} else if (readColumnNamesAsHeader)  {
				columnCount = Integer.MAX_VALUE;
				for (int i = 0; i < headerRowCount; i++) {
					columnCount = Math.min(headerTokens[i].size(), columnCount);
				}
			} else if (headerPresent) {
				columnCount = tokens.size();
			} else {
				// With neither names nor types, the first data line is read now to count its
				// tokens, and it is kept for nextRow.
				pendingTokens = tokenizerFactory.createTokenizer(this.reader.readLine());
				columnCount = pendingTokens.size();
			}

			// Trailing empty header names do not count as columns
			if (rawHeaders != null) {
				// Tracks the index of the last non-null token; with a tokenizer that turns empty
				// tokens into null, the names a, b and then an empty one give index 1 and 2
				// columns.
				int checkLastIndexOf0 = -1;
				StrTokenizer checkSingleQuotes = tokenizerFactory.createTokenizer(rawHeaders);
				int iii = -1;
				while (checkSingleQuotes.hasNext()) {
					String token = checkSingleQuotes.nextToken();
					iii++;
					if (token != null) checkLastIndexOf0 = iii;
				}
				// Replaces the count chosen above whenever a header line was read.
				columnCount = checkLastIndexOf0 + 1;
			}

			headers = new Object[getColumnCount()];
			types = new Class[getColumnCount()];
			typeBuilders = new TypemapModel.Builder[getColumnCount()];
			for (int i = 0; i < getColumnCount(); i++) {
				if (readColumnNamesAsHeader) {
					if (headerRowCount != 1) {
						String[] labels = new String[headerRowCount];
						for (int j = 0; j < headerRowCount; j++) {
							labels[j] = headerTokens[j].nextToken();
						}
						headers[i] = new MultilineHeaderModel(labels);
					} else {
						String tokenValue = headerTokens[0].nextToken();
						headers[i] = tokenValue;
					}
				} else {
					// Columns without names are numbered from 0.
					headers[i] = "Column " + i;
				}

				String typeString;
				if (headerPresent) {
					typeString = tokens.nextToken();
				} else {
					typeString = defaultTypeIfHeaderIsMissing;
				}

				try {
					TypemapModel.Builder typeBuilder;
					if (typeString == null) {
						// Default type is string, if missing.
						typeBuilder = typemapModel.getBuilder("String");
					} else {
						typeBuilder = typemapModel.getBuilder(typeString);
					}

					typeBuilders[i] = typeBuilder;
					types[i] = typeBuilder.getValueClass();
				} catch (Exception e) {
					Logging.getInstance().log(e);
				}
			}
		} catch (IOException e) {
			Logging.getInstance().log(e);
			// A read failure leaves an empty table with no columns.
			columnCount = 0;
			headers = new String[]{};
			types = new Class[]{};
		}

		// Starts before the first row, so the first nextRow makes it 0.
		row = initialRow;
		column = -1;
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
		return -1;
	}

	@Override
	public void nextRow() {
		try {
			if (altTokens != null) {
				currentTokens = altTokens;
				altTokens = null;
			} else if (pendingTokens != null) {
				currentTokens = pendingTokens;
				pendingTokens = null;
			} else {
				String line = reader.readLine();
				if (line != null) {
					// The tokenizer is created once and then reset with each new line, keeping the
					// factory's settings.
					if (currentTokens == null) {
						currentTokens = tokenizerFactory.createTokenizer(line);
					} else {
						currentTokens.reset(line);
					}
				} else {
					// End of input clears the tokens, so hasNextValue then reports false.
					currentTokens = null;
				}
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

		currentValue = currentTokens.nextToken();

		Object value = null;
		// Marker texts in nullValues become null before any parsing.
		if ((currentValue == null) || ((currentValue instanceof String) && nullValues.contains(currentValue))) {
			value = null;
		} else {
			try {
				// Image cells hold a resource name, which is opened through the file loader when
				// one is set and otherwise read as a file path.
				if (types[column] == BufferedImage.class) {
					if (fileLoader != null) {
						InputStream in = fileLoader.openResource(currentValue);
						try {
							value = ImageIO.read(in);
						} finally {
							if (in != null) {
								in.close();
							}
						}
					} else {
						value = ImageIO.read(new File(currentValue));
					}
				} else {
					value = typeBuilders[column].parse(currentValue);
				}
			} catch (Exception e) {
				// Only the first invalid value builds a report; later ones fall through and return
				// null.
				if (!invalidReported) {
					invalidReported = true;
					String errorMsg = "Incorrect value \"" + currentValue + "\"";
					if ((typeBuilders != null) && (typeBuilders[column] != null)) {
						errorMsg += " for type " + typeBuilders[column].getTypeName();
					}

					errorMsg += " at line " + reader.getLineNumber() + " for column " + getHeader(column);

					final InvalidValueException exception = new InvalidValueException(errorMsg, e);
					// If Logging.log returns true, the read stops with a runtime exception;
					// otherwise this value is null.
					if (Logging.getInstance().log(exception)) {
						throw new RuntimeException(exception);
					} else {
						return null;
					}
				}
			}
		}
		return value;
	}

	@Override
	public boolean hasNextRow() {
		try {
			// Lines read ahead by the constructor still count as rows, even past endLine.
			if (altTokens != null || pendingTokens != null) {
				return true;
			}
			// Rows stop once more lines than endLine have been read, or at the end of the text.
			if (getLineNumber() > endLine) {
				return false;
			}
			// A line follows unless the text ends here (ready() tells only whether a read would block)
			reader.mark(1);
			final boolean more = reader.read() >= 0;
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
			return currentTokens != null && currentTokens.hasNext();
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
		return reader.getLineNumber();
	}

	@Override
	public boolean isRandomAccess() {
		// Reports whether a type row was read or detected.
		return this.headerPresent;
	}

	/**
	 * Set before reading so that image names resolve through a loader such as FileResourceLoader
	 * or URLResourceLoader.
	 */
	public void setFileLoader(FileLoader fileLoader) {
		this.fileLoader = fileLoader;
	}
}
