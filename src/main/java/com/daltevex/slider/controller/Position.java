package com.daltevex.slider.controller;

/**
 * Where a spinner goes beside its owner: a corner of the owner, and the side of that corner on
 * which the spinner lies. Owner BOTTOM/LEFT with spinner BOTTOM/RIGHT puts the spinner's top-left
 * corner on the owner's bottom-left corner.
 */
public class Position {

    public enum VerticalPlacement {
        TOP,
        BOTTOM
    }

    public enum HorizontalPlacement {
        LEFT,
        RIGHT
    }

    private final VerticalPlacement ownerVerticalPlacement;
    private final HorizontalPlacement ownerHorizontalPlacement;
    private final VerticalPlacement spinnerVerticalPlacement;
    private final HorizontalPlacement spinnerHorizontalPlacement;

    public Position(VerticalPlacement ownerVerticalPlacement, HorizontalPlacement ownerHorizontalPlacement,
                    VerticalPlacement spinnerVerticalPlacement, HorizontalPlacement spinnerHorizontalPlacement) {
        this.ownerVerticalPlacement = ownerVerticalPlacement;
        this.ownerHorizontalPlacement = ownerHorizontalPlacement;
        this.spinnerVerticalPlacement = spinnerVerticalPlacement;
        this.spinnerHorizontalPlacement = spinnerHorizontalPlacement;
    }

    public VerticalPlacement getOwnerVerticalPlacement() {
        return ownerVerticalPlacement;
    }

    public HorizontalPlacement getOwnerHorizontalPlacement() {
        return ownerHorizontalPlacement;
    }

    public VerticalPlacement getSpinnerVerticalPlacement() {
        return spinnerVerticalPlacement;
    }

    public HorizontalPlacement getSpinnerHorizontalPlacement() {
        return spinnerHorizontalPlacement;
    }
}
