/*
 * Empty supertype implemented by SimpleSelectionEvent and SingleSelectionEvent; it declares no
 * members.
 */
package com.daltevex.selection;

public interface SelectionEvent {}
