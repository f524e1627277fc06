package com.garnenex.base.ui.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * Unit and colour helpers for views.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static float dpToPxFloat(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static int dpToPx(Resources resources, float dp) {
        return Math.round(dpToPxFloat(resources, dp));
    }

    public static int pxToDp(Resources resources, float px) {
        return Math.round(px / resources.getDisplayMetrics().density);
    }

    /**
     * @return the colour with its alpha replaced, 0 (clear) to 255 (opaque)
     */
    public static int withAlpha(int color, int alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
