/*
 * Builds an action label from a property key, falling back to a default name.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesModel;

import javax.swing.AbstractAction;
import javax.swing.Action;

public abstract class AbstractMAction extends AbstractAction implements MAction {

	private String key;

	private String defaultName;

	private boolean ellipsis;

	/**
	 * Example: with defaultName "Open", a null model and ellipsis set, NAME becomes "Open...".
	 */
	protected void updateName(final PropertiesModel model) {
		String name = defaultName;
		if (model != null) {
			name = (String) model.a(key, name);
		}
		if (ellipsis) {
			name += "...";
		}
		putValue(Action.NAME, name);
	}
}
