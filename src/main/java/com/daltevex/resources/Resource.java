package com.daltevex.resources;

/**
 * Keys and default values under which a main window keeps its size and position.
 */
public interface Resource {
    String getMainFrameRestoreOnStartupKey();

    String getMainFrameXKey();

    String getMainFrameYKey();

    String getMainFrameWidthKey();

    String getMainFrameHeightKey();

    Integer getMainFrameWidthDefaultValue();

    Integer getMainFrameHeightDefaultValue();
}
