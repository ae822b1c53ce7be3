/*
 * A JComponent that applies the rendering hints from an optional model to its Graphics2D before
 * normal painting, and repaints whenever that model reports a hints change.
 */
package com.daltevex.util.swing;

import com.daltevex.util.rendering.HintsChangeEvent;
import com.daltevex.util.rendering.HintsChangeListener;
import com.daltevex.util.rendering.RenderingHintsModel;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * This class sets the correct rendering hints as defined by the provided model.
 */
@SuppressWarnings("serial")
public class MComponent extends JComponent {


    private final RenderingHintsModel renderingHintsModel;

    public MComponent(RenderingHintsModel renderingHintsModel) {
        this.renderingHintsModel = renderingHintsModel;
        if (renderingHintsModel != null) {
            // With a null model no listener is registered, so the component never repaints for
            // hints changes.
            renderingHintsModel.addListener(new HintsChangeListener() {
                public void onHintsChanged(HintsChangeEvent event) {
                    repaint();
                }
            });
        }
    }

    @Override
    public void paint(Graphics g) {
        // Set the enhanced rendering hints
        Graphics2D g2 = (Graphics2D) g;
        // Without a model the graphics keep whatever hints they already carry.
        if (renderingHintsModel != null) {
            g2.setRenderingHints(renderingHintsModel.getHints());
        }

        super.paint(g2);
    }
}
