package com.daltevex.util.swing.action;

import javax.swing.Action;

/**
 * Marks the application's own actions, whose labels come from the properties.
 */
public interface MAction extends Action {
}
