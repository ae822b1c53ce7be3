/*
 * Checks how DefaultTypemapModel turns type names into builders and how those builders parse text:
 * plain and patterned numbers, series, dates, vectors, colours, paths, compressed bytes and
 * geometry, as well as lookups by class and the errors for unknown names and bad values. The parse
 * helper fetches a builder by name and parses one string. JUnit creates a new instance for each
 * test method, so each test has its own typemap.
 */
package com.daltevex.data.typemap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.daltevex.data.table.TableHelper;
import com.daltevex.data.type.DoubleSeries;
import com.daltevex.data.type.Geometry;

import java.awt.Color;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import org.junit.Test;

/**
 * The parse rules of the type names.
 */
public class DefaultTypemapModelTest {
    private final TypemapModel typemap = new DefaultTypemapModel();

    private Object parse(String type, String text) throws Exception {
        return typemap.getBuilder(type).parse(text);
    }

    @Test
    public void numbersWithAndWithoutPatterns() throws Exception {
        // "3.7" as Integer gives 3, so a fraction is dropped, while unparsable or empty text gives
        // null.
        assertEquals(3, parse("Integer", "3.7"));
        assertNull(parse("Integer", "k.A."));
        assertNull(parse("Short", ""));
        // A number pattern in brackets accepts grouping commas with "#,##0", and "0.0%" reads
        // "50.0%" as 0.5.
        assertEquals(1234, parse("Integer[#,##0]", "1,234"));
        assertEquals(0.5, parse("Double[0.0%]", "50.0%"));
        // A series is written in parentheses with commas between elements, and the pattern applies
        // to each element, so the second one is 0.25.
        final DoubleSeries series = (DoubleSeries) parse("DoubleSeries[0.0%]", "(50.0%,25.0%)");
        assertEquals(2, series.size());
        assertEquals(0.25, series.get(1), 0);
        assertEquals(new DoubleSeries(new double[]{1, 2.5}, 0, 2), parse("DoubleSeries", "(1,2.5)"));
        // A fully qualified class name also works as a type name.
        assertEquals(new BigInteger("12345678901234567890"), parse("java.math.BigInteger", "12345678901234567890"));
    }

    @Test
    public void textTypes() throws Exception {
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2021-03-04"), parse("Date[yyyy-MM-dd]", "2021-03-04"));
        // Inside Vector's brackets, the text before <separator> is the separator and what follows
        // is the element type; without a separator the single value "12" gives one element.
        assertEquals(Arrays.asList(1, 2), parse("Vector[;<separator>Integer]", "1;2"));
        assertEquals(Arrays.asList(12), parse("Vector[Integer]", "12"));
        // Colour names are matched regardless of case, and "#rrggbb" hex is read too.
        assertEquals(Color.red, parse("Color", "RED"));
        assertEquals(new Color(0x00ff00), parse("Color", "#00ff00"));
        assertArrayEquals(new String[]{"a", "b"}, (String[]) parse("StringPath", "a,b"));
        final byte[] bytes = "some bytes".getBytes();
        // byte[] parses the text that TableHelper.compress produces, giving back the original
        // bytes.
        assertArrayEquals(bytes, (byte[]) parse("byte[]", TableHelper.compress(bytes)));
        final String shape = "7/contour/5/properties/name/lake/id/0/vertices/3/x/1.0/y/2.0/3/3.0/4.0/5.0/6.0";
        // A Geometry's toString gives back the exact text it was parsed from.
        assertEquals(shape, ((Geometry) parse("Geometry", shape)).toString());
    }

    @Test
    public void namesAndErrors() throws Exception {
        // An unknown name makes getBuilderOrNull return null, while getBuilder throws
        // ClassNotFoundException.
        assertNull(typemap.getBuilderOrNull("NoSuchType"));
        try {
            typemap.getBuilder("NoSuchType");
            fail();
        } catch (ClassNotFoundException expected) {
        }
        assertEquals("Integer", typemap.getTypeName(Integer.class));
        // Timestamp, a subclass of java.util.Date, maps to the name "Date".
        assertEquals("Date", typemap.getTypeName(java.sql.Timestamp.class));
        // Bracketed parameters do not change the builder's type name.
        assertEquals("Color", typemap.getBuilder("Color[ignored]").getTypeName());
        try {
            // Bad text for a dated type or for byte[] throws InvalidValueException, unlike the
            // unparsable Integer above, which gave null.
            parse("Date[yyyy-MM-dd]", "tomorrow");
            fail();
        } catch (InvalidValueException expected) {
        }
        try {
            parse("byte[]", "not base64!");
            fail();
        } catch (InvalidValueException expected) {
        }
    }
}
