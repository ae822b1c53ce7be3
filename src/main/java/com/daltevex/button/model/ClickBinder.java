/*
 * Connects a component's mouse presses to a click model by attaching a listener to the given
 * component.
 */
package com.daltevex.button.model;

public class ClickBinder {

    public ClickBinder(ColorComponent button, ClickModel model) {
        button.addMouseListener(new ClickListener(this, model));
    }

}
