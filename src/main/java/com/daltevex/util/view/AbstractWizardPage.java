/*
 * Base for wizard pages: the panel state of AbstractWizardPanel plus the WizardPage contract,
 * leaving run() to subclasses.
 */
package com.daltevex.util.view;

public abstract class AbstractWizardPage extends AbstractWizardPanel implements WizardPage {
}
