package com.bridato.syncdrive.android.model.thumbnails;

import android.graphics.Bitmap;

/**
 * Hands ThumbnailUtil a recycled bitmap of the given size to draw into, or null when it has none.
 */
public interface BitmapRecyclar {
    Bitmap obtain(int width, int height);
}
