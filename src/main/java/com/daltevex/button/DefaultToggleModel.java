/*
 * Concrete toggle model that takes all of its behaviour unchanged from AbstractToggleModel.
 */
package com.daltevex.button;

public class DefaultToggleModel extends AbstractToggleModel {
}
