/*
 * A row backed by parallel arrays of values, column classes and names, whose cell count is the
 * length of values. The availability array is always null here, so hasValue reduces to a non-null
 * check.
 */
package com.daltevex.data.row;

public class SimpleRowModel extends AbstractRowModel
{
    private final Object values[];
    private final Class columnClasses[];
    private final Object columnNames[];
    private final boolean availability[];

    public SimpleRowModel(Object values[], Class columnClasses[], Object columnNames[])
    {
        this.values = values;
        this.columnClasses = columnClasses;
        this.columnNames = columnNames;
        availability = null;
    }

    @Override
    public boolean hasValue(int i)
    {
        // For example, values {"a", null} gives hasValue(0) true and hasValue(1) false.
        if (availability == null)
            return values[i] != null;
        else
            return availability[i];
    }

    @Override
    public Object getValueAt(int i)
    {
        return values[i];
    }

    @Override
    public Class getColumnClass(int i)
    {
        return columnClasses[i];
    }

    @Override
    public Object getColumnName(int i)
    {
        return columnNames[i];
    }

    @Override
    public int getRowCount()
    {
        return values.length;
    }
}
