/*
 * Image loader bound to the "live_help_images" key given to ImageLoader.
 */
package com.garnenex.escalation.ui.helpimages;

import android.content.Context;

import com.garnenex.base.ui.util.ImageLoader;

public class LiveHelpImages extends ImageLoader {
    public LiveHelpImages(Context context) {
        super(context, "live_help_images");
    }
}
