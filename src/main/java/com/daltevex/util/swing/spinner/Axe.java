package com.daltevex.util.swing.spinner;

/**
 * The side of a dimension a DimensionBeanSpinnerModel edits.
 */
public enum Axe {
    Width, Height
}
