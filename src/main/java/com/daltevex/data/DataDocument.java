package com.daltevex.data;

import com.daltevex.data.series.Series;

import java.util.ArrayList;
import java.util.List;

/**
 * A table made of series: each series is a column, in the order added. A shorter series has no
 * values in the last rows.
 */
public class DataDocument extends AbstractDataModel {
    private final List<Series> series = new ArrayList<Series>();

    public void addSeries(Series s) {
        series.add(s);
    }

    @Override
    public int getColumnCount() {
        return series.size();
    }

    @Override
    public int getRowCount() {
        int rows = 0;
        for (Series s : series) {
            rows = Math.max(rows, s.size());
        }
        return rows;
    }

    @Override
    public Object getColumnName(int column) {
        return series.get(column).getName();
    }

    @Override
    public Class getColumnClass(int column) {
        return series.get(column).getType();
    }

    @Override
    public Object getValue(int row, int column) {
        final Series s = series.get(column);
        return row < s.size() ? s.getValue(row) : null;
    }

    @Override
    public boolean hasValue(int row, int column) {
        return getValue(row, column) != null;
    }
}
