package com.garnenex.contextualtips.image;

import android.content.Context;

import com.garnenex.base.ui.util.ImageLoader;

/**
 * Loads remote images for contextual tips.
 */
public class ImageCache extends ImageLoader {
  public ImageCache(Context context) {
    // Passes the fixed name "contextual_tip_images" to ImageLoader for this cache.
    super(context, "contextual_tip_images");
  }
}
