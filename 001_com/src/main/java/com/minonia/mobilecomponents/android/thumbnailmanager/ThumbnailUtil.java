/*
 * Injectable singleton whose constructor creates a ThreadLocal and keeps no reference, so
 * instances carry no state.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.annotation.SuppressLint;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@SuppressLint("ExifInterface")
public class ThumbnailUtil {

    @Inject
    public ThumbnailUtil() {
        new ThreadLocal<>();
    }

}
