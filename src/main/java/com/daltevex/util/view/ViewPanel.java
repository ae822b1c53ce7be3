/*
 * Contract for panels that display a page model and accept an extra component, each call naming an
 * owner.
 */
package com.daltevex.util.view;

import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class ViewPanel extends JPanel {

	public abstract void updateModel(Object owner, PageModel model);

	public abstract void setExtraComponent(Object owner, JComponent extraComponent);
}
