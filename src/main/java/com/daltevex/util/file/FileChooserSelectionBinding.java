package com.daltevex.util.file;

/**
 * Makes a file chooser follow a file selection: each new selection becomes the chooser's selected
 * file and filter.
 */
public class FileChooserSelectionBinding implements FileSelectionListener {
    private final FileSelection selection;

    private final FileChooserHandler chooser;

    public FileChooserSelectionBinding(FileSelection selection, FileChooserHandler chooser) {
        this.selection = selection;
        this.chooser = chooser;
        selection.addListener(this);
    }

    public void selectionChanged(FileSelectionEvent event) {
        chooser.setFilter(selection.getFileFilter());
        chooser.setSelectedFile(selection.getFile());
    }
}
