/*
 * A header value made of several label lines, compared by content and shown joined on one line.
 */
package com.daltevex.data.header;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A column header made of several lines, one per header row of the file.
 */
public class MultilineHeaderModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String[] labels;

    public MultilineHeaderModel(String[] labels) {
        this.labels = labels;
    }

    public String[] getLabels() {
        // A clone is handed out, so callers can't change the stored labels through this getter.
        return labels.clone();
    }

    @Override
    public boolean equals(Object o) {
        // Array contents, not identity, decide equality, and hashCode uses the same contents.
        return o instanceof MultilineHeaderModel && Arrays.equals(labels, ((MultilineHeaderModel) o).labels);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(labels);
    }

    @Override
    public String toString() {
        final StringBuilder text = new StringBuilder();
        for (String label : labels) {
            // Null lines are skipped and one space separates the rest, so {"Net", null, "Sales"}
            // shows as "Net Sales".
            if (label != null) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(label);
            }
        }
        return text.toString();
    }
}
