/*
 * Holds a fixed table of cell values with one name and one class per column, filled once by a
 * constructor and then only read. Three constructors copy an existing DataModel, parse
 * tab-separated text, or pull rows from a DataReader; the no-argument constructor leaves the
 * fields unset until readExternal fills them. A null cell means no value, which hasValue reports
 * and which the external form records as a presence flag instead of writing the cell.
 * writeExternal and readExternal must stay in step: both use the order version, sizes, names,
 * classes, row-major presence flags, then each column's present values. The DataReader and
 * deserialization paths make a cell reuse the previous row's object when the two are equal.
 */
package com.daltevex.data;

import com.daltevex.data.reader.DataReader;
import com.daltevex.util.logging.Logging;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.imageio.ImageIO;

/**
 * A simple immutable data model that can be externalized (serialized).
 * This model will not fire notifications on changes.
 */
public final class SimpleDataModel extends AbstractDataModel implements Externalizable {

    /**
     * Java serialization checks this against the stream's class descriptor, so changing it makes
     * streams written earlier unreadable by this class.
     */
    static final long serialVersionUID = -3175316423606085277L;

    /**
     * A two dimensional array containing the values.
     */
    private Object[][] values;

    /**
     * An array of column names.
     */
    private Object[] columnNames;

    /**
     * An array of column types.
     */
    private Class[] columnTypes;

    /**
     * Constructs an emtpy model. Use this constructor for externalizable interface.
     */
    public SimpleDataModel() {
    }

    /**
     * Constructs a simple representation of the data model by copying its column names,
     * column types and values.
     */
    public SimpleDataModel(DataModel model) {
        // The arrays are new, so rows added to the source later are not seen here, though the cell
        // objects themselves are the references the source returned.
        columnNames = new Object[model.getColumnCount()];
        columnTypes = new Class[model.getColumnCount()];
        values = new Object[model.getRowCount()][model.getColumnCount()];
        // Columns are the outer loop, so each column is filled top to bottom before the next
        // starts; a cell the source reports as absent is stored as null, which hasValue later
        // reads as missing.
        for (int column = 0; column < model.getColumnCount(); column++) {
            columnNames[column] = model.getColumnName(column);
            columnTypes[column] = model.getColumnClass(column);
            for (int i = 0; i < model.getRowCount(); i++) {
                if (model.hasValue(i, column)) {
                    values[i][column] = model.getValue(i, column);
                } else {
                    values[i][column] = null;
                }
            }
        }
    }

    /**
     * Creates a new data model from a reader. The first tab-separated line holds the column
     * names, the second the column class names; every following line is a row of values.
     *
     * @param reader
     */
    public SimpleDataModel(Reader reader) {
        // Declared outside the try so the error message can name the last token read when parsing
        // fails.
        String token = "";
        LineNumberReader lineNumberReader = new LineNumberReader(reader);
        Vector<Vector> lines = new Vector<Vector>();
        // The failure is held instead of thrown at once so the reader is closed first; it is
        // rethrown at the end.
        IllegalArgumentException failure = null;
        try {
            // The first two lines are the header and the class names; if either is missing,
            // readLine gives null, the tokenizer constructor fails, and the catch below turns that
            // into an IllegalArgumentException.
            StringTokenizer columnHeaderTokenizer = new StringTokenizer(lineNumberReader.readLine(), "\t");
            StringTokenizer columnClassesTokenizer = new StringTokenizer(lineNumberReader.readLine(), "\t");
            // The column count comes from the class-name line only; a header line with fewer names
            // makes nextToken fail below, while extra names are ignored.
            int nColumns = columnClassesTokenizer.countTokens();
            columnNames = new Object[nColumns];
            columnTypes = new Class[nColumns];
            Constructor[] valueConstructors = new Constructor[nColumns];
            // Each column's class must have a public constructor taking one String; it is looked
            // up once here and reused for every cell of that column.
            Class[] params = new Class[1];
            params[0] = String.class;
            for (int i = 0; i < nColumns; i++) {
                columnNames[i] = columnHeaderTokenizer.nextToken();
                String columnClass = columnClassesTokenizer.nextToken();
                try {
                    columnTypes[i] = Class.forName(columnClass);
                } catch (ClassNotFoundException e) {
                    // A simple name falls back to java.lang, so an entry Double resolves to
                    // java.lang.Double; if that lookup also fails, its ClassNotFoundException
                    // reaches the outer catch.
                    columnTypes[i] = Class.forName("java.lang." + columnClass);
                }
                if (columnTypes[i] == null) {
                    throw new ClassNotFoundException(columnClass);
                }

                // getConstructor throws NoSuchMethodException when no one-String constructor
                // exists, which also ends parsing through the outer catch.
                valueConstructors[i] = columnTypes[i].getConstructor(params);
                if (valueConstructors[i] == null) {
                    throw new ClassNotFoundException(params.toString());
                }
            }

            // Reads data lines until end of input; each becomes a vector of exactly nColumns
            // cells.
            while (true) {
                String line = lineNumberReader.readLine();
                if (line == null) {
                    break;
                }
                Vector<Object> rowData = new Vector<Object>(nColumns);
                // StringTokenizer skips empty tokens, so adjacent tabs count as one separator;
                // when a line has fewer tokens than columns, the remaining cells get null.
                StringTokenizer tokenizer = new StringTokenizer(line, "\t");
                for (int col = 0; col < nColumns; col++) {
                    if (tokenizer.hasMoreTokens()) {
                        token = tokenizer.nextToken().trim();
                    } else {
                        token = null;
                    }
                    // These markers and a missing token all become null and are never parsed, so
                    // they count as absent cells; a Double column therefore stores NaN and the
                    // infinities as missing.
                    if (token == null || token.equals("") || token.equals("n.a.") || token.equals("N/A")
                            || token.equals("x") || token.equals("NaN") || token.equals("---") || token.equals("Infinity")
                            || token.equals("-Infinity")) {
                        rowData.addElement(null);
                    } else {
                        Object[] arg = new Object[1];
                        arg[0] = token;
                        try {
                            // For example a token 3.5 in a java.lang.Double column becomes new
                            // Double("3.5"); a token abc there throws, and the catch stores null
                            // for that cell and goes on with the next cell instead of failing the
                            // whole read.
                            Object val = valueConstructors[col].newInstance(arg);
                            if (val == null) {
                                System.err.println("Instantiation failed for " + token + " as " +
                                        valueConstructors[col] + " at line " +
                                        lineNumberReader.getLineNumber());
                                throw new NoSuchFieldException("Instantiation failed for " + token + ",constructor=" + valueConstructors[col]);
                            }
                            rowData.addElement(val);
                        } catch (Exception e) {
                            rowData.addElement(null);
                            Logging.getInstance().log(e);
                            System.err.println("Instantiation failed for " + token + " as " +
                                    valueConstructors[col] + " at line " +
                                    lineNumberReader.getLineNumber());
                        }
                    }
                }
                lines.addElement(rowData);
            }

            // Rows are copied into the array column by column; the row count is the number of data
            // lines, so input with only the two header lines gives zero rows.
            values = new Object[lines.size()][nColumns];
            for (int i = 0; i < nColumns; i++) {
                for (int row = 0; row < lines.size(); row++) {
                    Object aux = lines.elementAt(row).elementAt(i);
                    values[row][i] = aux;
                }
            }

        } catch (Exception e) {
            Logging.getInstance().log(e);
            System.out.println("Error in reading line number " + lineNumberReader.getLineNumber() + ". Token is " + token);
            failure = new IllegalArgumentException("Error in reading line number " + lineNumberReader.getLineNumber() + ". Token is " + token, e);
        }
        // The reader is closed after both success and failure; an error while closing is only
        // logged.
        try {
            reader.close();
        } catch (IOException e) {
            Logging.getInstance().log(e);
        }
        if (failure != null) {
            throw failure;
        }
    }

    /**
     * Creates a new data model from a reader.
     *
     * @param reader
     */
    public SimpleDataModel(DataReader reader) {
        // Any failure from the reader is logged and rethrown as IllegalArgumentException carrying
        // the reader's current line number.
        try {
            columnNames = new Object[reader.getColumnCount()];
            columnTypes = new Class[reader.getColumnCount()];
            for (int i = 0; i < reader.getColumnCount(); i++) {
                columnNames[i] = reader.getHeader(i);
                columnTypes[i] = reader.getType(i);
            }

            // This local shadows the field and holds the last row kept, used to share equal cell
            // objects between neighbouring rows; this.values is the table being built.
            Object[] values = null;
            // A row count of -1 means the count is unknown, so rows are gathered in a list until
            // the reader reports no further row.
            if (reader.getRowCount() == -1) {
                final List<Object[]> aux = new ArrayList<Object[]>();
                while (reader.hasNextRow()) {
                    reader.nextRow();
                    // A row with no value available at all is skipped; within a row, each column
                    // checks hasNextValue again and gets null once values run out.
                    if (reader.hasNextValue()) {
                        final Object[] row = new Object[reader.getColumnCount()];
                        boolean hasFilledValue = false;
                        for (int column = 0; column < reader.getColumnCount(); column++) {
                            if (reader.hasNextValue()) {
                                final Object value = reader.readValue();
                                if (value != null) {
                                    row[column] = value;
                                    // When a cell equals the same column of the last kept row, the
                                    // earlier object is reused, so runs of equal values share one
                                    // instance.
                                    if (values != null && values[column] != null && values[column].equals(row[column])) { // deduplication in memory
                                        row[column] = values[column];
                                    }
                                    hasFilledValue = true;
                                }
                            } else {
                                row[column] = null;
                            }
                        }
                        // Rows in which every value read was null are dropped, so the final row
                        // count can be smaller than the number of source rows.
                        if (hasFilledValue) {
                            aux.add(row);
                            values = row;
                        }
                    }
                }
                this.values = new Object[aux.size()][];
                for (int i = 0; i < aux.size(); i++) {
                    this.values[i] = aux.get(i);
                }
            } else {
                // With a known count, exactly that many rows are read and every column is read
                // with readValue, with no call to hasNextValue.
                this.values = new Object[reader.getRowCount()][reader.getColumnCount()];
                for (int i = 0; i < reader.getRowCount(); i++) {
                    reader.nextRow();
                    for (int column = 0; column < reader.getColumnCount(); column++) {
                        Object value = reader.readValue();
                        // Same sharing as above, but against the immediately preceding row, which
                        // in this branch is always kept.
                        if (i > 0 && this.values[i - 1][column] != null && this.values[i - 1][column].equals(value)) {
                            value = this.values[i - 1][column];
                        }
                        this.values[i][column] = value;
                    }
                }
            }

        } catch (Exception e) {
            Logging.getInstance().log(e);
            System.out.println("Error in reading line number " + reader.getLineNumber());
            throw new IllegalArgumentException("Error in reading line number " + reader.getLineNumber(), e);
        }
    }

    /**
     * Returns null for an absent cell; the row and column are not checked beyond the array bounds.
     */
    @Override
    public Object getValue(int row, int column) {
        return values[row][column];
    }

    @Override
    public boolean hasValue(int row, int column) {
        // Absence is represented only by null, so any stored non-null object counts as a value.
        if (values[row][column] != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Object getColumnName(int column) {
        return columnNames[column];
    }

	@Override
	public Class getColumnClass(int column) {
        return columnTypes[column];
	}

	@Override
	public int getRowCount() {
        // On a model built with the no-argument constructor, values and columnNames stay null
        // until readExternal runs, so these counts need that call first.
        return values.length;
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    /**
     * Written as the first int of the external form; readExternal only checks that it is positive.
     */
    private static final int VERSION = 10000;

    @Override
    public void writeExternal(ObjectOutput rep) {
        // Any checked or unchecked failure, including the ClassCastException thrown below, leaves
        // through sneakyThrow unchanged, since this method declares no exceptions.
        try {
            /**
             * Cell values are written only where a value is present.
             */
            rep.writeInt(VERSION);
            // Sizes come first so readExternal can allocate its arrays before reading names,
            // classes and cells.
            rep.writeInt(getRowCount());
            rep.writeInt(getColumnCount());

            for (int j = 0; j < getColumnCount(); j++) {
                rep.writeObject(columnNames[j]);
            }

            for (int j = 0; j < getColumnCount(); j++) {
                rep.writeObject(columnTypes[j]);
            }

            // One flag per cell in row-major order: a 2 by 3 table writes 6 booleans, row 0 first;
            // the values that follow skip every cell whose flag is false.
            for (int i = 0; i < getRowCount(); i++) {
                for (int j = 0; j < getColumnCount(); j++) {
                    rep.writeBoolean(hasValue(i, j));
                }
            }

            // Values are written column by column, each column's present cells in row order, with
            // a write method chosen by the declared column class; readExternal picks the same
            // branch from the same class to stay aligned.
            for (int j = 0; j < getColumnCount(); j++) {
                final Class aClass = getColumnClass(j);
                // A Double column accepts any Number and writes its double value, so an Integer 5
                // there is read back as Double 5.0; the other typed columns require exactly their
                // own class.
                if (aClass == Double.class) {
                    for (int i = 0; i < getRowCount(); i++) {
                        if (hasValue(i, j)) {
                            if (values[i][j] instanceof Number) {
                                rep.writeDouble(((Number) values[i][j]).doubleValue());
                            } else {
                                throw new ClassCastException("Row " + i + ", column " + j + ": "
                                        + values[i][j].getClass().getSimpleName()
                                        + " (" + values[i][j] + ") cannot be cast to Number");
                            }
                        }
                    }
                } else if (aClass == Float.class) {
                    for (int i = 0; i < getRowCount(); i++) {
                        if (hasValue(i, j)) {
                            if (values[i][j] instanceof Float) {
                                rep.writeFloat(((Float) values[i][j]).floatValue());
                            } else {
                                throw new ClassCastException("Row " + i + ", column " + j + ": "
                                        + values[i][j].getClass().getSimpleName()
                                        + " (" + values[i][j] + ") cannot be cast to Float");
                            }
                        }
                    }
                } else if (aClass == Long.class) {
                    for (int i = 0; i < getRowCount(); i++) {
                        if (hasValue(i, j)) {
                            if (values[i][j] instanceof Long) {
                                rep.writeLong(((Long) values[i][j]).longValue());
                            } else {
                                throw new ClassCastException("Row " + i + ", column " + j + ": "
                                        + values[i][j].getClass().getSimpleName()
                                        + " (" + values[i][j] + ") cannot be cast to Long");
                            }
                        }
                    }
                } else if (aClass == Integer.class) {
                    for (int i = 0; i < getRowCount(); i++) {
                        if (hasValue(i, j)) {
                            if (values[i][j] instanceof Integer) {
                                rep.writeInt(((Integer) values[i][j]).intValue());
                            } else {
                                throw new ClassCastException("Row " + i + ", column " + j + ": "
                                        + values[i][j].getClass().getSimpleName()
                                        + " (" + values[i][j] + ") cannot be cast to Integer");
                            }
                        }
                    }
                } else if (aClass == Short.class) {
                    for (int i = 0; i < getRowCount(); i++) {
                        if (hasValue(i, j)) {
                            if (values[i][j] instanceof Short) {
                                rep.writeShort(((Short) values[i][j]).shortValue());
                            } else {
                                throw new ClassCastException("Row " + i + ", column " + j + ": "
                                        + values[i][j].getClass().getSimpleName()
                                        + " (" + values[i][j] + ") cannot be cast to Short");
                            }
                        }
                    }
                } else if (aClass == Byte.class) {
                    for (int i = 0; i < getRowCount(); i++) {
                        if (hasValue(i, j)) {
                            if (values[i][j] instanceof Byte) {
                                rep.writeByte(((Byte) values[i][j]).byteValue());
                            } else {
                                throw new ClassCastException("Row " + i + ", column " + j + ": "
                                        + values[i][j].getClass().getSimpleName()
                                        + " (" + values[i][j] + ") cannot be cast to Byte");
                            }
                        }
                    }
                } else if (aClass == Boolean.class) {
                    for (int i = 0; i < getRowCount(); i++) {
                        if (hasValue(i, j)) {
                            if (values[i][j] instanceof Boolean) {
                                rep.writeBoolean(((Boolean) values[i][j]).booleanValue());
                            } else {
                                throw new ClassCastException("Row " + i + ", column " + j + ": "
                                        + values[i][j].getClass().getSimpleName()
                                        + " (" + values[i][j] + ") cannot be cast to Boolean");
                            }
                        }
                    }
                } else if (aClass == BufferedImage.class) {
                    for (int i = 0; i < getRowCount(); i++) {
                        if (hasValue(i, j)) {
                            if (values[i][j] instanceof BufferedImage) {
                                boolean useCache = ImageIO.getUseCache(); // this is problematic with multethreading!!!
                                ImageIO.setUseCache(false);
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                // Each image is stored as PNG bytes inside one byte array object,
                                // which readExternal decodes back to an image.
                                ImageIO.write((BufferedImage) values[i][j], "png", baos);
                                rep.writeObject(baos.toByteArray());
                                ImageIO.setUseCache(useCache);
                            } else {
                                throw new ClassCastException("Row " + i + ", column " + j + ": "
                                        + values[i][j].getClass().getSimpleName()
                                        + "(" + values[i][j] + ") cannot be cast to BufferedImage");
                            }
                        }
                    }
                } else {
                    // Any other class goes through writeObject, so such cells use standard object
                    // serialization.
                    for (int i = 0; i < getRowCount(); i++) {
                        if (hasValue(i, j)) {
                            rep.writeObject(values[i][j]);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // The call always throws; writing throw in front lets the catch block end without a
            // return path.
            throw sneakyThrow(t);
        }
    }

    /**
     * Reads the layout written by writeExternal in the same order; the version must be positive,
     * otherwise nothing more is read and the fields stay as they were.
     */
    @Override
    public void readExternal(ObjectInput rep)
            throws IOException, ClassNotFoundException {

        // read version
        final int version = rep.readInt();
        if (version > 0) {
                int rowCount = rep.readInt();
                int columnCount = rep.readInt();
                // The arrays are allocated before the loops because getRowCount and getColumnCount
                // below read their lengths.
                columnNames = new Object[columnCount];
                columnTypes = new Class[columnCount];
                values = new Object[rowCount][columnCount];
                for (int j = 0; j < columnCount; j++) {
                    columnNames[j] = rep.readObject();
                }
                for (int j = 0; j < columnCount; j++) {
                    // Column classes come back as Class objects whose identity picks the decoding
                    // branch, so they must match the classes used at write time.
                    columnTypes[j] = (Class) rep.readObject();
                }

                // Flags go into a separate matrix first, since every flag precedes every value in
                // the stream.
                boolean[][] hasValue = new boolean[rowCount][columnCount];
                for (int i = 0; i < getRowCount(); i++) {
                    for (int j = 0; j < getColumnCount(); j++) {
                        hasValue[i][j] = rep.readBoolean();
                    }
                }

                for (int j = 0; j < getColumnCount(); j++) {
                    final Class aClass = getColumnClass(j);
                    // Each branch mirrors the write for the same class; reading with a different
                    // primitive width would misalign every later value.
                    if (aClass == Double.class) {
                        for (int i = 0; i < getRowCount(); i++) {
                            if (hasValue[i][j]) {
                                Object value = new Double(rep.readDouble());
                                // For example a Double column holding 2.0, 2.0, 3.0 ends with rows
                                // 0 and 1 pointing at the same Double object and row 2 at a new
                                // one.
                                if (i > 0 && value.equals(values[i - 1][j])) { // deduplication in memory
                                    value = values[i - 1][j];
                                }
                                values[i][j] = value;
                            } else {
                                values[i][j] = null;
                            }
                        }
                    } else if (aClass == Float.class) {
                        for (int i = 0; i < getRowCount(); i++) {
                            if (hasValue[i][j]) {
                                Object value = new Float(rep.readFloat());
                                if (i > 0 && value.equals(values[i - 1][j])) { // deduplication in memory
                                    value = values[i - 1][j];
                                }
                                values[i][j] = value;
                            } else {
                                values[i][j] = null;
                            }
                        }
                    } else if (aClass == Long.class) {
                        for (int i = 0; i < getRowCount(); i++) {
                            if (hasValue[i][j]) {
                                Object value = new Long(rep.readLong());
                                if (i > 0 && value.equals(values[i - 1][j])) { // deduplication in memory
                                    value = values[i - 1][j];
                                }
                                values[i][j] = value;
                            } else {
                                values[i][j] = null;
                            }
                        }
                    } else if (aClass == Integer.class) {
                        for (int i = 0; i < getRowCount(); i++) {
                            if (hasValue[i][j]) {
                                Object value = new Integer(rep.readInt());
                                if (i > 0 && value.equals(values[i - 1][j])) { // deduplication in memory
                                    value = values[i - 1][j];
                                }
                                values[i][j] = value;
                            } else {
                                values[i][j] = null;
                            }
                        }
                    } else if (aClass == Short.class) {
                        for (int i = 0; i < getRowCount(); i++) {
                            if (hasValue[i][j]) {
                                Object value = new Short(rep.readShort());
                                if (i > 0 && value.equals(values[i - 1][j])) { // deduplication in memory
                                    value = values[i - 1][j];
                                }
                                values[i][j] = value;
                            } else {
                                values[i][j] = null;
                            }
                        }
                    } else if (aClass == Byte.class) {
                        for (int i = 0; i < getRowCount(); i++) {
                            if (hasValue[i][j]) {
                                Object value = new Byte(rep.readByte());
                                if (i > 0 && value.equals(values[i - 1][j])) { // deduplication in memory
                                    value = values[i - 1][j];
                                }
                                values[i][j] = value;
                            } else {
                                values[i][j] = null;
                            }
                        }
                    } else if (aClass == Boolean.class) {
                        for (int i = 0; i < getRowCount(); i++) {
                            if (hasValue[i][j]) {
                                Object value = new Boolean(rep.readBoolean());
                                if (i > 0 && value.equals(values[i - 1][j])) { // deduplication in memory
                                    value = values[i - 1][j];
                                }
                                values[i][j] = value;
                            } else {
                                values[i][j] = null;
                            }
                        }
                    } else if (aClass == BufferedImage.class) {
                        for (int i = 0; i < getRowCount(); i++) {
                            if (hasValue[i][j]) {
                                boolean useCache = ImageIO.getUseCache(); // this is problematic with multethreading!!!
                                ImageIO.setUseCache(false);
                                // Each image arrives as one PNG byte array and is decoded with
                                // caching off, as on the write side.
                                final byte[] imageData = (byte[]) rep.readObject();
                                Object value = ImageIO.read(new ByteArrayInputStream(imageData));
                                ImageIO.setUseCache(useCache);
                                if (i > 0 && value.equals(values[i - 1][j])) { // deduplication in memory
                                    value = values[i - 1][j];
                                }
                                values[i][j] = value;
                            } else {
                                values[i][j] = null;
                            }
                        }
                    } else {
                        // Other classes come back through readObject; no check against the column
                        // class is made here.
                        for (int i = 0; i < getRowCount(); i++) {
                            if (hasValue[i][j]) {
                                Object value = rep.readObject();
                                if (i > 0 && value.equals(values[i - 1][j])) { // deduplication in memory
                                    value = values[i - 1][j];
                                }
                                values[i][j] = value;
                            } else {
                                values[i][j] = null;
                            }
                        }
                    }
                }
        }
    }

    /**
     * Rethrows the given throwable unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates as it is, checked
        // exceptions included, with no wrapping.
        throw (T) thrown;
    }
}
