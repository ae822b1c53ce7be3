/*
 * Accepts drops that carry a file list and passes the first file to the file controller's open. A
 * drop counts as imported only when that file was opened.
 */
package com.daltevex.application.survey.visualizer.v2;

import com.daltevex.application.survey.visualizer.v2.action.SurveyFileController;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.TransferHandler;

/**
 * Opens a file dropped on the window.
 */
public class FileDropHandler extends TransferHandler {
    private final SurveyFileController fileController;

    public FileDropHandler(SurveyFileController fileController) {
        this.fileController = fileController;
    }

    @Override
    public boolean canImport(TransferSupport support) {
        return support.isDataFlavorSupported(DataFlavor.javaFileListFlavor);
    }

    @Override
    public boolean importData(TransferSupport support) {
        // Check again, since importData can be reached for data that is not a file list.
        if (!canImport(support)) {
            return false;
        }
        try {
            final List<?> files = (List<?>) support.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
            // Only the first dropped file is opened; the others are ignored.
            return !files.isEmpty() && fileController.open((File) files.get(0));
        } catch (UnsupportedFlavorException | IOException e) {
            // If the data cannot be read, nothing is opened and the drop is refused.
            return false;
        }
    }
}
