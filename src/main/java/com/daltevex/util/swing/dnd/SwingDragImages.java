package com.daltevex.util.swing.dnd;

/**
 * Ghosted drag images for Swing: once installed, every drag from a drag-enabled tree, table, list,
 * text component or colour chooser shows its selection under the cursor.
 */
public final class SwingDragImages {

    /**
     * When true the selection is painted into an image once, at drag start; otherwise it is
     * painted live each time.
     */
    static boolean prerenderIcons = true;

    private static SwingDragImages$GlobalImageProvider provider;

    private SwingDragImages() {
    }

    /**
     * Registers the drag image provider with the default drag source; later calls do nothing.
     */
    public static synchronized void install() {
        if (provider == null) {
            provider = new SwingDragImages$GlobalImageProvider();
        }
    }

    public static void setPrerenderIcons(boolean prerender) {
        prerenderIcons = prerender;
    }
}
