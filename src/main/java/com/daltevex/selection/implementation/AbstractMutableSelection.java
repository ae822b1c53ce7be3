package com.daltevex.selection.implementation;

/**
 * Common base class for selections whose content may change.
 */
public abstract class AbstractMutableSelection extends AbstractSelection {
}
