package com.daltevex.util.serial;

import java.io.ObjectStreamClass;

/**
 * Resolves a stream's class by its name in the local class path.
 */
public class DaltevexClassMigration implements ClassMigration {
    public ObjectStreamClass migrate(ObjectStreamClass descriptor) {
        try {
            return ObjectStreamClass.lookup(Class.forName(descriptor.getName(), false, getClass().getClassLoader()));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
