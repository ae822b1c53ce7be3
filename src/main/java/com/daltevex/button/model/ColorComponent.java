/*
 * Empty subclass of BaseComponent that ClickBinder attaches to and ColorButton extends.
 */
package com.daltevex.button.model;

import com.daltevex.component.BaseComponent;

public class ColorComponent extends BaseComponent {

}
