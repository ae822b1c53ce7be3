/*
 * Checks that each look-and-feel id given to LookAndFeelSwitcher installs the expected look and
 * feel or Metal theme. An unknown or unavailable id must leave the current look and feel installed
 * and go to the ErrorReporter handler. Every switch goes through switchTo, and the @After method
 * puts back a printing handler and the Ocean look, so each test starts from the same state.
 */
package com.daltevex.util.swing.plaf.lookandfeel;

import com.daltevex.data.resources.SimpleResourcesModel;
import com.daltevex.util.debug.ErrorReporter;
import com.daltevex.util.swing.plaf.DaltevexDarkOceanMetalTheme;

import java.util.*;

import javax.swing.*;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.OceanTheme;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

public class LookAndFeelSwitcherTest {
    private final SimpleResourcesModel resources =
            new SimpleResourcesModel(getClass(), Collections.emptyList(), Locale.ENGLISH, null);

    private LookAndFeel switchTo(final String id) throws Exception {
        // invokeAndWait runs the switch on the event thread and returns only when it is done, so
        // UIManager is read after the new look and feel is installed.
        SwingUtilities.invokeAndWait(() -> new LookAndFeelSwitcher(id, resources).trigger());
        return UIManager.getLookAndFeel();
    }

    @After
    public void restore() throws Exception {
        // The reporting test swaps in a list-collecting handler, and setting a printing one again
        // keeps later reports out of that list.
        ErrorReporter.getInstance().setHandler(Throwable::printStackTrace);
        switchTo("ocean");
    }

    @Test
    public void installsEachOptionThatExistsHere() throws Exception {
        assertEquals(UIManager.getCrossPlatformLookAndFeelClassName(), switchTo("crossplatform").getClass().getName());
        assertEquals(UIManager.getSystemLookAndFeelClassName(), switchTo("system").getClass().getName());
        assertEquals("com.incors.plaf.kunststoff.KunststoffLookAndFeel", switchTo("kunstoff").getClass().getName());

        assertTrue(switchTo("ocean") instanceof MetalLookAndFeel);
        assertEquals(OceanTheme.class, MetalLookAndFeel.getCurrentTheme().getClass());
        switchTo("metal");
        assertEquals(DefaultMetalTheme.class, MetalLookAndFeel.getCurrentTheme().getClass());

        // the dark and light options install the dark Ocean theme with its table colours
        for (String id : new String[] {"daltevex-dark", "daltevex-light"}) {
            // Each round starts from plain Metal, so the theme checks prove that this id set the
            // dark Ocean theme and that it was not left over from the previous round.
            switchTo("metal");
            assertTrue(switchTo(id) instanceof MetalLookAndFeel);
            assertEquals(DaltevexDarkOceanMetalTheme.class, MetalLookAndFeel.getCurrentTheme().getClass());
            assertEquals(new java.awt.Color(194, 91, 91), UIManager.getColor("Table.selectionBackground"));
        }

        // without the Metabolic Insight and Synthetica classes the option keeps the current one
        final LookAndFeel before = switchTo("metal");
        // LookAndFeel does not override equals, so this checks that the very same instance stays
        // installed.
        assertEquals(before, switchTo("metabolicinsight"));
    }

    @Test
    public void reportsAnIdThatIsUnknownOrNotHere() throws Exception {
        final List<Throwable> reported = new ArrayList<Throwable>();
        ErrorReporter.getInstance().setHandler(reported::add);

        final LookAndFeel before = switchTo("metal");
        assertEquals(before, switchTo("no-such-look"));
        assertEquals(before, switchTo("synthetica-bluemoon"));
        // Each of the two ids is reported once, and the first report carries the unknown id as its
        // message.
        assertEquals(2, reported.size());
        assertTrue(reported.get(0) instanceof UnsupportedLookAndFeelException);
        assertEquals("no-such-look", reported.get(0).getMessage());
    }
}
