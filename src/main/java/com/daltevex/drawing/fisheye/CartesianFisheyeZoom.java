/*
 * Piecewise fisheye distortion of normalized 0 to 1 coordinates. A lens interval around a focus is
 * stretched linearly by the zoom factor, and the space on each side is squeezed by a power curve
 * so the ends stay at 0 and 1. Each axis has its own focus and lens size, but both share one zoom
 * factor. A lens size of zero or less turns that axis's transform off, and the inverse methods
 * swap input and output bounds and invert the exponent.
 */
package com.daltevex.drawing.fisheye;

public class CartesianFisheyeZoom implements FisheyeZoom {
    /**
     * focus position horizontal
     */
    private double xw = .5;
    /**
     * focus position vertical
     */
    private double yw = .5;
    /**
     * width horizontal
     */
    private double ww = 0.0;
    /**
     * height vertical
     */
    private double hw = 0.0;
    /**
     * zoom factor
     */
    private double zf;

    /**
     * Caps the factor so the larger lens times the zoom never exceeds 1: lens 0.25 and factor 5
     * give 4. The cap uses the current lens sizes, so set the width and height first.
     */
    public void setZoomFactor(double zoomFactor) {
        if (Math.max(ww, hw) * zoomFactor > 1.0) {
            zf = 1.0 / Math.max(ww, hw);
        }
        else {
            zf = zoomFactor;
        }
    }

    /**
     * Keeps the whole lens inside 0 to 1: with width 0.2, a focus of 0.05 becomes 0.1.
     */
    public void setFocusX(double focusX) {
        if ((focusX - ww / 2.0) < 0.0) {
            xw = ww / 2.0;
        }
        else if ((focusX + ww / 2.0) > 1.0) {
            xw = 1.0 - ww / 2.0;
        }
        else {
            xw = focusX;
        }
    }

    public void setFocusY(double focusY) {
        if ((focusY - hw / 2.0) < 0.0) {
            yw = hw / 2.0;
        }
        else if ((focusY + hw / 2.0) > 1.0) {
            yw = 1.0 - hw / 2.0;
        }
        else {
            yw = focusY;
        }
    }

    /**
     * Re-clamps the existing focus so the resized lens still fits inside 0 to 1.
     */
    public void setWidth(double width) {
        ww = width;

        if ((xw - ww / 2.0) < 0.0) {
            xw = ww / 2.0;
        }
        else if ((xw + ww / 2.0) > 1.0) {
            xw = 1.0 - ww / 2.0;
        }
    }

    public void setHeight(double height) {
        hw = height;

        if ((yw - hw / 2.0) < 0.0) {
            yw = hw / 2.0;
        }
        else if ((yw + hw / 2.0) > 1.0) {
            yw = 1.0 - hw / 2.0;
        }
    }

    public double transformX(double x) {
        if (ww <= 0.0) {
            return x;
        }

        double[] values = computeBounds(xw, ww, zf);

        return transform(x, false, values[0], values[1], values[2], values[3]);
    }

    public double transformY(double y) {
        if (hw <= 0.0) {
            return y;
        }

        double[] values = computeBounds(yw, hw, zf);

        return transform(y, false, values[0], values[1], values[2], values[3]);
    }

    public double inverseTransformX(double x) {
        if (ww <= 0.0) {
            return x;
        }

        double[] values = computeBounds(xw, ww, zf);

        return transform(x, true, values[2], values[3], values[0], values[1]);
    }

    public double inverseTransformY(double y) {
        if (hw <= 0.0) {
            return y;
        }

        double[] values = computeBounds(yw, hw, zf);

        return transform(y, true, values[2], values[3], values[0], values[1]);
    }

    /**
     * With focus 0.5, width 0.2 and zoom 2, the lens spans 0.4 to 0.6 in and 0.3 to 0.7 out. An
     * input of 0.2 maps to 0.5^2*0.3 = 0.075, 0.5 stays 0.5, and 0.8 maps to 0.925. The inverse,
     * with exponent 0.5, takes 0.075 back to 0.2.
     */
    private double transform(double x, boolean inverse, double l1, double l2, double r1, double r2) {
        double xt;
        double zoom = zf;

        if (inverse) {
            zoom = 1.0 / zoom;
        }
        if (x < l1) {
            xt = (Math.pow(x / l1, zoom)) * r1;
        }
        else if (x > l2) {
            xt = (1.0 - Math.pow(1.0 - ((x - l2) / (1.0 - l2)), zoom)) * (1.0 - r2) + r2;
        }
        else {
            xt = ((x - l1) / (l2 - l1)) * (r2 - r1) + r1;
        }
        return xt;
    }

    /**
     * l1 and l2 are the lens edges in input space, and w*s is the lens width in output. The left
     * output edge keeps the share of the outside space that lay left of the lens, l1/(1-w), scaled
     * to the space left over, 1-w*s.
     */
    private double[] computeBounds(double p, double w, double s) {
        double[] values = new double[4];

        double l1 = p - w / 2.0;
        double l2 = p + w / 2.0;
        double r1 = l1 / (1.0 - w);
        double sw = w * s;
        double r2 = r1 * (1.0 - sw);
        r1 = r2;
        r2 += sw;
        values[0] = l1;
        values[1] = l2;
        values[2] = r1;
        values[3] = r2;
        return values;
    }

    public double getXw() {
        return xw;
    }

    public double getYw() {
        return yw;
    }

    public double getWw() {
        return ww;
    }

    public double getHw() {
        return hw;
    }

    public double getZf() {
        return zf;
    }

    @Override
    public String toString() {
        return "CartesianFisheyeZoom (xw, yw, ww, hw, zf): " + xw + ", " + yw + ", " + ww + ", " + hw + ", " + zf;
    }
}
