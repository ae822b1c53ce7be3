package com.daltevex.application.survey.visualizer.v2;

import com.daltevex.application.ApplicationModel;
import com.daltevex.application.survey.data.v1.SurveyModel;
import com.daltevex.application.survey.visualizer.v2.action.SurveyVisualizerActionsModel;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.util.rendering.RenderingHintsModel;
import com.daltevex.util.swing.MPanel;

import java.awt.BorderLayout;

import javax.swing.Action;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * Shows a survey: on the left its axes level by level, on the right its tree of questions. The
 * axes of the question selected in the tree are highlighted. The axes view is what the actions
 * print, export and copy.
 */
public class MainPanel extends MPanel {
    private final JSplitPane splitPane;

    private final AxesView axesView;

    public MainPanel(ApplicationModel applicationModel, SurveyModel surveyModel, Object owner,
            SurveyVisualizerActionsModel actionsModel, boolean expertMode, RenderingHintsModel renderingHints,
            ResourcesModel resources) {
        super(new BorderLayout(), renderingHints);
        final DefaultMutableTreeNode root = surveyModel != null ? surveyModel.getRoot() : new DefaultMutableTreeNode();
        axesView = new AxesView(root.getUserObject() instanceof NodeView ? new SlicedTree(root) : null);
        final JTree tree = new JTree(root);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.addTreeSelectionListener(e -> axesView.setSelectedNode(
                e.getNewLeadSelectionPath() == null ? null : (DefaultMutableTreeNode) e.getNewLeadSelectionPath().getLastPathComponent()));
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, axesView, new JScrollPane(tree));
        splitPane.setResizeWeight(0.7);
        add(splitPane, BorderLayout.CENTER);
        if (actionsModel != null) {
            actionsModel.setView(axesView);
            // Copy takes the view: the tree's own copy binding would take the key first.
            tree.getInputMap().put((KeyStroke) actionsModel.getCopyAction().getValue(Action.ACCELERATOR_KEY), "none");
        }
    }

    public JSplitPane getSplitPane() {
        return splitPane;
    }
}
