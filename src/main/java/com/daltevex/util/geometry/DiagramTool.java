/*
 * Numbers its interaction modes consecutively and passes the default mode number to setMode when
 * constructed.
 */
package com.daltevex.util.geometry;

public class DiagramTool extends VoronoiBase {

    public DiagramTool() {
        super();
        setMode(modeDefault);
    }

    // interaction modes are numbered consecutively starting at 1
    private int modeCounter = 1;

    final int modeAdd = modeCounter++;
    final int modeMove = modeCounter++;
    final int modeDelete = modeCounter++;
    final int modeZoom = modeCounter++;
    final int modePan = modeCounter++;

    final int modeSelectAll = modeCounter++;
    final int modeUndo = modeCounter++;
    final int modeRedo = modeCounter++;
    final int modeCopy = modeCounter++;
    final int modePaste = modeCounter++;

    final int modeCut = modeCounter++;
    final int modeFind = modeCounter++;
    final int modeSort = modeCounter++;
    final int modeFilter = modeCounter++;

    /**
     * Field initializers run after super() returns and before the rest of the constructor body, so
     * modeAdd is 1, modeFilter is 14, and setMode receives modeDefault = 15.
     */
    final int modeDefault = modeCounter;

    private boolean enabled = false;
}
