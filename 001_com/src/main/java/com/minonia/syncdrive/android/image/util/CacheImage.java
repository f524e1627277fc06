package com.minonia.syncdrive.android.image.util;

/**
 * Abstract model type loaded by PreviousCacheModelCheck, which fetches it by its URL.
 */
public abstract class CacheImage {

    /** The URL the image is fetched from. */
    public abstract String getUrl();
}
