package com.daltevex.util.swing.mouse;

import java.awt.event.MouseAdapter;

/**
 * One adapter for mouse presses, drags and releases: register it as both mouse listener and mouse
 * motion listener, and override what is needed.
 */
public abstract class MMouseAdapter extends MouseAdapter {
}
