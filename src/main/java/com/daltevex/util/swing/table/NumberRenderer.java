/*
 * Right-aligns numbers in a table cell. It uses the default number-to-string conversion, or a
 * supplied NumberFormat.
 */
package com.daltevex.util.swing.table;

import java.text.NumberFormat;

import javax.swing.SwingConstants;

import org.jdesktop.swingx.renderer.DefaultTableRenderer;
import org.jdesktop.swingx.renderer.StringValue;
import org.jdesktop.swingx.renderer.StringValues;

public class NumberRenderer extends DefaultTableRenderer {

    public NumberRenderer() {
        // Without a format, the library's standard number-to-string conversion is used,
        // right-aligned.
        super(StringValues.NUMBER_TO_STRING, SwingConstants.RIGHT);
    }
    public NumberRenderer(final NumberFormat format) {
        super(new StringValue() {
            @Override
            public String getString(Object o) {
                // A null cell or a null format renders as an empty string. With a format limited
                // to two fraction digits, 3.14159 renders as "3.14".
                if (o == null || format == null) {
                    return "";
                }

                return format.format(o);
            }
        }, SwingConstants.RIGHT);
    }
}
