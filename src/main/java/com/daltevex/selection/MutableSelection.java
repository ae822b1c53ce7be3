/*
 * Subtype of Selection that declares no members of its own.
 */
package com.daltevex.selection;

public interface MutableSelection extends Selection {}
