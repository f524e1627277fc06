/*
 * Image loader for troubleshooting screens, built with the fixed name "troubleshooting_images"
 * given to ImageLoader.
 */
package com.garnenex.troubleshooting.ui.images;

import android.content.Context;

import com.garnenex.base.ui.util.ImageLoader;

public class TroubleshootingImageCache extends ImageLoader {
    public TroubleshootingImageCache(Context context) {
        super(context, "troubleshooting_images");
    }
}
