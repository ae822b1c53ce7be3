/*
 * Shows two numeric spinners, one for the start and one for the end of a single range model, and
 * places them on screen next to an owner component. Each spinner is built once, on first request,
 * and gets its editor from configureEditor. showSpinner adds a spinner to the popup layer of the
 * owner's layered pane and records that pane in layer. hideSpinners removes both spinners from
 * that pane, so it needs showSpinner to have run first.
 */
package com.daltevex.slider.controller;

import com.daltevex.helper.SwingHelper;
import com.daltevex.slider.adapter.MBoundedRangeSpinnerAdapter;
import com.daltevex.util.range.MBoundedRangeModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;

import javax.swing.JLayeredPane;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.NumberFormatter;

public class NumericInputController {
    private JLayeredPane layer;
    Component owner;
    /**
     * Editor for the minimum value in the range.
     */
    JSpinner firstSpinner;
    /**
     * Editor for the maximum value in the range.
     */
    JSpinner secondSpinner;
    private MBoundedRangeSpinnerAdapter firstModel;
    private MBoundedRangeSpinnerAdapter secondModel;

    /**
     * When false, showSpinner still adds the matching spinner to the layer, but hides it instead
     * of placing it.
     */
    boolean firstVisible;
    boolean secondVisible;
    Position firstPosition;
    Position secondPosition;
    private NumberFormat numberFormat;
    Timer timer;

    /**
     * Spinners for the start and the end of the model's range, shown beside the owner at the two
     * positions. A null format gives the stock number editor.
     */
    public NumericInputController(Component owner, MBoundedRangeModel model, Position firstPosition,
                                  Position secondPosition, NumberFormat numberFormat) {
        this.owner = owner;
        // Both adapters wrap the same model, one bound to its start value and one to its end
        // value, so the two spinners edit the two ends of one range.
        this.firstModel = new MBoundedRangeSpinnerAdapter(model, MBoundedRangeSpinnerAdapter.Type.StartValue);
        this.secondModel = new MBoundedRangeSpinnerAdapter(model, MBoundedRangeSpinnerAdapter.Type.EndValue);
        this.firstPosition = firstPosition;
        this.secondPosition = secondPosition;
        this.numberFormat = numberFormat;
        this.firstVisible = true;
        this.secondVisible = true;
    }

    /**
     * Shows both spinners in the popup layer of the owner's window; the owner must be showing.
     * Leaving a spinner with the left button held hides them again.
     */
    public void showSpinners() {
        showSpinner(getFirstSpinner(), firstPosition, firstVisible);
        showSpinner(getSecondSpinner(), secondPosition, secondVisible);
    }

    /**
     * The spinner is built once and then reused, so repeated showSpinners calls move the same
     * component instead of adding new ones.
     */
    final JSpinner getFirstSpinner() {
        if (firstSpinner == null) {
            firstSpinner = new JSpinner(firstModel);

            firstSpinner.setOpaque(false);

            configureEditor(firstSpinner);

            firstSpinner.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseExited(MouseEvent e) {
                    if (SwingUtilities.isLeftMouseButton(e)) {
                        hideSpinners();
                    }
                }
            });
        }

        return firstSpinner;
    }

    final JSpinner getSecondSpinner() {
        if (secondSpinner == null) {
            secondSpinner = new JSpinner(secondModel);

            secondSpinner.setOpaque(false);
            
            configureEditor(secondSpinner);

            secondSpinner.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseExited(MouseEvent e) {
                    if (SwingUtilities.isLeftMouseButton(e)) {
                        hideSpinners();
                    }
                }
            });
        }

        return secondSpinner;
    }

    /**
     * With a format, a DefaultEditor is used and its text field is made editable, since that
     * editor's field is read-only by default; the factory supplies the given formatter. Without a
     * format, JSpinner's NumberEditor is used. Seven columns set the field's preferred width,
     * which feeds the preferred size used for placement.
     */
    private void configureEditor(JSpinner spinner) {
        if (numberFormat != null) {
            final NumberFormatter nf = new NumberFormatter(numberFormat);
            
            JSpinner.DefaultEditor editor = new JSpinner.DefaultEditor(spinner);
            NumericInputFormatterFactory factory = new NumericInputFormatterFactory(this, nf);
            editor.getTextField().setFormatterFactory(factory);
            editor.getTextField().setColumns(7);
            editor.getTextField().setEditable(true);
            spinner.setEditor(editor);
        } else {
            JSpinner.NumberEditor editor = new JSpinner.NumberEditor(spinner);
            editor.getTextField().setColumns(7);
            spinner.setEditor(editor);
        }
    }

    /**
     * Validates and repaints after removal so the area the spinners covered is redrawn.
     */
    final void hideSpinners() {
        if (firstSpinner != null) {
            layer.remove(firstSpinner);
        }
        if (secondSpinner != null) {
            layer.remove(secondSpinner);
        }

        layer.validate();
        layer.repaint();
    }

    final void showSpinner(JSpinner spinner, Position position, boolean visible) {
        layer = SwingHelper.getLayeredPane2(owner);
        // Index 0 puts the spinner in front within POPUP_LAYER. Adding a spinner that was already
        // added moves it rather than duplicating it, because Container.add first detaches a
        // component from its current parent.
        layer.add(spinner, JLayeredPane.POPUP_LAYER, 0);

        if (visible) {
            Point ownerOrigin = owner.getLocationOnScreen();

            Dimension dimension = spinner.getPreferredSize();

            int x = ownerOrigin.x;
            int y = ownerOrigin.y;

            // The owner placement picks the anchor edge. The spinner placement then puts the
            // spinner above (TOP) or left of (LEFT) that anchor, or below or right of it. Example:
            // an owner at (100, 200) sized 80x20, a spinner of 60x24 and placements BOTTOM, TOP,
            // RIGHT, LEFT give y = 200 + 20 - 24 = 196 and x = 100 + 80 - 60 = 120, so the
            // spinner's bottom-right corner meets the owner's.
            switch (position.getOwnerVerticalPlacement()) {
                case TOP:
                    y -= 0;
                    break;
                case BOTTOM:
                    y += owner.getHeight();
                    break;
            }
            switch (position.getSpinnerVerticalPlacement()) {
                case TOP:
                    y -= dimension.height;
                    break;
                case BOTTOM:
                    y += 0;
                    break;
            }
            switch (position.getOwnerHorizontalPlacement()) {
                case LEFT:
                    x += 0;
                    break;
                case RIGHT:
                    x += owner.getWidth();
                    break;
            }
            switch (position.getSpinnerHorizontalPlacement()) {
                case LEFT:
                    x -= dimension.width;
                    break;
                case RIGHT:
                    x += 0;
                    break;
            }

            // x and y are screen coordinates. The helper gets the spinner's parent, which is the
            // layer the spinner was just added to, and its result becomes the spinner's location.
            Point location = SwingHelper.convertScreenLocationToParent(spinner.getParent(), x, y);
            spinner.setLocation(location);
            spinner.setSize(dimension);

            layer.validate();

        } else {
            spinner.setVisible(false);
        }
    }
}
