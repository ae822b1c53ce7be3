/*
 * Wizard step for picking an existing file to open. It shows a read-only filename field and a
 * Select button, centred by proportional layouts, plus Previous and Next buttons. getChooser
 * creates the file chooser lazily. Filters given before that are queued, and a filter set before
 * that is held back, then both are handed to the chooser when it is made; afterwards they go
 * straight to the chooser. The chosen file and filter live in a FileSelection that the listeners
 * write. Each change to that selection enables Next only for a file that exists.
 */
package com.daltevex.util.view;

import com.daltevex.layoutmanager.VerticalProportionalLayoutManager;
import com.daltevex.layoutmanager.RelativeProportionalConstraint;
import com.daltevex.layoutmanager.PreferredProportionalConstraint;
import com.daltevex.layoutmanager.HorizontalProportionalLayoutManager;
import com.daltevex.util.file.DefaultFileChooserHandler;
import com.daltevex.util.file.DefaultFileSelection;
import com.daltevex.util.file.FileChooserHandler;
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

public class OpenFilePanel extends FilePanel {

    /**
     * Package-visible so OpenFileChangeListener can enable and disable it.
     */
    JButton nextButton;
    private JButton previousButton;
    private JButton selectButton;

    private FileChooserHandler chooser;

    /**
     * Holds the chosen file and filter; the select and next listeners write it, and getFile and
     * getFilter read it.
     */
    final FileSelection selection = new DefaultFileSelection();

    private FileFilter filter;
    private List filters = new ArrayList();

    public OpenFilePanel(Component parent) {
        // Read-only; it shows the path picked through the Select button.
        final JTextField field = new JTextField(40);
        field.setEditable(false);

        selectButton = new JButton("Select...");
        selectButton.addActionListener(new OpenFileSelectListener(this, parent, field));

        // The empty panels with relative constraints on both sides take up the spare width and
        // centre the row; f2 does the same vertically.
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
        // The initial state follows whatever the selection holds; later changes go through
        // OpenFileChangeListener, which also requires the file to exist.
        nextButton.setEnabled(selection.getFile() != null);

        this.previousButton = new JButton("< Previous");
        // Previous becomes button 0 and Next button 1.
        addButton(previousButton);
        addButton(nextButton);

        selection.addListener(new OpenFileChangeListener(this));

        nextButton.addActionListener(new OpenNextListener(this));
        previousButton.addActionListener(new OpenPreviousListener(this));
    }

    @Override
    public void addFilter(FileFilter filter) {
        // Before the chooser exists, filters are queued in order and getChooser adds them all when
        // it creates the chooser.
        if (chooser != null) {
            chooser.addFilter(filter);
        } else {
            filters.add(filter);
        }
    }

    @Override
    public void setFilter(FileFilter filter) {
        // Before the chooser exists, only the last filter set is kept.
        if (chooser != null) {
            chooser.setFilter(filter);
        } else {
            this.filter = filter;
        }
    }

    @Override
    public File getFile() {
        return selection.getFile();
    }

    @Override
    public FileFilter getFilter() {
        // Reads the filter that was recorded in the selection together with the chosen file.
        return selection.getFileFilter();
    }

    public FileChooserHandler getChooser() {
        // Created on first use by the Select or Next button. The handler gets the panel's
        // selection, and the control buttons are shown so the dialog has its approve and cancel
        // buttons.
        if (chooser == null) {
            chooser = new DefaultFileChooserHandler(selection);
            chooser.getFileChooser().setControlButtonsAreShown(true);

            for (Object filter : filters) {
                chooser.addFilter((FileFilter) filter);
            }
            chooser.setFilter(filter);
        }
        return chooser;
    }

}
