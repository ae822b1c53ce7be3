package com.daltevex.util.swing.directory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Directory picker that drops down under the component that opens it: a tree of the file system
 * with OK and Cancel. show blocks until one of them is pressed.
 */
public class JDirectoryChooser {

    /**
     * The tree's invisible root; its children are the file system roots.
     */
    static final File ROOT = new File("");

    /**
     * Gives the names, icons, hidden-file setting and the directories-only filter of the tree.
     */
    final JFileChooser fileChooser;

    JTree tree;

    JButton okButton;

    /**
     * APPROVE_OPTION once OK is pressed.
     */
    int result = JFileChooser.CANCEL_OPTION;

    /**
     * The open drop-down; hide closes it and lets show return.
     */
    JDialog popup;

    private final String path;

    public JDirectoryChooser(final String path) {
        this.path = path;
        fileChooser = new JFileChooser(path);
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    }

    /**
     * Opens the chooser under the given component, at the directory it was made with, and waits
     * until OK or Cancel is pressed.
     */
    public void show(final Component invoker) {
        result = JFileChooser.CANCEL_OPTION;

        final ChooserListener listener = new ChooserListener(this);
        tree = new JTree(new DirectoryTreeModel(this));
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.setCellRenderer(new DirectoryCellRenderer(this));
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.addTreeSelectionListener(listener);

        okButton = new JButton("OK");
        okButton.setEnabled(false);
        okButton.addActionListener(listener);
        final JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(listener);

        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);

        final JPanel content = new JPanel(new BorderLayout());
        content.setBorder(BorderFactory.createEtchedBorder());
        content.add(new JScrollPane(tree), BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);

        selectPath(new File(path));

        final Window owner = invoker != null ? SwingUtilities.getWindowAncestor(invoker) : null;
        popup = new JDialog(owner);
        popup.setModal(true);
        popup.setUndecorated(true);
        popup.setContentPane(content);
        popup.setSize(300, 350);
        if (invoker != null && invoker.isShowing()) {
            final Point location = invoker.getLocationOnScreen();
            popup.setLocation(location.x, location.y + invoker.getHeight());
        } else {
            popup.setLocationRelativeTo(null);
        }
        // Modal: returns once ChooserListener hides the drop-down.
        popup.setVisible(true);
    }

    /**
     * The directory chosen with OK, or null after Cancel.
     */
    public File getSelectedFile() {
        if (result != JFileChooser.APPROVE_OPTION || tree == null || tree.getSelectionPath() == null) {
            return null;
        }
        return (File) tree.getSelectionPath().getLastPathComponent();
    }

    /**
     * Opens the tree down to the given directory and selects it, if it lies under one of the
     * roots.
     */
    private void selectPath(final File directory) {
        final List<File> chain = new ArrayList<File>();
        File file = fileChooser.getFileSystemView().createFileObject(directory.getAbsolutePath());
        while (file != null) {
            chain.add(0, file);
            file = fileChooser.getFileSystemView().getParentDirectory(file);
        }
        TreePath treePath = new TreePath(ROOT);
        for (File step : chain) {
            final Object parent = treePath.getLastPathComponent();
            final int index = tree.getModel().getIndexOfChild(parent, step);
            if (index < 0) {
                return;
            }
            treePath = treePath.pathByAddingChild(tree.getModel().getChild(parent, index));
        }
        if (treePath.getPathCount() > 1) {
            tree.setSelectionPath(treePath);
            tree.scrollPathToVisible(treePath);
        }
    }
}
