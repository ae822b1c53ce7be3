/*
 * Checks the open and save wizard file pages by driving their Select button and the file chooser
 * it opens. select clicks the button later on the event thread, finds the chooser with await,
 * approves a file and then waits for the event queue. The tests then read the page's file, its
 * field and its Next button.
 */
package com.daltevex.util.view;

import static com.daltevex.util.swing.ShownWindows.await;
import static com.daltevex.util.swing.ShownWindows.find;
import static com.daltevex.util.swing.ShownWindows.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daltevex.util.file.filter.ExtensionFileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FilePanelsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Clicks Select..., picks the file in the chooser dialog and approves it. */
    private static void select(JButton selectButton, File file) throws Exception {
        // The click is queued rather than waited for, so this thread is free to find the chooser
        // the click opens.
        SwingUtilities.invokeLater(selectButton::doClick);
        final JFileChooser chooser = await(JFileChooser.class, null);
        onEdt(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        // An empty task returns only after the events queued before it have run, such as the
        // page's handling of the approval.
        onEdt(() -> { });
    }

    private static JButton selectButton(AbstractWizardPanel page) {
        // The first JButton in the page content is taken as the Select button.
        return find(page.getContent(), JButton.class);
    }

    @Test
    public void openPageEnablesNextOnlyForAnExistingFile() throws Exception {
        final OpenFilePanel page = new OpenFilePanel(null);
        final List<String> events = new ArrayList<String>();
        page.addContentListener(new ContentListener() {
            // Adding content is recorded as "previous" and removing it as "next", so the expected
            // order shows that Next removed content and the button at index 0 added it.
            public void contentAdded(ContentEvent event) {
                events.add("previous");
            }

            public void contentRemoved(ContentEvent event) {
                events.add("next");
            }
        });
        final JButton next = page.getButton(1);
        assertFalse(next.isEnabled());

        select(selectButton(page), new File(folder.getRoot(), "missing.msv"));
        assertFalse(next.isEnabled());

        final File existing = folder.newFile("survey.msv");
        select(selectButton(page), existing);
        assertTrue(next.isEnabled());
        assertEquals(existing, page.getFile());

        onEdt(next::doClick);
        onEdt(page.getButton(0)::doClick);
        assertEquals("[next, previous]", events.toString());
    }

    @Test
    public void savePageForcesTheFilterExtension() throws Exception {
        final SaveFilePanel page = new SaveFilePanel(null);
        page.addFilter(new ExtensionFileFilter("PNG image", "png"));
        assertFalse(page.getButton(1).isEnabled());

        select(selectButton(page), new File(folder.getRoot(), "picture"));
        final File expected = new File(folder.getRoot(), "picture.png");
        // The PNG filter appends its extension to a name without one, and the text field shows the
        // absolute path.
        assertEquals(expected, page.getFile());
        assertEquals(expected.getAbsolutePath(), page.field.getText());
        assertTrue("a save target need not exist", page.getButton(1).isEnabled());

        select(selectButton(page), new File(folder.getRoot(), "again.PNG"));
        // An upper-case extension already matches, so the name stays as given.
        assertEquals(new File(folder.getRoot(), "again.PNG"), page.getFile());
    }
}
