package com.daltevex.data;

import java.util.EventListener;

/**
 * Told of every change of a mutable data model.
 */
public interface MutableDataListener extends EventListener {
    void dataChanged(MutableDataEvent event);
}
