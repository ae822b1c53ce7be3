/*
 * Runs the program's main with a bad option and with the help option, and checks that each prints
 * its text and opens no main window. Each test swaps in one captured standard stream and puts the
 * old one back in finally, so a failing main cannot leave the stream redirected. tearDown disposes
 * any frames left so the next test cannot find them.
 */
package com.daltevex.application.survey.visualizer.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daltevex.util.swing.MXFrame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

public class CommandLineTest {
    @After
    public void tearDown() throws Exception {
        Gui.disposeAll();
    }

    @Test
    public void anUnknownOptionPrintsAnErrorAndStartsNothing() {
        final ByteArrayOutputStream err = new ByteArrayOutputStream();
        final PrintStream old = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            SurveyVisualizer.main(new String[] {"--bogus"});
        } finally {
            System.setErr(old);
        }
        // trim lets the trailing line break of the printed line pass, so only the message text
        // itself is compared.
        assertEquals("Error: Unknown option --bogus", err.toString().trim());
        assertNull(Gui.window(MXFrame.class));
    }

    @Test
    public void theHelpOptionPrintsTheUsageAndStartsNothing() throws Exception {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final PrintStream old = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            SurveyVisualizer.main(new String[] {"-h"});
        } finally {
            System.setOut(old);
        }
        assertTrue(out.toString().contains("--disable-help"));
        // This waits the full two seconds, so it passes only if no main window shows within that
        // time, not merely at the moment main returns.
        assertFalse(Gui.waitFor(() -> Gui.window(MXFrame.class) != null, 2000));
    }
}
