/*
 * Writes any TableModel as a tab-delimited UTF-8 text file and reads such files back through
 * PerfectDataReader. save writes the column names, then one type name per column, then one line
 * per row. On the type line, Date columns carry DATE_PATTERN and classes without a type-map
 * builder fall back to String. format turns each value into text, mapping colours through
 * COLOR_MAP and byte arrays through compress, which decompress reverses. quote keeps every value
 * on its own line and inside its own field.
 */
package com.daltevex.data.table;

import com.daltevex.data.reader.FileResourceLoader;
import com.daltevex.data.reader.PerfectDataReader;
import com.daltevex.data.reader.TokenizerFactory;
import com.daltevex.data.typemap.DefaultTypemapModel;
import com.daltevex.data.typemap.TypemapModel;
import com.daltevex.util.file.CharsetToolkit;

import java.awt.Color;
import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.swing.table.TableModel;

/**
 * Saves a table to a text file and loads it back: a tab-delimited UTF-8 file with the column
 * names on the first line and the type names of the type map on the second, one row per line.
 */
public final class TableHelper {
    /**
     * The colours by name ("red", "darkGray", any case); a name "#rrggbb" gives that colour.
     */
    public static final Map<String, Color> COLOR_MAP = new ColorMap();

    /** The pattern that dates are saved with. */
    static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private TableHelper() {
    }

    /**
     * The writer is closed in finally, so the file handle is released even when a value fails to
     * format. A new SimpleDateFormat per call keeps that non-thread-safe formatter from being
     * shared between callers.
     */
    public static void save(TableModel tableModel, File file) throws IOException {
        final TypemapModel typemap = new DefaultTypemapModel();
        final int columnCount = tableModel.getColumnCount();
        final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.ROOT);
        final Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8));
        try {
            for (int column = 0; column < columnCount; column++) {
                writer.write((column > 0 ? "\t" : "") + quote(tableModel.getColumnName(column)));
            }
            writer.write('\n');
            for (int column = 0; column < columnCount; column++) {
                final Class type = tableModel.getColumnClass(column);
                String typeName;
                // The type line records the exact pattern the date values are written with, e.g.
                // Date[yyyy-MM-dd'T'HH:mm:ss.SSSZ].
                if (Date.class.isAssignableFrom(type)) {
                    typeName = "Date[" + DATE_PATTERN + "]";
                } else {
                    typeName = typemap.getTypeName(type);
                    // A class with no builder in the type map is saved as String, because its
                    // values are written with toString and could not be rebuilt as that type.
                    if (typemap.getBuilderOrNull(typeName) == null) {
                        typeName = "String";
                    }
                }
                writer.write((column > 0 ? "\t" : "") + typeName);
            }
            writer.write('\n');
            for (int row = 0; row < tableModel.getRowCount(); row++) {
                for (int column = 0; column < columnCount; column++) {
                    writer.write((column > 0 ? "\t" : "") + quote(format(tableModel.getValueAt(row, column), dateFormat)));
                }
                writer.write('\n');
            }
        } finally {
            writer.close();
        }
    }

    /**
     * CharsetToolkit picks the reader's charset from the stream. The resource loader is rooted at
     * the file's own folder, so relative references resolve next to the file. SimpleTableModel is
     * built before the stream is closed in finally.
     */
    public static TableModel load(File file) throws IOException {
        final InputStream input = new BufferedInputStream(new FileInputStream(file));
        try {
            final PerfectDataReader reader = new PerfectDataReader(new CharsetToolkit(input).getReader(),
                    TokenizerFactory.createDefault(), true, false, "String");
            reader.setFileLoader(new FileResourceLoader(file.getAbsoluteFile().getParentFile()));
            return new SimpleTableModel(reader);
        } finally {
            input.close();
        }
    }

    /**
     * Reads the bytes that {@link #compress(byte[])} wrote.
     */
    public static byte[] decompress(String text) throws DataFormatException {
        final byte[] compressed;
        try {
            // Malformed Base64 is rethrown as DataFormatException, so callers handle bad text and
            // bad deflate data the same way.
            compressed = Base64.getDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new DataFormatException(e.getMessage());
        }
        final Inflater inflater = new Inflater();
        inflater.setInput(compressed);
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        while (!inflater.finished()) {
            final int n = inflater.inflate(buffer);
            // No output while the inflater still wants input or a dictionary means the data ended
            // early. Without this check the loop would spin forever on truncated text.
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                throw new DataFormatException("Truncated compressed data");
            }
            out.write(buffer, 0, n);
        }
        // end releases the inflater's native resources once all output is collected.
        inflater.end();
        return out.toByteArray();
    }

    /**
     * Writes the bytes deflated, as Base64 text.
     */
    public static String compress(byte[] bytes) {
        final Deflater deflater = new Deflater();
        deflater.setInput(bytes);
        // finish marks the input as complete, so deflate keeps producing output until finished
        // turns true.
        deflater.finish();
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /**
     * Turns one cell value into the text save writes. Null becomes empty and dates use the given
     * format. A colour becomes its name when it equals a COLOR_MAP entry, else #rrggbb. Byte
     * arrays become compressed Base64 and object arrays a comma-joined list.
     */
    private static String format(Object value, SimpleDateFormat dateFormat) {
        if (value == null) {
            return "";
        } else if (value instanceof Date) {
            return dateFormat.format((Date) value);
        } else if (value instanceof Color) {
            for (Map.Entry<String, Color> entry : COLOR_MAP.entrySet()) {
                if (entry.getValue().equals(value)) {
                    return entry.getKey();
                }
            }
            // Masking with 0xffffff drops the alpha byte, e.g. new Color(0, 128, 255) gives
            // #0080ff.
            return String.format("#%06x", ((Color) value).getRGB() & 0xffffff);
        } else if (value instanceof byte[]) {
            return compress((byte[]) value);
        } else if (value instanceof Object[]) {
            final StringBuilder text = new StringBuilder();
            for (Object element : (Object[]) value) {
                text.append(text.length() > 0 ? "," : "").append(element);
            }
            return text.toString();
        }
        return value.toString();
    }

    /**
     * Puts the text in double quotes when the tokenizer would otherwise split or trim it. The
     * reader takes one line per row, so a line break in the text is written as a space.
     */
    private static String quote(String text) {
        // CRLF is matched as one unit before single CR or LF, so "a\r\nb" becomes "a b" with one
        // space.
        text = text.replaceAll("\r\n|[\r\n]", " ");
        // Text is quoted when it holds a tab, a double quote, or leading or trailing whitespace,
        // and inner quotes are doubled. For example, say "hi" becomes "say ""hi""".
        if (text.indexOf('\t') >= 0 || text.indexOf('"') >= 0 || !text.equals(text.trim())) {
            return '"' + text.replace("\"", "\"\"") + '"';
        }
        return text;
    }

    /**
     * Keys are stored in lower case, and the overridden get normalises each lookup to match.
     */
    private static final class ColorMap extends HashMap<String, Color> {
        private static final long serialVersionUID = 1L;

        ColorMap() {
            super.put("black", Color.black);
            super.put("blue", Color.blue);
            super.put("cyan", Color.cyan);
            super.put("darkgray", Color.darkGray);
            super.put("gray", Color.gray);
            super.put("green", Color.green);
            super.put("lightgray", Color.lightGray);
            super.put("magenta", Color.magenta);
            super.put("orange", Color.orange);
            super.put("pink", Color.pink);
            super.put("red", Color.red);
            super.put("white", Color.white);
            super.put("yellow", Color.yellow);
        }

        @Override
        public Color get(Object key) {
            if (key == null) {
                return null;
            }
            // Lookups are trimmed and lower-cased in the root locale, so " DarkGray " finds
            // darkgray. A leading # goes to Color.decode, e.g. #ff0000 gives red, and bad hex
            // gives null instead of an exception.
            final String name = key.toString().trim();
            if (name.startsWith("#")) {
                try {
                    return Color.decode(name);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            return super.get(name.toLowerCase(Locale.ROOT));
        }
    }
}
