package com.minonia.syncdrive.android.image;

import android.content.Context;

import com.bridato.syncdrive.android.model.gui.description.dto.MediaContent;
import com.minonia.syncdrive.android.image.util.BitmapLoadedCallback;
import com.minonia.syncdrive.android.image.util.NotificationDisplayer;

/**
 * Loads images into bitmaps of the asked size; each result (or the exception that stopped the
 * load) reaches the callback.
 */
public interface ImageManager {

    /** Loads the media content (a cached or remote image) into a bitmap. */
    void loadBitmap(Context context, MediaContent<?> content, BitmapLoadedCallback callback,
            int width, int height);

    /** Loads the image file at the path into a bitmap. */
    void loadBitmapFromPath(Context context, String path, BitmapLoadedCallback callback,
            int width, int height);

    /** Loads the image file at the path for a notification. */
    void loadImageFromPath(Context context, String path, NotificationDisplayer displayer,
            int width, int height);

    /** Loads the media content for a notification. */
    void loadImageFromContent(Context context, MediaContent<?> content,
            NotificationDisplayer displayer, int width, int height);

    /** Loads the image at the URL (or local path) for a notification. */
    void loadImageFromUrl(Context context, String url, NotificationDisplayer displayer,
            int width, int height);

    /** Loads the media content for a notification, as loadImageFromContent does. */
    void loadMediaContentImage(Context context, MediaContent<?> content,
            NotificationDisplayer displayer, int width, int height);
}
