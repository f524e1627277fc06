/*
 * Marker for image models used as Glide keys; it adds nothing to Key.
 */
package com.minonia.syncdrive.android.image.media;

import com.bumptech.glide.load.Key;

public interface MediaImage<T> extends Key {

}
