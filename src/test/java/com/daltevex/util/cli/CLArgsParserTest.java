/*
 * Checks a command-line parser against a fixed set of option descriptors: short, long, bundled and
 * plain arguments, the error text for each fault, and the usage listing. parsed turns a parse into
 * either the error string or "id=argument" pairs joined by spaces, so each expectation fits in one
 * string. Plain arguments get id 0, and options without a value show null as their argument.
 */
package com.daltevex.util.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daltevex.application.SimpleApplicationModel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;

public class CLArgsParserTest {
    /**
     * The descriptors here show that type 2 takes an argument and type 8 refuses one. The ids are
     * the short option characters, so 'l' is 108, 'e' 101 and 'f' 102. "disable-help" has id 1 and
     * no short form.
     */
    private static final CLOptionDescriptor[] OPTIONS = {
        new CLOptionDescriptor("language", 2, 'l', "language"),
        new CLOptionDescriptor("expert", 8, 'e', "expert mode"),
        new CLOptionDescriptor("disable-help", 8, 1, "disable help function"),
        new CLOptionDescriptor("lf", 2, 'f', "look and feel"),
    };

    private static String parsed(String... args) {
        final CLArgsParser parser = new CLArgsParser(args, OPTIONS);
        if (parser.getErrorString() != null) {
            return "Error: " + parser.getErrorString();
        }
        final StringBuilder s = new StringBuilder();
        for (CLOption o : parser.getArguments()) {
            s.append(o.getId()).append('=').append(o.getArgument()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void shortLongAndPlainArguments() {
        // "--lf=ocean" carries its value after "=", and "a.msv" is a plain argument with id 0.
        assertEquals("108=de 101=null 102=ocean 1=null 0=a.msv", parsed("-l", "de", "-e", "--lf=ocean", "--disable-help", "a.msv"));
        // "-elfr" bundles -e with -l, and -l takes the rest, "fr", as its value. "--" ends the
        // options, so the "-e" after it is plain.
        assertEquals("101=null 108=fr 0=-e", parsed("-elfr", "--", "-e"));
        // Without "=", the long option takes the next argument as its value.
        assertEquals("102=kunstoff", parsed("--lf", "kunstoff"));
    }

    @Test
    public void faultsAreReported() {
        assertEquals("Error: Unknown option -x", parsed("-x"));
        assertEquals("Error: Unknown option --bogus", parsed("--bogus"));
        assertEquals("Error: Missing argument to option -l", parsed("-l"));
        assertEquals("Error: Option --expert takes no argument", parsed("--expert=yes"));
        // Id 1 has no short character, so "-1" matches no option.
        assertEquals("Error: Unknown option -1", parsed("-1"));
    }

    @Test
    public void usageListsTheOptions() {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final PrintStream old = System.out;
        // Standard output goes to a buffer for the usage call, and the finally block restores it
        // even if printing fails.
        System.setOut(new PrintStream(out, true));
        try {
            CLUtil.printUsage(new SimpleApplicationModel("SurveyVisualizer", "Exemplar Software", "2.3.0", CLUtil.class, null), OPTIONS);
        } finally {
            System.setOut(old);
        }
        final List<String> lines = out.toString().lines().toList();
        // The first usage line is the application's name, vendor and version.
        assertEquals("SurveyVisualizer Exemplar Software 2.3.0", lines.get(0));
        // Each option line is indented two spaces, with the options padded to 28 columns before
        // the description.
        assertTrue(lines.contains(String.format("  %-28s %s", "-l, --language <value>", "language")));
        // An option with no short form gets four spaces where "-x, " would stand.
        assertTrue(lines.contains(String.format("  %-28s %s", "    --disable-help", "disable help function")));
        // An empty argument list is no error.
        assertNull(new CLArgsParser(new String[0], OPTIONS).getErrorString());
    }
}
