/*
 * Paints a range slider with Synthetica's scroll bar and arrow button painters. Those painters
 * need a component to build a SynthContext from, so the UI keeps a private JScrollBar, holding a
 * private JButton, for that purpose. paint sets the scroll bar's orientation and size to the
 * current slider before the basic paint runs. The track, thumb and arrow methods then build their
 * contexts from these components. When the slider has a histogram renderer, the rendered histogram
 * takes the place of both the scroll bar track and the thumbs.
 */
package com.daltevex.slider.plaf.synth;

import com.daltevex.slider.plaf.basic.BasicRangeSliderUI;
import com.daltevex.slider.range.JRangeSlider;
import com.daltevex.slider.range.RangeSliderModel;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.painter.ArrowButtonPainter;
import de.javasoft.plaf.synthetica.painter.ScrollBarPainter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

/**
 * Range slider UI painted with the Synthetica scroll bar and arrow button painters.
 */
public class SynthRangeSliderUI extends BasicRangeSliderUI {
    /**
     * createUI hands out this one instance, so every slider using this UI shares the scroll bar
     * and button below. Their size and orientation hold whatever the most recent paint call set.
     */
    private final static SynthRangeSliderUI sharedInstance = new SynthRangeSliderUI();

    /**
     * Used only as the source of the scroll bar painter's SynthContext. It is never painted
     * itself.
     */
    private final JScrollBar scrollBar = new JScrollBar();
    /**
     * Made part of the scroll bar so it sits in the scroll bar's hierarchy. paintArrowButton sets
     * its size and arrow direction before each use.
     */
    private final JButton arrowButton = new JButton();

    public SynthRangeSliderUI() {
        super();
        arrowButton.setEnabled(true);
        arrowButton.setFocusable(false);
        arrowButton.setName("ScrollBar.button");
        arrowButton.setDefaultCapable(false);

        scrollBar.add(arrowButton);

        // These assign color fields declared in BasicRangeSliderUI. The track and the thumb share
        // the stronger color, and the highlight gets the lighter one.
        final Color BG_INTENSE = new Color(0xbddaf0);
        final Color BG_LIGHT = new Color(0xdcebf6);
        trackColor = BG_INTENSE;
        thumbColor = BG_INTENSE;
        highlightColor = BG_LIGHT;
    }

    @Override
    public void paint(Graphics g, final JComponent c) {
        // Any orientation other than HORIZONTAL is treated as VERTICAL, so the scroll bar holds
        // one of the two constants the painters take.
        scrollBar.setOrientation(((JRangeSlider) c).getOrientation() == SwingConstants.HORIZONTAL ? SwingConstants.HORIZONTAL : SwingConstants.VERTICAL);
        // Set before super.paint so that every context built during this paint sees the size of
        // the slider being drawn.
        scrollBar.setSize(c.getSize());

        super.paint(g, c);
    }

    /**
     * The component argument is ignored; the same shared instance is returned for every slider.
     */
    public static ComponentUI createUI(final JComponent c) {
        return sharedInstance;
    }

    @Override
    public void paintTrack(RangeSliderModel sliderModel, final JRangeSlider slider, final Graphics g, final int orientation, final Rectangle rangeRect, final Rectangle thumbRect) {
        // Despite its name, this holds track visibility. When it is false, neither a histogram nor
        // a track is drawn.
        final boolean enabled = slider.isTrackVisible();

        if (enabled) {
            // A histogram renderer replaces the scroll bar track entirely; the track background
            // and border are then skipped.
            if (slider.getHistogramRenderer() != null) {
                final Component c = slider.getHistogramRenderer().renderHistogram(slider, sliderModel.getHistogram());
                // The renderer may return no component, in which case the track area stays
                // unpainted.
                if (c != null) {
                    // Sizing the component to rangeRect makes the histogram fill exactly the area
                    // between the two thumbs.
                    c.setSize(rangeRect.width, rangeRect.height);

                    // Create a sub graphics region where the histogram is drawn.
                    final Graphics histogramG = g.create(rangeRect.x, rangeRect.y, rangeRect.width, rangeRect.height);

                    // The sub graphics moves the origin to rangeRect's corner, so the component
                    // paints at 0,0 of its own space. Disposing afterwards frees that copy and
                    // leaves g unchanged.
                    c.paint(histogramG);
                    histogramG.dispose();
                }
            } else {
                // The background is drawn over thumbRect, while the border below is drawn over
                // rangeRect.
                final int x = thumbRect.x;
                final int y = thumbRect.y;
                final int width = thumbRect.width;
                final int height = thumbRect.height;

                // The context uses the DEFAULT state whatever the slider's state, so the track
                // looks the same when the slider is disabled.
                final SynthContext context = SyntheticaLookAndFeel.createContext(scrollBar, Region.SCROLL_BAR, SynthConstants.DEFAULT);
                ScrollBarPainter.getInstance().paintScrollBarTrackBackground(context, g, x, y, width, height);

                ScrollBarPainter.getInstance().paintScrollBarTrackBorder(context, g, rangeRect.x, rangeRect.y, rangeRect.width, rangeRect.height);
            }
        }
    }

    @Override
    public void paintThumb(final JRangeSlider slider, final Graphics g, int orientation, final Rectangle rect) {
        // Thumbs are drawn only when there is no histogram renderer, matching paintTrack, where
        // the histogram takes over the track.
        if (slider.isThumbEnabled() && slider.getHistogramRenderer() == null) {
            // An empty rectangle or a disabled slider draws no thumb at all.
            if (rect.isEmpty() || !slider.isEnabled()) {
                return;
            }

            final int x = rect.x;
            final int y = rect.y;
            final int width = rect.width;
            final int height = rect.height;

            final SynthContext context = SyntheticaLookAndFeel.createContext(scrollBar, Region.SCROLL_BAR, SynthConstants.DEFAULT);
            // The background takes its orientation from the slider, while the border reads it from
            // the shared scroll bar. The two agree once paint has run for this slider.
            ScrollBarPainter.getInstance().paintScrollBarThumbBackground(context, g, x, y, width, height, slider.getOrientation() == SwingConstants.HORIZONTAL ? SwingConstants.HORIZONTAL : SwingConstants.VERTICAL);
            ScrollBarPainter.getInstance().paintScrollBarThumbBorder(context, g, rect.x, rect.y, rect.width, rect.height, scrollBar.getOrientation());
        }
    }

    @Override
    public void paintArrowButton(final JComponent c, final Graphics g, final int orientation, final Rectangle rect) {
        final int x = rect.x;
        final int y = rect.y;
        final int width = rect.width;
        final int height = rect.height;
        // Stores the requested direction on the shared button as a client property before the
        // context is built from that button.
        arrowButton.putClientProperty("__arrow_direction__", orientation);
        arrowButton.setSize(width, height);

        // The button context always uses the ENABLED state, whatever state the slider is in.
        final SynthContext context = SyntheticaLookAndFeel.createContext(arrowButton, Region.ARROW_BUTTON, SynthConstants.ENABLED);

        ArrowButtonPainter.getInstance().paintArrowButtonBackground(context, g, x, y, width, height);
        ArrowButtonPainter.getInstance().paintArrowButtonBorder(context, g, x, y, width, height);
        ArrowButtonPainter.getInstance().paintArrowButtonForeground(context, g, x, y, width, height, orientation);
    }
}
