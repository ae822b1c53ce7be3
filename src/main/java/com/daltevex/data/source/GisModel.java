/*
 * Consumes a serialized record without keeping any of it. readExternal reads a version int and,
 * only for version 10000, skips two booleans and seven objects, then two ints and a boolean when
 * bytes remain. writeExternal writes nothing.
 */
package com.daltevex.data.source;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Reads and discards the data of a legacy serialized form.
 */
public class GisModel implements Externalizable {

    private static final long serialVersionUID = 3680107684690505752L;

    @Override
    public void writeExternal(ObjectOutput out) {
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        int version = in.readInt();

        // Any other version value consumes only the int.
        if (version == 10000) {
            in.readBoolean();
            in.readBoolean();
            in.readObject();
            in.readObject();
            in.readObject();
            in.readObject();
            in.readObject();
            in.readObject();
            in.readObject();
            // Trailing fields are optional
            if (in.available() > 0) {
                in.readInt();
                in.readInt();
                in.readBoolean();
            }
        }
    }
}
