package com.daltevex.beans;

import java.beans.PropertyChangeListener;

/**
 * A bean that tells listeners when one of its properties changes.
 */
public interface ListenableBean {
    void addPropertyChangeListener(String propertyName, PropertyChangeListener listener);
}
