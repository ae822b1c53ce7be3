/*
 * Runs ExitProbe in a separate JVM, with this JVM's java binary and class path, once for the close
 * box and once for the Exit menu item, and expects exit code 0. The probe ends with 3 if the
 * program is still running after twenty seconds. run gives -1 if the process outlives sixty
 * seconds.
 */
package com.daltevex.application.survey.visualizer.v2;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ExitTest {
    private static int run(String how) throws Exception {
        final Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), ExitProbe.class.getName(), how).inheritIO().start();
        if (!p.waitFor(60, TimeUnit.SECONDS)) {
            p.destroyForcibly();
            return -1;
        }
        return p.exitValue();
    }

    @Test
    public void closeBoxAndExitEndTheProgram() throws Exception {
        assertEquals(0, run("close"));
        assertEquals(0, run("menu"));
    }
}
