/*
 * Empty base between AbstractWizardPanel and SaveFilePanel that adds no members.
 */
package com.daltevex.util.view;

public abstract class SavePanelBase extends AbstractWizardPanel {
}
