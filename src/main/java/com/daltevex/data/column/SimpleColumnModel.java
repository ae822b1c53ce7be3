package com.daltevex.data.column;

import java.io.Serializable;

/**
 * The plain implementation of {@link ColumnModel}.
 */
public class SimpleColumnModel implements ColumnModel, Serializable {
    private static final long serialVersionUID = 1L;

    public SimpleColumnModel() {
    }
}
