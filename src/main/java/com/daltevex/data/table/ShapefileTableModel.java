/*
 * Builds one row per record of an ESRI shapefile. The whole .shp file is read into memory and
 * parsed into Geometry objects. Then a .dbf with the same base name is tried; when found,
 * readAttributes replaces the single "Geometry" column with the dBase fields followed by
 * "Geometry". Shape i is paired with dBase record i. Any I/O or runtime error is logged and leaves
 * the model with the rows added before it.
 */
package com.daltevex.data.table;

import com.daltevex.data.type.Geometry;
import com.daltevex.data.type.GeometryContour;
import com.daltevex.data.type.GeometryProperties;
import com.daltevex.util.logging.Logging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The shapes of an ESRI shapefile: one row per shape with the attributes of the dBase file beside
 * it (same name, .dbf) and the shape as a {@link Geometry} in the last column, one contour per
 * part (its first point, then the other points' x and y).
 */
public class ShapefileTableModel extends ListTableModel {
    private static final long serialVersionUID = 1L;

    public ShapefileTableModel(URL url) {
        // These columns stay only when no attribute file is read.
        super(new String[]{"Geometry"}, new Class[]{Geometry.class});
        try {
            final List<Geometry> shapes = readShapes(ByteBuffer.wrap(readAll(url)));
            List<Object[]> attributes = null;
            final String path = url.toExternalForm();
            final int dot = path.lastIndexOf('.');
            // Only a dot in the last path segment counts as the extension, so a URL without an
            // extension gets no attribute lookup.
            if (dot > path.lastIndexOf('/')) {
                try {
                    attributes = readAttributes(ByteBuffer.wrap(readAll(new URL(path.substring(0, dot) + ".dbf")))
                            .order(ByteOrder.LITTLE_ENDIAN));
                } catch (IOException e) {
                    // A missing or unreadable .dbf just leaves the shapes without attributes.
                    attributes = null; // a shapefile without attributes
                }
            }
            for (int i = 0; i < shapes.size(); i++) {
                // getColumnCount already reflects any columns readAttributes set, so the row has
                // one slot per field plus the geometry.
                final Object[] row = new Object[getColumnCount()];
                // Shapes beyond the last dBase record get empty attribute cells.
                if (attributes != null && i < attributes.size()) {
                    // Copies every column but the last; each record array has exactly that many
                    // values, one per dBase field.
                    System.arraycopy(attributes.get(i), 0, row, 0, row.length - 1);
                }
                row[row.length - 1] = shapes.get(i);
                rows.add(row);
            }
        } catch (IOException | RuntimeException e) {
            Logging.getInstance().log(e);
        }
    }

    private static byte[] readAll(URL url) throws IOException {
        final InputStream input = url.openStream();
        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            input.close();
        }
    }

    private static List<Geometry> readShapes(ByteBuffer shp) throws IOException {
        // A shapefile starts with a 100-byte header whose first big-endian int is the file code
        // 9994.
        if (shp.limit() < 100 || shp.order(ByteOrder.BIG_ENDIAN).getInt(0) != 9994) {
            throw new IOException("Not a shapefile");
        }
        final List<Geometry> shapes = new ArrayList<Geometry>();
        int position = 100;
        // Each record has an 8-byte big-endian header (record number, then content length in
        // 16-bit words, hence the doubling), followed by a little-endian content that starts with
        // the shape type.
        while (position + 8 <= shp.limit()) {
            shp.order(ByteOrder.BIG_ENDIAN);
            final int recordNumber = shp.getInt(position);
            final int contentLength = shp.getInt(position + 4) * 2;
            final int content = position + 8;
            shp.order(ByteOrder.LITTLE_ENDIAN);
            final int shapeType = shp.getInt(content);
            final Geometry geometry = new Geometry();
            geometry.setId(Integer.toString(recordNumber));
            // Types 1, 11 and 21 are single points: x at offset 4 and y at offset 12 of the
            // content, after the 4-byte shape type. Z and M values are ignored.
            if (shapeType == 1 || shapeType == 11 || shapeType == 21) {
                addContour(geometry, 0, new double[]{shp.getDouble(content + 4), shp.getDouble(content + 12)});
            } else if (shapeType == 8 || shapeType == 18 || shapeType == 28) {
                final int points = shp.getInt(content + 36);
                addContour(geometry, 0, coordinates(shp, content + 40, 0, points));
            } else if (shapeType != 0) {
                final int parts = shp.getInt(content + 36);
                final int points = shp.getInt(content + 40);
                final int pointStart = content + 44 + 4 * parts + (shapeType == 31 ? 4 * parts : 0);
                for (int part = 0; part < parts; part++) {
                    final int first = shp.getInt(content + 44 + 4 * part);
                    // A part ends where the next one starts; the last part runs to the total point
                    // count.
                    final int end = part + 1 < parts ? shp.getInt(content + 48 + 4 * part) : points;
                    addContour(geometry, part, coordinates(shp, pointStart, first, end));
                }
            }
            shapes.add(geometry);
            // The next record is found from the declared content length, not from what was parsed,
            // so Z or M data after the points is skipped.
            position = content + contentLength;
        }
        return shapes;
    }

    private static double[] coordinates(ByteBuffer shp, int pointStart, int first, int end) {
        // Points are 16 bytes each, x then y, so the array interleaves x and y. For first 3 and
        // end 5, it reads the four doubles starting 48 bytes past pointStart.
        final double[] xy = new double[2 * (end - first)];
        for (int i = 0; i < xy.length; i++) {
            xy[i] = shp.getDouble(pointStart + 16 * first + 8 * i);
        }
        return xy;
    }

    /**
     * The first point becomes the contour's x and y and the remaining coordinates its contour
     * array. The properties take the record number as name and the part index as id.
     */
    private static void addContour(Geometry geometry, int part, double[] xy) {
        final GeometryContour contour = new GeometryContour();
        final GeometryProperties properties = new GeometryProperties();
        properties.setName(geometry.getId());
        properties.setId(Integer.toString(part));
        contour.setVertices(xy.length / 2);
        contour.setX(xy[0]);
        contour.setY(xy[1]);
        contour.setContour(Arrays.copyOfRange(xy, 2, xy.length));
        properties.setLenth(xy.length - 1);
        properties.setVertices(xy.length / 2);
        contour.setContourProperties(properties);
        geometry.addContour(contour);
    }

    /**
     * Reads the dBase records and sets the columns: the fields, then the geometry.
     */
    private List<Object[]> readAttributes(ByteBuffer dbf) {
        // The dBase header is little-endian: record count at 4, header size at 8 and record size
        // at 10, both sizes read as unsigned 16-bit values.
        final int recordCount = dbf.getInt(4);
        final int headerSize = dbf.getShort(8) & 0xffff;
        final int recordSize = dbf.getShort(10) & 0xffff;
        final List<String> names = new ArrayList<String>();
        final List<Character> types = new ArrayList<Character>();
        final List<int[]> fields = new ArrayList<int[]>();
        // Each record starts with a one-byte deletion flag, so the first field's data is at offset
        // 1.
        int offset = 1;
        // Field descriptors are 32 bytes each, from byte 32 of the header, and end at the 0x0D
        // terminator or at the end of the header.
        for (int descriptor = 32; descriptor + 32 <= headerSize && dbf.get(descriptor) != 0x0d; descriptor += 32) {
            final byte[] name = new byte[11];
            dbf.position(descriptor);
            dbf.get(name);
            // Names are 11 bytes, NUL-padded, read as ISO-8859-1.
            names.add(new String(name, StandardCharsets.ISO_8859_1).replace("\0", "").trim());
            final char type = (char) dbf.get(descriptor + 11);
            types.add(type);
            // The field length is an unsigned byte, so a field is at most 255 bytes wide.
            final int length = dbf.get(descriptor + 16) & 0xff;
            fields.add(new int[]{offset, length});
            offset += length;
        }
        // The array has one spare slot at the end, which toArray leaves null and the next lines
        // fill with the geometry column.
        final String[] columnNames = names.toArray(new String[names.size() + 1]);
        final Class[] columnClasses = new Class[names.size() + 1];
        for (int i = 0; i < names.size(); i++) {
            final char type = types.get(i);
            // N and F fields become numbers, L booleans and D dates; every other type stays text.
            columnClasses[i] = type == 'N' || type == 'F' ? Double.class : type == 'L' ? Boolean.class
                    : type == 'D' ? Date.class : String.class;
        }
        columnNames[names.size()] = "Geometry";
        columnClasses[names.size()] = Geometry.class;
        setColumns(columnNames, columnClasses);

        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        final List<Object[]> records = new ArrayList<Object[]>();
        // Stops at the declared record count, or earlier if the next record would run past the end
        // of the file.
        for (int record = 0; record < recordCount && headerSize + (record + 1) * recordSize <= dbf.limit(); record++) {
            final Object[] values = new Object[names.size()];
            for (int i = 0; i < values.length; i++) {
                final byte[] bytes = new byte[fields.get(i)[1]];
                dbf.position(headerSize + record * recordSize + fields.get(i)[0]);
                dbf.get(bytes);
                final String text = new String(bytes, StandardCharsets.ISO_8859_1).trim();
                // A blank field stays null.
                if (text.isEmpty()) {
                    continue;
                }
                try {
                    if (columnClasses[i] == Double.class) {
                        values[i] = Double.valueOf(text);
                    } else if (columnClasses[i] == Boolean.class) {
                        // A logical field is true when it starts with Y, y, T or t; any other mark
                        // gives false.
                        values[i] = "YyTt".indexOf(text.charAt(0)) >= 0;
                    } else if (columnClasses[i] == Date.class) {
                        // Date fields are eight digits, year, month and day; text the format
                        // cannot parse leaves the cell null, and so does a number that cannot be
                        // parsed.
                        values[i] = dateFormat.parse(text);
                    } else {
                        values[i] = text;
                    }
                } catch (NumberFormatException | ParseException e) {
                    values[i] = null;
                }
            }
            records.add(values);
        }
        return records;
    }
}
