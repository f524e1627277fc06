/*
 * Holds one static pool, named "BitmapStream", shared across the whole process.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.utils;

public abstract class BufferedBitmapDecoder {

    public static final ObjectPoolFactory bitmapStreamPool = new ObjectPoolFactory<>("BitmapStream");
}
