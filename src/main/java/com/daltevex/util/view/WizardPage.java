/*
 * Contract for a wizard page: a page model that can also be run.
 */
package com.daltevex.util.view;

public interface WizardPage extends PageModel, Runnable {
}
