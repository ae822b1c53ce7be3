package com.daltevex.util.swing;

/**
 * A Disposable can be disposed to remove listeners and release its resources.
 *
 */
public interface Disposable {
    
    /**
     * Disposes this object.
     */
    void dispose();

}
