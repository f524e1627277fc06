package com.garnenex.base.ui.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.EnumMap;
import java.util.Map;

/**
 * Takes a blurred picture of a screen, which an overlay of the given type then shows behind its own
 * content. The blur is a downscale followed by a smooth upscale.
 */
public class BlurOverlayRenderer {
    public enum OverlayType {
        ALERT,
        ALL_GOOD,
        DEVICE_SCAN_INFO,
        ESCALATION,
        FEEDBACK,
        SHARING
    }

    private static final int DOWNSCALE = 8;
    private static final Map<OverlayType, Bitmap> backgrounds = new EnumMap<>(OverlayType.class);

    private final Activity activity;

    public BlurOverlayRenderer(Activity activity) {
        this.activity = activity;
    }

    /**
     * Renders the activity's whole window as the background of the given overlay.
     */
    public void render(OverlayType type) {
        show(activity.getWindow().getDecorView(), type, true);
    }

    /**
     * @param source the view to picture
     * @param blur whether to blur it; without blur the picture is kept as drawn
     */
    public void show(View source, OverlayType type, boolean blur) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (width <= 0 || height <= 0) {
            synchronized (backgrounds) {
                backgrounds.remove(type);
            }
            return;
        }
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        source.draw(new Canvas(picture));
        if (blur) {
            Bitmap small = Bitmap.createScaledBitmap(picture, Math.max(1, width / DOWNSCALE),
                    Math.max(1, height / DOWNSCALE), true);
            picture = Bitmap.createScaledBitmap(small, width, height, true);
        }
        synchronized (backgrounds) {
            backgrounds.put(type, picture);
        }
    }

    /**
     * @return the last picture rendered for the type, or null
     */
    public static Bitmap getBackground(OverlayType type) {
        synchronized (backgrounds) {
            return backgrounds.get(type);
        }
    }
}
