/*
 * Common base for the toggle labels; it adds nothing beyond calling its superclass constructor.
 */
package com.daltevex.button;

import com.daltevex.component.AbstractComponent;

public abstract class BaseToggleComponent extends AbstractComponent {

    public BaseToggleComponent() {
        super();
    }
}
