/*
 * Formatter factory that returns the one NumberFormatter it was built with for every field that
 * asks; NumericInputController installs one on each spinner's text field when a number format is
 * given.
 */
package com.daltevex.slider.controller;

import javax.swing.JFormattedTextField;
import javax.swing.text.NumberFormatter;

class NumericInputFormatterFactory extends JFormattedTextField.AbstractFormatterFactory {
    private final NumberFormatter formatter;

    NumericInputFormatterFactory(NumericInputController controller, NumberFormatter formatter) {
        this.controller = controller;
        this.formatter = formatter;
    }

    @Override
    public JFormattedTextField.AbstractFormatter getFormatter(JFormattedTextField ftf) {
        return formatter;
    }

    final NumericInputController controller;
}
