package com.daltevex.selection;

import com.daltevex.selection.implementation.SingleSelectionEvent;

/**
 * Listener told when the value of a single selection changes.
 */
public interface SingleSelectionListener {

    void valueChanged(SingleSelectionEvent event);
}
