package com.daltevex.license;

import java.util.Date;

/**
 * A licence granted to a user: its holder, its state after the key check and its expiry date.
 */
public interface LicenseModel {
    enum State {
        Valid, InvalidLength, InvalidKey, EmptyUsername, EmptyKey, Expired
    }

    State getState();

    String getUsername();

    Date getExpiryDate();
}
