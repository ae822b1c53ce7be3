/*
 * Callback that CountingModel invokes after each advance.
 */
package com.daltevex.button.model;

public interface ModelListener {

    void modelChanged(ModelEvent event);

}
