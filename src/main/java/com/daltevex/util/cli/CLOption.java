package com.daltevex.util.cli;

/**
 * One parsed option with its argument; id 0 stands for a plain argument.
 */
public class CLOption {
    /** The id of a plain argument that belongs to no option. */
    public static final int TEXT_ARGUMENT = 0;

    private final int id;

    private final String argument;

    public CLOption(int id, String argument) {
        this.id = id;
        this.argument = argument;
    }

    public int getId() {
        return id;
    }

    public String getArgument() {
        return argument;
    }
}
