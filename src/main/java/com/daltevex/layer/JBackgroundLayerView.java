/*
 * Swing layer container that adds nothing to JContainerLayerView.
 */
package com.daltevex.layer;

public class JBackgroundLayerView extends JContainerLayerView {
}
