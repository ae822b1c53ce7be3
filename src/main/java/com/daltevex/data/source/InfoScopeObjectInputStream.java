/*
 * Deserializes with class-descriptor rewriting and the KNOWN_TYPES filter. Any ImageIcon
 * descriptor, whatever its serialVersionUID, and the old v2 SimpleInfoModel name are swapped for
 * the local class descriptors. Every other descriptor goes through the shared class migration,
 * whose result is used only when it keeps the stream's serialVersionUID.
 */
package com.daltevex.data.source;

import com.daltevex.util.serial.ClassMigration;
import com.daltevex.util.serial.DaltevexClassMigration;
import com.daltevex.util.serial.DaltevexObjectInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

import javax.swing.ImageIcon;

import lombok.SneakyThrows;

/**
 * A custom {@link ObjectInputStream} that migrates from various class names.
 */
public class InfoScopeObjectInputStream extends ObjectInputStream {

    private static final ClassMigration classMigration = new DaltevexClassMigration();

    public InfoScopeObjectInputStream(final InputStream input) throws IOException {
        super(input);
        // Set in the constructor so the filter applies from the first readObject.
        setObjectInputFilter(DaltevexObjectInputStream.KNOWN_TYPES);
    }

    @Override
    @SneakyThrows
    protected ObjectStreamClass readClassDescriptor() {
        final ObjectStreamClass osc = super.readClassDescriptor();
        if ("javax.swing.ImageIcon".equals(osc.getName())) {
            if (osc.getSerialVersionUID() == 532615968316031794L) {
                return ObjectStreamClass.lookup(ImageIcon.class);
            } else if (osc.getSerialVersionUID() == -962022720109015502L) {
                return ObjectStreamClass.lookup(ImageIcon.class);
            } else {
                return ObjectStreamClass.lookup(ImageIcon.class);
            }
        } else if ("com.daltevex.application.info.data.v2.SimpleInfoModel".equals(osc.getName())) {
            return ObjectStreamClass.lookup(SimpleInfoModel.class);
        } else {
            ObjectStreamClass descriptor = classMigration.migrate(osc);
            // When migration yields nothing or a different UID, the stream's own descriptor is
            // kept, so no local class with another UID is substituted.
            if (descriptor == null || descriptor.getSerialVersionUID() != osc.getSerialVersionUID()) {
                descriptor = osc;
            }

            return descriptor;
        }
    }
}
