/*
 * Immutable float dots-per-inch value compared by exact value; hashCode truncates toward zero, so
 * 72.0 and 72.9 share hash 72.
 */
package com.daltevex.util.swing.export.format;

public class DPI {
    private final float value;

    public DPI(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    @Override
    public String toString() {
        return Float.toString(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DPI dpi = (DPI) o;

        // NaN never equals a different DPI instance here.
        if (value != dpi.value) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return (int) value;
    }
}
