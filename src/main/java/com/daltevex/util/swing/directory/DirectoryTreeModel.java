/*
 * Read-only tree model over the file system for the directory chooser. Every child query goes
 * through listFiles, which asks the file chooser's FileSystemView for a node's contents and keeps
 * only entries the file chooser accepts, and only directories in directories-only mode. It
 * remembers the last ten listings. The root is JDirectoryChooser.ROOT, whose children are the file
 * system roots.
 */
package com.daltevex.util.swing.directory;

import java.awt.Cursor;
import java.awt.Window;
import java.io.File;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelListener;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

class DirectoryTreeModel implements TreeModel {

    private EventListenerList listeners;
    private final int cacheSize;
    /**
     * Parallel ring buffer: cachedListings[i] holds the listing for node cachedFiles[i], and
     * cacheIndex is the next slot to overwrite.
     */
    private File[]          cachedFiles;
    private File[][]        cachedListings;    
    private int             cacheIndex;
    final JDirectoryChooser chooser;

    DirectoryTreeModel(JDirectoryChooser chooser) {
        this.chooser = chooser;
		listeners = new EventListenerList();
		cacheSize = 10;
		
		cachedFiles = new File[cacheSize];
		cachedListings = new File[cacheSize][];
		cacheIndex = 0;
    }
	
    public Object getChild(final Object obj0, final int i) {
        // The index is into the cached, filtered listing, so it agrees with getChildCount and
        // getIndexOfChild for the same node.
        return listFiles(obj0)[i];	    		
    }
    
    public int getChildCount(final Object obj0) {
        return listFiles(obj0).length;	    	
    }
    
    public int getIndexOfChild(final Object obj0, final Object obj1) {
        final File[] afile = listFiles(obj0);
        for(int i = 0; i < afile.length; i++)
            if(afile[i].equals(obj1))
                return i;
    
        // Returns -1 when obj1 is not among obj0's filtered children, as TreeModel requires.
        return -1;	    	
    }
    
    public Object getRoot() {
        return JDirectoryChooser.ROOT;	    	
    }

    public boolean isLeaf(final Object obj) {
        // Anything other than ROOT is a leaf unless it is a directory, so plain files that pass
        // the filter show as leaves.
        return obj != JDirectoryChooser.ROOT && !((File)obj).isDirectory();	    	
    }
    
    public void valueForPathChanged(final TreePath path, final Object obj) {
                    
    }
    
    public void addTreeModelListener(final TreeModelListener treemodellistener) {
        listeners.add(javax.swing.event.TreeModelListener.class, treemodellistener);
    }

    public void removeTreeModelListener(final TreeModelListener treemodellistener) {
        listeners.remove(javax.swing.event.TreeModelListener.class, treemodellistener);
    }

    // Lists the children of a node, keeping the last few listings in a small ring cache
    private File[] listFiles(final Object obj) {
        // Lookup is by identity, so a different File object for the same path misses and is listed
        // again.
        for(int i = 0; i < cacheSize; i++)
            if(obj == cachedFiles[i])
                return cachedListings[i];

        Window window = null;
        Cursor cursor = null;
        if(chooser.tree != null && chooser.tree.isVisible()) {
            window = (Window)SwingUtilities.getAncestorOfClass(java.awt.Window.class, chooser.tree);
            if(window != null) {
                cursor = window.getCursor();
                // Shows the wait cursor (predefined type 3) on the tree's window while the listing
                // runs; the finally block puts the old cursor back even if listing throws.
                window.setCursor(Cursor.getPredefinedCursor(3));
            }
        }
        try {
            final FileSystemView fsv = chooser.fileChooser.getFileSystemView();
            final File file = (File)obj;
            final boolean flag = file == JDirectoryChooser.ROOT;
            File afile[] = flag ? fsv.getRoots() : fsv.getFiles(file, chooser.fileChooser.isFileHidingEnabled());
            if(!flag) {
                // Mode 1 is JFileChooser.DIRECTORIES_ONLY, which also drops plain files here.
                final boolean flag1 = chooser.fileChooser.getFileSelectionMode() == 1;
                if(chooser.fileChooser.getFileFilter() != null || flag1) {
                    final java.util.Vector vector = new java.util.Vector();
                    for(int i = 0; i < afile.length; i++) {
                        final File file2 = afile[i];
                        if((!flag1 || file2.isDirectory()) && chooser.fileChooser.accept(file2))
                            vector.addElement(afile[i]);
                    }

                    // Keeps the original array when the filter removed nothing.
                    if(vector.size() != afile.length) {
                        afile = new File[vector.size()];
                        vector.copyInto(afile);
                    }
                }
            }
            cachedFiles[cacheIndex] = file;
            cachedListings[cacheIndex] = afile;
            // Advances round-robin: after slot 9 comes slot 0, so the eleventh new listing
            // replaces the first.
            cacheIndex = (cacheIndex + 1) % 10;
            return afile;
        }
        finally {
            if(window != null)
                window.setCursor(cursor);
        }
    }

}
