/*
 * Fetches quotes for several symbols in a single HTTP request to SERVICE. Each CSV line of the
 * reply becomes one row, with fields in FIELDS order. The symbols are URL-encoded and joined with
 * '+'. The reply is read line by line until it ends or the progress monitor is cancelled, and
 * parse converts each field to its column's class. A failed request or read is logged rather than
 * thrown, keeping the rows read so far.
 */
package com.daltevex.data.table;

import com.daltevex.util.logging.Logging;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.swing.ProgressMonitor;

import org.apache.commons.lang.text.StrTokenizer;

/**
 * The latest quotes of the given stock symbols from the Yahoo Finance CSV quotes service, one row
 * per symbol. The setting (system property) {@code daltevex.yahoo.finance} names the service's
 * address.
 */
public class YahooFinanceTableModel extends ListTableModel {
    private static final long serialVersionUID = 1L;

    /** The quotes service. */
    static final String SERVICE = System.getProperty("daltevex.yahoo.finance", "http://download.finance.yahoo.com");

    /** The fields asked for: symbol, name, last trade, change, change in percent, open, high, low, volume. */
    private static final String FIELDS = "snl1c1p2ohgv";

    /**
     * progressMonitor may be null. When given, its maximum is the symbol count and its progress is
     * the number of rows read.
     */
    public YahooFinanceTableModel(String[] symbols, ProgressMonitor progressMonitor) {
        super(new String[]{"Symbol", "Name", "Last Trade", "Change", "Change %", "Open", "High", "Low", "Volume"},
                new Class[]{String.class, String.class, Double.class, Double.class, Double.class, Double.class,
                        Double.class, Double.class, Long.class});
        if (progressMonitor != null) {
            progressMonitor.setMaximum(symbols.length);
        }
        final StringBuilder query = new StringBuilder();
        for (String symbol : symbols) {
            // Symbols are encoded as UTF-8, e.g. "^GSPC" becomes %5EGSPC, and '+' separates them
            // in the query.
            query.append(query.length() > 0 ? "+" : "").append(URLEncoder.encode(symbol, StandardCharsets.UTF_8));
        }
        try {
            final BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new URL(SERVICE + "/d/quotes.csv?s=" + query + "&f=" + FIELDS).openStream(), StandardCharsets.UTF_8));
            try {
                // Cancelling stops the reading before the next line, and rows already added stay
                // in the model.
                for (String line; (line = reader.readLine()) != null && (progressMonitor == null || !progressMonitor.isCanceled()); ) {
                    if (line.trim().isEmpty()) {
                        continue;
                    }
                    // The CSV tokenizer honours quoted fields, so a quoted name containing a comma
                    // stays a single field.
                    final String[] fields = StrTokenizer.getCSVInstance(line).getTokenArray();
                    final Object[] row = new Object[getColumnCount()];
                    // Extra fields are ignored and missing ones stay null.
                    for (int column = 0; column < row.length && column < fields.length; column++) {
                        row[column] = parse(fields[column], getColumnClass(column));
                    }
                    rows.add(row);
                    if (progressMonitor != null) {
                        progressMonitor.setProgress(rows.size());
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // Errors are logged, not thrown, so the model may end up with fewer rows or none.
            Logging.getInstance().log(e);
        }
    }

    /**
     * A field of the service: "N/A" is no value, numbers may end in "%" or a scale letter (K, M, B,
     * T).
     */
    static Object parse(String field, Class type) {
        // Blank text, "N/A" and "NA" all give null. String columns then get the trimmed text
        // unchanged.
        String text = field == null ? "" : field.trim();
        if (text.isEmpty() || text.equals("N/A") || text.equals("NA")) {
            return null;
        }
        if (type == String.class) {
            return text;
        }
        double scale = 1;
        // A trailing K, M, B or T multiplies by 1000 raised to its position plus one, e.g. "2.5M"
        // gives 2.5 × 1000² = 2500000. A trailing % is dropped, so "-1.2%" gives -1.2.
        final char last = Character.toUpperCase(text.charAt(text.length() - 1));
        final int index = "KMBT".indexOf(last);
        if (index >= 0) {
            scale = Math.pow(1000, index + 1);
            text = text.substring(0, text.length() - 1);
        } else if (last == '%') {
            text = text.substring(0, text.length() - 1);
        }
        try {
            // Commas are removed before parsing, so "1,234,567" gives 1234567. Long columns
            // truncate toward zero, and unparsable text gives null instead of an exception.
            final double value = Double.parseDouble(text.replace(",", "")) * scale;
            if (type == Long.class) {
                return Long.valueOf((long) value);
            }
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
