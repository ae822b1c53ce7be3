package com.daltevex.util.cli;

/**
 * Describes a command-line option: its long name, whether it takes an argument, its id (a
 * character id is also the short form, as in <code>-h</code>) and its description.
 */
public class CLOptionDescriptor {
    /** The option must be followed by an argument. */
    public static final int ARGUMENT_REQUIRED = 2;

    /** The option takes no argument. */
    public static final int ARGUMENT_DISALLOWED = 8;

    private final String name;

    private final int flags;

    private final int id;

    private final String description;

    public CLOptionDescriptor(String name, int flags, int id, String description) {
        this.name = name;
        this.flags = flags;
        this.id = id;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public int getFlags() {
        return flags;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    /** Whether the id is a printable character, and so the option's short form. */
    boolean hasShortForm() {
        return id > ' ' && id < 127;
    }
}
