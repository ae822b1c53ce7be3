/*
 * Parses once, in the constructor, against a fixed descriptor table. Each recognised option (its
 * id plus a value or null) and each plain argument is appended to one ordered list. A fault is
 * thrown as IllegalArgumentException inside parse and caught in the constructor, which keeps its
 * message. Entries added before the fault stay in the list.
 */
package com.daltevex.util.cli;

import java.util.Vector;

/**
 * Parses GNU-style arguments: <code>-x</code>, <code>-xVALUE</code> or <code>-x VALUE</code>,
 * <code>--name</code>, <code>--name=VALUE</code> or <code>--name VALUE</code>; after
 * <code>--</code> everything is a plain argument. The first fault stops the parse and is given by
 * {@link #getErrorString()}.
 */
public class CLArgsParser {
    private final CLOptionDescriptor[] descriptors;

    /**
     * Plain arguments carry the id TEXT_ARGUMENT; options carry their descriptor's id.
     */
    private final Vector<CLOption> arguments = new Vector<CLOption>();

    private String errorString;

    public CLArgsParser(String[] args, CLOptionDescriptor[] descriptors) {
        this.descriptors = descriptors;
        try {
            parse(args);
        } catch (IllegalArgumentException e) {
            errorString = e.getMessage();
        }
    }

    /** The fault found, or null when the arguments parsed. */
    public String getErrorString() {
        return errorString;
    }

    /** The options and plain arguments, in the order given. */
    public Vector<CLOption> getArguments() {
        return arguments;
    }

    private void parse(String[] args) {
        boolean optionsEnded = false;
        for (int i = 0; i < args.length; i++) {
            final String arg = args[i];
            // A lone "-" is plain text, as is anything not starting with a dash. Once options have
            // ended, even a second "--" is kept as text.
            if (optionsEnded || !arg.startsWith("-") || arg.length() == 1) {
                arguments.add(new CLOption(CLOption.TEXT_ARGUMENT, arg));
            } else if (arg.equals("--")) {
                optionsEnded = true;
            } else if (arg.startsWith("--")) {
                // The name stops at the first '=', so --out=a=b gives the name out and the value
                // a=b.
                final int eq = arg.indexOf('=');
                final String name = eq < 0 ? arg.substring(2) : arg.substring(2, eq);
                final CLOptionDescriptor d = find(name);
                if (d == null) {
                    throw new IllegalArgumentException("Unknown option --" + name);
                }
                // Flags are compared for equality, so only a descriptor whose flags are exactly
                // ARGUMENT_REQUIRED takes a value. Any other flags mean no value.
                if (d.getFlags() == CLOptionDescriptor.ARGUMENT_REQUIRED) {
                    if (eq >= 0) {
                        arguments.add(new CLOption(d.getId(), arg.substring(eq + 1)));
                    } else {
                        // Without '=' the value is the next argument, which is consumed even when
                        // it starts with a dash.
                        i = addWithNext(d, "--" + name, args, i);
                    }
                } else if (eq >= 0) {
                    throw new IllegalArgumentException("Option --" + name + " takes no argument");
                } else {
                    arguments.add(new CLOption(d.getId(), null));
                }
            } else {
                // Clustered letters are read in turn: -ab adds a, then b. The first letter that
                // needs a value takes the rest of the word; with b needing one, -abfile gives a,
                // then b with the value file. When that letter is last, it takes the next argument
                // instead.
                for (int j = 1; j < arg.length(); j++) {
                    final CLOptionDescriptor d = find(arg.charAt(j));
                    if (d == null) {
                        throw new IllegalArgumentException("Unknown option -" + arg.charAt(j));
                    }
                    if (d.getFlags() == CLOptionDescriptor.ARGUMENT_REQUIRED) {
                        if (j + 1 < arg.length()) {
                            arguments.add(new CLOption(d.getId(), arg.substring(j + 1)));
                        } else {
                            i = addWithNext(d, "-" + arg.charAt(j), args, i);
                        }
                        // Ends the cluster, because the remaining letters became the value.
                        break;
                    }
                    arguments.add(new CLOption(d.getId(), null));
                }
            }
        }
    }

    /**
     * Adds the option with args[i + 1] as its value and returns that index, so the caller's loop
     * skips it. Throws when no argument follows.
     */
    private int addWithNext(CLOptionDescriptor d, String option, String[] args, int i) {
        if (i + 1 >= args.length) {
            throw new IllegalArgumentException("Missing argument to option " + option);
        }
        arguments.add(new CLOption(d.getId(), args[i + 1]));
        return i + 1;
    }

    private CLOptionDescriptor find(String name) {
        for (CLOptionDescriptor d : descriptors) {
            // The first descriptor with a matching name wins, so a later descriptor with the same
            // name is never reached.
            if (d.getName().equals(name)) {
                return d;
            }
        }
        return null;
    }

    private CLOptionDescriptor find(char shortForm) {
        for (CLOptionDescriptor d : descriptors) {
            // Compares the letter with the descriptor's id; descriptors without a short form are
            // skipped.
            if (d.hasShortForm() && d.getId() == shortForm) {
                return d;
            }
        }
        return null;
    }
}
