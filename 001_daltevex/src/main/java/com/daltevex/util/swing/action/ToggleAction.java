/*
 * Holds an on/off selection in the action's "STATE" value; each actionPerformed flips it.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesModel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class ToggleAction extends AbstractAction {
	public ToggleAction(String name) {
		this(name, false);
	}

	public ToggleAction() {
		this(false);
	}

	public ToggleAction(String name, boolean b) {
		super(name);
		setSelected(b);
	}

	public ToggleAction(boolean b) {
		setSelected(b);
	}

	/**
	 * setSelected stores only the Boolean.TRUE and Boolean.FALSE constants, so the identity test
	 * holds; a missing STATE reads as false.
	 */
	public boolean isSelected() {
		if (getValue("STATE") == Boolean.TRUE) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Writes only on change: new ToggleAction() leaves STATE unset, because isSelected already
	 * reads false.
	 */
	public void setSelected(final boolean b) {
		if (isSelected() != b) {
			putValue("STATE", b ? Boolean.TRUE : Boolean.FALSE);
		}
	}

	public void actionPerformed(final ActionEvent e) {
		setSelected(!isSelected());
	}

	/**
	 * model must not be null; a missing key gives "Unknown" as both name and tooltip.
	 */
	void updateName(final String key, final PropertiesModel model) {
		String name = (model.hasProperty(key) ? (String)model.getProperty(key) : "Unknown");
		putValue(Action.NAME, name);
		putValue(Action.SHORT_DESCRIPTION, name);
	}
}
