/*
 * Computes the display aspect ratio from the default display's size, looked up again through the
 * window manager on every call.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.google.inject.Inject;

public class DisplayRatioProviderImpl implements DisplayRatioProvider {

    private final WindowManager windowManager;

    @Inject
    public DisplayRatioProviderImpl(
            final WindowManager windowManager) {

        this.windowManager = windowManager;

    }

    @Override
    public float getRatio() {

        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        // Example: a 1080x2340 portrait screen gives 2340/1080, about 2.17, and the landscape
        // 2340x1080 gives the same value.
        display.getSize(point);
        float x = point.x;
        float y = point.y;
        float bigger = Math.max(x, y);
        float smaller = Math.min(x, y);
        // The ratio is orientation-independent: the longer side over the shorter one.
        return bigger / smaller;

    }

}
