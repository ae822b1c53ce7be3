package com.daltevex.util.serial;

import java.io.ObjectStreamClass;

/**
 * Maps the class descriptor read from a stream to the local class that now stands for it.
 */
public interface ClassMigration {
    /**
     * Gives the local descriptor for the stream's one, or null when there is none.
     */
    ObjectStreamClass migrate(ObjectStreamClass descriptor);
}
