package com.minonia.syncdrive.android.image;

/**
 * Marker interface with no members.
 */
public interface ImageManager {

}
