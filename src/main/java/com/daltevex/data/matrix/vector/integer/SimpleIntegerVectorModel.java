package com.daltevex.data.matrix.vector.integer;

import java.io.Serializable;

/**
 * The plain implementation of {@link IntegerVectorModel}.
 */
public class SimpleIntegerVectorModel implements IntegerVectorModel, Serializable {
    private static final long serialVersionUID = 1L;

    public SimpleIntegerVectorModel() {
    }
}
