/*
 * Computes the X and Y scale multipliers that give center-crop or center-inside fitting from the
 * view and content sizes. Each mode changes only one axis, setting it to the content aspect ratio
 * divided by the view aspect ratio, or the inverse of that, while the other axis stays 1. Any
 * other scale type gives 1 on both axes, and so does a view height or content size that is not
 * positive.
 */
package com.mivilin.rescuesdk.internal.utils;

import com.mivilin.rescuesdk.api.ext.CameraStreamView;
import com.mivilin.rescuesdk.api.ext.CameraStreamView.ScaleType;

class Scaler {

    private final double viewWidth;
    private final double viewHeight;
    private final double contentWidth;
    private final double contentHeight;
    private final CameraStreamView.ScaleType scaleType;

    public Scaler(final double viewWidth, final double viewHeight, final double contentWidth, final double contentHeight, final CameraStreamView.ScaleType scaleType) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
        this.scaleType = scaleType;
    }

    public float getScaleX() {
        double scale = 1;

        // This guard keeps the aspect-ratio divisions from using a zero view height or zero
        // content size.
        if (viewHeight > 0     && contentWidth > 0 && contentHeight > 0) {
            if (scaleType == ScaleType.CENTER_CROP && (viewWidth / viewHeight) <= contentWidth / contentHeight) {
                // Example for CENTER_CROP: view 500x1000 (aspect 0.5) with content 640x480 (aspect
                // 1.33) gives 1000*640/(500*480), about 2.67, so X is widened.
                scale = viewHeight * contentWidth / (viewWidth  * contentHeight);
            } else if (scaleType == ScaleType.CENTER_INSIDE && (viewWidth / viewHeight) > contentWidth / contentHeight) {
                // Example for CENTER_INSIDE: view 1000x500 (aspect 2) with content 640x480 gives
                // 500*640/(1000*480), about 0.667, so X is narrowed.
                scale = viewHeight * contentWidth / (viewWidth  * contentHeight);
            }
        }

        return (float) scale;
    }

    /**
     * This mirrors getScaleX with the aspect tests reversed, so exactly one axis departs from 1 in
     * each mode.
     */
    public float getScaleY() {
        double scale = 1;

        if (viewHeight > 0     && contentWidth > 0 && contentHeight > 0) {
            if (scaleType == ScaleType.CENTER_CROP && (viewWidth / viewHeight) > contentWidth / contentHeight) {
                // For the 1000x500 view with 640x480 content, CENTER_CROP gives 1000*480/(500*640)
                // = 1.5 here while X stays 1.
                scale = viewWidth  * contentHeight / (viewHeight * contentWidth);
            } else if (scaleType == ScaleType.CENTER_INSIDE && (viewWidth / viewHeight) <= contentWidth / contentHeight) {
                scale = viewWidth  * contentHeight / (viewHeight * contentWidth);
            }
        }

        return (float) scale;
    }
}
