/*
 * A JXPanel that applies an optional model's rendering hints before painting and repaints on each
 * hints change. One listener instance, built at field initialization, is registered by whichever
 * constructor runs, so it exists before any constructor body uses it.
 */
package com.daltevex.util.swing;

import com.daltevex.util.rendering.HintsChangeEvent;
import com.daltevex.util.rendering.HintsChangeListener;
import com.daltevex.util.rendering.RenderingHintsModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;

import org.jdesktop.swingx.JXPanel;

/**
 * This class sets the correct rendering hints as defined by the provided model.
 */
@SuppressWarnings("serial")
public class MPanel extends JXPanel implements Translucent {
    private final RenderingHintsModel renderingHintsModel;

    /**
     * Created before the constructor bodies run, so both constructors register this same instance.
     */
    private final HintsChangeListener listener = new HintsChangeListener() {
        public void onHintsChanged(HintsChangeEvent event) {
            repaint();
        }
    };


    public MPanel(LayoutManager layout, RenderingHintsModel renderingHintsModel) {
        super(layout);
        this.renderingHintsModel = renderingHintsModel;

        if (renderingHintsModel != null) {
            renderingHintsModel.addListener(listener);
        }
    }

    public MPanel() {
        this((RenderingHintsModel) null);
    }

    /**
     * Without a super call, JXPanel's no-argument constructor supplies the default layout.
     */
    public MPanel(RenderingHintsModel renderingHintsModel) {
        this.renderingHintsModel = renderingHintsModel;

        if (renderingHintsModel != null) {
            renderingHintsModel.addListener(listener);
        }
    }


    /**
     * The panel fades with JXPanel's alpha.
     */
    public Component getComponent() {
        return this;
    }

    public RenderingHintsModel getRenderingHintsModel() {
        return renderingHintsModel;
    }

    @Override
    public void paint(Graphics g) {
        // Set the enhanced rendering hints
        Graphics2D g2 = (Graphics2D) g;
        if (renderingHintsModel != null) {
            g2.setRenderingHints(renderingHintsModel.getHints());
        }

        // super.paint receives the hinted graphics, so the panel and its children render with the
        // model's hints.
        super.paint(g2);
    }


}
