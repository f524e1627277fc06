package com.minonia.syncdrive.android.image.util;

/**
 * Abstract model type with no members, loaded by PreviousCacheModelCheck.
 */
public abstract class CacheImage {

}
