package com.daltevex.application.survey.visualizer.v2.action;

import com.daltevex.application.ApplicationModel;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.registration.RegisterAction;
import com.daltevex.util.rendering.RenderingHintsModel;
import com.daltevex.util.swing.action.AboutAction;
import com.daltevex.util.swing.action.ExitAction;
import com.daltevex.util.swing.action.HelpAction;
import com.daltevex.util.swing.action.PrintJComponentAction;
import com.daltevex.util.swing.export.ExportAction;
import com.daltevex.util.swing.print.CopyAction;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;

/**
 * The survey visualiser's actions: opening files (through the file controller), printing,
 * exporting and copying the survey's view, exit, about, help and registration. In a hosted (applet) form there is
 * no frame and so no exit.
 */
public class SurveyVisualizerActionsModel {
    private final SurveyFileController fileController;

    private final ExitAction exitAction;

    private final AboutAction aboutAction;

    private final HelpAction helpAction;

    private final RegisterAction registerAction;

    private final PrintJComponentAction printAction;

    private final ExportAction exportAction;

    private final CopyAction copyAction;

    public SurveyVisualizerActionsModel(JFrame frame, RootPaneContainer parent, ApplicationModel applicationModel,
            ResourcesModel resources, PropertiesModel properties, RenderingHintsModel renderingHints,
            boolean expertMode, boolean helpEnabled, boolean applet) {
        fileController = new SurveyFileController(frame, parent, applicationModel, this, resources, renderingHints, expertMode);
        exitAction = frame != null ? new ExitAction(frame, resources, properties) : null;
        aboutAction = new AboutAction(resources, "about.jpg", applicationModel, parent);
        helpAction = helpEnabled ? new HelpAction(properties) : new DisabledHelpAction(properties);
        registerAction = new RegisterAction(applicationModel);
        registerAction.setResourcesModel(resources);
        registerAction.createLicenseFrom(properties);
        printAction = new PrintJComponentAction((Component) null, resources);
        exportAction = new ExportAction(null, resources);
        copyAction = new CopyAction(properties, "action.copy.label", null);
        // Export and About get keys like Print and Copy, so the hosted form, which binds them to keys alone, reaches them.
        final int shortcutKey = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
        exportAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_E, shortcutKey));
        aboutAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_I, shortcutKey));
        setView(null);
    }

    /** The view that print, export and copy act on; they are disabled while there is none. */
    public void setView(Component view) {
        printAction.setComponent(view);
        exportAction.setComponent(view);
        copyAction.setComponent(view);
        copyAction.setEnabled(view != null);
    }

    public SurveyFileController getFileController() {
        return fileController;
    }

    /** Ends the program; null when hosted. */
    public ExitAction getExitAction() {
        return exitAction;
    }

    public AboutAction getAboutAction() {
        return aboutAction;
    }

    /** Shows the help; enabled once the help system gives it its listener, unless help is disabled. */
    public HelpAction getHelpAction() {
        return helpAction;
    }

    public PrintJComponentAction getPrintAction() {
        return printAction;
    }

    public ExportAction getExportAction() {
        return exportAction;
    }

    public CopyAction getCopyAction() {
        return copyAction;
    }

    /** Registers a licence; a stored one is checked again at the start. */
    public RegisterAction getRegisterAction() {
        return registerAction;
    }

    /** The help action while help is disabled: it keeps no listener, so it stays disabled. */
    private static final class DisabledHelpAction extends HelpAction {
        DisabledHelpAction(PropertiesModel properties) {
            super(properties);
        }

        @Override
        public void setActionListener(ActionListener actionListener) {
            super.setActionListener(null);
        }
    }
}
