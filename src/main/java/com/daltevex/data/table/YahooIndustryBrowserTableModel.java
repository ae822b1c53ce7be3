/*
 * Builds a table of industries from the industry browser service. The constructor reads the sector
 * list, then each sector's industry file through readCSV, and appends one row per industry to the
 * inherited rows list. The columns are unknown until the first non-empty industry file arrives,
 * and its header then fixes them for every later sector. An optional progress monitor shows which
 * sector is being read and can cancel the load. A cancel or an IOException ends the load, and the
 * rows read so far stay in the model.
 */
package com.daltevex.data.table;

import com.daltevex.util.logging.Logging;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ProgressMonitor;

import org.apache.commons.lang.text.StrTokenizer;

/**
 * The industries of the Yahoo Industry Browser with their indicators, one row per industry below
 * its sector. The sector list ({@code /p/csv/s_conameu.csv}) names the sectors in order; sector n
 * lists its industries in {@code /p/csv/<n>conameu.csv}, each file with a header line. The setting
 * (system property) {@code daltevex.yahoo.industry} names the service's address.
 */
public class YahooIndustryBrowserTableModel extends ListTableModel {
    private static final long serialVersionUID = 1L;

    /** The industry browser service. */
    static final String SERVICE = System.getProperty("daltevex.yahoo.industry", "http://biz.yahoo.com");

    public YahooIndustryBrowserTableModel(ProgressMonitor progressMonitor) {
        // Starts with no columns, so getColumnCount stays 0 until setColumns runs below.
        super(new String[0], new Class[0]);
        try {
            final List<String[]> sectors = readCSV("s_conameu.csv");
            if (progressMonitor != null) {
                progressMonitor.setMaximum(sectors.size() - 1);
            }
            for (int sector = 1; sector < sectors.size(); sector++) {
                if (progressMonitor != null) {
                    if (progressMonitor.isCanceled()) {
                        break;
                    }
                    progressMonitor.setNote(sectors.get(sector)[0]);
                    progressMonitor.setProgress(sector);
                }
                final List<String[]> industries = readCSV(sector + "conameu.csv");
                if (industries.isEmpty()) {
                    continue;
                }
                // Only the first non-empty file shapes the columns: a header "Name,A,B" gives
                // columns "Sector", "Name", "A", "B" with classes String, String, Double, Double.
                if (getColumnCount() == 0) {
                    final String[] header = industries.get(0);
                    final String[] names = new String[header.length + 1];
                    final Class[] classes = new Class[header.length + 1];
                    names[0] = "Sector";
                    classes[0] = String.class;
                    for (int i = 0; i < header.length; i++) {
                        names[i + 1] = header[i];
                        classes[i + 1] = i == 0 ? String.class : Double.class;
                    }
                    setColumns(names, classes);
                }
                for (int i = 1; i < industries.size(); i++) {
                    final String[] fields = industries.get(i);
                    final Object[] row = new Object[getColumnCount()];
                    row[0] = sectors.get(sector)[0];
                    // Field k goes to column k+1; a short line leaves its last cells null, and
                    // fields beyond the last column are dropped.
                    for (int column = 1; column < row.length && column - 1 < fields.length; column++) {
                        row[column] = YahooFinanceTableModel.parse(fields[column - 1], getColumnClass(column));
                    }
                    rows.add(row);
                }
            }
        } catch (IOException e) {
            Logging.getInstance().log(e);
        }
    }

    /**
     * Returns every non-blank line, header included, split as CSV by the tokenizer; the stream is
     * closed even when reading fails.
     */
    private static List<String[]> readCSV(String name) throws IOException {
        final List<String[]> lines = new ArrayList<String[]>();
        final BufferedReader reader = new BufferedReader(new InputStreamReader(
                new URL(SERVICE + "/p/csv/" + name).openStream(), StandardCharsets.UTF_8));
        try {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty()) {
                    lines.add(StrTokenizer.getCSVInstance(line).getTokenArray());
                }
            }
        } finally {
            reader.close();
        }
        return lines;
    }
}
