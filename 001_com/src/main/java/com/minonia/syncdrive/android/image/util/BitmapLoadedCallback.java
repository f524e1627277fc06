package com.minonia.syncdrive.android.image.util;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Receives a loaded bitmap, or the exception that stopped the load.
 */
public interface BitmapLoadedCallback {

    void onBitmapLoaded(@Nullable Bitmap bitmap, @Nullable Exception e);
}
