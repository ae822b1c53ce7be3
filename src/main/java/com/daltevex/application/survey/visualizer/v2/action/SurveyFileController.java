/*
 * Every way of showing a survey goes through open: the Open action, a dropped file and the file
 * given at start. open reads the file through read and, on success, swaps the shown MainPanel in
 * the parent's content pane for a new one. The mainPanel field holds the panel being shown so the
 * next open can remove it. menuBar, once set, decides which window the dialogs attach to.
 */
package com.daltevex.application.survey.visualizer.v2.action;

import com.daltevex.application.ApplicationModel;
import com.daltevex.application.survey.data.v1.SurveyModel;
import com.daltevex.application.survey.visualizer.v2.MainPanel;
import com.daltevex.application.survey.visualizer.v2.SurveyVisualizerMenuBar;
import com.daltevex.layoutmanager.RelativeProportionalConstraint;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.util.file.filter.ExtensionFileFilter;
import com.daltevex.util.rendering.RenderingHintsModel;
import com.daltevex.util.serial.DaltevexObjectInputStream;
import com.daltevex.util.swing.MXFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.text.MessageFormat;
import java.util.zip.GZIPInputStream;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;

/**
 * Opens survey files (a GZIP of a serialized {@link SurveyModel}) and shows each in a new
 * {@link MainPanel} in the window. A file that cannot be read is reported to the user and the
 * window keeps what it showed.
 */
public class SurveyFileController {
    private final JFrame frame;

    private final RootPaneContainer parent;

    private final ApplicationModel applicationModel;

    private final SurveyVisualizerActionsModel actionsModel;

    private final ResourcesModel resources;

    private final RenderingHintsModel renderingHints;

    private final boolean expertMode;

    private final Action openAction;

    private SurveyVisualizerMenuBar menuBar;

    /**
     * Null until the first survey is opened.
     */
    private MainPanel mainPanel;

    SurveyFileController(JFrame frame, RootPaneContainer parent, ApplicationModel applicationModel,
            SurveyVisualizerActionsModel actionsModel, ResourcesModel resources, RenderingHintsModel renderingHints,
            boolean expertMode) {
        this.frame = frame;
        this.parent = parent;
        this.applicationModel = applicationModel;
        this.actionsModel = actionsModel;
        this.resources = resources;
        this.renderingHints = renderingHints;
        this.expertMode = expertMode;
        // The label comes from resources, with an English fallback; choosing the action runs
        // chooseAndOpen.
        openAction = new AbstractAction((String) resources.getProperties().getProperty("action.open.label", "Open...")) {
            public void actionPerformed(ActionEvent e) {
                chooseAndOpen();
            }
        };
        // Ctrl+O is the shortcut, and O is the mnemonic in the menu.
        openAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK));
        openAction.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_O);
    }

    /** The menu bar whose window the file dialogs belong to. */
    public void setMenuBar(SurveyVisualizerMenuBar menuBar) {
        this.menuBar = menuBar;
    }

    /** File &gt; Open…: asks for a survey file and opens it. */
    public Action getOpenAction() {
        return openAction;
    }

    /** Opens the file given at the start, if any. */
    public void openAtStart(File file) {
        if (file != null) {
            open(file);
        }
    }

    /**
     * Reads the survey file and shows it. Returns whether it could be shown.
     */
    public boolean open(File file) {
        final SurveyModel survey;
        // try-with-resources closes the file whether or not reading succeeds.
        try (InputStream in = new FileInputStream(file)) {
            survey = read(in);
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            // {0} is filled with the file name, and {1} with the exception's text.
            final String message = (String) resources.getProperties().getProperty("action.open.notsurvey", "The file {0} is not a survey that can be read:\n{1}");
            JOptionPane.showMessageDialog(dialogParent(), MessageFormat.format(message, file.getName(), e),
                    (String) resources.getProperties().getProperty("action.open.error", "Error"), JOptionPane.ERROR_MESSAGE);
            // Returning before the content pane is touched leaves the previous survey on screen.
            return false;
        }
        final Container content = parent.getContentPane();
        // Remove the old panel so the content pane never holds two surveys.
        if (mainPanel != null) {
            content.remove(mainPanel);
        }
        mainPanel = new MainPanel(applicationModel, survey, null, actionsModel, expertMode, renderingHints, resources);
        content.add(mainPanel, new RelativeProportionalConstraint());
        // validate lays out the new panel, since adding to a shown container does not do it;
        // repaint clears what the old panel drew.
        content.validate();
        content.repaint();
        // Only an MXFrame records the file that is open.
        if (frame instanceof MXFrame) {
            ((MXFrame) frame).setFile(file);
        }
        return true;
    }

    /**
     * Reads a survey from a survey file's bytes.
     */
    public static SurveyModel read(InputStream in) throws IOException, ClassNotFoundException {
        // The bytes are unzipped and buffered before objects are read. The stream is not closed
        // here; the caller owns in.
        final ObjectInputStream objects = new DaltevexObjectInputStream(new BufferedInputStream(new GZIPInputStream(in)));
        return (SurveyModel) objects.readObject();
    }

    private void chooseAndOpen() {
        final JFileChooser chooser = new JFileChooser();
        // The chooser offers files ending in msv.
        chooser.setFileFilter(new ExtensionFileFilter((String) resources.getProperties().getProperty("action.open.filter", "Survey files (*.msv)"), "msv"));
        // Cancelling the dialog opens nothing.
        if (chooser.showOpenDialog(dialogParent()) == JFileChooser.APPROVE_OPTION) {
            open(chooser.getSelectedFile());
        }
    }

    private Component dialogParent() {
        // Before setMenuBar is called, dialogs attach to the parent's root pane.
        return menuBar != null ? menuBar.getTopLevelAncestor() : parent.getRootPane();
    }
}
