/*
 * Reads tab-separated text into tables to test header and type lines, null tokens, quoting and the
 * reporting of invalid values, and also fills tables from a delimited and a binary reader. Invalid
 * values go through the shared error reporter, whose handler each read points at a list and which
 * is reset after every test.
 */
package com.daltevex.data.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.daltevex.data.SimpleDataModel;
import com.daltevex.data.header.MultilineHeaderModel;
import com.daltevex.data.table.SimpleTableModel;
import com.daltevex.data.typemap.DefaultTypemapModel;
import com.daltevex.data.typemap.InvalidValueException;
import com.daltevex.util.debug.ErrorReporter;
import com.daltevex.util.debug.PrintStackTraceHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Test;

/**
 * The reader's header and type lines, null tokens and invalid values.
 */
public class PerfectDataReaderTest {
    private final List<Throwable> logged = new ArrayList<Throwable>();

    private TableModel read(String text) {
        // The reporter is one shared instance, so its handler is swapped here and put back after
        // the test.
        ErrorReporter.getInstance().setHandler(logged::add);
        return new SimpleTableModel(new PerfectDataReader(new StringReader(text), TokenizerFactory.createDefault(), true, false, "String"));
    }

    @After
    public void restoreHandler() {
        ErrorReporter.getInstance().setHandler(new PrintStackTraceHandler());
    }

    @Test
    public void theTextAndBinaryReadersFillATable() throws Exception {
        final Class[] types = {Integer.class, String.class};
        // The type array makes the first column Integers, which is why 2 and not "2" comes back.
        final TableModel text = new SimpleTableModel(new GenericDataReader(new StringReader("1;x\n2;y\n"), ';', new Object[] {"n", "s"}, types));
        assertEquals(2, text.getRowCount());
        assertEquals(2, text.getValueAt(1, 0));
        assertEquals("y", text.getValueAt(1, 1));

        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(7);
        out.writeUTF("z");
        out.writeInt(8);
        out.writeUTF("w");
        // Each row is written as an int then a UTF string, the order the reader takes for the two
        // columns.
        final TableModel binary = new SimpleTableModel(new BinaryDataReader(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), new String[] {"n", "s"}, types, 2));
        assertEquals(2, binary.getRowCount());
        assertEquals(8, binary.getValueAt(1, 0));
        assertEquals("w", binary.getValueAt(1, 1));

        // A stream that ends inside its rows fails the data model instead of leaving rows empty.
        final byte[] truncated = Arrays.copyOf(bytes.toByteArray(), 4);
        try {
            new SimpleDataModel(new BinaryDataReader(new DataInputStream(new ByteArrayInputStream(truncated)), new String[] {"n", "s"}, types, 2));
            fail();
        } catch (IllegalArgumentException expected) {
            // the read error
        }
    }

    @Test
    public void typeLineIsDetected() {
        // The second line holds only type names, one per column, so it sets the column types and
        // is not counted as a row.
        final TableModel typed = read("A\tB\nInteger\tDouble\n1\t2.5\n");
        assertEquals(Integer.class, typed.getColumnClass(0));
        assertEquals(1, typed.getRowCount());
        assertEquals(2.5, typed.getValueAt(0, 1));

        // Here the second line is data, and the columns fall back to String.
        final TableModel untyped = read("A\tB\n1\t2\n3\t4\n");
        assertEquals(String.class, untyped.getColumnClass(1));
        assertEquals(2, untyped.getRowCount());
        assertEquals("2", untyped.getValueAt(0, 1));

        // type names, but fewer than the columns: a data line
        final TableModel shortLine = read("A\tB\nString\n");
        assertEquals(1, shortLine.getRowCount());
        assertEquals("String", shortLine.getValueAt(0, 0));
    }

    @Test
    public void nullTokensQuotesAndTrailingColumns() {
        // The trailing tab on the header and type lines does not add a fourth column.
        final TableModel table = read("A\tB\tC\t\nString\tInteger\tString\t\n"
                + "n.a.\tNULL\t#VALUE!\nkept\tx\t---\n---\t7\t\" quoted\t\"\"text\"\"\"\n");
        assertEquals(3, table.getColumnCount());
        assertEquals(2, table.getRowCount()); // a row without values is left out
        // The first data line holds only null tokens and is dropped, so row 0 is the kept line,
        // whose other two cells come back null without anything logged.
        assertArrayEquals(new Object[]{"kept", null, null}, new Object[]{table.getValueAt(0, 0), table.getValueAt(0, 1), table.getValueAt(0, 2)});
        assertNull(table.getValueAt(1, 0));
        // The quoted field keeps its tab, and each doubled quote inside it becomes one.
        assertEquals(" quoted\t\"text\"", table.getValueAt(1, 2));
        assertTrue(logged.isEmpty());
    }

    @Test
    public void invalidValueIsReportedOnce() {
        final TableModel table = read("Name\tCount\nString\tInteger\na\tone\nb\ttwo\nc\t3\n");
        // Both unparsable counts become null and keep their rows, yet only the first is logged.
        assertEquals(3, table.getRowCount());
        assertNull(table.getValueAt(0, 1));
        assertEquals(3, table.getValueAt(2, 1));
        assertEquals(1, logged.size());
        assertTrue(logged.get(0) instanceof InvalidValueException);
        assertEquals("Incorrect value \"one\" for type Integer at line 3 for column Count", logged.get(0).getMessage());
    }

    @Test
    public void multilineHeaders() {
        final PerfectDataReader reader = new PerfectDataReader(new StringReader("Sales\tSales\n2019\t2020\nDouble\tDouble\n1\t2\n"),
                TokenizerFactory.createDefault(), true, true, "String", 0, Integer.MAX_VALUE, 2, new DefaultTypemapModel());
        final SimpleTableModel table = new SimpleTableModel(reader);
        // The two header lines are combined per column, so column 1 is identified by both of its
        // lines.
        assertEquals(new MultilineHeaderModel(new String[]{"Sales", "2020"}), table.getColumnIdentifier(1));
        assertArrayEquals(new Object[]{1.0, 2.0}, new Object[]{table.getValueAt(0, 0), table.getValueAt(0, 1)});
    }
}
