package com.garnenex.base.ui.util;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Paths of rounded rectangles, used to clip bars.
 */
public final class RoundedRectPaths {
    private RoundedRectPaths() {
    }

    /**
     * @param rect the outer bounds
     * @param radius the corner radius, capped at half the inset rectangle's shorter side
     * @param inset how far the path lies inside rect on every side
     */
    public static Path createRoundedRectPath(RectF rect, float radius, float inset) {
        RectF bounds = new RectF(rect);
        bounds.inset(inset, inset);
        float r = Math.max(0f, Math.min(radius, Math.min(bounds.width(), bounds.height()) / 2f));
        Path path = new Path();
        path.addRoundRect(bounds, r, r, Path.Direction.CW);
        return path;
    }
}
