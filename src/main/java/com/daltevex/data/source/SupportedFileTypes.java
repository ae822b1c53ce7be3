/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.daltevex.data.source;

public class SupportedFileTypes {
}
