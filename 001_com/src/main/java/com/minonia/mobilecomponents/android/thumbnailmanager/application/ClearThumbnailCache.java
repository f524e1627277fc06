/*
 * Empty interface with no methods, supplied as an injectable type through the module.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.application;

public interface ClearThumbnailCache {
}
