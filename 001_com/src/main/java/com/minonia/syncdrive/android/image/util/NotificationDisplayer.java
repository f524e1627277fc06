/*
 * Adds no members of its own; it only extends BitmapLoadedCallback.
 */
package com.minonia.syncdrive.android.image.util;

public interface NotificationDisplayer extends BitmapLoadedCallback {

}
