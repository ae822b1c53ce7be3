package com.daltevex.palette;

/**
 * Common base class for mutable palettes.
 *
 */
public abstract class AbstractMutablePalette extends AbstractPalette implements MutablePalette {
    protected int size;

    private Palette$Cycle cycle = Palette$Cycle.NONE;

    public Palette$Cycle getCycle() {
        return cycle;
    }

}
