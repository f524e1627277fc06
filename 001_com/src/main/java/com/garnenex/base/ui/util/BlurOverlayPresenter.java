package com.garnenex.base.ui.util;

import android.app.Activity;

import com.garnenex.common.util.Callback;

/**
 * Renders the current screen for an overlay, then lets the caller open the overlay.
 */
public class BlurOverlayPresenter {
    private final Activity activity;
    private final BlurOverlayRenderer renderer;

    public BlurOverlayPresenter(Activity activity, BlurOverlayRenderer renderer) {
        this.activity = activity;
        this.renderer = renderer;
    }

    /**
     * The callback gets true once the background is ready, or false when the activity is already
     * finishing and nothing was rendered.
     */
    public void show(BlurOverlayRenderer.OverlayType type, Callback<Boolean> callback) {
        if (activity.isFinishing()) {
            callback.complete(false);
            return;
        }
        renderer.render(type);
        callback.complete(true);
    }
}
