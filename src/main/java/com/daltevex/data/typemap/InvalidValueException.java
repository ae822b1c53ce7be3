package com.daltevex.data.typemap;

/**
 * A text that is no value of its column's type.
 */
public class InvalidValueException extends RuntimeException {
    public InvalidValueException(String message, Throwable cause) {
        super(message, cause);
    }
}
