package com.daltevex.slider.single;

import com.daltevex.soom.lens.coordinate.CoordinateAxisModel;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;

public class MSingleSlider extends JComponent {

    private SingleSliderModel model;
    CoordinateAxisModel axisModel;

    private Icon thumbIcon;
    private double fraction;

    private boolean clampToBounds;

    /**
     * A vertical slider on the model whose values the axis model places on the y axis; the axis
     * world is kept at the model's bounds (invert the axis' device coordinates to have the
     * maximum at the top). fraction (0..1) places the thumb between the left and the right edge.
     */
    public MSingleSlider(final SingleSliderModel model, final CoordinateAxisModel axisModel, final Icon thumbIcon, final double fraction) {
        this.model = model;
        this.axisModel = axisModel;
        this.thumbIcon = thumbIcon;
        this.fraction = fraction;

        axisModel.setWorld(model.getMinimum(), model.getMaximum());
        model.addSingleSliderListener(new MSingleSlider$1(this, model));

        final MSingleSlider$2 mouseHandler = new MSingleSlider$2(this, model);
        addMouseListener(mouseHandler);
        addMouseMotionListener(mouseHandler);
    }

    @Override
    protected void paintComponent(final Graphics graphics) {
        super.paintComponent(graphics);

        axisModel.setScreenSize(getSize().height);
        // E.g. fraction 0.5, width 100, icon 20 gives x 40, keeping the thumb inside the width.
        final int x = (int) (fraction * (getSize().width - thumbIcon.getIconWidth()));
        final int y = axisModel.worldToScreen(model.getValue());
        final int yOffset = thumbIcon.getIconHeight() / 2;
        // Clamps only the thumb centre to 0..height.
        final int yTranslate = clampToBounds
                ? Math.min(getSize().height, Math.max(0, y)) : y;
        thumbIcon.paintIcon(this, graphics, x, yTranslate - yOffset);
    }

    /**
     * Hit area for presses; y here is never clamped.
     */
    final Rectangle getThumbBounds() {
        final int x = (int) (fraction * (getSize().width - thumbIcon.getIconWidth()));
        final int y = axisModel.worldToScreen(model.getValue()) - thumbIcon.getIconHeight() / 2;
        return new Rectangle(x, y, thumbIcon.getIconWidth(), thumbIcon.getIconHeight());
    }

}
