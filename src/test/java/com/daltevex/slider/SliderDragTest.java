/*
 * Drives real sliders in a shown window with synthetic mouse events and checks the models the
 * sliders change and the events their listeners hear. The helpers build the window, send
 * press-drag-release sequences, and run steps on the event thread. All Swing work goes through
 * onEdt, so each step sees the effects of the one before. The frame field holds the window so that
 * close can dispose of it after each test.
 */
package com.daltevex.slider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltevex.slider.adapter.MBoundedRangeAdapter;
import com.daltevex.slider.adapter.MBoundedRangeRangeSliderAdapter;
import com.daltevex.slider.controller.NumericInputController;
import com.daltevex.slider.controller.Position;
import com.daltevex.slider.range.JRangeSlider;
import com.daltevex.slider.range.MRangeSlider;
import com.daltevex.slider.range.RangeSliderEvent;
import com.daltevex.slider.range.SimpleRangeSliderController;
import com.daltevex.slider.range.SimpleRangeSliderModel;
import com.daltevex.slider.single.MSingleSlider;
import com.daltevex.slider.single.SingleSliderModel;
import com.daltevex.soom.lens.coordinate.SimpleCoordinateAxisModel;
import com.daltevex.util.range.MBoundedRangeModel;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Sliders in a window: dragging thumbs and ranges changes the models and the listeners hear it;
 * the numeric input sets the range too.
 */
public class SliderDragTest {

    private static void mouse(Component c, int id, int x, int y) {
        // Sends the event straight to the component with button 1 held and a click count of 1. It
        // does not pass through the system event queue.
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
    }

    /** Presses at p, drags by dx/dy and releases. */
    private static void drag(Component c, Point p, int dx, int dy) {
        // The drag is a single step, so the whole movement arrives in one MOUSE_DRAGGED event.
        mouse(c, MouseEvent.MOUSE_PRESSED, p.x, p.y);
        mouse(c, MouseEvent.MOUSE_DRAGGED, p.x + dx, p.y + dy);
        mouse(c, MouseEvent.MOUSE_RELEASED, p.x + dx, p.y + dy);
    }

    private static Point center(Rectangle r) {
        // The centre is truncated to whole pixels.
        return new Point((int) r.getCenterX(), (int) r.getCenterY());
    }

    /** Shows the components side by side, each at its given width and height. */
    private static JFrame show(JComponent... components) {
        // A null layout keeps each component at the size it was given. Components go left to right
        // with 10-pixel gaps, and the frame is 50 pixels wider than the row and 200 pixels high.
        // Each component must have its size set before this call.
        JFrame frame = new JFrame();
        frame.getContentPane().setLayout(null);
        int x = 0;
        for (JComponent c : components) {
            frame.getContentPane().add(c);
            c.setBounds(x, 0, c.getWidth(), c.getHeight());
            x += c.getWidth() + 10;
        }
        frame.setSize(x + 50, 200);
        frame.setVisible(true);
        return frame;
    }

    /** Runs the steps one by one on the event thread, letting the events each step posts run between them. */
    private static void onEdt(Runnable... steps) throws Exception {
        for (Runnable step : steps) {
            SwingUtilities.invokeAndWait(step);
            // The empty task runs only after the events the step posted, such as repaints or
            // invokeLater work, have been handled.
            SwingUtilities.invokeAndWait(() -> { });
        }
    }

    private JFrame frame;

    @org.junit.After
    public void close() throws Exception {
        // Tests that fail before a frame is shown leave the field null.
        if (frame != null) {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }

    @Test
    public void rangeSliderDragAndNumericInput() throws Exception {
        // Value 20 with extent 40 on limits 0..100 is the window 20..60.
        MBoundedRangeModel model = new MBoundedRangeModel(20, 40, 0, 100);
        MBoundedRangeRangeSliderAdapter sliderModel = new MBoundedRangeRangeSliderAdapter(model, 0, 0, 0, 0, 0, 0,
                false, false, false, false, null, () -> { });
        List<RangeSliderEvent> heard = new ArrayList<>();
        sliderModel.addRangeListener(heard::add);
        // A one-element array lets the lambdas assign the slider that later steps use.
        JRangeSlider[] slider = new JRangeSlider[1];
        onEdt(() -> {
            slider[0] = new JRangeSlider(sliderModel, SwingConstants.HORIZONTAL);
            new SimpleRangeSliderController(slider[0]);
            slider[0].setSize(220, 20);
            frame = show(slider[0]);
        }, () -> {
            // The track is 220 - 2 * 20 = 180 pixels for 0..100: 18 pixels are 10.
            drag(slider[0], center(slider[0].getMaxThumbBounds()), 18, 0);
            assertEquals(30, model.getValue(), 1e-9);
            assertEquals(60, model.getValue() + model.getExtent(), 1e-9);
        }, () -> {
            // 9 pixels are 5 units, so the whole 30..60 window moves to 25..55 and keeps its
            // width.
            drag(slider[0], center(slider[0].getRangeBounds()), -9, 0);
            assertEquals(25, sliderModel.getMinValue(), 1e-9);
            assertEquals(55, sliderModel.getMaxValue(), 1e-9);
            // One range event per drag so far.
            assertEquals(2, heard.size());

            new NumericInputController(slider[0], model,
                    new Position(Position.VerticalPlacement.BOTTOM, Position.HorizontalPlacement.LEFT,
                            Position.VerticalPlacement.BOTTOM, Position.HorizontalPlacement.RIGHT),
                    new Position(Position.VerticalPlacement.BOTTOM, Position.HorizontalPlacement.RIGHT,
                            Position.VerticalPlacement.BOTTOM, Position.HorizontalPlacement.LEFT), null).showSpinners();
            // showSpinners adds its two spinners to the frame's popup layer.
            Component[] spinners = frame.getLayeredPane().getComponentsInLayer(JLayeredPane.POPUP_LAYER);
            assertEquals(2, spinners.length);
            for (Component c : spinners) {
                JSpinner spinner = (JSpinner) c;
                // The spinner showing 25.0 is the lower bound and goes to 10; the other goes to
                // 80. Each change reaches the model and adds one event, which makes the 4 below.
                spinner.setValue(spinner.getValue().equals(25.0) ? 10.0 : 80.0);
            }
            assertEquals(10, sliderModel.getMinValue(), 1e-9);
            assertEquals(80, sliderModel.getMaxValue(), 1e-9);
            assertEquals(4, heard.size());
            assertEquals(18, slider[0].getMaxThumbBounds().x);
        });
    }

    @Test
    public void viewsWithOtherControllers() throws Exception {
        SimpleRangeSliderModel trapezoidModel = new SimpleRangeSliderModel(0, 10, 2, 8);
        // Limits 0..100 with the window 20..60.
        SimpleRangeSliderModel mModel = new SimpleRangeSliderModel(0, 100, 20, 60);
        SingleSliderModel singleModel = new SingleSliderModel(0, 100, 50);
        List<Object> heard = new ArrayList<>();
        // Both listeners feed one list, so the count below covers both models. The trapezoid model
        // has no listener.
        singleModel.addSingleSliderListener(heard::add);
        mModel.addRangeListener(heard::add);
        JComponent[] sliders = new JComponent[3];
        onEdt(() -> {
            sliders[0] = new TrapezoidSliderView(trapezoidModel, SwingConstants.HORIZONTAL);
            new SwingSliderController((SliderView) sliders[0], new SimpleSliderBehavior(trapezoidModel), trapezoidModel);
            sliders[0].setSize(200, 20);

            Icon icon = new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB));
            // The axis has its world range but no screen size yet. The paint below supplies it.
            sliders[1] = new MRangeSlider(mModel, new SimpleCoordinateAxisModel(0, 100), icon, icon, 0.5);
            // 101 pixels for 0..100 is one pixel per unit, so x 60 is value 60.
            sliders[1].setSize(101, 20);

            SimpleCoordinateAxisModel singleAxis = new SimpleCoordinateAxisModel(0, 100);
            singleAxis.setDeviceCoordinatesInverted(true);
            sliders[2] = new MSingleSlider(singleModel, singleAxis, icon, 0.5);
            // A vertical slider, 101 pixels high, on an inverted axis with 100 at the top.
            sliders[2].setSize(20, 101);
            // The three sliders land at x 0, 210 and 321 in a frame 401 pixels wide.
            frame = show(sliders);
        }, () -> {
            // The high thumb of 2..8 on 0..10 sits at x 148; 12 pixels left is 8 - 0.75.
            drag(sliders[0], center(((SliderView) sliders[0]).getHighThumb()), -12, 0);
            // 12 pixels for 0.75 units is 16 pixels per unit.
            assertEquals(7.25, trapezoidModel.getMaxValue(), 1e-9);
            // The low value must not move at all, so the tolerance is 0.
            assertEquals(2, trapezoidModel.getMinValue(), 0);

            // Painting tells the axes the slider sizes.
            BufferedImage image = new BufferedImage(101, 101, BufferedImage.TYPE_INT_ARGB);
            sliders[1].paint(image.getGraphics());
            sliders[2].paint(image.getGraphics());
            // Pressing on the high end at x 60 and dragging 10 pixels right adds 10 units.
            drag(sliders[1], new Point(60, 10), 10, 0);
            assertEquals(70, mModel.getMaxValue(), 1e-9);

            // Pixel 25 of 101, maximum at the top, is 75; ten pixels down is 65.
            drag(sliders[2], new Point(10, 25), 0, 10);
            assertEquals(65, singleModel.getValue(), 1e-9);
            // Three events in all across the range model and the single slider model.
            assertEquals(3, heard.size());
        });
    }

    @Test
    public void swingModelAdapterSetsTheExtent() {
        // The window 10..30 on limits 0..50.
        MBoundedRangeModel model = new MBoundedRangeModel(10, 20, 0, 50);
        MBoundedRangeAdapter adapter = new MBoundedRangeAdapter(model);
        int[] changes = new int[1];
        adapter.addChangeListener(e -> changes[0]++);
        // Limits 0..50 are 1000 units: 500 units are 25.
        adapter.setExtent(500);
        assertEquals(10, model.getValue(), 0);
        // The value stays at 10 and only the extent changes, so the window becomes 10..35.
        assertEquals(25, model.getExtent(), 0);
        assertTrue(changes[0] > 0);
    }

    @Test
    public void invertedLimitsKeepTheThumbsOnTheTrackAndAResetWidensTheRange() {
        // Limits run from 100 down to 0 with the window 75..25.
        JRangeSlider slider = new JRangeSlider(new SimpleRangeSliderModel(100, 0, 75, 25), SwingConstants.HORIZONTAL);
        slider.setSize(200, 20);
        // updateLayout lays out the thumb bounds without the slider being shown.
        slider.updateLayout();
        assertTrue(slider.getMaxThumbBounds().x >= 0);
        // With the limits inverted, the min thumb sits to the right of the max thumb.
        assertTrue(slider.getMinThumbBounds().x > slider.getMaxThumbBounds().x);

        SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100, 20, 30);
        model.endAdjustment(this);
        assertEquals(100, model.getTotalMin(), 0);
    }
}
