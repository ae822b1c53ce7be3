/*
 * Parses a TM3 stream in one pass. The first two lines fix the columns: type names are matched
 * case-insensitively to Integer, Double, Date or String, and a String[] Path column is appended.
 * Every non-blank line after that becomes one row, with each field parsed by its column's class.
 * An empty or unparsable field is left null, and only the first bad value in the stream is logged.
 * Fields beyond the attribute count form the row's path.
 */
package com.daltevex.data.table;

import com.daltevex.data.typemap.InvalidValueException;
import com.daltevex.util.file.CharsetToolkit;
import com.daltevex.util.logging.Logging;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

/**
 * A table read from an HCIL TM3 file: tab-delimited, the attribute names on the first line, their
 * types (STRING, INTEGER, FLOAT, DATE as MM/dd/yyyy) on the second, then one item per line: its
 * attribute values followed by its path in the hierarchy, one level per field. The path is the
 * last column, "Path".
 */
public class Tm3TableModel extends ListTableModel {
    private static final long serialVersionUID = 1L;

    public Tm3TableModel(InputStream input) throws IOException {
        super(new String[0], new Class[0]);
        final BufferedReader reader = new BufferedReader(new CharsetToolkit(input).getReader());
        final String nameLine = reader.readLine();
        final String typeLine = reader.readLine();
        if (nameLine == null || typeLine == null) {
            throw new IOException("A TM3 file starts with a line of names and a line of types");
        }
        // The -1 limit keeps trailing empty fields, so a line ending in tabs keeps all its fields,
        // including empty path levels.
        final String[] names = nameLine.split("\t", -1);
        final String[] types = typeLine.split("\t", -1);
        final int attributeCount = names.length;
        final String[] columnNames = Arrays.copyOf(names, attributeCount + 1);
        final Class[] columnClasses = new Class[attributeCount + 1];
        columnNames[attributeCount] = "Path";
        columnClasses[attributeCount] = String[].class;
        for (int i = 0; i < attributeCount; i++) {
            // A missing or unknown type falls back to String, e.g. three names with only two types
            // make the third column String.
            final String type = i < types.length ? types[i].trim().toUpperCase(Locale.ROOT) : "STRING";
            columnClasses[i] = "INTEGER".equals(type) ? Integer.class : "FLOAT".equals(type) ? Double.class
                    : "DATE".equals(type) ? java.util.Date.class : String.class;
        }
        setColumns(columnNames, columnClasses);

        final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ROOT);
        boolean invalidReported = false;
        for (String line; (line = reader.readLine()) != null; ) {
            if (line.trim().isEmpty()) {
                continue;
            }
            final String[] fields = line.split("\t", -1);
            final Object[] row = new Object[attributeCount + 1];
            // A short line leaves its remaining attributes null. Empty fields are skipped rather
            // than parsed, so they also stay null.
            for (int i = 0; i < attributeCount && i < fields.length; i++) {
                final String field = fields[i].trim();
                if (field.isEmpty()) {
                    continue;
                }
                try {
                    if (columnClasses[i] == Integer.class) {
                        row[i] = Integer.valueOf(field);
                    } else if (columnClasses[i] == Double.class) {
                        row[i] = Double.valueOf(field);
                    } else if (columnClasses[i] == java.util.Date.class) {
                        row[i] = dateFormat.parse(field);
                    } else {
                        row[i] = field;
                    }
                } catch (NumberFormatException | ParseException e) {
                    // Only the first bad value is logged; later ones are left null with no
                    // message.
                    if (!invalidReported) {
                        invalidReported = true;
                        Logging.getInstance().log(new InvalidValueException("Incorrect value \"" + field + "\" at line "
                                + (rows.size() + 3) + " for column " + names[i], e));
                    }
                }
            }
            // The path is whatever follows the attributes, e.g. 3 attributes and 5 fields give a
            // path of fields 3 and 4. A line with no more fields than attributes gets an empty
            // path, never null.
            final int depth = Math.max(0, fields.length - attributeCount);
            final String[] path = new String[depth];
            System.arraycopy(fields, Math.min(attributeCount, fields.length), path, 0, depth);
            row[attributeCount] = path;
            rows.add(row);
        }
    }
}
