/*
 * Forwards property changes to a HelpAction, ignoring the event and handing the model given at
 * construction to the action's updateProperties each time.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

class HelpActionListener implements PropertiesListener {
	final HelpAction action;
	private final PropertiesModel model;

	HelpActionListener(final HelpAction action, final PropertiesModel model) {
		this.action = action;
		this.model = model;
	}

	public void propertiesChanged(PropertiesEvent e) {
		action.updateProperties(model);
	}
}
