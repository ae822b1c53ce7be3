package com.daltevex.fisheye;

/**
 * <p>Title: CartesianFisheyeZoom</p>
 * <p>Description: Cartesian fisheye zoom. The distortion is linear inside the
 * focus region and follows a power curve between the focus and the edges.</p>
 */
public class CartesianFisheyeZoom implements com.daltevex.drawing.fisheye.FisheyeZoom {
    private double xCenter = .5;
    private double yCenter = .5;
    private double width = 0;
    private double height = 0;
    private double zoomFactor;

    /**
     * The factor is capped so the magnified focus never spans more than the whole range: width *
     * zoomFactor and height * zoomFactor stay at or below 1, capped by the larger of the two. For
     * example, width 0.25 and zf 5 give 1.25, so the factor becomes 4. The cap uses the current
     * width and height and is not reapplied when they change later.
     */
    public void setZoomFactor(double zf) {
        if (width * zf > 1 && width >= height) zoomFactor = 1 / width;
        else if (height * zf > 1) zoomFactor = 1 / height;
        else zoomFactor = zf;
    }

    /**
     * Keeps the focus interval [xCenter - width/2, xCenter + width/2] inside [0, 1]. For example,
     * width 0.2 and xw 0.05 give xCenter 0.1.
     */
    public void setXCenter(double xw) {
        if (xw - width / 2 < 0) xCenter = width / 2;
        else if (xw + width / 2 > 1) xCenter = 1 - width / 2;
        else xCenter = xw;
    }

    public void setYCenter(double yw) {
        if (yw - height / 2 < 0) yCenter = height / 2;
        else if (yw + height / 2 > 1) yCenter = 1 - height / 2;
        else yCenter = yw;
    }

    /**
     * Re-clamps the center so the focus interval still fits in [0, 1] at the new width.
     */
    public void setWidth(double width) {
        this.width = width;
        if (xCenter - width / 2 < 0) xCenter = width / 2;
        else if (xCenter + width / 2 > 1) xCenter = 1 - width / 2;
    }

    public void setHeight(double height) {
        this.height = height;
        if (yCenter - height / 2 < 0) yCenter = height / 2;
        else if (yCenter + height / 2 > 1) yCenter = 1 - height / 2;
    }

    /**
     * A width of zero or less means no distortion, so x is returned unchanged.
     */
    public double transformX(double x) {
        if (width <= 0)
            return x;

        double widthInterval[] = computeBounds(xCenter, width, zoomFactor);
        return applyWarp(x, false, widthInterval[0], widthInterval[1], widthInterval[2], widthInterval[3]);
    }

    public double transformY(double y) {
        if (height <= 0)
            return y;
        double heightInterval[] = computeBounds(yCenter, height, zoomFactor);
        return applyWarp(y, false, heightInterval[0], heightInterval[1], heightInterval[2], heightInterval[3]);
    }

    public double inverseTransformX(double x) {
        if (width <= 0)
            return x;

        double widthInterval[] = computeBounds(xCenter, width, zoomFactor);
        // The inverse swaps the plain and warped bounds, and applyWarp uses the reciprocal
        // exponent.
        return applyWarp(x, true, widthInterval[2], widthInterval[3], widthInterval[0], widthInterval[1]);
    }

    public double inverseTransformY(double y) {
        if (height <= 0)
            return y;
        double heightInterval[] = computeBounds(yCenter, height, zoomFactor);
        return applyWarp(y, true, heightInterval[2], heightInterval[3], heightInterval[0], heightInterval[1]);
    }

    /**
     * Piecewise map: a power curve below center, a mirrored power curve above defaultCenter, and a
     * straight line between them. At both bounds the pieces give the same value, so the curve is
     * continuous.
     */
    private double applyWarp(double x, boolean inverse, double center, double defaultCenter, double warpedCenter, double warpedDefaultCenter) {
        double exponent;
        if (inverse)
            exponent = 1 / zoomFactor;
        else
            exponent = zoomFactor;

        if (x < center)
            return warpedCenter * Math.pow((x / center), exponent);
        else if (x > defaultCenter)
            return warpedDefaultCenter + (1 - warpedDefaultCenter) * (1 - Math.pow(1 - (x - defaultCenter) / (1 - defaultCenter), exponent));
        else
            return warpedCenter + (x - center) / (defaultCenter - center) * (warpedDefaultCenter - warpedCenter);
    }

    /**
     * Returns {min, max, warped min, warped max}. The warped focus is width * zoomFactor wide, and
     * the remaining space is split in the same proportion as the space outside the plain focus.
     * For example, center 0.5, width 0.2 and zf 2 give min 0.4, previousBandWidth 0.5 and
     * currentBandWidth 0.4, so the warped focus is [0.3, 0.7].
     */
    private double[] computeBounds(double center, double width, double zoomFactor) {
        double result[] = new double[4];
        double min = center - width / 2;
        double max = center + width / 2;

        // result[0] : min
        // result[1] : max
        // result[2] : warped min
        // result[3] : warped max
        result[0] = min;
        result[1] = max;
        double previousBandWidth = min / (1 - width);
        double currentBandWidth = width * zoomFactor;
        double minBandWidth = previousBandWidth * (1 - currentBandWidth);
        result[2] = minBandWidth;
        result[3] = minBandWidth + currentBandWidth;

        return result;
    }

    public double getXCenter() {
        return xCenter;
    }

    public double getYCenter() {
        return yCenter;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double getZoomFactor() {
        return zoomFactor;
    }

    public String toString() {
        return "CartesianFisheyeZoom (xw, yw, ww, hw, zf): " + xCenter + ", " + yCenter + ", " + width + ", " + height + ", " + zoomFactor;
    }
}
