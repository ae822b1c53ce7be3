/*
 * Wizard step for picking where to save. It shows a read-only filename field and a Select button,
 * centred by proportional layouts, plus Previous and Next buttons. The chosen file and filter live
 * in a FileSelection. getChooser creates the file chooser lazily and creates a
 * FileChooserSelectionBinding from that selection and the chooser. Until the chooser exists,
 * setSelection and addFilter keep the file, the filter and the queued filters in fields and hand
 * them over when the chooser is made. Next is enabled whenever the selection holds a file.
 */
package com.daltevex.util.view;

import com.daltevex.layoutmanager.VerticalProportionalLayoutManager;
import com.daltevex.layoutmanager.RelativeProportionalConstraint;
import com.daltevex.layoutmanager.PreferredProportionalConstraint;
import com.daltevex.layoutmanager.HorizontalProportionalLayoutManager;
import com.daltevex.util.file.DefaultFileChooserHandler;
import com.daltevex.util.file.DefaultFileSelection;
import com.daltevex.util.file.FileChooserHandler;
import com.daltevex.util.file.FileChooserSelectionBinding;
import com.daltevex.util.file.FileSelection;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

public class SaveFilePanel extends SavePanelBase {

    JButton nextButton;
    private JButton previousButton;
    private JButton selectButton;

    public SaveFilePanel(Component parent) {
        // Kept on the panel so that setSelection and SaveFileSelectListener can update the text.
        this.field = new JTextField(40);
        field.setEditable(false);
        // Shows any file the selection already holds.
        if (selection.getFile() != null) {
            field.setText(selection.getFile().getAbsolutePath());
        }

        selectButton = new JButton("Select...");
        selectButton.addActionListener(new SaveFileSelectListener(this, parent));

        final JPanel f1 = new JPanel(new HorizontalProportionalLayoutManager());
        f1.add(new JPanel(), new RelativeProportionalConstraint());
        f1.add(new JLabel("Filename:"), new PreferredProportionalConstraint(0, 0, 0, 6));
        f1.add(field, new PreferredProportionalConstraint());
        f1.add(selectButton, new PreferredProportionalConstraint(0, 6, 0, 0));
        f1.add(new JPanel(), new RelativeProportionalConstraint());

        final JPanel f2 = new JPanel(new VerticalProportionalLayoutManager());
        f2.add(new JPanel(), new RelativeProportionalConstraint());
        f2.add(f1, new PreferredProportionalConstraint());
        f2.add(new JPanel(), new RelativeProportionalConstraint());


        setPanel(f2);

        this.nextButton = new JButton("Next >");
        // The initial state follows the selection; SaveFileChangeListener updates it on each later
        // change.
        nextButton.setEnabled(selection.getFile() != null);

        this.previousButton = new JButton("< Previous");
        // Previous becomes button 0 and Next button 1.
        addButton(previousButton);
        addButton(nextButton);

        selection.addListener(new SaveFileChangeListener(this));

        nextButton.addActionListener(new SaveNextListener(this));
        previousButton.addActionListener(new SavePreviousListener(this));
    }

    /**
     * Filters given before getChooser runs are queued in order and added when the chooser is
     * created.
     */
    public void addFilter(FileFilter fileFilter) {
        if (chooser != null) {
            chooser.addFilter(fileFilter);
        } else {
            filters.add(fileFilter);
        }
    }

    /**
     * The selection changes at once, and an existing chooser is also pointed at the file.
     * Otherwise the file and filter are kept for getChooser, which selects that file and sets that
     * filter. The field is rewritten only for a non-null file, so passing null leaves the previous
     * path on screen.
     */
    public void setSelection(File file, FileFilter fileFilter) {
        selection.setSelection(fileFilter, file);
        if (chooser != null) {
            chooser.setSelectedFile(file);
        } else {
            this.file = file;
            this.filter = fileFilter;
        }
        if (selection.getFile() != null) {
            field.setText(selection.getFile().getAbsolutePath());
        }
    }

    public File getFile() {
        return selection.getFile();
    }

    /**
     * Order of setup: the handler on the selection, then the binding, the kept file, the queued
     * filters and finally the kept filter.
     */
    public FileChooserHandler getChooser() {
        if (chooser == null) {
            chooser = new DefaultFileChooserHandler(selection);
            new FileChooserSelectionBinding(selection, chooser);
            chooser.getFileChooser().setControlButtonsAreShown(true);
            chooser.setSelectedFile(file);

            for (Object filter : filters) {
                chooser.addFilter((FileFilter) filter);
            }
            chooser.setFilter(this.filter);
        }
        return chooser;
    }

    /**
     * Initialised with the other fields, before the constructor body runs.
     */
    private boolean initialState = true;

    private FileChooserHandler chooser;

    /**
     * Field initialisers run before the constructor body even though they come after it in the
     * source, so selection and filters already exist when the constructor uses them.
     */
    final FileSelection selection = new DefaultFileSelection();

    JTextField field;
    /**
     * File and filter kept by setSelection; getChooser uses them only when it creates the chooser.
     */
    private File file;
    private FileFilter filter;
    /**
     * List of FileFilter objects; getChooser casts each one back when adding it.
     */
    private List filters = new ArrayList();

}
