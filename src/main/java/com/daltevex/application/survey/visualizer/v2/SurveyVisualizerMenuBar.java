/*
 * Builds the menus from the actions model's shared actions, so a menu item and its key shortcut
 * run the same action. Labels come from the resources' properties, and the English text is used
 * when a key is missing.
 */
package com.daltevex.application.survey.visualizer.v2;

import com.daltevex.application.survey.visualizer.v2.action.SurveyVisualizerActionsModel;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.rendering.RenderingHintsMenu;
import com.daltevex.util.rendering.RenderingHintsModel;
import com.daltevex.util.swing.MXFrame;
import com.daltevex.util.swing.plaf.LookandFeelMenu;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * The survey visualiser's menus: File, the look and feel, the rendering hints and Help. A basic
 * menu bar has File and Help only.
 */
public class SurveyVisualizerMenuBar extends JMenuBar {
    public SurveyVisualizerMenuBar(boolean basicMode, SurveyVisualizerActionsModel actionsModel, MXFrame frame,
            ResourcesModel resources, boolean expertMode, RenderingHintsModel renderingHints) {
        final PropertiesModel properties = resources.getProperties();

        final JMenu file = new JMenu((String) properties.getProperty("menu.file.label", "File"));
        file.add(actionsModel.getFileController().getOpenAction());
        file.addSeparator();
        file.add(actionsModel.getPrintAction());
        file.add(actionsModel.getExportAction());
        file.add(actionsModel.getCopyAction());
        // The exit action is null when there is no frame. Its separator is added only with it, so
        // the File menu never ends on a separator.
        if (actionsModel.getExitAction() != null) {
            file.addSeparator();
            file.add(actionsModel.getExitAction());
        }
        add(file);

        // In basic mode the look and feel and rendering hints menus are left out, and Help follows
        // File directly.
        if (!basicMode) {
            add(new LookandFeelMenu(frame, resources));
            add(new RenderingHintsMenu(renderingHints));
        }

        final JMenu help = new JMenu((String) properties.getProperty("menu.help.label", "Help"));
        // Help is added whether or not it is enabled; the actions model decides its state.
        help.add(actionsModel.getHelpAction());
        help.add(actionsModel.getRegisterAction());
        help.addSeparator();
        help.add(actionsModel.getAboutAction());
        add(help);
    }
}
