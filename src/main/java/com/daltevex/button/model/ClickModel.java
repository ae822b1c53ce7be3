/*
 * Contract for an indexed click counter: read the index and capacity, advance it, and register
 * change listeners.
 */
package com.daltevex.button.model;

public interface ClickModel {

    int getIndex();

    int getCapacity();

    void advance(Object source);

    void addListener(ModelListener modelListener);

}
