/*
 * Shows four text bubbles in the popup layer of the view's layered pane while a mouse button is
 * held on the slider view. The two model limits appear above the view and the two current values
 * below it. Bubbles are created on the first press and then reused. updateBubbles rewrites their
 * text and recomputes their places, both in showBubbles and from the range listener on every model
 * change. Each place is computed in screen coordinates from the view's location and then converted
 * into the bubble's parent. Hiding only turns visibility off.
 */
package com.daltevex.slider.range;

import com.daltevex.helper.SwingHelper;
import com.daltevex.slider.SliderController;
import com.daltevex.slider.SliderView;
import com.daltevex.util.awt.LightweightBubble;
import com.daltevex.util.rendering.RenderingHintsModel;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.Format;

import javax.swing.JLayeredPane;
import javax.swing.Timer;

public class BubbleRangeSliderController implements SliderController {
    SliderView view;

    private RangeSliderModel sliderModel;

    Timer timer;

    private Format format;

    /**
     * From the top: the max limit, the min limit, the current max value and the current min value.
     * All four stay null until a press finds a layered pane.
     */
    private LightweightBubble maxBubble;
    private LightweightBubble minBubble;
    private LightweightBubble maxValueBubble;
    private LightweightBubble minValueBubble;

    boolean ignoreEvents;

    boolean bubblesShown;

    private RenderingHintsModel renderingHints;

    /**
     * The bubbles show while a mouse button is held on the view, and follow the range as it
     * changes. The format writes the values.
     */
    public BubbleRangeSliderController(final SliderView view, final RangeSliderModel sliderModel, final Format format, final RenderingHintsModel renderingHints) {
        this.view = view;
        this.sliderModel = sliderModel;
        this.format = format;
        this.renderingHints = renderingHints;

        // The back reference is set before the listener is registered, so any range event that
        // reaches it already has a controller to call.
        final BubbleRangeSliderController$1 rangeListener = new BubbleRangeSliderController$1();
        rangeListener.controller = this;
        sliderModel.addRangeListener(rangeListener);
        view.toComponent().addMouseListener(new PressListener());
    }

    /**
     * Shows the bubbles on a press and hides them on the release.
     */
    private final class PressListener extends MouseAdapter {
        @Override
        public void mousePressed(final MouseEvent e) {
            showBubbles();
        }

        @Override
        public void mouseReleased(final MouseEvent e) {
            hideBubbles();
        }
    }

    /**
     * Each bubble is checked for null because a release can arrive before any bubble was created,
     * for example when the press found no layered pane.
     */
    final void hideBubbles() {
        if (maxBubble != null && maxBubble.isShowing()) {
            maxBubble.setVisible(false);
        }

        if (minBubble != null && minBubble.isShowing()) {
            minBubble.setVisible(false);
        }

        if (maxValueBubble != null && maxValueBubble.isShowing()) {
            maxValueBubble.setVisible(false);
        }

        if (minValueBubble != null && minValueBubble.isShowing()) {
            minValueBubble.setVisible(false);
        }
    }

    final void showBubbles() {
        // When no layered pane is found, nothing is created or shown and the bubble fields stay
        // null.
        final JLayeredPane layeredPane = SwingHelper.getLayeredPane2(view.asComponent());
        if (layeredPane != null) {
            if (maxBubble == null) {
                maxBubble = createBubble(sliderModel.getMaxLimit());
                // POPUP_LAYER stacks the bubble above ordinary content, and position 0 puts it
                // frontmost within that layer.
                layeredPane.add(maxBubble, JLayeredPane.POPUP_LAYER, 0);
            }
            if (minBubble == null) {
                minBubble = createBubble(sliderModel.getMinLimit());
                layeredPane.add(minBubble, JLayeredPane.POPUP_LAYER, 0);
            }
            if (maxValueBubble == null) {
                maxValueBubble = createBubble(sliderModel.getMaxValue());
                layeredPane.add(maxValueBubble, JLayeredPane.POPUP_LAYER, 0);
            }
            if (minValueBubble == null) {
                minValueBubble = createBubble(sliderModel.getMinValue());
                layeredPane.add(minValueBubble, JLayeredPane.POPUP_LAYER, 0);
            }

            // Runs before the bubbles are made visible, so they first appear with current text and
            // places rather than the values they had when created.
            updateBubbles();

            maxBubble.setVisible(true);
            minBubble.setVisible(true);
            maxValueBubble.setVisible(true);
            minValueBubble.setVisible(true);
        }
    }

    private LightweightBubble createBubble(final double value) {
        // Format.format takes an Object, so the double is boxed. The translucent SRC_OVER
        // composite at 0.2 is set on every bubble.
        final LightweightBubble bubble = new LightweightBubble(format.format(value), renderingHints);
        bubble.setBackground(new Color(50, 50, 225));
        bubble.setForeground(Color.yellow);
        bubble.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, .2f));
        return bubble;
    }

    final void updateBubbles() {
        // getLocationOnScreen throws IllegalComponentStateException for a component that is not
        // showing, so no updates happen while the view is hidden.
        if (view.asComponent().isShowing()) {
            SwingHelper.getLayeredPane2(view.asComponent());
            final Point loc = view.asComponent().getLocationOnScreen();

            if (maxBubble != null) {
                // The text is set before the location and size are computed, because both depend
                // on the preferred size of the new text.
                maxBubble.setText(format.format(new Double(sliderModel.getMaxLimit())));
                maxBubble.setLocation(aboveRightLocation(maxBubble, view));
                maxBubble.setSize(maxBubble.getPreferredSize());
            }
            if (minBubble != null) {
                minBubble.setText(format.format(new Double(sliderModel.getMinLimit())));
                Dimension preferredSize = minBubble.getPreferredSize();
                minBubble.setLocation(aboveLocation(minBubble, view));
                minBubble.setSize(preferredSize);
            }
            if (maxValueBubble != null) {
                maxValueBubble.setText(format.format(new Double(sliderModel.getMaxValue())));
                Dimension preferredSize = maxValueBubble.getPreferredSize();
                SwingHelper.convertScreenLocationToParent(maxValueBubble.getParent(), loc.x + view.asComponent().getWidth(), loc.y + view.getMinThumbBounds().y);
                maxValueBubble.setLocation(belowRightLocation(maxValueBubble, view));
                maxValueBubble.setSize(preferredSize);
            }
            if (minValueBubble != null) {
                minValueBubble.setText(format.format(new Double(sliderModel.getMinValue())));
                Dimension preferredSize = minValueBubble.getPreferredSize();
                SwingHelper.convertScreenLocationToParent(minValueBubble.getParent(), loc.x + view.asComponent().getWidth(), loc.y + view.getMaxThumbBounds().y + view.getMaxThumbBounds().height - preferredSize.height);
                minValueBubble.setLocation(belowLocation(minValueBubble, view));
                minValueBubble.setSize(preferredSize);
            }
        }
    }

    /**
     * Left edges are aligned and the bubble's bottom sits on the view's top edge. Example: a view
     * at screen (100,200) and a bubble 40x20 give (100,180) before conversion. The bubble must
     * already have a parent.
     */
    public static Point aboveLocation(final LightweightBubble bubble, final SliderView view) {
        final Point p = view.asComponent().getLocationOnScreen();
        final Dimension preferredSize = bubble.getPreferredSize();

        final int x = p.x;
        final int y = p.y - preferredSize.height;
        return SwingHelper.convertScreenLocationToParent(bubble.getParent(), x, y);
    }

    /**
     * Right edges are aligned above the view. Example: a view at (100,200) that is 300 wide and a
     * bubble 40x20 give x = 100+300-40 = 360 and y = 180.
     */
    public static Point aboveRightLocation(final LightweightBubble bubble, final SliderView view) {
        final Point p = view.asComponent().getLocationOnScreen();
        final Dimension preferredSize = bubble.getPreferredSize();

        final int x = p.x + view.asComponent().getWidth() - preferredSize.width;
        final int y = p.y - preferredSize.height;
        return SwingHelper.convertScreenLocationToParent(bubble.getParent(), x, y);
    }

    /**
     * The bubble's top sits on the view's bottom edge, with left edges aligned. Example: a view at
     * (100,200) that is 50 high gives (100,250).
     */
    public static Point belowLocation(final LightweightBubble bubble, final SliderView view) {
        final Point p = view.asComponent().getLocationOnScreen();
        final Dimension preferredSize = bubble.getPreferredSize();

        final int x = p.x;
        final int y = p.y + view.asComponent().getHeight();
        return SwingHelper.convertScreenLocationToParent(bubble.getParent(), x, y);
    }

    /**
     * Right edges are aligned below the view. Example: a view at (100,200) that is 300x50 and a
     * bubble 40 wide give (360,250).
     */
    public static Point belowRightLocation(final LightweightBubble bubble, final SliderView view) {
        final Point p = view.asComponent().getLocationOnScreen();
        final Dimension preferredSize = bubble.getPreferredSize();

        final int x = p.x + view.asComponent().getWidth() - preferredSize.width;
        final int y = p.y + view.asComponent().getHeight();
        return SwingHelper.convertScreenLocationToParent(bubble.getParent(), x, y);
    }
}
