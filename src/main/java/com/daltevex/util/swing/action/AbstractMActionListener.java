/*
 * Forwards property changes to an AbstractMAction, ignoring the event and handing the stored model
 * to the action's updateProperties on every notification.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

class AbstractMActionListener implements PropertiesListener {
	AbstractMAction action;
	private PropertiesModel model;

	AbstractMActionListener(AbstractMAction action, PropertiesModel model) {
		this.action = action;
		this.model = model;
	}

	public void propertiesChanged(final PropertiesEvent e) {
		action.updateProperties(model);
	}
}
