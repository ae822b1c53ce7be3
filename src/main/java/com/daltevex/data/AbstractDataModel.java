package com.daltevex.data;

/**
 * Base of the data models: finds columns by name.
 */
public abstract class AbstractDataModel implements DataModel {

    @Override
    public int indexOfColumn(Object columnId) {
        for (int i = 0; i < getColumnCount(); i++) {
            if (getColumnName(i).equals(columnId)) {
                return i;
            }
        }
        return -1;
    }
}
