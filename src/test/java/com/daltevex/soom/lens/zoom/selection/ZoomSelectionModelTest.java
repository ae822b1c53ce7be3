/*
 * Checks a zoom selection model that builds named zoom presets from a data table and a resources
 * model. Titles come from the column that matches the locale, and select picks a preset by name. A
 * locale change on the resources model reloads the presets and fires a reset. The model also
 * round-trips through Java serialization. presets builds the table anew for each test, two rows of
 * eight columns, and the first test records listener calls in events.
 */
package com.daltevex.soom.lens.zoom.selection;

import com.daltevex.data.SimpleMutableDataModel;
import com.daltevex.data.resources.SimpleResourcesModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.*;

import org.junit.Test;

import static org.junit.Assert.*;

public class ZoomSelectionModelTest {
    private final List<String> events = new ArrayList<String>();

    private static SimpleMutableDataModel presets() {
        final String[] names = {"Name", "Title", "Title_de", "FocusX", "FocusY", "FocusWidth", "FocusHeight", "ZoomFactor"};
        final Class[] types = {String.class, String.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class};
        final Object[][] rows = {
            {"eu", "Europe", "Europa", 0.3, 0.7, 0.2, 0.1, 3.0},
            {"as", "Asia", "Asien", 0.8, 0.6, 0.3, 0.3, 2.0},
        };
        final SimpleMutableDataModel data = new SimpleMutableDataModel(names, types);
        for (Object[] row : rows) {
            // Each row is added first and then filled cell by cell at the last row index, with the
            // test class as the change source.
            data.addRow(ZoomSelectionModelTest.class);
            for (int c = 0; c < row.length; c++) {
                data.setValue(ZoomSelectionModelTest.class, data.getRowCount() - 1, c, row[c]);
            }
        }
        return data;
    }

    @Test
    public void presetsLoadInTheLocaleAndSelectByName() {
        final SimpleResourcesModel resources = new SimpleResourcesModel(getClass(), Collections.emptyList(), Locale.ENGLISH, null);
        final ZoomSelectionModel model = new ZoomSelectionModel(presets(), resources);
        model.addListener(new ZoomSelectionListener() {
            public void selectionReset(SelectionEvent e) {
                events.add("reset");
            }

            public void selectionChanged(SelectionEvent e) {
                events.add("changed");
            }
        });
        assertEquals(2, model.getSelectionCount());
        assertEquals("Europe", model.getTitleAt(0));
        // Loading the presets selects none of them.
        assertNull("nothing is selected at first", model.getSelected());

        model.select(this, "as");
        assertEquals(0.8, model.getSelected().getFocusX(), 0);
        assertEquals(2.0, model.getSelected().getZoomFactor(), 0);
        // An unknown name leaves the current selection in place and fires nothing, so only one
        // "changed" is recorded.
        model.select(this, "unknown");
        assertEquals("as", model.getSelected().getName());
        assertEquals(List.of("changed"), events);

        // The German locale switches titles to the Title_de column.
        resources.setLocale(Locale.GERMAN);
        // The reload replaces the two presets rather than adding two more.
        assertEquals("reloaded, not appended", 2, model.getSelectionCount());
        assertEquals("Europa", model.getTitleAt(0));
        assertEquals(List.of("changed", "reset"), events);
    }

    @Test
    public void presetsSurviveTheExternalForm() throws Exception {
        final ZoomSelectionModel model = new ZoomSelectionModel(presets(),
                new SimpleResourcesModel(getClass(), Collections.emptyList(), Locale.ENGLISH, null));
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // The model is written with Java serialization and read back from the same bytes.
            out.writeObject(model);
        }
        final ZoomSelectionModel copy;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy = (ZoomSelectionModel) in.readObject();
        }
        assertEquals(2, copy.getSelectionCount());
        assertEquals("Asia", copy.getTitleAt(1));
        copy.select(this, "eu");
        // 0.1 is the FocusHeight of the "eu" row, so the selected preset's values survive the
        // copy.
        assertEquals(0.1, copy.getSelected().getFocusHeight(), 0);
    }
}
