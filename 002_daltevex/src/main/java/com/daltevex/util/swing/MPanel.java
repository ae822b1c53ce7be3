package com.daltevex.util.swing;

import com.daltevex.util.java2d.RenderingHintsEvent;
import com.daltevex.util.java2d.RenderingHintsListener;
import com.daltevex.util.java2d.RenderingHintsModel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * This class sets the correct rendering hints as defined by the provided model.
 */
@SuppressWarnings("serial")
public class MPanel extends JPanel {
    private final RenderingHintsModel renderingHintsModel;

    /**
     * Kept in a field so the weakly registered listener stays reachable for as long as this panel
     * is.
     */
    private final RenderingHintsListener listener = new RenderingHintsListener() {
        public void renderingHintsChanged(RenderingHintsEvent event) {
            repaint();
        }
    };


    /**
     * A null model is accepted. No listener is registered, and painting leaves the Graphics hints
     * unchanged.
     */
    public MPanel(LayoutManager layout, RenderingHintsModel renderingHintsModel) {
        super(layout);
        this.renderingHintsModel = renderingHintsModel;

        if (renderingHintsModel != null) {
            renderingHintsModel.addWeakRenderingHintsListener(listener);
        }
    }

    public MPanel(RenderingHintsModel renderingHintsModel) {
        this.renderingHintsModel = renderingHintsModel;

        if (renderingHintsModel != null) {
            renderingHintsModel.addWeakRenderingHintsListener(listener);
        }
    }


    public RenderingHintsModel getRenderingHintsModel() {
        return renderingHintsModel;
    }

    /**
     * Hints set before super.paint apply to the background, the border and the children alike.
     */
    @Override
    public void paint(Graphics g) {
        // Set the enhanced rendering hints
        Graphics2D g2 = (Graphics2D) g;
        if (renderingHintsModel != null) {
            g2.setRenderingHints(renderingHintsModel.getRenderingHints());
        }

        super.paint(g2);
    }


}
