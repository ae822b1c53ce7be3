package com.daltevex.util.serial;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

import javax.swing.ImageIcon;

/**
 * An {@link ObjectInputStream} that reads old image icons and migrates class names.
 */
public class DaltevexObjectInputStream extends ObjectInputStream {
    private static final ClassMigration classMigration = new DaltevexClassMigration();

    /**
     * The types a serialized survey or table may hold: the JDK's, Swing's and this project's.
     */
    public static final ObjectInputFilter KNOWN_TYPES = ObjectInputFilter.Config.createFilter("java.**;javax.swing.**;com.daltevex.**;!*");

    public DaltevexObjectInputStream(final InputStream input) throws IOException {
        super(input);
        setObjectInputFilter(KNOWN_TYPES);
    }

    @Override
    protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
        final ObjectStreamClass osc = super.readClassDescriptor();
        if ("javax.swing.ImageIcon".equals(osc.getName())) {
            return ObjectStreamClass.lookup(ImageIcon.class);
        }
        ObjectStreamClass descriptor = classMigration.migrate(osc);
        if (descriptor == null || descriptor.getSerialVersionUID() != osc.getSerialVersionUID()) {
            descriptor = osc;
        }
        return descriptor;
    }
}
