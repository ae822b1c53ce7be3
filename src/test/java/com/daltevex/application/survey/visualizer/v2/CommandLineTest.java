package com.daltevex.application.survey.visualizer.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.daltevex.util.swing.MXFrame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CommandLineTest {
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
        assertEquals("Error: Unknown option --bogus", err.toString().trim());
        assertNull(Gui.window(MXFrame.class));
    }
}
